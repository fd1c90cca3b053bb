package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum AirQuality implements Enumeration8Bits {
    Normal(0), // The air is free of pollutants.
    Alert(1), // The air is slightly polluted.
    Critical(2), // The air is seriously polluted.
    Unknown(0xFF);

    private final byte value;

    private AirQuality(int value) {
        this.value = (byte) value;
    }

    @Override
    public byte toByte() {
        return value;
    }

    /**
     * Codes without a constant, such as 0x03, map to Unknown. Its toByte gives 0xFF, so the
     * received code is lost.
     */
    public static AirQuality fromByte(byte b) {
        for (AirQuality aq : values()) {
            if (aq.value == b) {
                return aq;
            }
        }
        return Unknown;
    }
}
