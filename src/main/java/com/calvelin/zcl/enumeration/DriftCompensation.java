/*
 * Maps a drift compensation byte to a constant and back by matching the stored byte against each
 * constant in declaration order.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum DriftCompensation implements Enumeration8Bits {
    None(0x00), Other(0x01), Temperature_monitoring(0x02),
    Optical_luminance_monitoring_and_feedback(0x03), Optical_color_monitoring_and_feedback(
            0x04),
    Unknown(0xFF);

    private final byte value;

    private DriftCompensation(int value) {
        this.value = (byte) value;
    }

    @Override
    public byte toByte() {
        return value;
    }

    /**
     * Bytes 0x05..0xFE have no constant and decode as Unknown, so the received value is not kept.
     */
    public static DriftCompensation fromByte(byte b) {
        for (DriftCompensation e : values()) {
            if (e.value == b) {
                return e;
            }
        }
        return Unknown;
    }

}
