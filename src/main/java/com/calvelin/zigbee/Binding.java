/*
 * Describes a binding from a source device endpoint and cluster to either a destination device
 * endpoint or a group address. The kind is carried by the destination IEEE address. The group
 * constructor stores the shared NULL_IEEE_ADDR constant and endpoint 0. The unicast constructor
 * stores group address 0xFFFE. isDstGroupAddr and toString read the address to choose the kind,
 * and clone copies every field.
 */
package com.calvelin.zigbee;

public class Binding implements Cloneable {
    protected IEEEAddress srcIeeeAddr;
    protected IEEEAddress dstIeeeAddr;
    protected int dstGroupAddr;
    protected int clusterId;
    protected int srcEpNumber;
    protected int dstEpNumber;

    public Binding(byte[] srcIeeeAddrB, int srcEpNumber, int clusterId,
	    byte[] dstIeeeAddrB, int dstEpNumber) {
	this.srcIeeeAddr = new IEEEAddress(srcIeeeAddrB);
	this.srcEpNumber = srcEpNumber;
	this.clusterId = clusterId;
	this.dstIeeeAddr = new IEEEAddress(dstIeeeAddrB);
	this.dstGroupAddr = 0xFFFE; // Unknown addr = not a group addr
	this.dstEpNumber = dstEpNumber;
    }

    public Binding(byte[] srcIeeeAddrB, int srcEpNumber, int clusterId,
	    int dstGroupAddr) {
	this.srcIeeeAddr = new IEEEAddress(srcIeeeAddrB);
	this.srcEpNumber = srcEpNumber;
	this.clusterId = clusterId;
	this.dstGroupAddr = dstGroupAddr;
	// NULL addr indicates it is a multicast binding
	this.dstIeeeAddr = IEEEAddress.NULL_IEEE_ADDR;
	// A group binding has no destination endpoint, so 0 is stored, and equals and hashCode still
	// compare it.
	this.dstEpNumber = 0;
    }

    /**
     * Used by clone, which fills every field directly.
     */
    private Binding() {
    }

    public IEEEAddress getSrcIEEEAddr() {
	return this.srcIeeeAddr;
    }

    public IEEEAddress getDstIEEEAddr() {
	return this.dstIeeeAddr;
    }

    public boolean isDstGroupAddr() {
	// Decided by the destination address bytes alone, not by dstGroupAddr, so a unicast binding
	// whose destination bytes are all zero also counts as a group binding.
	return IEEEAddress.NULL_IEEE_ADDR.equals(this.dstIeeeAddr);
    }

    public int getDstGroupAddr() {
	return this.dstGroupAddr;
    }

    public int getClusterId() {
	return this.clusterId;
    }

    public void setClusterId(int aClusterId) {
	this.clusterId = aClusterId;
    }

    public int getSrcEpNumber() {
	return this.srcEpNumber;
    }

    public void setSrcEpNumber(int aEpNumber) {
	this.srcEpNumber = aEpNumber;
    }

    public int getDstEpNumber() {
	return this.dstEpNumber;
    }

    public void setDstEpNumber(int aDstEpNumber) {
	this.dstEpNumber = aDstEpNumber;
    }

    @Override
    public Object clone() {
	Binding cloned = new Binding();
	cloned.clusterId = this.clusterId;
	cloned.dstEpNumber = this.dstEpNumber;
	cloned.dstGroupAddr = this.dstGroupAddr;
	// IEEEAddress.clone returns the NULL and UNKNOWN constants themselves, so a cloned group
	// binding keeps the same NULL_IEEE_ADDR instance.
	cloned.dstIeeeAddr = (IEEEAddress) this.dstIeeeAddr.clone();
	cloned.srcEpNumber = this.srcEpNumber;
	cloned.srcIeeeAddr = (IEEEAddress) this.srcIeeeAddr.clone();
	return cloned;
    }

    @Override
    public int hashCode() {
	final int prime = 31;
	int result = 1;
	// Uses the same fields as equals, so equal bindings always hash equally.
	result = prime * result + this.srcEpNumber;
	result = prime * result + this.clusterId;
	result = prime * result + this.dstEpNumber;
	result = prime * result + this.dstGroupAddr;
	result = prime * result
		+ ((this.srcIeeeAddr == null) ? 0 : this.srcIeeeAddr.hashCode());
	result = prime * result
		+ ((this.dstIeeeAddr == null) ? 0 : this.dstIeeeAddr.hashCode());
	return result;
    }

    @Override
    public boolean equals(Object obj) {
	if (this == obj)
	    return true;
	if (obj == null)
	    return false;
	// Requires an exact class match, so a subclass instance never equals a plain Binding.
	if (getClass() != obj.getClass())
	    return false;
	Binding other = (Binding) obj;
	if (this.srcEpNumber != other.srcEpNumber)
	    return false;
	if (this.clusterId != other.clusterId)
	    return false;
	if (this.dstEpNumber != other.dstEpNumber)
	    return false;
	if (this.dstGroupAddr != other.dstGroupAddr)
	    return false;
	if (this.srcIeeeAddr == null) {
	    if (other.srcIeeeAddr != null)
		return false;
	} else if (!this.srcIeeeAddr.equals(other.srcIeeeAddr))
	    return false;
	if (this.dstIeeeAddr == null) {
	    if (other.dstIeeeAddr != null)
		return false;
	} else if (!this.dstIeeeAddr.equals(other.dstIeeeAddr))
	    return false;
	return true;
    }

    @Override
    public String toString() {
	// Example: source 01-23-45-67-89-AB-CD-EF, endpoint 1, cluster 6 and group 0x1A print as
	// 01-23-45-67-89-AB-CD-EF(1) ==[0x0006]==> Group 0x001A.
	if (this.isDstGroupAddr())
	    return String.format("%s(%d) ==[0x%04x]==> Group 0x%04X", srcIeeeAddr
		    .toString(), srcEpNumber, clusterId, dstGroupAddr);
	return String.format("%s(%d) ==[0x%04x]==> %s(%d)", srcIeeeAddr
		.toString(), srcEpNumber, clusterId, dstIeeeAddr.toString(),
		dstEpNumber);
    }

}
