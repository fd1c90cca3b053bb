/*
 * Factory that builds a ReadReportingConfigAttributeResponseImpl for the given reporting
 * direction, passing that direction straight to the constructor.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.ReadReportingConfigAttributeResponse;
import com.calvelin.zcl.ReadReportingConfigAttributeResponse.ReadReportingConfigAttributeResponseFactory;
import com.calvelin.zcl.ReportingDirection;

public class ReadReportingConfigAttributeResponseFactoryImpl implements ReadReportingConfigAttributeResponseFactory {

	@Override
	public ReadReportingConfigAttributeResponse newInstance(ReportingDirection direction) {
		return new ReadReportingConfigAttributeResponseImpl(direction);
	}

}
