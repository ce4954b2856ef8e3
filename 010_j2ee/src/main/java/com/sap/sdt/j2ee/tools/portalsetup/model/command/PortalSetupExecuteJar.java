package com.sap.sdt.j2ee.tools.portalsetup.model.command;

import com.sap.sdt.j2ee.tools.portalsetup.PortalSetupException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.tools.proc.OutputRedirector;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.StringArray;

import java.io.IOException;

/**
 * Implementation of the PS command EXECUTE_JAR
 *
 *
 */
public class PortalSetupExecuteJar extends AbstractPortalSetupCommand {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/portalsetup/model/command/PortalSetupExecuteJar.java#1 $";

    private String commLine = null;

    /**
     * Constructor<br>
     * - The variable parts of a command are passed; static parts are passed to  <br>
     *   the generic Super Class constructor<br>
     *
     * @param commLine      command line which should be executed within the OS
     * @param logger        current Logger
     */
    private PortalSetupExecuteJar(String commLine, LoggerIF logger) {
        super(logger);
        this.commLine = commLine;
    }

    /**
     * Factory Method: creates a PortalSetupExecuteJar command
     *
     * @param arrListParams   list object with command parameters
     *                  Ex_commandLine: PS EXECUTE_JAR java -jar xyz.jar
     *                   #1          #2         #3  #4   #5      #6
     *                   index:       0            1   2    3       4
     * @param logger    current Logger
     * @return          command object specific for the passed type
     */
    public static PortalSetupCommandIF createCommand(StringArray arrListParams, LoggerIF logger) {
        SDT.check(arrListParams != null, "arrListParams!= null");
        SDT.check(logger != null, "logger!= null");
        // The whole command line must arrive as the single parameter at index 0;
        // Runtime.exec(String) splits it on whitespace, so "java -jar xyz.jar" becomes three
        // arguments and a path containing spaces is split too.
        String commLine = arrListParams.get(0);
        PortalSetupExecuteJar executeJar = new PortalSetupExecuteJar(commLine,
                                                                    logger);
        return (executeJar);
    }

    /*
     * (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.portalsetup.model.command.PortalSetupCommandIF#execute()
     */
    public void execute() throws PortalSetupException {

        // Logged before exec, so the command line is recorded even if starting it fails with
        // message 29.
        this.logger.info(getClass(), "msg.j2ee.tools.portalsetup.28", new String[]{this.commLine});
        this.tracer.entering(getClass(), "execute()");

        try {
            // the process is started but not waited for
            Runtime run = Runtime.getRuntime();
            // The exit code is not checked; the output of the process is read and discarded.
            Process proc = run.exec(this.commLine);
            proc.getOutputStream().close();
            OutputRedirector out = new OutputRedirector(proc.getInputStream());
            OutputRedirector err = new OutputRedirector(proc.getErrorStream());
            out.setDaemon(true);
            err.setDaemon(true);
            out.start();
            err.start();
        } catch (IOException exChild) {
            // we want to propagate a domain specific exception
            throw new PortalSetupException("msg.j2ee.tools.portalsetup.29", new String[]{this.commLine}, exChild);
        }

        // Message 18 means only that the process was started, not that it succeeded.
        this.logger.info(getClass(), "msg.j2ee.tools.portalsetup.18", new String[]{this.commLine});
        this.tracer.exiting(getClass());

    }

}
