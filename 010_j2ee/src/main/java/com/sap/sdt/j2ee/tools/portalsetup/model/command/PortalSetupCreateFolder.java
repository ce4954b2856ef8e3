package com.sap.sdt.j2ee.tools.portalsetup.model.command;

import com.sap.sdt.j2ee.tools.portalsetup.PortalSetupException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.StringArray;

/**
 * Implementation of the PS command CREATE_FOLDER
 *
 *
 */
public class PortalSetupCreateFolder extends AbstractPortalSetupCommand {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/portalsetup/model/command/PortalSetupCreateFolder.java#1 $";

    private SdtFile createDir = null;

    /**
     * Constructor<br>
     * - The variable parts of a command are passed; static parts are passed to  <br>
     *   the generic Super Class constructor<br>
     *
     * @param createDir     the directory path which should be created (including parent dirs)
     * @param logger        current Logger
     */
    private PortalSetupCreateFolder(SdtFile createDir, LoggerIF logger) {
        super(logger);
        this.createDir = createDir;
    }

    /**
     * Factory Method: creates a PortalSetupCreateFolder command
     *
     * @param arrListParams   list object with command parameters
     *                        Ex_commandLine: PS CREATE_FOLDER c:\\xyz\\abc
     *                          #1          #2       #3         #4
     *                          index:       0         1         2
     * @param logger          current Logger
     * @return                command object specific for the passed type
     */
    public static PortalSetupCommandIF createCommand(StringArray arrListParams, LoggerIF logger) {
        SDT.check(arrListParams != null, "arrListParams!= null");
        SDT.check(logger != null, "arrListParams!= null");
        // Index 0 is the directory path; mkdirs also creates missing parent directories, e.g.
        // c:\xyz\abc creates xyz as well.
        SdtFile createDir = new SdtFile(arrListParams.get(0));

        PortalSetupCreateFolder createFolder = new PortalSetupCreateFolder(createDir,
                                                                    logger);
        return (createFolder);
    }

    /*
     * (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.portalsetup.model.command.PortalSetupCommandIF#execute()
     */
    public void execute() throws PortalSetupException {

        this.tracer.entering(getClass(), "execute()");
        // Unlike the file-editing commands, there is no existence check before the directory is
        // created.
        this.logger.info(getClass(), "msg.j2ee.tools.portalsetup.26", new String[] { this.createDir.toString() });
        // The command's logger is handed to the SdtFile before mkdirs runs.
        this.createDir.setLogger(this.logger);
        this.createDir.mkdirs();
        // Message 14 is logged after mkdirs regardless of its return value.
        this.logger.info(getClass(), "msg.j2ee.tools.portalsetup.14", new String[] { this.createDir.toString() });
        this.tracer.exiting(getClass());

    }

}
