/*
 * Holds the text of the trace messages that CfgEditor710 writes; {0} and {1} are filled in order
 * from the extra arguments of each trace call.
 */
package com.sap.sdt.j710.cfgeditor;

public interface CfgEditorTraceIF {

    /**
     * RCS ID
     */
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/cfgeditor/CfgEditorTraceIF.java#1 $";
    
    /**
     * Traced when the path parentPath + "/" + cfgName is not found; deleteConfiguration then
     * returns false without deleting anything.
     */
    static final String TRC_CFG_EDITOR_710_001 = "The configuration {0} does not contain subconfiguration {1}. Nothing will be deleted.";
    static final String TRC_CFG_EDITOR_710_002 = "Opening configuration with name {0} in order to delete its subconfiguration {1}.";
    static final String TRC_CFG_EDITOR_710_003 = "The configuration with path {0} does not exist. It will be created.";
    static final String TRC_CFG_EDITOR_710_004 = "Could not close configurations in configuration handler. See trace for details.";      
}
