/*
 * Reassembles partitioned ZCL frames from devices and acknowledges them. A write-handshake command
 * registers a PendingFragment under a key built from the sender's network address and the
 * transaction sequence number, and the sender gets a success Default Response. Transfer commands
 * for that key then append their payload bytes to the entry and send multiple-ack frames back
 * through the connector. dispatch hands back the assembled entry when the last fragment arrives
 * and removes it from the shared map, so the key can be used again.
 */
package com.calvelin.zigbeeconnector.impl;

import com.calvelin.zcl.AttrConstants;
import com.calvelin.zcl.ClusterSpecCmdAttribute;
import com.calvelin.zcl.ClusterSpecificCommandPayload;
import com.calvelin.zcl.CmdId;
import com.calvelin.zcl.DataType;
import com.calvelin.zcl.DefaultResponsePayload;
import com.calvelin.zcl.Direction;
import com.calvelin.zcl.FrameType;
import com.calvelin.zcl.ResponseStatus;
import com.calvelin.zcl.Status;
import com.calvelin.zcl.ZCLFrame;
import com.calvelin.zcl.ZCLUtils;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

public class CommandFragmentHandler {
	// Map for caching fragments for assembly
	private ConcurrentHashMap<Integer, PendingFragment> pendingEntries = new ConcurrentHashMap<Integer, PendingFragment>();

	/**
	 * Packs the sequence number above the low 16 bits that hold the address, so address 0x1234
	 * with seq 5 gives 0x51234. The byte is sign-extended before the shift, so seq -1 adds
	 * 0xFFFF0000 to the address.
	 */
	private int makeKey(int nwkAddr, byte seq) {

		return nwkAddr + (seq << 16);
	}

	private PendingFragment getEntry(int nwkAddr, byte seq) {

		return pendingEntries.get(makeKey(nwkAddr, seq));
	}

	/**
	 * putIfAbsent makes registration first-wins: a second handshake for the same address and
	 * sequence number leaves the existing entry untouched and returns false.
	 */
	private boolean putEntry(int nwkAddr, byte seq, PendingFragment f) {

		if (pendingEntries.putIfAbsent(makeKey(nwkAddr, seq), f) == null) {
			return true;
		}
		return false;
	}

	private PendingFragment removeEntry(int nwkAddr, byte seq) {

		return pendingEntries.remove(makeKey(nwkAddr, seq));
	}

	private final ZigbeeConnectorImpl connector;

	public CommandFragmentHandler(ZigbeeConnectorImpl connector) {
		this.connector = connector;
	}

	/**
	 * Returns an entry only when a transfer frame completes a transfer; handshake and unknown
	 * command ids return null.
	 */
	public PendingFragment dispatch(int nwkAddr, int endpointId, int clusterId, byte seq, byte cmdId,
			ClusterSpecCmdAttribute[] attrs) {
		PendingFragment completed = null;
		// A transferred frame carries fragment data, a handshake write registers a new transfer and
		// a handshake read is only read
		if (cmdId == AttrConstants.TRANSFER_PARTITIONED_FRAME_COMMAND) {
			completed = processFragment(nwkAddr, endpointId, clusterId, seq, attrs);
		} else if (cmdId == AttrConstants.WRITE_HANDSHAKE_PARAM_COMMAND) {
			registerEntry(nwkAddr, endpointId, clusterId, seq, attrs);
		} else if (cmdId == AttrConstants.READ_HANDSHAKE_PARAM_COMMAND) {
			readFirstAttribute(nwkAddr, endpointId, clusterId, seq, attrs);
		}
		return completed;
	}

	private PendingFragment processFragment(int nwkAddr, int endpointId, int clusterId, byte seq,
			ClusterSpecCmdAttribute[] attrs) {
		// A transfer frame must carry exactly three attributes: control bits, a count or sequence
		// value, and a data block whose first byte is its length.
		if (attrs == null || attrs.length != 3) {
			return null;
		}
		try {
			int ctrl = attrs[0].getDataAsInteger();
			int seqStartValue = attrs[1].getDataAsInteger();
			byte[] data = attrs[2].getData();
			int length = ZCLUtils.ubyteToInt(data[0]);
			// Fragments for a transfer that was never registered, or that has already completed
			// and been removed, are dropped without an acknowledgement.
			PendingFragment p = getEntry(nwkAddr, seq);
			if (p == null) {
				return null;
			}
			p.received++;
			if (p.received == 1) {
				// bit 0: expected count present, bit 1: 16-bit acknowledgement values
				if ((ctrl & 1) == 1) {
					p.expected = seqStartValue;
					p.flags = ((ctrl & 2) == 2) ? 1 : 0;
				}
			} else if (p.received == 2) {
				p.value = seqStartValue;
			} else if ((p.received - 1) % p.blockSize == 0) {
				p.value = seqStartValue;
			}
			p.length += length;
			// The length byte is skipped. If the length claims more bytes than the block holds,
			// copyOfRange pads the copy with zeros.
			p.data = ZCLUtils.appendArray(p.data, Arrays.copyOfRange(data, 1, length + 1));
			// A full chunk outside an acknowledgement block needs no reply yet, unless it is the last
			if (p.received % p.blockSize != 0 && length >= p.chunkSize && p.received != p.expected) {
				return null;
			}
			// With blockSize 4 and chunkSize 50, full fragments 1 to 3 return early and fragment 4
			// is acknowledged. A 20-byte fragment is acknowledged at once because it is short, and
			// it also ends the transfer.
			ZCLFrame frame = ZCLFrame.factory.newZCLFrameInstance();
			frame.getHeader().setTransactionSequenceNumber(seq);
			frame.getHeader().getFrameControl().setFrameType(FrameType.SpecificCluster);
			frame.getHeader().getFrameControl().setDirection(Direction.ServerToClient);
			frame.getHeader().getFrameControl().setResponseStatus(ResponseStatus.ResponseNotReturned);
			frame.getHeader().setCmdIdentifierAsValue(AttrConstants.MULTIPLE_ACK_COMMAND);
			ClusterSpecificCommandPayload cmd = frame.createClusterSpecificCommandPayload();
			ClusterSpecCmdAttribute flags = ClusterSpecCmdAttribute.factory.newInstance();
			flags.setDataType(DataType.BITMAP_8BITS);
			flags.setDataAsNumber(p.flags);
			cmd.addClusterSpecCmdAttribute(flags);
			ClusterSpecCmdAttribute nextAttr = ClusterSpecCmdAttribute.factory.newInstance();
			// The width follows bit 1 of the first fragment's control byte: 8 bits when clear, 16
			// bits when set.
			nextAttr.setDataType(p.flags == 0 ? DataType.UNSIGNED_8BITS : DataType.UNSIGNED_16BITS);
			nextAttr.setDataAsNumber(p.value);
			cmd.addClusterSpecCmdAttribute(nextAttr);
			connector.sendZCLFrameCommand(nwkAddr, endpointId, clusterId, frame);
			if (p.received != p.expected && length >= p.chunkSize) {
				// Not the last chunk so we are done
				return null;
			}
			// Remove and return for processing
			PendingFragment completed = removeEntry(nwkAddr, seq);
			return completed;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	private void readFirstAttribute(int nwkAddr, int endpointId, int clusterId, byte seq,
			ClusterSpecCmdAttribute[] attrs) {
		int seqStartAddr = attrs[0].getDataAsInteger();
	}

	/**
	 * The first attribute always becomes the cluster id. Later attributes are matched by
	 * identifier: unknown identifiers are ignored and a repeated one overwrites the earlier value.
	 */
	private void registerEntry(int nwkAddr, int endpointId, int clusterId, byte seq, ClusterSpecCmdAttribute[] attrs) {
		if (attrs == null || attrs.length <= 0) {
			return;
		}
		PendingFragment p = new PendingFragment();
		p.clusterId = attrs[0].getDataAsInteger();
		for (int i = 1; i < attrs.length; i++) {
			if ((attrs[i].getIdentifier()) == AttrConstants.PARTIONED_FRAME_SIZE_ATTR) {
				p.chunkSize = attrs[i].getDataAsInteger();
			} else if ((attrs[i].getIdentifier()) == AttrConstants.LARGE_FRAME_SIZE_ATTR) {
				p.largeFrameSize = attrs[i].getDataAsInteger();
			} else if ((attrs[i].getIdentifier()) == AttrConstants.NUMBER_OF_ACK_FRAME_ATTR) {
				p.blockSize = attrs[i].getDataAsInteger();
			} else if ((attrs[i].getIdentifier()) == AttrConstants.INTERFRAME_DELAY_ATTR) {
				p.interframeDelay = attrs[i].getDataAsInteger();
			}
		}
		boolean added = putEntry(nwkAddr, seq, p);
		// Only a newly registered transfer is answered; a duplicate handshake gets no reply.
		if (added) {
			ZCLFrame frame = ZCLFrame.factory.newZCLFrameInstance();
			frame.getHeader().setTransactionSequenceNumber(seq);
			frame.getHeader().getFrameControl().setFrameType(FrameType.EntireProfile);
			frame.getHeader().getFrameControl().setDirection(Direction.ServerToClient);
			frame.getHeader().getFrameControl().setResponseStatus(ResponseStatus.ResponseNotReturned);
			frame.getHeader().setCmdIdentifier(CmdId.DefaultResponse);
			DefaultResponsePayload cmd = frame.createDefaultResponsePayload();
			cmd.setCmdIdentifierAsValue(AttrConstants.WRITE_HANDSHAKE_PARAM_COMMAND);
			cmd.setStatus(Status.SUCCESS);
			connector.sendZCLFrameCommand(nwkAddr, endpointId, clusterId, frame);
		}

	}
}
