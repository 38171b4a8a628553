/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.bbpro.core;

/** Result of sending a request: code 0 means the earbuds took it. */
public class BeeError {
    public static final int SUCCESS = 0;
    public static final int NOT_CONNECTED = 1;
    public static final int INVALID_REQUEST = 2;

    public final int code;
    public final String message;

    public BeeError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static BeeError success() {
        return new BeeError(SUCCESS, "success");
    }
}
