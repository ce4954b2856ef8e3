package com.sap.sdt.j2ee.tools.jspmsync;

/**
 * interface definition for special commands to be executed to synchronize with other (J)SPM instances.
 * 
 * 
 */
public interface JSPMSynchronizationCommandIF {
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/jspmsync/JSPMSynchronizationCommandIF.java#1 $";
    
    // List of available JSPM commands
    
    /**
     * will be executed first, if no resume command is active
     */
    public static final int JSPM_COMMAND_START = 0x00001000;
    
    /**
     * will trigger the deferred mode of remote (J)SPM instance.
     */
    public static final int JSPM_COMMAND_DEFER = 0x00002000;
    
    /**
     * will activate the deferred mode of the local (J)SPM instance and
     * then triger the remote instance to reenter commands (sync commands).
     */
    public static final int JSPM_COMMAND_RESUME = 0x00003000;
    
    /**
     * Command codes step by 0x1000, from 0x1000 for START to 0x4000 for RESET. They are distinct
     * values, not combinable flags, since START|DEFER equals RESUME (0x3000).
     */
    public static final int JSPM_COMMAND_RESET = 0x00004000;

    /**
     * execute the action according to the parameter passed by the options.
     * @throws JSPMSynchronizationException
     */
    void process() throws JSPMSynchronizationException;
    
    /**
     * set the type of the command to be executed
     */
    void setCommandType(int cmd);
    
}
