/*
 * Creates a new J2eePhaseContext on each call, passing the context and action straight through, so
 * every call loads or reuses the shared J2EE data model and any constructor exception reaches the
 * caller.
 */
package com.sap.sdt.j2ee;

import com.sap.sdt.ucp.admin.ContextIF;
import com.sap.sdt.ucp.pce.build.ActionIF;
import com.sap.sdt.ucp.phases.PhaseContextBuilderIF;
import com.sap.sdt.ucp.phases.PhaseContextIF;
import com.sap.sdt.util.diag.DiagException;

public class J2eePhaseContextBuilder implements PhaseContextBuilderIF {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/J2eePhaseContextBuilder.java#1 $";

    public PhaseContextIF getPhaseContext(ContextIF pcx, ActionIF action)
            throws DiagException {
        return new J2eePhaseContext(pcx, action);
    }

}
