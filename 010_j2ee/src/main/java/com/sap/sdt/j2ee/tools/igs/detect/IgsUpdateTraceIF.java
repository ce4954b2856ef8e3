/*
 * Holds the trace message IgsSPFilter writes when an installed or new patch lacks its development
 * component.
 */
package com.sap.sdt.j2ee.tools.igs.detect;

public interface IgsUpdateTraceIF {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/igs/detect/IgsUpdateTraceIF.java#1 $";

    public static final String TRC_IGS_UPDATE_001 = "There is inconsistancy between updating and installed igs patches. The new igs software component is rejected by igs filter.";
}
