/*
 * Holds a homogeneous array in which one element type is shared by every entry, each stored as a
 * WriteAttribute from WriteAttribute.factory. setDataType must be called before any add method,
 * otherwise the add throws IllegalArgumentException. The typed add and get methods also throw when
 * the requested kind does not match that type. toBytes writes the type byte, a two-byte element
 * count, then each element's raw data with no per-element type byte.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.DataType;
import com.calvelin.zcl.OrderedArray;
import com.calvelin.zcl.OrderedStructure;
import com.calvelin.zcl.WriteAttribute;
import com.calvelin.zcl.ZCLUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderedArrayImpl implements OrderedArray {

	/**
	 * Starts as UNKNOWN. Changing it later does not retype existing elements, which keep the type
	 * they were created with.
	 */
	protected DataType elementType;
	protected List<WriteAttribute> elements;
	
	
	public OrderedArrayImpl() {
		this.elementType = DataType.UNKNOWN;
		this.elements = new ArrayList<WriteAttribute>();
	}
	

	@Override
	public void setDataType(DataType value) {
		this.elementType = value;
	}
	
	
	@Override
	public DataType getDataType() {
		return this.elementType;		
	}
	
	@Override
	public int getSize() {
		return this.elements.size();
	}

	
    @Override
    public void addElement(byte[] data) {
    	
		// check if the field type is set
		if (this.elementType == DataType.UNKNOWN) {
			throw new IllegalArgumentException(
					"The data type of the elements must be defined before.");
		}
		
		// Raw bytes are accepted with no compatibility check against elementType.
		WriteAttribute element = WriteAttribute.factory.newInstance();		
		
		element.setDataType(this.elementType);
		element.setData(data);
		this.elements.add(element);    	
    }
	
	
    @Override
    public void addElemAsBoolean(boolean value) {
    	
		// check if the field type is set
		if (this.elementType == DataType.UNKNOWN) {
			throw new IllegalArgumentException(
					"The data type of the elements must be defined before.");
		}
		
		if (this.elementType != DataType.BOOLEAN) {
			throw new IllegalArgumentException(
					"The element data type is not compatible with data type of this ordered array.");		
		}
    	
		WriteAttribute element = WriteAttribute.factory.newInstance();		
				
		element.setDataType(this.elementType);
		element.setDataAsBoolean(value);
		this.elements.add(element);    	
    }

    
    @Override
    public void addElemAsNumber(Number value) {
    	
		// check if the field type is set
		if (this.elementType == DataType.UNKNOWN) {
			throw new IllegalArgumentException(
					"The data type of the elements must be defined before.");
		}
		
		// Any type for which isNumber is true is accepted; the WriteAttribute encodes the number
		// according to elementType.
		if (this.elementType.isNumber() == false) {
			throw new IllegalArgumentException(
					"The element data type is not compatible with data type of this ordered array.");		
		}
    	
		WriteAttribute element = WriteAttribute.factory.newInstance();		
		
		element.setDataType(this.elementType);
		element.setDataAsNumber(value);
		this.elements.add(element);    	
    }
    
    
    @Override
    public void addElemAsString(String value) {
    	
		// check if the field type is set
		if (this.elementType == DataType.UNKNOWN) {
			throw new IllegalArgumentException(
					"The data type of the elements must be defined before.");
		}
		
		if (this.elementType != DataType.CHARACTER_STRING) {
			throw new IllegalArgumentException(
					"The element data type is not compatible with data type of this ordered array.");		
		}
    	
		WriteAttribute element = WriteAttribute.factory.newInstance();		
		
		element.setDataType(this.elementType);
		element.setDataAsString(value);
		this.elements.add(element);    	
    }
    
    
    @Override
    public void addElemAsArray(OrderedArray value) {
    	
		// check if the field type is set
		if (this.elementType == DataType.UNKNOWN) {
			throw new IllegalArgumentException(
					"The data type of the elements must be defined before.");
		}
		
		if (this.elementType != DataType.ARRAY_ORDERED) {
			throw new IllegalArgumentException(
					"The element data type is not compatible with data type of this ordered array.");		
		}
    	
		WriteAttribute element = WriteAttribute.factory.newInstance();		
		
		element.setDataType(this.elementType);
		element.setDataAsArray(value);
		this.elements.add(element);    	
    }
    

    @Override
    public void addElemAsStructure(OrderedStructure value) {
    	
		// check if the field type is set
		if (this.elementType == DataType.UNKNOWN) {
			throw new IllegalArgumentException(
					"The data type of the elements must be defined before.");
		}
		
		if (this.elementType != DataType.STRUCTURE_ORDERED) {
			throw new IllegalArgumentException(
					"The element data type is not compatible with data type of this ordered array.");		
		}
    	
		WriteAttribute element = WriteAttribute.factory.newInstance();		
		
		element.setDataType(this.elementType);
		element.setDataAsStructure(value);
		this.elements.add(element);    	
    }    
	
	
	@Override
	public byte[] getElement(int index) {
		// No type check is made here; an out-of-range index throws from List.get.
		return this.elements.get(index).getData();			
	}	
	
	
	@Override
	public boolean getElemAsBoolean(int index) {
		// An array still at UNKNOWN also fails this check, since UNKNOWN is not BOOLEAN.
		if (this.elementType != DataType.BOOLEAN) {
			throw new IllegalArgumentException(
					String.format("This ordered array contains %s elements.", this.elementType.toString()));
		}		
		return this.elements.get(index).getDataAsBoolean();		
	}	
	
	
	@Override
	public Number getElemAsNumber(int index) {
		
		if (this.elementType.isNumber() == false) {
			throw new IllegalArgumentException(
					String.format("This ordered array contains %s elements.", this.elementType.toString()));
		}

		return this.elements.get(index).getDataAsNumber();	
	}		
	
	
	@Override
	public String getElemAsString(int index) {
		
		if (this.elementType != DataType.CHARACTER_STRING) {
			throw new IllegalArgumentException(
					String.format("This ordered array contains %s elements.", this.elementType.toString()));
		}
		
		return this.elements.get(index).getDataAsString();	
	}	
	
	
	@Override
	public OrderedArray getElemAsArray(int index) {
		if (this.elementType != DataType.ARRAY_ORDERED) {
			throw new IllegalArgumentException(
					String.format("This ordered array contains %s elements.", this.elementType.toString()));
		}		
		return this.elements.get(index).getDataAsArray();		
	}	
	
	
	@Override
	public OrderedStructure getElemAsStructure(int index) {
		if (this.elementType != DataType.STRUCTURE_ORDERED) {
			throw new IllegalArgumentException(
					String.format("This ordered array contains %s elements.", this.elementType.toString()));
		}		
		return this.elements.get(index).getDataAsStructure();		
	}	
	

	@Override
	public byte[] toBytes() {
		byte[] result;
		
		// set the element type
		result = new byte[1];		
		result[0] = this.elementType.toByte();

		// set the number of the elements
		result =  ZCLUtils.appendArray(result, ZCLUtils.unsignedAsBytes(this.elements.size(), 2));

		// write the elements
		for (WriteAttribute entry : this.elements) {
			// No per-element type byte is written, because all elements share elementType;
			// OrderedStructureImpl writes one per entry.
			result =  ZCLUtils.appendArray(result, entry.getData());
		}						
		
		return result;
	}
	

	
}
