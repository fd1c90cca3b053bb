/*
 * Orders Link objects by child network address for sorting, with the largest address first.
 */
package com.calvelin.zigbeeconnector.impl;

import com.calvelin.zigbee.Link;

import java.util.Comparator;

class LinkChildAddrComparator implements Comparator<Link> {
    final ZigbeeConnectorImpl connector;

    LinkChildAddrComparator(ZigbeeConnectorImpl connector) {
        this.connector = connector;
    }

    // descending order of child network address
    public int compareChildNwkAddr(Link first, Link second) {
        // For child addresses 0x0010 (first) and 0x0020 (second), this returns 0x0010, which is
        // positive, so first sorts after second.
        return second.getChildNwkAddr() - first.getChildNwkAddr();
    }

    @Override
    public int compare(Link first, Link second) {
        return this.compareChildNwkAddr(first, second);
    }
}
