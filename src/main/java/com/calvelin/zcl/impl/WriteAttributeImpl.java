/*
 * Holds one write-attribute record (identifier, data type and value bytes kept in AttributeBase)
 * and serializes it. Each typed setter first checks dataType against the kind of value it accepts,
 * then encodes the value. setDataAsNumber and setDataAsString store their bytes directly, while
 * the boolean, array and structure setters pass theirs through setData, which checks the length
 * against dataType.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.DataType;
import com.calvelin.zcl.OrderedArray;
import com.calvelin.zcl.OrderedStructure;
import com.calvelin.zcl.WriteAttribute;
import com.calvelin.zcl.ZCLUtils;

import java.nio.charset.StandardCharsets;

class WriteAttributeImpl extends AttributeBase implements WriteAttribute {

	protected WriteAttributeImpl() {
	}

	/**
	 * @see com.calvelin.zcl.WriteAttribute#setData(byte[] data)
	 */
	public void setData(final byte[] data) {

		// A null array skips every check and is stored, so toBytes then writes no value bytes.
		if (data != null) {
			if(dataType.isString()){
				// The characters after the length prefix must be fewer than 0xff bytes, and those of a
				// long string fewer than 0xffff bytes.
				if(data.length-1>=0xff) {
					throw new IllegalArgumentException("Data length can not equal to 0xff with DataType."+dataType);
				}
			} else if(dataType.isLongString()) {
				// Two prefix bytes are subtracted, so the whole array may be at most 0x10000
				// bytes.
				if(data.length-2>=0xffff) {
					throw new IllegalArgumentException("Data length can not equal to 0xffff with DataType."+dataType);
				}
			} else if(dataType!=DataType.ARRAY_ORDERED && dataType!=DataType.STRUCTURE_ORDERED && dataType!=DataType.SET_COLLECTION
					&& dataType!=DataType.BAG_COLLECTION && dataType!=DataType.UNKNOWN) {
				// Fixed-size types need an exact match: if dataType.length() is 2, a 3-byte array
				// throws. Arrays, structures, sets, bags and UNKNOWN skip this check.
				if(dataType.length()!=data.length) {
					throw new IllegalArgumentException("Data length is not valid with DataType."+dataType);
				}
			}
			
		}
		this.data = data;
	}
	
	/**
	* @see com.calvelin.zcl.WriteAttribute#setDataAsNumber(Number value)
	*/
	public void setDataAsNumber(final Number value) {
		
		if(value==null){
			throw new IllegalArgumentException("Value cannot be null.");
		}
		// Unsigned, bitmap, data, enumeration, time and ID types are written as unsigned values
		// exactly dataType.length() bytes long, matching what setData would require.
		switch(dataType) {
		
		case DATA_8BITS:
		case BITMAP_8BITS:
		case UNSIGNED_8BITS:
		case ENUMERATION_8BITS:
		case BITMAP_16BITS:
		case DATA_16BITS:
		case BITMAP_24BITS:
		case DATA_24BITS:
		case BITMAP_32BITS:
		case DATA_32BITS:
		case BITMAP_40BITS:
		case DATA_40BITS:
		case BITMAP_48BITS:
		case DATA_48BITS:
		case BITMAP_56BITS:
		case DATA_56BITS:
		case BITMAP_64BITS:
		case DATA_64BITS:
		case ENUMERATION_16BITS:
		case UNSIGNED_16BITS:
		case UNSIGNED_24BITS:
		case UNSIGNED_32BITS:
		case UNSIGNED_40BITS:
		case UNSIGNED_48BITS:
		case UNSIGNED_56BITS:
		case UNSIGNED_64BITS:
		case UTC_TIME:
		case CLUSTER_ID:
		case ATTRIBUTE_ID:
		case BACNET_OID:
			data = ZCLUtils.unsignedAsBytes(value.longValue(),dataType.length());
			break;
		case SIGNED_8BITS:
		case SIGNED_16BITS:
		case SIGNED_24BITS:
		case SIGNED_32BITS:
		case SIGNED_40BITS:
		case SIGNED_48BITS:
		case SIGNED_56BITS:
		case SIGNED_64BITS:
			data = ZCLUtils.signedAsBytes(value.longValue(),dataType.length());
			break;
		case SEMI_PRECISION:
			// Floating types store raw bit patterns, floatToHalfBits for semi precision and IEEE
			// 754 bits for single and double, so fractions survive.
			data = ZCLUtils.unsignedAsBytes(floatToHalfBits(value.floatValue()),dataType.length());
			break;
		case SINGLE_PRECISION:
			data = ZCLUtils.unsignedAsBytes(Float.floatToIntBits(value.floatValue()),dataType.length());
			break;
		case DOUBLE_PRECISION:
			data = ZCLUtils.unsignedAsBytes(Double.doubleToLongBits(value.doubleValue()),dataType.length());
			break;
		case BOOLEAN:
			// Any nonzero long counts as true, so 2 or -1 both store the byte 1.
			setDataAsBoolean(value.longValue()!=0);
			break;
		default:
			// Types missing from the cases above, such as CHARACTER_STRING or ARRAY_ORDERED, end
			// here.
			throw new IllegalArgumentException(
					String.format("DataType.%s not compatible for this setDataAs%s(%s value) method.",dataType.toString(),"Number", "Number"));
		}
	}
	
	/**
	* @see com.calvelin.zcl.WriteAttribute#setDataAsString(String value)
	*/
	public void setDataAsString(final String value) {
		// The type check runs before the null check, so a wrong type is reported even when value
		// is null.
		if(dataType!=DataType.CHARACTER_STRING) {
			throw new IllegalArgumentException(
					String.format("DataType.%s not compatible for this setDataAs%s(%s value) method.",dataType.toString(),"String", "String"));			
		}
		if(value==null){
			throw new IllegalArgumentException("Value cannot be null.");
		}
		// Layout is one length byte followed by the UTF-8 bytes, so "abc" becomes 4 bytes with a
		// first byte of 3.
		byte[] utf8 = value.getBytes(StandardCharsets.UTF_8);
		this.data = new byte[utf8.length+1];
		data[0] = (byte) utf8.length;
		System.arraycopy(utf8, 0, data, 1, utf8.length);
	}

	/**
	* @see com.calvelin.zcl.WriteAttribute#setDataAsBoolean(boolean value)
	*/
	public void setDataAsBoolean(final boolean value) {
		if(dataType!=DataType.BOOLEAN) {
			throw new IllegalArgumentException(
					String.format("DataType.%s not compatible for this setDataAs%s(%s value) method.",dataType.toString(),"Boolean", "boolean"));			
		}
		// Routed through setData, so the one-byte value is also checked against dataType.length().
		setData(new byte[] {(byte) (value?1:0)});
	}
	
	/**
	* @see com.calvelin.zcl.WriteAttribute#setDataAsArray(OrderedArray value)
	*/
	public void setDataAsArray(final OrderedArray value) {
		if(dataType!=DataType.ARRAY_ORDERED) {
			throw new IllegalArgumentException(
					String.format("DataType.%s not compatible for this setDataAs%s(%s value) method.",dataType.toString(),"Array", "ArrayOrdered"));			
		}
		// The array's encoding is stored as produced, since setData runs no length check for
		// ARRAY_ORDERED.
		setData(value.toBytes());
	}
	
	/**
	* @see com.calvelin.zcl.WriteAttribute#setDataAsStructure(OrderedStructure value)
	*/
	public void setDataAsStructure(final OrderedStructure value) {
		if(dataType!=DataType.STRUCTURE_ORDERED) {
			throw new IllegalArgumentException(
					String.format("DataType.%s not compatible for this setDataAs%s(%s value) method.",dataType.toString(),"Structure", "StructureOrdered"));			
		}
		// STRUCTURE_ORDERED likewise skips the length check in setData.
		setData(value.toBytes());
	}
	
	/**
	 * Serializes identifier, data type and data (if any).
	 */
	public byte[] toBytes() {
		
		// A record with no data ends right after the type byte.
		byte[] bytes = ZCLUtils.appendArray(ZCLUtils.shortAsBytes(identifier), new byte[]{this.getDataType().toByte()});
		if(this.getData()!=null) {
			bytes = ZCLUtils.appendArray(bytes, this.getData());			
		}
		return bytes;
	}
}
