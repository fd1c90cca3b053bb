/*
 * Displays or cancels a message by id; display also takes a start time and a duration in minutes.
 */
package com.calvelin.zigbeeconnector;

public interface ZigbeeSmartEnergyServices {

	public boolean displayMessage(int messageId, byte messageControl, int messageStartTime, int messageDurationInMinutes, String message);
	
	public boolean cancelMessage(int messageId, byte messageControl);

	
}
