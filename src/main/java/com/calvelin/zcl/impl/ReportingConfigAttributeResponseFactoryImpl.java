/*
 * Creates reporting configuration response records: each newInstance call returns a new
 * ReportingConfigAttributeResponse, whose toBytes writes the status byte, the direction byte and
 * the attribute identifier.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.ReportingConfigurationAttributeResponse;
import com.calvelin.zcl.ReportingConfigurationAttributeResponse.ReportingConfigurationAttributeResponseFactory;
import com.calvelin.zcl.ReportingDirection;

/**
 * Factory class to create a new instance of
 * {@link ReportingConfigurationAttributeResponse} objects.
 * 
 */
public class ReportingConfigAttributeResponseFactoryImpl implements
	ReportingConfigurationAttributeResponse.ReportingConfigurationAttributeResponseFactory {

    public ReportingConfigurationAttributeResponse newInstance(ReportingDirection direction) {
	return new ReportingConfigAttributeResponse(direction);
    }
}
