/*
 * Implemented by enums whose constants encode as a byte array, such as ClusterName and Device.
 */
package com.calvelin.zcl;

public interface Enumeration16Bits
{
  public byte[] toBytes();

}
