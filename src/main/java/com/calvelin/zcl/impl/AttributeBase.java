package com.calvelin.zcl.impl;

import com.calvelin.zcl.DataType;
import com.calvelin.zcl.OrderedArray;
import com.calvelin.zcl.OrderedStructure;
import com.calvelin.zcl.ReadAttribute;
import com.calvelin.zcl.Status;
import com.calvelin.zcl.ZCLUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.Arrays;

/**
 * The base class for all implementations of the read attribute element classes. Provides the methods for
 * reading data values from the byte array.
 */
class AttributeBase implements ReadAttribute {

    /**
     * Until set, the identifier is 0, the type is UNKNOWN, and there is no data or status. Every
     * data getter then falls back to false, null, NaN or zero.
     */
    protected short identifier = (short) 0x0;
    protected DataType dataType = DataType.UNKNOWN;
    protected byte[] data = null;
    protected Status status = null;
    
    /*
     * Not allowed publicly
     */
    protected AttributeBase() {
    }

    
    @Override
    public short getIdentifier() {

        return identifier;
    }


    @Override
    public void setIdentifier(short id) {

        identifier = id;
    }


    @Override
    public void setDataType(DataType dt) {

        dataType = dt;
    }


    @Override
    public DataType getDataType() {

        return dataType;
    }


    @Override
    public byte[] getData() {

        // Returns the stored array itself, not a copy, so a caller writing into it changes this
        // attribute.
        return data;
    }

    
    public Status getStatus() {

        return status;
    }


    /**
     * Sets the operation {@link Status} for this attribute.
     * 
     * @param status
     *            The operation status for this attribute.
     */
    public void setStatus(Status status) {

        this.status = status;
    }


    @Override
    public byte[] toBytes() {

        // Only the two identifier bytes are written. Data, type and status are left out.
        return ZCLUtils.shortAsBytes(identifier);
    }


    @Override
    public boolean getDataAsBoolean() {

        // True only for a single byte equal to 0x01. Any other byte, any other length or any other
        // type gives false.
        if (dataType == DataType.BOOLEAN && data != null && data.length == 0x01) {
            return data[0] == 0x01;
        }
        else
            return false;
    }


    @Override
    public String getDataAsString() {

        // The first byte (two for long strings) is the length prefix and is skipped. The rest of
        // the array is decoded with the platform default charset, whatever the prefix says. A
        // prefix with no content returns null, not an empty string. Example: {0x03, 'a', 'b', 'c'}
        // gives "abc".
        if (dataType == DataType.CHARACTER_STRING && data != null && data.length > 1) {
            return new String(Arrays.copyOfRange(data, 1, data.length));
        }
        else if (dataType == DataType.LONG_CHAR_STRING && data != null && data.length > 2) {
            return new String(Arrays.copyOfRange(data, 2, data.length));
        }
        else
            return null;
    }


    @Override
    public String getDataAsUTF8String() {

        // Prefixes are handled as in getDataAsString, but octet strings are accepted too and the
        // bytes are decoded as UTF-8.
        if ((dataType == DataType.CHARACTER_STRING || dataType == DataType.OCTET_STRING) && data != null
            && data.length > 1) {
            try {
                return new String(Arrays.copyOfRange(data, 1, data.length), "UTF8");
            }
            catch (UnsupportedEncodingException ex) {
                return null;
            }
        }
        else if ((dataType == DataType.LONG_CHAR_STRING || dataType == DataType.LONG_OCTET_STRING) && data != null
                 && data.length > 2) {
            try {
                return new String(Arrays.copyOfRange(data, 2, data.length), "UTF8");
            }
            catch (UnsupportedEncodingException ex) {
                return null;
            }
        }
        else
            return null;
    }


    @Override
    public float getDataAsFloat() {

        // The array must be exactly the type's size. Anything else, or a non-float type, gives
        // NaN.
        if (data != null && data.length == dataType.length()) {
            if (dataType == DataType.SINGLE_PRECISION) {
                // The cast keeps the low 32 bits, which hold the single-precision bit pattern.
                return Float.intBitsToFloat((int) ZCLUtils.bytesAsUnsigned(data));
            }
            else if (dataType == DataType.SEMI_PRECISION) {
                return halfBitsToFloat(ZCLUtils.bytesAsShort(data));
            }
        }
        
        return Float.NaN;
    }


    @Override
    public double getDataAsDouble() {

        // Half and single values are widened from getDataAsFloat. A size mismatch or another type
        // gives NaN.
        if (data != null && data.length == dataType.length()) {
            if (dataType == DataType.DOUBLE_PRECISION) {
                return Double.longBitsToDouble(ZCLUtils.bytesAsUnsigned(data));
            }
            else if (dataType == DataType.SINGLE_PRECISION) {
                return getDataAsFloat();
            }
            else if (dataType == DataType.SEMI_PRECISION) {
                return getDataAsFloat();
            }
        }
        
        return Double.NaN;
    }


    @Override
    public Number getDataAsNumber() {

        // A size mismatch or a non-numeric type falls through to a Long zero, so a real zero
        // cannot be told apart from a failed conversion.
        if (data != null && data.length == dataType.length()) {
            
            switch (dataType) {
                case DATA_8BITS:
                case DATA_16BITS:
                case DATA_24BITS:
                case DATA_32BITS:
                case DATA_40BITS:
                case DATA_48BITS:
                case DATA_56BITS:
                case DATA_64BITS:
                case BOOLEAN:
                case BITMAP_8BITS:
                case BITMAP_16BITS:
                case BITMAP_24BITS:
                case BITMAP_32BITS:
                case BITMAP_40BITS:
                case BITMAP_48BITS:
                case BITMAP_56BITS:
                case BITMAP_64BITS:
                case UNSIGNED_8BITS:
                case UNSIGNED_16BITS:
                case UNSIGNED_24BITS:
                case UNSIGNED_32BITS:
                case UNSIGNED_40BITS:
                case UNSIGNED_48BITS:
                case UNSIGNED_56BITS: 
                case SIGNED_8BITS:
                case SIGNED_16BITS:
                case SIGNED_24BITS:
                case SIGNED_32BITS:
                case SIGNED_40BITS:
                case SIGNED_48BITS:
                case SIGNED_56BITS:
                case SIGNED_64BITS:
                case ENUMERATION_8BITS:
                case ENUMERATION_16BITS:
                case UTC_TIME:
                case CLUSTER_ID:
                case ATTRIBUTE_ID:
                case BACNET_OID:
                    // Integer values other than Unsigned64 are returned as a long. Signed types apply sign extension.
                    return getDataAsLong();
                case UNSIGNED_64BITS:
                    // The only 64 bit value type that is an unsigned integer, Unsigned64, requires conversion
                    // to BigInteger because the top bit would be lost when converted to a signed Java long.
                    byte[] bytes = new byte[data.length];
                    // The bytes are copied in reverse into the big-endian order BigInteger
                    // expects, and signum 1 keeps the value non-negative. Example: eight 0xFF
                    // bytes give 18446744073709551615.
                    int index = bytes.length-1;
                    for (byte b : data) bytes[index--] = b;
                    return new BigInteger(1, bytes);
                case SEMI_PRECISION:
                case SINGLE_PRECISION:
                    // 16-bit and 32-bit floating point values are returned as floats.
                    return getDataAsFloat();
                case DOUBLE_PRECISION:
                    // 64-bit floating point values are returned as doubles.
                    return getDataAsDouble();
                default:
                    // Strings, ordered arrays, structs and the remaining types are not converted to numbers.
                    break;
            }
        }

        return 0L;
    }


    /**
     * Returns 0 when the array size does not match the type.
     */
    private long getDataAsSignedLong() {

        long val = 0;

        if (data != null && data.length == dataType.length()) {
            // Apply sign extension for the number of bytes that the data type is.
            val = ZCLUtils.bytesAsSigned(data);
        }

        return val;
    }


    private long getDataAsUnsignedLong() {

        long val = 0;

        if (data != null && data.length == dataType.length()) {
            val = ZCLUtils.bytesAsUnsigned(data);
            
            // Apply a mask so that the unsigned value does not exceed the number of bytes
            // that the data type is.
            long mask = 0;
            // Builds one 0xFF per byte, so three bytes give 0xFFFFFF. At eight bytes the mask is
            // all ones and keeps every bit.
            for (int i=0; i<data.length; i++) {
                mask = (mask << 8) + 0xFF;
            }
            
            val &= mask;
        }

        return val;
    }


    @Override
    public byte getDataAsByte() {

        // Only 8-bit types that fit a signed byte are read. UNSIGNED_8BITS and all wider types
        // return 0. The cast wraps, so a bitmap byte 0xFF returns -1.
        byte val = 0;

        switch (dataType) {
            case DATA_8BITS:
            case BITMAP_8BITS:
            case SIGNED_8BITS:
            case ENUMERATION_8BITS:
                val = (byte) getDataAsLong();
                break;
            default:
                break;
        }

        return val;
    }


    @Override
    public short getDataAsShort() {

        // Unlisted types, including UNSIGNED_16BITS, return 0. Listed 16-bit types such as bitmaps
        // and cluster IDs wrap, so 0xFFFF returns -1.
        short val = 0;

        switch (dataType) {
            case DATA_8BITS:
            case DATA_16BITS:
            case BOOLEAN:
            case BITMAP_8BITS:
            case BITMAP_16BITS:
            case UNSIGNED_8BITS:
            case SIGNED_8BITS:
            case SIGNED_16BITS:
            case ENUMERATION_8BITS:
            case ENUMERATION_16BITS:
            case CLUSTER_ID:
            case ATTRIBUTE_ID:
                val = (short) getDataAsLong();
                break;
            default:
                break;
        }

        return val;
    }


    @Override
    public int getDataAsInteger() {

        // Unlisted types, including UNSIGNED_32BITS and everything wider, return 0. 32-bit data
        // and bitmaps above 0x7FFFFFFF come back negative.
        int val = 0;

        switch (dataType) {
            case DATA_8BITS:
            case DATA_16BITS:
            case DATA_24BITS:
            case DATA_32BITS:
            case BOOLEAN:
            case BITMAP_8BITS:
            case BITMAP_16BITS:
            case BITMAP_24BITS:
            case BITMAP_32BITS:
            case UNSIGNED_8BITS:
            case UNSIGNED_16BITS:
            case UNSIGNED_24BITS:
            case SIGNED_8BITS:
            case SIGNED_16BITS:
            case SIGNED_24BITS:
            case SIGNED_32BITS:
            case ENUMERATION_8BITS:
            case ENUMERATION_16BITS:
            case CLUSTER_ID:
            case ATTRIBUTE_ID:
            case BACNET_OID:
                val = (int) getDataAsLong();
                break;
            default:
                break;
        }

        return val;
    }


    @Override
    public long getDataAsLong() {

        long val = 0;

        // Every integer type except the signed ones is zero-extended. UNSIGNED_64BITS, floats,
        // strings and unknown types return 0. A 64-bit data or bitmap value with its top bit set
        // comes back negative.
        switch (dataType) {
            case DATA_8BITS:
            case DATA_16BITS:
            case DATA_24BITS:
            case DATA_32BITS:
            case DATA_40BITS:
            case DATA_48BITS:
            case DATA_56BITS:
            case DATA_64BITS:
                val = getDataAsUnsignedLong();
                break;

            case BOOLEAN:
            case UNSIGNED_8BITS:
            case UNSIGNED_16BITS:
            case UNSIGNED_24BITS:
            case UNSIGNED_32BITS:
            case UNSIGNED_40BITS:
            case UNSIGNED_48BITS:
            case UNSIGNED_56BITS:
                val = getDataAsUnsignedLong();
                break;

            case BITMAP_8BITS:
            case BITMAP_16BITS:
            case BITMAP_24BITS:
            case BITMAP_32BITS:
            case BITMAP_40BITS:
            case BITMAP_48BITS:
            case BITMAP_56BITS:
            case BITMAP_64BITS:
                val = getDataAsUnsignedLong();
                break;

            case SIGNED_8BITS:
            case SIGNED_16BITS:
            case SIGNED_24BITS:
            case SIGNED_32BITS:
            case SIGNED_40BITS:
            case SIGNED_48BITS:
            case SIGNED_56BITS:
            case SIGNED_64BITS:
                // Signed types are sign extended.
                val = getDataAsSignedLong();
                break;

            case ENUMERATION_8BITS:
            case ENUMERATION_16BITS:
                val = getDataAsUnsignedLong();
                break;

            case UTC_TIME:
            case CLUSTER_ID:
            case ATTRIBUTE_ID:
            case BACNET_OID:
                val = getDataAsUnsignedLong();
                break;
                
            default:
                break;
        }

        return val;
    }


    @Override
    public OrderedArray getDataAsArray() {
        
        // Always returns a new instance. It stays empty when the data is null or the type is not
        // an ordered array.
        OrderedArray array = OrderedArray.factory.newInstance();
        
        if (data != null && dataType == DataType.ARRAY_ORDERED) {
            readArrayElements(data, 0, array);
        }
        
        return array;
    }
    
    @Override
    public OrderedStructure getDataAsStructure() {
        
        // Always returns a new instance. It stays empty when the data is null or the type is not
        // an ordered structure.
        OrderedStructure struct = OrderedStructure.factory.newInstance();
        
        if (data != null && dataType == DataType.STRUCTURE_ORDERED) {
            readStructureElements(data, 0, struct);
        }
        
        return struct;
    }


    /**
     * @return The number of bytes from the start of the byte array that were processed (number of bytes that are this
     *         array's elements).
     */
    private int readArrayElements(byte[] bytes, int dataStart, OrderedArray array) {

        // Layout: one element-type byte, a two-byte element count, then the elements back to back.
        int offset = dataStart;
        
        // With fewer than three bytes, the remainder counts as consumed so an enclosing reader
        // moves past it. For example, two bytes left returns 2.
        if (bytes.length - offset < 3) {
            // Not enough bytes for the element type and element count
            return Math.max(0, bytes.length - dataStart);
        }
        
        DataType elemDataType = DataType.fromByte(bytes[offset++]);
        array.setDataType(elemDataType);
        
        // A count of 0xFFFF reads no elements, so only the three header bytes are consumed.
        int numElems = (int)ZCLUtils.bytesAsUnsigned(new byte[] { bytes[offset++], bytes[offset++] });

        if (numElems != 0xFFFF) { // 0xFFFF marks an invalid array
            for (int i = 0; i < numElems; i++) {
                int bytesUsed = 0;
                if (elemDataType == DataType.ARRAY_ORDERED || elemDataType == DataType.SET_COLLECTION
                    || elemDataType == DataType.BAG_COLLECTION) {
                    // Ordered arrays and collections contain elements of the same type that are ordered arrays or 
                    // collections but these are processed the same.
                    OrderedArray nestedArray = OrderedArray.factory.newInstance();
                    // The nested reader returns how many bytes it used, which moves the offset
                    // past the whole nested array.
                    bytesUsed = readArrayElements(bytes, offset, nestedArray);
                    array.addElemAsArray(nestedArray);
                }
                else if (elemDataType == DataType.STRUCTURE_ORDERED) {
                    OrderedStructure struct = OrderedStructure.factory.newInstance();
                    bytesUsed = readStructureElements(bytes, offset, struct);
                    array.addElemAsStructure(struct);
                }
                else {
                    // All remaining data types are strings or fixed-size data.
                    int dataLen = 0;
                    
                    if (elemDataType.isString()) {
                        // Reading stops when no length byte is left, and elements already added
                        // are kept.
                        if (offset >= bytes.length) {
                            break;
                        }
                        dataLen = (int)ZCLUtils.bytesAsUnsigned(new byte[] { bytes[offset] });
                        if (dataLen == 255) {
                            // Invalid octet string, just use the length byte
                            bytesUsed = 1;
                        }
                        else {
                            // Length byte plus the octets in the string
                            bytesUsed = 1+dataLen;
                        }
                    }
                    else if (elemDataType.isLongString()) {
                        // Reading stops when fewer than two length bytes are left.
                        if (offset + 1 >= bytes.length) {
                            break;
                        }
                        dataLen = (int)ZCLUtils.bytesAsUnsigned(new byte[] { bytes[offset], bytes[offset+1] });
                        if (dataLen == 65535) {
                            // Invalid octet string, just use the length bytes
                            bytesUsed = 2;
                        }
                        else {
                            // Length bytes plus the octets in the string
                            bytesUsed = 2+dataLen;
                        }
                    }
                    else {
                        // This should be set to the size in bytes of this data type.
                        bytesUsed = elemDataType.length();
                    }
                    
                    // Clamps the size to the bytes remaining, so a prefix claiming more than is
                    // left gives a shorter element. For example, a length byte of 10 with 4 bytes
                    // left gives 4. String elements keep their length prefix.
                    bytesUsed = Math.max(0, Math.min(bytesUsed, bytes.length - offset));
                    
                    // Copy the data from the byte array and pass it to the array
                    byte[] elemData = Arrays.copyOfRange(bytes, offset, offset+bytesUsed);
                    array.addElement(elemData);
                }
                
                // Move to next element (or to the end of the array if no more to process)
                offset += bytesUsed;
            }
        }

        // The count includes the three header bytes.
        return (offset-dataStart);
    }

    /**
     * @return The number of bytes from the start of the byte array that were processed (number of bytes that are this
     *         structure's elements).
     */
    private int readStructureElements(byte[] bytes, int dataStart, OrderedStructure struct) {

        // Layout: a two-byte element count, then each element as its own type byte followed by its
        // value.
        int offset = dataStart;
        
        // Fewer than two bytes all count as consumed, as in readArrayElements.
        if (bytes.length - offset < 2) {
            // Not enough bytes for the element count
            return Math.max(0, bytes.length - dataStart);
        }
        
        int numElems = (int)ZCLUtils.bytesAsUnsigned(new byte[] { bytes[offset++], bytes[offset++] });
        
        if (numElems != 0xFFFF) { // 0xFFFF marks an invalid structure
            for (int i = 0; i < numElems; i++) {
                int bytesUsed = 0;
                
                // Stops when no type byte is left for the next element.
                if (offset >= bytes.length) {
                    break;
                }
                
                // Unlike array elements, each structure element carries its own type byte. It is
                // consumed before the value and counted in the return value.
                DataType elemDataType = DataType.fromByte(bytes[offset++]);

                if (elemDataType == DataType.ARRAY_ORDERED || elemDataType == DataType.SET_COLLECTION
                    || elemDataType == DataType.BAG_COLLECTION) {
                    // Ordered arrays and collections contain elements of the same type that are ordered arrays or 
                    // collections but these are processed the same.
                    OrderedArray nestedArray = OrderedArray.factory.newInstance();
                    bytesUsed = readArrayElements(bytes, offset, nestedArray);                              
                    struct.addElemAsArray(nestedArray);
                }
                else if (elemDataType == DataType.STRUCTURE_ORDERED) {
                    OrderedStructure nestedStruct = OrderedStructure.factory.newInstance();
                    bytesUsed = readStructureElements(bytes, offset, nestedStruct);
                    struct.addElemAsStructure(nestedStruct);
                }
                else {
                    // All remaining data types are strings or fixed-size data.
                    int dataLen = 0;
                    
                    if (elemDataType.isString()) {
                        if (offset >= bytes.length) {
                            break;
                        }
                        dataLen = (int)ZCLUtils.bytesAsUnsigned(new byte[] { bytes[offset] });
                        if (dataLen == 255) {
                            // Invalid octet string, just use the length byte
                            bytesUsed = 1;
                        }
                        else {
                            // Length byte plus the octets in the string
                            bytesUsed = 1+dataLen;
                        }
                    }
                    else if (elemDataType.isLongString()) {
                        if (offset + 1 >= bytes.length) {
                            break;
                        }
                        dataLen = (int)ZCLUtils.bytesAsUnsigned(new byte[] { bytes[offset], bytes[offset+1] });
                        if (dataLen == 65535) {
                            // Invalid octet string, just use the length bytes
                            bytesUsed = 2;
                        }
                        else {
                            // Length bytes plus the octets in the string
                            bytesUsed = 2+dataLen;
                        }
                    }
                    else {
                        // This should be set to the size in bytes of this data type.
                        bytesUsed = elemDataType.length();
                    }
                    
                    // Clamped to the remaining bytes as in readArrayElements.
                    bytesUsed = Math.max(0, Math.min(bytesUsed, bytes.length - offset));
                    
                    // Copy the data from the byte array and pass it to the structure
                    byte[] elemData = Arrays.copyOfRange(bytes, offset, offset+bytesUsed);
                    struct.addElement(elemDataType, elemData);
                }
                
                offset += bytesUsed;
            }
        }

        return (offset-dataStart);
    }
    
    
    
    /*
     * HELPER METHODS FOR PACKING FLOATING POINT DATA TYPES 
     */

    protected static int floatToHalfBits(float value) {

        // If it's NaN, just return the NaN value we use (+NaN)
        if (Float.floatToIntBits(value) == Float.floatToIntBits(Float.NaN)) {
            // floatToIntBits collapses every NaN to one pattern, so any NaN input lands here.
            return 0x7F00; // NaN
        }
        else if (Float.floatToIntBits(value) == Float.floatToIntBits(Float.POSITIVE_INFINITY)) {
            return 0x7C00; // +INF
        }
        else if (Float.floatToIntBits(value) == Float.floatToIntBits(Float.NEGATIVE_INFINITY)) {
            return 0xFC00; // -INF
        } 
        else if (value == 0) {
            // Negative zero also compares equal to 0, so its sign is dropped.
            return 0x0000; // Zero positive or negative
        }
        
        // If it's out of range, we return the correct +INF or -INF value
        if (value > 65504) return 0x7C00;
        else if (value < -65504) return 0xFC00;

        // If we get down here, we can really begin...
        
        int bits = 16; // Number of bits in the generated float
        // The result is a half-precision value (1 sign, 5 exponent and 10 mantissa bits) in the
        // low 16 bits of an int.
        int expBits = 5; // Number of bits for the index part
        int sigBits = bits - expBits - 1; // Number of bits for the mantissa

        // 15 for a 5-bit exponent.
        int bias = (1 << (expBits - 1)) - 1;

        // Eleven slots: the implied leading 1 plus the 10 stored mantissa bits.
        int[] storage = new int[sigBits + 1]; // We need to hold all the bits

        int signIEEE = value >= 0 ? 0 : 1;

        // Calculate the exponent
        double valAbs = Math.abs(value);

        // Log base 2
        double log2 = Math.log(valAbs) / Math.log(2);
        // The cast truncates toward zero, so the next step lowers it for values below 1 to give
        // floor(log2). Example: 0.75 has log2 -0.415, which truncates to 0 and then becomes -1.
        int exponent = (int)log2;

        // If it's going to round use the next exponent value so everything results in
        // staying less than the value shown.
        if (exponent > log2) exponent--;

        // Below 2^-14 the value is subnormal: the exponent bits stay 0 and the mantissa counts
        // steps of 2^-24 with no implied 1, so 2^-24 gives 0x0001.
        if (exponent < 1 - bias) {
            return (signIEEE << (bits - 1)) + (int) (valAbs / Math.pow(2, 1 - bias - sigBits));
        }

        // Determine the mantissa 
        double mant = valAbs / Math.pow(2, exponent);

        // Greedy binary expansion of the mantissa, which lies in [1, 2). Whatever remains below
        // the last bit is dropped, not rounded.
        for (int i = 0; i < storage.length; i++) {
            storage[i] = mant >= Math.pow(2, -1 * i) ? 1 : 0;
            mant = mant - (storage[i] * Math.pow(2, -1 * i));
        }

        // ASSEMBLE THE NEW VALUE
        // Shifting in all the bits to build the float in the desired size
        // Set the sign bit
        int shift = bits - 1;
        int val16 = signIEEE << shift;

        // Now add the exponent bits
        shift = bits - expBits - 1;
        
        int exponentBits =  (exponent + bias) << shift;
        val16 += exponentBits;

        // Finally build the mantissa
        int mantissaBits = 0;

        // Starts at 1 because the leading 1 is implied and not stored.
        for (int i = 1; i < storage.length; i++) {
            mantissaBits += (int)(storage[i] * Math.pow(2, storage.length - 1 - i));
        }
        
        // Example: 1.5 gives exponent (0 + 15) << 10 = 0x3C00 and mantissa 0x200, for a result of
        // 0x3E00.
        val16 += mantissaBits;

        return val16;
    }


    protected static float halfBitsToFloat(short val) {

        //        Sign   Index   Mantissa
        // 16-bit  1 sig  5 exp      10 sig

        int bits = 16;
        int indexLen = 5;
        int mantLen = bits - indexLen - 1;

        // Subtraction binds tighter than the shift, so this is (1 << 4) - 1 = 15.
        int bias = (1 << indexLen - 1) - 1;
        int sign = 0;

        // Determine the sign from the high bit
        int signBit = 1;
        signBit <<= bits - 1;

        // +1 when the high bit is clear.
        sign = (val & signBit) == 0 ? 1 : -1;

        // Calculate the index and mantissa
        int index = val >> mantLen & 0x1F;
        int mantissa = val & 0x3FF;

        // Check if this is a special number (zero, denorm, inf, or NaN)
        if (index == 0) {
            // Zero or denorm
            if (mantissa == 0) {
                return sign > 0 ? 0.0F : -0.0F;
            }
            // Subnormal: no implied 1 and a fixed scale of 2^-14.
            return (float)(sign * (0.0F + mantissa / 1024.0F) * Math.pow(2, -14));
        } 
        else if (index == 31) {
            // Inf or NaN
            if (mantissa == 0) {
                return sign > 0 ? Float.POSITIVE_INFINITY : Float.NEGATIVE_INFINITY;
            }
            // Any non-zero mantissa with the all-ones exponent is NaN, and its payload is dropped.
            return Float.NaN;
        }
        
        // Example: 0x3E00 has index 15 and mantissa 512, giving 1.5 * 2^0 = 1.5.
        return (float)(sign * (1.0F + mantissa / 1024.0F) * Math.pow(2, index - bias));
    }

}
