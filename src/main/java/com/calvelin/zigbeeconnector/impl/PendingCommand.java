/*
 * Tracks ZCL commands sent to a device until their response arrives, and turns each response
 * payload into a typed result. create builds an entry and stores it in a static synchronized
 * registry keyed on network address and transaction sequence number, and find and remove use the
 * same pair. A sending thread blocks in awaitResult while a receiving thread fills the entry
 * through processPayload, setFrameResult or setClusterSpecResult. Each of these records the
 * responding endpoint and cluster, marks the entry answered and wakes the waiter. For write and
 * configure-reporting commands, attributes added before the answer let a short or empty response
 * be expanded to one entry per requested attribute.
 */
package com.calvelin.zigbeeconnector.impl;

import com.calvelin.zcl.Attribute;
import com.calvelin.zcl.AttributeStructured;
import com.calvelin.zcl.ClusterSpecCmdAttribute;
import com.calvelin.zcl.CmdId;
import com.calvelin.zcl.ConfigureReportingResponsePayload;
import com.calvelin.zcl.DefaultResponsePayload;
import com.calvelin.zcl.Direction;
import com.calvelin.zcl.ReportingConfigurationAttribute;
import com.calvelin.zcl.ReportingConfigurationAttributeResponse;
import com.calvelin.zcl.Selector;
import com.calvelin.zcl.Status;
import com.calvelin.zcl.WriteAttributeResponse;
import com.calvelin.zcl.WriteAttributeStructuredResponse;
import com.calvelin.zcl.WriteAttributesResponsePayload;
import com.calvelin.zcl.WriteAttributesStructuredResponsePayload;
import com.calvelin.zcl.ZCLFrame;
import com.calvelin.zcl.ZCLPayload;
import com.calvelin.zcl.ZCLUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PendingCommand<T> {
    /**
     * Keys are nwkAddress + (sequenceNumber << 16). The byte is sign-extended before the shift, so
     * address 0x1234 with sequence 0x05 gives 0x51234, while sequence 0x80 (-128) gives -8388608 +
     * 0x1234, a negative key. Pairs stay distinct only while the address is within 0 to 0xFFFF. A
     * second create with the same pair replaces the earlier entry.
     */
    private static final Map<Integer, PendingCommand<?>> pendingCommands =
            Collections.synchronizedMap(new HashMap());

    private final CmdId cmdId;

    private final byte sequenceNumber;

    private final int nwkAddress;

    /**
     * Not final: every response handler overwrites endpoint and cluster with the values the reply
     * came from.
     */
    private int endpoint;

    private int clusterId;

    /**
     * The requested attributes. processPayload reads this list to expand write and
     * configure-reporting responses, so it must be filled before the response is processed.
     */
    protected List<Attribute> attributes = new ArrayList<Attribute>();

    /**
     * Set through unchecked casts, so the caller must choose a T that matches the response kind. A
     * mismatch only fails where the caller uses the value, as with the DiscoveredAttribute[] cast
     * in the discover task.
     */
    private T result = null;

    /**
     * Set when an answer came, even one that leaves the result null, so that a waiter that comes
     * after the notify does not wait.
     */
    private boolean answered = false;

    /**
     * Only processPayload sets this. It stays null when the answer came through setFrameResult or
     * setClusterSpecResult.
     */
    private ZCLPayload payload;

    /**
     * The five-argument create fills this with ClientToServer.
     */
    private final Direction direction;

    /**
     * The constructor does not register the entry. create does both, and find only sees entries
     * made through it.
     */
    public PendingCommand(int nwkAddress, int endpoint, int clusterId, CmdId cmdId, byte sequenceNumber, Direction direction) {
        this.nwkAddress = nwkAddress;
        this.endpoint = endpoint;
        this.clusterId = clusterId;
        this.cmdId = cmdId;
        this.sequenceNumber = sequenceNumber;
        this.direction = direction;
    }

    /**
     * Not synchronized. Attributes are meant to be added before the command goes out, while no
     * response thread touches the list yet.
     */
    public void addAttribute(Attribute attribute) {
        this.attributes.add(attribute);
    }

    /**
     * Leaves the payload untouched. The array itself becomes the result.
     */
    public synchronized void setClusterSpecResult(ClusterSpecCmdAttribute[] result, int endpoint, int clusterId) {
        this.endpoint = endpoint;
        this.clusterId = clusterId;
        this.result = (T) result;
        this.answered = true;
        notify();
    }

    /**
     * As with the cluster-specific result, the whole frame is stored as the result and the payload
     * is not set.
     */
    public synchronized void setFrameResult(ZCLFrame result, int endpoint, int clusterId) {
        this.endpoint = endpoint;
        this.clusterId = clusterId;
        this.result = (T) result;
        this.answered = true;
        notify();
    }

    /**
     * Response kinds are tested in order and only the first match sets the result. Whatever the
     * kind, the entry is marked answered and the waiter is woken at the end.
     */
    public synchronized void processPayload(ZCLPayload payload, int endpoint, int clusterId) {

        this.endpoint = endpoint;
        this.clusterId = clusterId;
        this.payload = payload;

        if (payload.isReadAttributesResponse()) {
            // Read attributes Response from Device
            this.result = (T) payload.getReadAttributesResponsePayload().getReadAttributeResponses();
        }
        else if (payload.isWriteAttributesResponse()) {
            // Write attributes Response from Device
            WriteAttributesResponsePayload writeAttributesResponseReceived = payload.getWriteAttributesResponsePayload();
            // Example: three attributes were requested and the response is empty and successful.
            // Three SUCCESS entries are appended to the received payload itself, so the result
            // array and the stored payload agree.
            if (writeAttributesResponseReceived.getWriteAttributeResponses().length == 0 && writeAttributesResponseReceived.isSuccessfulWriting()) {
                // An empty successful payload means every attribute was written:
                // build a SUCCESS response for each requested attribute.
                for (Attribute attribute : this.attributes) {
                    WriteAttributeResponse writeAttributeResponse = WriteAttributeResponse.factory.newInstance();
                    writeAttributeResponse.setIdentifier(attribute.getIdentifier());
                    writeAttributeResponse.setStatus(Status.SUCCESS);
                    writeAttributesResponseReceived.addWriteAttributeResponse(writeAttributeResponse);
                }
                this.result = (T) writeAttributesResponseReceived.getWriteAttributeResponses();
            }
            else if (writeAttributesResponseReceived.getWriteAttributeResponses().length == this.attributes.size()) {
                // With equal counts, the received array is taken as it is, without matching
                // identifiers.
                this.result = (T) writeAttributesResponseReceived.getWriteAttributeResponses();
            }
            else {
                // Attributes missing from the response are considered written successfully
                Map<Short, WriteAttributeResponse> responsesMap = new HashMap<Short, WriteAttributeResponse>();
                // Keyed by identifier. A duplicate identifier keeps the last entry, and entries
                // for identifiers that were not requested never reach the result.
                for (WriteAttributeResponse writeAttributeResponse : writeAttributesResponseReceived.getWriteAttributeResponses()) {
                    responsesMap.put(writeAttributeResponse.getIdentifier(), writeAttributeResponse);
                }
                List<WriteAttributeResponse> writeAttributeResponses = new ArrayList<WriteAttributeResponse>();
                for (Attribute attribute : this.attributes) {
                    // Example: 0x0001, 0x0002 and 0x0003 were requested and only 0x0002 came back
                    // with a failure. The result is SUCCESS for 0x0001, the received 0x0002, then
                    // SUCCESS for 0x0003, in request order.
                    WriteAttributeResponse writeAttributeResponse = responsesMap.get(attribute.getIdentifier());
                    if (writeAttributeResponse == null) {
                        writeAttributeResponse = WriteAttributeResponse.factory.newInstance();
                        writeAttributeResponse.setIdentifier(attribute.getIdentifier());
                        writeAttributeResponse.setStatus(Status.SUCCESS);
                    }
                    writeAttributeResponses.add(writeAttributeResponse);
                }
                // A new array is built here, and the received payload's own list is not changed,
                // unlike in the empty-response branch.
                this.result = (T) writeAttributeResponses.toArray(new WriteAttributeResponse[writeAttributeResponses.size()]);
            }


        }
        else if (payload.isWriteAttributesStructuredResponse()) {
            // Write attributes Response from Device
            WriteAttributesStructuredResponsePayload writeAttributesStructuredResponseReceived = payload.getWriteAttributesStructuredResponsePayload();
            if (writeAttributesStructuredResponseReceived.getWriteAttributesStructuredResponse().length == 0 && writeAttributesStructuredResponseReceived.isSuccessfulWriting()) {
                // An empty successful payload means every attribute was written:
                // build a SUCCESS response for each requested attribute.
                for (Attribute attribute : this.attributes) {
                    WriteAttributeStructuredResponse writeAttributeStructuredResponse = WriteAttributeStructuredResponse.factory.newInstance();
                    writeAttributeStructuredResponse.setIdentifier(attribute.getIdentifier());
                    writeAttributeStructuredResponse.setStatus(Status.SUCCESS);
                    // Each requested attribute must be an AttributeStructured, or this cast
                    // throws. The selector indexes are copied so each built response names the
                    // same element as the request.
                    Selector sel = ((AttributeStructured) attribute).getSelector();
                    writeAttributeStructuredResponse.getSelector().addIndexes(sel.getIndexes());
                    writeAttributesStructuredResponseReceived.addWriteAttributeStructuredResponse(writeAttributeStructuredResponse);
                }
                this.result = (T) writeAttributesStructuredResponseReceived.getWriteAttributesStructuredResponse();
            }
            else if (writeAttributesStructuredResponseReceived.getWriteAttributesStructuredResponse().length == this.attributes.size()) {
                this.result = (T) writeAttributesStructuredResponseReceived.getWriteAttributesStructuredResponse();
            }
            else {
                // Attributes missing from the response are considered written successfully
                Map<Short, WriteAttributeStructuredResponse> responsesMap = new HashMap<Short, WriteAttributeStructuredResponse>();
                for (WriteAttributeStructuredResponse writeAttributeStructuredResponse : writeAttributesStructuredResponseReceived.getWriteAttributesStructuredResponse()) {
                    responsesMap.put(writeAttributeStructuredResponse.getIdentifier(), writeAttributeStructuredResponse);
                }
                List<WriteAttributeStructuredResponse> writeAttributeStructuredResponses = new ArrayList<WriteAttributeStructuredResponse>();
                for (Attribute attribute : this.attributes) {
                    WriteAttributeStructuredResponse writeAttributeResponse = responsesMap.get(attribute.getIdentifier());
                    if (writeAttributeResponse == null) {
                        writeAttributeResponse = WriteAttributeStructuredResponse.factory.newInstance();
                        writeAttributeResponse.setIdentifier(attribute.getIdentifier());
                        writeAttributeResponse.setStatus(Status.SUCCESS);
                        Selector sel = ((AttributeStructured) attribute).getSelector();
                        writeAttributeResponse.getSelector().addIndexes(sel.getIndexes());
                    }
                    writeAttributeStructuredResponses.add(writeAttributeResponse);
                }
                this.result = (T) writeAttributeStructuredResponses.toArray(new WriteAttributeStructuredResponse[writeAttributeStructuredResponses.size()]);
            }


        }
        else if (payload.isConfigureReportingResponse()) {
            // Configure Reporting Command Response from Device
            ConfigureReportingResponsePayload configureReportingResponseReceived = payload.getConfigureReportingResponsePayload();
            if (configureReportingResponseReceived.getReportingConfigurationAttributeResponses().length == 0 && configureReportingResponseReceived.isSuccessfulConfiguration()) {
                // An empty successful payload means every attribute was configured:
                // build a SUCCESS response for each requested attribute.
                for (Attribute attribute : this.attributes) {
                    // Each requested attribute must be a ReportingConfigurationAttribute, and its
                    // direction is passed to the factory so the built response matches the
                    // requested direction.
                    ReportingConfigurationAttributeResponse reportingConfigurationAttributeResponse = ReportingConfigurationAttributeResponse.factory.newInstance(((ReportingConfigurationAttribute) attribute).getDirection());
                    reportingConfigurationAttributeResponse.setIdentifier(attribute.getIdentifier());
                    reportingConfigurationAttributeResponse.setStatus(Status.SUCCESS);
                    configureReportingResponseReceived.addReportingConfigurationAttributeResponse(reportingConfigurationAttributeResponse);
                }
                this.result = (T) configureReportingResponseReceived.getReportingConfigurationAttributeResponses();
            }
            else if (configureReportingResponseReceived.getReportingConfigurationAttributeResponses().length == this.attributes.size()) {
                this.result = (T) configureReportingResponseReceived.getReportingConfigurationAttributeResponses();
            }
            else {
                // Attributes missing from the response are considered configured successfully
                Map<Short, ReportingConfigurationAttributeResponse> responsesMap = new HashMap<Short, ReportingConfigurationAttributeResponse>();
                for (ReportingConfigurationAttributeResponse reportingConfigurationAttributeResponse : configureReportingResponseReceived.getReportingConfigurationAttributeResponses()) {
                    responsesMap.put(reportingConfigurationAttributeResponse.getIdentifier(), reportingConfigurationAttributeResponse);
                }
                List<ReportingConfigurationAttributeResponse> reportingConfigurationAttributeResponses = new ArrayList<ReportingConfigurationAttributeResponse>();
                for (Attribute attribute : this.attributes) {
                    ReportingConfigurationAttributeResponse reportingConfigurationAttributeResponse = responsesMap.get(attribute.getIdentifier());
                    if (reportingConfigurationAttributeResponse == null) {
                        reportingConfigurationAttributeResponse = ReportingConfigurationAttributeResponse.factory.newInstance(((ReportingConfigurationAttribute) attribute).getDirection());
                        reportingConfigurationAttributeResponse.setIdentifier(attribute.getIdentifier());
                        reportingConfigurationAttributeResponse.setStatus(Status.SUCCESS);
                    }
                    reportingConfigurationAttributeResponses.add(reportingConfigurationAttributeResponse);
                }
                this.result = (T) reportingConfigurationAttributeResponses.toArray(new ReportingConfigurationAttributeResponse[reportingConfigurationAttributeResponses.size()]);
            }
        }
        else if (payload.isDiscoverAttributesResponse()) {
            // Discover Attributes Response from Device
            this.result = (T) payload.getDiscoverAttributesResponsePayload().getDiscoveredAttributes();
        }
        else if (payload.isReadReportingConfigurationResponse()) {
            // Read Reporting Configuration Command Response from Device
            this.result = (T) payload.getReadReportingConfigurationResponsePayload().getReadReportingConfigAttributeResponses();
        }
        else if (payload.isDefaultResponse()) {
            // A default response changes the result only when it answers DiscoverAttributes with a
            // status other than SUCCESS, and then it sets null. Any other default response leaves
            // the result as it was, but the entry is still marked answered below.
            DefaultResponsePayload defaultResponsePayload = payload.getDefaultResponsePayload();
            if (defaultResponsePayload.getCmdIdentifier() == CmdId.DiscoverAttributes) {
                if (defaultResponsePayload.getStatus() != Status.SUCCESS)
                    this.result = null;
            }
        }
        else {
            // Unrecognised payloads leave the result unchanged, but the payload is kept and the
            // waiter is still released.
            System.err.println("CommandResponse : response payload not yet implemented !");
        }
        // Marked answered under the same lock before notify, so an awaitResult call made after
        // this point does not wait, even when the result is null.
        this.answered = true;
        notify();
    }

    /**
     * After an answer this is the responding endpoint, and before one it is the requested
     * endpoint. A thread that has returned from awaitResult sees the updated value because both
     * sides use this object's lock.
     */
    public int getEndpoint() {
        return this.endpoint;
    }

    public int getClusterId() {
        return this.clusterId;
    }

    /**
     * Unsigned, as report listeners get it: sequence number 0x80 is returned as 128.
     */
    public int getSequenceNumber() {
        return ZCLUtils.ubyteToInt(this.sequenceNumber);
    }

    public CmdId getCmdId() {
        return this.cmdId;
    }

    /**
     * Null until processPayload runs. The discover task reads it for the completion flag after
     * awaitResult returns.
     */
    public ZCLPayload getPayload() {
        return this.payload;
    }

    /**
     * Same as awaitResultAndRetry with retry set, so an entry with no result is removed from the
     * registry.
     */
    public synchronized T awaitResult(long timeout) {
        return awaitResultAndRetry(timeout, true);
    }

    /**
     * Waits at most timeout milliseconds while there is neither a result nor an answer, and 0 waits
     * until notified. If no result arrived and retry is true, the entry is removed from the
     * registry, so find no longer returns it. An interrupt is printed and kept on the thread, the
     * entry is removed as after a timeout, and the current result, possibly null, is returned.
     */
    public synchronized T awaitResultAndRetry(long timeout, boolean retry) {
        try {
            // The check runs once, not in a loop, so the call returns after one wake-up or when
            // the timeout ends. A negative timeout makes wait throw IllegalArgumentException,
            // which is caught here.
            if (this.result == null && !this.answered) wait(timeout);
        }
        catch (Exception e) {
            e.printStackTrace();
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
        }
        // The test is on the result, not on answered. An answered entry whose result is null, such
        // as a failed DiscoverAttributes default response, is removed as well.
        if (retry && this.result == null) {
            // Remove also pending request if no result
            PendingCommand.remove(this.nwkAddress, this.sequenceNumber);
        }
        return this.result;
    }

    /**
     * Direction defaults to ClientToServer.
     */
    public static <T> PendingCommand<T> create(int nwkAddress, int endpoint, int clusterId, CmdId cmdId, byte sequenceNumber) {
        return create(nwkAddress, endpoint, clusterId, cmdId, sequenceNumber, Direction.ClientToServer);
    }

    public static <T> PendingCommand<T> create(int nwkAddress, int endpoint, int clusterId, CmdId cmdId, byte sequenceNumber, Direction direction) {
        PendingCommand<T> pendingCommand = new PendingCommand(nwkAddress, endpoint, clusterId, cmdId, sequenceNumber, direction);
        // put replaces any entry already held under the same address and sequence pair, and the
        // replaced object is no longer found.
        pendingCommands.put(nwkAddress + (sequenceNumber << 16), pendingCommand);
        return pendingCommand;
    }

    public static <T> PendingCommand<T> find(int nwkAddress, byte sequenceNumber) {
        // Unchecked cast: the caller's T is trusted to match what the entry was created with.
        return (PendingCommand<T>) pendingCommands.get(nwkAddress + (sequenceNumber << 16));
    }

    public static <T> PendingCommand<T> remove(int nwkAddress, byte sequenceNumber) {
        return (PendingCommand<T>) pendingCommands.remove(nwkAddress + (sequenceNumber << 16));
    }

    /**
     * Entries are dropped without waking waiters. A waiter still returns when its timeout ends, or
     * waits on with a timeout of 0, and no later response can find its entry.
     */
    public static void clearAll() {
        pendingCommands.clear();
    }

}
