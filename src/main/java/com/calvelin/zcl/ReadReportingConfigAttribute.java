package com.calvelin.zcl;

import com.calvelin.zcl.impl.ReadReportingConfigAttributeFactoryImpl;

/**
 * Attribute identifier cannot be set, refer to the invoked command to comply
 */
public interface ReadReportingConfigAttribute extends Attribute {

	public static final ReadReportingConfigAttributeFactory factory = new ReadReportingConfigAttributeFactoryImpl();

	public ReportingDirection getDirection();

	/**
	 * Unsupported operation
	 */
	@Override
	public void setIdentifier(short id);

	/**
	 * Factory shall be used in the context of a Read Reporting Configuration Command
	 * 
	 */
	public interface ReadReportingConfigAttributeFactory {

		/**
		 * Direction is fixed at creation, as this interface has no setter for it.
		 */
		public ReadReportingConfigAttribute newInstance(ReportingDirection direction);

	}

}
