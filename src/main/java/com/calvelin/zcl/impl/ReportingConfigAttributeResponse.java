package com.calvelin.zcl.impl;

import com.calvelin.zcl.ReadReportingConfigAttributeResponse;
import com.calvelin.zcl.ReportingConfigurationAttributeResponse;
import com.calvelin.zcl.ReportingDirection;
import com.calvelin.zcl.ZCLUtils;

/**
 * Represent a Response to a Read Reporting Configuration Response containing
 * the reporting configuration of an attribute Or A Configure Reporting Response
 * attribute.
 * 
 */
class ReportingConfigAttributeResponse extends ReportingConfigAttribute
	implements ReadReportingConfigAttributeResponse,
	ReportingConfigurationAttributeResponse {

    public ReportingConfigAttributeResponse(ReportingDirection direction) {
	super(direction);
    }

    /**
     * Writes status byte, direction byte and identifier only. Intervals, data type and timeout are
     * never written here, whatever the direction.
     */
    public byte[] toBytes() {
	byte[] result = ZCLUtils.appendArray(
		new byte[] { getStatus().toByte() },
		new byte[] { this.getDirection().toByte() });
	result = ZCLUtils.appendArray(result,
		ZCLUtils.shortAsBytes(getIdentifier()));
	return result;
    }

}
