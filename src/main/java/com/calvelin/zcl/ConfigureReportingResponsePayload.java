/*
 * Response to a configure-reporting request: an overall success flag plus a list of per-attribute
 * response records.
 */
package com.calvelin.zcl;

public interface ConfigureReportingResponsePayload
{
	public boolean isSuccessfulConfiguration();
	public void setSuccessfulConguration(boolean isSuccessful);
	
	public ReportingConfigurationAttributeResponse[] getReportingConfigurationAttributeResponses();
	
	public void addReportingConfigurationAttributeResponse(ReportingConfigurationAttributeResponse attributeResponse);
}
