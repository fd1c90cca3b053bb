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
    private final EventDispatcher store;

    /**
     * Create a new link quality handler.
     *
     * @param store The dispatcher notified of link quality changes.
     */
    public LinkQualityDataHandler(final EventDispatcher store) {
        super();
        this.store = store;
    }

    /**
     * {@inheritDoc}
     */
    @Override public Object processCreatedData(int key, Object object, Object key2, Identifiable master) {
        // Ignore node creations
         return onNodeCreated(key, object, (Node) key2, master);
    }

    /**
     * Process updates to objects.
     *
     * @param key The index to consider for update.
     * @param object The new link quality value.
     * @param key2 The object (i.e., Node) associated with the lookup.
     * @param master The master object providing the basis for the update.
     */
    @Override public Object processUpdatedData(int key, Object object, Object key2, Identifiable master) {
       // key2 must be a Node or null; any other type throws ClassCastException here.
       return onLinkQualityUpdated(key, object, (Node) key2, master);
    }

    /**
     * {@inheritDoc}
     */
    @Override public Object processDeletedData(int key, Object object, Object key2, Identifiable master) {
         // Ignore deletions
         return onNodeDeleted(key, object, (Node) key2, master);
    }

    /**
     * Handle an update to link quality.
     *
     * @param key The index being updated.
     * @param object The new link quality LQI.
     * @param key2 The Node being updated.
     * @param master The master object providing the basis for the update.
     * @return Sentinel IGNORE.
     */
    public Object onLinkQualityUpdated(int key, Object object, Node key2, Identifiable master) {
        final Node node = (Node) key2;
        // A null node is ignored.
        if (node != null) {
            // object must be a non-null Integer, since unboxing null throws NullPointerException.
            int incomingLQI = (Integer) object;
            // Equal values are skipped, so a repeated report of the same LQI neither writes the
            // node nor notifies the dispatcher.
            if (node.getLinkQuality() != incomingLQI) {
                node.setLinkQuality(incomingLQI);
                // Notify of LQI update
                store.onLqiUpdate(node.getNwkAddr(), incomingLQI);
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
      * @param master The node associated with the creation.
      * @param master2 The master object providing the basis for the
      *         creation.
      *
     *  @return Sentinel IGNORE.
      */
    public Object onNodeCreated(int field, Object partial, Node master, Identifiable master2) {
        return Sentinels.IGNORE;
    }

     /**
      * Handles a node deletion, does nothing.
      *
      * @param field The field index to be deleted.
      * @param partial The partial object of the deleted instance.
      * @param master The node associated with the deletion.
      * @param master2 The master object providing the basis for the
      *         deletion.
      *
     *  @return Sentinel IGNORE.
      */
    public Object onNodeDeleted(int field, Object partial, Node master, Identifiable master2) {
        return Sentinels.IGNORE;
    }

}
