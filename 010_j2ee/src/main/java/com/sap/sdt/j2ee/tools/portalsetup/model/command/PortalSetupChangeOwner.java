package com.sap.sdt.j2ee.tools.portalsetup.model.command;

import com.sap.sdt.j2ee.tools.portalsetup.PortalSetupException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.StringArray;

/**
 * Implementation of the PS command CHANGE_OWNER
 *
 *
 * >>>!!!NOT-IMPLEMENTED-YET!!<<<
 */
public class PortalSetupChangeOwner extends AbstractPortalSetupCommand {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/portalsetup/model/command/PortalSetupChangeOwner.java#1 $";

    private SdtFile sdtFile = null;

    /**
     * Constructor<br>
     * - The variable parts of a command are passed; static parts are passed to  <br>
     *   the generic Super Class constructor<br>
     *
     * @param sdtFile  the file object for which owner has to be changed
     * @param logger   current Logger
     */
    private PortalSetupChangeOwner(SdtFile sdtFile, LoggerIF logger) {
        // Only the path is kept; no other state is needed for this command.
        super(logger);
        this.sdtFile = sdtFile;
    }

    /**
     * Factory Method: creates a PortalSetupChangeOwner command
     *
     * @param arrListParams   list object with command parameters
     *                        Ex_commandLine: PS CHANGE_OWNER xyz.txt
     *                          #1          #2       #3         #4
     *                          index:       0         1         2
     * @param logger          current Logger
     * @return                command object specific for the passed type
     */
    public static PortalSetupCommandIF createCommand(StringArray arrListParams, LoggerIF logger) {
        SDT.check(arrListParams != null, "arrListParams!= null");
        SDT.check(logger != null, "arrListParams!= null");
        // Only index 0, the file or folder path, is read; any further parameters are ignored.
        SdtFile sdtFile = new SdtFile(arrListParams.get(0));

        PortalSetupChangeOwner changeOwner = new PortalSetupChangeOwner(sdtFile,
                                                                        logger);
        return (changeOwner);
    }

    /*
     * (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.portalsetup.model.command.PortalSetupCommandIF#execute()
     */
    public void execute() throws PortalSetupException {

        // The request is logged before anything else happens, so it appears in the log together
        // with the outcome.
        this.logger.info(getClass(), "msg.j2ee.tools.portalsetup.25", new String[]{this.sdtFile.toString()});
        this.tracer.entering(getClass(), "execute()");

        //NotImplemented
        throw new PortalSetupException("!!!changing the owner of a file/folder is NOT IMPLEMENTED YET!!!");

    }

}
