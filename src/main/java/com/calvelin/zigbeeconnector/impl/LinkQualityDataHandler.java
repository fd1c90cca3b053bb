package com.calvelin.zigbeeconnector.impl;

import com.calvelin.data.DataProcessor;
import com.calvelin.data.Identifiable;
import com.calvelin.data.Sentinels;
import com.calvelin.zigbee.Node;

/**
 * Handler class for processing LinkQuality additions and updates.
 */
public class LinkQualityDataHandler implements DataProcessor  {

    /**
     * Receives onLqiUpdate only when a node's link quality actually changes.
     */
    private final EventDispatcher dispatcher;

    /**
     * Create a new link quality handler.
     *
     * @param dispatcher The dispatcher notified of link quality changes.
     */
    public LinkQualityDataHandler(final EventDispatcher dispatcher) {
        super();
        this.dispatcher = dispatcher;
    }

    /**
     * {@inheritDoc}
     */
    @Override public Object processCreatedData(int key, Object object, Object current, Identifiable master) {
        // Ignore node creations
         return onNodeCreated(key, object, (Node) current, master);
    }

    /**
     * Process updates to objects.
     *
     * @param key The index to consider for update.
     * @param object The new link quality value.
     * @param current The object (i.e., Node) associated with the lookup.
     * @param master The master object providing the basis for the update.
     */
    @Override public Object processUpdatedData(int key, Object object, Object current, Identifiable master) {
       // current must be a Node or null; any other type throws ClassCastException here.
       return onLinkQualityUpdated(key, object, (Node) current, master);
    }

    /**
     * {@inheritDoc}
     */
    @Override public Object processDeletedData(int key, Object object, Object current, Identifiable master) {
         // Ignore deletions
         return onNodeDeleted(key, object, (Node) current, master);
    }

    /**
     * Handle an update to link quality.
     *
     * @param key The index being updated.
     * @param object The new link quality LQI.
     * @param node The Node being updated.
     * @param master The master object providing the basis for the update.
     * @return Sentinel IGNORE.
     */
    public Object onLinkQualityUpdated(int key, Object object, Node node, Identifiable master) {
        // A null node is ignored.
        if (node != null) {
            // object must be a non-null Integer, since unboxing null throws NullPointerException.
            int incomingLQI = (Integer) object;
            // Equal values are skipped, so a repeated report of the same LQI neither writes the
            // node nor notifies the dispatcher.
            if (node.getLinkQuality() != incomingLQI) {
                node.setLinkQuality(incomingLQI);
                // Notify of LQI update
                dispatcher.onLqiUpdate(node.getNwkAddr(), incomingLQI);
            }
        }

        // IGNORE is returned whether or not the node changed.
        return Sentinels.IGNORE;
    }

     /**
      * Handles a new node, does nothing.
      *
      * @param field The field index to be created.
      * @param partial The partial object used to add the instance.
      * @param node The node associated with the creation.
      * @param master The master object providing the basis for the
      *         creation.
      *
     *  @return Sentinel IGNORE.
      */
    public Object onNodeCreated(int field, Object partial, Node node, Identifiable master) {
        return Sentinels.IGNORE;
    }

     /**
      * Handles a node deletion, does nothing.
      *
      * @param field The field index to be deleted.
      * @param partial The partial object of the deleted instance.
      * @param node The node associated with the deletion.
      * @param master The master object providing the basis for the
      *         deletion.
      *
     *  @return Sentinel IGNORE.
      */
    public Object onNodeDeleted(int field, Object partial, Node node, Identifiable master) {
        return Sentinels.IGNORE;
    }

}
