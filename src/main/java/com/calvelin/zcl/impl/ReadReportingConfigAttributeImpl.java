/*
 * Encodes a read-reporting-configuration request record as one direction byte followed by the
 * attribute identifier bytes. No other state inherited from ReportingConfigAttribute is written.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.ReadReportingConfigAttribute;
import com.calvelin.zcl.ReportingDirection;
import com.calvelin.zcl.ZCLUtils;

class ReadReportingConfigAttributeImpl extends ReportingConfigAttribute implements ReadReportingConfigAttribute {


	public ReadReportingConfigAttributeImpl(ReportingDirection direction) {
		super(direction);
	}
	
	
	@Override
	public byte[] toBytes() {
		byte[] result;

		// direction
		result = new byte[] { getDirection().toByte() }; 

		// identifier
		result = ZCLUtils.appendArray(result, ZCLUtils.shortAsBytes(getIdentifier()));

		
		return result;
	}
	
	
}
