package com.calvelin.zigbeeconnector.impl;

import static org.junit.Assert.assertNotNull;

import com.calvelin.stubs.UbeeSimulator;
import com.calvelin.zcl.Direction;
import com.calvelin.zcl.ZCLFrame;
import com.calvelin.zigbee.EndPoint;
import com.calvelin.zigbee.JNIZigbee.CmdType;
import com.calvelin.zigbee.Node;
import com.calvelin.zigbeeconnector.BindCmd;
import com.calvelin.zigbeeconnector.BindResponse;
import com.calvelin.zigbeeconnector.ResponseCallBack;
import com.calvelin.zigbeeconnector.ZigbeeConnector;
import com.calvelin.zigbeeconnector.ZigbeeConnectorServices;
import com.calvelin.zcl.Status;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The connector of every test, on the one stand-in of the test JVM, and the device side of the
 * tests.
 */
final class Ubee {

	/**
	 * When set, fired as the answer of the next frame sent, with its transaction number, before
	 * the sending thread waits.
	 */
	static volatile ZCLFrame answerAtOnce;

	static final UbeeSimulator ubee = new UbeeSimulator("stand-in 1.0", "stand-in coordinator") {
		@Override
		public void sendZCLFrame(int nwkAddr, int endPoint, int clusterId, byte[] data) {
			super.sendZCLFrame(nwkAddr, endPoint, clusterId, data);
			ZCLFrame answer = answerAtOnce;
			answerAtOnce = null;
			if (answer != null) {
				answer.getHeader().setTransactionSequenceNumber(ZCLFrame.factory.decodeZCLFrameFromBytes(data).getHeader().getTransactionSequenceNumber());
				fire(CmdType.COMMAND, nwkAddr, endPoint, clusterId, 0, 0, answer.toBytes());
			}
		}
	};

	static final ZigbeeConnector connector = ZigbeeConnector.singleton;

	static final ZigbeeConnectorServices services = connector.getZigbeeConnectorServices();

	static {
		services.setSimulator(ubee);
		// the connector traces when assertions are enabled, as in tests
		connector.getZigbeeSettingsServices().setDebugTrace(false);
	}

	/**
	 * Starts the Ubee unless it runs.
	 */
	static void start() {
		if (!services.isUbeeStarted()) {
			services.startUbee(null);
		}
	}

	/**
	 * A router of the given address with an 8-byte IEEE address ending in that address, and end
	 * point 1.
	 */
	static Node node(int nwkAddr) {
		Node node = new Node();
		node.setNwkAddr(nwkAddr);
		node.setDeviceType(1);
		node.setIEEEAddr(new byte[] { (byte) nwkAddr, (byte) (nwkAddr >> 8), 0, 0, 0, 0, 0x0B, 0x0A });
		node.addEndPoint(new EndPoint(1));
		return node;
	}

	/**
	 * The next frame sent to a device.
	 */
	static UbeeSimulator.Frame sent() throws InterruptedException {
		UbeeSimulator.Frame frame = ubee.takeFrame(10000);
		assertNotNull("no frame sent", frame);
		return frame;
	}

	static ZCLFrame decode(UbeeSimulator.Frame frame) {
		return ZCLFrame.factory.decodeZCLFrameFromBytes(frame.bytes);
	}

	/**
	 * An answer frame of the device to that request: same transaction number, server to client.
	 */
	static ZCLFrame answerTo(UbeeSimulator.Frame request) {
		ZCLFrame answer = ZCLFrame.factory.newZCLFrameInstance(decode(request).getHeader().getTransactionSequenceNumber());
		answer.getHeader().getFrameControl().setDirection(Direction.ServerToClient);
		return answer;
	}

	/**
	 * The device sends the frame back, from the end point and cluster of the request.
	 */
	static void reply(UbeeSimulator.Frame request, ZCLFrame answer) {
		ubee.fire(CmdType.COMMAND, request.nwkAddr, request.endPoint, request.clusterId, 0, 0, answer.toBytes());
	}

	/**
	 * What the callbacks receive, each answer as {nwkAddr, endPoint, clusterId, transaction, value}
	 * or {nwkAddr, command, status}.
	 */
	static class Answers<T> implements ResponseCallBack<T>, BindResponse {
		final BlockingQueue<Object[]> received = new LinkedBlockingQueue<Object[]>();

		@Override
		public void responseReceived(int nwkAddr, int endPoint, int clusterId, int transaction, T value) {
			received.add(new Object[] { nwkAddr, endPoint, clusterId, transaction, value });
		}

		@Override
		public void responseReceived(int nwkAddr, BindCmd command, Status status) {
			received.add(new Object[] { nwkAddr, command, status });
		}

		Object[] take() throws InterruptedException {
			Object[] answer = received.poll(10, TimeUnit.SECONDS);
			assertNotNull("no answer", answer);
			return answer;
		}

		@SuppressWarnings("unchecked")
		T value() throws InterruptedException {
			return (T) take()[4];
		}
	}

	private Ubee() {
	}
}
