/*
 * Discover-attributes request parameters: the attribute id to start from and the maximum number of
 * identifiers to return.
 */
package com.calvelin.zcl;

public interface DiscoverAttributesPayload
{
  public short getStartAttributeId();

  public int getMaxAttrIdentifiers();

  public void setStartAttributeId(short id);

  public void setMaxAttrIdentifiers(int max);
}
