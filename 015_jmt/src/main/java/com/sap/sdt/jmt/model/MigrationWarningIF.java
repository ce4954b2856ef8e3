package com.sap.sdt.jmt.model;

import com.sap.sdt.tools.model.DataModelElementIF;

public interface  MigrationWarningIF extends DataModelElementIF{

	/**
	 * Element names for a warning's properties.
	 */
	public static final String MESSAGEID = "MessageId";
    public static final String APPNAME = "AppName";
    /**
     * The element is "MsgDescription" but the property is "description".
     */
    public static final String DESCRIPTION = "MsgDescription";

    /**
     * Get value of  messageId
     * @return the messageId.
     */
    public String getMessageId();
    
    /**
     * Set our of messageId
     * @param messageId the messageId to set
     */
    public void setMessageId(String messageId);
    /**
     * Get value of  appName
     * @return the appName.
     */
    public String getAppName();
    
    /**
     * Set our of appName
     * @param appName the appName to set
     */
    public void setAppName(String appName);
    
    /**
     * @return the message
     */
    public String getDescription();
    
    /**
     * @param message the message to set
     */
    public void setDescription(String message);
    
    
}
