// Stand-in for the deploy controller client API (com.sap.engine.services.dc.api.dscr.TestInfo), written from its
// callers in 013_j710 and 014_j710. Where an instance can be tested before it is committed.
package com.sap.engine.services.dc.api.dscr;

public class TestInfo {

    private final ICMInfo icmInfo;

    public TestInfo(ICMInfo icmInfo) {
        this.icmInfo = icmInfo;
    }

    public ICMInfo getICMInfo() {
        return icmInfo;
    }

    /** Host and port of an instance's internet communication manager. */
    public static class ICMInfo {
        private final String host;
        private final int port;

        public ICMInfo(String host, int port) {
            this.host = host;
            this.port = port;
        }

        public String getHost() {
            return host;
        }

        public int getPort() {
            return port;
        }
    }
}
