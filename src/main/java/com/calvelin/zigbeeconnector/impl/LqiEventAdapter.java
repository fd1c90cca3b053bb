/*
 * Forwards link-quality values from data-store notifications to a ZigbeeConnectorLQIEvents target.
 * Creation and update both call notifyLQIChanged with the field as the reported key and the object
 * cast to Integer, while deletion is not overridden here.
 */
package com.calvelin.zigbeeconnector.impl;

import com.calvelin.data.Identifiable;
import com.calvelin.data.NoOpDataObserver;
import com.calvelin.zigbeeconnector.ZigbeeConnectorLQIEvents;

/**
 * Publish LQI events to zigbee connector.
 */
public class LqiEventAdapter extends NoOpDataObserver {

    /**
     * LQI event target.
     */
    protected final ZigbeeConnectorLQIEvents events;

    /**
     * Create a new adapter.
     */
    public LqiEventAdapter(final ZigbeeConnectorLQIEvents events) {
        super();
        this.events = events;
    }

    /**
     * {@inheritDoc}
     */
    @Override public void notifyCreatedData(int field, Object object, Identifiable master) {
        // An object that is not an Integer throws ClassCastException here, before any event is
        // sent.
        lqiCreated(field, (Integer) object, master);
    }

    /**
     * {@inheritDoc}
     */
    @Override public void notifyUpdatedData(int field, Object object, Identifiable master) {
        lqiUpdated(field, (Integer) object, master);
    }

    /**
     * Creation and update send the same event, so a listener cannot tell a first value from a
     * change.
     */
    public void lqiCreated(final int reported, final Integer incomingLQIQuality, final Identifiable master) {
        events.notifyLQIChanged(reported, incomingLQIQuality);
    }

    public void lqiUpdated(final int reported, final Integer incomingLQIQuality, final Identifiable master) {
        events.notifyLQIChanged(reported, incomingLQIQuality);
    }

}
