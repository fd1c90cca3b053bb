/*
 * Drives the connector's lifecycle, network settings, stack information, licence, firmware load,
 * tracing, timeouts and sending pool against the UbeeSimulator shared through Ubee. The tests
 * check what the services return and what the simulator recorded. Each test starts the connector
 * when needed. Tests that change shared settings (trace, timeouts, pool size) set them again at
 * the end, because later tests run on the same connector. One test launches a separate JVM so the
 * native library load can be observed with no simulator installed.
 */
package com.calvelin.zigbeeconnector.impl;

import static com.calvelin.zigbeeconnector.impl.Ubee.services;
import static com.calvelin.zigbeeconnector.impl.Ubee.ubee;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calvelin.stubs.UbeeSimulator;
import com.calvelin.zcl.Attribute;
import com.calvelin.zcl.ReadAttributeResponse;
import com.calvelin.zcl.ZCLFrame;
import com.calvelin.zigbee.JNIZigbee;
import com.calvelin.zigbee.JNIZigbee.CmdType;
import com.calvelin.zigbeeconnector.AliveCallback;
import com.calvelin.zigbeeconnector.LoadingProgressCallback;
import com.calvelin.zigbeeconnector.ZigbeeConnector;
import com.calvelin.zigbeeconnector.ZigbeeSettingsServices;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;

/**
 * Lifecycle, network settings, stack information, licence, firmware, library location and
 * settings, through the connector and the stand-in.
 */
public class UbeeServicesTest {

	final ZigbeeSettingsServices settings = Ubee.connector.getZigbeeSettingsServices();

	@Before
	public void start() {
		Ubee.start();
	}

	@Test
	public void lifecycleAndAliveNotifications() {
		// A synchronized list, because alive callbacks may come from a thread other than the
		// test's.
		final List<String> alive = Collections.synchronizedList(new ArrayList<String>());
		AliveCallback callback = new AliveCallback() {
			public void ubeeStarted() { alive.add("started"); }
			public void ubeeStopped() { alive.add("stopped"); }
			public void ubeeWaitingBoot() { alive.add("waitingBoot"); }
			public void ubeeReleased() { alive.add("released"); }
		};
		// Stopped first so that the start below runs with this callback registered.
		services.stopUbee();
		assertFalse(services.isUbeeStarted());
		assertTrue(services.startUbee(callback, "/dev/ttyUSB0"));
		assertTrue(services.isUbeeStarted());

		ubee.join(Ubee.node(0x0101));
		// resetUbee(true) empties the node table; resetNetwork then drops a node that joined after
		// it.
		services.resetUbee(true);
		assertEquals(0, services.getNodes().length);
		ubee.join(Ubee.node(0x0102));
		services.resetNetwork();
		assertNull(Ubee.connector.getZigbeeAddressResolvingServices().searchNode(0x0102));

		// The RELEASE event yields released before stopUbee yields stopped; the waitingBoot and
		// second started in the expected list come from the resets above.
		ubee.fire(CmdType.RELEASE, 0, 0, 0, 0, 0, null);
		assertTrue(services.stopUbee());
		assertFalse(services.isUbeeStarted());
		assertEquals(Arrays.asList("started", "waitingBoot", "started", "released", "stopped"), alive);
	}

	@Test
	public void networkSettings() {
		services.setNetworkChannel(15);
		assertEquals(15, services.getNetworkChannel());
		assertTrue(services.updateNetworkChannel(20));
		// Channel 27 is refused, and the channel stays at 20.
		assertFalse(services.updateNetworkChannel(27));
		assertEquals(20, services.getNetworkChannel());
		services.setNetworkPanId(0x1A2B);
		assertEquals(0x1A2B, services.getNetworkPanId());
		services.openAssociation(6000);
		// The association duration reaches the simulator unchanged.
		assertEquals(6000, ubee.getAssociationDuration());
	}

	@Test
	public void secureNetworkIsReadFromTheNetworkParameters() {
		String secure = "<network><parameters><securityLevel>5</securityLevel></parameters></network>";
		// Security level 5 reads as secure; each string below must read as not secure rather than
		// throw, including null and text that is not XML.
		assertTrue(services.writeNetworkParameters(secure));
		assertEquals(secure, services.readNetworkParameters());
		assertTrue(services.isSecureNetwork());

		String[] notSecure = { "<network><parameters><securityLevel>4</securityLevel></parameters></network>",
				"<network><other/></network>", "<network><parameters><securityLevel>high</securityLevel></parameters></network>",
				"not XML", null };
		for (String parameters : notSecure) {
			// The write result is not checked here; only isSecureNetwork matters for these inputs.
			services.writeNetworkParameters(parameters);
			assertFalse(parameters, services.isSecureNetwork());
		}
	}

	@Test
	public void stackInformation() {
		// Both strings are the ones given to the simulator's constructor in Ubee.
		assertEquals("stand-in 1.0", services.getVersion());
		assertEquals("stand-in coordinator", services.getCoordinator());
	}

	@Test
	public void licenceIsHandedOnAndRefused() {
		services.setLicenseKey("ABCD-1234");
		services.setLicensePath("/var/lib/ubee");
		// Key and path reach the simulator, yet the licence is still reported as not valid.
		assertEquals("ABCD-1234", ubee.getLicenseKey());
		assertEquals("/var/lib/ubee", ubee.getLicensePath());
		assertFalse(services.isLicenseValid());
	}

	@Test
	public void firmwareLoad() throws Exception {
		final List<Integer> codes = new ArrayList<Integer>();
		LoadingProgressCallback progress = new LoadingProgressCallback() {
			public void done(int errorCode) { codes.add(errorCode); }
		};
		File firmware = File.createTempFile("ubee", ".bin");
		firmware.deleteOnExit();
		Files.write(firmware.toPath(), new byte[] { 1, 2, 3 });
		// A readable file loads and reports code 0; a missing file returns false and reports a
		// non-zero code; a null callback returns false and reports nothing, so exactly two codes
		// are collected.
		assertTrue(services.loadUbeeFirmware(progress, firmware.getPath()));
		assertFalse(services.loadUbeeFirmware(progress, firmware.getPath() + ".missing"));
		assertFalse(services.loadUbeeFirmware(null, firmware.getPath()));
		assertEquals(2, codes.size());
		assertEquals(0, (int) codes.get(0));
		assertTrue(codes.get(1) != 0);
	}

	/**
	 * Run in a JVM of its own: the first JNIZigbee.getInstance, with no stand-in, loads the library.
	 */
	public static class LoadFromAndroidPath {
		public static void main(String[] args) {
			// The path must be set before the first getInstance, which is the call that loads the
			// library.
			ZigbeeConnector.singleton.getZigbeeConnectorServices().setLibraryPathOnAndroid(args[0]);
			// a load that failed is tried again by the next call
			for (int i = 0; i < 2; i++) {
				try {
					JNIZigbee.getInstance();
				} catch (UnsatisfiedLinkError e) {
					System.out.println(e.getMessage());
				}
			}
		}
	}

	@Test
	public void nativeLibraryIsLoadedFromTheAndroidPath() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// The child JVM uses the same JDK and class path as the test, with standard error merged
		// so every printed line is captured.
		Process jvm = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), LoadFromAndroidPath.class.getName(),
				"/no/such/dir").redirectErrorStream(true).start();
		// The \A delimiter makes the whole output a single token.
		String output = new Scanner(jvm.getInputStream()).useDelimiter("\\A").next();
		jvm.waitFor();
		// Splitting with limit -1 gives 3 pieces when the library path appears exactly twice, once
		// per failed load, so the second call tried the load again.
		assertEquals(output, 3, output.split("/no/such/dir/libzcl.so", -1).length);
	}

	@Test
	public void debugTraceAndTimeouts() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream trace = new ByteArrayOutputStream();
		// The trace goes to System.out, so it is captured in a buffer; the finally block restores
		// the stream and turns tracing off even if the send fails.
		System.setOut(new PrintStream(trace, true));
		try {
			settings.setDebugTrace(true);
			services.sendZCLFrameCommand(0x0151, 1, 6, defaultResponse());
			// The frame is taken off the queue so that it does not reach later tests.
			Ubee.sent();
		} finally {
			settings.setDebugTrace(false);
			System.setOut(out);
		}
		assertTrue(trace.toString(), trace.toString().contains("ZCL Sent to 0x0151"));

		ZigbeeConnectorImpl impl = (ZigbeeConnectorImpl) Ubee.connector;
		ubee.join(Ubee.node(0x0152));
		settings.setRouterTimeout(1000);
		settings.setEndDeviceTimeout(1000000);
		// A joined router with 1000 ms set gets 5000, and the unknown 0x0153 with 1000000 set gets
		// 180000; neither result is the value that was set.
		assertEquals(5000, impl.getTimeoutFor(0x0152));
		assertEquals(180000, impl.getTimeoutFor(0x0153));
		// These values are set again so later tests see the same timeouts.
		settings.setRouterTimeout(15000);
		settings.setEndDeviceTimeout(30000);
	}

	/**
	 * A frame with an empty Default Response payload, used only to have something to send.
	 */
	static ZCLFrame defaultResponse() {
		ZCLFrame frame = ZCLFrame.factory.newZCLFrameInstance();
		frame.createDefaultResponsePayload();
		return frame;
	}

	@Test
	public void sendingPoolGrowsAndShrinks() throws Exception {
		Ubee.Answers<ReadAttributeResponse[]> answers = new Ubee.Answers<ReadAttributeResponse[]>();
		Attribute[] onOff = { Attribute.factory.newInstance((short) 0) };
		// Six threads let all four reads be in flight at once, so all four frames must be sent
		// before any reply.
		settings.setSendingThreadsSize(6);
		for (int i = 0; i < 4; i++) {
			services.sendReadAttributesCommand(answers, 0x0161, 1, 6, onOff);
		}
		List<UbeeSimulator.Frame> waiting = new ArrayList<UbeeSimulator.Frame>();
		for (int i = 0; i < 4; i++) {
			waiting.add(Ubee.sent());
		}
		for (UbeeSimulator.Frame request : waiting) {
			// answerTo copies each request's transaction number, so each reply completes its own
			// read.
			ZCLFrame answer = Ubee.answerTo(request);
			answer.createReadAttributesResponsePayload();
			Ubee.reply(request, answer);
			answers.take();
		}

		settings.setSendingThreadsSize(1);
		// the threads above the new size end once they are idle
		Thread.sleep(200);
		services.sendReadAttributesCommand(answers, 0x0161, 1, 6, onOff);
		services.sendReadAttributesCommand(answers, 0x0161, 1, 6, onOff);
		for (int i = 0; i < 2; i++) {
			UbeeSimulator.Frame request = Ubee.sent();
			// While the first read waits for its reply, a pool of one must not send the second.
			assertNull("two sends at once in a pool of one", ubee.takeFrame(300));
			ZCLFrame answer = Ubee.answerTo(request);
			answer.createReadAttributesResponsePayload();
			Ubee.reply(request, answer);
			answers.take();
		}
		// The pool size is set again here for later tests.
		settings.setSendingThreadsSize(3);
	}
}
