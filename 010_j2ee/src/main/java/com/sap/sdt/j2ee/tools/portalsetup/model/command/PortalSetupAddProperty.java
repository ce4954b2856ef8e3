package com.sap.sdt.j2ee.tools.portalsetup.model.command;

import com.sap.sdt.j2ee.tools.portalsetup.PortalSetupException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.StringArray;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Implementation of the PS command ADD_PROPERTY
 *
 */
public class PortalSetupAddProperty extends AbstractPortalSetupCommand {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/portalsetup/model/command/PortalSetupAddProperty.java#1 $";

    private SdtFile propFile = null;
    private String propName  = null;
    private String propValue = null;

    /**
     * Constructor<br>
     * - The variable parts of a command are passed; static parts are passed to  <br>
     *   the generic Super Class constructor<br>
     *
     * @param propFile  properties file which should be updated
     * @param propName  name of the property
     * @param propValue value of the property which should be added/updated
     * @param logger    current Logger
     */
    private PortalSetupAddProperty(SdtFile propFile, String propName, String propValue, LoggerIF logger) {
        // The logger goes to the base class first, so logger and tracer are both set before any
        // field used by execute.
        super(logger);
        this.propFile  = propFile;
        this.propName  = propName;
        this.propValue = propValue;
    }

    /**
     * Factory Method: creates a PortalSetupAddProperty command
     *
     * @param arrListParams list object with command parameters
     *                Ex_commandLine: PS ADD_PROPERTY xyz.properties prop1 value1
     *                 #1          #2             #3      #4     #5
     *                 index:       0              1      2      3       4
     * @param logger  current Logger
     * @return          command object specific for the passed type
     */
    public static PortalSetupCommandIF createCommand(StringArray arrListParams, LoggerIF logger) {
        SDT.check(arrListParams != null, "arrListParams!= null");
        SDT.check(logger != null, "logger!= null");
        // The list holds only the variable parts: index 0 is the properties file, 1 the property
        // name, 2 the value, e.g. xyz.properties, prop1, value1.
        SdtFile propFile  = new SdtFile(arrListParams.get(0));
        String propName   = arrListParams.get(1);
        String propValue  = arrListParams.get(2);
        PortalSetupAddProperty addProperty = new PortalSetupAddProperty(propFile,
                                                                    propName,
                                                                    propValue,
                                                                    logger);
        return (addProperty);
    }

    /*
     * (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.portalsetup.model.command.PortalSetupCommandIF#execute()
     */
    public void execute() throws PortalSetupException {

        // Logged before the existence check, so the request is recorded even when the file is
        // missing.
        this.logger.info(getClass(), "msg.j2ee.tools.portalsetup.23", new String[]{propName, propValue, this.propFile.toString()});
        this.tracer.entering(getClass(), "execute()");

        // Only an existing regular file is edited; a missing path or a directory ends in message
        // 08 and no file is created.
        if (this.propFile.exists() && this.propFile.isFile()) {
            Properties prop = null;
            try {
                prop = new Properties();
                // get current content of the property file
                FileInputStream inStream = new FileInputStream(this.propFile);
                // The whole file is read into memory and closed before it is reopened with append
                // false, because that reopening truncates it.
                prop.load(inStream);
                inStream.close();
                // update content
                prop.setProperty(this.propName, this.propValue);
                // rewrite property file
                FileOutputStream outStream = new FileOutputStream(this.propFile, false);
                // Properties keeps no comments and, being a hash table, no key order, so the
                // rewritten file loses its comments and reorders its keys; store also writes a
                // timestamp line.
                prop.store(outStream, null);
                outStream.flush();
                outStream.close();
            } catch (FileNotFoundException exChild) {
                // we want to propagate a domain specific exception
                throw new PortalSetupException("msg.j2ee.tools.portalsetup.02", new String[]{this.propFile.toString()}, exChild);
            } catch (IOException exChild) {
                // we want to propagate a domain specific exception
                throw new PortalSetupException("msg.j2ee.tools.portalsetup.03", new String[]{this.propFile.toString()}, exChild);
            }

            // Success is logged only after the stream has been closed without an exception.
            this.logger.info(getClass(), "msg.j2ee.tools.portalsetup.16", new String[]{propName, propValue, this.propFile.toString()});
            this.tracer.exiting(getClass());
        } else {
            throw new PortalSetupException("msg.j2ee.tools.portalsetup.08", new String[]{this.propFile.toString()});
        }

    }

}
