package com.calvelin.zcl;

/**
 * Direction: This 1-bit field indicates the direction in which this Report Record is to be used and<br>
 * can take one of the values of the table below. The cluster specification in which an attribute is<br>
 * specified determines whether it may be reported, received or both. Attributes that may<br>
 * be reported must specify both a minimum and maximum reporting time and may optionally specify a<br>
 * reportable change. If reportable change is omitted, no minimum change will be enforced. Note that the<br>
 * entries in the attribute reporting tables only need to be provisioned for the attributes that are<br>
 * actually reported. Attributes that may be received must specify a timeout period field.
 * 
 */
public enum ReportingDirection implements Enumeration8Bits {

	/**
	 * Attribute values are sent by the device sending the report attributes
	 * command.
	 */
	ValuesReported(0b00000000),

	/**
	 * Attribute values are received by the device receiving the report
	 * attributes command
	 */
	ReportsReceived(0b00000001);

	/**
	 * Stored as plain 0 and 1, not at a shifted bit position as in ManufacturerCode or
	 * ResponseStatus.
	 */
	private final byte value;

	private ReportingDirection(int value) {
		this.value = (byte) value;
	}

	@Override
	public byte toByte() {
		return value;
	}

	/**
	 * Unlike the frame control enums, no mask is applied: pass the direction octet itself, and any
	 * value but 0 or 1 returns null.
	 */
	public static ReportingDirection fromByte(byte byte_) {

		for (ReportingDirection val : ReportingDirection.values())
			if (val.value == byte_)
				return val;
		
		return null;
	}

}
