/*
 * Collects the reporting configuration attributes that make up one configure-reporting request.
 */
package com.calvelin.zcl;

public interface ConfigureReportingPayload
{
	public void addReportingConfigAttribute(ReportingConfigurationAttribute attribute);

	public ReportingConfigurationAttribute[] getReportingConfigurationAttributes();
}
