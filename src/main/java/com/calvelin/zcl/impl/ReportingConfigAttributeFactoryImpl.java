/*
 * Creates reporting configuration attributes: each newInstance call builds a new
 * ReportingConfigAttribute for the given direction, and that direction then fixes which of its
 * setters may be used.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.ReportingConfigurationAttribute;
import com.calvelin.zcl.ReportingConfigurationAttribute.ReportingConfigurationAttributeFactory;
import com.calvelin.zcl.ReportingDirection;

/**
 * Factory class to create a new instance of {@link ReportingConfigurationAttribute}
 * objects.
 * 
 */
public class ReportingConfigAttributeFactoryImpl implements
	ReportingConfigurationAttribute.ReportingConfigurationAttributeFactory {

    public ReportingConfigurationAttribute newInstance(
	    ReportingDirection direction) {
	return new ReportingConfigAttribute(direction);
    }
}
