package com.calvelin.zcl;

import com.calvelin.zcl.impl.ReportingConfigAttributeFactoryImpl;

/**
 * 
 * @see Attribute#factory
 */
public interface ReportingConfigurationAttribute extends ReadReportingConfigAttribute {

	public static final ReportingConfigurationAttributeFactory factory = new ReportingConfigAttributeFactoryImpl();

	@Override
	public void setIdentifier(short id);

	/**
	 * 
	 * @see #setDataType(DataType)
	 * @see DataType
	 * 
	 * @return one of the ZCL supported C-types
	 */
	public DataType getDataType();

	/**
	 * 
	 * @see #getDataType()
	 * @see DataType
	 * 
	 * @param dataType can be one of the ZCL supported C-types, including pseudo types.
	 */
	public void setDataType(DataType dataType);

	/**
	 * Intervals and timeout are Java shorts; values above 32767 read back negative, so mask with
	 * 0xFFFF for the full 16-bit value. Example: 40000 reads back as -25536.
	 */
	public short getMinReportingInterval();

	public void setMinReportingInterval(short val);

	public short getMaxReportingInterval();

	public void setMaxReportingInterval(short val);

	public short getTimeoutPeriod();

	public void setTimeoutPeriod(short val);

	public byte[] getReportableChange();

	public Number getReportableChangeAsNumber();

	/**
	 * 
	 * @see #setReportableChange(Number, DataType)
	 * 
	 * @param value
	 */
	public void setReportableChange(byte[] value);

	/**
	 * 
	 * @param value
	 * @param type specifies the data type to which will be casted
	 */
	public void setReportableChange(Number value, DataType type);

	/**
	 * The factory is used for creating Reporting Config Attribute instances.
	 * 
	 */
	public interface ReportingConfigurationAttributeFactory {

		/**
		 * Direction is fixed at creation; no setter exists for it.
		 */
		public ReportingConfigurationAttribute newInstance(ReportingDirection direction);
	}

}
