/*
 * Drives ZigbeeConnector services end to end for ZCL commands. Each test sends a command through
 * services, and takes the frame that was written out with sent() and decodes it to check the
 * payload and header. It then builds a reply with answerTo and hands it back with reply. Finally
 * it reads the callback's result from a Ubee.Answers, or sets Ubee.answerAtOnce beforehand so the
 * reply is ready when the command goes out. The same Answers object is reused for several commands
 * within a test, so each value() call reads the result of the command just answered.
 */
package com.calvelin.zigbeeconnector.impl;

import static com.calvelin.zigbeeconnector.impl.Ubee.answerTo;
import static com.calvelin.zigbeeconnector.impl.Ubee.decode;
import static com.calvelin.zigbeeconnector.impl.Ubee.reply;
import static com.calvelin.zigbeeconnector.impl.Ubee.sent;
import static com.calvelin.zigbeeconnector.impl.Ubee.services;
import static com.calvelin.zigbeeconnector.impl.Ubee.ubee;
import static com.calvelin.zcl.ZCLFrameCodecTest.hex;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.calvelin.stubs.UbeeSimulator;
import com.calvelin.zcl.Attribute;
import com.calvelin.zcl.AttributeStructured;
import com.calvelin.zcl.ClusterSpecCmdAttribute;
import com.calvelin.zcl.CmdId;
import com.calvelin.zcl.DataType;
import com.calvelin.zcl.Direction;
import com.calvelin.zcl.DiscoverAttributesResponsePayload;
import com.calvelin.zcl.DiscoveredAttribute;
import com.calvelin.zcl.ReadAttributeResponse;
import com.calvelin.zcl.ReadReportingConfigAttribute;
import com.calvelin.zcl.ReadReportingConfigAttributeResponse;
import com.calvelin.zcl.ReportingConfigurationAttribute;
import com.calvelin.zcl.ReportingConfigurationAttributeResponse;
import com.calvelin.zcl.ReportingDirection;
import com.calvelin.zcl.Status;
import com.calvelin.zcl.WriteAttribute;
import com.calvelin.zcl.WriteAttributeResponse;
import com.calvelin.zcl.WriteAttributeStructured;
import com.calvelin.zcl.WriteAttributeStructuredResponse;
import com.calvelin.zcl.ZCLFrame;
import com.calvelin.zcl.ZCLHeader;

import org.junit.Before;
import org.junit.Test;

/**
 * ZCL commands sent to a device and the answers it gives, through the connector and the stand-in.
 */
public class ZclCommandsTest {

	/**
	 * Manufacturer code passed to every call that takes one; assertCode compares the sent header
	 * against it.
	 */
	static final short CODE = 0x105F;

	@Before
	public void start() {
		// JUnit runs this before each test, so every test starts from a fresh Ubee.start() before
		// it touches services or sent().
		Ubee.start();
	}

	/**
	 * Starts from answerTo(request) and adds exactly one SUCCESS record of type BOOLEAN holding
	 * value, with no attribute identifier set. The caller's callback should therefore see element
	 * 0 read back as value.
	 */
	static ZCLFrame readResponse(UbeeSimulator.Frame request, boolean value) {
		ZCLFrame answer = answerTo(request);
		ReadAttributeResponse onOff = ReadAttributeResponse.factory.newInstance();
		onOff.setStatus(Status.SUCCESS);
		onOff.setDataType(DataType.BOOLEAN);
		onOff.setDataAsBoolean(value);
		answer.createReadAttributesResponsePayload().addReadAttributeResponse(onOff);
		return answer;
	}

	/**
	 * When present is false only the flag is checked, since a header without a manufacturer code
	 * has no code value to compare.
	 */
	static void assertCode(boolean present, ZCLHeader header) {
		assertEquals(present, header.isManufacturerCodePresent());
		if (present) {
			assertEquals(CODE, header.getManufacturerCode());
		}
	}

	@Test
	public void rawFramesAnsweredAtOnceReachTheCallback() throws Exception {
		// The byte (byte) 200 is -56 as a Java byte, yet the send call and the callback below must
		// both report 200, so this number is expected back unsigned.
		ZCLFrame frame = ZCLFrame.factory.newZCLFrameInstance((byte) 200);
		frame.createReadAttributesPayload().addReadAttribute(Attribute.factory.newInstance((short) 0));
		Ubee.Answers<ZCLFrame> answers = new Ubee.Answers<ZCLFrame>();
		ZCLFrame answer = ZCLFrame.factory.newZCLFrameInstance((byte) 200);
		answer.createDefaultResponsePayload().setCmdIdentifier(CmdId.ReadAttributes);
		// The default response is set before sending, so the wait in take() below must end well
		// under the 5000 ms limit instead of timing out.
		Ubee.answerAtOnce = answer;

		long sentAt = System.currentTimeMillis();
		assertEquals(200, services.sendZCLFrameCommand(answers, 0x0401, 1, 6, frame));
		// take() gives the raw callback arguments: index 3 must be the 200 given to the frame, and
		// index 4 the answering frame.
		Object[] received = answers.take();
		assertTrue("answered after the timeout", System.currentTimeMillis() - sentAt < 5000);
		assertEquals(200, received[3]);
		assertTrue(((ZCLFrame) received[4]).getPayload().isDefaultResponse());
		// The bytes on the wire must be exactly the caller's frame, with nothing rewritten by the
		// connector.
		assertArrayEquals(frame.toBytes(), sent().bytes);

		// Without a callback the frame is still sent as given; a null callback on the other
		// overload must be refused with IllegalArgumentException.
		services.sendZCLFrameCommand(0x0401, 1, 6, answer);
		assertArrayEquals(answer.toBytes(), sent().bytes);
		try {
			services.sendZCLFrameCommand(null, 0x0401, 1, 6, frame);
			fail("no callback");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void readAttributesWithAndWithoutManufacturerCode() throws Exception {
		Ubee.Answers<ReadAttributeResponse[]> answers = new Ubee.Answers<ReadAttributeResponse[]>();
		Attribute[] onOff = { Attribute.factory.newInstance((short) 0) };
		// The overload with CODE must set the manufacturer-code flag and value in the header; the
		// structured read below omits it and must leave the flag clear.
		services.sendReadAttributesCommand(answers, CODE, 0x0402, 1, 6, onOff);
		UbeeSimulator.Frame request = sent();
		assertTrue(decode(request).getPayload().isReadAttributesCommand());
		assertCode(true, decode(request).getHeader());
		reply(request, readResponse(request, true));
		// value()[0] is the single record built by readResponse, so true here and false after the
		// second reply show each reply reached the right command.
		assertTrue(answers.value()[0].getDataAsBoolean());

		AttributeStructured element = AttributeStructured.factory.newInstance((short) 0x0010);
		// Index 2 selects one element of the structured attribute 0x0010; the reply is still a
		// plain read response.
		element.getSelector().addIndex(2);
		services.sendReadAttributesStructuredCommand(answers, 0x0402, 1, 6, new AttributeStructured[] { element });
		request = sent();
		assertTrue(decode(request).getPayload().isReadAttributesStructuredCommand());
		assertCode(false, decode(request).getHeader());
		reply(request, readResponse(request, false));
		assertFalse(answers.value()[0].getDataAsBoolean());
	}

	@Test
	public void partialWriteResponsesKeepTheRequestOrder() throws Exception {
		Ubee.Answers<WriteAttributeResponse[]> answers = new Ubee.Answers<WriteAttributeResponse[]>();
		WriteAttribute[] levels = new WriteAttribute[3];
		// Three writes with identifiers 1, 2, 3 and values 0, 1, 2, all UNSIGNED_8BITS.
		for (int i = 0; i < 3; i++) {
			levels[i] = WriteAttribute.factory.newInstance();
			levels[i].setIdentifier((short) (i + 1));
			levels[i].setDataType(DataType.UNSIGNED_8BITS);
			levels[i].setDataAsNumber(i);
		}
		services.sendWriteAttributesCommand(answers, 0x0403, 1, 8, levels);
		UbeeSimulator.Frame request = sent();
		assertEquals(3, decode(request).getPayload().getWriteAttributesPayload().getWriteAttributes().length);
		assertCode(false, decode(request).getHeader());
		// The reply lists only the failing attribute, identifier 2 with UNSUPPORTED_ATTRIBUTE,
		// leaving 1 and 3 unmentioned.
		ZCLFrame answer = answerTo(request);
		WriteAttributeResponse refused = WriteAttributeResponse.factory.newInstance();
		refused.setIdentifier((short) 2);
		refused.setStatus(Status.UNSUPPORTED_ATTRIBUTE);
		answer.createWriteAttributesResponsePayload().addWriteAttributeResponse(refused);
		reply(request, answer);
		// The result must still hold three entries in request order: 1 and 3 SUCCESS, 2
		// UNSUPPORTED_ATTRIBUTE. The status for each written attribute is rebuilt from the
		// request, not taken only from the reply.
		WriteAttributeResponse[] statuses = answers.value();
		assertEquals(3, statuses.length);
		for (int i = 0; i < 3; i++) {
			assertEquals(i + 1, statuses[i].getIdentifier());
			assertEquals(i == 1 ? Status.UNSUPPORTED_ATTRIBUTE : Status.SUCCESS, statuses[i].getStatus());
		}

		services.sendWriteAttributesCommand(answers, CODE, 0x0403, 1, 8, levels);
		request = sent();
		assertCode(true, decode(request).getHeader());
		answer = answerTo(request);
		// A reply marked only as successful writing must likewise expand to one entry per
		// requested attribute, three here.
		answer.createWriteAttributesResponsePayload().setSuccessfulWriting(true);
		reply(request, answer);
		assertEquals(3, answers.value().length);
	}

	@Test
	public void structuredWritesCarryTheManufacturerCode() throws Exception {
		Ubee.Answers<WriteAttributeStructuredResponse[]> answers = new Ubee.Answers<WriteAttributeStructuredResponse[]>();
		WriteAttributeStructured element = WriteAttributeStructured.factory.newInstance();
		element.setIdentifier((short) 0x0010);
		element.getSelector().addIndex(1);
		element.setDataType(DataType.UNSIGNED_8BITS);
		element.setDataAsNumber(7);
		WriteAttributeStructured[] elements = { element };
		// Same request once with and once without CODE, checking that only the first sets the
		// manufacturer code.
		for (boolean withCode : new boolean[] { true, false }) {
			if (withCode) {
				services.sendWriteAttributesStructuredCommand(answers, CODE, 0x0404, 1, 8, elements);
			} else {
				services.sendWriteAttributesStructuredCommand(answers, 0x0404, 1, 8, elements);
			}
			UbeeSimulator.Frame request = sent();
			assertCode(withCode, decode(request).getHeader());
			ZCLFrame answer = answerTo(request);
			// The reply is built only with setSuccessfulWriting(true), yet the result must carry
			// SUCCESS and the selector index 1 from the request.
			answer.createWriteAttributesStructuredResponsePayload().setSuccessfulWriting(true);
			reply(request, answer);
			WriteAttributeStructuredResponse[] statuses = answers.value();
			assertEquals(Status.SUCCESS, statuses[0].getStatus());
			assertArrayEquals(new int[] { 1 }, statuses[0].getSelector().getIndexes());
		}
	}

	/**
	 * The single discovered identifier echoes the request's start identifier, so the test can tell
	 * which request of a sequence a result answers. complete sets the discovery-complete flag.
	 */
	static ZCLFrame discovered(UbeeSimulator.Frame request, boolean complete) {
		ZCLFrame answer = answerTo(request);
		DiscoverAttributesResponsePayload payload = answer.createDiscoverAttributesResponsePayload();
		payload.setDiscoveyComplete(complete);
		DiscoveredAttribute attribute = DiscoveredAttribute.factory.newDiscoveredAttributeInstance();
		attribute.setIdentifier(decode(request).getPayload().getDiscoverAttributesPayload().getStartAttributeId());
		attribute.setDataType(DataType.BOOLEAN);
		payload.addDiscoveredAttributes(attribute);
		return answer;
	}

	@Test
	public void discoverAttributesPlainAndExtended() throws Exception {
		Ubee.Answers<DiscoveredAttribute[]> answers = new Ubee.Answers<DiscoveredAttribute[]>();
		// Plain discovery from identifier 0 for at most 10 identifiers; the 10 must reach the
		// payload unchanged.
		services.sendDiscoverAttributesCommand(answers, 0x0405, 1, 6, 0, 10, false);
		UbeeSimulator.Frame request = sent();
		assertEquals(10, decode(request).getPayload().getDiscoverAttributesPayload().getMaxAttrIdentifiers());
		reply(request, discovered(request, false));
		assertEquals(DataType.BOOLEAN, answers.value()[0].getDataType());
		// Even though the reply says discovery is not complete, a plain request must not be
		// followed by another frame within 300 ms.
		assertNull("plain discovery stops after one answer", ubee.takeFrame(300));

		// Extended discovery from 0, one identifier at a time. An incomplete reply must make the
		// connector send a follow-up request, and the callback must deliver each reply as it
		// arrives.
		services.sendDiscoverAttributesCommand(answers, 0x0405, 1, 6, 0, 1, true);
		request = sent();
		reply(request, discovered(request, false));
		assertEquals(0, answers.value()[0].getIdentifier());
		request = sent();
		// The follow-up starts at 1, one past the identifier 0 just discovered; with a maximum of
		// 1 this is also the start plus the maximum.
		assertEquals(1, decode(request).getPayload().getDiscoverAttributesPayload().getStartAttributeId());
		// This reply is marked complete, so it ends the sequence with identifier 1.
		reply(request, discovered(request, true));
		assertEquals(1, answers.value()[0].getIdentifier());
	}

	@Test
	public void configureAndReadReporting() throws Exception {
		Ubee.Answers<ReportingConfigurationAttributeResponse[]> configured = new Ubee.Answers<ReportingConfigurationAttributeResponse[]>();
		// Boolean on/off reporting of values, with a minimum interval of 1 and a maximum of 60.
		ReportingConfigurationAttribute onOff = ReportingConfigurationAttribute.factory.newInstance(ReportingDirection.ValuesReported);
		onOff.setDataType(DataType.BOOLEAN);
		onOff.setMinReportingInterval((short) 1);
		onOff.setMaxReportingInterval((short) 60);
		services.sendConfigureReportingCommand(configured, 0x0406, 1, 6, new ReportingConfigurationAttribute[] { onOff });
		UbeeSimulator.Frame request = sent();
		assertTrue(decode(request).getPayload().isConfigureReportingCommand());
		ZCLFrame answer = answerTo(request);
		answer.createConfigureReportingResponsePayload().setSuccessfulConguration(true);
		reply(request, answer);
		// A reply flagged as successful configuration must give SUCCESS for the one attribute
		// sent.
		assertEquals(Status.SUCCESS, configured.value()[0].getStatus());

		Ubee.Answers<ReadReportingConfigAttributeResponse[]> read = new Ubee.Answers<ReadReportingConfigAttributeResponse[]>();
		ReadReportingConfigAttribute which = ReadReportingConfigAttribute.factory.newInstance(ReportingDirection.ValuesReported);
		services.sendReadReportingConfigurationCommand(read, 0x0406, 1, 6, new ReadReportingConfigAttribute[] { which });
		request = sent();
		assertTrue(decode(request).getPayload().isReadReportingConfigurationCommand());
		answer = answerTo(request);
		ReadReportingConfigAttributeResponse config = ReadReportingConfigAttributeResponse.factory.newInstance(ReportingDirection.ValuesReported);
		config.setStatus(Status.SUCCESS);
		config.setDataType(DataType.BOOLEAN);
		config.setMaxReportingInterval((short) 60);
		answer.createReadReportingConfigurationResponsePayload().addReadReportingConfigAttributeResponse(config);
		reply(request, answer);
		// The 60 set in the reply must come back unchanged through the read-reporting callback.
		assertEquals(60, read.value()[0].getMaxReportingInterval());
	}

	@Test
	public void clusterSpecificCommandsWithAndWithoutAnswer() throws Exception {
		Ubee.Answers<ClusterSpecCmdAttribute[]> answers = new Ubee.Answers<ClusterSpecCmdAttribute[]>();
		// Identify Query, answered by an Identify Query Response of 10 seconds
		services.sendClusterSpecificCommand(answers, 0x0407, 1, 3, (byte) 1, null);
		UbeeSimulator.Frame request = sent();
		// Command 1 on cluster 3 with a null payload; the command identifier must reach the
		// header.
		assertEquals(1, decode(request).getHeader().getCmdIdentifierAsValue());
		ZCLFrame answer = answerTo(request);
		// The reply uses command 0, and its data 0A 00 is 10 in ZCL's little-endian order, which
		// getDataAsInteger must return.
		answer.getHeader().setCmdIdentifierAsValue((byte) 0);
		answer.getPayload().getClusterSpecificCommandPayload().setData(hex("0A 00"));
		reply(request, answer);
		assertEquals(10, answers.value()[0].getDataAsInteger());

		ClusterSpecCmdAttribute time = ClusterSpecCmdAttribute.factory.newInstance();
		time.setDataType(DataType.UNSIGNED_16BITS);
		// Encoded as the two little-endian bytes 05 00, as checked against the sent payload below.
		time.setDataAsNumber(5);
		// a Default Response, fired before the sender waits, completes the command with no attributes
		answer = ZCLFrame.factory.newZCLFrameInstance();
		// The default response names command 1, the command about to be sent, and travels server
		// to client so it counts as an answer to it.
		answer.getHeader().getFrameControl().setDirection(Direction.ServerToClient);
		answer.createDefaultResponsePayload().setCmdIdentifierAsValue((byte) 1);
		Ubee.answerAtOnce = answer;
		long sentAt = System.currentTimeMillis();
		services.sendClusterSpecificCommandExt(answers, CODE, 0x0407, 1, 3, (byte) 1, new ClusterSpecCmdAttribute[] { time });
		request = sent();
		assertCode(true, decode(request).getHeader());
		assertArrayEquals(hex("05 00"), decode(request).getPayload().getClusterSpecificCommandPayload().getData());
		// A default response carries no attributes, so index 4 of the callback arguments is null,
		// and it must arrive within 2000 ms.
		assertNull(answers.take()[4]);
		assertTrue("answered after the timeout", System.currentTimeMillis() - sentAt < 2000);

		// Both callback-less overloads must still send: raw data bytes as given, and encoded
		// attributes with CODE in the header and command 0.
		services.sendClusterSpecificCommand(0x0407, 1, 3, (byte) 0, hex("05 00"));
		assertArrayEquals(hex("05 00"), decode(sent()).getPayload().getClusterSpecificCommandPayload().getData());
		services.sendClusterSpecificCommandExt(CODE, 0x0407, 1, 3, (byte) 0, new ClusterSpecCmdAttribute[] { time });
		request = sent();
		assertCode(true, decode(request).getHeader());
		assertEquals(0, decode(request).getHeader().getCmdIdentifierAsValue());
		try {
			// As with raw frames, a null callback is refused with IllegalArgumentException instead
			// of sending without one.
			services.sendClusterSpecificCommand(null, 0x0407, 1, 3, (byte) 1, null);
			fail("no callback");
		} catch (IllegalArgumentException expected) {
		}
	}
}
