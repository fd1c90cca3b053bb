/*
 * Maps a control sequence of operation byte to a constant and back by scanning values() for an
 * equal stored byte.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum ControlSequenceOfOperation implements Enumeration8Bits {
    Cooling_Only(0x00),
    Cooling_with_Reheat(0x01),
    Heating_Only(0x02),
    Heating_with_Reheat(0x03),
    Cooling_and_Heating_4pipes(0x04),
    Cooling_and_Heating_4pipes_Reheat(0x05),
    Unknown(0xFF);

    private final byte value;

    private ControlSequenceOfOperation(int value) {
        this.value = (byte) value;
    }

    @Override
    public byte toByte() {
        return value;
    }

    /**
     * Bytes 0x06..0xFE have no constant and fall through to Unknown, so re-encoding them yields
     * 0xFF rather than the received byte.
     */
    public static ControlSequenceOfOperation fromByte(byte b) {
        for (ControlSequenceOfOperation e : values()) {
            if (e.value == b) {
                return e;
            }
        }
        return Unknown;
    }

}
