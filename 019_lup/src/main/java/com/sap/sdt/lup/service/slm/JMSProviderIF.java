package com.sap.sdt.lup.service.slm;

import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Interface to communicate msgs.
 */
public interface JMSProviderIF {
    
    /**
     * Sends a message in the right representation. 
     * @param xml XML message to send.
     */
    public void sendMsg(XMLElementIF xml, boolean secure);
    
    /**
     * Sends a message in the right representation to a target synonym.
     * @param xml XML message to send.
     * @param targetSynonym the target synonym.
     */
    public void sendMsg(XMLElementIF xml, boolean secure, String targetSynonym);
    
    
    /**
     * convenience method
     * @see #sendMsg(XMLElementIF, boolean). The message gets 
     * fragmented into several small packets.
    */
    public void sendMsgFragmented(XMLElementIF xml, boolean secure, int packetSize);
    
    /**
     * The only accessor here; every send method returns nothing to the caller.
     */
    public String getJmsCommunicationMode();

}
