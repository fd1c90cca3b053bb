/*
 * Implemented by enums whose constants encode as a single byte, such as CmdId, DataType and
 * Direction.
 */
package com.calvelin.zcl;

public interface Enumeration8Bits
{
  public byte toByte();
}
