/*
 * Holds the settings that SDTServerConnection reads when it binds a port, launches a process and
 * waits for a client. A timeout of 0 or less means waiting without a time limit.
 */
package com.sap.sdt.ucp.communication;

public class SDTConnectInfo {
	static final int CONN_MODE_GUI = 0;
	static final int CONN_MODE_SRV = 1;
    static final String[] connModes = { "SDTGui", "SDTServer" };

	/**
	 * Maps connMode to its index in connModes, so "SDTGui" gives 0 and "SDTServer" gives 1. Any
	 * other text gives -1, which launch() rejects.
	 */
	int getConnMode() {
		int mode = -1;
		for (int i=0; i < connModes.length; i++) {
			if (connMode.equals(connModes[i]))
				mode = i;
		}
		return mode;
	}
	
	int port = -1;
	String connMode = null;
	boolean launchMode = false;
	String launchConfig = null;
    long timeout = 0;

    public String toString() {
        return new StringBuilder()
            .append(getClass().getSimpleName()).append("{ ")
            .append("connMode=").append(connMode)
            .append(", launchConfig=").append(launchConfig)
            .append(", launchMode=").append(launchMode)
            .append(", port=").append(port)
            .append(", timeout=").append(timeout)
            .append("}")
            .toString();        
    }

}
