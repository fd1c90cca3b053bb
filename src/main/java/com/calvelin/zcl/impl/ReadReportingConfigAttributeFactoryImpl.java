/*
 * Factory that builds a ReadReportingConfigAttributeImpl for the given reporting direction,
 * passing that direction straight to the constructor.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.ReadReportingConfigAttribute;
import com.calvelin.zcl.ReadReportingConfigAttribute.ReadReportingConfigAttributeFactory;
import com.calvelin.zcl.ReportingDirection;

public class ReadReportingConfigAttributeFactoryImpl implements ReadReportingConfigAttributeFactory {

	@Override
	public ReadReportingConfigAttribute newInstance(ReportingDirection direction) {
		return new ReadReportingConfigAttributeImpl(direction);
	}

}
