/*
 * Matches a node to an IEEE address by equality with the node's own address, except that the null
 * IEEE address constant matches no node at all, so a lookup for it never finds a node that holds
 * it.
 */
package com.calvelin.zigbeeconnector.impl;

import com.calvelin.data.Matcher;
import com.calvelin.zigbee.IEEEAddress;
import com.calvelin.zigbee.Node;

/**
 * Resource class to handle IEEE address matches.
 */
class IeeeAddressMatcher implements Matcher<IEEEAddress, Node> {

    /**
     * Zigbee connector.
     */
    final ZigbeeConnectorImpl connector;

    IeeeAddressMatcher(ZigbeeConnectorImpl zigbeeConnectorImpl) {
        super();
        this.connector = zigbeeConnectorImpl;
    }

    /** {@inheritDoc} */
    @Override public boolean matches(IEEEAddress source, Node target) {
        if (source.equals(IEEEAddress.NULL_IEEE_ADDR)) {
            return false;
        }

        if (source.equals(target.getIEEEAddress())) {
            return true;
        }

        return false;
    }

}
