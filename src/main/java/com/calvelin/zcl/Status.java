/*
 * Maps ZCL command status codes to enum constants, each storing its code as a single byte.
 */
package com.calvelin.zcl;

/**
 * ZCL command status codes.
 * 
 */
public enum Status implements Enumeration8Bits {

	SUCCESS(0x00), FAILURE(0x01),
	NOT_AUTHORIZED(0x7e),
	RESERVED_FIELD_NOT_ZERO(0x7f),
	MALFORMED_COMMAND(0x80),
	UNSUP_CLUSTER_COMMAND(0x81),
	UNSUP_GENERAL_COMMAND(0x82),
	UNSUP_MANUF_CLUSTER_COMMAND(0x83),
	UNSUP_MANUF_GENERAL_COMMAND(0x84),
	INVALID_FIELD(0x85),
	UNSUPPORTED_ATTRIBUTE(0x86),
	INVALID_VALUE(0x87),
	READ_ONLY(0x88),
	INSUFFICIENT_SPACE(0x89),
	DUPLICATE_EXISTS(0x8a),
	NOT_FOUND(0x8b),
	UNREPORTABLE_ATTRIBUTE(0x8c),
	INVALID_DATA_TYPE(0x8d),
	INVALID_SELECTOR(0x8e),
	WRITE_ONLY(0x8f),
	INCONSISTENT_STARTUP_STATE(0x90),
	DEFINED_OUT_OF_BAND(0x91),
	INCONSISTENT(0x92),
	ACTION_DENIED(0x93),
	TIMEOUT(0x94),

	HARDWARE_FAILURE(0xc0),
	SOFTWARE_FAILURE(0xc1),
	CALIBRATION_ERROR(0xc2),

	UNKNOWN(0xff); // also returned by fromByte for unmatched values
	

	private final byte value;

	private Status(int value) {
		// Codes from 0x80 up wrap to negative bytes, so 0x86 is stored as -122, and fromByte
		// compares against these same cast values.
		this.value = (byte) value;
	}

	@Override
	public byte toByte() {
		return value;
	}
	
	/**
	 * Linear search over values(); an unlisted byte such as 0x02 yields UNKNOWN and never null, as
	 * does 0xff itself.
	 */
	public static Status fromByte(byte byte_) {
		
		for(Status status : values()) {
			if(status.value == byte_)
				return status;
		}
		return UNKNOWN;
	}
	
	
}
