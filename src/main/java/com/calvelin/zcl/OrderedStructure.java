/*
 * Describes a ZCL structure value: an ordered list of elements appended through the addElem
 * methods, read back by index and serialized with toBytes. Instances come from the shared
 * factory's newInstance.
 */
package com.calvelin.zcl;

import com.calvelin.zcl.impl.OrderedStructureFactoryImpl;

public interface OrderedStructure {

	public static final OrderedStructureFactory factory = new OrderedStructureFactoryImpl();

	public int getSize();

	/**
	 * 
	 * @param value null shall be permitted and converted to a 0x00 value
	 * @param type
	 */
	public void addElement(DataType type, byte[] value);

	public void addElemAsString(String value);

	/**
	 * Each number needs its own DataType, unlike OrderedArray, where one setDataType call covers
	 * every element.
	 */
	public void addElemAsNumber(DataType type, Number value);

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

	public interface OrderedStructureFactory {
		
		public OrderedStructure newInstance();
	}
}
