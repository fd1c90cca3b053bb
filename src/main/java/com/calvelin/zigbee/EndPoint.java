/*
 * Models one endpoint: its number, the ids of its application profile and device, and separate
 * lists of input and output clusters. Adding a cluster also sets its in/out flag to match the list
 * it goes into. Because Cluster marks that flag transient, readResolve sets it again after Java
 * deserialization. copyFrom and clone copy the clusters through Cluster.clone, so the copies can
 * change without touching the source. Profile and Device are looked up from the stored ids on each
 * read.
 */
package com.calvelin.zigbee;

import com.calvelin.zcl.Device;
import com.calvelin.zcl.Profile;

import java.util.ArrayList;
import java.util.List;

public class EndPoint implements Cloneable {

    /**
     * Fixed at construction; copyFrom copies the other fields but keeps this number.
     */
    protected final int number;
    protected int appDeviceId;
    protected int appProfileId;
    protected List<Cluster> inClusters = new ArrayList<Cluster>();
    protected List<Cluster> outClusters = new ArrayList<Cluster>();

    /**
     * Create an EndPoint specified its number.
     * 
     * @param number
     *            The endpoint number.
     */
    public EndPoint(int number) {
	this.number = number;
    }

    public int getNumber() {
	return this.number;
    }

    public String getDescription() {
	// Example: endpoint 1 prints as 0x01 - followed by the device name, then the profile's small
	// name in parentheses.
	return String.format("0x%02X - %s (%s)", this.number, this
		.getAppDevice(), this.getAppProfile().smallName());
    }

    public Profile getAppProfile() {
	return Profile.valueOf(this.appProfileId);
    }

    public void setAppProfileId(int appProfile) {
	this.appProfileId = appProfile;
    }

    public Device getAppDevice() {
	return Device.valueOf(this.appDeviceId);
    }

    public void setAppDeviceId(int appDevice) {
	this.appDeviceId = appDevice;
    }

    public void addInCluster(Cluster cluster) {
	// The passed cluster is flagged and stored as is, not copied, so later changes by the caller
	// show up here.
	cluster.setInCluster();
	this.inClusters.add(cluster);
    }

    public Cluster[] getInClusters() {
	// Returns a new array on each call, but the cluster objects inside are shared with this
	// endpoint.
	return this.inClusters.toArray(new Cluster[this.inClusters.size()]);
    }

    /**
     * A linear scan that returns the first cluster with that id, or null when none matches.
     */
    public Cluster getInCluster(int id) {
	for (Cluster cluster : this.inClusters) {
	    if (cluster.getId() == id) {
		return cluster;
	    }
	}
	return null;
    }

    public void addOutCluster(Cluster cluster) {
	cluster.setOutCluster();
	this.outClusters.add(cluster);
    }

    public Cluster[] getOutClusters() {
	return this.outClusters.toArray(new Cluster[this.outClusters.size()]);
    }

    public Cluster getOutCluster(int id) {
	for (Cluster cluster : this.outClusters) {
	    if (cluster.getId() == id) {
		return cluster;
	    }
	}
	return null;
    }

    public void copyFrom(EndPoint otherEp) {
	// Both lists are cleared first, so nothing from the previous state survives. With a null
	// source, the ids are reset to the Unknown device and profile.
	this.inClusters.clear();
	this.outClusters.clear();
	if (otherEp != null) {
	    this.appDeviceId = otherEp.appDeviceId;
	    this.appProfileId = otherEp.appProfileId;
	    for (Cluster cluster : otherEp.inClusters) {
		// Cluster.clone copies the in/out flag too, so the copies need no new flagging.
		this.inClusters.add((Cluster) cluster.clone());
	    }
	    for (Cluster cluster : otherEp.outClusters) {
		this.outClusters.add((Cluster) cluster.clone());
	    }
	} else {
	    this.appDeviceId = Device.Unknown.getId();
	    this.appProfileId = Profile.Unknown.getId();
	}
    }

    @Override
    public Object clone() {
	// Clusters go through addInCluster and addOutCluster, which set each copy's flag again.
	EndPoint cloned = new EndPoint(this.number);
	cloned.setAppProfileId(this.appProfileId);
	cloned.setAppDeviceId(this.appDeviceId);
	for (Cluster cluster : this.inClusters) {
	    cloned.addInCluster((Cluster) cluster.clone());
	}
	for (Cluster cluster : this.outClusters) {
	    cloned.addOutCluster((Cluster) cluster.clone());
	}
	return cloned;
    }

    @Override
    public int hashCode() {
	final int prime = 31;
	int result = 1;
	result = prime * result + this.number;
	result = prime * result + this.appProfileId;
	result = prime * result + this.appDeviceId;
	// List hashCode and equals depend on element order, so the same clusters added in another
	// order give a different hash, and equals returns false.
	result = prime * result
		+ ((this.inClusters == null) ? 0 : this.inClusters.hashCode());
	result = prime
		* result
		+ ((this.outClusters == null) ? 0 : this.outClusters.hashCode());
	return result;
    }

    @Override
    public boolean equals(Object obj) {
	if (this == obj)
	    return true;
	if (obj == null)
	    return false;
	if (this.getClass() != obj.getClass())
	    return false;
	EndPoint other = (EndPoint) obj;
	if (this.number != other.number)
	    return false;
	if (this.appProfileId != other.appProfileId)
	    return false;
	if (this.appDeviceId != other.appDeviceId)
	    return false;
	if (this.inClusters == null) {
	    if (other.inClusters != null)
		return false;
	} else if (!this.inClusters.equals(other.inClusters))
	    return false;
	if (this.outClusters == null) {
	    if (other.outClusters != null)
		return false;
	} else if (!this.outClusters.equals(other.outClusters))
	    return false;
	return true;
    }

    @Override
    public String toString() {
	StringBuilder builder = new StringBuilder();
	builder.append("EndPoint ");
	builder.append(this.number + " = (");
	// In clusters are printed before out clusters, each followed by a comma, including the last
	// one.
	for (Cluster cluster : this.inClusters) {
	    builder.append(cluster.toString() + ", ");
	}
	for (Cluster cluster : this.outClusters) {
	    builder.append(cluster.toString() + ", ");
	}
	builder.append(')');
	return builder.toString();
    }

    /** Alter the behavior of java serialization ... */
    private Object readResolve() {
	// read back, set in/out clusters appropriately.
	for (Cluster cluster : this.inClusters) {
	    cluster.setInCluster();
	}
	for (Cluster cluster : this.outClusters) {
	    cluster.setOutCluster();
	}
	return this;
    }
}
