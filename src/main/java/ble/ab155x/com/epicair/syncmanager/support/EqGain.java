/*
 * Pairs a display name and a resource id with an array of gain values. It also supplies preset
 * arrays of ten values each that can be passed in as those gains.
 */
package ble.ab155x.com.epicair.syncmanager.support;

public class EqGain {

    public static final double[] GAIN_FLAT = new double[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static final double[] GAIN_ACOUSTIC = new double[]{5, 4.9, 4, 1, 2.2, 1.8, 3.5, 4.1, 3.5, 2.2};
    public static final double[] GAIN_BASS_BOOSTER = new double[]{5.5, 4.2, 3.5, 2.5, 1.2, 0, 0, 0, 0, 0};
    /**
     * Each value is the negation of the matching GAIN_BASS_BOOSTER entry.
     */
    public static final double[] GAIN_BASS_REDUCER = new double[]{-5.5, -4.2, -3.5, -2.5, -1.2, 0, 0, 0, 0, 0};
    public static final double[] GAIN_CLASSICAL = new double[]{4.8, 3.8, 3, 2.5, -1.5, -1.5, 0, 2.2, 3.2, 3.8};
    public static final double[] GAIN_HIP_HOP = new double[]{5, 4.2, 1.5, 3, -1, -1, 1.5, 0.5, 2, 3};
    public static final double[] GAIN_JAZZ = new double[]{4, 3, 1.5, 2.2, -1.5, -1.5, 0, 1.5, 3, 3.8};
    public static final double[] GAIN_ROCK = new double[]{5, 4, 3, 1.5, -0.5, -1, 0.5, 2.5, 3.5, 4.5};
    public static final double[] GAIN_CUSTOMIZED = new double[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public String name;
    public double[] gains;
    public int resId;

    public EqGain(String name, double[] gains, int resId) {
        this.name = name;
        // The array reference itself is stored. So when a preset constant is passed in, writing
        // into gains changes that constant for every other user of it.
        this.gains = gains;
        this.resId = resId;
    }
}
