package com.sap.sdt.jmt.status;

/**
 * A simple interface for managing <i>ok</i> and <i>error</i> statuses.
 * It is primarily intended for use by migration controllers.
 */
public interface Status {
     /** Automatically maintained version string */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_jmt/java/com/sap/sdt/jmt/status/Status.java#1 $";
    
    /** 
     * The <i>ok</i> status 
     */
    public static final byte STATUS_OK = 0;
    
    
    /** 
     * The <i>error</i> status
     */
    public static final byte STATUS_ERROR = 1;
    
    /**
     * Status of a step that was executed successfully; a restart skips such steps.
     */
    public static final byte EXECUTED_SUCCESSFULLY = STATUS_OK;
    
    
    
    /**
     * Set the status of an object.
     * @param id The identification string for the object.
     * @param status The status.
     */
    public void setStatus(String id, byte status);
    
    
    /**
     * Returns the status of an object.
     * @param id The identification string for the object..
     * @return Returns the status of an object.
     */
    public byte getStatus(String id);
}
