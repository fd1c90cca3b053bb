package com.calvelin.zcl;

import com.calvelin.zcl.impl.WriteAttributeFactoryImpl;

/**
 * The data format is very similar to the read attribute<br>
 * but is preserved the use of bytes' array
 * 
 */
public interface WriteAttribute extends ReportAttribute {

	public static final WriteAttributeFactory factory = new WriteAttributeFactoryImpl();

	/**
	 * Typed setters mirror ReadAttribute's typed getters; setData from ReportAttribute still takes
	 * raw bytes.
	 */
	public void setDataAsNumber(Number number);
	
	public void setDataAsString(String string);
	
	public void setDataAsBoolean(boolean bool);
	
	public void setDataAsArray(OrderedArray value);
	
	public void setDataAsStructure(OrderedStructure value);

	public interface WriteAttributeFactory {
		
		public WriteAttribute newInstance();
	}

}
