/*
 * Sends a cluster-specific command on a caller-supplied ZCL frame and waits for the matching
 * reply, which is passed to a ResponseCallBack as ClusterSpecCmdAttribute values. The header is
 * filled in first. Next a PendingCommand is created from the header's sequence number and
 * direction, and only then is the frame sent. The waiting thread blocks for the connector's
 * per-address timeout. Unlike the send-only variant, the response status in the frame control is
 * left as the caller set it.
 */
package com.calvelin.zigbeeconnector.impl;

import com.calvelin.zcl.ClusterSpecCmdAttribute;
import com.calvelin.zcl.CmdId;
import com.calvelin.zcl.ZCLFrame;
import com.calvelin.zigbee.JNIZigbee;
import com.calvelin.zigbeeconnector.ResponseCallBack;

import java.util.Date;

class ClusterSpecificCommandTask implements Runnable {
    private final int address;
    private final int endpoint;
    private final int clusterId;
    private final int manufacturerCode;
    private final ZCLFrame frame;
    private final byte commandId;
    private final byte[] data;
    private final ResponseCallBack callback;
    final ZigbeeConnectorImpl connector;

    ClusterSpecificCommandTask(
            ZigbeeConnectorImpl connector,
            int manufacturerCode,
            ZCLFrame frame,
            byte commandId,
            byte[] data,
            int address,
            int endpoint,
            int clusterId,
            ResponseCallBack callback) {
        this.connector = connector;
        this.manufacturerCode = manufacturerCode;
        this.frame = frame;
        this.commandId = commandId;
        this.data = data;
        this.address = address;
        this.endpoint = endpoint;
        this.clusterId = clusterId;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // the code is only set on the header when it lies within the connector's bounds
            if (this.manufacturerCode >= connector.minManufacturerCode && this.manufacturerCode <= connector.maxManufacturerCode) {
                this.frame.getHeader().setManufacturerCode((short) this.manufacturerCode);
            }

            // Must be set before the PendingCommand is created and before toBytes(), since both
            // read the header.
            this.frame.getHeader().setCmdIdentifierAsValue(this.commandId);
            // A null data array leaves the frame without a cluster-specific payload from this
            // task.
            if (this.data != null) {
                this.frame.createClusterSpecificCommandPayload().setData(this.data);
            }

            // Created after the header is complete, because it copies the transaction sequence
            // number and direction from it. It is created before the send, so the entry exists
            // when the frame leaves. The direction is included here but not in the read and
            // reporting tasks.
            PendingCommand pending = PendingCommand.create(
                    this.address,
                    this.endpoint,
                    this.clusterId,
                    CmdId.ClusterSpecificCommandValue,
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

            JNIZigbee.getInstance().sendZCLFrame(this.address, this.endpoint, this.clusterId, this.frame.toBytes());
            // The cast requires the completed result to be a ClusterSpecCmdAttribute array.
            ClusterSpecCmdAttribute[] attributes =
                    (ClusterSpecCmdAttribute[]) pending.awaitResult(connector.getTimeoutFor(this.address));
            // Endpoint, cluster id and sequence number are taken from the PendingCommand, not from
            // this task's fields. An exception before this point means the callback is never
            // called.
            this.callback.responseReceived(this.address, pending.getEndpoint(), pending.getClusterId(), pending.getSequenceNumber(), attributes);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
