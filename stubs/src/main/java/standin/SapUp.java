// Stands in for SAPup, the vendor's ABAP upgrade program (an outside executable), which the SAPup
// service (R3upService, R3upConnector) starts as <upgrade dir>/bin/SAPup without arguments and then
// connects to on the service's ToolPort. The stand-in listens on that port (argument "port=<n>",
// default 4721), takes one connection and speaks SAPup's side of the protocol the adapter reads:
// each message is a 12 byte header holding the blank-padded length of the body in US-ASCII,
// followed by the body, an XML element named SAPup whose "type" names the feature. It shows one
// dialog (a meta dialog asking for a directory) and waits for the answer, which it prints. Exit 0
// on an answer, 1 when the dialog was cancelled, 2 on an error reply or a lost connection.
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

public class SapUp {

    static final String DIALOG =
        "<SAPup type=\"dialogue\">"
        + "<metadialog id=\"UPGDIR\"><content>"
        + "<header><title>Download Directory</title>"
        + "<shortdescr>Enter the directory holding the upgrade packages.</shortdescr></header>"
        + "<group id=\"MAIN\">"
        + "<input id=\"DIR\" required=\"true\"><caption>Directory</caption>"
        + "<string><stringvalue>/usr/sap/trans/EPS/in</stringvalue></string></input>"
        + "</group></content></metadialog></SAPup>";

    public static void main(String[] args) {
        int port = 4721;
        for (String arg : args) {
            if (arg.startsWith("port=")) {
                port = Integer.parseInt(arg.substring(5));
            }
        }
        try {
            System.exit(run(port));
        } catch (IOException e) {
            System.err.println("SAPup: " + e);
            System.exit(2);
        }
    }

    static int run(int port) throws IOException {
        ServerSocket server = new ServerSocket(port);
        System.out.println("SAPup: waiting for the controller on port " + server.getLocalPort());
        Socket sock = server.accept();
        server.close();
        try {
            write(sock.getOutputStream(), DIALOG);
            System.out.println("SAPup: dialog UPGDIR sent");
            String answer = read(new DataInputStream(sock.getInputStream()));
            System.out.println("SAPup: answer " + answer);
            if (answer.contains("type=\"error\"")) {
                return 2;
            }
            return answer.contains("cancel=\"true\"") ? 1 : 0;
        } finally {
            sock.close();
        }
    }

    static void write(OutputStream out, String body) throws IOException {
        byte[] data = body.getBytes("US-ASCII");
        String hdr = String.valueOf(data.length);
        while (hdr.length() < 12) {
            hdr = " " + hdr;
        }
        out.write(hdr.getBytes("US-ASCII"));
        out.write(data);
        out.flush();
    }

    static String read(DataInputStream in) throws IOException {
        byte[] hdr = new byte[12];
        in.readFully(hdr);
        byte[] body = new byte[Integer.parseInt(new String(hdr, "US-ASCII").trim())];
        in.readFully(body);
        return new String(body, "US-ASCII");
    }
}
