/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.bbpro.equalizer;

/** The parameters sent along with EQ data, so the earbuds can report them back. */
public class EqParameterInfo {
    final AudioEq audioEq;

    private EqParameterInfo(AudioEq audioEq) {
        this.audioEq = audioEq;
    }

    public static EqParameterInfo parse(AudioEq audioEq) {
        return new EqParameterInfo(new AudioEq(audioEq.getGlobalGain(), audioEq.getStageNum(), audioEq.getGains(),
                audioEq.getFreq(), audioEq.getQ(), audioEq.getBiquadType()));
    }
}
