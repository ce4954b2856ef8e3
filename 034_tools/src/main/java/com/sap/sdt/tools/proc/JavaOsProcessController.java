/*
 * Specializes OS process logging for launched processes. It logs a line identifying the process,
 * then the full command string, and then the stdout file path.
 */
package com.sap.sdt.tools.proc;

import com.sap.sdt.trace.LoggerIF;

/**
 * This implementation of an OS process controller can launch, look out for,
 * run and kill OS processes.
 */
class JavaOsProcessController extends OsProcessController {
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/proc/JavaOsProcessController.java#1 $";
    
    protected JavaOsProcessController() {
    }

    protected void logProcessInfo(LoggerIF log, 
                                  OsProcess process, 
                                  String ident) {
        
        // A JavaOsProcess that runs a jar has no main class set, so it falls to the L010 message,
        // which logs only the process ID.
        if (process instanceof JavaOsProcess) {
            String name = ((JavaOsProcess) process).getMainClassName();
            if (name != null)
                log.info(getClass(), "msg.proc.L009",
                         process.getProcIDStr(), name);
            else
                log.info(getClass(), "msg.proc.L010",
                         process.getProcIDStr());
        } else {
            // Any other OsProcess reports its executable name under the same L009 message.
            log.info(getClass(), "msg.proc.L009",
                     process.getProcIDStr(), process.getExecutableName());
        }
        log.info(getClass(), "msg.proc.L005", ident, process.getCmdStr());
        // In AbstractParamOsProcess, getStdoutFile() builds and caches a default stdout file when
        // none was set, so this logging step can fix that file.
        log.info(getClass(), "msg.proc.L006", ident,
                 process.getStdoutFile().getPath());
    }
}
