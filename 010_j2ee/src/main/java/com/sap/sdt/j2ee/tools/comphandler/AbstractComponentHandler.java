/*
 * Base class for component handlers that supplies the logging half of ComponentHandlerIF. Each
 * instance starts with a NullLogger until setLogger replaces it, and subclasses also get a tracer
 * from TracerAdmin through trc.
 */
package com.sap.sdt.j2ee.tools.comphandler;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

public abstract class AbstractComponentHandler implements ComponentHandlerIF
{
    static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/comphandler/AbstractComponentHandler.java#1 $";

    private LoggerIF logger;

    protected TracerIF trc = TracerAdmin.getTracer();

    public AbstractComponentHandler()
    {
        this.logger = new NullLogger();
    }

    public LoggerIF getLogger()
    {
        return this.logger;
    }
    /**
     * There is no null check, so whatever is passed, null included, is exactly what getLogger
     * returns afterwards.
     */
    public void setLogger(LoggerIF logger)
    {
        this.logger = logger;
    }
}
