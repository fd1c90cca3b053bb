/*
 * Listener for node creation, update and deletion, each with its Reason; registered through
 * ZigbeeConnectorServices.subscribe.
 */
package com.calvelin.zigbeeconnector;

import com.calvelin.zigbee.Node;

public interface ZigbeeConnectorNodeEvents {
	
	public void notifyNodeCreated(Node node, Reason reason);
	
	public void notifyNodeUpdated(Node node, Reason reason);
	
	public void notifyNodeDeleted(Node node, Reason reason);

	
    /**
     * No-op base so listeners override only the callbacks they need.
     */
    public static class ZigbeeConnectorNodeEventsAdapter implements ZigbeeConnectorNodeEvents {
	
		@Override
		public void notifyNodeCreated(Node node, Reason reason) {}
	
		@Override
		public void notifyNodeUpdated(Node node, Reason reason) {}
	
		@Override
		public void notifyNodeDeleted(Node node, Reason reason) {}
	
	}

}
