// Stand-in for the startup framework API's entry (com.sap.bc.proj.jstartup.api.JStartupInitialFactory),
// written from its caller 011_j630 startupfrmw.J2EEClusterController630; see JStartupClusterController.
package com.sap.bc.proj.jstartup.api;

public class JStartupInitialFactory {

    public static JStartupInitialFactory getInitialFactory(ClassLoader loader) throws JStartupInstantiationException {
        return new JStartupInitialFactory();
    }

    public ClusterControllerFactory getClusterControllerFactory() {
        return new ClusterControllerFactory();
    }

    /** Creates controllers of the cluster of a message server. */
    public static class ClusterControllerFactory {
        public JStartupClusterController getClusterController(String msHost, int msPort)
                throws java.io.IOException, JStartupInstantiationException {
            return new JStartupClusterController(msHost, msPort);
        }
    }
}
