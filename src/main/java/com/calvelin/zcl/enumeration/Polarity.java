/*
 * Maps one-byte polarity codes to constants. fromByte returns Normal for 0x00, Reverse for 0x01,
 * and Unknown for any other byte.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum Polarity implements Enumeration8Bits {
	Normal(0x00),
	Reverse(0x01),
	Unknown(0xFF);
	
	private final byte value;
	private Polarity(int value) { this.value = (byte) value; }

	@Override
	public byte toByte() {
		return this.value;
	}

	public static Polarity fromByte(final byte value) {
		for ( Polarity polarity : values() ) {
			if ( polarity.value == value ) {
				return polarity;
			}
		}
		return Unknown;
	}
}
