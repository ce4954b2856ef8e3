package com.sap.sdt.j2ee.tools.portalsetup.model.command;

import com.sap.sdt.j2ee.tools.portalsetup.PortalSetupException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.StringArray;

import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Implementation of the PS command ADD_STRING
 *
 */
public class PortalSetupAddString extends AbstractPortalSetupCommand {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/portalsetup/model/command/PortalSetupAddString.java#1 $";

    private SdtFile editFile = null;
    private String addStr    = null;

    /**
     * Constructor<br>
     * - The variable parts of a command are passed; static parts are passed to  <br>
     *   the generic Super Class constructor<br>
     *
     * @param editFile  the file which should be enhanced
     * @param addStr    string which should be appended to the edit file
     * @param logger    current Logger
     */
    private PortalSetupAddString(SdtFile editFile, String addStr, LoggerIF logger) {
        super(logger);
        this.editFile = editFile;
        this.addStr   = addStr;
    }

    /**
     * Factory Method: creates a PortalSetupAddString command
     *
     * @param arrListParams list object with command parameters
     *                Ex_commandLine: PS ADD_STRING xyz.txt putthis.string
     *                 #1          #2         #3             #4
     *                 index:       0            1              2
     * @param logger  current Logger
     * @return          command object specific for the passed type
     */
    public static PortalSetupCommandIF createCommand(StringArray arrListParams, LoggerIF logger) {
        SDT.check(arrListParams != null, "arrListParams!= null");
        SDT.check(logger != null, "logger!= null");
        SdtFile editFile = new SdtFile(arrListParams.get(0));
        // Index 0 is the file to extend, index 1 the text to append, e.g. xyz.txt and
        // putthis.string.
        String addStr = arrListParams.get(1);
        PortalSetupAddString addString = new PortalSetupAddString(editFile,
                                                                    addStr,
                                                                    logger);
        return (addString);
    }

    /*
     * (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.portalsetup.model.command.PortalSetupCommandIF#execute()
     */
    public void execute() throws PortalSetupException {

        // Logged before the existence check, so the request is recorded even when the file is
        // missing.
        this.logger.info(getClass(), "msg.j2ee.tools.portalsetup.24", new String[]{addStr, this.editFile.toString()});
        this.tracer.entering(getClass(), "execute()");

        // The target must already exist as a regular file; a missing path or a directory ends in
        // message 08 and nothing is created.
        if (this.editFile.exists() && this.editFile.isFile()) {
            try {
                // append content
                FileWriter writer = new FileWriter(this.editFile, true);
                // The text is written exactly as given, with no line separator added; a caller who
                // needs a new line must include it. FileWriter uses the platform default encoding.
                writer.write(this.addStr);
                writer.flush();
                writer.close();
            } catch (FileNotFoundException exChild) {
                // we want to propagate a domain specific exception
                throw new PortalSetupException("msg.j2ee.tools.portalsetup.02", new String[]{this.editFile.toString()}, exChild);
            } catch (IOException exChild) {
                // we want to propagate a domain specific exception
                throw new PortalSetupException("msg.j2ee.tools.portalsetup.03", new String[]{this.editFile.toString()}, exChild);
            }

            // Message 20 follows only after the writer has been closed without an exception.
            this.logger.info(getClass(), "msg.j2ee.tools.portalsetup.20", new String[]{addStr, this.editFile.toString()});
            this.tracer.exiting(getClass());
        } else {
            throw new PortalSetupException("msg.j2ee.tools.portalsetup.08", new String[]{this.editFile.toString()});
        }

    }

}
