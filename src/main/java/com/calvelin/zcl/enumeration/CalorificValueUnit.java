/*
 * Maps a calorific value unit byte to a constant and back; 0x01 and 0x02 are the two units, and
 * any other byte, including 0x00, decodes as Unknown (0xFF).
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum CalorificValueUnit implements Enumeration8Bits {
    MJ_per_m3(0x01), MJ_per_kg(0x02), Unknown(0xff);

    private final byte id;

    private CalorificValueUnit(int id) {
        this.id = (byte) id;
    }

    @Override
    public byte toByte() {
        return id;
    }

    public static CalorificValueUnit fromByte(byte b) {
        for (CalorificValueUnit cvu : values()) {
            if (cvu.id == b) {
                return cvu;
            }
        }
        return Unknown;
    }
}
