/* Stand-in for the Realtek SDK (not served by any registry): simulates the earbuds of earbudsim.SimulatedEarbuds. */
package com.realsil.sdk.bbpro.core;

/** A request to the earbuds; encode() gives its bytes: the opcode (little endian), then the parameters. */
public abstract class AppReq {
    private final int opcode;
    private final byte[] parameters;

    protected AppReq(int opcode, byte... parameters) {
        this.opcode = opcode;
        this.parameters = parameters;
    }

    public byte[] encode() {
        byte[] out = new byte[2 + parameters.length];
        out[0] = (byte) opcode;
        out[1] = (byte) (opcode >> 8);
        System.arraycopy(parameters, 0, out, 2, parameters.length);
        return out;
    }
}
