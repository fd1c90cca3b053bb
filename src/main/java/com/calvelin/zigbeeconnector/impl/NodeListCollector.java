/*
 * Appends each Node passed to read onto the caller's list in call order. The index is ignored and
 * duplicates are kept.
 */
package com.calvelin.zigbeeconnector.impl;

import com.calvelin.data.DataReader;
import com.calvelin.zigbee.Node;

import java.util.List;

class NodeListCollector implements DataReader<Node> {
    private final List<Node> nodes;
    final ZigbeeConnectorImpl connector;

    NodeListCollector(ZigbeeConnectorImpl connector, List<Node> nodes) {
        this.connector = connector;
        this.nodes = nodes;
    }

    @Override
    public void read(int index, Node node) {
        this.nodes.add(node);
    }
}
