package com.calvelin.zcl;

import com.calvelin.zcl.impl.ReportAttributeFactoryImpl;

/**
 * ReportAttribute represents the report attributes payload.
 * 
 */
public interface ReportAttribute extends ReadAttribute {

	/**
	 * Adds only setData to ReadAttribute, so values are set as raw, already encoded bytes.
	 */
	public static final ReportAttributeFactory factory = new ReportAttributeFactoryImpl();

	/**
     * Sets data formed by bytes.
     * 
     * @param data
     */
    public void setData(byte[] data);

	/**
	 * The factory is used for creating ReportAttribute instances.
	 * 
	 */
	public interface ReportAttributeFactory {

		public ReportAttribute newInstance();
	}
}
