package com.sap.sdt.j2ee.tools.jspmsync;

import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.tools.main.CommonFileSystemIF;

import java.util.HashMap;

/**
 * interface definition of factory to create synchronization commands.
 * 
 * 
 */
public interface JSPMSynchronizationCommandFactoryIF {
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/jspmsync/JSPMSynchronizationCommandFactoryIF.java#1 $";
    
    /**
     * load libraries for connecting to SDM and other needed services
     * @param datamodel
     * @param commonFileSystem
     */
    void loadJSPMSynchronizationLibs(J2EEDataModelIF datamodel, CommonFileSystemIF commonFileSystem);
    
    /**
     * This overload takes no command type. Which type the command starts with is left to the
     * implementation.
     */
    JSPMSynchronizationCommandIF createJSPMSynchronizationCommand(JSPMSynchronizationEntityIF entity, HashMap commandOptions);
    
    /**
     * commandType takes one of the JSPM_COMMAND_* constants. commandOptions is a raw HashMap, so
     * its keys and values are unchecked.
     */
    JSPMSynchronizationCommandIF createJSPMSynchronizationCommand(JSPMSynchronizationEntityIF entity, HashMap commandOptions, int commandType);

}
