/*
 * Supplies phase contexts by building a new PhaseContext from the parent context and the action
 * the requesting phase will run.
 */
package com.sap.sdt.ucp.phases;

import com.sap.sdt.ucp.admin.ContextIF;
import com.sap.sdt.ucp.pce.build.ActionIF;

/**
 * Implementation of interface PhaseContextBuilderIF.
 */
public class PhaseContextBuilder implements PhaseContextBuilderIF {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseContextBuilder.java#1 $";

    /**
     * @see com.sap.sdt.ucp.phases.PhaseContextBuilderIF#getPhaseContext(com.sap.sdt.ucp.admin.ContextIF, com.sap.sdt.ucp.pce.build.ActionIF)
     */
    public PhaseContextIF getPhaseContext(ContextIF context, ActionIF parent) throws PhaseContextException {
        // Each call builds a fresh PhaseContext, whose constructor reloads the shared static jump
        // data model, so a load failure reaches the caller as PhaseContextException.
        return new PhaseContext(context, parent);
    }
}
