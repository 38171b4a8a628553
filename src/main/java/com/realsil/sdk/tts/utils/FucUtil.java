/*
 * Byte and text readers for assets and files, plus a splitter that cuts a byte array into
 * fixed-size chunks. The readers size their buffer from available() and fill it with one read
 * call. The audio readers return null on IOException, and readFile returns an empty string on any
 * exception.
 */
package com.realsil.sdk.tts.utils;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FucUtil {
    public static byte[] readAssetsAudioFile(Context context, String filename) {
        try {
            InputStream is = context.getAssets().open(filename);

            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return buffer;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] readAudioFile(File file) {
        try {
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
            byte[] buffer = new byte[bis.available()];
            bis.read(buffer);
            bis.close();
            return buffer;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String readFile(Context mContext, String file,
                                  String code) {
        String result = "";
        // try-with-resources closes the asset stream. The charset name in code controls decoding,
        // and an unsupported name lands in the catch, so the empty result is returned.
        try (InputStream is = mContext.getAssets().open(file)) {
            int length = is.available();
            byte[] buffer = new byte[length];
            // 读取文件流,并填充buffer
            is.read(buffer, 0, length);
            // 按照指定的编码,把buffer里的字节,解码成字符串
            result = new String(buffer, code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /*
     * 拆分buffer
     *
     * @param buffer 待拆分的字节数组
     *
     * @param length 待拆分的字节数组的实际长度
     *
     * @param spsize 拆分后一个元素的长度
     *
     * @return ArrayList<byte[]> 拆分后的数据列表
     */
    public ArrayList<byte[]> splitBuffer(byte[] buffer, int length, int spsize) {
        ArrayList<byte[]> array = new ArrayList<byte[]>();
        // Non-positive sizes, a null buffer or a length beyond the buffer yield an empty list
        // instead of an exception.
        if (spsize <= 0 || length <= 0 || buffer == null
                || buffer.length < length)
            return array;
        int size = 0;
        // Each pass copies spsize bytes, or the remainder once it is no larger than spsize. With
        // length 10 and spsize 4, the chunks are 4, 4 and 2 bytes.
        while (size < length) {
            int left = length - size;
            if (spsize < left) {
                byte[] sdata = new byte[spsize];
                System.arraycopy(buffer, size, sdata, 0, spsize);
                array.add(sdata);
                size += spsize;
            } else {
                byte[] sdata = new byte[left];
                System.arraycopy(buffer, size, sdata, 0, left);
                array.add(sdata);
                size += left;
            }
        }
        return array;
    }
}
