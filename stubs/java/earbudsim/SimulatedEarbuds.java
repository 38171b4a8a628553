/*
 * Stand-in, not part of the app: the one pair of earbuds that the Airoha and Realtek SDK
 * stand-ins simulate. Which pair it is comes from system properties read at run time
 * (earbuds.chip = AB155x | AB1562 | REALTEK, and the earbuds.* settings below); every new
 * application context (a new app process) gets a fresh pair from those settings.
 */
package earbudsim;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class SimulatedEarbuds {

    public static final String AB155X = "AB155x";
    public static final String AB1562 = "AB1562";
    public static final String REALTEK = "REALTEK";

    /** First line of a firmware file that the update server serves: the version it installs. */
    public static final String FIRMWARE_HEADER = "EARBUDS-FW ";

    public final String chip;
    public final String name;
    public final String address;
    public final String sdkVersion;
    public final String modelId;
    public final String uiVersion;
    public final int company;
    public final int model;
    public final boolean twsConnected;
    public volatile String firmware;
    public volatile int leftBattery;
    public volatile int rightBattery;

    private static SimulatedEarbuds current;
    private static Object currentApp;

    private SimulatedEarbuds() {
        chip = setting("earbuds.chip", AB155X);
        boolean realtek = REALTEK.equals(chip);
        name = setting("earbuds.name", realtek ? "JBuds Air Pro" : AB1562.equals(chip) ? "JBuds Air ANC" : "Epic Air ANC");
        address = setting("earbuds.address", "00:1A:7D:DA:71:13");
        sdkVersion = setting("earbuds.sdk", "AB155x_SDK_V1.4.0");
        firmware = setting("earbuds.firmware", realtek ? "1.0.3.0" : AB1562.equals(chip) ? "V1.0.2" : "JT01_V3.0.6.3");
        modelId = setting("earbuds.mid", "A946-01A");
        uiVersion = setting("earbuds.ui", "1.0.0.1");
        company = Integer.parseInt(setting("earbuds.company", "0"));
        model = Integer.parseInt(setting("earbuds.model", "0"));
        leftBattery = Integer.parseInt(setting("earbuds.battery.left", "80"));
        rightBattery = Integer.parseInt(setting("earbuds.battery.right", "70"));
        twsConnected = Boolean.parseBoolean(setting("earbuds.tws", "true"));
    }

    private static String setting(String key, String fallback) {
        return System.getProperty(key, fallback);
    }

    /** The pair of the app process that the context belongs to. */
    public static synchronized SimulatedEarbuds of(Context context) {
        Object app = context.getApplicationContext();
        if (current == null || currentApp != app) {
            current = new SimulatedEarbuds();
            currentApp = app;
        }
        return current;
    }

    public boolean isAiroha() {
        return AB155X.equals(chip) || AB1562.equals(chip);
    }

    public boolean hasAddress(String other) {
        return address.equalsIgnoreCase(other);
    }

    /** The version a firmware file installs, or null when the file is not a firmware image. */
    public static String firmwareVersionOf(File file) {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            return line != null && line.startsWith(FIRMWARE_HEADER) ? line.substring(FIRMWARE_HEADER.length()).trim() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
