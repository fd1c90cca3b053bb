package com.calvelin.util;

/**
 * Where the native libraries are loaded from.
 */
public final class LibraryPaths {

	/**
	 * The full path of the native Zigbee library, or null to load it from the system library path.
	 */
	public static volatile String libraryPath = null;

	private LibraryPaths() {
	}
}
