package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum GetProfileStatus implements Enumeration8Bits {
    Success(0x00),
    Undefined_Interval_Channel_requested(0x01),
    /**
     * The implementation does not support the specified interval channel.
     */
    Interval_Channel_not_supported(0x02), Invalid_End_Time(0x03),
    /**
     * The number of periods requested exceeds the maximum that can be returned.
     */
    More_periods_requested_than_can_be_returned(0x04),
    /**
     * No intervals are available for the requested time.
     */
    No_intervals_available_for_the_requested_time(0x05), Unknown(0xFF);

    private final byte value;

    private GetProfileStatus(int value) {
        this.value = (byte) value;
    }

    @Override
    public byte toByte() {
        return value;
    }

    /**
     * 0x00 is Success. Codes 0x06..0xFE map to Unknown, which re-encodes as 0xFF, so a caller
     * cannot recover an unlisted status from the result.
     */
    public static GetProfileStatus fromByte(byte b) {
        for (GetProfileStatus e : values()) {
            if (e.value == b) {
                return e;
            }
        }
        return Unknown;
    }

}
