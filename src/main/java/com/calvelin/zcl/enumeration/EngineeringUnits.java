/*
 * Maps a two-byte engineering unit code to a constant and back, encoding the low byte first
 * through ZCLUtils.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration16Bits;
import com.calvelin.zcl.ZCLUtils;

public enum EngineeringUnits implements Enumeration16Bits {
    SQUARE_METERS(0), SQUARE_FEET(1), // Area
    MILLIAMPERES(2), AMPERES(3), // Current
    OHMS(4), VOLTS(5), KILOVOLTS(6), MEGAVOLTS(7), // Electricity
    VOLT_AMPERES(8), KILOVOLT_AMPERES(9), MEGAVOLT_AMPERES(10), VOLT_AMPERES_REACTIVE(
            11), // Power
    Other(0xff), // Returned for values not listed here
    Unknown(0xFFFF);

    private final int value;

    private EngineeringUnits(int value) {
        this.value = value;
    }

    @Override
    public byte[] toBytes() {
        return ZCLUtils.unsignedAsBytes(value, 2);
    }

    /**
     * Null, empty or over-8-byte input reads as 0 and so decodes as SQUARE_METERS; a code with no
     * constant, such as 12, returns Other, and Unknown comes back only for 0xFFFF.
     */
    public static EngineeringUnits fromBytes(byte[] in) {
        int b = (int) ZCLUtils.bytesAsUnsigned(in);
        for (EngineeringUnits e : values()) {
            if (e.value == b) {
                return e;
            }
        }
        return Other;
    }

}
