/*
 * Message ID keys for component detection in the J6.30 package, each of the form
 * msg.j630.compdetector.NNN. DCParentFinder implements this interface and throws
 * ComponentDetectorException with keys 016 and 017. The interface is package-private and extends
 * the shared diagnostic constants, so implementers see both sets.
 */
package com.sap.sdt.j630.compdetector;

/**
 * Program-global constants for message IDs.
 *
 */

interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {
    String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/compdetector/MsgIdConstants.java#1 $";

    /**
     * Common prefix of the keys below; they repeat it literally instead of building on this
     * constant, so changing it does not change them.
     */
    String COMP_DETECTOR = "msg.j630.compdetector.";
    
    /**
     * Keys 001 to 023 are numbered; DCParentFinder passes vendor then name as the arguments for
     * 016 and 017.
     */
    String COMP_DETECTOR_630_001 = "msg.j630.compdetector.001"; 
    String COMP_DETECTOR_630_002 = "msg.j630.compdetector.002";
    String COMP_DETECTOR_630_003 = "msg.j630.compdetector.003"; 
    String COMP_DETECTOR_630_004 = "msg.j630.compdetector.004"; 
    String COMP_DETECTOR_630_005 = "msg.j630.compdetector.005"; 
    String COMP_DETECTOR_630_006 = "msg.j630.compdetector.006"; 
    String COMP_DETECTOR_630_007 = "msg.j630.compdetector.007"; 
    String COMP_DETECTOR_630_008 = "msg.j630.compdetector.008"; 
    String COMP_DETECTOR_630_009 = "msg.j630.compdetector.009";
    String COMP_DETECTOR_630_010 = "msg.j630.compdetector.010"; 
    String COMP_DETECTOR_630_011 = "msg.j630.compdetector.011"; 
    String COMP_DETECTOR_630_012 = "msg.j630.compdetector.012"; 
    String COMP_DETECTOR_630_013 = "msg.j630.compdetector.013"; 
    String COMP_DETECTOR_630_014 = "msg.j630.compdetector.014"; 
    String COMP_DETECTOR_630_015 = "msg.j630.compdetector.015"; 

    /** Used when the Deployments section of deploy_config.xml is empty. */
    String COMP_DETECTOR_630_016 = "msg.j630.compdetector.016"; 

    /** Used when no deployment with the given name and vendor is found. */
    String COMP_DETECTOR_630_017 = "msg.j630.compdetector.017"; 
    String COMP_DETECTOR_630_018 = "msg.j630.compdetector.018"; 
    String COMP_DETECTOR_630_019 = "msg.j630.compdetector.019"; 
    String COMP_DETECTOR_630_020 = "msg.j630.compdetector.020"; 
    String COMP_DETECTOR_630_021 = "msg.j630.compdetector.021"; 
    String COMP_DETECTOR_630_022 = "msg.j630.compdetector.022"; 
    String COMP_DETECTOR_630_023 = "msg.j630.compdetector.023"; 
    
    /**
     * Named keys jump to 030 through 032, leaving 024 to 029 unassigned in this interface.
     */
    String COMP_DETECTOR_630_MISSING_IGNORABLE_COMPS_FILE = "msg.j630.compdetector.030"; 
    
    String COMP_DETECTOR_630_ERROR_READING_IGNORABLE_COMPS_FILE = "msg.j630.compdetector.031";

    String COMP_DETECTOR_630_FAKE_SC = "msg.j630.compdetector.032";
}
