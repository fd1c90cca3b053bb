/*
 * Maps two-byte appliance product codes to constants that also carry a readable description.
 * fromBytes decodes the bytes with ZCLUtils.bytesAsUnsigned and passes the result to valueOf(int),
 * which scans the constants and returns Unknown when nothing matches.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration16Bits;
import com.calvelin.zcl.ZCLUtils;

public enum ProductType implements Enumeration16Bits {
	CB(0x0E00, "Combi"),
	AC(0x1603, "Air Conditioner"),
	DW(0x5601, "Dishwasher"),
	TD(0x5602, "Tumble Dryer"),
	WD(0x5603, "Washer Dryer"),
	WM(0x5604, "Washing Machine"),
	GO(0x5E01, "Gas Oven"),
	GT(0x5E02, "Gas Cook top"),
	HB(0x5E03, "Hobs"),
	HD(0x5E04, "Hood"),
	MW(0x5E05, "Microwave Oven"),
	OV(0x5E06, "Electrical Oven"),
	RG(0x5E07, "Range Cooker"),
	ST(0x5E08, "Stream Oven"),
	IH(0x5E09, "Induction Hobs"),
	FR(0x6601, "Refrigerator Freezer"),
	FZ(0x6602, "Freezer"),
	RE(0x6603, "Refrigerator"),
	WC(0x6604, "Winecabinet"),
	WHI(0x6E01, "Instantaneous Water Heater"),
	WHS(0x6E02, "Storage Water Heater"),
	Unknown(0xFF, "Unknown");

	private final int value;
	/**
	 * This field is separate from Enum.name(): name() still returns the constant name, such as
	 * "WM", while fullName() returns this text, "Washing Machine".
	 */
	private final String name;
	private ProductType(int value, String name) { this.value = value; this.name = name; }
	public String fullName() { return this.name; }
	
	@Override
	public byte[] toBytes() {
		return ZCLUtils.unsignedAsBytes(this.value, 2);
	}

	/**
	 * This overloads the generated valueOf(String). Unknown is stored as 0xFF, so 0x00FF matches
	 * it directly, and any code with no constant, such as 0x5605, also falls through to Unknown.
	 */
	public static ProductType valueOf(final int unsignedValue) {
		for ( ProductType type : values() ) {
			if ( type.value == unsignedValue ) {
				return type;
			}
		}
		return Unknown;
	}
	
	public static ProductType fromBytes(final byte[] value) {
		return valueOf( (int) ZCLUtils.bytesAsUnsigned(value) );
	}
}
