/*
 * Converts appliance status bytes to constants and back; a byte with no exact constant falls into
 * one of three range buckets, whose shared mutable received field records that byte so toString
 * can print it in hex.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;
import com.calvelin.zcl.ZCLUtils;

public enum ApplianceStatus implements Enumeration8Bits {
    Off(0x01), Stand_By(0x02),
    Programmed(0x03), Programmed_Waiting_ToStart(0x04), Running(0x05),
    Pause(0x06), End_Programmed(0x07), Failure(0x08),
    Programme_Interrupted(0x09), Idle(0x0A), Rinse_Hold(0x0B),
    Service(0x0C), Super_Freezing(0x0D), Super_Cooling(0x0E), Super_Heating(
            0x0F), Reserved(0x3F), Non_standardized(0x7F), Proprietary(0xFF);

    private final byte value;
    /**
     * Last unmatched byte decoded into this bucket; it is shared by every holder of the constant,
     * so each later decode into the same bucket overwrites it.
     */
    private byte received;

    private ApplianceStatus(int value) {
        this.value = (byte) value;
        this.received = this.value;
    }

    @Override
    public String toString() {
        String rc;
        if (this == Reserved || this == Non_standardized || this == Proprietary) {
            rc = String.format("%s (0x%02x)", super.toString(), received);
        } else {
            rc = super.toString();
        }
        return rc;
    }

    @Override
    public byte toByte() {
        return value;
    }

    public static ApplianceStatus fromByte(byte b) {
        for (ApplianceStatus applianceStatus : values()) {
            if (applianceStatus.value == b) {
                return applianceStatus;
            }
        }
        // Compared unsigned: 0x80..0xFE give Proprietary, 0x40..0x7E Non_standardized, and the
        // rest (0x00, 0x10..0x3E) Reserved; e.g. 0x90 is 144, above 127, so Proprietary with
        // received 0x90.
        if (ZCLUtils.ubyteToInt(b) > ZCLUtils
                .ubyteToInt(Non_standardized.value)) {
            Proprietary.received = b;
            return Proprietary;
        } else if (ZCLUtils.ubyteToInt(b) > ZCLUtils
                .ubyteToInt(Reserved.value)) {
            Non_standardized.received = b;
            return Non_standardized;
        }
        Reserved.received = b;
        return Reserved;
    }
}
