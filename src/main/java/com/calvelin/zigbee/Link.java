package com.calvelin.zigbee;

/**
 * Directed link from a parent network address to a child. After construction only deleted can
 * change, and only from false to true, through markDeleted.
 */
public class Link implements Cloneable {
	
	/** Parent network address */
	protected final int parentNwkAddr;
	
	/** Child network address */
	protected final int childNwkAddr;
	
	/** indicates if the link should be removed */
	protected transient boolean deleted;
	
	/**
	 * 
	 * @param parentNwkAddr the network address of the parent node
	 * @param childNwkAddr the network address of the child node
	 */
	public Link(final int parentNwkAddr, final int childNwkAddr) {
		this.parentNwkAddr = parentNwkAddr;
		this.childNwkAddr = childNwkAddr;
		this.deleted = false;
	}

	/**
	 * @return the parentNwkAddr
	 */
	public int getParentNwkAddr() {
		return parentNwkAddr;
	}

	/**
	 * @return the childNwkAddr
	 */
	public int getChildNwkAddr() {
		return childNwkAddr;
	}

	/**
	 * @return the deleted
	 */
	public boolean isDeleted() {
		return deleted;
	}

	/**
	 * Mark that the link must be removed.
	 */
	public void markDeleted() {
		this.deleted = true;
	}
	
	/**
	 * A shallow copy is enough because every field is a primitive. The class implements Cloneable,
	 * so super.clone never throws here and null is never returned.
	 */
	@Override
	public Object clone() {
		Object o;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			o = null;
		}
		return o;
	}
	
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// For example, parent 0x1 and child 0x2A print as "0x0001 --> 0x002A".
		sb.append(String.format("0x%04X --> 0x%04X", parentNwkAddr, childNwkAddr));
		if(isDeleted()) {
			sb.append(" (deleted)");
		}
		return sb.toString();
	}

	/**
	 * The deleted flag takes part in hashCode and equals. A link changes identity when it is
	 * marked, so take it out of any hash-based collection before calling markDeleted.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + childNwkAddr;
		result = prime * result + (deleted ? 1231 : 1237);
		result = prime * result + parentNwkAddr;
		return result;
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
		Link other = (Link) obj;
		if (parentNwkAddr != other.parentNwkAddr) {
			return false;
		}
		if (childNwkAddr != other.childNwkAddr) {
			return false;
		}
		if (deleted != other.deleted) {
			return false;
		}
		return true;
	}
	
	
	
}
