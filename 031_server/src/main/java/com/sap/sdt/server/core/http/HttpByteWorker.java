package com.sap.sdt.server.core.http;

import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.misc.Dater;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.util.Date;
import java.util.Locale;

/**
 * HTTP worker management (byte level access)
 */
class HttpByteWorker implements HttpWorkerIF, HttpConstants, Runnable {

    /******************************** constants ***************************************/
    
    // string to identify the release
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/http/HttpByteWorker.java#1 $";
    
    private static final int ACTION_MISC    = -3;
    private static final int ACTION_GET     = -1;
    private static final int ACTION_HEAD    = -2;
    private static final int ACTION_POST    = -4;

    private static final int TIMEOUT = 5000;

    private static final int BUFFER_SIZE = 2048;

    private static final byte[] END_OF_LINE = {(byte)'\r', (byte)'\n'};
    
    private static final String CONTENT_TYPE      = "Content-Type";
    private static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded";
    private static final String REQUEST_ENTRY     = "requestxml";
    
    /**************************** private fields **************************************/

    private HttpServer http;
    private Thread engine;

    private byte[] buffer;
    private StringBuffer sb;
    private String path; // path of the requested URL, without its query

    private LoggerIF logger;
    private TracerIF tracer;
    
    /************************* constructor ************************************/
    HttpByteWorker(HttpServer http) {

        this.http = http;

        this.buffer = new byte[BUFFER_SIZE];
        sb = new StringBuffer();

        this.logger = SDTServerAdmin.getInstance().getLogger();
        this.tracer = SDTServerAdmin.getInstance().getTracer();

        this.engine = new Thread(this);
        engine.setName("HttpWorker");
    }

    /*************************** private methods ********************************/

    private int readLine(final InputStream in) throws IOException {
        int read = 0;
        int i = 0;
        byte[] first = new byte[BUFFER_SIZE];
        sb = new StringBuffer();
        while((read=in.read(this.buffer, 0, BUFFER_SIZE)) > -1){
            if(i == 0) {
                first = this.buffer;
                String s = new String(this.buffer,0,read);
                if(s.startsWith("GET") || s.startsWith("HEAD"))
                    return read;
                if(s.startsWith("POST")) {
                    sb.append(getHTTPRequest(s,in));
                    break;
                }
            }
            if(this.buffer[read-1] == -1) { // end of line indicator
                this.sb.append(new String(this.buffer,0,(read-1)));
                break;
            }                
            sb.append(new String(this.buffer,0,read));
            i++;
        }
        this.buffer = first;
        if(read < 0 && i > 0) {
            return sb.length(); // end of stream after data has been read
        }
        return read;        
    }
    
    private String getHTTPRequest(final String initialString,final InputStream in) throws IOException {

        final HttpRequestParser parser = new HttpRequestParser(initialString, in);
        parser.parse();
        
        final String request = parser.getContentEntry(REQUEST_ENTRY);
        
        if(request == null) {
            throw new IOException("Missing form parameter:"+ REQUEST_ENTRY);
        }
        return request;
    }
    
    private String readCommandFromRequest(final String postRequest) throws IOException {
        
        String command = "";
        
        return command;
    }
    
    /**
     * This method extracts the action that shall be performed by the HttpWorker class
     * A action that is provided by the services is passes the HTTP request (just a passwthrough)
     * @param request    Handler to TCPBasedComService array that contains all COM services that are provided
     *                   within the HTTP server
     *                   
     * @return index of the matching service, or one of the ACTION_ constants (ACTION_POST = the request is transported to a provided service with POST )
     */
    private int extractActionType(final TCPBasedComService[] request) {
        if(this.buffer[0] == 'G') {
            if(this.buffer[1] == 'E') {
                if(this.buffer[2] == 'T') {
                    if(this.buffer[3] == ' ') {
                        return ACTION_GET;
                    }
                }
            }
        } else if(this.buffer[0] == 'H') {
            if(this.buffer[1] == 'E') {
                if(this.buffer[2] == 'A') {
                    if(this.buffer[3] == 'D') {
                        if(this.buffer[4] == ' ') {
                            return ACTION_HEAD;
                        }
                    }
                }
            }
        } else if(this.buffer[0] == 'P') {
            if(this.buffer[1] == 'O') {
                if(this.buffer[2] == 'S') {
                    if(this.buffer[3] == 'T') {
                        if(this.buffer[4] == ' ') {
                            return ACTION_POST;
                        }
                    }
                }
            }
        }
        // this request is directed to a registered service
        final String sbs = this.sb.toString().toLowerCase(Locale.ENGLISH);
        for(int i = 0; i < request.length; i++) {
            if(sbs.contains(request[i].getProtocolIdentifier().toLowerCase(Locale.ENGLISH))) {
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
     * @param fout    A writer into the client/socket stream
     * 
     * @return true if the file exists, false if a file not found message shall be sent
     * 
     * @throws IOException
     */
    private boolean printHeaders(final File file,
                                 final PrintStream fout) throws IOException {
        int rCode = 0;
        String type = null;
        
        if (!file.exists()) {
            rCode = 404;
            fout.print("HTTP/1.0 404 not found"); // 404
        }
        else {
            rCode = 200;
            fout.print("HTTP/1.0 200 OK"); // 200
        }
        fout.write(END_OF_LINE);

        // always send server
        fout.print("Server: R/3 Upgrade Assistant");
        fout.write(END_OF_LINE);

        // send date
        fout.print("Date: " + new Date());
        fout.write(END_OF_LINE);

        if(rCode != 200) {// no file has been found --> return false
            return false; // we are done with headers for "not found"
        }
        // now we have to decide what do send --> "directory" or "file content"
        // in case we have a file we can send more meaningful headers because
        // of the known file information (size, name, modification date and
        // certain file type based on the file name)
        // in case we have a directory we cannot give so much information
        // and so we only have to const always the content type as html code
        
        if(file.isDirectory() == false) { // send file
            fout.print("Content-length: " + file.length());
            fout.write(END_OF_LINE);

            // send modification date
            fout.print("Last Modified: " + new Date(file.lastModified()));
            fout.write(END_OF_LINE);
            
            // send content/mime type
            String name = file.getName();
            int ind = name.lastIndexOf('.');
            if (ind > 0) {
                // determine content type based on the file extension
                type = HttpServer.getContentType(name.substring(ind));
            } else {
                type = "text/plain";
            }
        }
        else { // a directory has to be sent
            // send content type for html code
            type = "text/html";
        }
        
        this.tracer.debug(getClass(), "HttpWorker.printHeaders ({0}, {1})", file.getAbsolutePath(), type); 
        fout.print("Content-type: " + type);
        fout.write(END_OF_LINE);

        return true;
    }

    /**
     * This method sends the contents of a file to the http client/the stream associated with it.
     * 
     * @param file    The HTTP object (file) that has to be sent
     * @param fout    A writer into the client/socket stream
     * 
     * @throws IOException
     */
    private void sendFile(final File file,
                          final PrintStream fout) throws IOException {

        fout.write(END_OF_LINE);
        
        if (file.isDirectory()) {
        // the requested file is a directory, let's list the contents
            listDirectory(file, fout);
            return;
        }
        
        final InputStream fis = new FileInputStream(file.getAbsolutePath());
        try {
            int nRead;
            while ((nRead = fis.read(this.buffer)) > 0)
            {
                fout.write(this.buffer, 0, nRead);
            }
        } catch (Throwable t) {
            throw t;
        } finally {
            fis.close();
        }
    }
    
    /**
     * Send an error message "File not found" as response to the client request.
     * 
     * @param fout    A writer into the client/socket stream
     * @throws IOException
     */
    private void sendFileNotFound(final PrintStream fout) throws IOException {
        fout.write(END_OF_LINE);
        fout.write(END_OF_LINE);
        fout.print("Not Found. The requested resource was not found.");
    }

    /**
     * Send a string to the stream associated with the http client.
     * 
     * @param str      The message to send to the client
     * @param fout    A writer into the client/socket stream
     * @throws IOException
     */
    private void send(final String str, final PrintStream fout) throws IOException {
      fout.write(str.getBytes());
      fout.flush();
    }
    
    /**
     * List the files in the directory.
     * 
     * @param dir    The directory to list
     * @param out    A printStream associated with the client socket stream
     */
    private void listDirectory(final File dir,
                               final PrintStream out) {
        // generate the base web page
        // the links are relative to the directory, also when its URL lacks the closing slash
        String text = (this.path.endsWith("/") ? "" : "<BASE HREF=\"" + this.path.replace("\"", "%22") + "/\">\n")
                    + "<TITLE>Directory " +dir.getAbsolutePath()+"</TITLE><P>\n\n"
                    + "<body bgcolor=\"#BBBBBB\">\n"
                    + "<A HREF=\"..\">Parent Directory</A><BR>\n\n"
                    + "<TABLE>\n";
        out.println(text);

        // read the directory contents
        final DirInfo dirInfo =  new DirInfo(dir.getAbsolutePath(),1);
        dirInfo.update();
        // send folders first
        final FileInfo[] dirs = dirInfo.getDirInfos();
        for(int i=0; i < dirs.length; i++) {
            if(this.http.isFolderForbidden(dirs[i])) {
                continue; // inaccessable folder has been found --> no entry in web page
            }
            text = "  <TR> ";
            text += " <TH ALIGN=LEFT> <A HREF=\"" + dirs[i].getName();
            text += "/ \">"+ dirs[i].getName()+"/ </A>";
            text += " <TD ALIGN=RIGHT> " + dirs[i].getSize();
            text += " <TD ALIGN=RIGHT> " + dirs[i].getDate();
            out.println(text);
        }
        // send files
        final FileInfo[] files = dirInfo.getFileInfos();
        for(int i=0; i < files.length; i++) {
            text = "  <TR> ";
            text += " <TH ALIGN=LEFT> <A HREF=\"" + files[i].getName();
            text += "  \">"+ files[i].getName()+"  </A>";
            text += " <TD ALIGN=RIGHT> " + files[i].getSize();
            text += " <TD ALIGN=RIGHT> " + files[i].getDate();
            out.println(text);
        }
        // finish text of web page
        text = "</TABLE>\n\n";
        text += "<P><HR><BR><I>"+Dater.getDateTime()+"</I>\n";
        text += "</body>";
        out.println(text);
    }

    /*************************** public methods ***********************************/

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
        while (true) {
            try {
                socket = this.http.getRequest();
                try {
                    handleRequest(socket);
                } finally {
                    socket.close();
                }
                Thread.yield();
            } catch(Exception e) {
                this.logger.error(getClass(), new JavaException(e));
            }
        }
    }
    
    /**
     * Shuts down the worker.
     */
    public void shutdown() {
        
    }
    
    /**
     * Handles a single http request.
     * 
     * @param socket      A socket with the request to handle
     * 
     * @throws IOException
     */
    private void handleRequest(final Socket socket) throws IOException {
        // setup the link to the server socket
        final InputStream in = new BufferedInputStream(socket.getInputStream());
        final PrintStream out = new PrintStream(socket.getOutputStream());

        // setup and analyse the request
        socket.setSoTimeout(TIMEOUT);
        socket.setTcpNoDelay(true); // switches Nagle's algorithm off,
                                        // "Sending many small messages ..."
        int nRead;
        // get the first part of the request
        if((nRead=readLine(in)) < 0) {
            return; // end of stream has been reached
        }
        
        final TCPBasedComService[] services = this.http.getServices();
        final int action = extractActionType(services);
        
        if((action != ACTION_GET) &&
           (action != ACTION_HEAD) &&
           (action != ACTION_MISC)) { // services are registered
            if(action == ACTION_POST) {
                this.tracer.debug(getClass(), 
                        "HttpWorker.handleRequest from POST (HTTP) from " +
                        socket.getInetAddress().getHostAddress() + ")");

                final String xmlResponse = services[0].handleRequest(socket.getInetAddress().getHostName(),
                                                                     socket.getPort(),sb.toString());
                send(HTTPProtocolUtils.getHTTPResponse(xmlResponse),out);
            } else { 
                this.tracer.debug(getClass(), 
                        "HttpWorker.handleRequest (" +services[action].getProtocolIdentifier() 
                        + " from " + socket.getInetAddress().getHostAddress() + ")");

                final String xmlResponse = services[action].handleRequest(socket.getInetAddress().getHostName(),
                                                                          socket.getPort(), sb.toString());
                send(xmlResponse, out); // send XML directly
            }
            return;
        }

        // handle ACTION_MISC (unknown)
        
        File file; // file represents the requested url
        switch(action) {
        case ACTION_HEAD:
            file = extractFileName(5, // "HEAD" plus whitespace
                                   nRead);
            break;
        case ACTION_GET:
            file = extractFileName(4, // "GET" plus whitespace
                                   nRead);
            break;
        default:
            // Send back an unsupported version message.
            // That's all we know how to handle at this time.
            out.print("HTTP/1.0 405 unsupported method type: ");
            out.write(this.buffer,0,5);
            out.write(END_OF_LINE);
            out.flush();
            return;
        }
        
        if(file == null) {
            sendFileNotFound(out);
            return;
        }
        
        this.tracer.debug(getClass(), "HttpWorker.handleRequest (GET {0} from {1} )", file.getAbsolutePath(), socket
                .getInetAddress().getHostAddress());
        
        // serve index.html page when a directory is requested
        if(file.isDirectory()) {
            final File index = new File(file, this.http.getIndexFileName());
            if(index.exists()) {
                file = index;
            }
        }
        final boolean fileExist = printHeaders(file,out);

        if (action == ACTION_GET) {
            if(fileExist) {
                // send file content as response
                sendFile(file,out);
            }
            else {
                sendFileNotFound(out);
            }
        }
        return;
    }

}
