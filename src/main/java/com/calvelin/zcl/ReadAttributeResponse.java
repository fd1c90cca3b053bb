package com.calvelin.zcl;

import com.calvelin.zcl.impl.ReadAttributeResponseFactoryImpl;

/**
 * This is the payload of a Attribute Response.<br>
 * The structure is the same as a write attribute.<br>
 * A ReadAttributeResponse is identified with a status code.<br>
 * This interface only add that status support.
 * 
 */
public interface ReadAttributeResponse extends WriteAttribute {

	public static final ReadAttributeResponseFactory factory = new ReadAttributeResponseFactoryImpl();

	/**
	 * Status is the only member added to WriteAttribute, so a response record is a write record
	 * plus its status.
	 */
	public void setStatus(Status status);

	public Status getStatus();

	/**
	 * This class is used for creating a new instance of a Read Attribute Response<br>
	 * payload.
	 * 
	 */
	public interface ReadAttributeResponseFactory {

		public ReadAttributeResponse newInstance();
	}
}
