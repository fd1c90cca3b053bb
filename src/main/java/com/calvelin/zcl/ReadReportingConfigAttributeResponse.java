package com.calvelin.zcl;

import com.calvelin.zcl.impl.ReadReportingConfigAttributeResponseFactoryImpl;

/**
 * This class represents the payload of Read Reporting Configuration Response command.<br>
 * Read Reporting Configuration command is used to request reporting configuration information from a<br>
 * remote device.
 */
public interface ReadReportingConfigAttributeResponse extends ReportingConfigurationAttribute {

	/**
	 * Extends the full reporting configuration, so a response record carries intervals and
	 * reportable change besides its status.
	 */
	public static final ReadReportingConfigAttributeResponseFactory factory = new ReadReportingConfigAttributeResponseFactoryImpl();

	public Status getStatus();

	public void setStatus(Status status);

	public interface ReadReportingConfigAttributeResponseFactory {

		public ReadReportingConfigAttributeResponse newInstance(ReportingDirection direction);

	}

}
