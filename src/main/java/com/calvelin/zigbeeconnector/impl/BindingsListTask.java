/*
 * Asks one node for its bindings list and reports the outcome as a Status to a BindResponse
 * callback, tagged BINDINGS_LIST. A PendingRequest keyed by node id and BINDINDS is registered
 * before the native send and then awaited for the connector's per-node timeout.
 */
package com.calvelin.zigbeeconnector.impl;

import com.calvelin.zcl.Status;
import com.calvelin.zigbee.JNIZigbee;
import com.calvelin.zigbee.JNIZigbee.CmdType;
import com.calvelin.zigbeeconnector.BindCmd;
import com.calvelin.zigbeeconnector.BindResponse;

class BindingsListTask implements Runnable {
    private final int nodeId;
    private final BindResponse callback;
    final ZigbeeConnectorImpl connector;

    BindingsListTask(ZigbeeConnectorImpl connector, int nodeId, BindResponse callback) {
        this.connector = connector;
        this.nodeId = nodeId;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            PendingRequest pending = PendingRequest.register(this.nodeId, CmdType.BINDINDS);
            Status status;
            // The second argument is always 0 here; only a true return leads to waiting on the
            // registration.
            if (JNIZigbee.getInstance().sendBindingsListRequest(this.nodeId, 0)) {
                status = (Status) pending.awaitResult(connector.getTimeoutFor(this.nodeId));
            } else {
                // A refused send is reported as FAILURE at once, with its registration removed.
                status = Status.FAILURE;
                PendingRequest.unregister(this.nodeId, CmdType.BINDINDS);
            }
            // Reached on both paths. An exception anywhere above skips it and is only printed.
            this.callback.responseReceived(this.nodeId, BindCmd.BINDINGS_LIST, status);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
