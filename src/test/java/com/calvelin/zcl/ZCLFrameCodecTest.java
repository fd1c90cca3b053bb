/*
 * Builds one frame of each ZCL payload kind through the public factories, compares its encoding
 * with a hand-written hex frame and decodes that frame to check the fields. frame() gives every
 * frame the transaction number 5, so each expected frame reads frame control, 05, then the command
 * id. roundTrip makes the byte comparison and returns the decoded frame for the assertions.
 * Multi-byte fields appear little endian throughout, as attribute 0x4000 written 00 40. The tests
 * cover both the command and the response of each kind.
 */
package com.calvelin.zcl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Each payload kind: built with the public API, checked against the ZCL layout, decoded back.
 */
public class ZCLFrameCodecTest {

	/**
	 * Parses hex byte pairs separated by spaces: runs of spaces count as one and the ends are
	 * trimmed. Values above 7F become negative bytes through the cast. ZCLCodecRulesTest relies on
	 * this helper too.
	 */
	public static byte[] hex(String s) {
		String[] parts = s.trim().split(" +");
		byte[] b = new byte[parts.length];
		for (int i = 0; i < parts.length; i++) {
			b[i] = (byte) Integer.parseInt(parts[i], 16);
		}
		return b;
	}

	static ZCLFrame frame() {
		// Sequence number 5, the second byte of every expected frame.
		return ZCLFrame.factory.newZCLFrameInstance((byte) 0x05);
	}

	static ZCLFrame roundTrip(ZCLFrame frame, String expected) {
		// Decodes the expected bytes rather than the built frame, so decoding is checked apart
		// from the objects that built it.
		assertArrayEquals(hex(expected), frame.toBytes());
		return ZCLFrame.factory.decodeZCLFrameFromBytes(hex(expected));
	}

	@Test
	public void readAttributesAndResponse() {
		ZCLFrame f = frame();
		ReadAttributesPayload read = f.createReadAttributesPayload();
		read.addReadAttribute(Attribute.factory.newInstance((short) 0x0005));
		read.addReadAttribute(Attribute.factory.newInstance((short) 0x4000));
		// Frame control 00, sequence 05, command 00, then the ids 0x0005 and 0x4000 as 05 00 and
		// 00 40.
		ZCLFrame d = roundTrip(f, "00 05 00 05 00 00 40");
		assertTrue(d.getPayload().isReadAttributesCommand());
		Attribute[] ids = d.getPayload().getReadAttributesPayload().getReadAttributes();
		assertEquals(0x4000, ids[1].getIdentifier());

		f = frame();
		// Server to client sets the direction bit, so the frame control becomes 08.
		f.getHeader().getFrameControl().setDirection(Direction.ServerToClient);
		ReadAttributesResponsePayload resp = f.createReadAttributesResponsePayload();
		ReadAttributeResponse on = ReadAttributeResponse.factory.newInstance();
		on.setStatus(Status.SUCCESS);
		on.setDataType(DataType.BOOLEAN);
		on.setDataAsBoolean(true);
		ReadAttributeResponse missing = ReadAttributeResponse.factory.newInstance();
		missing.setIdentifier((short) 1);
		missing.setStatus(Status.UNSUPPORTED_ATTRIBUTE);
		resp.addReadAttributeResponse(on);
		resp.addReadAttributeResponse(missing);
		// The first record is id 0, status 00, type 0x10 and value 01. The unsupported record
		// carries only id 1 and status 0x86, with no type or value.
		d = roundTrip(f, "08 05 01 00 00 00 10 01 01 00 86");
		ReadAttributeResponse[] r = d.getPayload().getReadAttributesResponsePayload().getReadAttributeResponses();
		// The direction must survive decoding through the frame control byte.
		assertEquals(Direction.ServerToClient, d.getHeader().getFrameControl().getDirection());
		assertTrue(r[0].getDataAsBoolean());
		assertEquals(Status.UNSUPPORTED_ATTRIBUTE, r[1].getStatus());
	}

	@Test
	public void readAttributesStructured() {
		ZCLFrame f = frame();
		AttributeStructured a = AttributeStructured.factory.newInstance((short) 3);
		a.getSelector().addIndex(2);
		f.createReadAttributesStructuredPayload().addReadAttributeStructured(a);
		// Command 0x0E: attribute 3, an index count of 01, then index 2 as the two bytes 02 00.
		ZCLFrame d = roundTrip(f, "00 05 0E 03 00 01 02 00");
		AttributeStructured r = d.getPayload().getReadAttributesStructuredPayload().getReadAttributesStructured()[0];
		assertArrayEquals(new int[] { 2 }, r.getSelector().getIndexes());
	}

	@Test
	public void writeAttributesOfEachKindAndResponse() {
		// Write, write undivided and write no response share one record layout and differ only in
		// the command id, 02, 03 or 05. All three decode through getWriteAttributesPayload.
		String[] kinds = { "02", "03", "05" };
		for (String kind : kinds) {
			ZCLFrame f = frame();
			WriteAttributesPayload p = kind.equals("02") ? f.createWriteAttributesPayload()
					: kind.equals("03") ? f.createWriteAttributesUndividedPayload() : f.createWriteAttributesNoResponsePayload();
			WriteAttribute w = WriteAttribute.factory.newInstance();
			w.setIdentifier((short) 0x10);
			w.setDataType(DataType.UNSIGNED_16BITS);
			w.setDataAsNumber(0x1234);
			p.addWriteAttribute(w);
			// Attribute 0x0010, type 0x21, then 0x1234 as 34 12.
			ZCLFrame d = roundTrip(f, "00 05 " + kind + " 10 00 21 34 12");
			assertEquals(0x1234L, d.getPayload().getWriteAttributesPayload().getWriteAttributes()[0].getDataAsNumber());
		}

		ZCLFrame f = frame();
		WriteAttributeResponse failed = WriteAttributeResponse.factory.newInstance();
		failed.setIdentifier((short) 3);
		failed.setStatus(Status.READ_ONLY);
		f.createWriteAttributesResponsePayload().addWriteAttributeResponse(failed);
		// One failure record is status 0x88 then attribute 3, and the decoded payload must not
		// report all succeeded.
		ZCLFrame d = roundTrip(f, "00 05 04 88 03 00");
		WriteAttributesResponsePayload r = d.getPayload().getWriteAttributesResponsePayload();
		assertFalse(r.isSuccessfulWriting());
		assertEquals(Status.READ_ONLY, r.getWriteAttributeResponses()[0].getStatus());

		f = frame();
		// With only the flag set, the response is the single status byte 00, which decodes as all
		// succeeded.
		f.createWriteAttributesResponsePayload().setSuccessfulWriting(true);
		assertTrue(roundTrip(f, "00 05 04 00").getPayload().getWriteAttributesResponsePayload().isSuccessfulWriting());
	}

	@Test
	public void writeAttributesStructuredAndResponse() {
		ZCLFrame f = frame();
		WriteAttributeStructured w = WriteAttributeStructured.factory.newInstance();
		w.setIdentifier((short) 7);
		w.getSelector().addIndex(1);
		w.setDataType(DataType.UNSIGNED_8BITS);
		w.setDataAsNumber(9);
		f.createWriteAttributesStructuredPayload().addWriteAttributeStructured(w);
		// Command 0x0F: attribute 7, index count 1, index 1 as 01 00, type 0x20 and value 09.
		ZCLFrame d = roundTrip(f, "00 05 0F 07 00 01 01 00 20 09");
		assertEquals(9L, ((WriteAttributesStructuredPayload) d.getPayload()).getWriteAttributesStructured()[0].getDataAsNumber());

		f = frame();
		WriteAttributeStructuredResponse r = WriteAttributeStructuredResponse.factory.newInstance();
		r.setStatus(Status.INVALID_SELECTOR);
		r.setIdentifier((short) 7);
		r.getSelector().addIndex(1);
		f.createWriteAttributesStructuredResponsePayload().addWriteAttributeStructuredResponse(r);
		// Command 0x10: status 0x8E first, then attribute 7 and its selector.
		d = roundTrip(f, "00 05 10 8E 07 00 01 01 00");
		WriteAttributesStructuredResponsePayload p = d.getPayload().getWriteAttributesStructuredResponsePayload();
		assertFalse(p.isSuccessfulWriting());
		assertEquals(Status.INVALID_SELECTOR, p.getWriteAttributesStructuredResponse()[0].getStatus());
	}

	@Test
	public void discoverAttributesAndResponse() {
		ZCLFrame f = frame();
		DiscoverAttributesPayload p = f.createDiscoverAttributesPayload();
		p.setStartAttributeId((short) 0x10);
		p.setMaxAttrIdentifiers(200);
		// Command 0x0C: start id 0x0010 and the maximum 200 as the one byte C8. A new payload
		// defaults the maximum to 255.
		ZCLFrame d = roundTrip(f, "00 05 0C 10 00 C8");
		assertEquals(200, d.getPayload().getDiscoverAttributesPayload().getMaxAttrIdentifiers());
		assertEquals(255, frame().createDiscoverAttributesPayload().getMaxAttrIdentifiers());

		f = frame();
		DiscoverAttributesResponsePayload r = f.createDiscoverAttributesResponsePayload();
		r.setDiscoveyComplete(true);
		DiscoveredAttribute a = DiscoveredAttribute.factory.newDiscoveredAttributeInstance();
		a.setDataType(DataType.BOOLEAN);
		r.addDiscoveredAttributes(a);
		// Command 0x0D: the complete flag 01 first, then attribute id 0 and type 0x10.
		d = roundTrip(f, "00 05 0D 01 00 00 10");
		assertTrue(d.getPayload().getDiscoverAttributesResponsePayload().isDiscoveyComplete());
		assertEquals(DataType.BOOLEAN, d.getPayload().getDiscoverAttributesResponsePayload().getDiscoveredAttributes()[0].getDataType());
	}

	@Test
	public void configureReportingAndResponse() {
		ZCLFrame f = frame();
		ReportingConfigurationAttribute c = ReportingConfigurationAttribute.factory.newInstance(ReportingDirection.ValuesReported);
		c.setDataType(DataType.UNSIGNED_16BITS);
		c.setMinReportingInterval((short) 1);
		c.setMaxReportingInterval((short) 300);
		c.setReportableChange(5, DataType.UNSIGNED_16BITS);
		f.createConfigureReportingPayload().addReportingConfigAttribute(c);
		// Command 0x06: direction 00, attribute 0, type 0x21, minimum 1, maximum 300 as 2C 01, and
		// the change 5 in the type's two bytes.
		ZCLFrame d = roundTrip(f, "00 05 06 00 00 00 21 01 00 2C 01 05 00");
		ReportingConfigurationAttribute r = d.getPayload().getConfigureReportingPayload().getReportingConfigurationAttributes()[0];
		assertEquals(300, r.getMaxReportingInterval());
		assertEquals(5L, r.getReportableChangeAsNumber());

		f = frame();
		ReportingConfigurationAttributeResponse s = ReportingConfigurationAttributeResponse.factory.newInstance(ReportingDirection.ValuesReported);
		s.setStatus(Status.UNREPORTABLE_ATTRIBUTE);
		f.createConfigureReportingResponsePayload().addReportingConfigurationAttributeResponse(s);
		// Command 0x07 with status 0x8C, direction 0 and attribute 0. One failure makes
		// isSuccessfulConfiguration false.
		d = roundTrip(f, "00 05 07 8C 00 00 00");
		ConfigureReportingResponsePayload p = d.getPayload().getConfigureReportingResponsePayload();
		assertFalse(p.isSuccessfulConfiguration());
		assertEquals(Status.UNREPORTABLE_ATTRIBUTE, p.getReportingConfigurationAttributeResponses()[0].getStatus());
	}

	@Test
	public void readReportingConfigurationAndResponse() {
		ZCLFrame f = frame();
		ReadReportingConfigAttribute a = ReadReportingConfigAttribute.factory.newInstance(ReportingDirection.ReportsReceived);
		a.setIdentifier((short) 0x0400);
		f.createReadReportingConfigurationPayload().addReadReportingConfigAttribute(a);
		// Command 0x08: direction 01 for reports received, then attribute 0x0400 as 00 04.
		ZCLFrame d = roundTrip(f, "00 05 08 01 00 04");
		assertEquals(ReportingDirection.ReportsReceived,
				d.getPayload().getReadReportingConfigurationPayload().getReadReportingConfigAttributes()[0].getDirection());

		f = frame();
		ReadReportingConfigAttributeResponse r = ReadReportingConfigAttributeResponse.factory.newInstance(ReportingDirection.ValuesReported);
		r.setStatus(Status.SUCCESS);
		r.setDataType(DataType.BOOLEAN);
		r.setMaxReportingInterval((short) 60);
		f.createReadReportingConfigurationResponsePayload().addReadReportingConfigAttributeResponse(r);
		// Command 0x09: status 00, direction 00, attribute 0, type 0x10, minimum 0 and maximum 60
		// as 3C 00. No reportable change bytes follow for the boolean type.
		d = roundTrip(f, "00 05 09 00 00 00 00 10 00 00 3C 00");
		assertEquals(60, d.getPayload().getReadReportingConfigurationResponsePayload()
				.getReadReportingConfigAttributeResponses()[0].getMaxReportingInterval());
	}

	@Test
	public void reportAttributes() {
		ZCLFrame f = frame();
		ReportAttribute a = ReportAttribute.factory.newInstance();
		a.setDataType(DataType.SIGNED_16BITS);
		a.setData(new byte[] { (byte) 0xFE, (byte) 0xFF });
		f.createReportAttributesPayload().addReportAttribute(a);
		// Command 0x0A: attribute 0, type 0x29 and FE FF, which must decode as the signed value
		// -2.
		ZCLFrame d = roundTrip(f, "00 05 0A 00 00 29 FE FF");
		assertEquals(-2L, d.getPayload().getReportAttributesPayload().getReportAttributes()[0].getDataAsNumber());
	}

	@Test
	public void defaultResponse() {
		ZCLFrame f = frame();
		DefaultResponsePayload p = f.createDefaultResponsePayload();
		p.setCmdIdentifier(CmdId.WriteAttributes);
		p.setStatus(Status.FAILURE);
		// Command 0x0B: the answered command id 02 followed by the status 01.
		ZCLFrame d = roundTrip(f, "00 05 0B 02 01");
		assertEquals(CmdId.WriteAttributes, d.getPayload().getDefaultResponsePayload().getCmdIdentifier());
		assertEquals(Status.FAILURE, d.getPayload().getDefaultResponsePayload().getStatus());
	}

	@Test
	public void clusterSpecificWithManufacturerCode() {
		ZCLFrame f = frame();
		// With a manufacturer code and command 0x40 the expected frame control is 05. The code 5F
		// 10 comes before the sequence number.
		f.getHeader().setManufacturerCode((short) 0x105F);
		f.getHeader().setCmdIdentifierAsValue((byte) 0x40);
		ClusterSpecCmdAttribute a = ClusterSpecCmdAttribute.factory.newInstance();
		a.setDataType(DataType.UNSIGNED_16BITS);
		a.setDataAsNumber(0x0102);
		f.getPayload().getClusterSpecificCommandPayload().addClusterSpecCmdAttribute(a);
		ZCLFrame d = roundTrip(f, "05 5F 10 05 40 02 01");
		assertEquals(0x105F, d.getHeader().getManufacturerCode());
		assertEquals(0x40, d.getHeader().getCmdIdentifierAsValue());
		// The cluster-specific payload stays raw bytes, here 0x0102 written as 02 01.
		assertArrayEquals(hex("02 01"), d.getPayload().getClusterSpecificCommandPayload().getData());
	}
}
