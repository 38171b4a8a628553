/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.bbpro.model;

/** The two earbuds of a pair (RWS): whether each is linked, and its battery percentage. */
public class RwsInfo {
    public boolean isRws;
    public boolean leftConnected;
    public boolean rightConnected;
    public int leftBatteryValue;
    public int rightBatteryValue;
}
