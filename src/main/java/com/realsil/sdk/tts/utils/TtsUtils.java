package com.realsil.sdk.tts.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.IOException;

public class TtsUtils {

    private static final String[] DIGITS = {"zero", "one", "two", "three", "four", "five", "six",
            "seven", "eight", "nine"};

    /**
     * A null or missing file is left alone.
     */
    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * Creates the file and its folders when they do not exist yet, and marks it as modified now.
     */
    public static void touch(File file) {
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            if (!file.createNewFile()) {
                file.setLastModified(System.currentTimeMillis());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps letters, digits, '_' and '-', so the result can be used as a file name. For example,
     * "+1 (555) 123-4567" gives "1555123-4567".
     */
    public static String stringFilter(String text) {
        return text.replaceAll("[^\\p{L}\\p{N}_-]", "");
    }

    /**
     * Spells each digit as an English word, so a phone number is read digit by digit; other
     * characters are kept. For example, "911" gives "nine one one".
     */
    public static String numberToEnglish(String text) {
        StringBuilder words = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c >= '0' && c <= '9') {
                words.append(' ').append(DIGITS[c - '0']).append(' ');
            } else {
                words.append(c);
            }
        }
        return words.toString().trim().replaceAll("\\s+", " ");
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
