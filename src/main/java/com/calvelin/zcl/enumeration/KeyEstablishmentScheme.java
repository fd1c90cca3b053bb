/*
 * Maps two-byte key establishment scheme codes to constants. toBytes writes the code as two bytes
 * via ZCLUtils.unsignedAsBytes, and fromBytes decodes via ZCLUtils.bytesAsUnsigned, casts to int
 * and searches the constants.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration16Bits;
import com.calvelin.zcl.ZCLUtils;

public enum KeyEstablishmentScheme implements Enumeration16Bits {
	No_Scheme(0x0000),
	CBKE_ECMQV(0x0001),
	Invalid_Scheme(0xFFFF);

	private final int value;
	private KeyEstablishmentScheme(int value) { this.value = value; }
	
	@Override
	public byte[] toBytes() {
		return ZCLUtils.unsignedAsBytes(this.value, 2);
	}

	public static KeyEstablishmentScheme fromBytes(final byte[] value) {
		final int unsigned = (int) ZCLUtils.bytesAsUnsigned(value);
		
		for ( KeyEstablishmentScheme scheme : values() ) {
			if ( scheme.value == unsigned ) {
				return scheme;
			}
		}
		// Codes with no constant, such as 0x0002, end here.
		return Invalid_Scheme;
	}
}
