/*
 * Checks the connector's bind, unbind and bindings-list requests and its lists of authorized
 * devices and of devices with security keys. Each bind test sends through Ubee.services with a
 * Ubee.Answers callback. answer then takes the request the connector handed to the UbeeSimulator,
 * checks its fields and fires a status back. The test then reads the callback's queued {nwkAddr,
 * command, status} answer. Every test calls Ubee.start first because all tests share one connector
 * in the JVM and JUnit may run them in any order.
 */
package com.calvelin.zigbeeconnector.impl;

import static com.calvelin.zigbeeconnector.impl.Ubee.services;
import static com.calvelin.zigbeeconnector.impl.Ubee.ubee;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.calvelin.stubs.UbeeSimulator;
import com.calvelin.zcl.Status;
import com.calvelin.zigbee.IEEEAddress;
import com.calvelin.zigbee.JNIZigbee.CmdType;
import com.calvelin.zigbeeconnector.BindCmd;
import com.calvelin.zigbeeconnector.ZigbeeAuthorizationServices;
import com.calvelin.zigbeeconnector.ZigbeeSecurityKeysServices;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/**
 * Binds, unbinds and bindings lists, and the lists of authorized devices and security keys.
 */
public class BindingAndSecurityTest {

	/**
	 * Fixed 8-byte addresses; SWITCH is the bind source in every request, and answer asserts it
	 * for every type except BINDINDS.
	 */
	static final IEEEAddress SWITCH = new IEEEAddress(new byte[] { 1, 1, 1, 1, 1, 1, 1, 1 });
	static final IEEEAddress LAMP = new IEEEAddress(new byte[] { 2, 2, 2, 2, 2, 2, 2, 2 });
	static final IEEEAddress PLUG = new IEEEAddress(new byte[] { 3, 3, 3, 3, 3, 3, 3, 3 });

	/**
	 * Ubee.start only starts the connector when it is not already running, so this is cheap after
	 * the first test.
	 */
	@Before
	public void start() {
		Ubee.start();
	}

	/**
	 * The device answers the next request, which must be of that type, from that address, for that
	 * destination, with the status given.
	 */
	static void answer(CmdType type, int nwkAddr, IEEEAddress destination, int group, Status status) throws Exception {
		// Waits up to 10 seconds; a null result means the connector never passed the request on,
		// and the test fails instead of hanging.
		UbeeSimulator.Request request = ubee.takeRequest(10000);
		assertNotNull(request);
		assertEquals(type, request.type);
		assertEquals(nwkAddr, request.nwkAddr);
		// A bindings-list request carries no source or destination fields, so only its type and
		// address are checked.
		if (type != CmdType.BINDINDS) {
			assertArrayEquals(SWITCH.toBytes(), request.srcIeeeAddr);
			// A group bind passes no destination IEEE address, so null and end point 0 are
			// expected; device binds expect the end point 2 used by the calls below.
			assertArrayEquals(destination != null ? destination.toBytes() : null, request.dstIeeeAddr);
			assertEquals(group, request.dstAddrMode);
			assertEquals(destination != null ? 2 : 0, request.dstEndPointId);
		}
		// The status byte fired here is what the callback receives back as a Status.
		ubee.fire(type, nwkAddr, 0, 0, status.toByte(), 0, null);
	}

	@Test
	public void bindAndUnbindDevicesAndGroupsAndListBindings() throws Exception {
		Ubee.Answers<Object> answers = new Ubee.Answers<Object>();
		services.sendBindRequest(answers, 0x0701, SWITCH, 1, 6, LAMP, 2);
		// A device destination is expected with 0xFFFE in the address-mode field; the group form
		// below puts the group number 0x0042 there instead.
		answer(CmdType.BIND, 0x0701, LAMP, 0xFFFE, Status.SUCCESS);
		assertEquals(Arrays.asList(0x0701, BindCmd.BIND_REQUEST, Status.SUCCESS), Arrays.asList(answers.take()));

		services.sendBindRequest(answers, 0x0701, SWITCH, 1, 6, 0x0042);
		answer(CmdType.BIND, 0x0701, null, 0x0042, Status.SUCCESS);
		assertEquals(Status.SUCCESS, answers.take()[2]);

		services.sendUnbindRequest(answers, 0x0701, SWITCH, 1, 6, LAMP, 2);
		// A NOT_FOUND status is handed to the callback unchanged rather than raised as an
		// exception.
		answer(CmdType.UNBIND, 0x0701, LAMP, 0xFFFE, Status.NOT_FOUND);
		assertEquals(Arrays.asList(0x0701, BindCmd.UNBIND_REQUEST, Status.NOT_FOUND), Arrays.asList(answers.take()));

		services.sendUnbindRequest(answers, 0x0701, SWITCH, 1, 6, 0x0042);
		answer(CmdType.UNBIND, 0x0701, null, 0x0042, Status.SUCCESS);
		assertEquals(Status.SUCCESS, answers.take()[2]);

		services.sendBindingsListRequest(answers, new int[] { 0x0701 });
		answer(CmdType.BINDINDS, 0x0701, null, 0, Status.SUCCESS);
		assertEquals(Arrays.asList(0x0701, BindCmd.BINDINGS_LIST, Status.SUCCESS), Arrays.asList(answers.take()));

		try {
			services.sendBindRequest(answers, 0x0701, null, 1, 6, LAMP, 2);
			fail("no source address");
		} catch (IllegalArgumentException expected) {
		}
		// The rejected call must not have queued any request, checked with a short 100 ms poll.
		assertNull(ubee.takeRequest(100));
	}

	@Test
	public void authorizedDevices() {
		ZigbeeAuthorizationServices authorized = Ubee.connector.getZigbeeAuthorizationServices();
		assertTrue(authorized.initAuthorizedDevices(new IEEEAddress[] { SWITCH, LAMP }));
		assertEquals(2, authorized.getAuthorizedDevicesCount());
		assertTrue(authorized.addAuthorizedDevice(PLUG));
		assertTrue(authorized.removeAuthorizedDevice(SWITCH));
		assertFalse(authorized.containsAuthorizedDevice(SWITCH));
		assertTrue(authorized.containsAuthorizedDevice(PLUG));
		// Removal keeps the order of the rest: LAMP, then PLUG added afterwards.
		assertEquals(Arrays.asList(LAMP, PLUG), Arrays.asList(authorized.getAllAuthorizedDevices()));
		// Adding null returns false rather than throwing.
		assertFalse(authorized.addAuthorizedDevice(null));
		assertTrue(authorized.clearAuthorizedDevices());
		assertEquals(0, authorized.getAllAuthorizedDevices().length);
	}

	@Test
	public void devicesWithSecurityKeys() {
		ZigbeeSecurityKeysServices keys = Ubee.connector.getZigbeeSecurityKeysServices();
		byte[] key = new byte[16];
		// The same key array is used for both devices; only membership is checked afterwards.
		assertTrue(keys.addDeviceWithSecurityKey(LAMP, key));
		assertTrue(keys.addDeviceWithSecurityKey(PLUG, key));
		assertTrue(keys.containsDeviceWithSecurityKey(LAMP));
		assertTrue(keys.removeDeviceWithSecurityKey(LAMP));
		assertFalse(keys.containsDeviceWithSecurityKey(LAMP));
		assertEquals(1, keys.getDevicesWithSecurityKeyCount());
		assertEquals(Arrays.asList(PLUG), Arrays.asList(keys.getAllDevicesWithSecurityKey()));
		// Removing null returns false rather than throwing.
		assertFalse(keys.removeDeviceWithSecurityKey(null));
	}
}
