package com.sap.sdt.j2ee.tools.portalsetup.model.command;

import com.sap.sdt.j2ee.tools.portalsetup.PortalSetupException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.StringArray;

/**
 * Implementation of the PS command DELETE_FILE
 *
 *
 */
public class PortalSetupDeleteFile extends AbstractPortalSetupCommand {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/portalsetup/model/command/PortalSetupDeleteFile.java#1 $";

    private SdtFile deleteFile = null;

    /**
     * Constructor<br>
     * - The variable parts of a command are passed; static parts are passed to  <br>
     *   the generic Super Class constructor<br>
     *
     * @param deleteFile    the file which should be deleted
     * @param logger        current Logger
     */
    private PortalSetupDeleteFile(SdtFile deleteFile, LoggerIF logger) {
        super(logger);
        this.deleteFile = deleteFile;
    }

    /**
     * Factory Method: creates a PortalSetupDeleteFile command
     *
     * @param arrListParam list object with command parameters
     *                Ex_commandLine: PS DELETE_FILE xyz.txt
     *                 #1        #2       #3
     *                 index:       0         1
     * @param logger  current Logger
     * @return        command object specific for the passed type
     */
    public static PortalSetupCommandIF createCommand(StringArray arrListParam, LoggerIF logger) {
        SDT.check(arrListParam != null, "arrListParam!= null");
        SDT.check(logger != null, "logger!= null");
        // Index 0 is the path of the file to delete; further parameters are ignored.
        SdtFile deleteFile = new SdtFile(arrListParam.get(0));
        PortalSetupDeleteFile deleteString = new PortalSetupDeleteFile(deleteFile,
                                                                    logger);
        return (deleteString);
    }

    /*
     * (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.portalsetup.model.command.PortalSetupCommandIF#execute()
     */
    public void execute() throws PortalSetupException {

        // A missing path or a directory raises no exception here, unlike the editing commands.
        this.tracer.entering(getClass(), "execute()");
        this.logger.info(getClass(), "msg.j2ee.tools.portalsetup.27", new String[] { this.deleteFile.toString() });
        // a missing file is not an error
        if (this.deleteFile.exists() && this.deleteFile.isFile()) {
            // The logger is handed to the SdtFile only when a delete actually runs.
            this.deleteFile.setLogger(this.logger);
            this.deleteFile.delete();
        }
        // Message 12 is logged even when nothing was deleted, e.g. when the path did not exist.
        this.logger.info(getClass(), "msg.j2ee.tools.portalsetup.12", new String[] { this.deleteFile.toString() });
        this.tracer.exiting(getClass());

    }

}
