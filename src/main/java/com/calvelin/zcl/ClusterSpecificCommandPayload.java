/*
 * Raw byte payload of a cluster-specific command, to which attributes can be added.
 */
package com.calvelin.zcl;

public interface ClusterSpecificCommandPayload
{
	public byte[] getData();
	public void setData(byte[] data);
	public void addClusterSpecCmdAttribute(ClusterSpecCmdAttribute attribute);
}
