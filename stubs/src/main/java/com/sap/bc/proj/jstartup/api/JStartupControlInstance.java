// Stand-in for the control view of a startup framework instance (returned by
// com.sap.bc.proj.jstartup.api.JStartupClusterInstance.getControlInstance()): its processes.
package com.sap.bc.proj.jstartup.api;

public class JStartupControlInstance {

    private final JStartupControlProcess[] processes;

    public JStartupControlInstance(JStartupControlProcess[] processes) {
        this.processes = processes;
    }

    public JStartupControlProcess[] getProcesses() {
        return processes;
    }
}
