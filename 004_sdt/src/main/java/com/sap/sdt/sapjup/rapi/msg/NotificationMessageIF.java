package com.sap.sdt.sapjup.rapi.msg;

/**
 * Interface for XML messages send by the server to the client
 */
public interface NotificationMessageIF extends XmlMessageIF {
    
}
