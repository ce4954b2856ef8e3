package com.sap.sdt.j2ee.tools.portalsetup.model.command;

import com.sap.sdt.j2ee.tools.portalsetup.PortalSetupException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.StringArray;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Implementation of the PS command REMOVE_STRING
 *
 */
public class PortalSetupRemoveString extends AbstractPortalSetupCommand {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/portalsetup/model/command/PortalSetupRemoveString.java#1 $";

    private SdtFile editFile = null;
    private String deleteStr = null;

    /**
     * Constructor<br>
     * - The variable parts of a command are passed; static parts are passed to  <br>
     *   the generic Super Class constructor<br>
     *
     * @param editFile  the file which should be edited
     * @param deleteStr string which should be deleted from the edit file
     * @param logger    current Logger
     */
    private PortalSetupRemoveString(SdtFile editFile, String deleteStr, LoggerIF logger) {
        super(logger);
        this.editFile = editFile;
        this.deleteStr = deleteStr;
    }

    /**
     * Factory Method: creates a PortalSetupRemoveString command
     *
     * @param arrListParams list object with command parameters
     *                Ex_commandLine: PS REMOVE_STRING xyz.txt removethis.string
     *                #1           #2         #3             #4
     *                 index:          0               1                2
     * @param logger  current Logger
     * @return        command object specific for the passed type
     */
    public static PortalSetupCommandIF createCommand(StringArray arrListParams, LoggerIF logger) {
        SDT.check(arrListParams != null, "arrListParams!= null");
        SDT.check(logger != null, "logger!= null");
        SdtFile editFile = new SdtFile(arrListParams.get(0));
        // Index 0 is the file to edit, index 1 the pattern to remove, e.g. xyz.txt and
        // removethis.string.
        String deleteStr = arrListParams.get(1);
        PortalSetupRemoveString removeString = new PortalSetupRemoveString(editFile,
                                                                    deleteStr,
                                                                    logger);
        return (removeString);
    }

    /*
     * (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.portalsetup.model.command.PortalSetupCommandIF#execute()
     */
    public void execute() throws PortalSetupException {

        // Logged before the existence check, so the request is recorded even when the file is
        // missing.
        this.logger.info(getClass(), "msg.j2ee.tools.portalsetup.31", new String[]{
                             this.deleteStr, this.editFile.toString()
                         });
        this.tracer.entering(getClass(), "execute()");

        // Only an existing regular file is edited; a missing path or a directory ends in message
        // 08.
        if (this.editFile.exists() && this.editFile.isFile()) {
            try {
                // get current content of the edit file
                BufferedReader reader = new BufferedReader(new FileReader(this.editFile));
                // lines are always rejoined with '\n'
                String lineSeparator = "\n";

                // readLine strips "\n", "\r\n" or "\r", and every line, including the last, gets
                // '\n' appended. For example, "a\r\nb" is rebuilt as "a\nb\n": line endings are
                // normalised and a final newline is added even when nothing matches.
                String fileContent = "";
                String currLine = null;
                while ((currLine = reader.readLine()) != null) {
                    fileContent += currLine + lineSeparator;
                }
                // The reader is closed before the file is reopened with append false, which
                // truncates it.
                reader.close();
                // update content (the string is used as a regular expression)
                fileContent = fileContent.replaceAll(this.deleteStr, "");

                // rewrite edit file
                FileWriter writer = new FileWriter(this.editFile, false);
                // The text written back has every match of the pattern removed; e.g. "a.b" removes
                // "axb" as well as "a.b", because the dot matches any character.
                writer.write(fileContent);
                writer.flush();
                writer.close();
            } catch (FileNotFoundException exChild) {
                // we want to propagate a domain specific exception
                throw new PortalSetupException("msg.j2ee.tools.portalsetup.02", new String[]{this.editFile.toString()}, exChild);
            } catch (IOException exChild) {
                // we want to propagate a domain specific exception
                throw new PortalSetupException("msg.j2ee.tools.portalsetup.03", new String[]{this.editFile.toString()}, exChild);
            }

            // Message 19 is logged whether or not anything matched.
            this.logger.info(getClass(), "msg.j2ee.tools.portalsetup.19", new String[]{
                                 this.deleteStr, this.editFile.toString()
                             });
            this.tracer.exiting(getClass());
        } else {
            throw new PortalSetupException("msg.j2ee.tools.portalsetup.08", new String[]{this.editFile.toString()});
        }

    }

}
