/*
 * Message id constants for this package; each id appends a four-character code to one shared
 * prefix, and implementers can use the ids unqualified.
 */
package com.sap.sdt.tools.main;

import com.sap.sdt.util.diag.MsgIdRegistry;

/**
 * Constants for messages of package com.sap.sdt.tools.main.
 */
public interface MsgIdConstants extends MsgIdRegistry {

    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/main/MsgIdConstants.java#1 $"; //$NON-NLS-1$

    /**
     * Editing this prefix changes every id below.
     */
    static final String PMAIN = "msg.tools.main."; //$NON-NLS-1$

    static final String MMAIN0001 = PMAIN + "0001"; //$NON-NLS-1$
    static final String MMAIN0002 = PMAIN + "0002"; //$NON-NLS-1$
    static final String MMAINE001 = PMAIN + "E001"; //$NON-NLS-1$

}
