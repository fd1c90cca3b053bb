package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

/**
 * Codes start at 0x01, so 0x00 and 0x10..0xFE have no constant.
 */
public enum CriticalityLevel implements Enumeration8Bits {
    Green(0x01), Level_1(0x02), Level_2(0x03), Level_3(0x04), Level_4(
            0x05), Level_5(0x06),
    Emergency(0x07), Planned_Outage(0x08), Service_Disconnect(
            0x09),
    /**
     * Defined by service provider.
     */
    Utility_Defined_1(0x0A),
    /**
     * Defined by service provider.
     */
    Utility_Defined_2(0x0B),
    /**
     * Defined by service provider.
     */
    Utility_Defined_3(0x0C),
    /**
     * Defined by service provider.
     */
    Utility_Defined_4(0x0D),
    /**
     * Defined by service provider.
     */
    Utility_Defined_5(0x0E),
    /**
     * Defined by service provider.
     */
    Utility_Defined_6(0x0F), Reserved(0xFF);

    private final byte value;

    private CriticalityLevel(int value) {
        this.value = (byte) value;
    }

    @Override
    public byte toByte() {
        return value;
    }

    /**
     * Every unmatched code, 0x00 included, maps to Reserved. Reserved re-encodes as 0xFF, so the
     * received level is not kept.
     */
    public static CriticalityLevel fromByte(byte b) {
        for (CriticalityLevel cl : values()) {
            if (cl.value == b) {
                return cl;
            }
        }
        return Reserved;
    }
}
