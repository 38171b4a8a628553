/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.bbpro.equalizer;

import android.os.Parcel;
import android.os.Parcelable;

/** The parameters of an EQ: global gain and, for each stage, gain (dB), centre frequency, Q and filter type. */
public class AudioEq implements Parcelable {
    private final double globalGain;
    private final int stageNum;
    private double[] gains;
    private final double[] freq;
    private final double[] q;
    private final int[] biquadType;

    public AudioEq(double globalGain, int stageNum, double[] gains, double[] freq, double[] q, int[] biquadType) {
        this.globalGain = globalGain;
        this.stageNum = stageNum;
        this.gains = gains.clone();
        this.freq = freq.clone();
        this.q = q.clone();
        this.biquadType = biquadType.clone();
    }

    protected AudioEq(Parcel in) {
        globalGain = in.readDouble();
        stageNum = in.readInt();
        gains = in.createDoubleArray();
        freq = in.createDoubleArray();
        q = in.createDoubleArray();
        biquadType = in.createIntArray();
    }

    public static final Creator<AudioEq> CREATOR = new Creator<AudioEq>() {
        @Override
        public AudioEq createFromParcel(Parcel in) {
            return new AudioEq(in);
        }

        @Override
        public AudioEq[] newArray(int size) {
            return new AudioEq[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(globalGain);
        dest.writeInt(stageNum);
        dest.writeDoubleArray(gains);
        dest.writeDoubleArray(freq);
        dest.writeDoubleArray(q);
        dest.writeIntArray(biquadType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public double getGlobalGain() {
        return globalGain;
    }

    public int getStageNum() {
        return stageNum;
    }

    public double[] getGains() {
        return gains.clone();
    }

    public void setGains(double[] gains) {
        this.gains = gains.clone();
    }

    public double[] getFreq() {
        return freq.clone();
    }

    public double[] getQ() {
        return q.clone();
    }

    public int[] getBiquadType() {
        return biquadType.clone();
    }
}
