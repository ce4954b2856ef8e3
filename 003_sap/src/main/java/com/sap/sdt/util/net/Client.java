package com.sap.sdt.util.net;

/**
 * Test communicator.
 */
class Client {
    /**
     * RCS info string.
     */
    static final public String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/net/Test.java#2 $";

    /**
     * Test client.
     *
     * @throws Exception
     */
    /* package */ Client(int port) throws Exception {
        cL = new DefaultCommLink();
        cL.addObserver(new Test("Client"));
        // Null host connects to the local host; connect comes before start so run() finds the link
        // connected.
        cL.connect(null, port);
        cL.start();
    }

    /**
     * stop commLink.
     */
    /* package */ void stop() {
        cL.stop();
    }

    /* ------------ Member variables ------------ */
    private CommLinkIF cL = null;
}
