package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum DehumidificationLockout implements Enumeration8Bits {
    // The dehumidification cannot be performed if the temperature is below the
    // DehumidSetpoint value
    Not_allowed(0x00),
    // The dehumidification can be performed if the temperature is below the
    // DehumidSetpoint value
    Allowed(0x01),
    Unknown(0xFF);

    private final byte value;

    private DehumidificationLockout(int value) {
        this.value = (byte) value;
    }

    @Override
    public byte toByte() {
        return value;
    }

    /**
     * Only 0x00 and 0x01 are meaningful. Any other code maps to Unknown, and toByte on that
     * returns 0xFF instead of the received value.
     */
    public static DehumidificationLockout fromByte(byte b) {
        for (DehumidificationLockout e : values()) {
            if (e.value == b) {
                return e;
            }
        }
        return Unknown;
    }

}
