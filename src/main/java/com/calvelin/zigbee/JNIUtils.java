/*
 * Writes a message line to standard output with System.out.println.
 */
package com.calvelin.zigbee;

public final class JNIUtils {
    public static void print(String msg) {
	System.out.println(msg);
    }
}
