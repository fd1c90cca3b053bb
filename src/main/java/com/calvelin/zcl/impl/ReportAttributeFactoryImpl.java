/*
 * Factory whose newInstance returns a plain WriteAttributeImpl, which also serves as the
 * ReportAttribute implementation.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.ReportAttribute;
import com.calvelin.zcl.ReportAttribute.ReportAttributeFactory;

public class ReportAttributeFactoryImpl implements ReportAttributeFactory {

	
	@Override
	public ReportAttribute newInstance() {
		return new WriteAttributeImpl();
	}

}
