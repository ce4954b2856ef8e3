// Stand-in for the startup framework's cluster controller (com.sap.bc.proj.jstartup.api.JStartupClusterController),
// written from its caller 011_j630 startupfrmw.J2EEClusterController630. The cluster belongs to the
// application server, which is not rebuilt: its instances are those listed in the server stand-in's
// system.properties as "cluster.instances" (comma-separated name@host), and their running or stopped
// state is kept in cluster.properties there (com.sap.sl.util.components.impl.EngineRepository). Stopping
// and restarting take effect at once.
package com.sap.bc.proj.jstartup.api;

import com.sap.sl.util.components.impl.EngineRepository;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class JStartupClusterController {

    private final String msHost;
    private final int msPort;

    public JStartupClusterController(String msHost, int msPort) {
        this.msHost = msHost;
        this.msPort = msPort;
    }

    private static File stateFile() {
        return new File(EngineRepository.getDirectory(), "cluster.properties");
    }

    private static Properties states() throws JStartupClusterControlException {
        Properties p = new Properties();
        File f = stateFile();
        if (f.isFile()) {
            try {
                InputStream in = new FileInputStream(f);
                try {
                    p.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                throw new JStartupClusterControlException("Cannot read " + f + ": " + e.getMessage());
            }
        }
        return p;
    }

    private static void store(Properties p) throws JStartupClusterControlException {
        try {
            OutputStream out = new FileOutputStream(stateFile());
            try {
                p.store(out, "states of the cluster instances of the server stand-in");
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new JStartupClusterControlException("Cannot write " + stateFile() + ": " + e.getMessage());
        }
    }

    public JStartupClusterInstance[] getInstances() throws JStartupClusterControlException {
        String list;
        try {
            list = EngineRepository.getSystemProperty("cluster.instances");
        } catch (IOException e) {
            throw new JStartupClusterControlException("Cannot reach the message server " + msHost + ":" + msPort
                + ": " + e.getMessage());
        }
        Properties states = states();
        List<JStartupClusterInstance> result = new ArrayList<JStartupClusterInstance>();
        if (list != null) {
            for (String item : list.split(",")) {
                String[] nh = item.trim().split("@");
                if (nh[0].length() > 0) {
                    boolean stopped = "stopped".equals(states.getProperty(nh[0], "running"));
                    result.add(new JStartupClusterInstance(nh[0], nh.length > 1 ? nh[1] : msHost,
                        stopped ? JStartupClusterInstance.STATE_STOPPED : JStartupClusterInstance.STATE_RUNNING));
                }
            }
        }
        return result.toArray(new JStartupClusterInstance[0]);
    }

    private void set(String instanceName, String state) throws JStartupClusterControlException {
        Properties p = states();
        JStartupClusterInstance[] all = getInstances();
        boolean found = false;
        for (int i = 0; i < all.length; i++) {
            if (instanceName == null || all[i].getName().equals(instanceName)) {
                p.setProperty(all[i].getName(), state);
                found = true;
            }
        }
        if (instanceName != null && !found) {
            throw new JStartupClusterControlException("No instance " + instanceName + " in the cluster");
        }
        store(p);
        EngineRepository.log("cluster " + (instanceName == null ? "" : "instance " + instanceName + " ") + state);
    }

    public void shutdownCluster(boolean soft, long timeout) throws JStartupClusterControlException {
        set(null, "stopped");
    }

    public void restartCluster(long timeout) throws JStartupClusterControlException {
        set(null, "running");
    }

    public void shutdownInstance(String instanceName, boolean soft, long timeout) throws JStartupClusterControlException {
        set(instanceName, "stopped");
    }

    public void restartInstance(String instanceName, long timeout) throws JStartupClusterControlException {
        set(instanceName, "running");
    }
}
