/*
 * Maps a door state byte to a constant and back; 0x00..0x04 name the states, and any other byte
 * decodes as Not_defined, which re-encodes as 0xFF.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum DoorState implements Enumeration8Bits {
    Open(0x00), Closed(0x01),
    Error_jammed(0x02), Error_forced_open(0x03), Error_unspecified(0x04),
    Not_defined(0xFF);

    private final byte value;

    private DoorState(int value) {
        this.value = (byte) value;
    }

    @Override
    public byte toByte() {
        return value;
    }

    public static DoorState fromByte(byte b) {
        for (DoorState e : values()) {
            if (e.value == b) {
                return e;
            }
        }
        return Not_defined;
    }

}
