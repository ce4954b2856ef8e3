/*
 * Message identifiers for the statistics package, each formed as the "msg.util.stat." prefix plus
 * a code; AbstractBasicStatistics logs L001 after saving and L002 after loading.
 */
package com.sap.sdt.util.stat;

public interface MsgIdConstants {

    /** RCS Id. */
    String RCSINFO = 
        "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/stat/MsgIdConstants.java#1 $";

    /** Message ID prefix. */
    static final String MSG_PREFIX = "msg.";

    /** Package prefix. */
    static final String PCTRL = MSG_PREFIX + "util.stat.";
    static final String MCTRL_L001 = PCTRL + "L001";
    static final String MCTRL_L002 = PCTRL + "L002";
    static final String MCTRL_E001 = PCTRL + "E001";
    static final String MCTRL_E002 = PCTRL + "E002";

}
