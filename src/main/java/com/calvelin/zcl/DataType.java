/*
 * Maps each wire data type code to its byte value and a fixed description: byte length, whether it
 * holds a number, whether it is analog and whether it is signed. fromByte turns a received type
 * byte back into a constant. The is... and length() queries let callers decide how to parse or
 * encode a value of that type.
 */
package com.calvelin.zcl;

public enum DataType implements Enumeration8Bits
{
  /**
   * Length 0 marks types with no fixed size here: this one, the strings, arrays, structures, sets,
   * bags and UNKNOWN.
   */
  NO_DATA_TYPE(0, 0, false, false),

  DATA_8BITS(8, 1, true, false),
  DATA_16BITS(9, 2, true, false),
  DATA_24BITS(10, 3, true, false),
  DATA_32BITS(11, 4, true, false),
  DATA_40BITS(12, 5, true, false),
  DATA_48BITS(13, 6, true, false),
  DATA_56BITS(14, 7, true, false),
  DATA_64BITS(15, 8, true, false),

  BOOLEAN(16, 1, false, false),

  //bitmap
  BITMAP_8BITS(24, 1, true, false),
  BITMAP_16BITS(25, 2, true, false),
  BITMAP_24BITS(26, 3, true, false),
  BITMAP_32BITS(27, 4, true, false),
  BITMAP_40BITS(28, 5, true, false),
  BITMAP_48BITS(29, 6, true, false),
  BITMAP_56BITS(30, 7, true, false),
  BITMAP_64BITS(31, 8, true, false),

  //unsigned
  UNSIGNED_8BITS(32, 1, true, true),
  UNSIGNED_16BITS(33, 2, true, true),
  UNSIGNED_24BITS(34, 3, true, true),
  UNSIGNED_32BITS(35, 4, true, true),
  UNSIGNED_40BITS(36, 5, true, true),
  UNSIGNED_48BITS(37, 6, true, true),
  UNSIGNED_56BITS(38, 7, true, true),
  UNSIGNED_64BITS(39, 8, true, true),

  //signed
  SIGNED_8BITS(40, 1, true, true, true),
  SIGNED_16BITS(41, 2, true, true, true),
  SIGNED_24BITS(42, 3, true, true, true),
  SIGNED_32BITS(43, 4, true, true, true),
  SIGNED_40BITS(44, 5, true, true, true),
  SIGNED_48BITS(45, 6, true, true, true),
  SIGNED_56BITS(46, 7, true, true, true),
  SIGNED_64BITS(47, 8, true, true, true),

  ENUMERATION_8BITS(48, 1, true, false),
  ENUMERATION_16BITS(49, 2, true, false),

  //floating
  SEMI_PRECISION(56, 2, false, true),
  SINGLE_PRECISION(57, 4, false, true),
  DOUBLE_PRECISION(58, 8, false, true),

  // string
  OCTET_STRING(65, 0, false, false),
  CHARACTER_STRING(66, 0, false, false),
  LONG_OCTET_STRING(67, 0, false, false),
  LONG_CHAR_STRING(68, 0, false, false),

  //Array
  ARRAY_ORDERED(72, 0, false, false),

  // Structured
  STRUCTURE_ORDERED(76, 0, false, false),

  // Set
  SET_COLLECTION(80, 0, false, false),

  // Bag
  BAG_COLLECTION(81, 0, false, false),

  // Time
  TIME_OF_DAY(0xE0, 4, false, true),
  DATE_OF_DAY(0xE1, 4, false, true),
  UTC_TIME(0xe2, 4, true, true),

  // Id type
  CLUSTER_ID(0xe8, 2, true, false),
  ATTRIBUTE_ID(0xe9, 2, true, false),
  BACNET_OID(0xea, 4, true, false),

  IEEE_ADDRESS(0xf0, 8, false, false),

  // Security
  SECURITY_KEY_128BITS(0xf1, 16, false, false),

  // unknown
  UNKNOWN(0xff, 0, false, false);

  /**
   * Codes above 0x7F, such as 0xE0, become negative after the byte cast. This works because
   * fromByte also compares bytes: fromByte((byte) 0xE0) returns TIME_OF_DAY.
   */
  private final byte value;
  private final int length;
  private final boolean number;
  private final boolean analog;
  private final boolean signed;

  /**
   * Four-argument form that forwards with signed set to false, so only the SIGNED_ constants,
   * which use the five-argument form, report isSigned true.
   */
  DataType(int value, int length, boolean number, boolean analog)
  {
    this(value, length, number, analog, false);
  }

  DataType(int value, int length, boolean number, boolean analog, boolean signed)
  {
    this.value = (byte) value;
    this.length = length;
    this.number = number;
    this.analog = analog;
    this.signed = signed;
  }

  /**
   * Linear scan in declaration order; an unmatched byte and 0xFF itself both give UNKNOWN.
   */
  static public DataType fromByte(byte value)
  {
    for(DataType b : DataType.values())
    {
      if(b.value == value)
      {
        return b;
      }
    }
    return UNKNOWN;
  }

  @Override
  public byte toByte()
  {
    return value;
  }

  public boolean isBoolean()
  {
    return (this == BOOLEAN);
  }

  public boolean isNumber()
  {
    return this.number;
  }

  /**
   * Covers only the short string types; isLongString answers for LONG_CHAR_STRING and
   * LONG_OCTET_STRING instead.
   */
  public boolean isString()
  {
    return (this == CHARACTER_STRING || this == OCTET_STRING);
  }

  public boolean isLongString()
  {
    return (this == LONG_CHAR_STRING || this == LONG_OCTET_STRING);
  }

  public boolean isAnalog()
  {
    return analog;
  }

  /**
   * Exact complement of isAnalog, so BOOLEAN, the bitmaps, the enumerations and the strings all
   * count as discrete.
   */
  public boolean isDiscret()
  {
    return !analog;
  }

  public boolean isSigned()
  {
    return signed;
  }

  public int length()
  {
    return length;
  }
}
