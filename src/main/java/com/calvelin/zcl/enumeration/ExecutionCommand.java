/*
 * Converts execution command bytes to constants and back; a byte with no exact constant falls into
 * a range bucket, whose shared mutable received field records that byte so toString can print it
 * in hex.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;
import com.calvelin.zcl.ZCLUtils;

public enum ExecutionCommand implements Enumeration8Bits {
    Start(0x01), Stop(0x02), Pause(0x03), Start_Superfreezing(
            0x04), Stop_Superfreezing(0x05), Start_Supercooling(
            0x06), Stop_Supercooling(
            0x07),
    Disable_Gas(0x08), Enable_Gas(0x09), Standardized(0x3F), Non_standardized(
            0x7F), Proprietary(0xFF), Reserved(0x00);

    private final byte value;
    /**
     * Shared by every holder of the constant, so each unmatched decode into the same bucket
     * overwrites the value shown for earlier results.
     */
    private byte received;

    private ExecutionCommand(int value) {
        this.value = (byte) value;
        this.received = this.value;
    }

    @Override
    public String toString() {
        String rc;
        if (this == Standardized || this == Non_standardized
                || this == Proprietary || this == Reserved) {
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

    public static ExecutionCommand fromByte(byte b) {
        for (ExecutionCommand executionCommand : values()) {
            if (executionCommand.value == b) {
                return executionCommand;
            }
        }
        // Compared unsigned: 0x80..0xFE give Proprietary, 0x40..0x7E Non_standardized, and
        // 0x0A..0x3E Standardized; e.g. 0x20 is 32, above 9 but not above 63, so Standardized with
        // received 0x20.
        if (ZCLUtils.ubyteToInt(b) > ZCLUtils.ubyteToInt(Non_standardized.value)) {
            Proprietary.received = b;
            return Proprietary;
        } else if (ZCLUtils.ubyteToInt(b) > ZCLUtils.ubyteToInt(Standardized.value)) {
            Non_standardized.received = b;
            return Non_standardized;
        } else if (ZCLUtils.ubyteToInt(b) > ZCLUtils.ubyteToInt(Enable_Gas.value)) {
            Standardized.received = b;
            return Standardized;
        }
        Reserved.received = b;
        return Reserved;
    }
}
