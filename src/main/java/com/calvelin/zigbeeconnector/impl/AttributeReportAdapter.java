package com.calvelin.zigbeeconnector.impl;

import com.calvelin.data.Identifiable;
import com.calvelin.data.NoOpDataObserver;
import com.calvelin.zigbeeconnector.ZigbeeConnectorEvents;

/**
 * Adapter class to handle dispatching of report attribute events.
 */
public class AttributeReportAdapter extends NoOpDataObserver {

    /**
     * Target of dispatched zigbee connector events.
     */
    protected final ZigbeeConnectorEvents events;

    /**
     * Create a new attribute reporting handler.
     *
     * @param events The target for dispatched events.
     */
    public AttributeReportAdapter(final ZigbeeConnectorEvents events) {
        super();
        this.events = events;
    }

    /**
     * {@inheritDoc}
     */
    @Override public void notifyUpdatedData(int field, Object object, Identifiable master) {
        // object must be a ZclMessage, or the cast throws.
        dispatchReport(field, (ZclMessage) object, master);
    }

    /**
     * Dispatch a report attribute or cluster specific command event.
     *
     * @param field The key index which changed.
     * @param incoming The incoming ZCL message constituting a dispatch action.
     */
    public void dispatchReport(final int field, final ZclMessage incoming, final Identifiable master) {
        try {
            // isReport is true only after setReportAttributes. Anything else is dispatched as a
            // cluster-specific command together with its command id.
            if (incoming.isReport()) {
                events.notifyReportAttribute(incoming.nwkAddress, incoming.endpoint, incoming.clusterId, incoming.transactionSequenceNumber,
                        incoming.getReportAttributes());
            } else {
                events.notifyClusterSpecificCommand(incoming.nwkAddress, incoming.endpoint, incoming.clusterId, incoming.transactionSequenceNumber,
                        incoming.commandId, incoming.getClusterSpecAttributes());
            }
        } catch (Exception e) {
            // Listener exceptions are printed, tagged with the event kind, and not rethrown, so
            // that notification is dropped.
            if (incoming.isReport()) {
                System.err.println("notifyReportAttribute: "+e.toString());
            } else {
                System.err.println("notifyClusterSpecificCommand: "+e.toString());
            }
        }
    }

}
