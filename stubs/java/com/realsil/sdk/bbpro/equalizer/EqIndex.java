/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.bbpro.equalizer;

/** One EQ entry as the earbuds report it. */
public class EqIndex {
    private final int eqType;
    private final int mode;
    private final int index;
    private final int eqBud;
    private final byte sampleRate;
    private final byte[] eqData;
    private final AudioEq audioEq;
    private final String nickName;

    public EqIndex(int eqType, int mode, int index, int eqBud, byte sampleRate, byte[] eqData, AudioEq audioEq, String nickName) {
        this.eqType = eqType;
        this.mode = mode;
        this.index = index;
        this.eqBud = eqBud;
        this.sampleRate = sampleRate;
        this.eqData = eqData;
        this.audioEq = audioEq;
        this.nickName = nickName;
    }

    public int getEqType() {
        return eqType;
    }

    public int getMode() {
        return mode;
    }

    public int getIndex() {
        return index;
    }

    /** 0 left, 1 right, 2 both. */
    public int getEqBud() {
        return eqBud;
    }

    public byte getSampleRate() {
        return sampleRate;
    }

    public byte[] getEqData() {
        return eqData;
    }

    public AudioEq getAudioEq() {
        return audioEq;
    }

    public String getNickName() {
        return nickName;
    }
}
