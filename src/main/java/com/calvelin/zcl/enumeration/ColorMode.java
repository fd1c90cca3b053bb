/*
 * Maps a color mode byte to a constant and back; 0x00..0x02 name the three modes, and any other
 * byte decodes as Unknown, which re-encodes as 0xFF.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum ColorMode implements Enumeration8Bits {
    Current_Hue_and_Saturation(0), CurrentX_and_Y(1), Color_temperature(2),
    Unknown(0xFF);

    private final byte value;

    private ColorMode(int value) {
        this.value = (byte) value;
    }

    @Override
    public byte toByte() {
        return value;
    }

    public static ColorMode fromByte(byte b) {
        for (ColorMode e : values()) {
            if (e.value == b) {
                return e;
            }
        }
        return Unknown;
    }

}
