package com.sap.sdt.ucp.phases;

import com.sap.sdt.ucp.admin.ContextIF;
import com.sap.sdt.ucp.pce.build.ActionIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * Builder interface for classes implementing interface
 * <code>PhaseContextIF</code>.
 */
public interface PhaseContextBuilderIF {
    /**
     * Implementations may throw a narrower type; PhaseContextBuilder declares only
     * PhaseContextException, which reaches DiagException through PhaseException.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseContextBuilderIF.java#1 $";

    /**
     * Returns an object implementing interface <code>PhaseContextIF</code>.
     * @param context the parent context
     * @param action that the phase requesting the context has to execute
     */
    PhaseContextIF getPhaseContext(ContextIF context, ActionIF action) throws DiagException;
}
