/*
 * Maps one-byte interval channel codes to constants; fromByte compares the raw byte against each
 * stored code and returns Unknown when none match, for example for 0x02.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum IntervalChannel implements Enumeration8Bits {
	Consumption_Delivered(0x00),
	Consumption_Received(0x01),
	Unknown(0xFF);

	private final byte value;
	private IntervalChannel(int value) { this.value = (byte) value; }

	@Override
	public byte toByte() {
		return this.value;
	}

	public static IntervalChannel fromByte(final byte value) {
		for ( IntervalChannel channel : values() ) {
			if ( channel.value == value ) {
				return channel;
			}
		}
		return Unknown;
	}
}
