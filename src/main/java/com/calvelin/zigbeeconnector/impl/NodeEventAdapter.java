/*
 * Turns data-store notifications about nodes into ZigbeeConnectorNodeEvents calls. Each of the
 * three notify methods casts the object to Node and hands it to a matching handler, which converts
 * the node's reason with Reason.valueOf and forwards node and reason. It implements DataObserver
 * directly, so creation, update and deletion are all handled here.
 */
package com.calvelin.zigbeeconnector.impl;

import com.calvelin.data.DataObserver;
import com.calvelin.data.Identifiable;
import com.calvelin.zigbee.Node;
import com.calvelin.zigbeeconnector.Reason;
import com.calvelin.zigbeeconnector.ZigbeeConnectorNodeEvents;

/**
 * Publish node events to zigbee connector.
 */
public class NodeEventAdapter implements DataObserver {

    /**
     * Node event target.
     */
    protected final ZigbeeConnectorNodeEvents events;

    /**
     * Create a new adapter.
     *
     * @param events The target for dispatched node events.
     */
    public NodeEventAdapter(final ZigbeeConnectorNodeEvents events) {
        super();
        this.events = events;
    }

    /**
     * {@inheritDoc}
     */
    @Override public void notifyCreatedData(int field, Object object, Identifiable master) {
        // A non-Node object throws ClassCastException here, outside the handler's try. A null node
        // passes the cast but fails on getReason inside the try, so that failure is only printed.
        nodeCreated(field, (Node) object, master);
    }

    /**
     * {@inheritDoc}
     */
    @Override public void notifyUpdatedData(int field, Object object, Identifiable master) {
        nodeUpdated(field, (Node) object, master);
    }

    /**
     * {@inheritDoc}
     */
    @Override public void notifyDeletedData(int field, Object object, Identifiable master) {
        nodeDeleted(field, (Node) object, master);
    }

    public void nodeCreated(final int reported, final Node incoming, final Identifiable master) {
        try {
            // A failure while converting the reason or inside the listener is caught and printed
            // to standard error, so it does not reach the code reporting the change, and that
            // event is not delivered.
            events.notifyNodeCreated(incoming, Reason.valueOf(incoming.getReason()));
        } catch (Exception e) {
            System.err.println("notifyNodeCreated:" + e.toString());
        }
    }


    public void nodeUpdated(final int reported, final Node incoming, final Identifiable master) {
        try {
            events.notifyNodeUpdated(incoming, Reason.valueOf(incoming.getReason()));
        } catch (Exception e) {
            System.err.println("notifyNodeUpdated:" + e.toString());
        }
    }

    public void nodeDeleted(final int reported, final Node incoming, final Identifiable master) {
        try {
            events.notifyNodeDeleted(incoming, Reason.valueOf(incoming.getReason()));
        } catch (Exception e) {
            System.err.println("notifyNodeDeleted:" + e.toString());
        }
    }

}
