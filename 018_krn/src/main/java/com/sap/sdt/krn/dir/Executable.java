/*
 * Represents an executable in a kernel directory and builds an OS process that runs it with the
 * single argument -V. Before the process is returned, adjustEnvironment prepends the executable's
 * parent directory to each listed environment variable. The names come from getEnvVarNames, which
 * here yields none, so the base class leaves the environment unchanged.
 */
package com.sap.sdt.krn.dir;

import com.sap.sdt.krn.KrnTraceIF;
import com.sap.sdt.tools.proc.OsProcessException;
import com.sap.sdt.tools.proc.OsProcessIF;
import com.sap.sdt.tools.proc.ProcessFactory;
import com.sap.sdt.util.misc.Variable;
import com.sap.sdt.util.value.StringValue;
import com.sap.sdt.util.value.ValueIF;

import java.io.File;

public class Executable extends KernelItem implements ExecutableIF {
    protected Executable(KernelDirIF kernelDir, String exeName) {
        super(kernelDir, exeName);
    }

    protected Executable(KernelItemIF item, KernelDirIF kernelDir) {
        // Only the item's name is taken, so the executable is placed in kernelDir and not in the
        // item's own directory.
        super(kernelDir, item.getName());
    }

    public OsProcessIF getVersionCommand() throws OsProcessException {
        String cmd = getAbsolutePath();
        ValueIF[] args = {new StringValue("-V")};
        OsProcessIF process = ProcessFactory.createOsProcess(cmd, args);
        adjustEnvironment(process, getEnvVarNames());
        return process;
    }

    /**
     * Adjusts the environment of the process: the directory of the executable
     * is put in front of each of the given variables that is set.
     */
    protected void adjustEnvironment(OsProcessIF process, String[] envVarNames) {
        if (envVarNames.length > 0) {
            String path = getParent();
            for (int i = 0; i < envVarNames.length; i++) {
                String value = System.getenv(envVarNames[i]);
                // Unset variables are skipped, not created; with PATH=/usr/bin and parent /krn, on
                // Unix the process gets /krn:/usr/bin.
                if (value != null) { // need to add kernel dir in front
                    Variable var = new Variable(envVarNames[i], path + File.pathSeparator + value);
                    process.addEnvVar(var);
                    KrnTraceIF.trc.debug(getClass(), "Environment variable " + envVarNames[i] + " changed to " + var.getValue());
                }
            }
        }
    }

    protected String[] getEnvVarNames() {
        return new String[0];
    }
}
