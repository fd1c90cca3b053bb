/*
 * Checks the connector's node table as it follows node events from the UbeeSimulator: joins,
 * updates with a Reason, and leaves. It also covers address resolution in both directions, link
 * quality notices, and leave requests that turn a node into a ghost. Nodes come from Ubee.node,
 * which writes the network address into the IEEE address, so each 16-bit address gets its own IEEE
 * address. Each test uses its own addresses, so nodes left by other tests on the shared connector
 * do not interfere.
 */
package com.calvelin.zigbeeconnector.impl;

import static com.calvelin.zigbeeconnector.impl.Ubee.node;
import static com.calvelin.zigbeeconnector.impl.Ubee.services;
import static com.calvelin.zigbeeconnector.impl.Ubee.ubee;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.calvelin.zigbee.IEEEAddress;
import com.calvelin.zigbee.JNIZigbee.CmdType;
import com.calvelin.zigbee.Link;
import com.calvelin.zigbee.Node;
import com.calvelin.zigbeeconnector.Reason;
import com.calvelin.zigbeeconnector.ZigbeeAddressResolvingServices;
import com.calvelin.zigbeeconnector.ZigbeeConnectorEventsSubscribe;
import com.calvelin.zigbeeconnector.ZigbeeConnectorLQIEvents;
import com.calvelin.zigbeeconnector.ZigbeeConnectorNodeEvents;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;

/**
 * Nodes tracked from the stack's events, node and link quality events, and leave.
 */
public class NodeTrackingTest {

	final ZigbeeAddressResolvingServices resolving = Ubee.connector.getZigbeeAddressResolvingServices();

	final ZigbeeConnectorEventsSubscribe subscribe = Ubee.connector.getZigbeeConnectorEventsSubscribe();

	@Before
	public void start() {
		Ubee.start();
	}

	/**
	 * Returns null after 5 seconds, so a missing event fails the assertion instead of blocking the
	 * test.
	 */
	static String next(BlockingQueue<String> events) throws InterruptedException {
		return events.poll(5, TimeUnit.SECONDS);
	}

	/**
	 * Short wait for an event that must not arrive; null is the expected result.
	 */
	static String none(BlockingQueue<String> events) throws InterruptedException {
		return events.poll(300, TimeUnit.MILLISECONDS);
	}

	@Test
	public void nodesFollowTheStackAndVanishedLinksAreMarked() {
		// Parent 0x0211 joins with links to children 0x0212 and 0x0213.
		Node parent = node(0x0211);
		parent.addLink(new Link(0x0211, 0x0212));
		parent.addLink(new Link(0x0211, 0x0213));
		ubee.join(parent);
		IEEEAddress ieee = parent.getIEEEAddress();
		assertEquals(parent, resolving.searchNode(0x0211));
		assertEquals(0x0211, resolving.searchNode(ieee).getNwkAddr());
		assertEquals(0x0211, resolving.resolveNwkAddr(ieee));
		assertEquals(ieee, resolving.resolveIEEEAddr(0x0211));
		// Unknown addresses resolve to 0xFFFE or IEEEAddress.NULL_IEEE_ADDR, not to null or an
		// exception.
		assertEquals(0xFFFE, resolving.resolveNwkAddr(new IEEEAddress(new byte[] { 9, 9, 9, 9, 9, 9, 9, 9 })));
		assertEquals(IEEEAddress.NULL_IEEE_ADDR, resolving.resolveIEEEAddr(0x0219));
		boolean listed = false;
		for (Node node : services.getNodes()) {
			listed |= node.getNwkAddr() == 0x0211;
		}
		assertTrue(listed);

		// A Children update that lists only 0x0213: both links stay in the table, but the one to
		// 0x0212 is marked deleted, so the length is still 2.
		Node children = node(0x0211);
		children.addLink(new Link(0x0211, 0x0213));
		ubee.update(children, Reason.Children);
		Link[] links = resolving.searchNode(0x0211).getLinks();
		assertEquals(2, links.length);
		for (Link link : links) {
			// The link's toString is the failure message, so a wrong link is named in the report.
			assertEquals(link.toString(), link.getChildNwkAddr() == 0x0212, link.isDeleted());
		}
	}

	@Test
	public void nodeEventsCarryTheirReason() throws Exception {
		final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
		ZigbeeConnectorNodeEvents listener = new ZigbeeConnectorNodeEvents() {
			public void notifyNodeCreated(Node node, Reason reason) { events.add("created " + node.getNwkAddr() + " " + reason); }
			// Updates print the name, so the Name event shows the new name was taken in.
			public void notifyNodeUpdated(Node node, Reason reason) { events.add("updated " + node.getName() + " " + reason); }
			public void notifyNodeDeleted(Node node, Reason reason) { events.add("deleted " + node.getNwkAddr() + " " + reason); }
		};
		services.subscribe(listener);
		Node lamp = node(0x0201);
		ubee.join(lamp);
		assertEquals("created " + 0x0201 + " Announce", next(events));
		lamp.setName("lamp");
		ubee.update(lamp, Reason.Name);
		assertEquals("updated lamp Name", next(events));
		// A second Name update with nothing changed must produce no event.
		ubee.update(lamp, Reason.Name);
		assertNull("an unchanged node is not updated", none(events));
		ubee.leave(0x0201, Reason.Unplug);
		assertEquals("deleted " + 0x0201 + " Unplug", next(events));

		services.unsubscribe(listener);
		ubee.join(node(0x0202));
		assertNull(none(events));
		try {
			// Unsubscribing a listener twice throws IllegalArgumentException.
			services.unsubscribe(listener);
			fail("unsubscribed twice");
		} catch (IllegalArgumentException expected) {
		}
	}

	static class LinkQualities implements ZigbeeConnectorLQIEvents {
		final BlockingQueue<String> events = new LinkedBlockingQueue<String>();

		public void notifyLQIChanged(int nwkAddr, int lqi) {
			// Filters on 0x0231 so quality notices for other nodes on the shared connector are
			// ignored.
			if (nwkAddr == 0x0231) {
				events.add("LQI " + lqi);
			}
		}
	}

	@Test
	public void linkQualityChangesAreNotifiedAndReplayed() throws Exception {
		LinkQualities first = new LinkQualities();
		subscribe.subscribe(first);
		ubee.join(node(0x0231));
		byte[] report = { 0x18, 0x01, 0x0A, 0x00, 0x00, 0x10, 0x01 };
		// The 120 passed to fire is the link quality the listener must see; the same report frame
		// is reused with 90 below.
		ubee.fire(CmdType.COMMAND, 0x0231, 1, 6, 0, 120, report);
		assertEquals("LQI 120", next(first.events));
		// The same quality again produces no second notice.
		ubee.fire(CmdType.COMMAND, 0x0231, 1, 6, 0, 120, report);
		assertNull("the same link quality again", none(first.events));

		LinkQualities late = new LinkQualities();
		// A listener that subscribes late is given the last known quality at once.
		subscribe.subscribe(late);
		assertEquals("LQI 120", next(late.events));
		subscribe.unsubscribe(first);
		ubee.fire(CmdType.COMMAND, 0x0231, 1, 6, 0, 90, report);
		assertEquals("LQI 90", next(late.events));
		assertNull(none(first.events));
		subscribe.unsubscribe(late);
	}

	@Test
	public void leaveMakesAGhostNode() {
		ubee.join(node(0x0221));
		// Leave on a known node returns true, removes it from search and adds it to the ghost
		// nodes.
		assertTrue(services.sendLeaveNetworkRequest(0x0221));
		assertNull(resolving.searchNode(0x0221));
		boolean ghost = false;
		for (Node node : services.getGhostNodes()) {
			ghost |= node.getNwkAddr() == 0x0221;
		}
		assertTrue(ghost);
		// Leave on an address that never joined returns false.
		assertFalse(services.sendLeaveNetworkRequest(0x0229));
	}
}
