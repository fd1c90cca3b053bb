/*
 * Maps a fan mode sequence byte to a constant and back; 0x00..0x04 name the sequences, and any
 * other byte decodes as Unknown, which re-encodes as 0xFF.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum FanModeSequence implements Enumeration8Bits {
    Low_Med_High(0x00), Low_High(0x01), Low_Med_High_Auto(0x02),
    Low_High_Auto(0x03), On_Auto(0x04),
    Unknown(0xFF);

    private final byte value;

    private FanModeSequence(int value) {
        this.value = (byte) value;
    }

    @Override
    public byte toByte() {
        return value;
    }

    public static FanModeSequence fromByte(byte b) {
        for (FanModeSequence e : values()) {
            if (e.value == b) {
                return e;
            }
        }
        return Unknown;
    }

}
