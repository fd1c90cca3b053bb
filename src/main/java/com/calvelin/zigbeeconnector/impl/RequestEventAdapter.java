package com.calvelin.zigbeeconnector.impl;

import com.calvelin.data.Identifiable;
import com.calvelin.data.NoOpDataObserver;
import com.calvelin.zigbeeconnector.ZigbeeConnectorRequests;

/**
 * Adapter class to handle dispatching of request events.
 */
public class RequestEventAdapter extends NoOpDataObserver {

    /**
     * Underlying zigbee connector requests dispatcher.
     */
    protected final ZigbeeConnectorRequests requests;

    /**
     * Create a new request handler.
     *
     * @param requests The target for dispatched request data.
     */
    public RequestEventAdapter(final ZigbeeConnectorRequests requests) {
        super();
        this.requests = requests;
    }

    /**
     * {@inheritDoc}
     */
    @Override public void notifyUpdatedData(int field, Object object, Identifiable master) {
        // object must be a ZclMessage, or the cast throws.
        dispatchRequest(field, (ZclMessage) object, master);
    }

    /**
     * Dispatch a received request.
     *
     * @param field The key index which changed.
     * @param incoming The incoming ZCL message constituting a dispatch action.
     */
    public void dispatchRequest(final int field, final ZclMessage incoming, final Identifiable master) {
        try {
            // Only address, endpoint, cluster and the raw frame are forwarded; the transaction
            // sequence number and command id stay in the message. Listener exceptions are printed
            // and not rethrown.
            requests.notifyReceivedRequest(incoming.nwkAddress, incoming.endpoint, incoming.clusterId, incoming.frame);
        } catch (Exception e) {
            System.err.println("notifyReceivedRequest: "+e.toString());
        }
    }

}
