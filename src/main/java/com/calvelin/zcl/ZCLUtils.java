package com.calvelin.zcl;

import java.nio.charset.StandardCharsets;

/**
 * Utility functions that perform generic byte, and type conversions for
 * frequently occurring standard data types necessary for ZCL messages and
 * services.
 */
public class ZCLUtils {

    /**
     * Widens without sign extension, so 0xFF gives 255 rather than -1. Callers rely on this to
     * compare raw codes by magnitude.
     */
    public static int ubyteToInt(byte unsignedByte) {
        return (unsignedByte & 0xFF);
    }

    public static int ushortToInt(short unsignedShort) {
        return (unsignedShort & 0xFFFF);
    }

    /**
     * Length-prefixed string: the first byte holds the count of UTF-8 bytes, and those bytes follow
     * it. Null encodes as a lone zero byte, the same as an empty string.
     */
    public static byte[] stringAsBytes(String s) {
        byte[] rc;
        if (s != null) {
            byte[] utf8 = s.getBytes(StandardCharsets.UTF_8);
            rc = new byte[utf8.length + 1];
            rc[0] = (byte) utf8.length;
            System.arraycopy(utf8, 0, rc, 1, utf8.length);
        } else {
            rc = new byte[1];
            rc[0] = 0x00;
        }
        return rc;
    }

    /**
     * @see #unsignedAsBytes(long, DataType)
     */
    public static byte[] unsignedAsBytes(long number, int bytes) {
        // Little-endian, least significant byte first, e.g. 0x1234 with 2 bytes gives {0x34,
        // 0x12}. Bytes beyond the width are dropped, and a width outside 1..8 gives an empty
        // array.
        if (bytes < 1 || bytes > 8) {
            return new byte[0];
        }
        byte[] rc = new byte[bytes];
        for (int i = 0; i < bytes; i++) {
            rc[i] = (byte) ((number >> (8 * i)) & 0xFF);
        }
        return rc;
    }

    /**
     * Converts a number to unsigned bytes.
     * 
     * @param number
     *            the number
     * @param dataType
     *            the {@link DataType}
     * @return an array of bytes
     */
    public static byte[] unsignedAsBytes(long number, DataType dataType) {
        // A null DataType becomes width 0 and so gives an empty array.
        return unsignedAsBytes(number, dataType != null ? dataType.length()
                : 0);
    }

    /**
     * @see #signedAsBytes(long, DataType)
     */
    public static byte[] signedAsBytes(long number, int bytes) {
        // Same layout as unsignedAsBytes. Two's-complement bits are cut to the width, so -2 with 2
        // bytes gives {0xFE, 0xFF}.
        if (bytes < 1 || bytes > 8) {
            return new byte[0];
        }
        byte[] rc = new byte[bytes];
        for (int i = 0; i < bytes; i++) {
            rc[i] = (byte) ((number >> (8 * i)) & 0xFF);
        }
        return rc;
    }

    /**
     * Converts a number to signed bytes.
     * 
     * @param number
     *            the number
     * @param dataType
     *            the {@link DataType}
     * @return an array of bytes
     */
    public static byte[] signedAsBytes(long number, DataType dataType) {
        return signedAsBytes(number, dataType != null ? dataType.length() : 0);
    }

    public static byte[] shortAsBytes(short number) {
        // The short sign-extends to long, but only two bytes are kept, so -1 gives {0xFF, 0xFF}.
        return unsignedAsBytes(number, 2);
    }

    public static long bytesAsUnsigned(byte[] bytes) {
        // Null, empty, or more than 8 bytes returns 0, so a 0 result cannot tell bad input from a
        // zero value.
        if (bytes == null || bytes.length < 1 || bytes.length > 8) {
            return 0;
        }
        long rc = 0;
        for (int i = 0; i < bytes.length; i++) {
            // Masking stops a negative byte from spreading ones into the higher bits.
            long b = bytes[i] & 0xFF;
            rc = rc + (b << (8 * i));
        }
        return rc;
    }

    /**
     * Little-endian, sign-extended from the last byte, up to 8 bytes. Bad input gives 0. E.g.
     * {0xFE, 0xFF} reads as 0xFFFE, then shifting left 48 and back gives -2.
     */
    public static long bytesAsSigned(byte[] bytes) {
        if (bytes == null || bytes.length < 1 || bytes.length > 8) {
            return 0;
        }
        long rc = 0;
        for (int i = 0; i < bytes.length; i++) {
            long b = bytes[i] & 0xFF;
            rc = rc + (b << (8 * i));
        }
        // To get the sign right, just push the most significant bytes to the
        // left, removing from the right, so that the sign bits fill the right
        // most part of the long from the right...
        rc = rc << (8 * (8 - bytes.length));
        // ...then send them back to where they came from.
        rc = rc >> (8 * (8 - bytes.length));
        return rc;
    }

    public static short bytesAsShort(byte[] bytes) {
        // Only exactly two bytes are decoded; any other length gives 0.
        if (bytes == null || bytes.length != 2) {
            return 0;
        }
        return (short) bytesAsSigned(bytes);
    }

    /**
     * Neither array may be null. The result is a new array with root first.
     */
    public static byte[] appendArray(byte[] root, byte[] more) {
        byte[] rc = new byte[root.length + more.length];
        System.arraycopy(root, 0, rc, 0, root.length);
        System.arraycopy(more, 0, rc, root.length, more.length);
        return rc;
    }
}
