/*
 * Runs a JLoad import as an external Java process and tidies up around it. importData looks up the
 * process details for the import action and passes the log id as the only parameter. Before the
 * run, in init mode, it rewrites the status file in the work path, replacing the left string of
 * the status pair with the right one on each line. After a successful run it moves the log file
 * from the temp dir to the log dir. The logger and log id are plain state and must be set through
 * their setters before importData is called.
 */
package com.sap.sdt.j2ee.tools.jload;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.tools.procx.DefaultProcessAdapter;
import com.sap.sdt.tools.procx.ProcessAdapterException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.SapLoggingAdmin;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.misc.StringHelper;
import com.sap.sdt.util.value.StringPair;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 *
 * AbstractJLoadController.
 *
 */
public class AbstractJLoadController extends DefaultProcessAdapter implements JLoadControllerIF, MsgIdConstants
{
    /**
     * Version information.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/jload/AbstractJLoadController.java#1 $";

    /**
     * Logger used for logging.
     */
    private LoggerIF    log = null;

    /**
     * Log id.
     */
    private String logId;

    /*
     * (non-Javadoc)
     *
     * @see com.sap.sdt.j2ee.tools.jload.JLoadControllerIF#importData(com.sap.sdt.j2ee.tools.jload.JLoadProperties)
     */
    public void importData(JLoadProperties cp) throws JLoadProcessException
    {
        String action = ACTION_IMPORT;

        // The same list is used to start the process and, on failure, to build the process log
        // name that goes into the error message.
        ArrayList params = new ArrayList();
        params.add(getLogId());
        try
        {
            // The status rewrite runs first so that the process starts with the updated status
            // file; a missing file only produces a warning.
            assureInitOption(action);
            runJavaProcess(action, params);
            // This is reached only when the run did not throw, so after a failure the log stays in
            // the temp dir under its original name.
            moveLogFile(cp);
        }
        catch (ProcessAdapterException e)
        {
            // The message parameters are the log name held in the properties and the process's own
            // log name for this action and parameter list.
            throw new JLoadProcessException(
                	ERROR_JLOAD_IMPORT,
                	new String[] { cp.getLog(), getProcessDetails(action).getLogName(action, params)},
                	e);
        }
    }

    /**
     * In init mode, rewrites the status file before the run; warns if it is missing.
     * @param action
     *
     */
    private void assureInitOption(String action)
    {
        // The cast fails with ClassCastException if the details registered for the action do not
        // implement JLoadProcessDetailsIF.
        JLoadProcessDetailsIF details = (JLoadProcessDetailsIF)getProcessDetails(action);
        if (details.isInitMode())
        {
            SdtFile handle = new SdtFile(details.getWorkPath(action, null), details.getStatusFileName());
            if (!handle.isFile())
            {
                log.warning(getClass(), MSG_STATUS_FILE_NOT_FOUND, handle.getAbsolutePath());
                return;
            }
            replaceStatus(handle, details);
        }
    }

    /**
     * Rewrites the status file, replacing the left value of the status couple
     * with the right one in every line.
     * @param handle
     * @param details
     *
     */
    private void replaceStatus(SdtFile handle, JLoadProcessDetailsIF details)
    {
        BufferedReader in = null;
        PrintWriter    out = null;
        StringPair replacePair = details.getStatusFileCouple();

        try
        {
            // The old content is read from the file returned here, and the new content is written
            // to the status file's own path; this name is fetched before resolveNameConflicts
            // runs.
            File in0 = SdtFile.getNextFileWithName(handle.getAbsolutePath());
            handle.resolveNameConflicts();
            in = new BufferedReader(new FileReader(in0));
            out = new PrintWriter(new FileWriter(handle));
            String line = null;
            while ((line=in.readLine()) != null)
            {
                line = StringHelper.replace(line, replacePair.getLeft(), replacePair.getRight());
                out.println(line);
            }
        }
        catch (Exception e)
        {
            // Any failure is logged and swallowed, so importData still goes on to run the process.
            log.error(getClass(), new JavaException(e));
        }
        finally
        {
            // out is closed first, which flushes the rewritten lines; any Throwable raised while
            // closing is ignored.
            try
            {
                out.close();
                in.close();
            }
            catch (Throwable e) {}
        }
    }

    public LoggerIF getLogger()
    {
        return log;
    }

    public void setLogger(LoggerIF logger)
    {
        log = logger;
    }

    public String getLogId()
    {
        return logId;
    }

    public void setLogId(String logId)
    {
        this.logId = logId;
    }

    private void moveLogFile(JLoadProperties cp)
    {
        SdtFile src = null;
        try
        {
            src = new SdtFile(cp.getFileSystem().getTempDir(), cp.getLog());
            if (src.exists())
            {
                // The destination is in the log dir, derived by getUniqueFile from the same file
                // name.
                File dest = SapLoggingAdmin.getUniqueFile(new File(cp.getFileSystem().getLogDir(), cp.getLog()));
                src.moveToFile(dest.getAbsolutePath(), true, null);
                // The properties now carry the moved file's name, so later getLog calls see the
                // new location's name.
                cp.setLog(dest.getName());
            }
        }
        catch (SdtFileException e)
        {
            // If the SdtFile constructor threw, src is still null and getAbsolutePath fails; the
            // fallback warning carries no path.
            try
            {
               log.warning(getClass(), MSG_CANNOT_MOVE_LOGFILE, src.getAbsolutePath());
            }
            catch (RuntimeException ex)
            {
                log.warning(getClass(), MSG_CANNOT_MOVE_LOG);
            }
        }
    }

}
