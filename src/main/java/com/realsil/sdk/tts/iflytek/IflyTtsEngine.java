/*
 * Wraps the iFlytek speech SDK as a BaseTtsEngine that either speaks text aloud or synthesizes a
 * caller-announcement phrase into a PCM file. initialize registers the app id with SpeechUtility
 * and creates the synthesizer. speak and synthesize first go through prepareSynthesizer, which
 * creates the synthesizer on demand and reapplies all parameters on each call. synthesize writes
 * PCM through synthesizeToUri, and the shared synthesizerListener finishes asynchronously: on
 * success onCompleted hands off to convertPcm2Aac, and on error it deletes pcmFile and reports a
 * TtsResult.
 */
package com.realsil.sdk.tts.iflytek;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.realsil.sdk.audioconnect.tts.BaseTtsEngine;
import com.realsil.sdk.audioconnect.tts.TtsResult;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.tts.R;
import com.realsil.sdk.tts.utils.TtsUtils;

import java.io.File;

public class IflyTtsEngine extends BaseTtsEngine {


    /**
     * Static, so each constructor call replaces the id for every instance; initialize reads it
     * when building the SpeechUtility parameter string.
     */
    public static String APP_ID = "YOUR_IFLYTEK_APP_ID";

    /**
     * Speaker name passed as voice_name in both the cloud and the local branch of
     * prepareSynthesizer.
     */
    public String voiceName = "xiaoyan";

    // 缓冲进度
    public int bufferProgress = 0;
    // 播放进度
    public int speakProgress = 0;
    // 引擎类型
    public String engineType = "cloud";

    /**
     * Null until initialize creates it and again after release; prepareSynthesizer checks it and
     * re-runs initialize when it is null.
     */
    public SpeechSynthesizer synthesizer;

    /**
     * Set by synthesize before synthesizeToUri and read by onCompleted, so it always refers to the
     * most recent synthesize request.
     */
    public File pcmFile;

    public IflyTtsEngine(String appid) {
        APP_ID = appid;
    }

    /**
     * 初始化监听。
     */
    public InitListener initListener = new InitListener() {

        @Override
        public void onInit(int code) {
            // The init result is only logged; nothing in this listener changes engine state.
            if (code != 0) {
                ZLogger.w("初始化失败,错误码：" + code);
            } else {
                ZLogger.d("init success, code = " + code);
            }
        }
    };



    /**
     * 合成回调监听。
     */
    public SynthesizerListener synthesizerListener = new SynthesizerListener() {
        public void onSpeakBegin() {
            ZLogger.v("开始播放");
        }

        public void onSpeakPaused() {
            ZLogger.v("暂停播放");
        }

        public void onSpeakResumed() {
            ZLogger.v("继续播放");
        }

        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            // Buffering progress is logged together with the latest speakProgress stored by
            // onSpeakProgress.
            bufferProgress = percent;
            ZLogger.v(mContext.getString(R.string.tts_toast_format, bufferProgress, speakProgress));
        }

        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            speakProgress = percent;
        }

        public void onCompleted(SpeechError error) {
            if (error == null) {
                ZLogger.v("synthesizer completed");
                // convert the pcm data to aac format
                convertPcm2Aac();
            } else {
                // 合成失败时删除pcm文件
                TtsUtils.deleteFile(pcmFile);
                ZLogger.w(error.getPlainDescription(true));
                // The SDK error code and plain description are forwarded to listeners through
                // notifyTtsResult.
                notifyTtsResult(new TtsResult(error.getErrorCode(), error.getPlainDescription(true)));
            }
        }

        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }
    };

    @Override
    public void initialize(Context context) {
        super.initialize(context);
        // 调用语音配置对象，初始化应用
        SpeechUtility.createUtility(context, "appid" + "=" + APP_ID);
        // createSynthesizer can return null; that is only logged here, and prepareSynthesizer
        // retries initialization later.
        synthesizer = SpeechSynthesizer.createSynthesizer(mContext, initListener);
        if (synthesizer == null) {
            ZLogger.w("createSynthesizer failed");
        }

        ZLogger.v("init success");
        isInitialized = true;
    }

    @Override
    public void release() {
        // The null check lets release run even when no synthesizer was created. Playback is
        // stopped before the synthesizer is destroyed, and a later call creates a new one.
        if (synthesizer != null) {
            synthesizer.stopSpeaking();
            synthesizer.destroy();
            synthesizer = null;
        }
    }

    @Override
    public void stop() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void speak(String text) {
        // When no synthesizer can be prepared, nothing is spoken and, unlike synthesize, no result
        // is reported.
        if (prepareSynthesizer()) {
            if (synthesizer != null) {
                synthesizer.startSpeaking(text, synthesizerListener);
            }
        }
    }

    @Override
    public void synthesize(String text, byte language) {
        if (!prepareSynthesizer()) {
            // Code 5 is what callers receive when the synthesizer could not be prepared.
            notifyTtsResult(new TtsResult(5, "tts not initialized"));
            return;
        }
        ZLogger.v("lan is: " + language);

        // Language 2 picks a _zh file name and appends a Chinese phrase. Any other value gives an
        // _en name and rewrites digits through numberToEnglish before appending " is calling you".
        if (language == 2) {
            mFileName = TtsUtils.stringFilter(text) + "_zh";
            text = text + "给您来电";
        } else {
            mFileName = TtsUtils.stringFilter(text) + "_en";
            text= TtsUtils.numberToEnglish(text)+" is calling you";
        }

        // When checkAac returns true for this file name, no synthesis is started and this method
        // reports nothing.
        if(checkAac(mFileName)){
            return;
        }

        // synthesize pcm data
        pcmFile = new File(mdestDir, mFileName + ".pcm");
        // The file is created first so that synthesizeToUri has an existing path to write to.
        TtsUtils.touch(pcmFile);
        int code = synthesizer.synthesizeToUri(text, pcmFile.getPath(), synthesizerListener);

        // A nonzero return is handled here: the empty PCM file is removed and the code is reported
        // with its message.
        if (code != 0) {
            ZLogger.w("语音合成失败,错误码: " + code);
            TtsUtils.deleteFile(pcmFile);
            notifyTtsResult(new TtsResult(code, "语音合成失败,错误码: " + code));
        }
    }

    /**
     * 参数设置
     *
     */
    public final boolean prepareSynthesizer() {
        // Lazy creation reuses mContext held by the base class, so a context must already have
        // been supplied.
        if (synthesizer == null) {
            initialize(mContext);
        }
        if (synthesizer == null) {
            ZLogger.w("SpeechSynthesizer not initizlied");
            return false;
        }
        // 清空参数
        synthesizer.setParameter("params", null);
        // 根据合成引擎设置相应参数
        if (TtsUtils.isNetworkConnected(mContext) && engineType.equals("cloud")) {
            // Cloud speed, pitch and volume come from shared preferences with a default of "50".
            // They are applied only when the network is connected and engineType is cloud;
            // otherwise synthesis runs locally with only the voice name set.
            synthesizer.setParameter("engine_type", "cloud");
            // 设置在线合成发音人
            synthesizer.setParameter("voice_name", voiceName);
            // 设置合成语速
            synthesizer.setParameter("speed", getSharedPreferences().getString("speed_preference", "50"));
            // 设置合成音调
            synthesizer.setParameter("pitch", getSharedPreferences().getString("pitch_preference", "50"));
            // 设置合成音量
            synthesizer.setParameter("volume", getSharedPreferences().getString("volume_preference", "50"));
        } else {
            synthesizer.setParameter("engine_type", "local");
            // 设置本地合成发音人
            synthesizer.setParameter("voice_name", voiceName);
        }

        // 设置播放器音频流类型
        synthesizer.setParameter("stream_type", getSharedPreferences().getString("stream_preference", "3"));

        // 设置音频焦点
        synthesizer.setParameter("request_audio_focus", "true");

        // 设置合成音频格式及保存路径
        synthesizer.setParameter("audio_format", "pcm");
        // The same fixed external-storage path is set on every call, independent of pcmFile.
        synthesizer.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/VoiceDemo/pcm/ifly_sync" + ".pcm");

        return true;
    }

}
