package com.sap.sdt.server.core.http;

import com.sap.sdt.server.core.util.Dater;
import com.sap.sdt.server.core.util.Debug;
import com.sap.sdt.server.core.util.DirInfo;
import com.sap.sdt.server.core.util.FileInfo;
import com.sap.sdt.server.core.util.ServerLog;
import com.sap.sdt.server.core.util.StackTrace;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.util.Date;

/**
 * Each worker runs its own thread and serves one socket at a time, taken from server.getRequest().
 * The buffer, in and out fields hold per-request state, so one instance must never serve two
 * requests at once.
 */
class HttpCharWorker implements HttpWorkerIF, HttpConstants, Runnable {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/http/HttpCharWorker.java#2 $";

    // constants for socket stream handling
    private final static int      ACTION_MISC   = 0;
    private final static int      ACTION_GET    = 1;
    private final static int      ACTION_HEAD   = 2;
    /**
     * Read timeout in milliseconds, set on every accepted socket. If a client stays silent this
     * long, the read throws and run() logs the exception.
     */
    private final static int      TIMEOUT       = 5000;
    /**
     * The request line must fit in this many characters. File contents are copied in chunks of
     * this size.
     */
    private final static int      BUFFER_SIZE   = 2048;
    private final static String   END_OF_LINE   = "\r\n";

    private HttpServer            server;
    private Thread                engine;
    private char[]                buffer;
    private InputStreamReader     in;
    private OutputStreamWriter    out;
    private OutputStream          rawOut;
    private String                enc;
    private String                path;


    /**
     * The buffer and enc are set before the thread starts, because run() may use them at once.
     */
    HttpCharWorker (HttpServer server) {
        this.server = server;
        buffer      = new char[BUFFER_SIZE];
        this.enc    = server.getEncoding();

        engine = new Thread(this);
        engine.setName("HttpWorker");
        engine.start();
    }


    /**
     * Reads a line from the input stream into <code>buffer</code>
     * until EOL ( '\r' or '\n' or '\r\n' ) is reached.
     *
     * @param in The input stream to wait for the end-of-request character.
     * @return The number of read charcters.
     * @exception java.io.IOException
     */
    private int readLine(InputStreamReader in) throws IOException {

        // nullify the buffer
        for (int idx = 0; idx < BUFFER_SIZE; idx++)
            buffer[idx] = 0;

        // while eor not found or buffer full
        int nCur  = 0;
        int nSum  = 0;
        int idx   = 0;
        boolean   flag  = true;

        // Reads chunk by chunk until one contains CR or LF, or until the buffer is full. The count
        // includes any characters read after the line break. The method returns -1 as soon as the
        // stream ends, even if part of a line was read.
        while (flag && nSum < BUFFER_SIZE) {

            // read data into the buffer
            if ((nCur = in.read(buffer, nSum, BUFFER_SIZE - nSum)) < 0)
                return -1;

            // line break within the new data?
            for (idx = nSum; idx < (nSum + nCur); idx++) {
                // Only the newly read chunk is scanned, since earlier chunks held no line break.
                if ((buffer[idx] == '\n') || (buffer[idx] == '\r')) {
                    flag = false;
                    break;
                }
            }

            // update the sum of read data
            nSum += nCur;
        }

        return nSum;
    }


    /**
     * Decode the souce action type ("GET", "HEAD", ...) as integer value.
     */
    private int extractActionType() {
        // The match is case-sensitive and needs a following space, so "get /" is ACTION_MISC. The
        // buffer was zero-filled, so a shorter line never matches by accident.
        if (buffer[0] == 'G' &&
            buffer[1] == 'E' &&
            buffer[2] == 'T' &&
            buffer[3] == ' ')
            return ACTION_GET;

        if (buffer[0] == 'H' &&
            buffer[1] == 'E' &&
            buffer[2] == 'A' &&
            buffer[3] == 'D' &&
            buffer[4] == ' ')
            return ACTION_HEAD;

        return ACTION_MISC;
    }


    /**
     * Decode the file name from the request data.
     *
     * <code>buffer</code> offset <code>start</code> equals the offset
     * where the file name starts.
     *
     * @param start start offset
     * @param bufLen number of valid characters in the buffer
     * @return The requested file relative to the server root directory,
     *         or null if the path climbs above the root directory.
     */
    private File extractFileName(int start, int bufLen) {
        int   end;
        // The path ends at the first space, which separates it from the protocol token, or at the
        // end of the data read.
        for (end = start; (end < bufLen) && (buffer[end] != ' '); end++);

        String  fileName = new String(buffer, start, end - start);
        this.path = fileName;
        // Example: "GET /docs/a.html HTTP/1.0" with start 4 gives "/docs/a.html". The leading
        // separator is then dropped, so the name resolves below getRootDir().
        fileName = fileName.replace('/', File.separatorChar);

        if (fileName.startsWith(File.separator))
            fileName = fileName.substring(1);

        // refuse paths that climb above the root directory
        String path = File.separator + fileName + File.separator;
        // Wrapping the name in separators lets one check find ".." at the start, the end or the
        // middle. For example "../x" becomes "/../x/".
        if (path.indexOf(File.separator + ".." + File.separator) >= 0)
            return null;

        return new File(server.getRootDir(), fileName);
    }


    /**
     * Sends the HTTP headers to the remote client.
     */
    private boolean printHeaders(File file, OutputStreamWriter out)
        throws IOException
    {
        // send headers
        int    rCode = 0;
        String type  = null;

        // check if the server response is ok
        if (!file.exists()) {
            rCode = 404;
            send("HTTP/1.0 404 not found");
        }
        else {
            rCode = 200;
            send("HTTP/1.0 200 OK");
        }

        send(END_OF_LINE);
        send("Server: R/3 Upgrade Assistant");
        send(END_OF_LINE);

        send("Date: " + new Date().toString());
        send(END_OF_LINE);

        // For a 404 no content headers are sent, and the header block is left open for the caller
        // to end.
        if (rCode != 200)
            return false;
        else if (!file.isDirectory()) {
            send("Content-length: " + file.length());
            send(END_OF_LINE);

            send("Last Modified: " + new Date(file.lastModified()));
            send(END_OF_LINE);

            // trying to recognize the file type
            String name  = file.getName();
            int    index = name.lastIndexOf('.');

            // The suffix passed keeps its dot, e.g. ".html". With index > 0, a name like
            // ".profile" is served as text/plain.
            if (index > 0)
                type = HttpServer.getContentType(name.substring(index));
            else
                type = "text/plain";
        }
        else
            type = "text/html";

        Debug.print(36, "HttpWorker.printHeaders ("
                + file.getAbsolutePath()
                + ", " + type + ")");

        send("Content-type: " + type);
        send(END_OF_LINE);

        return true;
    }


    /**
     * Sends the requested file (or a directory listing) to the remote client.
     */
    private void sendFile(File file, OutputStreamWriter out)
        throws IOException
    {
        // if the file exists we need to read it
        // and sent it through the socket connection
        send(END_OF_LINE);

        // listing a directory
        if (file.isDirectory()) {
            // The line break sent above ends the header block, so the body starts here.
            listDirectory(file, out);
        }

        // sending a file
        else {
            FileInputStream inStream = new FileInputStream(file.getAbsolutePath());
            try {
                int        nRead;
                // The file's bytes are sent unchanged, so that they match the announced content
                // length.
                byte[]     bytes = new byte[BUFFER_SIZE];
                while ((nRead = inStream.read(bytes)) > 0)
                    rawOut.write(bytes, 0, nRead);
                rawOut.flush();
            }
            finally {
                inStream.close();
            }
        }
    }


    /**
     *  File not found error was recognized.
     */
    private void sendFileNotFound(OutputStreamWriter out)
        throws IOException
    {
        // The first line break ends the header block that printHeaders left open after Date.
        send(END_OF_LINE);
        send(END_OF_LINE);
        send("Not Found. The requested resource was not found.");
    }


    /**
     * Built a HTML directory listing.
     */
    private void listDirectory(File dir, OutputStreamWriter out)
        throws IOException
    {
        String    text;

        // The links are relative to the directory, also when its URL lacks the closing slash.
        text = (path.endsWith("/") ? "" : "<BASE HREF=\"" + path.replace("\"", "%22") + "/\">\n")
                +  "<TITLE>Directory " + dir.getAbsolutePath() + "</TITLE><P>\n\n"
                +  "<body bgcolor=\"#BBBBBB\">\n"
                +  "<A HREF=\"..\">Parent Directory</A><BR>\n\n"
                +  "<TABLE>\n";
        send(text);

        DirInfo    dirInfo = new DirInfo(dir.getAbsolutePath(), 1);
        dirInfo.update();

        // emit the subfolders
        FileInfo[] dirs = dirInfo.getDirInfos();
        for (int i = 0; i < dirs.length; i++) {
            text = "  <TR> ";
            text += " <TH ALIGN=LEFT> <A HREF=\"" + dirs[i].getName();
            text += "/ \">" + dirs[i].getName() + "/ </A>";
            text += " <TD ALIGN=RIGHT> " + dirs[i].getSize();
            text += " <TD ALIGN=RIGHT> " + dirs[i].getDate();
            send(text);
        }

        // emit the files
        FileInfo[] files = dirInfo.getFileInfos();
        for (int i = 0; i < files.length; i++) {
            text = "  <TR> ";
            text += " <TH ALIGN=LEFT> <A HREF=\"" + files[i].getName();
            text += "  \">" + files[i].getName() + "  </A>";
            text += " <TD ALIGN=RIGHT> " + files[i].getSize();
            text += " <TD ALIGN=RIGHT> " + files[i].getDate();
            send(text);
        }

        text  = "</TABLE>\n\n";
        text += "<P><HR><BR><I>" + Dater.getDateTime() + "</I>\n";
        text += "</body>";
        send(text);
    }


    /**
     * Waiting for the next job, which is a client http request.
     */
    public void run() {


        // An exception while serving one request is logged, and the loop goes on to the next
        // socket.
        while (true) {
            try {
                Socket  socket = server.getRequest();
                try {
                    handleRequest(socket);
                }
                finally {
                    socket.close();
                }
                Thread.yield();
            }
            catch (Exception e) {
                ServerLog.err("HttpWorker: " + e.getMessage());
                ServerLog.err(StackTrace.getStackInfo(e));
            }
        }
    }


    /**
     *  Shuts down the HttpWorker instance.
     */
    public void shutdown() {
    }


    /**
     *  Emit Streams
     */
    private void send(String str) throws IOException {
        // Every send flushes, so each header line and file chunk leaves at once. Together with
        // TCP_NODELAY, nothing waits to be coalesced.
        out.write(str, 0, str.length());
        out.flush();
    }

    private void send(char[] buffer, int off, int len)
        throws IOException
    {
        out.write(buffer, off, len);
        out.flush();
    }


    /**
     * Receives an HTTP request from a client and takes the appropriate actions.
     */
    private void handleRequest(Socket socket)
        throws IOException
    {
        // define readers and writers
        rawOut = socket.getOutputStream();
        if (enc != null) {
            in  = new InputStreamReader(socket.getInputStream(), enc);
            // If enc is null, both directions use the platform default charset.
            out = new OutputStreamWriter(socket.getOutputStream(), enc);
        }
        else {
            in  = new InputStreamReader(socket.getInputStream());
            out = new OutputStreamWriter(socket.getOutputStream());
        }

        // set the i/o timeout
        socket.setSoTimeout(TIMEOUT);
        socket.setTcpNoDelay(true);

        // read one line from the stream
        int  nRead;
        // -1 means the stream ended before a line was complete. run() still closes the socket.
        if ((nRead = readLine(in)) < 0)
            return;

        int      actionType = extractActionType();
        File     file;
        switch (actionType) {
        case ACTION_GET:
            // The offsets 4 and 5 skip "GET " and "HEAD ".
            file = extractFileName(4, nRead);
            break;

        case ACTION_HEAD:
            file = extractFileName(5, nRead);
            break;

        default :
            send("HTTP/1.0 405 unsupported method type: ");
            // Exactly five characters are echoed, whatever the method's length. Positions past the
            // data read are 0.
            send(buffer, 0, 5);
            send(END_OF_LINE);
            out.flush();
            return;
        }

        // path outside the root directory
        if (file == null) {
            send("HTTP/1.0 404 not found");
            send(END_OF_LINE);
            return;
        }

        Debug.print(36, "HttpWorker.handleRequest (GET "
                + file.getAbsolutePath()
                + " from " + socket.getInetAddress().getHostAddress() + ")");

        // A directory is replaced by its index file when that file exists; otherwise the listing
        // is sent.
        if (file.isDirectory()) {
            File    index = new File(file, server.getIndexFileName());
            if (index.exists())
                file = index;
        }

        // send the server response
        boolean  ok = printHeaders(file, out);

        // if the request was a get send the file or the directory listing
        if (actionType == ACTION_GET) {
            // HEAD requests get only the headers.
            if (ok)
                sendFile(file, out);
            else
                sendFileNotFound(out);
        }
    }
}
