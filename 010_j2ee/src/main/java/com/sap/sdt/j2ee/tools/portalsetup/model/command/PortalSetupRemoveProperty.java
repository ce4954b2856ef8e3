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
 * Implementation of the PS command REMOVE_PROPERTY
 *
 */
public class PortalSetupRemoveProperty extends AbstractPortalSetupCommand {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/portalsetup/model/command/PortalSetupRemoveProperty.java#1 $";

    private SdtFile propFile = null;
    private String propName  = null;

    /**
     * Constructor<br>
     * - The variable parts of a command are passed; static parts are passed to  <br>
     *   the generic Super Class constructor<br>
     *
     * @param propFile properties file from which given property should be removed
     * @param propName name of the property
     * @param logger   current Logger
     */
    private PortalSetupRemoveProperty(SdtFile propFile, String propName,
                                        LoggerIF logger) {
        super(logger);
        this.propFile = propFile;
        this.propName = propName;
    }

    /**
     * Factory Method: creates a PortalSetupRemoveProperty command
     *
     * @param arrListParams list object with command parameters
     *                Ex_commandLine: PS REMOVE_PROPERTY xyz.properties prop1
     *                 #1          #2             #3      #4     #5
     *                 index:       0              1      2      3
     * @param logger  current Logger
     * @return          command object specific for the passed type
     */
    public static PortalSetupCommandIF createCommand(StringArray arrListParams, LoggerIF logger) {
        SDT.check(arrListParams != null, "arrListParams!= null");
        SDT.check(logger != null, "logger!= null");
        SdtFile propFile = new SdtFile(arrListParams.get(0));
        // Index 0 is the properties file and index 1 the name of the property to remove, e.g.
        // xyz.properties and prop1.
        String propName = arrListParams.get(1);
        PortalSetupRemoveProperty removeProperty = new PortalSetupRemoveProperty(propFile,
                                                                propName,
                                                                logger);
        return (removeProperty);
    }

    /*
     * (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.portalsetup.model.command.PortalSetupCommandIF#execute()
     */
    public void execute() throws PortalSetupException {

        // Logged before the existence check, so the request is recorded even when the file is
        // missing.
        this.logger.info(getClass(), "msg.j2ee.tools.portalsetup.30", new String[]{
                             this.propName, this.propFile.toString()
                         });
        this.tracer.entering(getClass(), "execute()");

        // Only an existing regular file is edited; a missing path or a directory ends in message
        // 08.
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
                prop.remove(this.propName);
                // rewrite property file
                FileOutputStream outStream = new FileOutputStream(this.propFile, false);
                // Removing a name that is not present leaves the content unchanged, but the file
                // is still rewritten: comments are lost, key order changes and a timestamp line is
                // added.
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

            // Message 17 is logged whether or not the property existed.
            this.logger.info(getClass(), "msg.j2ee.tools.portalsetup.17", new String[]{this.propName, this.propFile.toString()});
            this.tracer.exiting(getClass());
        } else {
            throw new PortalSetupException("msg.j2ee.tools.portalsetup.08", new String[]{this.propFile.toString()});
        }

    }

}
