/*
 * Checks how frames fired as COMMAND events reach subscribers. Attribute reports and unsolicited
 * cluster-specific commands go to ZigbeeConnectorEvents listeners of the sending node and of
 * ZigbeeConnectorEventsSubscribe.allNodes. Device requests go to ZigbeeConnectorRequests
 * listeners. Listeners push formatted strings onto blocking queues, which the tests read with
 * NodeTrackingTest.next (waits up to 5 s) and none (waits 300 ms and expects null). Each test
 * unsubscribes what it subscribed because the connector and its subscriptions are shared by every
 * test in the JVM.
 */
package com.calvelin.zigbeeconnector.impl;

import static com.calvelin.zigbeeconnector.impl.NodeTrackingTest.next;
import static com.calvelin.zigbeeconnector.impl.NodeTrackingTest.none;
import static com.calvelin.zigbeeconnector.impl.Ubee.ubee;
import static com.calvelin.zcl.ZCLFrameCodecTest.hex;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.calvelin.stubs.UbeeSimulator;
import com.calvelin.zcl.Attribute;
import com.calvelin.zcl.ClusterSpecCmdAttribute;
import com.calvelin.zcl.ReadAttributeResponse;
import com.calvelin.zcl.ReportAttribute;
import com.calvelin.zcl.ZCLFrame;
import com.calvelin.zigbee.JNIZigbee.CmdType;
import com.calvelin.zigbeeconnector.ZigbeeConnectorEvents;
import com.calvelin.zigbeeconnector.ZigbeeConnectorEventsSubscribe;
import com.calvelin.zigbeeconnector.ZigbeeConnectorRequests;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Before;
import org.junit.Test;

/**
 * Reports, cluster-specific commands and requests from devices, to the subscribers of a node and
 * of all nodes.
 */
public class EventSubscriptionTest {

	/**
	 * Subscriptions made through this object stay on the singleton connector after the test unless
	 * removed.
	 */
	final ZigbeeConnectorEventsSubscribe subscribe = Ubee.connector.getZigbeeConnectorEventsSubscribe();

	@Before
	public void start() {
		Ubee.start();
	}

	/**
	 * Only the first attribute of each event is recorded; every frame fired here carries one.
	 */
	static class Events implements ZigbeeConnectorEvents {
		final BlockingQueue<String> received = new LinkedBlockingQueue<String>();

		public void notifyReportAttribute(int nwkAddr, int endPoint, int clusterId, int tranId, ReportAttribute[] attributes) {
			// The cluster id is printed in decimal, so 0x0402 appears as 1026 in the expected
			// strings.
			received.add(String.format("report %04X %d %d = %s", nwkAddr, clusterId, attributes[0].getIdentifier(),
					attributes[0].getDataAsNumber()));
		}

		public void notifyClusterSpecificCommand(int nwkAddr, int endPoint, int clusterId, int tranId, byte commandId,
				ClusterSpecCmdAttribute[] attributes) {
			received.add(String.format("command %04X %d %d = %s", nwkAddr, clusterId, commandId, attributes[0].getDataAsNumber()));
		}
	}

	@Test
	public void reportsReachTheirNodeAndAllNodesSubscribers() throws Exception {
		Events node = new Events();
		Events all = new Events();
		subscribe.subscribe(node, 0x0301);
		subscribe.subscribe(all, ZigbeeConnectorEventsSubscribe.allNodes);

		// The last two octets 34 08 read little-endian give 0x0834 = 2100, the value both
		// listeners must report.
		ubee.fire(CmdType.COMMAND, 0x0301, 1, 0x0402, 0, 0, hex("18 07 0A 00 00 29 34 08"));
		assertEquals("report 0301 1026 0 = 2100", next(node.received));
		assertEquals("report 0301 1026 0 = 2100", next(all.received));
		// A report from another node reaches only the all-nodes listener; none then confirms the
		// 0x0301 listener got nothing.
		ubee.fire(CmdType.COMMAND, 0x0302, 1, 0x0402, 0, 0, hex("18 08 0A 00 00 29 35 08"));
		assertEquals("report 0302 1026 0 = 2101", next(all.received));
		assertNull(none(node.received));

		// Identify Query Response, from server to client, that no command waits for
		ubee.fire(CmdType.COMMAND, 0x0301, 1, 0x0003, 0, 0, hex("19 09 00 0A 00"));
		assertEquals("command 0301 3 0 = 10", next(node.received));
		assertEquals("command 0301 3 0 = 10", next(all.received));

		// After this, node 0x0301's reports still reach the all-nodes listener but not the removed
		// one.
		subscribe.unsubscribe(node, 0x0301);
		ubee.fire(CmdType.COMMAND, 0x0301, 1, 0x0402, 0, 0, hex("18 0A 0A 00 00 29 36 08"));
		assertEquals("report 0301 1026 0 = 2102", next(all.received));
		assertNull(none(node.received));
		try {
			// Removing a listener that is no longer subscribed throws IllegalArgumentException.
			subscribe.unsubscribe(node, 0x0301);
			fail("unsubscribed twice");
		} catch (IllegalArgumentException expected) {
		}
		// Removed so this listener does not collect events fired by later tests.
		subscribe.unsubscribe(all, ZigbeeConnectorEventsSubscribe.allNodes);
	}

	@Test
	public void requestsFromDevicesReachTheirSubscribers() throws Exception {
		final BlockingQueue<String> received = new LinkedBlockingQueue<String>();
		ZigbeeConnectorRequests requests = new ZigbeeConnectorRequests() {
			public void notifyReceivedRequest(int nwkAddr, int endPoint, int clusterId, ZCLFrame zclFrame) {
				// The command identifier's string form, ReadAttributes here, is what the
				// assertions compare.
				received.add(String.format("request %04X %d %s", nwkAddr, clusterId, zclFrame.getHeader().getCmdIdentifier()));
			}
		};
		subscribe.subscribe(requests, 0x0311);
		ubee.fire(CmdType.COMMAND, 0x0311, 1, 0x000A, 0, 0, hex("00 0B 00 00 00"));
		assertEquals("request 0311 10 ReadAttributes", next(received));

		// the same, carrying the transaction number of a command in flight to that device
		Ubee.Answers<ReadAttributeResponse[]> answers = new Ubee.Answers<ReadAttributeResponse[]>();
		Attribute[] onOff = { Attribute.factory.newInstance((short) 0) };
		// A read is left pending so the device's next request can reuse its transaction number.
		Ubee.services.sendReadAttributesCommand(answers, 0x0311, 1, 6, onOff);
		UbeeSimulator.Frame inFlight = Ubee.sent();
		// own copies the transaction number of the frame the connector just sent.
		ZCLFrame own = ZCLFrame.factory.newZCLFrameInstance(Ubee.decode(inFlight).getHeader().getTransactionSequenceNumber());
		own.createReadAttributesPayload().addReadAttribute(onOff[0]);
		ubee.fire(CmdType.COMMAND, 0x0311, 1, 0x000A, 0, 0, own.toBytes());
		// Despite the matching transaction number, the device's request still goes to the requests
		// listener and does not complete the pending read.
		assertEquals("request 0311 10 ReadAttributes", next(received));
		// Only this reply, built from the in-flight frame, completes the read and fills the
		// callback.
		Ubee.reply(inFlight, ZclCommandsTest.readResponse(inFlight, true));
		assertTrue(answers.value()[0].getDataAsBoolean());

		subscribe.unsubscribe(requests, 0x0311);
		ubee.fire(CmdType.COMMAND, 0x0311, 1, 0x000A, 0, 0, hex("00 0C 00 00 00"));
		// After unsubscribing, a further request from 0x0311 reaches nobody within 300 ms.
		assertNull(none(received));
	}
}
