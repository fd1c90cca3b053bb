/*
 * Interface that adds no members to ZigbeeConnectorServices.
 */
package com.calvelin.zigbeeconnector.impl;

import com.calvelin.zigbeeconnector.ZigbeeConnectorServices;

public interface ConnectorServices extends ZigbeeConnectorServices {

}
