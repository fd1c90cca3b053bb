/*
 * Discover-attributes response: a completion flag plus the discovered attributes, each carrying
 * its identifier and data type.
 */
package com.calvelin.zcl;

public interface DiscoverAttributesResponsePayload
{
  public boolean isDiscoveyComplete();

  public void setDiscoveyComplete(boolean complete);

  public DiscoveredAttribute[] getDiscoveredAttributes();

  public void addDiscoveredAttributes(DiscoveredAttribute attr);

}
