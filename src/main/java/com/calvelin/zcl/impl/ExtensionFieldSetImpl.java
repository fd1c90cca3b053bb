/*
 * Holds one cluster's extension field set as an ordered list of typed values, built either by
 * parsing a byte record in fromBytes or by appending through the add methods, and written back out
 * by toBytes. fromBytes and getValuesToString share the same per-cluster layouts. For example,
 * Thermostat carries two signed 16-bit values and one 8-bit enumeration, and getValuesToString
 * renders a set only when its value count matches that layout. clone rebuilds the value list from
 * cloned values so the copy's data arrays are separate from the original's.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.ClusterName;
import com.calvelin.zcl.DataType;
import com.calvelin.zcl.ExtensionFieldSet;
import com.calvelin.zcl.ZCLUtils;
import com.calvelin.zcl.enumeration.ComfortMode;
import com.calvelin.zcl.enumeration.SystemMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class ExtensionFieldSetImpl implements ExtensionFieldSet {

	private final ClusterName clusterName;
	/**
	 * The list order is both the wire order written by toBytes and the index order read by
	 * getValuesToString. The field is not final because clone assigns the copy a fresh list.
	 */
	private List<ExtensionFieldValue> values;

	public ExtensionFieldSetImpl(ClusterName clusterName) {
		this.values = new ArrayList<ExtensionFieldValue>();	
		// Substituting Unknown keeps clusterName non-null, so the equals chains below and the
		// clusterName.toBytes call in toBytes never dereference null.
		this.clusterName = (clusterName != null) ?  clusterName : ClusterName.Unknown;
	}

	@Override
	public ClusterName getClusterName() {
		return this.clusterName;
	}	
	
	@Override
	public String getValuesToString() {
		StringBuilder builder = new StringBuilder();	
		
		// Each branch renders only when the value count equals that cluster's layout; any other
		// count leaves the builder empty and returns an empty string.
		if (this.clusterName.equals(ClusterName.On_Off)) {
			if (this.values.size() == 1) {
				builder.append(this.values.get(0).getDataAsBoolean() ? "On" : "Off");
			}			
		} else if (this.clusterName.equals(ClusterName.Level_Control)) {
			if (this.values.size() == 1) {
				builder.append(this.values.get(0).getDataAsNumber().intValue());
			}						
		} else if (this.clusterName.equals(ClusterName.Door_Lock)) {
			if (this.values.size() == 1) {
				// Only the byte value 1 reads as Lock; 0, 2 or any other value prints Unlock.
				builder.append(this.values.get(0).getDataAsByte() == 1 ? "Lock" : "Unlock");				
			}						
		} else if (this.clusterName.equals(ClusterName.Color_Control)) {
			if (this.values.size() == 2) {
				builder.append(this.values.get(0).getDataAsNumber().intValue());
				builder.append("/");
				builder.append(this.values.get(1).getDataAsNumber().intValue());
			}						
						
		} else if (this.clusterName.equals(ClusterName.Thermostat)) {
			if (this.values.size() == 3) {
				// The raw integer is divided by 100.0, so a stored 2150 prints as 21.5 and -50
				// prints as -0.5.
				builder.append(this.values.get(0).getDataAsNumber().intValue() / 100.0);
				builder.append("/");
				builder.append(this.values.get(1).getDataAsNumber().intValue() / 100.0);
				builder.append("/");
				// The enumeration byte is mapped through SystemMode.fromByte and appended using
				// that enum's string form.
				builder.append(SystemMode.fromByte(this.values.get(2).getDataAsByte()));
			}						
		
		} else if (this.clusterName.equals(ClusterName.Window_Covering)) {
			if (this.values.size() == 2) {
				builder.append(this.values.get(0).getDataAsNumber().intValue());
				builder.append("/");
				builder.append(this.values.get(1).getDataAsNumber().intValue());
			}						
					
		} else if (this.clusterName.equals(ClusterName.Pilot_Control)) {
			if (this.values.size() == 1) {
				builder.append(ComfortMode.fromByte(this.values.get(0).getDataAsByte()));
			}			
		} else {
			// Any cluster without a layout here, ClusterName.Unknown included, yields the literal
			// text null rather than an empty string.
			builder.append("null");
		}		
		
		
		return builder.toString();
	}
	

	/**
	 * Parses a two-byte cluster id, one length byte and that many value bytes. Returns null for
	 * null input, for fewer than 4 bytes, when the total is not 3 + length, or when the length is
	 * shorter than the values of a cluster listed below. For example, On_Off with length 1 needs
	 * exactly 4 bytes. A cluster not listed below yields a set with no values.
	 */
	public static ExtensionFieldSet fromBytes(byte[] extFieldValue) {
		// Stays null on every rejected input path, so callers must check for null.
		ExtensionFieldSetImpl result = null;
		ExtensionFieldValue lastValue;

		// Four bytes cover the two id bytes, the length byte and index 3. The single-byte branches
		// below read index 3 without checking fieldSetLen themselves.
		if ((extFieldValue != null) && (extFieldValue.length >= 4)) {
			// cluster args
			ClusterName cluster = ClusterName.valueOf((int) ZCLUtils.bytesAsUnsigned(Arrays.copyOfRange(extFieldValue, 0, 2)));
			// The length is a signed Java byte, so a length byte of 0x80 becomes -128. Then 3 +
			// fieldSetLen is -125, no array length matches, and null is returned.
			byte fieldSetLen = extFieldValue[2];  
		
			// Worked example: Color_Control with length 4 needs 7 bytes, namely the id at 0..1,
			// the length at 2, and values at 3..4 and 5..6.
			if (extFieldValue.length == (3 + fieldSetLen)) {
				result = new ExtensionFieldSetImpl(cluster);
				
				if (cluster.equals(ClusterName.On_Off)) {			
					// A longer declared length is still accepted here; only the byte at index 3 is
					// kept and the rest is ignored.
					lastValue = new ExtensionFieldValue(new byte[] { extFieldValue[3] }, DataType.BOOLEAN);
					result.values.add(lastValue);
					
				} else if (cluster.equals(ClusterName.Level_Control)) {			
					lastValue = new ExtensionFieldValue(new byte[] { extFieldValue[3] }, DataType.UNSIGNED_8BITS);
					result.values.add(lastValue);					
					
				} else if (cluster.equals(ClusterName.Door_Lock)) {			

					lastValue = new ExtensionFieldValue(new byte[] { extFieldValue[3] }, DataType.ENUMERATION_8BITS);
					result.values.add(lastValue);					

				} else if (cluster.equals(ClusterName.Color_Control)) {
					
					// The two 16-bit values occupy indices 3..6, so a smaller length would make
					// copyOfRange pad past the array end.
					if (fieldSetLen < 4) return null;
					// copyOfRange gives each value its own array, detached from extFieldValue.
					lastValue = new ExtensionFieldValue(Arrays.copyOfRange(extFieldValue, 3, 3 + 2), DataType.UNSIGNED_16BITS);
					result.values.add(lastValue);					

					lastValue = new ExtensionFieldValue(Arrays.copyOfRange(extFieldValue, 5, 5 + 2), DataType.UNSIGNED_16BITS);
					result.values.add(lastValue);					
				
				} else if (cluster.equals(ClusterName.Thermostat)) {				
					
					// The layout spans indices 3..7: two 16-bit values, then the enumeration byte
					// at index 7. Length 5 therefore means an 8-byte record.
					if (fieldSetLen < 5) return null;
					lastValue = new ExtensionFieldValue(Arrays.copyOfRange(extFieldValue, 3, 3 + 2), DataType.SIGNED_16BITS);
					result.values.add(lastValue);					

					lastValue = new ExtensionFieldValue(Arrays.copyOfRange(extFieldValue, 5, 5 + 2), DataType.SIGNED_16BITS);
					result.values.add(lastValue);					

					lastValue = new ExtensionFieldValue(new byte[] { extFieldValue[7] }, DataType.ENUMERATION_8BITS);
					result.values.add(lastValue);					
	
				} else if (cluster.equals(ClusterName.Window_Covering)) {			

					// Two separate single bytes are read, at indices 3 and 4.
					if (fieldSetLen < 2) return null;
					lastValue = new ExtensionFieldValue(new byte[] { extFieldValue[3] }, DataType.UNSIGNED_8BITS);
					result.values.add(lastValue);					

					lastValue = new ExtensionFieldValue(new byte[] { extFieldValue[4] }, DataType.UNSIGNED_8BITS);
					result.values.add(lastValue);					

				} else if (cluster.equals(ClusterName.Pilot_Control)) {			

					lastValue = new ExtensionFieldValue(new byte[] { extFieldValue[3] }, DataType.ENUMERATION_8BITS);
					result.values.add(lastValue);					
				}
			}
		}
		
		return result;
	}
	

	@Override
	public byte[] toBytes() {
		byte[] result;

		// The output is the cluster id bytes, one length byte, then each value's bytes in list
		// order.
		byte[] cluster = clusterName.toBytes();

		// The length is the sum of each value type's size, not the actual data array lengths. For
		// Thermostat this is 2 + 2 + 1 = 5.
		int dataLen = 0;
		for (ExtensionFieldValue item : values) {
			dataLen += item.dataType.length();
		}		
		
		// The cast keeps only the low 8 bits of the summed length.
		byte[] argLen = new byte[] { (byte) dataLen };		

		result = ZCLUtils.appendArray(cluster, argLen);

		// write values
		for (ExtensionFieldValue item : values) {
			result = ZCLUtils.appendArray(result, item.toBytes());
		}

		return result;
	}

	@Override
	public void addValueAsBoolean(boolean item) {
		// The type is always BOOLEAN, whatever cluster this set belongs to.
		ExtensionFieldValue newValue = new ExtensionFieldValue(DataType.BOOLEAN);

		newValue.setDataAsBoolean(item);

		values.add(newValue);
	}

	@Override
	public void addValueAsNumber(Number item, DataType dataType) {

		// A null number or type is silently ignored and no value is appended.
		if ((item != null) && (dataType != null)) {
			ExtensionFieldValue newValue = new ExtensionFieldValue(dataType);
	
			newValue.setDataAsNumber(item);
	
			values.add(newValue);
		}

	}

	@Override
	public Object clone()  {
        ExtensionFieldSetImpl item;

        try {
        	// super.clone copies fields shallowly, so the list must be replaced below or both
        	// objects would share it.
        	item = (ExtensionFieldSetImpl)super.clone();
        	
        	// clone instances
	        item.values = new ArrayList<ExtensionFieldValue>();	
        	
    		for (ExtensionFieldValue value : this.values) {
    			item.values.add((ExtensionFieldValue)value.clone());
    		}                	
        	
        } catch (CloneNotSupportedException e) {
            // If cloning is refused, null is returned instead of throwing.
            item = null;
        }
		
		return item;
	}



}
