/*
 * A small manual demo: main starts a Server and a Client on the same port, waits one second and
 * then stops the client. Test itself is an observer that prints each callback prefixed with its
 * name.
 */
package com.sap.sdt.util.net;

public class Test implements CommLinkObserverIF {

    public static final String  RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/net/Test.java#2 $";

    Test(String name) {
        this.name = name;
    }

    private String  name    = null;

    public static void main(String[] args)
    throws Exception {

        // The server is only created; it is never stopped here.
        @SuppressWarnings("unused") //$NON-NLS-1$
        Server server = new Server(4711);
        Client client = new Client(4711);
        Thread.sleep(1000);
        client.stop();

    }

    public void msgReceived(String msg) {
        System.out.println(name + ": msgReceived(" + msg + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    public void networkError(NetworkException nwE) {
        System.out.println(name + ": networkError(" + nwE.getMessage() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    public void commLinkClosed() {
        System.out.println(name + ": commLinkClosed()"); //$NON-NLS-1$
    }

}
