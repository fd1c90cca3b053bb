/*
 * Sends a caller-built ZCL frame as it is and passes the reply frame to a ResponseCallBack. A
 * PendingCommand is created from the frame's sequence number and direction with CmdId.Unknown,
 * before the send. The task then waits up to the connector's per-address timeout. Exceptions are
 * printed, and in that case the callback is not called.
 */
package com.calvelin.zigbeeconnector.impl;

import com.calvelin.zcl.CmdId;
import com.calvelin.zcl.ZCLFrame;
import com.calvelin.zigbee.JNIZigbee;
import com.calvelin.zigbeeconnector.ResponseCallBack;

import java.util.Date;

class ZclFrameRequestTask implements Runnable {
    private final int address;
    private final int endpoint;
    private final int clusterId;
    private final ZCLFrame frame;
    private final ResponseCallBack callback;
    final ZigbeeConnectorImpl connector;

    ZclFrameRequestTask(
            ZigbeeConnectorImpl connector,
            int address,
            int endpoint,
            int clusterId,
            ZCLFrame frame,
            ResponseCallBack callback) {
        this.connector = connector;
        this.address = address;
        this.endpoint = endpoint;
        this.clusterId = clusterId;
        this.frame = frame;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // CmdId.Unknown is used because this task does not know which response command the
            // frame will trigger. The sequence number and direction are read from the unchanged
            // caller frame.
            PendingCommand pending = PendingCommand.create(
                    this.address,
                    this.endpoint,
                    this.clusterId,
                    CmdId.Unknown,
                    this.frame.getHeader().getTransactionSequenceNumber(),
                    this.frame.getHeader().getFrameControl().getDirection());
            if (ZigbeeConnectorImpl.debugTrace) {
                this.connector.printBytes(String.format(
                        "%s - ZCL Sent to 0x%04x Ep(%d) Cl(0x%04x)",
                        this.connector.timeFormat.format(new Date()),
                        this.address,
                        this.endpoint,
                        this.clusterId),
                        this.frame.toBytes());
            }

            // The send result is not checked, so a refused send is seen only through the wait
            // below.
            JNIZigbee.getInstance().sendZCLFrame(this.address, this.endpoint, this.clusterId, this.frame.toBytes());
            // The completed result must be a whole ZCLFrame, unlike the typed arrays in the other
            // request tasks.
            ZCLFrame response = (ZCLFrame) pending.awaitResult(connector.getTimeoutFor(this.address));
            // Endpoint, cluster id and sequence number come from the PendingCommand.
            this.callback.responseReceived(this.address, pending.getEndpoint(), pending.getClusterId(), pending.getSequenceNumber(), response);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
