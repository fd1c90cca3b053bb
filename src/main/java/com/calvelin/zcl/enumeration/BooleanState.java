/*
 * Maps a boolean state byte to a constant and back; only 0x00 and 0x01 are False and True, and
 * every other byte decodes as Unknown (0xFF).
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum BooleanState implements Enumeration8Bits {
    False(0x00), True(0x01), Unknown(0xFF);

    private final byte value;

    private BooleanState(int value) {
        this.value = (byte) value;
    }

    @Override
    public byte toByte() {
        return value;
    }

    public static BooleanState fromByte(byte b) {
        for (BooleanState e : values()) {
            if (e.value == b) {
                return e;
            }
        }
        return Unknown;
    }

}
