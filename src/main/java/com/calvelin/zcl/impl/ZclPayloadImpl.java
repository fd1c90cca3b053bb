/*
 * Holds the payload of one ZCL frame and converts it to and from bytes for each general command
 * handled here, exposing itself through every per-command payload interface it implements. toBytes
 * picks its encoder from the owning frame's header command identifier, while fromBytes dispatches
 * on the identifier passed in, so the header and the decoded content must agree before encoding.
 * All record-based commands share one attributes list, which the typed getters copy out as arrays
 * of the requested element type. Raw cluster-specific bytes, discovery parameters,
 * default-response fields and a single success flag live in separate fields. Variable-length
 * values in decoded records are measured by valueFieldLength and its helpers, which walk strings,
 * collections and structures recursively.
 */
package com.calvelin.zcl.impl;

import com.calvelin.zcl.Attribute;
import com.calvelin.zcl.AttributeStructured;
import com.calvelin.zcl.ClusterSpecCmdAttribute;
import com.calvelin.zcl.ClusterSpecificCommandPayload;
import com.calvelin.zcl.CmdId;
import com.calvelin.zcl.ConfigureReportingPayload;
import com.calvelin.zcl.ConfigureReportingResponsePayload;
import com.calvelin.zcl.DataType;
import com.calvelin.zcl.DefaultResponsePayload;
import com.calvelin.zcl.DiscoverAttributesPayload;
import com.calvelin.zcl.DiscoverAttributesResponsePayload;
import com.calvelin.zcl.DiscoveredAttribute;
import com.calvelin.zcl.ReadAttributeResponse;
import com.calvelin.zcl.ReadAttributesPayload;
import com.calvelin.zcl.ReadAttributesResponsePayload;
import com.calvelin.zcl.ReadAttributesStructuredPayload;
import com.calvelin.zcl.ReadReportingConfigAttribute;
import com.calvelin.zcl.ReadReportingConfigAttributeResponse;
import com.calvelin.zcl.ReadReportingConfigurationPayload;
import com.calvelin.zcl.ReadReportingConfigurationResponsePayload;
import com.calvelin.zcl.ReportAttribute;
import com.calvelin.zcl.ReportAttributesPayload;
import com.calvelin.zcl.ReportingConfigurationAttribute;
import com.calvelin.zcl.ReportingConfigurationAttributeResponse;
import com.calvelin.zcl.ReportingDirection;
import com.calvelin.zcl.Status;
import com.calvelin.zcl.WriteAttribute;
import com.calvelin.zcl.WriteAttributeResponse;
import com.calvelin.zcl.WriteAttributeStructured;
import com.calvelin.zcl.WriteAttributeStructuredResponse;
import com.calvelin.zcl.WriteAttributesPayload;
import com.calvelin.zcl.WriteAttributesResponsePayload;
import com.calvelin.zcl.WriteAttributesStructuredPayload;
import com.calvelin.zcl.WriteAttributesStructuredResponsePayload;
import com.calvelin.zcl.ZCLPayload;
import com.calvelin.zcl.ZCLUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One class implements all the payload views, so each getXxxPayload returns this object and every
 * view reads and writes the same fields; content added through one view is seen by all others and
 * by toBytes.
 */
public final class ZclPayloadImpl implements ClusterSpecificCommandPayload, ConfigureReportingPayload,
        ConfigureReportingResponsePayload, DefaultResponsePayload, DiscoverAttributesPayload,
        DiscoverAttributesResponsePayload, ReadAttributesPayload,
        ReadAttributesResponsePayload, ReadAttributesStructuredPayload,
        ReadReportingConfigurationPayload, ReadReportingConfigurationResponsePayload,
        ReportAttributesPayload, WriteAttributesPayload,
        WriteAttributesResponsePayload, WriteAttributesStructuredPayload,
        WriteAttributesStructuredResponsePayload, ZCLPayload {

    /**
     * The frame whose header supplies the command identifier read by every isXxx check and by
     * toBytes.
     */
    protected final ZCLFrameImpl frame;

    /**
     * Shared record list for every record-based command; its element type depends on which decoder
     * or add method filled it, and both encodeAttributes and the typed getters work on the whole
     * list.
     */
    protected List<Attribute> attributes = new ArrayList<>();
    
    /**
     * First attribute identifier of a Discover Attributes command, written as two octets by
     * encodeDiscoverAttributes.
     */
    protected short startAttributeId = 0;
    /**
     * Default is the byte with all bits set; getMaxAttrIdentifiers converts the stored byte back
     * to an int through ZCLUtils.ubyteToInt.
     */
    protected byte maxAttrIdentifiers = (byte) -1;
    /**
     * Encoded and decoded as the leading octet of a Discover Attributes response, where only the
     * value 1 means true.
     */
    protected boolean discoveryComplete = false;

    /**
     * One success flag shared by Write Attributes, Write Attributes Structured and Configure
     * Reporting responses; when true, encodeWriteAttributesResponse emits a lone SUCCESS octet
     * instead of the records.
     */
    protected boolean successfulWriting = false;

    /**
     * Raw bytes of a cluster-specific command; while null, encodeRawData emits an empty array.
     */
    protected byte[] data = null;

    /**
     * Command identifier echoed by a Default Response, kept as a raw byte so a value without a
     * CmdId constant survives decoding and re-encoding.
     */
    protected byte cmdIdentifierValue = CmdId.Unknown.toByte();
    /**
     * Status octet of a Default Response, written after the echoed identifier.
     */
    protected Status status = Status.UNKNOWN;

    /**
     * Only the reference to the frame is kept, so later changes to its header change what the
     * isXxx checks and toBytes see.
     */
    protected ZclPayloadImpl(ZCLFrameImpl frame) {
        super();
        this.frame = frame;
    }

    @Override
    public boolean isDiscoverAttributesCommand() {
        // The header is read on every call, so the answer follows any later change to the frame's
        // command identifier; the other isXxx checks work the same way.
        if (this.frame.getHeader().getCmdIdentifier() == CmdId.DiscoverAttributes)
            return true;
        return false;
    }

    @Override
    public DiscoverAttributesPayload getDiscoverAttributesPayload() {
        // Returns this same object; the interface only narrows the view, so state stays shared
        // with every other payload view.
        return this;
    }

    @Override
    public boolean isDiscoverAttributesResponse() {
        if (this.frame.getHeader().getCmdIdentifier() == CmdId.DiscoverAttributesResponse)
            return true;
        return false;
    }

    @Override
    public DiscoverAttributesResponsePayload getDiscoverAttributesResponsePayload() {
        return this;
    }

    @Override
    public boolean isReadAttributesResponse() {
        if (this.frame.getHeader().getCmdIdentifier() == CmdId.ReadAttributesResponse)
            return true;
        return false;
    }

    @Override
    public ReadAttributesResponsePayload getReadAttributesResponsePayload() {
        return this;
    }

    @Override
    public boolean isWriteAttributesResponse() {
        if (this.frame.getHeader().getCmdIdentifier() == CmdId.WriteAttributesResponse)
            return true;
        return false;
    }

    @Override
    public WriteAttributesResponsePayload getWriteAttributesResponsePayload() {
        return this;
    }

    @Override
    public boolean isWriteAttributesStructuredResponse() {
        if (this.frame.getHeader().getCmdIdentifier() == CmdId.WriteAttributesStructuredResponse)
            return true;
        return false;
    }

    @Override
    public WriteAttributesStructuredResponsePayload getWriteAttributesStructuredResponsePayload() {
        return this;
    }

    @Override
    public boolean isReadReportingConfigurationCommand() {
        if (this.frame.getHeader().getCmdIdentifier() == CmdId.ReadReportingConfiguration)
            return true;
        return false;
    }

    @Override
    public ReadReportingConfigurationPayload getReadReportingConfigurationPayload() {
        return this;
    }

    @Override
    public boolean isReadReportingConfigurationResponse() {
        if (this.frame.getHeader().getCmdIdentifier() == CmdId.ReadReportingConfigurationResponse)
            return true;
        return false;
    }

    @Override
    public ReadReportingConfigurationResponsePayload getReadReportingConfigurationResponsePayload() {
        return this;
    }

    @Override
    public boolean isConfigureReportingCommand() {
        if (this.frame.getHeader().getCmdIdentifier() == CmdId.ConfigureReporting)
            return true;
        return false;
    }

    @Override
    public ConfigureReportingPayload getConfigureReportingPayload() {
        return this;
    }

    @Override
    public boolean isConfigureReportingResponse() {
        if (this.frame.getHeader().getCmdIdentifier() == CmdId.ConfigureReportingResponse)
            return true;
        return false;
    }

    @Override
    public ConfigureReportingResponsePayload getConfigureReportingResponsePayload() {
        return this;
    }

    @Override
    public boolean isClusterSpecificCommand() {
        // Cluster-specific commands carry their content in the raw data field, not in the
        // attributes list.
        if (this.frame.getHeader().getCmdIdentifier() == CmdId.ClusterSpecificCommandValue)
            return true;
        return false;
    }

    @Override
    public ClusterSpecificCommandPayload getClusterSpecificCommandPayload() {
        return this;
    }

    @Override
    public boolean isReportAttributesCommand() {
        if (this.frame.getHeader().getCmdIdentifier() == CmdId.ReportAttributes)
            return true;
        return false;
    }

    @Override
    public ReportAttributesPayload getReportAttributesPayload() {

        return this;
    }

    @Override
    public boolean isReadAttributesCommand() {
        if (this.frame.getHeader().getCmdIdentifier() == CmdId.ReadAttributes)
            return true;
        return false;
    }

    @Override
    public ReadAttributesPayload getReadAttributesPayload() {
        return this;
    }

    @Override
    public boolean isReadAttributesStructuredCommand() {
        if (this.frame.getHeader().getCmdIdentifier() == CmdId.ReadAttributesStructured)
            return true;
        return false;
    }

    @Override
    public ReadAttributesStructuredPayload getReadAttributesStructuredPayload() {
        return this;
    }

    @Override
    public boolean isWriteAttributesCommand() {
        if (this.frame.getHeader().getCmdIdentifier() == CmdId.WriteAttributes)
            return true;
        return false;
    }

    @Override
    public WriteAttributesPayload getWriteAttributesPayload() {
        return this;
    }

    @Override
    public boolean isDefaultResponse() {
        if (this.frame.getHeader().getCmdIdentifier() == CmdId.DefaultResponse)
            return true;
        return false;
    }

    @Override
    public DefaultResponsePayload getDefaultResponsePayload() {
        return this;
    }

    /**
     * Chooses the encoder from the frame header, not from the content; with a
     * ReadAttributesResponse header, for example, the attributes list is written record by record
     * through each element's own toBytes.
     */
    @Override
    public byte[] toBytes() {
        byte[] result = new byte[0];
        CmdId cmdIdentifier = this.frame.getHeader().getCmdIdentifier();
        switch (cmdIdentifier) {

        // All these commands serialise as the concatenation of their records, each record laying
        // itself out through its own toBytes.
        case ReadAttributes:
        case ReadAttributesResponse:
        case WriteAttributes:
        case WriteAttributesUndivided:
        case WriteAttributesNoResponse:
        case ConfigureReporting:
        case ReadReportingConfiguration:
        case ReadReportingConfigurationResponse:
        case ReportAttributes:
        case ReadAttributesStructured:
        case WriteAttributesStructured:
            result = encodeAttributes();
            break;

        // These three responses share the compact form: one SUCCESS octet when the flag is set,
        // otherwise every stored record.
        case WriteAttributesResponse:
        case ConfigureReportingResponse:
        case WriteAttributesStructuredResponse:
            result = encodeWriteAttributesResponse();
            break;

        case DefaultResponse:
            result = encodeDefaultResponse();
            break;

        case DiscoverAttributes:
            result = encodeDiscoverAttributes();
            break;

        case DiscoverAttributesResponse:
            result = encodeDiscoverAttributesResponse();
            break;

        case ClusterSpecificCommandValue:
            result = encodeRawData();
            break;

        // Any identifier not listed above raises UnsupportedOperationException instead of
        // producing an empty payload.
        default:
            String s = String.format("Not yet implemented for CmdId : %s", cmdIdentifier);
            throw new UnsupportedOperationException(s);
        }
        return result;
    }

    /**
     * Dispatches on the given id rather than the frame header. The decoders append to the existing
     * attributes list without clearing it, so decoding twice into one instance accumulates
     * records, while the discovery and default-response decoders overwrite their fields.
     */
    @Override
    public void fromBytes(CmdId id, byte[] bytes) {
        switch (id) {
        case ReadAttributes:
            decodeReadAttributes(bytes);
            break;

        case ReadAttributesResponse:
            decodeReadAttributesResponse(bytes);
            break;

        // The undivided and no-response write variants share the Write Attributes record layout.
        case WriteAttributes:
        case WriteAttributesUndivided:
        case WriteAttributesNoResponse:
            decodeWriteAttributes(bytes);
            break;

        case WriteAttributesResponse:
            decodeWriteAttributesResponse(bytes);
            break;

        case ConfigureReporting:
            decodeConfigureReporting(bytes);
            break;

        case ConfigureReportingResponse:
            decodeConfigureReportingResponse(bytes);
            break;

        case ReadReportingConfiguration:
            decodeReadReportingConfiguration(bytes);
            break;

        case ReadReportingConfigurationResponse:
            decodeReadReportingConfigurationResponse(bytes);
            break;

        case ReportAttributes:
            decodeReportAttributes(bytes);
            break;

        case DefaultResponse:
            decodeDefaultResponse(bytes);
            break;

        case DiscoverAttributes:
            decodeDiscoverAttributes(bytes);
            break;

        case DiscoverAttributesResponse:
            decodeDiscoverAttributesResponse(bytes);
            break;

        case ReadAttributesStructured:
            decodeReadAttributesStructured(bytes);
            break;

        case WriteAttributesStructured:
            decodeWriteAttributesStructured(bytes);
            break;

        case WriteAttributesStructuredResponse:
            decodeWriteAttributesStructuredResponse(bytes);
            break;

        // Cluster-specific bytes are stored as given and not parsed.
        case ClusterSpecificCommandValue:
            setRawData(bytes);
            break;

        default:
            String s = String.format("Not yet implemented for CmdId.%s", id);
            throw new UnsupportedOperationException(s);
        }
    }

    /**
     * Concatenates each record's encoding in list order; an empty list gives an empty array.
     */
    protected byte[] encodeAttributes() {
        byte[] bytes = new byte[0];
        for (Attribute a : this.attributes) {
            bytes = ZCLUtils.appendArray(bytes, a.toBytes());
        }        
        return bytes;
    }

    /**
     * With the flag set the whole response is the single Status.SUCCESS octet; otherwise every
     * stored record is written, whatever its status.
     */
    protected byte[] encodeWriteAttributesResponse() {
        byte[] bytes = null;
        if (this.successfulWriting) {
            bytes = new byte[] { Status.SUCCESS.toByte() };
        } else {
            bytes = encodeAttributes();
        }
        return bytes;
    }

    /**
     * Three octets: the start identifier as the two octets from ZCLUtils.shortAsBytes, then the
     * maximum count as one.
     */
    protected byte[] encodeDiscoverAttributes() {
        return ZCLUtils.appendArray(ZCLUtils.shortAsBytes(this.startAttributeId),
                new byte[] { this.maxAttrIdentifiers });
    }

    /**
     * The completion flag becomes one leading octet, 1 or 0, followed by the stored records.
     */
    protected byte[] encodeDiscoverAttributesResponse() {
        return ZCLUtils.appendArray(new byte[] { (byte) (discoveryComplete ? 1 : 0) }, encodeAttributes());
    }

    protected byte[] encodeRawData() {
        return (this.data != null) ? this.data : new byte[0];
    }

    /**
     * Two octets: the echoed command identifier, then the status octet.
     */
    protected byte[] encodeDefaultResponse() {
        return new byte[] { this.cmdIdentifierValue, this.status.toByte() };
    }

    /**
     * The payload is a run of two-octet identifiers, so four octets give two attributes. An odd
     * length makes the second read run past the array, and that exception is rethrown as
     * IllegalArgumentException carrying the cause.
     */
    protected void decodeReadAttributes(final byte[] bytes) {
        try {
            int pos = 0;
            while (pos < bytes.length) {
                Attribute a = Attribute.factory.newInstance();

                // Both increments happen inside the array initializer, left to right, so pos
                // advances by two and the octets keep their wire order.
                byte[] temp = new byte[] { bytes[pos++], bytes[pos++] };
                short identifier = ZCLUtils.bytesAsShort(temp);

                a.setIdentifier(identifier);

                // Goes through addReadAttribute, so the same null check applies as for callers
                // adding attributes directly.
                addReadAttribute(a);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot decode the Read Attributes command.", e);
        }
    }

    /**
     * Each record is identifier (2), index count (1) and that many two-octet indexes; a count of 2
     * consumes 2 + 1 + 4 = 7 octets.
     */
    protected void decodeReadAttributesStructured(final byte[] bytes) {
        try {
            int pos = 0;
            while (pos < bytes.length) {
                AttributeStructured a = AttributeStructured.factory.newInstance();

                byte[] temp = new byte[] { bytes[pos++], bytes[pos++] };
                short identifier = ZCLUtils.bytesAsShort(temp);
                a.setIdentifier(identifier);

                byte numIndexes = bytes[pos++];
                // Besides the count, the loop also stops once pos reaches the end of the payload.
                for (int i = 0; i < numIndexes && pos < bytes.length; i++) {
                    temp = new byte[] { bytes[pos++], bytes[pos++] };
                    short index = ZCLUtils.bytesAsShort(temp);
                    a.getSelector().addIndex(index);
                }
                addReadAttributeStructured(a);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot decode the Read Attributes Structured command.", e);
        }
    }

    /**
     * Each record is identifier (2) and status (1); only a SUCCESS record also carries a type
     * octet and a value, so a failed record is exactly three octets.
     */
    protected void decodeReadAttributesResponse(final byte[] bytes) {
        try {
            int pos = 0;
            while (pos < bytes.length) {
                ReadAttributeResponse ar = ReadAttributeResponse.factory.newInstance();

                short identifier = ZCLUtils.bytesAsShort(new byte[] { bytes[pos++], bytes[pos++] });
                Status status = Status.fromByte(bytes[pos++]);

                ar.setIdentifier(identifier);
                ar.setStatus(status);

                // The record joins the list before its value is parsed, so if reading the value
                // fails the list already holds it when the exception propagates.
                this.attributes.add(ar);

                if (status == Status.SUCCESS) {
                    DataType type = DataType.fromByte(bytes[pos++]);
                    ar.setDataType(type);
                    // Measures the value from the current position; a string type whose first
                    // octet is 0x02 gives 3, so the prefix and both characters are copied.
                    int fieldLength = valueFieldLength(type, bytes, pos);
                    byte[] data = new byte[fieldLength];
                    // If the measured length exceeds the remaining octets, System.arraycopy throws
                    // and the catch turns it into IllegalArgumentException.
                    System.arraycopy(bytes, pos, data, 0, data.length);
                    ar.setData(data);
                    pos += data.length;
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot decode the Read Attributes response.", e);
        }
    }

    /**
     * Returns the octets a value of the given type spans from pos. Strings carry their length as a
     * prefix inside the value, and the copied data keeps that prefix; collections and structures
     * have no single total-length prefix, so they are measured by walking their elements; every
     * other type has the fixed size reported by type.length().
     */
    protected int valueFieldLength(DataType type, byte[] bytes, int pos) {
        if (type.isString()) {
            return stringFieldLength(bytes, pos);
        } else if (type.isLongString()) {
            return longStringFieldLength(bytes, pos);
        } else if (
                type == DataType.ARRAY_ORDERED ||
                type == DataType.SET_COLLECTION ||
                type == DataType.BAG_COLLECTION) {
            return arrayFieldLength(bytes, pos);
        } else if (type == DataType.STRUCTURE_ORDERED) {
            return structureFieldLength(bytes, pos);
        }
        // Every remaining type is fixed-size; a type whose length() is 4 spans exactly four
        // octets.
        return type.length();
    }

    /**
     * A short string is one length octet followed by that many characters, so the field spans the
     * prefix plus its count; a prefix of 0x03 before "abc" gives 4. The prefix 0xFF is the invalid
     * value, which has no characters, so it gives 1.
     */
    protected int stringFieldLength(byte[] bytes, int pos) {
        // The single prefix octet is taken as an unsigned count, which the comparison with 0xFF
        // below relies on.
        int length = (int) ZCLUtils.bytesAsUnsigned(new byte[] { bytes[pos] });
        return (length == 0xFF ? 0 : length) + 1;
    }

   /**
    * A long string has a two-octet length prefix, so two is added; a prefix worth 5 gives 7, and
    * the invalid value 0xFFFF gives 2. The increments move only this method's copy of pos, never
    * the caller's.
    */
   protected int longStringFieldLength(byte[] bytes, int pos) {
        int length = (int) ZCLUtils.bytesAsUnsigned(new byte[] { bytes[pos++], bytes[pos++] });
        return (length == 0xFFFF ? 0 : length) + 2;
    }

    /**
     * Span of a collection value: the type octet, the two-octet count, then count elements each
     * measured by valueFieldLength, which recurses for nested collections. Three elements of a
     * type whose length() is 2 give 1 + 2 + 6 = 9.
     */
    protected int arrayFieldLength(byte[] bytes, int pos) {
       // relPos is a local cursor, so the caller's position stays untouched and the span is the
       // distance walked.
       int relPos = pos;
        //Each Array element is represented by Data Type Code followed by its octets.
        DataType type = DataType.fromByte(bytes[relPos++]);
        //Maximum of 65534 Array element octets are allowed.
        int arraySize = (int) ZCLUtils.bytesAsUnsigned(new byte[] { bytes[relPos++], bytes[relPos++] });
        // A count of 0xFFFF means no elements, leaving only the three header octets as the span.
        if (arraySize != 0xFFFF) {
            for (int i = 0; i < arraySize; i++) {
                // Every element uses the one type read above; for a string type each element still
                // carries its own length prefix.
                relPos += valueFieldLength(type, bytes, relPos);
            }
        }
        return relPos - pos;
    }

    /**
     * A structure has a two-octet element count, and unlike a collection each element brings its
     * own type octet. Two elements, one of a type whose length() is 1 and one string with prefix
     * 0x01, give 2 + (1 + 1) + (1 + 2) = 7; a count of 0xFFFF gives 2.
     */
    protected int structureFieldLength(byte[] bytes, int pos) {
        int relPos = pos;
        int structSize = (int) ZCLUtils.bytesAsUnsigned(new byte[] { bytes[relPos++], bytes[relPos++] });
        //Maximum of 65534 Structure element octets are allowed.
        if (structSize != 0xFFFF) {
                    for (int i = 0; i < structSize; i++) {
                // The element's type octet is consumed here and its value measured recursively, so
                // nested structures and collections go through the same walk.
                DataType type = DataType.fromByte(bytes[relPos++]);
                relPos += valueFieldLength(type, bytes, relPos);
                    }
                }
        return relPos - pos;
    }

    /**
     * Each record is identifier (2), type (1) and a value measured the same way as in the Read
     * Attributes response.
     */
    protected void decodeWriteAttributes(final byte[] bytes) {
        try {
            int pos = 0;
            while (pos < bytes.length) {
                short identifier = ZCLUtils.bytesAsShort(new byte[] { bytes[pos++], bytes[pos++] });
                DataType type = DataType.fromByte(bytes[pos++]);

                int fieldLength = valueFieldLength(type, bytes, pos);

                // The whole value, including any string or collection prefix, is copied, so the
                // record holds exactly the wire form of the value.
                byte[] data = new byte[fieldLength];
                System.arraycopy(bytes, pos, data, 0, data.length);
                pos += data.length;

                // The record is created only after its value has been measured and copied, so a
                // record that fails to decode is not added.
                WriteAttribute a = WriteAttribute.factory.newInstance();
                a.setIdentifier(identifier);
                a.setDataType(type);
                a.setData(data);

                this.attributes.add(a);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot decode the Write Attributes command.", e);
        }
    }



    /**
     * Each record is identifier (2), index count (1), that many two-octet indexes, type (1) and a
     * value; one index and a type whose length() is 2 span 2 + 1 + 2 + 1 + 2 = 8 octets.
     */
    protected void decodeWriteAttributesStructured(final byte[] bytes) {
        try {
            int pos = 0;
            while (pos < bytes.length) {
                WriteAttributeStructured a = WriteAttributeStructured.factory.newInstance();

                byte[] temp = new byte[] { bytes[pos++], bytes[pos++] };
                short identifier = ZCLUtils.bytesAsShort(temp);

                a.setIdentifier(identifier);

                byte numIndexes = bytes[pos++];
                // This loop has no end-of-payload check, so a count larger than the indexes
                // present fails the decode through the index read.
                for (int i = 0; i < numIndexes; i++) {
                    temp = new byte[] { bytes[pos++], bytes[pos++] };
                    short index = ZCLUtils.bytesAsShort(temp);
                    a.getSelector().addIndex(index);
                }

                DataType type = DataType.fromByte(bytes[pos++]);
                a.setDataType(type);
                int fieldLength = valueFieldLength(type, bytes, pos);
                byte[] data = new byte[fieldLength];
                System.arraycopy(bytes, pos, data, 0, data.length);
                a.setData(data);
                pos += data.length;

                // Added only after its value is copied, so a failing record is not stored.
                this.attributes.add(a);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot decode the Write Attributes command.", e);
        }
    }

    /**
     * A one-octet payload is the compact all-success form; any other length is a list of status
     * (1) plus identifier (2) records, so a valid long form is a multiple of three octets.
     */
    protected void decodeWriteAttributesResponse(final byte[] bytes) {
        try {
            if (bytes.length == 1) {
                Status s = Status.fromByte(bytes[0]);
                if (s == Status.SUCCESS) {
                    this.successfulWriting = true;
                } else {
                    // A lone non-SUCCESS octet is rejected; the catch below replaces this with an
                    // IllegalArgumentException that carries no cause.
                    throw new IllegalArgumentException("Cannot decode the Write Attributes response.");
                }
            } else {
                int pos = 0;
                while (pos < bytes.length) {
                    WriteAttributeResponse ar = WriteAttributeResponse.factory.newInstance();

                    Status status = Status.fromByte(bytes[pos++]);
                    
                    byte[] temp = new byte[] { bytes[pos++], bytes[pos++] };
                    short identifier = ZCLUtils.bytesAsShort(temp);

                    ar.setIdentifier(identifier);
                    ar.setStatus(status);

                    this.attributes.add(ar);
                }

                // Every record in the shared list is checked, including any present before this
                // call, and one non-SUCCESS status clears the flag; an empty payload with an empty
                // list leaves the flag unchanged.
                if (this.attributes.size() > 0) {
                    this.successfulWriting = true;

                    for (WriteAttributeResponse ar : getWriteAttributeResponses()) {
                        if (ar.getStatus() != Status.SUCCESS) {
                            this.successfulWriting = false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot decode the Write Attributes response.");
        }
    }

    /**
     * Same compact one-octet form; otherwise each record is status (1), identifier (2), index
     * count (1) and that many two-octet indexes, so one index makes a six-octet record.
     */
    protected void decodeWriteAttributesStructuredResponse(final byte[] bytes) {
        try {
            if (bytes.length == 1) {
                Status s = Status.fromByte(bytes[0]);
                if (s == Status.SUCCESS) {
                    this.successfulWriting = true;
                } else {
                    throw new IllegalArgumentException("Cannot decode the Write Attributes Structured response.");
                }
            } else {
                int pos = 0;
                while (pos < bytes.length) {
                    WriteAttributeStructuredResponse ar = WriteAttributeStructuredResponse.factory.newInstance();

                    ar.setStatus(Status.fromByte(bytes[pos++]));

                    byte[] temp = new byte[] { bytes[pos++], bytes[pos++] };
                    short identifier = ZCLUtils.bytesAsShort(temp);

                    ar.setIdentifier(identifier);

                    byte numIndexes = bytes[pos++];
                    for (int i = 0; i < numIndexes; i++) {
                        temp = new byte[] { bytes[pos++], bytes[pos++] };
                        short index = ZCLUtils.bytesAsShort(temp);
                        ar.getSelector().addIndex(index);
                    }
                    this.attributes.add(ar);    
                }

                // Same rule as the plain write response: the flag is true only while every listed
                // record reports SUCCESS.
                if (this.attributes.size() > 0) {
                    this.successfulWriting = true;

                    for (WriteAttributeStructuredResponse ar : getWriteAttributesStructuredResponse()) {
                        if (ar.getStatus() != Status.SUCCESS) {
                            this.successfulWriting = false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot decode the Write Attributes response.");
        }
    }

    /**
     * Each record is direction (1) and identifier (2), three octets in all. There is no catch
     * here, so a truncated record propagates the array index exception unchanged.
     */
    protected void decodeReadReportingConfiguration(final byte[] bytes) {
        int pos = 0;
        while (pos < bytes.length) {
            ReportingDirection direction = ReportingDirection.fromByte(bytes[pos++]);
            // A null direction is rejected before any record is created for it.
            if (direction == null) {
                throw new IllegalArgumentException("Cannot decode the Read Reporting Configuration.");
            }

            ReadReportingConfigAttribute a = ReadReportingConfigAttribute.factory.newInstance(direction);
            short identifier = ZCLUtils.bytesAsShort(new byte[] { bytes[pos++], bytes[pos++] });
            a.setIdentifier(identifier);

            attributes.add(a);
        }
    }

    /**
     * Each record starts with status (1), direction (1) and identifier (2). Only SUCCESS records
     * carry more: for ValuesReported a type, minimum and maximum intervals and, for analog types,
     * a reportable change of length() octets; for ReportsReceived a two-octet timeout.
     * ValuesReported with an analog type whose length() is 2 spans 4 + 1 + 2 + 2 + 2 = 11 octets.
     */
    protected void decodeReadReportingConfigurationResponse(final byte[] bytes) {
        try {
            int pos = 0;
            while (pos < bytes.length) {
                Status status = Status.fromByte(bytes[pos++]);
                ReportingDirection direction = ReportingDirection.fromByte(bytes[pos++]);

                // A null direction is accepted on a failed record, which has no further fields,
                // but a SUCCESS record needs it to know its layout.
                if ((status == Status.SUCCESS) && (direction == null)) {
                    throw new RuntimeException();
                }
                ReadReportingConfigAttributeResponse ra = ReadReportingConfigAttributeResponse.factory
                        .newInstance(direction);
                short identifier = ZCLUtils.bytesAsShort(new byte[] { bytes[pos++], bytes[pos++] });
                ra.setIdentifier(identifier);
                ra.setStatus(status);

                // Added before its trailing fields are read, so a record cut short is already in
                // the list when the decode fails.
                this.attributes.add(ra);
                if (status == Status.SUCCESS) {
                    if (direction == ReportingDirection.ValuesReported) {
                        ra.setDataType(DataType.fromByte(bytes[pos++]));
                        ra.setMinReportingInterval(ZCLUtils.bytesAsShort(new byte[] { bytes[pos++], bytes[pos++] }));
                        ra.setMaxReportingInterval(ZCLUtils.bytesAsShort(new byte[] { bytes[pos++], bytes[pos++] }));
                        // Only analog types carry a reportable change; for any other type the
                        // record ends after the maximum interval.
                        if (ra.getDataType().isAnalog()) {
                            byte[] rep = new byte[ra.getDataType().length()];
                            for (int i = 0; i < rep.length; i++) {
                                rep[i] = bytes[pos++];
                            }
                            ra.setReportableChange(rep);
                        }
                    } else if (direction == ReportingDirection.ReportsReceived) {
                        ra.setTimeoutPeriod(ZCLUtils.bytesAsShort(new byte[] { bytes[pos++], bytes[pos++] }));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot decode the Read Reporting Configuration response.");
        }
    }

    /**
     * Each record is identifier (2), type (1) and a value measured the same way as in the Read
     * Attributes response.
     */
    protected void decodeReportAttributes(final byte[] bytes) {
        try {
            int pos = 0;
            while (pos < bytes.length) {
                byte[] temp = new byte[] { bytes[pos++], bytes[pos++] };
                short identifier = ZCLUtils.bytesAsShort(temp);

                DataType type = DataType.fromByte(bytes[pos++]);
                int fieldLength = valueFieldLength(type, bytes, pos);

                byte[] data = new byte[fieldLength];
                System.arraycopy(bytes, pos, data, 0, data.length);
                pos += data.length;

                WriteAttribute a = WriteAttribute.factory.newInstance();
                a.setIdentifier(identifier);
                a.setDataType(type);
                a.setData(data);

                this.attributes.add(a);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot decode the Report Attributes.");
        }
    }

    /**
     * Same per-direction layout as a successful reporting configuration response record, but
     * without the status octet; a ReportsReceived record is 1 + 2 + 2 = 5 octets.
     */
    protected void decodeConfigureReporting(final byte[] bytes) {
        try {

            int pos = 0;
            while (pos < bytes.length) {
                ReportingDirection dir = ReportingDirection.fromByte(bytes[pos++]);
                if (dir == null) {
                    throw new RuntimeException();
                }

                ReportingConfigurationAttribute ca = ReportingConfigurationAttribute.factory.newInstance(dir);
                short identifier = ZCLUtils.bytesAsShort(new byte[] { bytes[pos++], bytes[pos++] });
                ca.setIdentifier(identifier);

                this.attributes.add(ca);

                // The remaining fields depend on the direction; any other non-null direction ends
                // the record after the identifier.
                if (dir == ReportingDirection.ValuesReported) {
                    ca.setDataType(DataType.fromByte(bytes[pos++]));
                    ca.setMinReportingInterval(ZCLUtils.bytesAsShort(new byte[] { bytes[pos++], bytes[pos++] }));
                    ca.setMaxReportingInterval(ZCLUtils.bytesAsShort(new byte[] { bytes[pos++], bytes[pos++] }));
                    if (ca.getDataType().isAnalog()) {
                        byte[] rep = new byte[ca.getDataType().length()];
                        for (int i = 0; i < rep.length; i++) {
                            rep[i] = bytes[pos++];
                        }
                        ca.setReportableChange(rep);
                    }
                } else if (dir == ReportingDirection.ReportsReceived) {
                    ca.setTimeoutPeriod(ZCLUtils.bytesAsShort(new byte[] { bytes[pos++], bytes[pos++] }));
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot decode the Configure Reporting command.");
        }
    }

    /**
     * One octet is the compact SUCCESS form; otherwise records of status, direction and identifier
     * follow, four octets each.
     */
    protected void decodeConfigureReportingResponse(final byte[] bytes) {
        try {
            if (bytes.length == 1) {
                Status s = Status.fromByte(bytes[0]);
                if (s == Status.SUCCESS) {
                    this.successfulWriting = true;
                } else {
                    throw new RuntimeException();
                }
            } else {
                int pos = 0;
                while (pos < bytes.length) {
                    Status status = Status.fromByte(bytes[pos++]);
                    ReportingDirection dir = ReportingDirection.fromByte(bytes[pos++]);
                    if (dir == null) {
                        throw new RuntimeException();
                    }

                    ReportingConfigurationAttributeResponse ca = ReportingConfigurationAttributeResponse.factory
                            .newInstance(dir);
                    short identifier = ZCLUtils.bytesAsShort(new byte[] { bytes[pos++], bytes[pos++] });
                    ca.setIdentifier(identifier);
                    ca.setStatus(status);

                    this.attributes.add(ca);
                }

                // The configuration result uses the same flag as writing, set only while every
                // listed record reports SUCCESS.
                if (this.attributes.size() > 0) {
                    this.successfulWriting = true;

                    for (ReportingConfigurationAttributeResponse ar : getReportingConfigurationAttributeResponses()) {
                        if (ar.getStatus() != Status.SUCCESS) {
                            this.successfulWriting = false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot decode the Configure Reporting response.");
        }
    }

    /**
     * Reads exactly three octets, the start identifier then the maximum count; octets beyond those
     * are ignored and fewer fail the decode.
     */
    protected void decodeDiscoverAttributes(final byte[] bytes) {
        try {
            int pos = 0;
            this.startAttributeId = ZCLUtils.bytesAsShort(new byte[] { bytes[pos++], bytes[pos++] });
            this.maxAttrIdentifiers = bytes[pos++];
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot decode the Discover Attributes command.");
        }
    }

    protected void decodeDiscoverAttributesResponse(final byte[] bytes) {
        try {
            int pos = 0;
            // Only the octet 1 marks completion; any other value reads as incomplete, and an empty
            // payload fails here.
            this.discoveryComplete = bytes[pos++] == 1;

            // Records are identifier (2) and type (1) with no value, stored as WriteAttribute with
            // only those two fields set.
            while (pos < bytes.length) {
                short identifier = ZCLUtils.bytesAsShort(new byte[] { bytes[pos++], bytes[pos++] });
                DataType type = DataType.fromByte(bytes[pos++]);
                WriteAttribute a = WriteAttribute.factory.newInstance();
                a.setIdentifier(identifier);
                a.setDataType(type);

                this.attributes.add(a);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot decode the Discover Attributes response.");
        }
    }

    /**
     * Keeps the array reference as given.
     */
    protected void setRawData(final byte[] bytes) {
        this.data = bytes;
    }

        /**
         * Only a two-octet payload updates the fields; any other length is ignored and leaves the
         * previous identifier and status in place.
         */
        protected void decodeDefaultResponse(final byte[] bytes) {
            try {
                if (bytes.length == 2) {
                    this.cmdIdentifierValue = bytes[0];

                    this.status = Status.fromByte(bytes[1]);
                }
            } catch (Exception e) {
                throw new IllegalArgumentException("Cannot decode the Default response.");
            }
    }

    /**
     * Rejects null so that encodeAttributes never meets a null element added here; the other add
     * methods apply the same check.
     */
    @Override
    public void addReadAttribute(Attribute attribute) {
        if (attribute == null)
            throw new IllegalArgumentException("Read attribute cannot be null.");
        this.attributes.add(attribute);
    }

    @Override
    public void addReadAttributeStructured(AttributeStructured attribute) {

        if (attribute == null) {
            throw new IllegalArgumentException("Read attribute structured cannot be null.");
        }
        this.attributes.add(attribute);
    }

    @Override
    public void addReadAttributeResponse(ReadAttributeResponse response) {
        if (response == null)
            throw new IllegalArgumentException("Read attribute response cannot be null.");
        this.attributes.add(response);
    }

    @Override
    public void addWriteAttribute(WriteAttribute attribute) {
        if (attribute == null) {
            throw new IllegalArgumentException("Write attribute cannot be null.");
        }
        this.attributes.add(attribute);
    }

    @Override
    public void addWriteAttributeStructured(WriteAttributeStructured attribute) {
        if (attribute == null) {
            throw new IllegalArgumentException("Write attribute structured cannot be null.");
        }
        this.attributes.add(attribute);     
    }

    /**
     * Adding a per-record response clears the flag, so encodeWriteAttributesResponse writes the
     * records instead of the compact SUCCESS octet.
     */
    @Override
    public void addWriteAttributeResponse(WriteAttributeResponse response) {
        if (response == null) {
            throw new IllegalArgumentException("Write attribute response cannot be null.");
        }
        this.successfulWriting = false;
        this.attributes.add(response);
    }

    /**
     * This add leaves the flag as it is, so a flag set earlier still makes the response encode as
     * the single SUCCESS octet.
     */
    @Override
    public void addWriteAttributeStructuredResponse(WriteAttributeStructuredResponse response) {
        if (response == null) {
            throw new IllegalArgumentException("Write attribute structured response cannot be null.");
        }
        this.attributes.add(response);      
    }

    @Override
    public void addDiscoveredAttributes(DiscoveredAttribute attribute) {
        if (attribute == null) {
            throw new IllegalArgumentException("Discovered attribute cannot be null.");
        }
        this.attributes.add(attribute);
    }

    @Override
    public void addReportAttribute(ReportAttribute attribute) {
        if (attribute == null) {
            throw new IllegalArgumentException("Report attribute cannot be null.");
        }
        this.attributes.add(attribute);
    }

    @Override
    public void addReadReportingConfigAttribute(ReadReportingConfigAttribute attribute) {
        if (attribute == null) {
            throw new IllegalArgumentException("Read Reporting configuration attribute cannot be null.");
        }
        this.attributes.add(attribute);
    }

    @Override
    public void addReadReportingConfigAttributeResponse(ReadReportingConfigAttributeResponse response) {
        if (response == null) {
            throw new IllegalArgumentException("Read Reporting configuration attribute response cannot be null.");
        }
        this.attributes.add(response);
    }

    @Override
    public void addReportingConfigAttribute(ReportingConfigurationAttribute attribute) {
        if (attribute == null) {
            throw new IllegalArgumentException("Reporting configuration attribute cannot be null.");
        }
        this.attributes.add(attribute);
    }

    @Override
    public void addReportingConfigurationAttributeResponse(ReportingConfigurationAttributeResponse response) {
        if (response == null) {
            throw new IllegalArgumentException("Reporting configuration attribute response cannot be null.");
        }
        this.attributes.add(response);
    }

    /**
     * Cluster-specific attributes are not kept as records; their bytes are appended to data in
     * call order, so encodeRawData emits the concatenation.
     */
    @Override
    public void addClusterSpecCmdAttribute(ClusterSpecCmdAttribute attribute) {
        if (attribute == null) {
            throw new IllegalArgumentException("Cluster specific attribute cannot be null.");
        }
        if (this.data == null) {
            this.data = attribute.toBytes();
        } else
            this.data = ZCLUtils.appendArray(this.data, attribute.toBytes());
    }



    @Override
    public boolean isSuccessfulWriting() {
        return this.successfulWriting;
    }

    @Override
    public void setSuccessfulWriting(boolean success) {
        this.successfulWriting = success;
    }

    /**
     * Configuration and writing share one flag, so setting either reads back through both getters.
     */
    @Override
    public boolean isSuccessfulConfiguration() {
        return this.successfulWriting;
    }

    @Override
    public void setSuccessfulConguration(boolean success) {
        this.successfulWriting = success;
    }

    @Override
    public boolean isDiscoveyComplete() {
        return this.discoveryComplete;
    }

    @Override
    public void setDiscoveyComplete(boolean isComplete) {
        this.discoveryComplete = isComplete;
    }

    /**
     * Converts the stored byte back to an int through ZCLUtils.ubyteToInt.
     */
    @Override
    public int getMaxAttrIdentifiers() {
        return ZCLUtils.ubyteToInt(this.maxAttrIdentifiers);
    }

    /**
     * Values above 255 are rejected; the mask keeps the low eight bits, so 200 is stored as the
     * byte pattern 0xC8.
     */
    @Override
    public void setMaxAttrIdentifiers(int max) {
        if (max > 255)
            throw new IllegalArgumentException("Maximun must be include between 1 and 255.");
        this.maxAttrIdentifiers = (byte) (max & 0xFF);
    }

    @Override
    public short getStartAttributeId() {
        return this.startAttributeId;
    }

    @Override
    public void setStartAttributeId(short id) {
        this.startAttributeId = id;
    }

    /**
     * Returns a new array holding the whole list; every typed getter below does the same, and each
     * needs all elements to be of its element type, otherwise toArray throws ArrayStoreException.
     */
    @Override
    public Attribute[] getReadAttributes() {
        return this.attributes.toArray(new Attribute[this.attributes.size()]);
    }

    @Override
    public AttributeStructured[] getReadAttributesStructured() {
        return this.attributes.toArray(new AttributeStructured[this.attributes.size()]);
    }

    @Override
    public DiscoveredAttribute[] getDiscoveredAttributes() {
        return this.attributes.toArray(new DiscoveredAttribute[this.attributes.size()]);
    }

    @Override
    public WriteAttribute[] getWriteAttributes() {
        return this.attributes.toArray(new WriteAttribute[this.attributes.size()]);
    }

    @Override
    public ReportAttribute[] getReportAttributes() {
        return this.attributes.toArray(new ReportAttribute[this.attributes.size()]);
    }

    @Override
    public ReadAttributeResponse[] getReadAttributeResponses() {
        return this.attributes.toArray(new ReadAttributeResponse[this.attributes.size()]);
    }

    @Override
    public WriteAttributeResponse[] getWriteAttributeResponses() {
        return this.attributes.toArray(new WriteAttributeResponse[this.attributes.size()]);
    }

    @Override
    public WriteAttributeStructured[] getWriteAttributesStructured() {
        return this.attributes.toArray(new WriteAttributeStructured[this.attributes.size()]);
            }

    @Override
    public WriteAttributeStructuredResponse[] getWriteAttributesStructuredResponse() {
        return this.attributes.toArray(new WriteAttributeStructuredResponse[this.attributes.size()]);   
            }

    @Override
    public ReadReportingConfigAttribute[] getReadReportingConfigAttributes() {
        return this.attributes.toArray(new ReadReportingConfigAttribute[this.attributes.size()]);
    }

    @Override
    public ReadReportingConfigAttributeResponse[] getReadReportingConfigAttributeResponses() {
        return this.attributes.toArray(new ReadReportingConfigAttributeResponse[this.attributes.size()]);
    }

    @Override
    public ReportingConfigurationAttribute[] getReportingConfigurationAttributes() {
        return this.attributes.toArray(new ReportingConfigurationAttribute[this.attributes.size()]);
    }

    @Override
    public ReportingConfigurationAttributeResponse[] getReportingConfigurationAttributeResponses() {
        return this.attributes.toArray(new ReportingConfigurationAttributeResponse[this.attributes.size()]);

    }

    @Override
    public byte[] getData() {
        return this.data;
    }

    @Override
    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * Maps the stored raw byte through CmdId.fromByte on every call.
     */
    @Override
    public CmdId getCmdIdentifier() {
        return CmdId.fromByte(this.cmdIdentifierValue);
    }

    @Override
    public Status getStatus() {
        return this.status;
    }

    @Override
    public void setCmdIdentifier(CmdId id) {
        this.cmdIdentifierValue = id.toByte();
    }

    /**
     * Stores the byte unchanged, so a Default Response can echo an identifier that has no CmdId
     * constant.
     */
    @Override
    public void setCmdIdentifierAsValue(byte value) {
        this.cmdIdentifierValue = value;
    }

    @Override
    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Renders the encoded payload as two-digit hex octets, each followed by a space, so 0x01 and
     * 0xAB give "01 AB "; it calls toBytes, so it throws for any command toBytes does not encode.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (byte b : toBytes()) {
            sb.append(String.format("%02X ", b));
        }
        return sb.toString();
    }

}
