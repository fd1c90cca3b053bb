package com.calvelin.zcl;

/**
 * The payload of the Report Attributes is a list of<br>
 * ReportAttribute with fields direction set to 1 (server-to-client).<br>
 * See ReportAttribute class for further details.
 * 
 */
public interface ReportAttributesPayload {

	/**
	 * Null shall not be permitted if it is data is not optional
	 * 
	 * @param attribute to add
	 */
	public void addReportAttribute(ReportAttribute attribute);

	/**
	 * Returns the records given to addReportAttribute.
	 */
	public ReportAttribute[] getReportAttributes();

}
