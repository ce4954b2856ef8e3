/*
 * Base for the setup commands, holding the logger and tracer that each subclass's execute method
 * uses to log its start and end. The constructor stores the caller's logger and fetches a tracer,
 * so a command can run without any setter call. The setters let a caller swap either object later,
 * and subclasses supply execute itself.
 */
package com.sap.sdt.j2ee.tools.portalsetup.model.command;

import com.sap.sdt.j2ee.tools.portalsetup.PortalSetupException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

/**
 * Base implementation of the Portal Setup Commands
 * Children: PortalSetupAddProperty
 *           PortalSetupAddString
 *           PortalSetupChangeOwner
 *           PortalSetupCreateFolder
 *           PortalSetupDeleteFile
 *           PortalSetupExecuteJar
 *           PortalSetupRemoveProperty
 *           PortalSetupRemoveString
 *           PortalSetupRenameFile
 *
 */
public abstract class AbstractPortalSetupCommand implements PortalSetupCommandIF {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/portalsetup/model/command/AbstractPortalSetupCommand.java#1 $";
    /**
     * Logger
     */
    protected LoggerIF logger = null;
    /**
     * Tracer
     */
    protected TracerIF tracer = null;

    /**
     * Constructor
     *
     * @param logger  the current Logger
     */
    protected AbstractPortalSetupCommand(LoggerIF logger) {
        // No null check here; each subclass factory method checks the logger before calling the
        // private constructor that reaches this one.
        this.logger = logger;
        // The tracer is taken from TracerAdmin rather than passed in, so execute can call entering
        // and exiting straight away.
        this.tracer = TracerAdmin.getTracer();
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.portalsetup.model.command.PortalSetupCommandIF#setLogger(com.sap.sdt.trace.LoggerIF)
     */
    public void setLogger(LoggerIF logger) {
        // The check is needed because every subclass execute calls logger.info without testing for
        // null.
        SDT.check(logger != null, "logger!= null");
        this.logger = logger;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.portalsetup.model.command.PortalSetupCommandIF#getLogger()
     */
    public LoggerIF getLogger() {
        return (this.logger);
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.portalsetup.model.command.PortalSetupCommandIF#setTracer(com.sap.sdt.trace.TracerIF)
     */
    public void setTracer(TracerIF tracer) {
        // The check is needed because every subclass execute calls tracer.entering without testing
        // for null.
        SDT.check(tracer != null, "tracer!= null");
        this.tracer = tracer;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.portalsetup.model.command.PortalSetupCommandIF#execute()
     */
    public abstract void execute() throws PortalSetupException;
}
