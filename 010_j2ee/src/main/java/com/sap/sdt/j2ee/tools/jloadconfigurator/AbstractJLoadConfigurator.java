/*
 * Base for configurator implementations: it stores the logger passed to setLogger and takes a
 * tracer from TracerAdmin as each instance is created, and subclasses use both through the
 * protected fields.
 */
package com.sap.sdt.j2ee.tools.jloadconfigurator;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * @see JLoadConfiguratorIF
 */
public abstract class AbstractJLoadConfigurator implements JLoadConfiguratorIF {
    public static final String  RCSINFO     = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/jloadconfigurator/AbstractJLoadConfigurator.java#1 $";
    
    /**
     * Stays null until setLogger runs.
     */
    protected LoggerIF  log;
    protected TracerIF  trc = TracerAdmin.getTracer();
    
    public void setLogger(final LoggerIF log) {
        this.log = log;
    }
    
    public LoggerIF getLogger() {
        return log;
    }
}
