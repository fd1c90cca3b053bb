/*
 * Passed to loadUbeeFirmware; done reports completion with an int error code.
 */
package com.calvelin.zigbeeconnector;

public interface LoadingProgressCallback {
	
	public void done(int errorCode);
	
}
