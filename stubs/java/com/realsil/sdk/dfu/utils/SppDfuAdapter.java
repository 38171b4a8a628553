/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.dfu.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.dfu.image.wrapper.SocImageWrapper;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;
import com.realsil.sdk.dfu.model.Throughput;

import earbudsim.SimulatedEarbuds;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Firmware update over SPP. Callbacks arrive on the main thread. After the image is sent the
 * earbuds carry the file's version and restart, which drops the BeeProManager link.
 */
public class SppDfuAdapter extends DfuAdapter {

    /** The application image whose version the app shows. */
    public static final int IMAGE_ID_APP = 10131;
    private static final int PROTOCOL_TYPE = 0x0010;
    private static final int ERROR_INVALID_IMAGE = 0x0105;

    private static SppDfuAdapter instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private DfuHelperCallback callback;
    private OtaDeviceInfo otaDeviceInfo;

    private SppDfuAdapter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SppDfuAdapter getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new SppDfuAdapter(context);
        }
        return instance;
    }

    private SimulatedEarbuds earbuds() {
        return SimulatedEarbuds.of(context);
    }

    public void initialize(DfuHelperCallback callback) {
        this.callback = callback;
        main.post(() -> callback.onStateChanged(STATE_INIT_OK));
    }

    public void connectDevice(ConnectParams params) {
        SimulatedEarbuds earbuds = earbuds();
        // This stub opens no Bluetooth connection. The simulated earbuds count as prepared only
        // when their chip is REALTEK and the address matches; any other case reports disconnected
        // at once.
        if (SimulatedEarbuds.REALTEK.equals(earbuds.chip) && earbuds.hasAddress(params.getAddress())) {
            otaDeviceInfo = new OtaDeviceInfo(IMAGE_ID_APP, SocImageWrapper.parseVersion(earbuds.firmware),
                    SocImageWrapper.parseVersion(earbuds.uiVersion), PROTOCOL_TYPE);
            main.post(() -> callback.onStateChanged(STATE_PREPARED));
        } else {
            otaDeviceInfo = null;
            main.post(() -> callback.onStateChanged(STATE_DISCONNECTED));
        }
    }

    public OtaDeviceInfo getOtaDeviceInfo() {
        return otaDeviceInfo;
    }

    public List<OtaModeInfo> getSupportedModes() {
        return Collections.singletonList(new OtaModeInfo(0));
    }

    /** False when the file at the config's path is not a firmware image. */
    public boolean startOtaProcedure(OtaDeviceInfo deviceInfo, DfuConfig config) {
        File file = new File(config.getFilePath());
        String version = SimulatedEarbuds.firmwareVersionOf(file);
        if (version == null) {
            return false;
        }
        new Thread(() -> send(file, version, config.getMaxPacketSize()), "rtk-dfu").start();
        return true;
    }

    private void send(File file, String version, int packetSize) {
        long start = System.currentTimeMillis();
        main.post(() -> callback.onProcessStateChanged(PROGRESS_STARTED, new Throughput(0, 0)));
        main.post(() -> callback.onProcessStateChanged(PROGRESS_IMAGE_SENDING, new Throughput(0, 0)));
        long total = file.length();
        long sent = 0;
        int lastProgress = -1;
        try (InputStream in = new FileInputStream(file)) {
            byte[] packet = new byte[packetSize];
            int n;
            // Unlike the SDK, this loop writes nothing to the earbuds: it only reads the file to
            // post progress, and only the version from the file's first line is applied
            // afterwards.
            while ((n = in.read(packet)) > 0) {
                sent += n;
                int progress = (int) (sent * 100 / total);
                if (progress != lastProgress) {
                    lastProgress = progress;
                    main.post(() -> callback.onProgressChanged(new DfuProgressInfo(progress, 0, 1)));
                }
            }
        } catch (IOException e) {
            main.post(() -> callback.onError(1, ERROR_INVALID_IMAGE));
            return;
        }
        long bytes = sent;
        long millis = System.currentTimeMillis() - start;
        earbuds().firmware = version;
        main.post(() -> {
            callback.onProcessStateChanged(PROGRESS_COMPLETED, new Throughput(bytes, millis));
            BeeProManager.getInstance(context).disconnect();
        });
    }
}
