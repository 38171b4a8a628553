/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.dfu.model;

public class DfuProgressInfo {
    private final int totalProgress;
    private final int currentFileIndex;
    private final int maxFileCount;

    public DfuProgressInfo(int totalProgress, int currentFileIndex, int maxFileCount) {
        this.totalProgress = totalProgress;
        this.currentFileIndex = currentFileIndex;
        this.maxFileCount = maxFileCount;
    }

    public int getTotalProgress() {
        return totalProgress;
    }

    public int getCurrentFileIndex() {
        return currentFileIndex;
    }

    public int getMaxFileCount() {
        return maxFileCount;
    }
}
