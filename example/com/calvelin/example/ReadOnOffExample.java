package com.calvelin.example;

import com.calvelin.stubs.UbeeSimulator;
import com.calvelin.zcl.Attribute;
import com.calvelin.zcl.DataType;
import com.calvelin.zcl.Direction;
import com.calvelin.zcl.ReadAttributeResponse;
import com.calvelin.zcl.Status;
import com.calvelin.zcl.ZCLFrame;
import com.calvelin.zigbee.EndPoint;
import com.calvelin.zigbee.JNIZigbee.CmdType;
import com.calvelin.zigbee.Node;
import com.calvelin.zigbeeconnector.AliveCallback;
import com.calvelin.zigbeeconnector.Reason;
import com.calvelin.zigbeeconnector.ResponseCallBack;
import com.calvelin.zigbeeconnector.ZigbeeConnector;
import com.calvelin.zigbeeconnector.ZigbeeConnectorNodeEvents;
import com.calvelin.zigbeeconnector.ZigbeeConnectorServices;

import java.util.concurrent.CountDownLatch;

/**
 * Reads the On/Off attribute of a light, on the stand-in of the Ubee stack: the light joins,
 * answers the read with the value given on the command line (true or false), and the callback
 * prints it.
 */
public class ReadOnOffExample {

	public static void main(String[] args) throws Exception {
		final boolean lightOn = Boolean.parseBoolean(args.length > 0 ? args[0] : "true");
		UbeeSimulator ubee = new UbeeSimulator("stand-in 1.0", "stand-in coordinator");

		ZigbeeConnectorServices services = ZigbeeConnector.singleton.getZigbeeConnectorServices();
		services.setSimulator(ubee);
		services.startUbee(new AliveCallback() {
			public void ubeeStarted() { System.out.println("Ubee started"); }
			public void ubeeStopped() { System.out.println("Ubee stopped"); }
			public void ubeeWaitingBoot() { }
			public void ubeeReleased() { }
		});
		services.subscribe(new ZigbeeConnectorNodeEvents.ZigbeeConnectorNodeEventsAdapter() {
			@Override
			public void notifyNodeCreated(Node node, Reason reason) {
				System.out.printf("Node 0x%04X created (%s)%n", node.getNwkAddr(), reason);
			}
		});

		// A light joins the network: address 0x1234, end point 1 with the On/Off cluster.
		Node light = new Node();
		light.setNwkAddr(0x1234);
		light.setIEEEAddr(new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 });
		light.addEndPoint(new EndPoint(1));
		ubee.join(light);

		final CountDownLatch answered = new CountDownLatch(1);
		services.sendReadAttributesCommand(new ResponseCallBack<ReadAttributeResponse[]>() {
			public void responseReceived(int nwkAddr, int endPoint, int clusterId, int tranId, ReadAttributeResponse[] values) {
				System.out.printf("On/Off of 0x%04X: %s%n", nwkAddr, values[0].getDataAsBoolean());
				answered.countDown();
			}
		}, 0x1234, 1, 0x0006, new Attribute[] { Attribute.factory.newInstance((short) 0x0000) });

		// The light answers the Read Attributes with a Read Attributes Response.
		UbeeSimulator.Frame read = ubee.takeFrame(5000);
		ZCLFrame request = ZCLFrame.factory.decodeZCLFrameFromBytes(read.bytes);
		ZCLFrame response = ZCLFrame.factory.newZCLFrameInstance(request.getHeader().getTransactionSequenceNumber());
		response.getHeader().getFrameControl().setDirection(Direction.ServerToClient);
		ReadAttributeResponse onOff = ReadAttributeResponse.factory.newInstance();
		onOff.setIdentifier((short) 0x0000);
		onOff.setStatus(Status.SUCCESS);
		onOff.setDataType(DataType.BOOLEAN);
		onOff.setDataAsBoolean(lightOn);
		response.createReadAttributesResponsePayload().addReadAttributeResponse(onOff);
		ubee.fire(CmdType.COMMAND, read.nwkAddr, read.endPoint, read.clusterId, 0, 200, response.toBytes());

		answered.await();
		services.stopUbee();
		// The connector's executors would keep the JVM alive.
		System.exit(0);
	}
}
