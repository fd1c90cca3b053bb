package com.calvelin.zigbeeconnector.impl;

import com.calvelin.zcl.ClusterSpecCmdAttribute;
import com.calvelin.zcl.ReportAttribute;
import com.calvelin.zcl.ZCLFrame;

/**
 * Object representing notable events raised by Zigbee adapter.
 */
public class ZclMessage {

    /**
     * Zcl frame.
     */
    protected ZCLFrame frame;

    /**
     * Source endpoint.
     */
    protected int endpoint;

    /**
     * Source cluster id.
     */
    protected int clusterId;

    /**
     * Source node network address.
     */
    protected int nwkAddress;

    /**
     * Transaction sequence number.
     */
    protected int transactionSequenceNumber;

    /**
     * Command id.
     */
    protected byte commandId;

    /**
     * Indication of report or not.
     */
    protected boolean report;

    /**
     * Array of reported supplementary attribute info, if any.
     */
    protected ReportAttribute[] attributes;

    /**
     * True when the cluster specific attribute array is empty.
     */
    protected boolean attributesEmpty;

    /**
     * False until setReportAttributes is called. setClusterSpecAttributes sets it back to false.
     */
    public boolean isReport() { return this.report; }

    public ReportAttribute[] getReportAttributes() {
        return this.attributes;
    }

    public void setReportAttributes(ReportAttribute[] attributes) {
        this.attributes = attributes;
        this.report = true;
    }

    public ClusterSpecCmdAttribute[] getClusterSpecAttributes() {
        // Valid only when the array came from setClusterSpecAttributes or is null. An array stored
        // by setReportAttributes has a runtime type that fails this cast.
        return (ClusterSpecCmdAttribute[])this.attributes;
    }

    public void setClusterSpecAttributes(ClusterSpecCmdAttribute[] attributes) {
        // Kept in the same field as report attributes, which works because
        // ClusterSpecCmdAttribute[] is assignable to ReportAttribute[].
        this.attributes = attributes;
        this.report = false;
        // attributes must not be null, because its length is read here.
        this.attributesEmpty = attributes.length == 0;
    }

    public void setFrame(ZCLFrame frame) {
        this.frame = frame;
    }

    public void setTransactionSequenceNumber(int transactionSequenceNumber) {
        this.transactionSequenceNumber = transactionSequenceNumber;
    }

    public void setNwkAddress(int nwkAddress) {
        this.nwkAddress = nwkAddress;
    }

    public void setClusterId(int clusterId) {
        this.clusterId = clusterId;
    }

    public void setEndpoint(int endpoint) {
        this.endpoint = endpoint;
    }

    public void setCommandId(byte commandId) { this.commandId = commandId; }

}
