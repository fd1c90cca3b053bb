/*
 * Reads a list of attributes from one endpoint and cluster, and passes the responses to a
 * ResponseCallBack. The caller's frame is filled with an optional manufacturer code and a Read
 * Attributes payload. A PendingCommand for ReadAttributesResponse is keyed by the frame's
 * transaction sequence number. The frame is then sent, and the task blocks up to the connector's
 * per-address timeout. Exceptions are printed, and in that case the callback is not called.
 */
package com.calvelin.zigbeeconnector.impl;

import com.calvelin.zcl.Attribute;
import com.calvelin.zcl.CmdId;
import com.calvelin.zcl.ReadAttributeResponse;
import com.calvelin.zcl.ReadAttributesPayload;
import com.calvelin.zcl.ZCLFrame;
import com.calvelin.zigbee.JNIZigbee;
import com.calvelin.zigbeeconnector.ResponseCallBack;

import java.util.Date;

class ReadAttributesTask implements Runnable {
    private final int address;
    private final int endpoint;
    private final int clusterId;
    private final int manufacturerCode;
    private final ZCLFrame frame;
    private final Attribute[] attributes;
    private final ResponseCallBack callback;
    final ZigbeeConnectorImpl connector;

    ReadAttributesTask(
        ZigbeeConnectorImpl connector,
        int manufacturerCode,
        ZCLFrame frame,
        Attribute[] attributes,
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
                this.frame.getHeader().setManufacturerCode((short) this.manufacturerCode);
            }

            // Attributes go into the payload in array order. An empty array yields a request with
            // no attributes.
            ReadAttributesPayload payload = this.frame.createReadAttributesPayload();
            for (Attribute attribute : this.attributes) {
                payload.addReadAttribute(attribute);
            }

            // Built after the header is final, since it copies the sequence number. Built before
            // the send, so it is in place when the frame goes out.
            PendingCommand pending =
                PendingCommand.create(
                    this.address, this.endpoint, this.clusterId, CmdId.ReadAttributesResponse, this.frame.getHeader().getTransactionSequenceNumber());
            if (ZigbeeConnectorImpl.debugTrace) {
                this.connector.printBytes(String.format(
                    "%s - ZCL Sent to 0x%04x Ep(%d) Cl(0x%04x)",
                    this.connector.timeFormat.format(new Date()),
                    this.address,
                    this.endpoint,
                    this.clusterId),
                    this.frame.toBytes());
            }

            // The boolean from sendZCLFrame is not checked, so a refused send shows up only as the
            // wait below running out.
            JNIZigbee.getInstance().sendZCLFrame(this.address, this.endpoint, this.clusterId, this.frame.toBytes());
            // The cast fixes the expected result type to ReadAttributeResponse[].
            ReadAttributeResponse[] responses = (ReadAttributeResponse[]) pending.awaitResult(connector.getTimeoutFor(this.address));
            // The endpoint, cluster and sequence number reported come from the PendingCommand.
            this.callback.responseReceived(this.address, pending.getEndpoint(), pending.getClusterId(), pending.getSequenceNumber(), responses);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
