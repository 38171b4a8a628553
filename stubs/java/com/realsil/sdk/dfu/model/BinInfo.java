/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.dfu.model;

/** A parsed firmware file; the app only clears its reference. */
public class BinInfo {
}
