// Stand-in for a process of a startup framework instance (com.sap.bc.proj.jstartup.api.JStartupControlProcess):
// type 2 is the dispatcher, 3 a server; state 3 is started, 0 stopped.
package com.sap.bc.proj.jstartup.api;

public class JStartupControlProcess {

    private final int type;
    private final int state;

    public JStartupControlProcess(int type, int state) {
        this.type = type;
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }
}
