package com.calvelin.zcl;

import com.calvelin.zcl.impl.OrderedArrayFactoryImpl;

/**
 * This class represents a ZCL Data Type: Array.<br>
 * Provides suitable methods for managing the fields inside this type.
 * 
 */
public interface OrderedArray {
	
	/**
	 * Shared instance created with the interface; newInstance is the way this API hands out
	 * arrays.
	 */
	public static final OrderedArrayFactory factory = new OrderedArrayFactoryImpl();

	public int getSize();

	/**
	 * One data type covers every element, since addElement takes no type, unlike
	 * OrderedStructure.addElement.
	 */
	public DataType getDataType();

	public void setDataType(DataType type);

	/**
	 * 
	 * @param value null shall be permitted and converted to a 0x00 value
	 */
	public void addElement(byte[] value);

	public void addElemAsString(String value);

	public void addElemAsNumber(Number value);

	public void addElemAsBoolean(boolean value);

	public void addElemAsArray(OrderedArray value);

	public void addElemAsStructure(OrderedStructure value);

	public byte[] getElement(int nIndex);

	public boolean getElemAsBoolean(int nIndex);

	public String getElemAsString(int nIndex);

	public Number getElemAsNumber(int nIndex);

	public OrderedArray getElemAsArray(int nIndex);

	public OrderedStructure getElemAsStructure(int nIndex);

	public byte[] toBytes();

	public interface OrderedArrayFactory {

		public OrderedArray newInstance();
	}

}
