/*
 * Encodes a read-reporting-configuration response record as a status byte followed by everything
 * ReportingConfigAttribute.toBytes produces for the same object. The status byte therefore always
 * leads the inherited layout.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.ReadReportingConfigAttributeResponse;
import com.calvelin.zcl.ReportingDirection;
import com.calvelin.zcl.ZCLUtils;

class ReadReportingConfigAttributeResponseImpl extends ReportingConfigAttribute implements ReadReportingConfigAttributeResponse {


	public ReadReportingConfigAttributeResponseImpl(ReportingDirection direction) {
		super(direction);
	}
	
	
	@Override
	public byte[] toBytes() {
		byte[] result;

		// status
		result = new byte[] { getStatus().toByte() }; 
		result = ZCLUtils.appendArray(result, super.toBytes());
		
		return result;
	}
	
	
}
