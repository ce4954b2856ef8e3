package com.sap.sdt.jmt.model;

import com.sap.sdt.tools.model.AbstractDataModelElement;

import java.util.HashMap;
import java.util.Map;

public class MigrationWarning extends AbstractDataModelElement implements MigrationWarningIF {

    /**
     * messageId is stored and persisted but takes no part in equals or hashCode.
     */
    private String messageId;
    
    private String description;
    
    private String appName;
    
    
    public MigrationWarning() {
        super();
    }

    /**
     * @param messageId
     * @param description
     */
    public MigrationWarning(String messageId, String description) {
        // Leaves appName null.
        super();
        this.messageId = messageId;
        this.description = description;
    }
    
    
    /**
     * @param messageId
     * @param description
     * @param appName
     */
    public MigrationWarning(String messageId, String description, String appName) {
        super();
        this.messageId = messageId;
        this.description = description;
        this.appName = appName;
    }


    /**
     * Get the value of  messageId
     * @return the messageId.
     */
    public String getMessageId() {
        return messageId;
    }

    /**
     * Set our of messageId
     * @param messageId the messageId to set
     */
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * Get the value of  appName
     * @return the appName.
     */
    public String getAppName() {
        return appName;
    }

    /**
     * Set our of appName
     * @param appName the appName to set
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }


    /**
     * @return the message
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param message the message to set
     */
    public void setDescription(String message) {
        this.description = message;
    }


    /* (non-Javadoc)
     * @see com.sap.sdt.tools.model.AbstractDataModelElement#getPropertyPairs()
     */
    @Override
    protected Map getPropertyPairs() {
        Map props = new HashMap();
        props.put(MESSAGEID, "messageId");
        props.put(DESCRIPTION, "description");
        props.put(APPNAME, "appName");
        return props;
    }
    
    /**
     * Two warnings are equal when their appName and description match; warnings that differ only
     * in messageId are equal. getClass() is compared, so a subclass instance never equals this
     * class.
     */
    public boolean equals(Object obj){
        if(obj == null)
            return false;
        if(!getClass().equals(obj.getClass()))
            return false;
        MigrationWarning warn = (MigrationWarning)obj;
        // Two null appNames count as equal; null against non-null does not.
        if (getAppName() == null ? warn.getAppName() == null : getAppName().equals(warn.getAppName())){
            // Two null descriptions count as equal; null against non-null does not.
            if(getDescription() == null && warn.getDescription() == null){
                return true;
            } else if (getDescription() != null && warn.getDescription() != null){
                return getDescription().equals(warn.getDescription());
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
    
    public int hashCode(){
        // Uses the same two fields as equals, so equal warnings hash alike. A null description
        // or appName adds 0.
        return (this.getAppName() == null ? 0 : this.getAppName().hashCode())+(this.getDescription() == null ? 0 : this.getDescription().hashCode());
    }

}
