/*
 * Supplies discovered attributes by creating a new WriteAttributeImpl on each call, so callers get
 * that implementation behind the DiscoveredAttribute interface.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.DiscoveredAttribute;
import com.calvelin.zcl.DiscoveredAttribute.DiscoveredAttributeFactory;

public class DiscoveredAttributeFactoryImpl implements DiscoveredAttributeFactory {
    
    @Override
    public DiscoveredAttribute newDiscoveredAttributeInstance() {

        return new WriteAttributeImpl();
    }
    
}
