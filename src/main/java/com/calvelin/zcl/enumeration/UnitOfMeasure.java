/*
 * Converts metering unit codes to constants, each carrying an accumulated-quantity label and a
 * rate label. Codes 0 to 9 have BCD twins at 0x80 to 0x89 with identical labels. fromByte scans
 * all constants and returns Unknown for anything unlisted.
 */
package com.calvelin.zcl.enumeration;

import com.calvelin.zcl.Enumeration8Bits;

public enum UnitOfMeasure implements Enumeration8Bits {
	Kilo_Watts(0, "kWh", "kW"), Cubic_Meter(1, "m3", "m3/h"), Cubic_Feets(2, "ft3", "ft3/h"), Centum_Cubic_Feets(3,
			"ccf", "ccf/h"), US_Gallons(4, "US gl", "US gl/h"), IMP_Gallons(5, "IMP gl", "IMP gl/h"), BTUs(6, "BTU",
					"BTU/h"), Liters(7, "liters", "l/h"), KPA_gauge(8, "kPA"), KPA_absolute(9, "kPA"), Kilo_Watts_BCD(
							0x80, "kWh", "kW"), Cubic_Meter_BCD(0x81, "m3", "m3/h"), Cubic_Feets_BCD(0x82, "ft3",
									"ft3/h"), Centum_Cubic_Feets_BCD(0x83, "ccf", "ccf/h"), US_Gallons_BCD(0x84,
											"US gl", "US gl/h"), IMP_Gallons_BCD(0x85, "IMP gl", "IMP gl/h"), BTUs_BCD(
													0x86, "BTU", "BTU/h"), Liters_BCD(0x87, "liters",
															"l/h"), KPA_gauge_BCD(0x88, "kPA"), KPA_absolute_BCD(0x89,
																	"kPA"), Unknown(255, "");

	private final byte value;
	private final String accumulatedLabel;
	private final String instantaneousLabel;

	/**
	 * The pressure units and Unknown use this two-argument form, which gives them an empty
	 * instantaneous label.
	 */
	private UnitOfMeasure(final int value, String accumulatedLabel) {
		this(value, accumulatedLabel, "");
	}

	private UnitOfMeasure(final int value, String accumulatedLabel, String instantaneousLabel) {
		// The cast wraps codes above 127, so 0x85 becomes -123. fromByte compares these wrapped
		// bytes, so the BCD entries still round-trip.
		this.value = (byte) value;
		this.accumulatedLabel = accumulatedLabel;
		this.instantaneousLabel = instantaneousLabel;
	}

	public byte toByte() {
		return value;
	}

	public static UnitOfMeasure fromByte(byte value) {
		for (UnitOfMeasure v : values())
			if (v.value == value)
				return v;
		return Unknown;
	}

	public String getInstantaneousLabel() {
		return instantaneousLabel;
	}

	public String getAccumulatedLabel() {
		return accumulatedLabel;
	}
}
