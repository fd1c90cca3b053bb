/*
 * Maps a fan mode byte to a constant and back; fromByte scans values() and returns the first
 * constant whose stored byte equals the input, 0x00..0x06 being the named modes.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum FanMode implements Enumeration8Bits {
    Off(0x00), Low(0x01), Medium(0x02), High(0x03), On(
            0x04), Auto(0x05), Smart(0x06),
    Unknown(0xFF);

    private final byte value;

    private FanMode(int value) {
        this.value = (byte) value;
    }

    @Override
    public byte toByte() {
        return value;
    }

    /**
     * 0x07..0xFE have no constant and map to Unknown, which re-encodes as 0xFF.
     */
    public static FanMode fromByte(byte b) {
        for (FanMode e : values()) {
            if (e.value == b) {
                return e;
            }
        }
        return Unknown;
    }

}
