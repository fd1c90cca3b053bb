/*
 * Maps a disabled/enabled byte to a constant and back; only 0x00 and 0x01 are named, and every
 * other byte decodes as Unknown, which re-encodes as 0xFF.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum DisabledEnabled implements Enumeration8Bits {
    Disabled(0x00), Enabled(0x01), Unknown(0xFF);

    private final byte value;

    private DisabledEnabled(int value) {
        this.value = (byte) value;
    }

    @Override
    public byte toByte() {
        return value;
    }

    public static DisabledEnabled fromByte(byte b) {
        for (DisabledEnabled e : values()) {
            if (e.value == b) {
                return e;
            }
        }
        return Unknown;
    }

}
