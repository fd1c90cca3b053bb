/*
 * Collects Read Reporting Configuration records, added singly and returned as an array.
 */
package com.calvelin.zcl;

public interface ReadReportingConfigurationPayload {

	public void addReadReportingConfigAttribute(ReadReportingConfigAttribute att);

	public ReadReportingConfigAttribute[] getReadReportingConfigAttributes();

}
