package com.sap.sdt.lup.spam.handler;

import com.sap.sdt.lup.request.SDTRequestIF;

/**
 * Represents a request for the installation of a certain Software Component Version.
 *
 * @see AbapSoftwareComponent
 */
public interface SpamRequestIF extends SDTRequestIF
{
    /**
     * Returns the array of ABAP software components that should be updated.
     *
     * @return the array of ABAP software components that should be updated.
     */
    AbapSoftwareComponent[] getAbapSoftwareComponents();
    
    /**
     * Returns the caption of the request.
     *
     * @return the caption of the request
     */
    String getCaption();
    
    /**
     * Returns the wsURL.
     *
     * @return the wsURL
     */
    String getWsURL();
}
