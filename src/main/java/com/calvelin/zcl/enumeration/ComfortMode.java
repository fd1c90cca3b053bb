package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum ComfortMode implements Enumeration8Bits {
    /**
     * Mode change to resume.
     */
    Comfort(0x00),
    /**
     * General services temperature.
     */
    Comfort_minus_1dC(0x01),
    /**
     * Nominal temperature E.g. used to qualify factually damp protecting
     * temperature.
     */
    Comfort_minus_2dC(0x02),
    /**
     * Nominal temperature E.g. used at nominal temperature during absence on
     * vacation.
     */
    Economic(0x03), Frost_Protection(0x04),
    /**
     * Level of temperature during the periods of inactivity, maintained to
     * preserve some equipment and subject to factual damp. E.g. protection of
     * furniture Air conditioning may be shut down. Activated by the scheduler
     * or maintained during an activation than the door or window contact also
     * can order in this mode. Level of temperature for which, for example, it
     * is desirable to keep the temperature in a vehicle to avoid the effects of
     * a freezing in fluid circuits. May be ensured by the air conditioning of
     * the vehicle associated of a heat.
     */
    Stop(0x05),
    /**
     * Catch-all for codes 0x06..0xFE, as well as the value for 0xFF itself.
     */
    Unknown(0xFF);

    private final byte value;

    private ComfortMode(int value) {
        this.value = (byte) value;
    }

    @Override
    public byte toByte() {
        return value;
    }

    /**
     * Only 0x00..0x05 decode to a named mode. The byte comparison holds for any code, because both
     * sides are narrowed to a signed byte the same way. Unknown re-encodes as 0xFF, so the
     * received code is lost.
     */
    public static ComfortMode fromByte(byte b) {
        for (ComfortMode e : values()) {
            if (e.value == b) {
                return e;
            }
        }
        return Unknown;
    }

}
