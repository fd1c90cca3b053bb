/*
 * Describes one reporting-configuration attribute record that adds a Status to a
 * ReadReportingConfigAttribute. Instances are created for a given ReportingDirection through the
 * shared factory.
 */
package com.calvelin.zcl;

import com.calvelin.zcl.impl.ReportingConfigAttributeResponseFactoryImpl;

public interface ReportingConfigurationAttributeResponse extends ReadReportingConfigAttribute {

	public static final ReportingConfigurationAttributeResponseFactory factory = new ReportingConfigAttributeResponseFactoryImpl();

	public Status getStatus();

	public void setStatus(Status status);

	/**
	 * The factory is used for creating instances of reporting config status.
	 *
	 */
	public interface ReportingConfigurationAttributeResponseFactory {

		public ReportingConfigurationAttributeResponse newInstance(ReportingDirection direction);

	}
}
