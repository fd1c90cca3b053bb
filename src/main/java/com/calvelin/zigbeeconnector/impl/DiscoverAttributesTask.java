/*
 * Runs one Discover Attributes exchange with a device on the calling thread and, when asked,
 * chains the next one. run fills the discover payload of the supplied frame and registers a
 * PendingCommand under the node address and the frame's sequence number. It then sends the frame
 * through JNIZigbee and blocks until the response arrives or the connector's per-node timeout
 * ends. The result, possibly null, goes to the callback. With discoverAll set and the device
 * reporting more attributes, the connector is asked for a new command that starts after the last
 * identifier received.
 */
package com.calvelin.zigbeeconnector.impl;

import com.calvelin.zcl.CmdId;
import com.calvelin.zcl.DiscoverAttributesPayload;
import com.calvelin.zcl.DiscoverAttributesResponsePayload;
import com.calvelin.zcl.DiscoveredAttribute;
import com.calvelin.zcl.ZCLFrame;
import com.calvelin.zigbee.JNIZigbee;
import com.calvelin.zigbeeconnector.ResponseCallBack;

import java.util.Date;

/**
 * Resource class to handle discovery of device attributes.
 */
class DiscoverAttributesTask implements Runnable {

    /**
     * Connector issuing the discovery.
     */
    final ZigbeeConnectorImpl connector;

    private final int manufacturerCode;

    private final ZCLFrame frame;

    /**
     * Cast to short when written into the payload, so values up to 0xFFFF keep their 16-bit
     * pattern: 65535 becomes -1 with the same bits.
     */
    private final int startAttributeId;

    private final int maxAttributes;

    private final int nwkAddress;

    private final int endpoint;

    private final int clusterId;

    private final ResponseCallBack callback;

    /**
     * When true, a response not marked complete triggers another command that starts one past the
     * last identifier received.
     */
    private final boolean discoverAll;

    DiscoverAttributesTask(ZigbeeConnectorImpl zigbeeConnectorImpl, int manufacturerCode, ZCLFrame frame, int startAttributeId, int maxAttributes, int nwkAddress, int endpoint,
                           int clusterId, ResponseCallBack callback, boolean discoverAll) {
        super();
        this.connector = zigbeeConnectorImpl;
        this.manufacturerCode = manufacturerCode;
        this.frame = frame;
        this.startAttributeId = startAttributeId;
        this.maxAttributes = maxAttributes;
        this.nwkAddress = nwkAddress;
        this.endpoint = endpoint;
        this.clusterId = clusterId;
        this.callback = callback;
        this.discoverAll = discoverAll;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void run() {
        try {
            // The manufacturer code goes into the header only when it lies between
            // connector.minManufacturerCode and connector.maxManufacturerCode inclusive. Outside
            // that range the header is left as it was built.
            if (this.manufacturerCode >= connector.minManufacturerCode && this.manufacturerCode <= connector.maxManufacturerCode) {
                this.frame.getHeader().setManufacturerCode((short) this.manufacturerCode);
            }
            DiscoverAttributesPayload discoverAttributesPayload = this.frame.createDiscoverAttributesPayload();
            discoverAttributesPayload.setStartAttributeId((short) this.startAttributeId);
            discoverAttributesPayload.setMaxAttrIdentifiers(this.maxAttributes);

            // This header sequence number is the key the response is matched on, so the header
            // must not change between here and the send.
            byte frameSeqId = this.frame.getHeader().getTransactionSequenceNumber();
            // Registered before the frame is sent, so an entry keyed on address and sequence
            // number exists before any response can be matched to it.
            PendingCommand pendingCommand = PendingCommand.create(this.nwkAddress, this.endpoint, this.clusterId, CmdId.DiscoverAttributesResponse, frameSeqId);

            if(ZigbeeConnectorImpl.debugTrace) {
                connector.printBytes(String.format("%s - ZCL Sent to 0x%04x Ep(%d) Cl(0x%04x)",
                            connector.timeFormat.format(new Date()), this.nwkAddress, this.endpoint, this.clusterId), this.frame.toBytes());
            }
            JNIZigbee.getInstance().sendZCLFrame(this.nwkAddress, this.endpoint, this.clusterId, this.frame.toBytes());

            // Null on timeout, and retry then removes the entry. The cast holds because a discover
            // response stores a DiscoveredAttribute array as the result.
            DiscoveredAttribute[] result = (DiscoveredAttribute[]) pendingCommand.awaitResult(connector.getTimeoutFor(this.nwkAddress));

            // The callback runs even when the result is null. Endpoint and cluster are the values
            // recorded from the response, or the requested ones if nothing came back.
            this.callback.responseReceived(this.nwkAddress, pendingCommand.getEndpoint(), pendingCommand.getClusterId(), pendingCommand.getSequenceNumber(), result);
            if (result != null && this.discoverAll) {
                DiscoverAttributesResponsePayload responsePayload = pendingCommand.getPayload().getDiscoverAttributesResponsePayload();
                if (!responsePayload.isDiscoveyComplete()) {
                    // Continue discovery after the last attribute received
                    DiscoveredAttribute[] discoveredAttributes = responsePayload.getDiscoveredAttributes();
                    // Example: a page ending at identifier 0x0007 makes the next request start at
                    // 0x0008, reusing the same callback, page size and manufacturer code.
                    int lastReceivedAttributeId = discoveredAttributes[discoveredAttributes.length - 1].getIdentifier();
                    int nextAttributeId = lastReceivedAttributeId + 1;
                    connector.sendDiscoverAttributesCommand(this.callback, this.manufacturerCode, this.nwkAddress, this.endpoint, this.clusterId, nextAttributeId, this.maxAttributes, this.discoverAll);
                }
            }

        } catch (Exception e) {
            // Any failure is printed and ends this run, and no later page is requested.
            e.printStackTrace();
        }
    }
}
