package com.sap.sdt.tools.extract.toc;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * A place for traces.
 */
public interface ArchiveTocTraceIF{
    // This field holds the RCS ID.
    public static final String RCSINFO = 
        "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/extract/toc/ArchiveTocTraceIF.java#1 $";
    // The tracer to be used.
    public static final TracerIF trc = TracerAdmin.getTracer();
    /**
     * {0} and {1} are positional placeholders, filled in the order of the arguments that the
     * trc.info calls in ArchiveTocHandler pass.
     */
    public static final String LOG_MSG_I104="Extracting all archives in TOC list (ActionID: {0}) ...";
    public static final String LOG_MSG_I105="Handling archive toc {0}.";
    public static final String LOG_MSG_I115="Extracting single archive with name: {0}; ActionID: {1}...";
}
