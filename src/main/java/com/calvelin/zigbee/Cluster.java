package com.calvelin.zigbee;

import com.calvelin.zcl.ClusterName;

/**
 * Equality is the cluster id plus the in/out flag. The flag is transient, so it reads back as in
 * after deserialization until the owning EndPoint sets it again.
 */
public class Cluster implements Cloneable {
    protected final ClusterName name;
    protected transient boolean isOut = false;

    /**
     * Constructor
     * 
     * @param id
     *            An int representing the cluster id {@link #getId()}.
     */
    public Cluster(int id) {
	this.name = ClusterName.valueOf(id);
    }

    /**
     * Get the ZigBee Cluster id.
     * 
     * @return An int as the cluster id.
     */
    public int getId() {
	return this.name.getId();
    }

    /**
     * Get the {@link ClusterName} object corresponding to this cluster.
     * 
     * @return A ClusterName object.
     */
    public ClusterName getName() {
	return this.name;
    }

    public boolean isInCluster() {
	return !this.isOut;
    }

    public boolean isOutCluster() {
	return this.isOut;
    }

    public void setInCluster() {
	this.isOut = false;
    }

    public void setOutCluster() {
	this.isOut = true;
    }

    /**
     * Shallow copy sharing the ClusterName. Cloneable is implemented, so the catch is never
     * reached and null is never returned.
     */
    public Object clone() {
	Object obj = null;
	try {
	    obj = super.clone();
	} catch (CloneNotSupportedException ex) {
	}
	return obj;
    }

    @Override
    public int hashCode() {
	final int prime = 31;
	int result = 1;
	result = prime * result + this.name.getId();
	result = prime * result + (this.isOut ? 1231 : 1237);
	return result;
    }

    @Override
    public boolean equals(Object obj) {
	if (this == obj)
	    return true;
	if (obj == null)
	    return false;
	if (getClass() != obj.getClass())
	    return false;
	Cluster other = (Cluster) obj;
	if (this.name.getId() != other.name.getId())
	    return false;
	if (this.isOut != other.isOut)
	    return false;
	return true;
    }

    @Override
    public String toString() {
	String result = null;
	if (this.isOutCluster()) {
	    result = "Out -";
	} else {
	    result = "In  -  ";
	}
	return String.format("%s %s", result, this.getName().toString());
    }

}
