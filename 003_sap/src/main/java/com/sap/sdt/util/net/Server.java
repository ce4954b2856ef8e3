/*
 * Runs a test server thread that accepts comm-links on a port, gives each a Test observer, starts
 * it and keeps it in v; once the server link is closed, the loop ends and each kept link is
 * stopped.
 */
package com.sap.sdt.util.net;

import java.util.Vector;

/**
 * Test server.
 */
class Server extends Thread {
    /**
     * RCS info string.
     */
    static final public String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/net/Test.java#2 $";

    /**
     * Test program for server.
     *
     * @param port  port to bind 
     * @throws Exception
     */
    /* package */ Server(int port) throws Exception {
        v = new Vector();
        // The server link is created before start(), so run() never sees sL as null.
        sL = new ServerCommLink(port);
        isRunning = true;
        start();
    }

    /**
     * Thread's run() method.
     * Accept incoming communicator connect request.
     */
    public void run() {
        while (isRunning) {
                CommLinkIF cL = null;
                try {
                    cL = sL.accept();
                    // The name uses the count before adding, so the first link's observer is
                    // "Server0", the next "Server1".
                    cL.addObserver(new Test("Server" + v.size()));
                    cL.start();
                    v.add(cL);
                } catch (NetworkException nwE) {
                    // A failure on a closed server link ends the loop; any other error is printed
                    // and accepting continues.
                    if (sL.isClosed()) {
                        isRunning = false;
                    } else {
                        nwE.printStackTrace();
                    }
                }
        }
        cleanUp();
    }

    void terminate() {
        isRunning = false;
        // After this close, a failing accept() in run() finds sL closed and leaves the loop.
        sL.close();
    }

    void cleanUp() {
        for (int i = 0; i < v.size(); i++) {
            ((CommLinkIF)v.get(i)).stop();
        }
    }

    /* ------------ Member variables ------------ */
    private ServerCommLink sL = null;
    private boolean isRunning = false;
    private Vector v = null;
}
