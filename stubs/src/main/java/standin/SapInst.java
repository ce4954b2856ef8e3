// Stands in for SAPinst, the vendor's installer (an outside executable), which the SAPinst and
// installation wizard services (SAPinstService, SAPinstConnector) connect to on their ToolPort.
// The stand-in listens on that port (argument "port=<n>", default 4722), takes one connection and
// speaks SAPinst's side of the protocol the adapter reads: the controller's logon
// <sapinstguilogon version=".."><logon httproot=".."/></sapinstguilogon> comes with a 2 byte
// big-endian length header and is answered the same way with protocol version 3.1 and the user;
// from then on messages carry a 4 byte length header, UTF-8 bodies. It shows one dialog (a frame
// with one input field and a Next button) and waits for the answer (sapinstguiresp), which it
// prints. Exit 0 on an answer with ACTION_NEXT, 1 on another action, 2 on a lost connection.
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

public class SapInst {

    static final String LOGON =
        "<sapinstguilogon version=\"3.1\"><logon user=\"" + System.getProperty("user.name")
        + "\" makevariant=\"standin\" abiversion=\"1\" compiletime=\"-\"/></sapinstguilogon>";

    static final String DIALOG =
        "<sapinstgui version=\"3.1\">"
        + "<dialog sid=\"DIALOG_INSTDIR\" windowtitle=\"SAPinst\">"
        + "<title>Installation Directory</title>"
        + "<description>Enter the directory to install into.</description>"
        + "<frame><caption>Directory</caption>"
        + "<field sid=\"INSTDIR\"><caption>Directory</caption><value>/usr/sap</value></field>"
        + "</frame>"
        + "<button><caption>Next</caption><action>ACTION_NEXT</action></button>"
        + "</dialog></sapinstgui>";

    public static void main(String[] args) {
        int port = 4722;
        for (String arg : args) {
            if (arg.startsWith("port=")) {
                port = Integer.parseInt(arg.substring(5));
            }
        }
        try {
            System.exit(run(port));
        } catch (IOException e) {
            System.err.println("SAPinst: " + e);
            System.exit(2);
        }
    }

    static int run(int port) throws IOException {
        ServerSocket server = new ServerSocket(port);
        System.out.println("SAPinst: waiting for the controller on port " + server.getLocalPort());
        Socket sock = server.accept();
        server.close();
        try {
            DataInputStream in = new DataInputStream(sock.getInputStream());
            OutputStream out = sock.getOutputStream();
            System.out.println("SAPinst: logon " + read(in, 2));
            write(out, 2, LOGON);
            write(out, 4, DIALOG);
            System.out.println("SAPinst: dialog DIALOG_INSTDIR sent");
            String answer = read(in, 4);
            System.out.println("SAPinst: answer " + answer);
            return answer.contains("ACTION_NEXT") ? 0 : 1;
        } finally {
            sock.close();
        }
    }

    static void write(OutputStream out, int hdrLen, String body) throws IOException {
        byte[] data = body.getBytes("UTF-8");
        for (int i = hdrLen - 1; i >= 0; i--) {
            out.write(data.length >> (8 * i));
        }
        out.write(data);
        out.flush();
    }

    static String read(DataInputStream in, int hdrLen) throws IOException {
        int len = 0;
        for (int i = 0; i < hdrLen; i++) {
            len = (len << 8) | in.readUnsignedByte();
        }
        byte[] body = new byte[len];
        in.readFully(body);
        return new String(body, "UTF-8");
    }
}
