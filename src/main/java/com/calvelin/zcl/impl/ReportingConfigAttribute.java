/*
 * Holds the reporting configuration of one attribute and serializes it as a configuration record.
 * The direction is fixed at construction and decides which setters may be used. With
 * ValuesReported, the data type, the minimum and maximum intervals and the reportable change can
 * be set, but not the timeout. With ReportsReceived, only the timeout period can be set. The
 * reportable change is kept in the inherited data bytes, so the data type has to be set first. Its
 * length is what the bytes are checked against. toBytes writes only the fields that belong to the
 * direction.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.DataType;
import com.calvelin.zcl.ReportingConfigurationAttribute;
import com.calvelin.zcl.ReportingDirection;
import com.calvelin.zcl.Status;
import com.calvelin.zcl.ZCLUtils;

class ReportingConfigAttribute extends AttributeBase implements
    ReportingConfigurationAttribute {

    protected final ReportingDirection direction;
    /**
     * Defaults to -1 until setMaxReportingInterval is called; toBytes writes whatever value is
     * held.
     */
    protected short maxReportingInterval = -1;
    protected short minReportingInterval = 0;
    protected short timeoutPeriod = 0;

    public ReportingConfigAttribute(ReportingDirection direction) {
	this.direction = direction;
	// Status starts as SUCCESS, so toBytes writes the full record unless the status is changed
	// later.
	this.status = Status.SUCCESS;
    }

    public ReportingDirection getDirection() {
	return this.direction;
    }

    @Override
    public void setDataType(DataType dataType) {
	if (this.direction != ReportingDirection.ValuesReported) {
	    throw new IllegalArgumentException(
		    "Cannot set the DataType with a direction != "
			    + ReportingDirection.ValuesReported);
	}
	super.setDataType(dataType);
    }

    public short getMaxReportingInterval() {
	return maxReportingInterval;
    }

    public void setMaxReportingInterval(short maxReportingInterval) {
	if (this.direction != ReportingDirection.ValuesReported) {
	    throw new IllegalArgumentException(
		    "Cannot set the Maximum Reporting Interval with a reporting direction != "
			    + ReportingDirection.ValuesReported);
	}
	this.maxReportingInterval = maxReportingInterval;
    }

    public short getMinReportingInterval() {
	return minReportingInterval;
    }

    public void setMinReportingInterval(short minReportingInterval) {
	if (this.direction != ReportingDirection.ValuesReported) {
	    throw new IllegalArgumentException(
		    "Cannot set the Minimum Reporting Interval with a reporting direction != "
			    + ReportingDirection.ValuesReported);
	}
	this.minReportingInterval = minReportingInterval;
    }

    public byte[] getReportableChange() {
	return this.data;
    }

    public Number getReportableChangeAsNumber() {
	return getDataAsNumber();
    }

    public void setReportableChange(byte[] reportableChange) {
	if (this.direction != ReportingDirection.ValuesReported) {
	    throw new IllegalArgumentException(
		    "Cannot set the reportable change value with a reporting direction != "
			    + ReportingDirection.ValuesReported);
	}
	// Data type already set ?
	if (this.dataType.length() != reportableChange.length) {
	    throw new IllegalArgumentException(
		    "Data length is not valid with the DataType.");
	}
	// The array is stored by reference, so getReportableChange returns this same array.
	this.data = reportableChange;
    }

    public void setReportableChange(Number aDiff, DataType aDataType) {
	// Floating types are encoded by their bit pattern, written as an unsigned value of the type's
	// length. Half precision uses the bits from floatToHalfBits. Integer types use the signed or
	// unsigned encoder according to isSigned. For example, 1.5 with SINGLE_PRECISION becomes
	// Float.floatToIntBits(1.5f) = 0x3FC00000 before encoding. Each branch goes through
	// setReportableChange(byte[]), so its direction and length checks still apply.
	if (aDataType == DataType.SEMI_PRECISION) {
	    setReportableChange(ZCLUtils.unsignedAsBytes(
		    floatToHalfBits(aDiff.floatValue()), aDataType.length()));
	} else if (aDataType == DataType.SINGLE_PRECISION) {
	    setReportableChange(ZCLUtils.unsignedAsBytes(
		    Float.floatToIntBits(aDiff.floatValue()),
		    aDataType.length()));
	} else if (aDataType == DataType.DOUBLE_PRECISION) {
	    setReportableChange(ZCLUtils.unsignedAsBytes(
		    Double.doubleToLongBits(aDiff.doubleValue()),
		    aDataType.length()));
	} else if (aDataType.isSigned()) {
	    // longValue drops any fractional part of aDiff.
	    setReportableChange(ZCLUtils.signedAsBytes(aDiff.longValue(),
		    aDataType.length()));
	} else {
	    setReportableChange(ZCLUtils.unsignedAsBytes(aDiff.longValue(),
		    aDataType.length()));
	}
    }

    public short getTimeoutPeriod() {
	return timeoutPeriod;
    }

    public void setTimeoutPeriod(short timeoutPeriod) {
	if (this.direction != ReportingDirection.ReportsReceived) {
	    throw new IllegalArgumentException(
		    "Cannot set the Timeout Period with a reporting direction != "
			    + ReportingDirection.ReportsReceived);
	}
	this.timeoutPeriod = timeoutPeriod;
    }

    public byte[] toBytes() {
	// Every record starts with the direction byte, followed by the attribute identifier.
	byte[] result = ZCLUtils.appendArray(
		new byte[] { this.getDirection().toByte() },
		ZCLUtils.shortAsBytes(getIdentifier()));
	// Param valids ?
	if (getStatus() == Status.SUCCESS) {
	    // ValuesReported appends the data type byte, the minimum interval, the maximum interval,
	    // and then the reportable change, but only for analog types with a change set. Any other
	    // direction appends only the timeout period.
	    if (getDirection() == ReportingDirection.ValuesReported) {
		result = ZCLUtils.appendArray(
			result,
			// Data type
			new byte[] { this.getDataType().toByte() });
		// Mini reporting interval
		result = ZCLUtils.appendArray(result,
			ZCLUtils.shortAsBytes(getMinReportingInterval()));
		// Maxi reporting interval
		result = ZCLUtils.appendArray(result,
			ZCLUtils.shortAsBytes(getMaxReportingInterval()));
		// Analog possible change
		if (getDataType().isAnalog()) {
		    // Only written when a reportable change has been set
		    if (getReportableChange() != null) {
			result = ZCLUtils.appendArray(result, getReportableChange());
		    }
		}
	    } else {
		result = ZCLUtils.appendArray(result,
			ZCLUtils.shortAsBytes(getTimeoutPeriod()));
	    }
	}
	// When the status is not SUCCESS, the record holds only the direction and the identifier.
	return result;
    }
}
