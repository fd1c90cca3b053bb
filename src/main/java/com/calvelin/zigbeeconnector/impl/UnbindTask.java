/*
 * Sends an unbind request for one node through the native Zigbee layer and reports the outcome as
 * a Status to a BindResponse callback. A PendingRequest for the node id and UNBIND is registered
 * before sending. When the native call accepts the request, the task waits on that registration
 * for the connector's per-node timeout. When the call returns false, FAILURE is reported and the
 * registration removed. Exceptions are printed, and in that case no callback is made.
 */
package com.calvelin.zigbeeconnector.impl;

import com.calvelin.zcl.Status;
import com.calvelin.zigbee.IEEEAddress;
import com.calvelin.zigbee.JNIZigbee;
import com.calvelin.zigbee.JNIZigbee.CmdType;
import com.calvelin.zigbeeconnector.BindCmd;
import com.calvelin.zigbeeconnector.BindResponse;

import java.util.Date;

class UnbindTask implements Runnable {
    private final int nodeId;
    private final int srcEndpoint;
    private final int clusterId;
    private final IEEEAddress dstAddress;
    /**
     * Only identifies the target when dstAddress is null, yet it is always passed to the native
     * call.
     */
    private final int groupId;
    private final int dstEndpoint;
    private final IEEEAddress srcAddress;
    private final BindResponse callback;
    final ZigbeeConnectorImpl connector;

    UnbindTask(
            ZigbeeConnectorImpl connector,
            int nodeId,
            int srcEndpoint,
            int clusterId,
            IEEEAddress dstAddress,
            int groupId,
            int dstEndpoint,
            IEEEAddress srcAddress,
            BindResponse callback) {
        this.connector = connector;
        this.nodeId = nodeId;
        this.srcEndpoint = srcEndpoint;
        this.clusterId = clusterId;
        this.dstAddress = dstAddress;
        this.groupId = groupId;
        this.dstEndpoint = dstEndpoint;
        this.srcAddress = srcAddress;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Registered before the send, so it already exists when the request goes out.
            // unregister below uses the same node id and UNBIND pair.
            PendingRequest pending = PendingRequest.register(this.nodeId, CmdType.UNBIND);
            if (ZigbeeConnectorImpl.debugTrace) {
                this.connector.printBytes(
                        String.format(
                                "%s - UNBIND Sent to 0x%04x Ep(%d) Cl(0x%04x) %s Ep(%d)", this.connector.timeFormat.format(new Date()),
                                this.nodeId,
                                this.srcEndpoint,
                                this.clusterId,
                                this.dstAddress != null ? this.dstAddress.toString() : String.format("Group 0x%04x", this.groupId),
                                this.dstEndpoint),
                        null);
            }

            Status status;
            // srcAddress must be non-null. A null destination is passed as null bytes, and groupId
            // is then the one that matters.
            if (JNIZigbee.getInstance().sendUnbindRequest(
                    this.nodeId,
                    this.srcAddress.toBytes(),
                    this.srcEndpoint,
                    this.clusterId,
                    this.dstAddress != null ? this.dstAddress.toBytes() : null,
                    this.groupId,
                    this.dstEndpoint)) {
                // The awaited value must be a Status, since it is cast directly.
                status = (Status) pending.awaitResult(connector.getTimeoutFor(this.nodeId));
            } else {
                // No request left the node, so the registration is removed rather than left
                // behind.
                status = Status.FAILURE;
                PendingRequest.unregister(this.nodeId, CmdType.UNBIND);
            }

            // UNBIND_REQUEST lets a shared BindResponse tell this result apart from bind and
            // bindings-list results.
            this.callback.responseReceived(this.nodeId, BindCmd.UNBIND_REQUEST, status);
        } catch (Exception e) {
            // A null srcAddress throws at toBytes() and is handled here, which skips the callback.
            e.printStackTrace();
        }

    }
}
