/*
 * Maps the single byte of an alternate cost unit to an enum constant and back; any byte other than
 * 0x01 decodes as Unknown, which encodes as 0xFF.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum AlternateCostUnit implements Enumeration8Bits {
    Kg_of_CO2_per_Unit_of_Measure(0x01), Unknown(0xFF);

    private final byte value;

    private AlternateCostUnit(int value) {
        this.value = (byte) value;
    }

    @Override
    public byte toByte() {
        return value;
    }

    public static AlternateCostUnit fromByte(byte b) {
        for (AlternateCostUnit e : values()) {
            if (e.value == b) {
                return e;
            }
        }
        return Unknown;
    }

}
