package com.sap.sdt.j2ee.tools.portalsetup.model.command;

import com.sap.sdt.j2ee.tools.portalsetup.PortalSetupException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.StringArray;

/**
 * Implementation of the PS command RENAME_FILE
 *
 *
 */
public class PortalSetupRenameFile extends AbstractPortalSetupCommand {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/portalsetup/model/command/PortalSetupRenameFile.java#1 $";

    private SdtFile sourceFile = null;
    private SdtFile targetFile = null;
    private boolean isOverWrite     = false;

    /**
     * Constructor<br>
     * - The variable parts of a command are passed; static parts are passed to  <br>
     *   the generic Super Class constructor<br>
     *
     * @param sourceFile    file which should be renamed to the target file
     * @param targetFile    the target file
     * @param isOverWrite   if a file with the target name already exists:<br>
     *                         true: rename the source file anyway<br>
     *                         false: exit processing WITHOUT action<br>
     * @param logger        current Logger
     */
    private PortalSetupRenameFile(SdtFile sourceFile, SdtFile targetFile,
                                    boolean isOverWrite, LoggerIF logger) {
        super(logger);
        this.sourceFile = sourceFile;
        this.targetFile = targetFile;
        this.isOverWrite = isOverWrite;
    }

    /**
     * Factory Method: creates a PortalSetupRenameFile command
     *
     * @param arrListParam list object with command parameters
     *                    Ex_commandLine: PS RENAME_FILE xyz.txt abc.txt Yes
     *                     #1          #2       #3    #4 #5   #6
     *                     index:          0              1 2    3
     * @param logger      current Logger
     * @return            command object specific for the passed type
     */
    public static PortalSetupCommandIF createCommand(StringArray arrListParam, LoggerIF logger) {
        SDT.check(arrListParam != null, "arrListParam!= null");
        SDT.check(logger != null, "logger!= null");
        // Index 0 is the source, index 1 the target and index 2 the overwrite flag, e.g. xyz.txt
        // abc.txt Yes; all three must be present.
        SdtFile sourceFile = new SdtFile(arrListParam.get(0));
        SdtFile targetFile = new SdtFile(arrListParam.get(1));
        boolean isOverWrite = false;
        // "YES" and "Yes" allow overwriting, while values such as "y" or "true" do not.
        if (arrListParam.get(2).equalsIgnoreCase("yes")) {
            // any other value than "yes" (case-insensitive) means no overwrite
            isOverWrite = true;
        } else {
            isOverWrite = false;
        }
        PortalSetupRenameFile renameFile = new PortalSetupRenameFile(sourceFile,
                                                                    targetFile,
                                                                    isOverWrite,
                                                                    logger);
        return (renameFile);
    }

    /*
     * (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.portalsetup.model.command.PortalSetupCommandIF#execute()
     */
    public void execute() throws PortalSetupException {

        // Logged before the existence check, so the request is recorded even when the source is
        // missing.
        this.logger.info(getClass(), "msg.j2ee.tools.portalsetup.32", new String[]{
                             this.sourceFile.toString(),
                             this.targetFile.toString()
                         });
        this.tracer.entering(getClass(), "execute()");

        // Only an existing regular source file is renamed; a missing path or a directory ends in
        // message 08.
        if (this.sourceFile.exists() && this.sourceFile.isFile()) {
            if (!(this.isOverWrite)) {
                // exists is also true for a directory, so a directory with the target name blocks
                // the rename as well.
                if (this.targetFile.exists()) {
                    // targetFile already exists && we do not allow to overwrite;
                    // (continue without action)
                } else {
                    // The logger is handed to the source SdtFile only when a rename actually runs.
                    this.sourceFile.setLogger(this.logger);
                    this.sourceFile.renameTo(this.targetFile);
                }
            } else {
                // overwriting is allowed
                this.sourceFile.setLogger(this.logger);
                this.sourceFile.renameTo(this.targetFile);
            }

            // Message 11 is logged even when an existing target caused the rename to be skipped.
            this.logger.info(getClass(), "msg.j2ee.tools.portalsetup.11", new String[]{
                                 this.sourceFile.toString(), this.targetFile.toString()
                             });
            this.tracer.exiting(getClass());
        } else {
            throw new PortalSetupException("msg.j2ee.tools.portalsetup.08", new String[]{this.sourceFile.toString()});
        }

    }

}
