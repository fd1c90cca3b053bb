/*
 * Checks that answers a device sends as Partition cluster (0x0016) fragments are rebuilt and
 * handed to the callback of the command they answer. It also checks how
 * ClusterSpecificCommandDecoder splits server command payloads into fields. Each exchange first
 * sends a command and drops its frame with sent. partition then fires the device's handshake and
 * fragment frames, and assertSent takes the connector's replies in order. The pending command's
 * transaction number, as two hex digits, is put into every fragment and every expected reply.
 */
package com.calvelin.zigbeeconnector.impl;

import static com.calvelin.zigbeeconnector.impl.Ubee.sent;
import static com.calvelin.zigbeeconnector.impl.Ubee.services;
import static com.calvelin.zigbeeconnector.impl.Ubee.ubee;
import static com.calvelin.zcl.ZCLFrameCodecTest.hex;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.calvelin.stubs.UbeeSimulator;
import com.calvelin.zcl.Attribute;
import com.calvelin.zcl.ClusterSpecCmdAttribute;
import com.calvelin.zcl.ClusterSpecificCommandPayload;
import com.calvelin.zcl.ReadAttributeResponse;
import com.calvelin.zcl.ZCLFrame;
import com.calvelin.zigbee.JNIZigbee.CmdType;

import org.junit.Before;
import org.junit.Test;

/**
 * Answers sent in partitions (Partition cluster 0x0016) are rebuilt for the pending command, and
 * the cluster-specific decoder's fields.
 */
public class PartitionedAnswersTest {

	/**
	 * Every partitioned exchange targets this network address on end point 1.
	 */
	static final int DEVICE = 0x0601;

	@Before
	public void start() {
		Ubee.start();
	}

	/**
	 * Sends a frame on the metering cluster, with a callback, and returns its transaction number.
	 */
	static String send(Ubee.Answers<ZCLFrame> answers) throws InterruptedException {
		// A single Read Attributes for attribute 0, sent as a raw ZCLFrame, so the callback gets
		// the rebuilt frame rather than decoded values.
		ZCLFrame frame = ZCLFrame.factory.newZCLFrameInstance();
		frame.createReadAttributesPayload().addReadAttribute(Attribute.factory.newInstance((short) 0));
		int tran = services.sendZCLFrameCommand(answers, DEVICE, 1, 0x0702, frame);
		// The outgoing frame is taken off the queue so that assertSent later sees only the
		// Partition replies.
		sent();
		// Two uppercase hex digits, the form hex() reads; a transaction of 10 becomes 0A.
		return String.format("%02X", tran);
	}

	/**
	 * The device sends a Partition cluster command, client to server.
	 */
	static void partition(String tran, String command, String payload) {
		ubee.fire(CmdType.COMMAND, DEVICE, 1, 0x0016, 0, 0, hex("01 " + tran + " " + command + " " + payload));
	}

	static void assertSent(String frame) throws InterruptedException {
		UbeeSimulator.Frame sent = sent();
		// Replies must go out on the Partition cluster and match the expected octets exactly.
		assertEquals(0x0016, sent.clusterId);
		assertArrayEquals(hex(frame), sent.bytes);
	}

	@Test
	public void handshakeAndFragmentsRebuildTheAnswer() throws Exception {
		Ubee.Answers<ZCLFrame> answers = new Ubee.Answers<ZCLFrame>();
		String tran = send(answers);
		// Write Handshake Param: metering cluster, frames of 4 octets, an acknowledgement every 3
		partition(tran, "02", "02 07 02 00 20 04 04 00 20 03");
		// The handshake is answered before any fragment arrives.
		assertSent("18 " + tran + " 0B 02 00");
		// 2 fragments announced, the last one short
		partition(tran, "00", "01 02 04 18 " + tran + " 01 00");
		partition(tran, "00", "00 01 02 00 86");
		// Only one acknowledgement, after the last fragment, because the 2 fragments never reach
		// the 3 per acknowledgement set in the handshake.
		assertSent("19 " + tran + " 00 00 01");
		Object[] answer = answers.take();
		// answer[2] is the cluster id: the rebuilt answer is reported on cluster 0x0702, not on
		// the Partition cluster it arrived on.
		assertEquals(0x0702, answer[2]);
		// The rebuilt frame joins the fragment data in order: the four octets 18 tran 01 00 from
		// the first and the short 00 86 from the second.
		assertArrayEquals(hex("18 " + tran + " 01 00 00 86"), ((ZCLFrame) answer[4]).toBytes());

		// a Read Attributes request gets the decoded attribute values
		Ubee.Answers<ReadAttributeResponse[]> read = new Ubee.Answers<ReadAttributeResponse[]>();
		tran = String.format("%02X", services.sendReadAttributesCommand(read, DEVICE, 1, 0x0702,
				new Attribute[] { Attribute.factory.newInstance((short) 0) }));
		sent();
		partition(tran, "02", "02 07 02 00 20 04 04 00 20 03");
		assertSent("18 " + tran + " 0B 02 00");
		// 4 full fragments announced: acknowledged after the third and after the last
		partition(tran, "00", "01 04 04 18 " + tran + " 01 00");
		partition(tran, "00", "00 01 04 00 00 41 08");
		partition(tran, "00", "00 02 04 01 02 03 04");
		assertSent("19 " + tran + " 00 00 01");
		partition(tran, "00", "00 03 04 05 06 07 08");
		// Four fragments give an acknowledgement after the third and another after the last.
		assertSent("19 " + tran + " 00 00 03");
		answer = read.take();
		assertEquals(0x0702, answer[2]);
		// The attribute value spans three fragments, so it can only decode correctly after
		// reassembly.
		assertArrayEquals(hex("08 01 02 03 04 05 06 07 08"), ((ReadAttributeResponse[]) answer[4])[0].getData());

		// a cluster-specific command gets the decoded fields: Get Group Membership, answered in 3
		Ubee.Answers<ClusterSpecCmdAttribute[]> groups = new Ubee.Answers<ClusterSpecCmdAttribute[]>();
		// Cluster 0x0004, command 2, payload 00; its answer comes in 3 fragments, the last of a
		// single octet.
		tran = String.format("%02X", services.sendClusterSpecificCommand(groups, DEVICE, 1, 0x0004, (byte) 2, hex("00")));
		sent();
		partition(tran, "02", "04 00 02 00 20 06 04 00 20 03");
		assertSent("18 " + tran + " 0B 02 00");
		partition(tran, "00", "01 03 06 19 " + tran + " 02 09 04 01");
		partition(tran, "00", "00 01 06 00 21 0A 37 0B F0");
		partition(tran, "00", "00 02 01 00");
		assertSent("19 " + tran + " 00 00 01");
		answer = groups.take();
		assertEquals(0x0004, answer[2]);
		ClusterSpecCmdAttribute[] fields = (ClusterSpecCmdAttribute[]) answer[4];
		assertEquals(6, fields.length);
		assertEquals(9, fields[0].getDataAsInteger());
		assertEquals(4, fields[1].getDataAsInteger());
		// Two-octet fields read little-endian: 21 0A gives 0x0A21.
		assertEquals(0x0A21, fields[3].getDataAsInteger());
		assertEquals(0x00F0, fields[5].getDataAsInteger());
	}

	static ClusterSpecCmdAttribute[] decode(int cluster, int command, String payload) {
		ClusterSpecificCommandPayload data = ZCLFrame.factory.newZCLFrameInstance().createClusterSpecificCommandPayload();
		data.setData(hex(payload));
		// Only the payload is decoded, with no frame header in front of it.
		return new ClusterSpecificCommandDecoder().decodeServerCommand(cluster, (byte) command, data);
	}

	@Test
	public void serverCommandsDecodeEveryField() {
		// Partition command 0 yields three fields, one per octet.
		ClusterSpecCmdAttribute[] acks = decode(0x0016, 0, "00 05 07");
		assertEquals(3, acks.length);
		assertEquals(5, acks[1].getDataAsInteger());
		assertEquals(7, acks[2].getDataAsInteger());

		ClusterSpecCmdAttribute[] handshake = decode(0x0016, 1, "02 07 02 00 00 20 40");
		assertEquals(2, handshake.length);
		// 02 07 read little-endian gives 0x0702; the last octet 40 gives 64.
		assertEquals(0x0702, handshake[0].getDataAsInteger());
		assertEquals(2, handshake[1].getIdentifier());
		assertEquals(64, handshake[1].getDataAsInteger());

		// The first field of this one-octet payload reports position 1.
		assertEquals(1, decode(0x0015, 0, "00")[0].getPosition());

		ClusterSpecCmdAttribute[] configuration = decode(0x000B, 0, "00 CE FF 00 01 0A 00 05 3C 00");
		// CE FF read as a signed 16-bit value is -50, so signed fields keep their sign.
		assertEquals(-50, configuration[1].getDataAsInteger());
		assertEquals(5, configuration[4].getDataAsInteger());
		assertEquals(60, configuration[5].getDataAsInteger());

		// View Scene Response with an extension field set of 128 octets
		StringBuilder scene = new StringBuilder("00 01 00 02 0A 00 00 06 00 80");
		for (int i = 0; i < 128; i++) {
			scene.append(" 01");
		}
		ClusterSpecCmdAttribute[] view = decode(0x0005, 1, scene.toString());
		assertEquals(6, view.length);
		assertEquals(131, view[5].getData().length);
	}
}
