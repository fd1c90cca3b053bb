/*
 * Collects Read Reporting Configuration Response records, each with a status, returned as an
 * array.
 */
package com.calvelin.zcl;

public interface ReadReportingConfigurationResponsePayload {

	public ReadReportingConfigAttributeResponse[] getReadReportingConfigAttributeResponses();

	public void addReadReportingConfigAttributeResponse(ReadReportingConfigAttributeResponse att);

}
