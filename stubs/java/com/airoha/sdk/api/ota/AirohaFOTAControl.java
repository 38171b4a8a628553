/* Stand-in for the Airoha SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.airoha.sdk.api.ota;

import com.airoha.sdk.api.utils.FotaStatus;

import earbudsim.SimulatedEarbuds;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Sends firmware files to the simulated earbuds: progress comes from the bytes sent, and after
 * applyNewFirmware the earbuds report the version that the file carries.
 */
public class AirohaFOTAControl {

    public interface AirohaFOTAStatusListener {
        void onFotaStatusChanged(FotaStatus status);

        void onFotaProgressChanged(int progress);
    }

    private static final int PACKET_SIZE = 1024;

    private final SimulatedEarbuds earbuds;
    private final Executor device;
    private final List<AirohaFOTAStatusListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean running;
    private volatile String pendingVersion;

    public AirohaFOTAControl(SimulatedEarbuds earbuds, Executor device) {
        this.earbuds = earbuds;
        this.device = device;
    }

    /** Blocks like the real request; both earbuds run the same firmware. */
    public FotaInfo requestDFUInfo() {
        return new FotaInfo(earbuds.firmware, earbuds.firmware);
    }

    public void startDataTransfer(FotaSettings settings, AirohaFOTAStatusListener listener) {
        listeners.add(listener);
        running = true;
        new Thread(() -> transfer(settings), "airoha-fota").start();
    }

    private void transfer(FotaSettings settings) {
        if (Math.min(earbuds.leftBattery, earbuds.rightBattery) < settings.batteryLevelThrd) {
            finish(FotaStatus.BATTERY_LOW);
            return;
        }
        File left = new File(settings.leftFilePath);
        File right = new File(settings.rightFilePath);
        String version = SimulatedEarbuds.firmwareVersionOf(left);
        if (version == null || !version.equals(SimulatedEarbuds.firmwareVersionOf(right))) {
            finish(FotaStatus.STATUS_FAILED);
            return;
        }
        notifyStatus(FotaStatus.STATUS_STARTED);
        long total = left.length() + (left.equals(right) ? 0 : right.length());
        long sent = 0;
        try {
            for (File file : left.equals(right) ? new File[]{left} : new File[]{left, right}) {
                try (InputStream in = new FileInputStream(file)) {
                    byte[] packet = new byte[PACKET_SIZE];
                    int n;
                    while ((n = in.read(packet)) > 0) {
                        if (!running) {
                            finish(FotaStatus.STATUS_CANCELED);
                            return;
                        }
                        sent += n;
                        int progress = (int) (sent * 100 / total);
                        for (AirohaFOTAStatusListener l : listeners) {
                            l.onFotaProgressChanged(progress);
                        }
                    }
                }
            }
        } catch (IOException e) {
            finish(FotaStatus.STATUS_FAILED);
            return;
        }
        pendingVersion = version;
        notifyStatus(FotaStatus.STATUS_REBOOT);
    }

    /** Reboots the earbuds into the firmware that was sent. */
    public void applyNewFirmware(int delayMs) {
        String version = pendingVersion;
        if (version == null) {
            return;
        }
        pendingVersion = null;
        device.execute(() -> {
            earbuds.firmware = version;
            finish(FotaStatus.STATUS_SUCCEED);
        });
    }

    public void stopDataTransfer() {
        running = false;
    }

    public void unregisterOTAStatusListener(AirohaFOTAStatusListener listener) {
        listeners.remove(listener);
    }

    private void finish(FotaStatus status) {
        running = false;
        notifyStatus(status);
    }

    private void notifyStatus(FotaStatus status) {
        for (AirohaFOTAStatusListener l : listeners) {
            l.onFotaStatusChanged(status);
        }
    }
}
