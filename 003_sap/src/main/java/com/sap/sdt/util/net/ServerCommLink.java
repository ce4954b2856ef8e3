/*
 * Listens on a TCP port and hands out one CommLinkIF per accepted connection. The constructor
 * binds the port, so accept and close need a successfully built instance. accept blocks until a
 * client connects, then connects a link made by the overridable createCommLink to the new socket.
 */
package com.sap.sdt.util.net;

import java.io.IOException;
import java.net.ServerSocket;

public class ServerCommLink {

    public static final String  RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/net/ServerCommLink.java#2 $";

    public ServerCommLink (int port)
    throws NetworkException {
        try {
            serverSocket = new ServerSocket (port);
        } catch (IOException ioE) {
            throw new BindFailedException(port, ioE);
        }
        isClosed = false;
    }

    public CommLinkIF accept()
    throws NetworkException {
        CommLinkIF commLink = createCommLink();
        try {
            commLink.connect(serverSocket.accept());
        } catch (IOException ioE) {
            throw new NetworkIOException(ioE);
        }
        return commLink;
    }

    public void close() {
        try {
            serverSocket.close();
        } catch (IOException ioE) {
        }
        // The link counts as closed even if closing the socket failed, since that IOException is
        // swallowed.
        isClosed = true;
    }

    public boolean isClosed() {
        return isClosed;
    }

    protected CommLinkIF createCommLink() {
        return new DefaultCommLink();
    }

    private ServerSocket serverSocket = null;
    private boolean isClosed = true;

}
