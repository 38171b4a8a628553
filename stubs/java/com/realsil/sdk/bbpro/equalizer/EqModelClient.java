/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.bbpro.equalizer;

import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.RealtekEarbuds;
import com.realsil.sdk.bbpro.core.BeeError;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The earbuds' speaker EQ: three normal-mode entries, one active. Requests return at once and the
 * earbuds answer through EqModelCallback.
 */
public class EqModelClient {

    public static final double[][] FACTORY_GAINS = {
            {0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {4, 3, 2, 1, 0, 0, 1, 2, 3, 4},
            {6, 5, 4, 2, 1, 0, 0, 0, 0, 0}};
    public static final double[] FREQS = {200, 280, 400, 550, 770, 1000, 2000, 4000, 8000, 16000};
    private static final double Q = 1.41;
    /** Sample rate codes 0 to 3; the earbuds support 44.1 and 48 kHz. */
    private static final int[] SAMPLE_RATES = {16000, 32000, 44100, 48000};
    public static final byte SAMPLE_RATE_48K = 3;
    public static final int SUPPORTED_SAMPLE_RATES = 1 << 2 | 1 << 3;
    private static final int EQ_BUD_BOTH = 2;
    private static final byte STATUS_SUCCESS = 0;

    private static final EqModelClient INSTANCE = new EqModelClient();

    private final List<EqModelCallback> callbacks = new CopyOnWriteArrayList<>();

    public static EqModelClient getInstance() {
        return INSTANCE;
    }

    private static RealtekEarbuds earbuds() {
        return BeeProManager.G.getEarbuds();
    }

    public void registerCallback(EqModelCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterCallback(EqModelCallback callback) {
        callbacks.remove(callback);
    }

    /** Passes the link's states on to the EQ callbacks. */
    public void onLinkStateChanged(int state) {
        for (EqModelCallback callback : callbacks) {
            callback.onStateChanged(state);
        }
    }

    public static AudioEq factoryAudioEq(int index) {
        double[] q = new double[FREQS.length];
        Arrays.fill(q, Q);
        return new AudioEq(0, FREQS.length, FACTORY_GAINS[index], FREQS, q, new int[FREQS.length]);
    }

    public static byte[] eqDataOf(AudioEq audioEq, byte sampleRate) {
        return encode(audioEq.getGlobalGain(), audioEq.getStageNum(), audioEq.getGains(), audioEq.getFreq(),
                audioEq.getQ(), SAMPLE_RATES[sampleRate]);
    }

    private static boolean validEntry(RealtekEarbuds earbuds, int eqType, int eqMode, int index) {
        return eqType == 0 && eqMode == 0 && index >= 0 && index < earbuds.eqAudio.length;
    }

    private static BeeError invalid() {
        return new BeeError(BeeError.INVALID_REQUEST, "no such EQ entry");
    }

    /** Answers onAudioEqBasicInfoReport. */
    public BeeError queryBasicInfo(int eqType) {
        RealtekEarbuds earbuds = earbuds();
        return earbuds.request(() -> {
            EqInfo info = new EqInfo(SUPPORTED_SAMPLE_RATES, earbuds.eqAudio.length, earbuds.eqActiveIndex);
            for (EqModelCallback callback : callbacks) {
                callback.onAudioEqBasicInfoReport(STATUS_SUCCESS, 0, info);
            }
        });
    }

    /** Answers onAudioEqIndexParamsReport with the saved entry's data at 48 kHz and its parameters. */
    public BeeError getEqIndexParameter(GetEqIndexParameterReq req) {
        RealtekEarbuds earbuds = earbuds();
        if (!validEntry(earbuds, req.eqType, req.eqMode, req.index)) {
            return invalid();
        }
        return earbuds.request(() -> {
            EqIndex eqIndex = new EqIndex(req.eqType, req.eqMode, req.index, EQ_BUD_BOTH, SAMPLE_RATE_48K,
                    earbuds.eqData[req.index].clone(), earbuds.eqAudio[req.index], "EQ " + (req.index + 1));
            for (EqModelCallback callback : callbacks) {
                callback.onAudioEqIndexParamsReport(STATUS_SUCCESS, eqIndex);
            }
        });
    }

    /** Makes the entry active and plays it as saved; answers onAudioEqEntryIndexReport. */
    public BeeError setEqEntryIndex(SetEqEntryIndexReq req) {
        RealtekEarbuds earbuds = earbuds();
        if (!validEntry(earbuds, req.eqType, req.eqMode, req.index)) {
            return invalid();
        }
        return earbuds.request(() -> {
            earbuds.playEq(req.index, earbuds.eqAudio[req.index]);
            EqEntryIndex entry = new EqEntryIndex(req.eqType, req.eqMode, req.index, EqEntryIndex.SCENE_APP_REQUEST);
            for (EqModelCallback callback : callbacks) {
                callback.onAudioEqEntryIndexReport(STATUS_SUCCESS, entry);
            }
        });
    }

    /**
     * Plays the entry's parameters; saves them (and its data when it is for 48 kHz) when the
     * request says so. Answers onSetAudioEqIndexParamsResponse.
     */
    public BeeError setEqIndexParameter(SetEqIndexParameterReq req) {
        RealtekEarbuds earbuds = earbuds();
        if (!validEntry(earbuds, req.eqType, req.eqMode, req.index) || req.eqData == null || req.parameterInfo == null
                || req.sampleRate < 0 || req.sampleRate >= SAMPLE_RATES.length
                || (SUPPORTED_SAMPLE_RATES >> req.sampleRate & 1) == 0) {
            return invalid();
        }
        return earbuds.request(() -> {
            if (req.saveEq) {
                earbuds.eqAudio[req.index] = req.parameterInfo.audioEq;
                if (req.sampleRate == SAMPLE_RATE_48K) {
                    earbuds.eqData[req.index] = req.eqData.clone();
                }
            }
            earbuds.playEq(req.index, req.parameterInfo.audioEq);
            for (EqModelCallback callback : callbacks) {
                callback.onSetAudioEqIndexParamsResponse(STATUS_SUCCESS, req.eqType, req.eqMode, req.index);
            }
        });
    }

    /** EQ data for every sample rate code, computed from the parameters. */
    public List<EqWrapper> calculateEqWrapper(double globalGain, int stageNum, double[] gains, double[] freq,
                                              double[] q, int[] biquadType) {
        List<EqWrapper> list = new ArrayList<>();
        for (byte rate = 0; rate < SAMPLE_RATES.length; rate++) {
            list.add(new EqWrapper(rate, encode(globalGain, stageNum, gains, freq, q, SAMPLE_RATES[rate])));
        }
        return list;
    }

    /**
     * Stage count, global gain in 0.01 dB (int16), then for each stage the peaking filter's
     * normalised b0, b1, b2, a1, a2 as Q2.30 (int32), all little endian. A stage at or above half
     * the sample rate passes the signal unchanged.
     */
    private static byte[] encode(double globalGain, int stageNum, double[] gains, double[] freq, double[] q, int sampleRate) {
        ByteBuffer out = ByteBuffer.allocate(3 + stageNum * 20).order(ByteOrder.LITTLE_ENDIAN);
        out.put((byte) stageNum);
        out.putShort((short) Math.round(globalGain * 100));
        for (int i = 0; i < stageNum; i++) {
            double[] c = {1, 0, 0, 0, 0};
            if (freq[i] < sampleRate / 2.0) {
                double a = Math.pow(10, gains[i] / 40);
                double w0 = 2 * Math.PI * freq[i] / sampleRate;
                double alpha = Math.sin(w0) / (2 * q[i]);
                double a0 = 1 + alpha / a;
                c = new double[]{(1 + alpha * a) / a0, -2 * Math.cos(w0) / a0, (1 - alpha * a) / a0,
                        -2 * Math.cos(w0) / a0, (1 - alpha / a) / a0};
            }
            for (double coefficient : c) {
                out.putInt((int) Math.round(coefficient * (1 << 30)));
            }
        }
        return out.array();
    }
}
