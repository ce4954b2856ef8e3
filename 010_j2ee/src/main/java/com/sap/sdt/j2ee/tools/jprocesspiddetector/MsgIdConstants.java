/*
 * Message ids for PID detection diagnostics, each formed by appending a three-digit suffix to one
 * shared prefix, so changing the prefix renames every id together.
 */
package com.sap.sdt.j2ee.tools.jprocesspiddetector;

public interface MsgIdConstants {
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/jprocesspiddetector/MsgIdConstants.java#1 $";
    
    // Diagnotic messages
    public static final String JCPIDD            					   = "msg.j2ee.tools.jprocesspiddetector.";    
    /**
     * Each id is a compile-time constant expression, so users such as the detector, which
     * implements this interface, get the value inlined and must be recompiled if the prefix
     * changes.
     */
    public static final String JCPIDD_001                              = JCPIDD + "001";    
    public static final String JCPIDD_002                              = JCPIDD + "002";    
    public static final String JCPIDD_003                              = JCPIDD + "003";    
    public static final String JCPIDD_004                              = JCPIDD + "004";    
    public static final String JCPIDD_005                              = JCPIDD + "005";    
    public static final String JCPIDD_006                              = JCPIDD + "006";
    public static final String JCPIDD_007                              = JCPIDD + "007";
    public static final String JCPIDD_008                              = JCPIDD + "008";
}
