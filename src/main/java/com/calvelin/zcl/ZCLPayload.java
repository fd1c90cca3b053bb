package com.calvelin.zcl;

/**
 * Holds the payload of one command; which isX check is true follows the command id given to
 * fromBytes, so test it before the matching getter.
 */
public interface ZCLPayload {
	
	public boolean isDiscoverAttributesResponse();
	
	public DiscoverAttributesResponsePayload getDiscoverAttributesResponsePayload(); 
	
	public boolean isDiscoverAttributesCommand();
	
	public DiscoverAttributesPayload getDiscoverAttributesPayload();
	
	public boolean isReadAttributesCommand();
	
	/**
	 * Separate from the structured read, which has its own check and payload type.
	 */
	public ReadAttributesPayload getReadAttributesPayload();
	
	public boolean isReadAttributesStructuredCommand();
	
	public ReadAttributesStructuredPayload getReadAttributesStructuredPayload();
	
	public boolean isReadAttributesResponse();
	
	public ReadAttributesResponsePayload getReadAttributesResponsePayload();
	
	/**
	 * Plain and structured write responses use distinct checks and payload types; test both when
	 * handling any write response.
	 */
	public boolean isWriteAttributesResponse();
	
	public WriteAttributesResponsePayload getWriteAttributesResponsePayload();
	
	public boolean isWriteAttributesStructuredResponse();
	
	/**
	 * Write Attributes Structured Response will be present when writing to an Attribute Structured
	 */
	public WriteAttributesStructuredResponsePayload getWriteAttributesStructuredResponsePayload();
	
	/**
	 * Reporting Configuration refers to:<br>
	 * <ul>
	 * <li>Read Reporting Configuration Command<br>
	 * <li>Read Reporting Configuration Response<br>
	 * <li>Configure Reporting Command<br>
	 * </ul>
	 * For Configure Reporting Response look at isConfigureReportingResponse()
	 */
	public boolean isReadReportingConfigurationCommand(); 
	
	public ReadReportingConfigurationPayload getReadReportingConfigurationPayload();
	
	/**
	 * Response records extend the full configuration and add a status; the command records hold
	 * only identifier and direction.
	 */
	public boolean isReadReportingConfigurationResponse();
	
	public ReadReportingConfigurationResponsePayload getReadReportingConfigurationResponsePayload();
	
	public boolean isConfigureReportingCommand();
	
	public ConfigureReportingPayload getConfigureReportingPayload();
	
	/**
	 * Configure Reporting Response might be with or without payload
	 * 
	 * @return true also if payload isn't present (@see  ConfigureReportingResponsePayload#hasPayload() )
	 */
	public boolean isConfigureReportingResponse(); 
	
	/**
	 * Configure Reporting Response might be with or without payload
	 * Before every use of this payload check for his presence.
	 * Or poll directly the hasPayload()
	 */
	public ConfigureReportingResponsePayload getConfigureReportingResponsePayload();
	
	/**
	 * 00-3F &lt;clusterId&gt;-specific
	 */
	public boolean isClusterSpecificCommand(); 
	
	public ClusterSpecificCommandPayload getClusterSpecificCommandPayload();
	
	public boolean isReportAttributesCommand();
	
	public ReportAttributesPayload getReportAttributesPayload();
	
	public boolean isWriteAttributesCommand();
	
	public WriteAttributesPayload getWriteAttributesPayload();
	
	public boolean isDefaultResponse();
	
	public DefaultResponsePayload getDefaultResponsePayload();
	
	
	/* ============================= Basics =============================*/
	
	public byte[] toBytes();
	 
	/**
	 * Creates the payload from the bytes received by a monitored network
	 * 
	 * @param commandId should be determined previously
	 * @param bytes should not include the header bytes
	 */
	public void fromBytes(CmdId commandId, byte[] bytes);

	/**
	 * For creating payload based on the CmdId use ZCLHeader.getCmdIdentifier() and determine the suitable factory method
	 * 
	 * All the methods has the posibility to return null.
	 * This means that for the CmdId which is referred, there is no payload.
	 * 
	 */
	public interface ZCLPayloadFactory {

		/**
		 * May return null, meaning the command has no payload; check before use.
		 */
		public ClusterSpecificCommandPayload createClusterSpecificCommandPayload();
		
		/**
		 * Fill creating payload based on the CmdId.<br>
		 * The payload fields shouldn't contain data, null fields should be ereased.
		 */
		public ReadAttributesPayload createReadAttributesPayload();
		
		public ReadAttributesStructuredPayload createReadAttributesStructuredPayload();
		
		public ReadAttributesResponsePayload createReadAttributesResponsePayload();
		
		/**
		 * Plain, undivided and no-response writes share WriteAttributesPayload; the payload type
		 * alone cannot tell them apart, so the header command id must.
		 */
		public WriteAttributesPayload createWriteAttributesPayload();
		
		/**
		 * Validation A - Write Undivided
		 * This creates the same Payload with container as for Write Attributes but with transforming it into<br>
		 * Write Attributes Undivided command, which is done in ZCLFrame#getPayload()
		 */
		public WriteAttributesPayload createWriteAttributesUndividedPayload();
		
		public WriteAttributesPayload createWriteAttributesNoResponsePayload();
		
		public WriteAttributesStructuredPayload createWriteAttributesStructuredPayload();
		
		/**
		 * Records are added only for failed writes; an all-success response sets the flag instead.
		 */
		public WriteAttributesResponsePayload createWriteAttributesResponsePayload();
		
		public WriteAttributesStructuredResponsePayload createWriteAttributesStructuredResponsePayload();
		
		public ConfigureReportingPayload createConfigureReportingPayload();
		
		/**
		 * The result may hold no records; call hasPayload before reading it.
		 */
		public ConfigureReportingResponsePayload createConfigureReportingResponsePayload();
		
		public ReadReportingConfigurationPayload createReadReportingConfigurationPayload();
		
		public ReadReportingConfigurationResponsePayload createReadReportingConfigurationResponsePayload();
		
		public DiscoverAttributesPayload createDiscoverAttributesPayload();
		
		public DiscoverAttributesResponsePayload createDiscoverAttributesResponsePayload();
		
		/**
		 * Report Attributes Payload shall be used to send the attribute records, every time when<br>
		 * the reportable change happens.<br> 
		 * The Report Attributes command may also be used to send Attribute Data that is not part of <br> 
		 * configuring reporting operation.<br>
		 * For configuring the reporting see the {@link #createConfigureReportingPayload()}
		 */
		public ReportAttributesPayload createReportAttributesPayload();
		
		public DefaultResponsePayload createDefaultResponsePayload();
	}

}
