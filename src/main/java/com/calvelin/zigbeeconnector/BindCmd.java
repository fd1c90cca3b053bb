/*
 * Tags a BindResponse with the request kind it answers: bind, unbind or bindings list.
 */
package com.calvelin.zigbeeconnector;

public enum BindCmd {
	BIND_REQUEST,
	UNBIND_REQUEST,
	BINDINGS_LIST;
}
