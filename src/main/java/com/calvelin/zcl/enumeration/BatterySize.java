/*
 * Maps a battery size byte to an enum constant and back; 0x00..0x06 have their own constants, and
 * any other byte decodes as Unknown, which re-encodes as 0xFF.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum BatterySize implements Enumeration8Bits {
    No_battery(0), Built_in(1), Other(2),
    Battery_AA(3), Battery_AAA(4),
    Battery_C(5), Battery_D(6),
    Unknown(0xFF);

    private final byte value;

    private BatterySize(int value) {
        this.value = (byte) value;
    }

    @Override
    public byte toByte() {
        return value;
    }

    public static BatterySize fromByte(byte b) {
        for (BatterySize bs : values()) {
            if (bs.value == b) {
                return bs;
            }
        }
        return Unknown;
    }

}
