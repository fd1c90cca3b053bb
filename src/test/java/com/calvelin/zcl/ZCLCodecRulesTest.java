/*
 * Checks codec rules that cut across payload kinds: the encoded length and round trip of each
 * fixed numeric type, and decoding that skips long strings, arrays and invalid strings to reach
 * the next field. It also covers UTF-8 string prefixes and their size limits, half-precision
 * subnormals, extension field sets, the all-succeeded flag of write responses and some enumeration
 * codes. Frames are written with ZCLFrameCodecTest.hex and decoded by the decode helper. attribute
 * gives an empty WriteAttribute of a chosen type.
 */
package com.calvelin.zcl;

import static com.calvelin.zcl.ZCLFrameCodecTest.hex;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.calvelin.zcl.enumeration.FanMode;
import com.calvelin.zcl.enumeration.SystemMode;

import org.junit.Test;

/**
 * Value measuring, string and number encodings, and constants the codec rests on.
 */
public class ZCLCodecRulesTest {

	static ZCLPayload decode(String frame) {
		return ZCLFrame.factory.decodeZCLFrameFromBytes(hex(frame)).getPayload();
	}

	static WriteAttribute attribute(DataType type) {
		WriteAttribute a = WriteAttribute.factory.newInstance();
		a.setDataType(type);
		return a;
	}

	@Test
	public void numbersOfEveryFixedTypeRoundTrip() {
		for (DataType type : DataType.values()) {
			// Only number or analog types are tested, minus time of day and date. For each of them
			// the encoded length must equal the type's fixed length.
			if (!type.isNumber() && !type.isAnalog() || type == DataType.TIME_OF_DAY || type == DataType.DATE_OF_DAY) {
				continue;
			}
			WriteAttribute a = attribute(type);
			// Signed types get -3 and the others 5, so reading back as a double also checks sign
			// extension.
			long value = type.isSigned() ? -3 : 5;
			a.setDataAsNumber(value);
			assertEquals(type.name(), type.length(), a.getData().length);
			assertEquals(type.name(), (double) value, a.getDataAsNumber().doubleValue(), 0.0);
		}
	}

	@Test
	public void eightByteValuesDecode() {
		// A read response for attribute 0 with status 00 and type 0x3A. Its eight little-endian
		// bytes must decode as the double 1.5.
		ReadAttributeResponse r = decode("08 01 01 00 00 00 3A 00 00 00 00 00 00 F8 3F").getReadAttributesResponsePayload()
				.getReadAttributeResponses()[0];
		assertEquals(1.5, r.getDataAsDouble(), 0.0);
	}

	@Test
	public void everyDecoderMeasuresLongStringsAndCollections() {
		// The first report is a type 0x44 string with the two-byte length 2, then x and y.
		// Skipping exactly four bytes lets attribute 0x0008 of type 0x21 decode as 0x1234.
		ReportAttribute[] report = decode("00 01 0A 06 00 44 02 00 78 79 08 00 21 34 12").getReportAttributesPayload()
				.getReportAttributes();
		assertEquals(2, report.length);
		assertEquals(0x1234L, report[1].getDataAsNumber());

		// An array of type 0x48 holds element type 0x20, count 2 and two bytes. The count decides
		// how much is consumed, so attribute 2 still decodes as 7.
		WriteAttribute[] written = decode("00 01 02 01 00 48 20 02 00 01 02 02 00 20 07").getWriteAttributesPayload()
				.getWriteAttributes();
		assertEquals(2, written.length);
		assertEquals(2, written[0].getDataAsArray().getSize());
		assertEquals(7L, written[1].getDataAsNumber());

		// A set of type 0x50 stays undecoded: its data is the element type, count and elements as
		// received.
		ReadAttributeResponse set = decode("08 01 01 00 00 00 50 20 02 00 01 02").getReadAttributesResponsePayload()
				.getReadAttributeResponses()[0];
		assertArrayEquals(hex("20 02 00 01 02"), set.getData());
	}

	@Test
	public void invalidStringLengthsAreEmptyValues() {
		// Length bytes FF and FF FF mark invalid strings. Each value is just its length field, so
		// the third attribute still decodes as 7.
		ReadAttributeResponse[] r = decode("08 01 01 00 00 00 42 FF 01 00 00 44 FF FF 02 00 00 20 07")
				.getReadAttributesResponsePayload().getReadAttributeResponses();
		assertEquals(3, r.length);
		assertArrayEquals(hex("FF"), r[0].getData());
		assertArrayEquals(hex("FF FF"), r[1].getData());
		assertEquals(7L, r[2].getDataAsNumber());
	}

	@Test
	public void stringLengthsAreUtf8BytesUpToTheLongestLegal() {
		WriteAttribute a = attribute(DataType.CHARACTER_STRING);
		// The character é is two UTF-8 bytes, so four characters get the length prefix 5. The
		// setter and ZCLUtils.stringAsBytes must agree.
		a.setDataAsString("caf\u00e9");
		assertArrayEquals(hex("05 63 61 66 C3 A9"), a.getData());
		assertArrayEquals(hex("05 63 61 66 C3 A9"), ZCLUtils.stringAsBytes("caf\u00e9"));

		// For a character string a 255-byte array is accepted and 256 bytes throw
		// IllegalArgumentException. A long string accepts 0x10000 bytes.
		a.setData(new byte[255]);
		try {
			a.setData(new byte[256]);
			fail("255 characters are no legal string");
		} catch (IllegalArgumentException expected) {
		}
		attribute(DataType.LONG_CHAR_STRING).setData(new byte[0xFFFF + 1]);
	}

	@Test
	public void extensionFieldSetsShorterThanTheirClusterValuesAreNull() {
		// The set for cluster 0x0006 with one value byte renders as On. The one-byte sets for
		// clusters 0x0300, 0x0201 and 0x0102 must decode to null.
		assertEquals("On", ExtensionFieldSet.factory.fromBytes(hex("06 00 01 01")).getValuesToString());
		for (String set : new String[] { "00 03 01 05", "01 02 01 05", "02 01 01 05" }) {
			assertNull(set, ExtensionFieldSet.factory.fromBytes(hex(set)));
		}
	}

	@Test
	public void halfPrecisionEncodesSubnormals() {
		WriteAttribute a = attribute(DataType.SEMI_PRECISION);
		// 2^-24 is the smallest half-precision step, so it encodes as mantissa 1 (01 00). 2^-16 is
		// mantissa 0x100 (00 01), and 1.5 is the normal 0x3E00 (00 3E).
		a.setDataAsNumber(Math.pow(2, -24));
		assertArrayEquals(hex("01 00"), a.getData());
		a.setDataAsNumber(Math.pow(2, -16));
		assertArrayEquals(hex("00 01"), a.getData());
		assertEquals(Math.pow(2, -16), a.getDataAsFloat(), 0.0);
		a.setDataAsNumber(1.5);
		assertArrayEquals(hex("00 3E"), a.getData());
	}

	@Test
	public void addingAFailureClearsTheAllSucceededFlag() {
		ZCLFrame f = ZCLFrame.factory.newZCLFrameInstance((byte) 1);
		WriteAttributesResponsePayload p = f.createWriteAttributesResponsePayload();
		// The flag is set first, then a READ_ONLY record for attribute 3 is added. The frame must
		// carry that record as 88 03 00, not the single success byte.
		p.setSuccessfulWriting(true);
		WriteAttributeResponse failed = WriteAttributeResponse.factory.newInstance();
		failed.setIdentifier((short) 3);
		failed.setStatus(Status.READ_ONLY);
		p.addWriteAttributeResponse(failed);
		assertArrayEquals(hex("00 01 04 88 03 00"), f.toBytes());
	}

	@Test
	public void enumerationCodesFollowZcl() {
		// Byte 6 must map to these members, and the two zone response constants to command ids 1
		// and 2.
		assertEquals(SystemMode.Precooling, SystemMode.fromByte((byte) 6));
		assertEquals(FanMode.Smart, FanMode.fromByte((byte) 6));
		assertEquals(1, AttrConstants.GET_ZONE_ID_MAP_RESPONSE);
		assertEquals(2, AttrConstants.GET_ZONE_INFORMATION_RESPONSE);
	}
}
