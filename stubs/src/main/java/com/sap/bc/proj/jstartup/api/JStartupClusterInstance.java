// Stand-in for an instance of the startup framework's cluster (com.sap.bc.proj.jstartup.api.JStartupClusterInstance):
// state 7 is stopped, 3 running; a running instance has a started dispatcher and server.
package com.sap.bc.proj.jstartup.api;

public class JStartupClusterInstance {

    public static final int STATE_RUNNING = 3;
    public static final int STATE_STOPPED = 7;

    private final String name;
    private final String host;
    private final int state;

    public JStartupClusterInstance(String name, String host, int state) {
        this.name = name;
        this.host = host;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public String getHost() {
        return host;
    }

    public int getState() {
        return state;
    }

    public JStartupControlInstance getControlInstance() {
        int processState = state == STATE_RUNNING ? 3 : 0;
        return new JStartupControlInstance(new JStartupControlProcess[] {
            new JStartupControlProcess(2, processState), new JStartupControlProcess(3, processState) });
    }
}
