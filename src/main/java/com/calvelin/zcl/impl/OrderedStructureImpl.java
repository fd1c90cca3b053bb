/*
 * Holds a heterogeneous structure whose entries are WriteAttributes from WriteAttribute.factory,
 * each carrying its own data type. The boolean, string, array and structure add methods fix the
 * type themselves, while the raw-bytes and number adds take it from the caller; no add validates
 * anything. Getters read by index without checking the stored type. toBytes writes a two-byte
 * element count followed by a type byte and the data for each entry, so mixed types can be decoded
 * in order.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.DataType;
import com.calvelin.zcl.OrderedArray;
import com.calvelin.zcl.OrderedStructure;
import com.calvelin.zcl.WriteAttribute;
import com.calvelin.zcl.ZCLUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderedStructureImpl implements OrderedStructure {

	protected List<WriteAttribute> elements;	
	
	public OrderedStructureImpl() {
		this.elements = new ArrayList<WriteAttribute>();
	}

	
	@Override
	public int getSize() {
		return this.elements.size();
	}

	@Override
	public void addElement(DataType dataType, byte[] data) {
		
		// Neither dataType nor data is checked before storing.
		WriteAttribute element = WriteAttribute.factory.newInstance();

		element.setDataType(dataType);		
		element.setData(data);
		this.elements.add(element);	
	}

	@Override
	public void addElemAsBoolean(boolean value) {
		WriteAttribute element = WriteAttribute.factory.newInstance();		
		
		element.setDataType(DataType.BOOLEAN);
		element.setDataAsBoolean(value);
		this.elements.add(element);    	
	}

	@Override
	public void addElemAsNumber(DataType dataType, Number value) {
		WriteAttribute element = WriteAttribute.factory.newInstance();		
		
		element.setDataType(dataType);		
		element.setDataAsNumber(value);
		this.elements.add(element);    	
	}

	@Override
	public void addElemAsString(String value) {
		WriteAttribute element = WriteAttribute.factory.newInstance();		
		
		element.setDataType(DataType.CHARACTER_STRING);		
		element.setDataAsString(value);
		this.elements.add(element);    	
	}

	@Override
	public void addElemAsArray(OrderedArray value) {
		WriteAttribute element = WriteAttribute.factory.newInstance();		
		
		element.setDataType(DataType.ARRAY_ORDERED);		
		element.setDataAsArray(value);
		this.elements.add(element);    	
	}

	@Override
	public void addElemAsStructure(OrderedStructure value) {
		WriteAttribute element = WriteAttribute.factory.newInstance();		
		
		element.setDataType(DataType.STRUCTURE_ORDERED);		
		element.setDataAsStructure(value);
		this.elements.add(element);    	
	}

	@Override
	public byte[] getElement(int index) {
		return  this.elements.get(index).getData();
	}

	@Override
	public boolean getElemAsBoolean(int index) {
		// No type check is made; the result depends on how the stored WriteAttribute converts its
		// data.
		return this.elements.get(index).getDataAsBoolean();
	}

	@Override
	public Number getElemAsNumber(int index) {
		return this.elements.get(index).getDataAsNumber();
	}

	@Override
	public String getElemAsString(int index) {
		return this.elements.get(index).getDataAsString();
	}

	@Override
	public OrderedArray getElemAsArray(int index) {
		return this.elements.get(index).getDataAsArray();
	}

	@Override
	public OrderedStructure getElemAsStructure(int index) {
		return this.elements.get(index).getDataAsStructure();
	}	
	

	@Override
	public byte[] toBytes() {
		byte[] result;
		
		// An empty structure yields only the two count bytes.
		result = ZCLUtils.unsignedAsBytes(this.elements.size(), 2);
		
		for (WriteAttribute entry : this.elements) {
			// The type byte precedes each entry's data, unlike OrderedArrayImpl, which writes a
			// single shared type byte.
			result = ZCLUtils.appendArray(result, new byte[] { entry.getDataType().toByte() });  
			result = ZCLUtils.appendArray(result, entry.getData());
		}
		
		return result;
	}	
	
}
