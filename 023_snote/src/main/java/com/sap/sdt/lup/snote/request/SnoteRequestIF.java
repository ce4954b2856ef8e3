package com.sap.sdt.lup.snote.request;

import com.sap.sdt.lup.request.SDTRequestIF;

/**
 * This class represents the SNOTE request interface.
 */
public interface SnoteRequestIF extends SDTRequestIF {

    /**
     * Returns the requested note numbers.
     * 
     * @return The requested note numbers.
     */
    public Note[] getNoteNumbers();
    
    /**
     * Returns the requested component versions.
     * 
     * @return The requested component versions.
     */
    public SoftwareComponentVector[] getComponentVectors();    
}
