/*
 * Sends one ZCL write-attributes frame to a device endpoint and cluster as a Runnable task, then
 * hands the matching response to a callback. run first stamps the manufacturer code on the header
 * when it is in range and fills the frame's payload. It then registers a pending command keyed by
 * address, endpoint, cluster, expected response id and the header's transaction sequence number.
 * Finally it sends the frame through the JNI layer and waits on that pending command with the
 * connector's timeout for the address.
 */
package com.calvelin.zigbeeconnector.impl;

import com.calvelin.zcl.CmdId;
import com.calvelin.zcl.WriteAttribute;
import com.calvelin.zcl.WriteAttributeResponse;
import com.calvelin.zcl.WriteAttributesPayload;
import com.calvelin.zcl.ZCLFrame;
import com.calvelin.zigbee.JNIZigbee;
import com.calvelin.zigbeeconnector.ResponseCallBack;

import java.util.Date;

class WriteAttributesTask implements Runnable {
    private final int address;
    private final int endpoint;
    private final int clusterId;
    private final int manufacturerCode;
    private final ZCLFrame frame;
    private final WriteAttribute[] attributes;
    private final ResponseCallBack callback;
    final ZigbeeConnectorImpl connector;

    WriteAttributesTask(
            ZigbeeConnectorImpl connector,
            int manufacturerCode,
            ZCLFrame frame,
            WriteAttribute[] attributes,
            int address,
            int endpoint,
            int clusterId,
            ResponseCallBack callback) {
        this.connector = connector;
        this.manufacturerCode = manufacturerCode;
        this.frame = frame;
        this.attributes = attributes;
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
                // Outside the bounds the header keeps whatever manufacturer code it already had.
                this.frame.getHeader().setManufacturerCode((short) this.manufacturerCode);
            }

            WriteAttributesPayload payload = this.frame.createWriteAttributesPayload();
            for (WriteAttribute attribute : this.attributes) {
                payload.addWriteAttribute(attribute);
            }

            // Created before the frame is sent, and uses the sequence number already on the
            // header.
            PendingCommand pending = PendingCommand.create(
                    this.address,
                    this.endpoint,
                    this.clusterId,
                    CmdId.WriteAttributesResponse,
                    this.frame.getHeader().getTransactionSequenceNumber());
            // The same attributes are recorded on the pending command as well as in the payload.
            for (WriteAttribute attribute : this.attributes) {
                pending.addAttribute(attribute);
            }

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
            // A result of another type throws ClassCastException, which the catch below handles.
            WriteAttributeResponse[] responses = (WriteAttributeResponse[]) pending.awaitResult(connector.getTimeoutFor(this.address));
            // Endpoint, cluster and sequence number are read back from the pending command, not
            // from this task's fields.
            this.callback.responseReceived(this.address, pending.getEndpoint(), pending.getClusterId(), pending.getSequenceNumber(), responses);
        } catch (Exception e) {
            // On any failure the error is only printed and the callback is never called.
            e.printStackTrace();
        }

    }
}
