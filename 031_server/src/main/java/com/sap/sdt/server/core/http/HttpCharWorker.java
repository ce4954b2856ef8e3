package com.sap.sdt.server.core.http;

import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.misc.Dater;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.util.Date;
import java.util.Locale;

/**
 * HTTP worker management (character level access)
 */
class HttpCharWorker implements HttpWorkerIF, HttpConstants, Runnable {

    /******************************** constants ***************************************/
    
    // string to identify the release
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/http/HttpCharWorker.java#1 $";

    private static final int ACTION_MISC    = -3;
    private static final int ACTION_GET     = -1;
    private static final int ACTION_HEAD    = -2;

    private static final int TIMEOUT = 5000;

    private static final int BUFFER_SIZE = 2048;

    private static final String END_OF_LINE = "\r\n";
    
    /**************************** private fields **************************************/

    private HttpServer http;
    private Thread engine;

    private char[] buffer;
    private StringBuffer sb;
    private InputStreamReader in;
    private OutputStreamWriter out;
    private OutputStream rawOut;
    private String enc;
    private String path; // path of the requested URL, without its query

    private LoggerIF logger;
    private TracerIF tracer;
    
    /*************************** constructor ************************************/

    HttpCharWorker(HttpServer http) {
        
        this.http = http;

        this.buffer = new char[BUFFER_SIZE];
        this.sb = new StringBuffer();
        this.enc = http.getEncoding();

        this.logger = SDTServerAdmin.getInstance().getLogger();
        this.tracer = SDTServerAdmin.getInstance().getTracer();

        this.engine = new Thread(this);
        engine.setName("HttpWorker");
    }

    /************************* private methods *******************************/
    private int readLine(final InputStreamReader in) throws IOException {
        int read = 0;
        int i = 0;
        char[] first = new char[BUFFER_SIZE];
        this.sb = new StringBuffer();
        while((read=in.read(this.buffer, 0, BUFFER_SIZE)) > -1){
            if(i == 0) {
                first = this.buffer;
                String s = new String(this.buffer,0,read);
                if(s.startsWith("GET") || s.startsWith("HEAD"))
                    return read;
            }
            if(this.buffer[read-1] == (char) -1) { // end of line indicator
                this.sb.append(new String(this.buffer,0,(read-1)));
                break;
            }                
            this.sb.append(new String(this.buffer,0,read));
            i++;
        }
        this.buffer = first;
        if(read < 0 && i > 0) {
            return this.sb.length(); // end of stream after data has been read
        }
        return read;        
    }
    

    
    /**
     * This method extracts the action that shall be performed by the HttpWorker class
     * A action that is provided by the services is passes the HTTP request (just a passwthrough)
     * @param request    Handler to TCPBasedComService array that contains all COM services that are provided
     * 	 	             within the HTTP server
     * 	 	             
     * @return index of the matching service, or one of the ACTION_ constants (ACTION_MISC = unknown request)
     */
    private int extractActionType(final TCPBasedComService[] request) {
        if (this.buffer[0] == 'G') {
            if (this.buffer[1] == 'E') {
                if (this.buffer[2] == 'T') {
                    if (this.buffer[3] == ' ') {
                        return ACTION_GET;
                    }
                }
            }
        } else if (this.buffer[0] == 'H') {
            if (this.buffer[1] == 'E') {
                if (this.buffer[2] == 'A') {
                    if (this.buffer[3] == 'D') {
                        if (this.buffer[4] == ' ') {
                            return ACTION_HEAD;
                        }
                    }
                }
            }
        }
        // this request is directed to a registered service
        final String s = this.sb.toString().toLowerCase(Locale.ENGLISH);
        for(int i = 0; i < request.length; i++) {
            if(s.contains(request[i].getProtocolIdentifier().toLowerCase(Locale.ENGLISH))) {
                return i;
            }
        }
        return ACTION_MISC;
    }

    /**
     * This method extracts the file name that has been requested by the client
     * 
     * @param start    start index(read from the request buffer) of the filename
     * @param bufLen   end index of the request
     * 
     * @return The file
     */
    private File extractFileName(final int start,final  int bufLen) {
        int end = start;
        for(end = start; end < bufLen; end++) {
            if(this.buffer[end] == ' ')
                break;
        }
        final String filename = new String(this.buffer, start, (end-start));
        this.path = filename.replaceFirst("\\?.*", "");
        final File file = this.http.urltoPath(filename);
        return file;
    }

    /**
     * This method generates the HTTP reply headers depending on the file information
     * 
     * @param file    The HTTP object, a file or that any other stuff is requested via the client
     * 
     * @return true if the file exists, false if a file not found message shall be sent
     * 
     * @throws IOException
     */
    private boolean printHeaders(final File file) throws IOException {
        int rCode = 0;
        String type = null;
        
        if (!file.exists()) {
            rCode = 404;
            send("HTTP/1.0 404 not found");
        }
        else {
            rCode = 200;
            send("HTTP/1.0 200 OK");
        }
        send(END_OF_LINE);

        send("Server: R/3 Upgrade Assistant"); // send server
        send(END_OF_LINE);

        // send date
        send("Date: " + new Date());
        send(END_OF_LINE);

        if(rCode != 200) {// no file has been found --> return false
            return false; // we are done with headers for "not found"
        }
        // now we have to decide what do send --> "directory" or "file content"
        // in case we have a file we can send more meaningful headers because
        // of the known file information (size, name, modification date and
        // certain file type based on the file name)
        // in case we have a directory we cannot give so much information
        // and so we only have to const always the content type as html code
        
        if(file.isDirectory() == false) {
            send("Content-length: " + file.length());
            send(END_OF_LINE);

            send("Last Modified: " + new Date(file.lastModified()));
            send(END_OF_LINE);

            String name = file.getName();
            int ind = name.lastIndexOf('.');
            if(ind > 0) {
                type = HttpServer.getContentType(name.substring(ind));
            }
            else { // default case
                type = "text/plain";
            }
        } else { // send content type for html code
            type = "text/html";
        }
        
        this.tracer.debug(getClass(), "HttpWorker.printHeaders (" +
                         file.getAbsolutePath() + ", " + type + ")");
        send("Content-type: " + type);
        send(END_OF_LINE);
        return true;
    }

    /**
     * This method sends the contents of a file to the http client/the stream associated with it.
     * 
     * @param file    The HTTP object (file) that has to be sent
     * 
     * @throws IOException
     */
    private void sendFile(final File file) throws IOException {
        send(END_OF_LINE);

        if(file.isDirectory()) {
        // the requested file is a directory, let's list the contents
            listDirectory(file);
            return;
        }
        // the file content is sent unchanged, so that it matches the announced content length
        final FileInputStream fis = new FileInputStream(file.getAbsolutePath());
        try {
            final byte[] bytes = new byte[BUFFER_SIZE];
            int nRead;
            while((nRead = fis.read(bytes)) > 0){
                this.rawOut.write(bytes, 0, nRead);
            }
            this.rawOut.flush();
        } catch(Throwable t) {
            throw t;
        } finally {
            fis.close();
        }
    }
    
    /**
     * Send an error message "File not found" as response to the client request.
     * 
     * @throws IOException
     */
    private void sendFileNotFound() throws IOException {
        send(END_OF_LINE);
        send(END_OF_LINE);
        send("Not Found. The requested resource was not found.");
    }

    /**
     * List the files in the directory.
     * 
     * @param dir    The directory to list
     * 
     * @throws IOException
     */
    private void listDirectory(final File dir) throws IOException {
        // navigation element
        // the links are relative to the directory, also when its URL lacks the closing slash
        String text = (this.path.endsWith("/") ? "" : "<BASE HREF=\"" + this.path.replace("\"", "%22") + "/\">\n")
                    + "<TITLE>Directory " +dir.getAbsolutePath() + "</TITLE><P>\n\n"
                    + "<body bgcolor=\"#BBBBBB\">\n"
                    + "<A HREF=\"..\">Parent Directory</A><BR>\n\n"
                    + "<TABLE>\n";
        send(text);
        // information of the directory content
        // send folders first

        final DirInfo dirInfo = new DirInfo(dir.getAbsolutePath(),1);
        dirInfo.update();
        final FileInfo[] dirs = dirInfo.getDirInfos();
        for(int i = 0; i < dirs.length; i++) {
            if(this.http.isFolderForbidden(dirs[i])) { // hidden folder , don't show it
                continue;
            }
            text = "  <TR> ";
            text += " <TH ALIGN=LEFT> <A HREF=\"" + dirs[i].getName();
            text += "/ \">"+ dirs[i].getName()+"/ </A>";
            text += " <TD ALIGN=RIGHT> " + dirs[i].getSize();
            text += " <TD ALIGN=RIGHT> " + dirs[i].getDate();
            send(text);
        }

        final FileInfo[] files = dirInfo.getFileInfos();
        for(int i = 0; i < files.length; i++) {
            text = "  <TR> ";
            text += " <TH ALIGN=LEFT> <A HREF=\"" + files[i].getName();
            text += "  \">"+ files[i].getName()+"  </A>";
            text += " <TD ALIGN=RIGHT> " + files[i].getSize();
            text += " <TD ALIGN=RIGHT> " + files[i].getDate();
            send(text);
        }
        // finish table and page
        text = "</TABLE>\n\n";
        text += "<P><HR><BR><I>"+Dater.getDateTime()+"</I>\n";
        text += "</body>";
        send(text);
    }

    /********************************* public methods *********************************/

    /**
     * Starts the main thread (indirectly via engine).
     */
    public void start() {
        this.engine.start();
    }
    
    /**
     * Main routine that services the requests running as a thread.
     * Executed by the engine initial method.
     */
    public void run() {
        Socket socket = null;
        while(true) {
            try {
                socket = this.http.getRequest();
                
                try {
                    handleRequest(socket);
                } finally {
                    socket.close();
                }
                Thread.yield();
            } catch (Exception e) {
                this.logger.error(getClass(), new JavaException(e));
            }
        }
    }
    
    /**
     * Shuts down the worker.
     */
    public void shutdown() {}
    
    /**
     * Send a string to the stream associated with the http client.
     * 
     * @param str     The message to send to the client
     * @throws IOException
     */
    private void send(final String str) throws IOException {
        this.out.write(str, 0, str.length()); 
        this.out.flush();
    }

    /**
     * Send data to the stream associated with the http client.
     * 
     * @param data     The data to send to the client
     * @throws IOException
     */
    private void send(final char[] data, final int off, final int len) throws IOException {
        this.out.write(data, off, len); 
        this.out.flush();
    }
    
    /**
     * Handles a single http request.
     * 
     * @param socket      A socket with the request to handle
     * 
     * @throws IOException
     */
    private void handleRequest(final Socket socket) throws IOException {

        this.rawOut = socket.getOutputStream();

        if(this.enc != null) {
            this.in = new InputStreamReader(socket.getInputStream(), this.enc);
            this.out = new OutputStreamWriter(socket.getOutputStream(), this.enc);
        } else {
            this.in = new InputStreamReader(socket.getInputStream());
            this.out = new OutputStreamWriter(socket.getOutputStream());
        }
        socket.setSoTimeout(TIMEOUT);
        socket.setTcpNoDelay(true); // switches Nagle's algorithm off,
                                    // "Sending many small messages ..."

        int nRead;
        if((nRead=readLine(this.in)) < 0) {
            return; // end of stream has been reached
        }
        
        final TCPBasedComService[] services = this.http.getServices();
        final int action = extractActionType(services);

        if((action != ACTION_GET) &&
           (action != ACTION_HEAD) &&
           (action != ACTION_MISC)) { // services are registered
            this.tracer.debug(getClass(), "HttpWorker.handleRequest (" +
                     services[action].getProtocolIdentifier() +
                     " from " + socket.getInetAddress().getHostAddress() + ")");
            final String xmlResponse = services[action].handleRequest(
                                                socket.getInetAddress().getHostName(),
                                                socket.getPort(), sb.toString());
            send(xmlResponse); // send XML directly
            return;
        }

        // handle ACTION_MISC (unknown)
        
        File file; // represents the requested url
        switch(action) {
        case(ACTION_HEAD):
            file = extractFileName(5, // "HEAD" plus whitespace
                                   nRead);
            break;
        case(ACTION_GET):
            file = extractFileName(4, // "GET" plus whitespace
                                   nRead);
            break;
        default:
            // Send back an unsupported version message.
            // That's all we know how to handle at this time.
            send("HTTP/1.0 405 unsupported method type: ");
            send(this.buffer,0,5);
            send(END_OF_LINE);
            this.out.flush();
            return;
        }
        
        if(file == null) {
            sendFileNotFound();
            return;
        }
        
        this.tracer.debug(getClass(), "HttpWorker.handleRequest (GET "+
                 file.getAbsolutePath() + " from " +
                 socket.getInetAddress().getHostAddress() + ")");
        
        // serve index.html pahe when a directory is requested
        if(file.isDirectory()) {
            final File index = new File(file, this.http.getIndexFileName());
            if(index.exists()) {
                 file = index;
            }
        }
        final boolean fileExist = printHeaders(file);

        if(action == ACTION_GET) {
            if(fileExist) // send file content
                sendFile(file);
            else
                sendFileNotFound();
        }
        return;
    }
}
