/*
 * Holds one Zigbee network node: its addresses, device description, endpoints, links to child
 * nodes and binding table. Nodes come back from JNIZigbeeServices calls such as getNodes and
 * searchNode. Endpoints, links and bindings sit in lists that callers fill with the add methods
 * and read back as arrays, so later changes to the lists do not show in arrays already returned.
 * linkQuality, reason and bindings are transient, so serialization skips them, and readResolve
 * rebuilds the missing binding list. clone makes a deep copy, and equals and hashCode use the same
 * set of fields.
 */
package com.calvelin.zigbee;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class Node implements Cloneable {
	
    protected int nwkAddr;
    protected DeviceType deviceType = DeviceType.UNKNOWN;
    protected IEEEAddress ieeeAddr = null;
    protected String modelIdentifier = null;
    protected String name = null;
    protected int parentNwkAddr;
    protected int appVersion;
    protected int manufacturerCode;
    /**
     * Kept in insertion order, and the getEp lookups return the first match in that order.
     */
    protected List<EndPoint> endPoints = new ArrayList<EndPoint>();
    
	/**
	 * Only holds links whose parent is this node's nwkAddr, because addLink drops any other link.
	 */
	protected List<Link> links = new ArrayList<Link>();
	
    protected transient int linkQuality;
    protected transient int reason;
    
    // Binding table
    protected transient List<Binding> bindings = new ArrayList<Binding>();
    
	
    /**
     * @return the nwkAddr
     */
    public int getNwkAddr() {
        return nwkAddr;
    }


    /**
     * @param nwkAddr the nwkAddr to set
     */
    public void setNwkAddr(int nwkAddr) {
        this.nwkAddr = nwkAddr;
    }


    /**
     * @return the reason
     */
    public int getReason() {
		return reason;
	}
    
    
    /**
     * @param reason the reason to set
     */
    public void setReason(int reason) {
		this.reason = reason;
	}

    
    /**
     * @return the deviceType
     */
    public DeviceType getDeviceType() {
        return deviceType;
    }


    /**
     * @param deviceType the deviceType to set
     */
    public void setDeviceType(int deviceType) {
        this.deviceType = DeviceType.valueOf(deviceType);
    }


    /**
     * @return the parentNwkAddr
     */
    public int getParentNwkAddr() {
        return parentNwkAddr;
    }


    /**
     * @param parentNwkAddr the parentNwkAddr to set
     */
    public void setParentNwkAddr(int parentNwkAddr) {
        this.parentNwkAddr = parentNwkAddr;
    }


    /**
     * @return the appVersion
     */
    public int getAppVersion() {
        return appVersion;
    }


    /**
     * @param appVersion the appVersion to set
     */
    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }


    /**
     * @return the manufacturerCode
     */
    public int getManufacturerCode() {
        return manufacturerCode;
    }


    /**
     * @param manufacturerCode the manufacturerCode to set
     */
    public void setManufacturerCode(int manufacturerCode) {
        this.manufacturerCode = manufacturerCode;
    }
    
    
    /**
     * @return the linkQuality
     */
    public int getLinkQuality() {
        return linkQuality;
    }


    /**
     * @param linkQuality the linkQuality to set
     */
    public void setLinkQuality(int linkQuality) {
        this.linkQuality = linkQuality;
    }

    /**
     * Set the IEEE address of this node.
     * This method also created the IEEEAddress object. 
     * @param ieeeAddr the ieeeAddr to set
     */
    public void setIEEEAddr(byte[] ieeeAddr) {
    	// A null array or one that is not exactly 8 bytes long is stored as
    	// IEEEAddress.NULL_IEEE_ADDR, never as null.
    	if(ieeeAddr == null || ieeeAddr.length != 8) {
    		this.ieeeAddr = IEEEAddress.NULL_IEEE_ADDR;
    	} else {
    		// When the bytes equal the current address by content, the existing object is kept, so
    		// callers holding it still see the same instance.
    		if(this.ieeeAddr == null || !Arrays.equals(this.ieeeAddr.toBytes(), ieeeAddr)) {
    			this.ieeeAddr = new IEEEAddress(ieeeAddr);
    		}
    	}
    }

    /**
     * @return the ieeeAddr
     */
    public IEEEAddress getIEEEAddress() {
        return ieeeAddr;
    }

    /**
     * @return the modelIdentifier
     */
    public String getModelIdentifier() {
        return modelIdentifier;
    }


    /**
     * @param modelIdentifier the modelIdentifier to set
     */
    public void setModelIdentifier(String modelIdentifier) {
        this.modelIdentifier = modelIdentifier;
    }


    /**
     * @return the name
     */
    public String getName() {
        return name;
    }


    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }
    
    
    public void addLink(Link link) {
    	if(link != null) {
    		// A link whose parent is another node is dropped without any error, so nwkAddr must be
    		// set before links are added.
    		if(link.parentNwkAddr == nwkAddr) {
    			links.add(link);
    		}
    	}
    }
    
    public boolean containsLink(int childNwkAddr) {
    	// Matches on the child address alone, so a link marked deleted still counts as present.
    	for(Link link : links) {
    		if(link.childNwkAddr == childNwkAddr) {
        		return true;
    		}
    	}
    	return false;
    }
    
    public void removeLink(int childNwkAddr) {
    	// Removes every link to that child, deleted or not, and uses the iterator so entries can
    	// be removed during the loop.
    	Iterator<Link> it = links.iterator();
    	while(it.hasNext()) {
    		Link link = it.next();
    		if(link.childNwkAddr == childNwkAddr) {
	    		it.remove();
    		}
    	}
    }
    
    public Link[] getLinks() {
        return links.toArray(new Link[links.size()]);
    }
    
    public void addDeletedLink(Link link) {
    	// The flag is set on the caller's object before the parent check, so it stays marked even
    	// when addLink drops it.
    	link.markDeleted();
    	addLink(link);
    }
    
    public void removeDeletedLinks() {
    	// Deleted links stay visible in getLinks and in equals until this pass removes them.
    	Iterator<Link> it = links.iterator();
    	while(it.hasNext()) {
    		Link link = it.next();
    		if(link.isDeleted()) {
    			it.remove();
    		}
    	}
    }


    public void addEndPoint(EndPoint endPoint) {
        if(endPoint != null) {
            endPoints.add(endPoint);
        }
    }
    
    
    public EndPoint[] getEndPoints() {
        return endPoints.toArray(new EndPoint[endPoints.size()]);
    }
    
    
    public EndPoint getEndPoint(int endPointId) {
    	for(EndPoint ep : endPoints) {
    		if(ep.number == endPointId) {
    			return ep;
    		}
    	}
    	return null;
    }
    
    
    /**
     * Returns the number of the first endpoint with that input cluster, or 0 when none has it.
     */
    public int getEpByInCluster(int clusterId) {
    	for(EndPoint ep : endPoints) {
    		Cluster cluster = ep.getInCluster(clusterId);
    		if(cluster != null) {
    			return ep.getNumber();
    		}
    	}
    	return 0x00;
    }
    
    
    /**
     * Returns endpoint numbers, sorted ascending. For example, endpoints added as 3 then 1 give
     * {1, 3}. The array is empty when nothing matches.
     */
    public int[] getAllEPsByInCluster(int clusterId) {
    	List<Integer> result = new ArrayList<Integer>();
    	for(EndPoint ep : endPoints) {
    		Cluster cluster = ep.getInCluster(clusterId);
    		if(cluster != null) {
    			result.add(ep.getNumber());
    		}
    	}

    	int[] endPointNumbers = new int[result.size()];
    	for(int i=0 ; i<endPointNumbers.length ; i++) {
    		endPointNumbers[i] = result.get(i);
    	}

    	Arrays.sort(endPointNumbers);
    	return endPointNumbers;
    }
    
    
    /**
     * Returns the first endpoint with that output cluster, or 0 when none has it, the same way
     * getEpByInCluster does for input clusters.
     */
    public int getEpByOutCluster(int clusterId) {
    	for(EndPoint ep : endPoints) {
    		Cluster cluster = ep.getOutCluster(clusterId);
    		if(cluster != null) {
    			return ep.getNumber();
    		}
    	}
    	return 0x00;
    }
    
    
    public int[] getAllEPsByOutCluster(int clusterId) {
    	List<Integer> result = new ArrayList<Integer>();
    	for(EndPoint ep : endPoints) {
    		Cluster cluster = ep.getOutCluster(clusterId);
    		if(cluster != null) {
    			result.add(ep.getNumber());
    		}
    	}

    	int[] endPointNumbers = new int[result.size()];
    	for(int i=0 ; i<endPointNumbers.length ; i++) {
    		endPointNumbers[i] = result.get(i);
    	}

    	// Sorting makes the order independent of insertion, so endpoints added as 5 then 2 give
    	// {2, 5}.
    	Arrays.sort(endPointNumbers);
    	return endPointNumbers;
    }


	/**
	 * Returns the endpoint object itself, not its number, and null when no endpoint has that
	 * profile.
	 */
	public EndPoint getEpByProfileId(int profileId) {
		for(EndPoint ep : endPoints) {
			if(ep.appProfileId == profileId) {
				return ep;
			}
		}
		return null;
	}

	public void addBinding(Binding binding) {
		if(binding != null) {
			bindings.add(binding);
		}
	}
	
	
	public void removeBinding(Binding binding) {
		if(binding != null) {
			// List.remove takes out only the first binding equal to the argument, so duplicates
			// added twice need two calls.
			bindings.remove(binding);
		}
	}
	
	public boolean containsBinding(Binding binding) {
		return bindings.contains(binding);
	}
	
	public Binding[] getBindings() {
        return bindings.toArray(new Binding[bindings.size()]);
	}
	
	/**
	 * Clears first, so a null array leaves the binding table empty instead of unchanged.
	 */
	public void replace(Binding[] newBindings) {
		bindings.clear();
		if(newBindings != null) {
			bindings.addAll(Arrays.asList(newBindings));
		}
	}
	
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the same fields as equals, linkQuality and reason left out, so equal nodes get
		// equal hashes.
		result = prime * result + nwkAddr;
		result = prime * result + ((deviceType == null) ? 0 : deviceType.hashCode());
		result = prime * result + ((ieeeAddr == null) ? 0 : ieeeAddr.hashCode());
		result = prime * result + ((modelIdentifier == null) ? 0 : modelIdentifier.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + parentNwkAddr;
		result = prime * result + appVersion;
		result = prime * result + manufacturerCode;
		result = prime * result + ((endPoints == null) ? 0 : endPoints.hashCode());
		result = prime * result + ((links == null) ? 0 : links.hashCode());
		result = prime * result + ((bindings == null) ? 0 : bindings.hashCode());
		return result;
	}


	@Override
	public Object clone() {
    	Node node = null;
		try {
			node = (Node) super.clone();
			// The address and each list element are cloned, so changing the copy's lists or
			// elements leaves this node untouched.
			node.ieeeAddr = (IEEEAddress) this.ieeeAddr.clone();
			node.endPoints = new ArrayList<EndPoint>();
			for(EndPoint ep : endPoints) {
				node.endPoints.add((EndPoint) ep.clone());
			}
			node.links = new ArrayList<Link>();
			for(Link l : links) {
				node.links.add((Link) l.clone());
			}
			node.bindings = new ArrayList<Binding>();
			for(Binding b : bindings) {
				node.bindings.add((Binding) b.clone());
			}
		} catch (CloneNotSupportedException e) {
			// If any clone call throws, the trace is printed and the result is null or a partly
			// copied node.
			e.printStackTrace();
		}
		return node;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		Node other = (Node) obj;
		// The transient bindings take part in the comparison, and Link equality includes the
		// deleted flag, so a deleted link and a live one with the same addresses differ.
		if (appVersion != other.appVersion) {
			return false;
		}
		if (bindings == null) {
			if (other.bindings != null) {
				return false;
			}
		} else if (!bindings.equals(other.bindings)) {
			return false;
		}
		if (deviceType == null) {
			if (other.deviceType != null) {
				return false;
			}
		} else if (!deviceType.equals(other.deviceType)) {
			return false;
		}
		if (endPoints == null) {
			if (other.endPoints != null) {
				return false;
			}
		} else if (!endPoints.equals(other.endPoints)) {
			return false;
		}
		if (ieeeAddr == null) {
			if (other.ieeeAddr != null) {
				return false;
			}
		} else if (!ieeeAddr.equals(other.ieeeAddr)) {
			return false;
		}
		if (links == null) {
			if (other.links != null) {
				return false;
			}
		} else if (!links.equals(other.links)) {
			return false;
		}
		if (manufacturerCode != other.manufacturerCode) {
			return false;
		}
		if (modelIdentifier == null) {
			if (other.modelIdentifier != null) {
				return false;
			}
		} else if (!modelIdentifier.equals(other.modelIdentifier)) {
			return false;
		}
		if (name == null) {
			if (other.name != null) {
				return false;
			}
		} else if (!name.equals(other.name)) {
			return false;
		}
		if (nwkAddr != other.nwkAddr) {
			return false;
		}
		if (parentNwkAddr != other.parentNwkAddr) {
			return false;
		}
		return true;
	}


	public String toString() {
		String model = (modelIdentifier != null) ? modelIdentifier : "Unknown";
		String addr;
		if(name != null && !name.isEmpty()) {
			// Names longer than 16 characters are cut, so "Living room lamp sensor" shows as
			// "Living room lamp".
			int length = Math.min(16, name.length());
			addr = name.substring(0, length);
		} else {
			String ieee = (ieeeAddr != null) ? ieeeAddr.toString() : IEEEAddress.UNKNOWN_IEEE_ADDR.toString();
			// Without a name, the last five characters of the IEEE address string are shown in
			// parentheses.
			addr = "("+ieee.substring(ieee.length() - 5, ieee.length())+")";
		}
		return String.format("%s %s", model, addr);
	}
	
    public String toFullString() {
    	
    	StringBuilder sb = new StringBuilder();
    	for(Link link : links) {
    		sb.append(link+" ");
    	}
    	
    	StringBuilder sbEp = new StringBuilder();
    	for(EndPoint ep : endPoints) {
    		sbEp.append("\n   ");
    		sbEp.append(ep);
    	}
    	
    	// The network address prints as 0x plus lowercase hex, so 0x1A2B gives 0x1a2b, while the
    	// parent prints as four hex digits without a prefix.
    	return String.format("Node : {\n\t NwkAddr = 0x%04x\n\t IeeeAddr = %s\n\t DeviceType = %s\n\t ModelId = %s\n\t Parent = %04x\n\t Link = %s\n\t EndPoints = %s }", 
            nwkAddr,
            ieeeAddr.toString(),
            deviceType.toString(),
            modelIdentifier,
    		parentNwkAddr,
    		sb.toString(),
    		sbEp.toString());
    }

	/**
	 * readResolve is used to update older Node objects when deserialization is done.
	 */
	private Object readResolve() {
		// bindings is transient, so deserialization leaves it null, and this restores an empty
		// list so that addBinding and getBindings keep working.
		if(bindings == null) {
			bindings = new ArrayList<Binding>();
		}
		return this;
	}

}
