package com.sap.sdt.j2ee.tools.portalsetup.model.command;

import com.sap.sdt.j2ee.tools.portalsetup.MsgIdConstants;
import com.sap.sdt.j2ee.tools.portalsetup.PortalSetupException;
import com.sap.sdt.j2ee.tools.portalsetup.PortalSetupTraceIF;
import com.sap.sdt.trace.LoggingEnabledIF;

/**
 * Common interface for specific command implementations.<br>
 *
 * Implementation-Classes: PortalSetupAddProperty                                                                   <br>
 *                         PortalSetupAddString                                                                     <br>
 *                         PortalSetupCreateFolder                                                                  <br>
 *                         PortalSetupDeleteFile                                                                    <br>
 *                         PortalSetupExecuteJar                                                                    <br>
 *                         PortalSetupRemoveProperty                                                                <br>
 *                         PortalSetupRemoveString                                                                  <br>
 *                         PortalSetupRenameFile                                                                    <br>
 *                         PortalSetupChangeOwner                                                                  <br>
 *
 */
public interface PortalSetupCommandIF extends LoggingEnabledIF, PortalSetupTraceIF, MsgIdConstants {
    /**
     * Every command is built by its class's static createCommand from a StringArray and a logger,
     * then run through execute; failures reach callers as PortalSetupException.
     */
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/portalsetup/model/command/PortalSetupCommandIF.java#1 $";

    /**
     * Executes a command.<br>
     *
     * @throws PortalSetupException signals any Exception to upper layers <br>
     *
     */
    void execute() throws PortalSetupException;
}
