package com.sap.sdt.lup.spam.handler;

import com.sap.sdt.lup.request.SDTRequestIF;

/**
 * Represents a request for the installation of a certain SPAM version.
 *
 */
public interface SpamUpdateRequestIF extends SDTRequestIF
{
    /**
     * Returns the SPAM version that will be installed with this Update package.
     *
     * @return the SPAM version to install.
     */
    public int getSpamVersion();
    
    /**
     * 
     * @return the archive
     */
    public Archive getSpamArchive();
    
    /**
     * 
     * @return the softwareComponent
     */
    public AbapSoftwareComponent getToolSoftwareComponent();
    
    /**
     * Returns the caption of the request.
     *
     * @return the caption of the request;
     */
    String getCaption();
    
    /**
     * Returns the wsURL.
     *
     * @return the wsURL
     */
    String getWsURL();
}
