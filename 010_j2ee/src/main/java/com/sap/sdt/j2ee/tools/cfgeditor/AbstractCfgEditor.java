package com.sap.sdt.j2ee.tools.cfgeditor;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * This class should be extended to implement specific CfgEditorIF
 * implementation and it provides mechanism for logging. Tracer is accessible
 * also for descendants.
 */
public abstract class AbstractCfgEditor implements CfgEditorIF {
    /**
     * This revision id string is a constant only; no code here reads it.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/cfgeditor/AbstractCfgEditor.java#1 $";

    /**
     * Logger used by the editor; a NullLogger until one is set.
     */
    private LoggerIF logger = new NullLogger();

    /**
     * Application tracer for writing all log information.
     */
    protected TracerIF trc = TracerAdmin.getTracer();

    /**
     * Set only by the constructor. Every getter below dereferences it, so a null props fails with
     * a NullPointerException on the first getter call, not at construction.
     */
    private CfgEditorProperties cfgEditorProperties;

    /**
     * Creates new configuration editor
     * 
     * @param props
     */
    public AbstractCfgEditor(CfgEditorProperties props) {

        // Keeps the caller's reference, so later changes to props are seen by the getters.
        cfgEditorProperties = props;
    }

    /**
     * Provides access to internal log.
     * 
     * @return the current logger.
     */
    public LoggerIF getLogger() {
        return logger;
    }

    /**
     * Sets our logger.
     * 
     * @param logger
     */
    public void setLogger(LoggerIF logger) {

        // No null check. The NullLogger default only applies until this is first called.
        this.logger = logger;
    }

    /**
     * @return the SAP system name
     */
    protected String getSapSystemName() {
        return cfgEditorProperties.getSapSid();
    }

    /**
     * @return the secStoreFileLocation
     */
    protected String getSecStoreFileLocation() {
        // Reads the secStoreProps value; the getter name and the property name differ.
        return cfgEditorProperties.getSecStoreProps();
    }

    /**
     * @return the secStoreKeyLocation
     */
    protected String getSecStoreKeyLocation() {
        return cfgEditorProperties.getSecStoreKey();
    }

    /**
     * @return the secStoreLibDir
     */
    protected String getSecStoreLibDir() {
        return cfgEditorProperties.getSecStoreLibDir();
    }

    /**
     * @return the dbDriverClasspath
     */
    protected String getDbDriverClasspath() {
        return cfgEditorProperties.getDbDriverClasspath();
    }
}
