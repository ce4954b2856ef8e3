/*
 * Talks to a portal server over HTTP, either to upload one PAR archive or to trigger extraction of
 * PAR archives into a target directory. Each public call first probes host and port with a raw
 * socket GET in testHttpConnection. It then opens a URLConnection whose URL carries the login
 * parameters from createURL, writes a POST body, closes the output and reads the whole reply as
 * UTF-8 text. Upload success is judged only from text in that reply. Error texts that may echo the
 * request URL pass through maskPassword before leaving the class.
 */
package com.sap.sdt.j2ee.tools.comphandler;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;

public class PortalConnector implements MsgIdConstants, PortalConnectorConstants
{
    static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/comphandler/PortalConnector.java#1 $";

    /**
     * Headers for the upload request. The multipart boundary declared in Content-Type must match
     * the delimiter line that createUploadPrefix writes, or the server cannot split the body into
     * parts.
     */
    private static final String[][] upladHttpProp    =   { {"User-Agent", "Mozilla/4.0 (compatible; MSIE 5.5; Windows NT 5.0; T312461)"}, 
                                                           {"Accept", "text/xml"},  
                                                           {"Content-Type", "multipart/form-data; boundary=---------------------------7d22371e1f0356"} };
    /**
     * Headers for the extraction request, a form-urlencoded POST whose body is only a CRLF; its
     * parameters travel in the URL.
     */
    private static final String[][] extractHttpProp  =   { {"User-Agent", "Mozilla/4.0 (compatible; MSIE 5.5; Windows NT 5.0; T312461)"}, 
                                                           {"Accept", "image/gif, image/x-xbitmap, image/jpeg, image/pjpeg, */*"},  
                                                           {"Content-Type", "application/x-www-form-urlencoded"} };

	
    /**
     * Read timeout in milliseconds for the probe socket: a silent server makes the probe's
     * readLine fail after 40 seconds instead of blocking.
     */
    private static final int SOCKET_TIMEOUT = 40000;

    public static final TracerIF trc = TracerAdmin.getTracer();

    /**
     * Connection settings are kept as given. httpPort stays a string and is parsed only inside
     * testHttpConnection, so a malformed port surfaces on the first upload or extract call as
     * WRONG_HTTP_PORT_FORMAT.
     */
    private String hostName;
    private String httpPort;
    private String j2eeAdministrator;
    private String j2eePassword;
    /**
     * Every public operation calls this logger without a null check, so a logger must be supplied;
     * main passes a NullLogger.
     */
    private LoggerIF log;

    public PortalConnector(String hostName, String httpPort, String j2eeAdministrator, String j2eePassword, LoggerIF log)
    {
        this.hostName = hostName;
        this.httpPort = httpPort;
        this.j2eeAdministrator = j2eeAdministrator;
        this.j2eePassword = j2eePassword;
        this.log = log;
    }

    /**
     * Uploads one PAR file in order: it checks that the file exists, probes the server, and sends
     * a multipart body of prefix, file bytes, CRLF and suffix. It then inspects the reply. Any
     * IOException, including a probe timeout or refused connection, becomes
     * PORTAL_CONNECTION_ERROR carrying the masked message.
     */
    public void uploadPortalComponent(File parFile) throws IOException, PortalConnectorExceprtion
    {
        OutputStream out = null;
        try
        {
            // This check runs before any network work, so a missing file fails at once with its
            // absolute path as parameter.
            if (!parFile.exists()) 
            {
                throw new PortalConnectorExceprtion(PAR_FILE_DO_NOT_EXIST, new String[] {parFile.getAbsolutePath()});
            }
            log.info(getClass(), PORTAL_CONNECTION_TEST);
            testHttpConnection();

            log.info(getClass(), OPEN_PORTAL_CONNECTION);
            URLConnection con = openConnection("irj/servlet/prt/portal/prteventname/upload/prtroot/com.sap.portal.runtime.system.console.ArchiveUploader?",upladHttpProp);

            log.info(getClass(), READ_APP_FILE);
            // The whole file is held in memory before the connection's output stream is opened.
            byte[] fileBytes = readFile(parFile);
            byte[] prefix = createUploadPrefix(parFile);
            byte[] suffix = createUploadSuffix();

            trc.info(getClass(), "Get connection output stream.");
            out = con.getOutputStream(); 

            out.write(prefix);

            //Write file bytes
            out.write(fileBytes);
            // Ends the file data so the suffix that follows starts on its own line, as
            // multipart/form-data requires for the closing delimiter.
            out.write("\r\n".getBytes("UTF-8"));

            out.write(suffix);

            trc.info(getClass(), "Flush output data!");
            // Closing the output completes the request body before readResponse asks for the
            // input. out is then set to null so the finally block does not close it a second time.
            out.flush();            
            out.close();
            out = null;

            log.info(getClass(), CONNECT_TO_UPLOAD_APPLICATION);
            String response = readResponse(con);  
            // Success needs both tests to pass: if the reply is XML it must contain the type 1
            // info result, and in every case it must contain the PCD success sentence. For
            // example, an XML reply with <type>2</type> fails the first test, and an HTML page
            // lacking the sentence fails the second.
            if ( response.indexOf("<?xml") != -1 && (response.indexOf("<query-result><info><type>1</type>") == -1) )
            {
                //Some problem occured during the uploading of the PAR file. 
                throw new PortalConnectorExceprtion(PAR_UPLOADING_FAIELED, new String[] {parFile.getAbsolutePath()});
            }
            if ( response.indexOf("Application successfully stored in the PCD") == -1)
            {
                throw new PortalConnectorExceprtion(PAR_UPLOADING_FAIELED, new String[] {parFile.getAbsolutePath()});
            }
        }
        catch (IOException  ioe)
        {
            String msg = ioe.getMessage();
            // Hide the password, which may appear in the request URL
            msg = maskPassword(msg);
            throw new PortalConnectorExceprtion(PORTAL_CONNECTION_ERROR, new String[] {msg});
        }
        finally
        {
            // out is still non-null here only when writing failed midway. A failure on this close
            // is only traced, so it never replaces the exception already in flight.
            try
            {
                if (out != null)
                    out.close();
            }
            catch (IOException ioe)
            {
                trc.error(getClass(), "I/O error closing the connection's output stram");
            }
        }
    }

    /**
     * Reads the whole response body as UTF-8, in 1024-char chunks, into one string. Calling
     * getInputStream blocks until the server answers the request written earlier.
     */
    private String readResponse(URLConnection con) throws IOException
    {
        int bufsize = 1024;
        char[] buf = new char[bufsize];
        StringBuffer response = new StringBuffer(bufsize);
        int numRead;
        InputStreamReader reader = null; 
        try
        {
            reader = new InputStreamReader(con.getInputStream(),"UTF-8");
            // read returns -1 only at end of stream, so an empty body yields an empty string, and
            // a zero-length read just appends nothing.
            while ((numRead = reader.read(buf, 0, bufsize)) > -1)
            {
                response.append(buf, 0, numRead);
            }
            return new String(response);
        }
        catch (IOException ioe)
        {
            throw ioe;
        }
        finally 
        {
            // A close failure is only traced, so the caller still sees the built result or the
            // original exception.
            try
            {
                if (reader != null)
                    reader.close();
            }
            catch (IOException e)
            {
                trc.error(getClass(), "I/O error closing the connection's inputput stram");
            }
        }
    }

    /**
     * Passes parsDir to the portal as the targetDirectory URL parameter and waits for the full
     * reply. It discards the reply's content and logs the elapsed time; the reply is not checked
     * for success.
     */
    public void extractPortalComponents(String parsDir) throws IOException, PortalConnectorExceprtion
    {
        OutputStream out = null;
        try
        {
        	testHttpConnection();
            // parsDir goes into the query as given, and the trailing & lets createURL append the
            // login parameters directly.
            URLConnection con = openConnection("/irj/servlet/prt/portal/prtroot/com.sap.portal.prtc.migration.parextractor.ExtractionConsole?targetDirectory=" + parsDir + "&", extractHttpProp);

            out = con.getOutputStream(); 
            // The body is just a CRLF, since all request data is already in the URL.
            out.write("\r\n".getBytes("UTF-8"));

            out.flush();            
            out.close();
            out = null;

            log.info(getClass(), COMPHANDLER_014);
            // Only the time spent in readResponse is measured; for example, a start of 1000 and an
            // end of 4500 log "3500" with COMPHANDLER_015.
            long startTime = System.currentTimeMillis();
            readResponse(con);
            long endTime = System.currentTimeMillis();
            String extractTime = Long.toString((endTime - startTime));
            log.info(getClass(), COMPHANDLER_015,extractTime );
        }
        catch (IOException ioe)
        {
            // The exception is rebuilt with the masked text so that the password cannot appear in
            // the thrown message.
            throw new IOException(maskPassword(ioe.getMessage()));
        }
        
        finally
        {
            try
            {
                if (out != null)
                    out.close();
            }
            catch (IOException ioe)
            {
                trc.error(getClass(), "I/O error closing the connection's output stram");
            }
        }
    }

    /**
     * Builds the authenticated URL and prepares a connection for both writing and reading, with
     * caching off; nothing is sent yet. Each requestProp row must be a {name, value} pair.
     */
    private URLConnection openConnection(String irjPath, String[][] requestProp) throws IOException
    {
        URL url = createURL(irjPath);
        URLConnection con = url.openConnection();
        con.setDoOutput(true);
        con.setDoInput(true);
        con.setUseCaches(false);
        for(int i=0; i < requestProp.length; i++){
            con.setRequestProperty(requestProp[i][0],requestProp[i][1]);
               	
        }
        return con;
    }

    /**
     * Probes reachability before the real request: it resolves the host, opens a plain socket to
     * the port, sends a minimal HTTP/1.0 GET and reads one line. The reply content is never
     * inspected; only failures stop the caller.
     */
    private void testHttpConnection() throws IOException, PortalConnectorExceprtion
    {
        String host = hostName;
        InetAddress address = null;
        trc.info(getClass(), "Open HTTP connection to the server.");
        int port = 0;

        Socket socket;
        InputStream istream;
        OutputStream ostream;

        // Port parsing and name lookup map to their own message ids. For example, httpPort "52x00"
        // gives WRONG_HTTP_PORT_FORMAT with that text, and an unresolvable host gives
        // CAN_NOT_CONNECT_TO_SERVER with host and port.
        try
        {
            port = Integer.parseInt(httpPort);
            address = InetAddress.getByName(host);
            socket = null;
            istream = null;
            ostream = null;
        }
        catch (NumberFormatException e)
        {
            throw new PortalConnectorExceprtion(WRONG_HTTP_PORT_FORMAT, new String[] {httpPort});
        }
        catch (UnknownHostException ue)
        {
            throw new PortalConnectorExceprtion(CAN_NOT_CONNECT_TO_SERVER, new String[] {hostName, httpPort});
        }

        try
        {
            if (address == null)
                throw new PortalConnectorExceprtion(SERVER_ADDRESS_IS_NULL, new String[] {hostName, httpPort});

            // The Socket constructor connects immediately, so a refused or unreachable port throws
            // IOException here, which is rethrown to the caller.
            socket = new Socket(address, port);
            socket.setSoTimeout(PortalConnector.SOCKET_TIMEOUT);
            trc.info(getClass(), "Open socket on " + address + ":" + port);

            if (socket == null)
                throw new PortalConnectorExceprtion(SERVER_SOCKET_IS_NULL, new String[] {hostName, httpPort});

            trc.info(getClass(), "Get output and input socket streams.");
            istream = socket.getInputStream();
            trc.info(getClass(), "Get socket output stream");
            ostream = socket.getOutputStream();

            // These wrappers sit on the same socket streams fetched above, so the closes in
            // finally also release them.
            DataOutputStream outbound = 
                new DataOutputStream(socket.getOutputStream());
            BufferedReader inbound =
                new BufferedReader(new InputStreamReader(
                                       socket.getInputStream(),"UTF-8"));

            trc.info(getClass(), "Write HTTP request to the server.");
            log.info(getClass(), SEND_GET_REQUEST);
            // An HTTP/1.0 request with an empty header block ends at the blank line.
            outbound.writeBytes("GET / HTTP/1.0\r\n\r\n");

            trc.info(getClass(), "Read server response.");
            // Only the status line is read, and then dropped. End of stream yields null without
            // error, so the probe passes whenever connecting and writing succeed within the
            // timeout.
            inbound.readLine();
        }
        catch (IOException ioe)
        {
            throw ioe;
        }
        finally
        {
            // Input, output and socket are closed in that order. If one close throws, the later
            // ones in this block are skipped and only a trace entry is written.
            try
            {
                if (istream != null)
                    istream.close();
                if (ostream != null)
                    ostream.close();
                if (socket != null)
                    socket.close();
            }
            catch (IOException ioe)
            {
                trc.error(getClass(), "I/O error closing the socket");
            }
        }
    }

    private URL createURL(String irjPath) throws MalformedURLException
    {
        String urlstr = "http://" + hostName + ":" + httpPort + "/"
            + irjPath + "login_submit=on&j_user=" + j2eeAdministrator
            + "&j_password=" + j2eePassword
            + "&j_authscheme=default&uidPasswordLogon=Log%20on";

        // The logged copy is built separately with the literal <password>, so this log entry never
        // holds the real value.
        log.info(getClass(), CONNECTIN_TO_PORTAL, "http://" + hostName + ":" + httpPort + "/" + irjPath + "login_submit=on&j_user=" + j2eeAdministrator + "&j_password=" + "<password>" + "&j_authscheme=default&uidPasswordLogon=Log%20on");
        return new URL(urlstr);
    }

    /**
     * Replaces every occurrence of the password in msg with *****. For example, password pw turns
     * "j_password=pw&j_auth" into "j_password=*****&j_auth". A null message or a null password
     * returns msg unchanged.
     */
    private String maskPassword(String msg)
    {
        if (msg != null && j2eePassword != null)
            msg = msg.replace(j2eePassword, "*****");
        return msg;
    }

    /**
     * Builds the part header for the form field thefile: the opening delimiter, a
     * Content-Disposition whose filename is the absolute local path, the zip content type, and the
     * blank line after which the raw file bytes follow.
     */
    private byte[] createUploadPrefix(File parFile)
    {
        StringBuffer buffer = new StringBuffer("-----------------------------7d22371e1f0356\r\nContent-Disposition: form-data; name=\"thefile\"; filename=\"");
        buffer.append(parFile.getAbsolutePath());
        buffer.append("\"\r\nContent-Type: application/x-zip-compressed\r\n\r\n");
        byte[] bytes = null;
        try
        {
            bytes = new String(buffer).getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            trc.debug(getClass(), e.getMessage());
        }
        return bytes;
    }

    /**
     * Sizes the buffer from the file length and fills it with one read call; finally closes the
     * stream even when the read throws.
     */
    private byte[] readFile(File parFile) throws IOException
    {
        int length = Long.valueOf(parFile.length()).intValue();
        byte[] buffer = new byte[length];
        FileInputStream fin = new FileInputStream(parFile);
        try
        {
            fin.read(buffer);
        }
        finally
        {
            fin.close();
        }
        return buffer;
    }

    /**
     * Encodes UPSuffix from PortalConnectorConstants as UTF-8; uploadPortalComponent writes it
     * after the file bytes and CRLF to finish the multipart body.
     */
    private byte[] createUploadSuffix()
    {
        byte[] bytes = null;
        try
        {
            bytes = UPSuffix.getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            log.info(getClass(), e.getMessage());
        }
        return bytes;
    }

    /**
     * Runs one extraction against fixed connection values with a NullLogger, so only trace output
     * and printed stack traces show the outcome.
     */
    public static void main(String[] args)
    {
        PortalConnector pc = new PortalConnector("portalhost.example", "52200", "Administrator", "<password>", new NullLogger());
        try
        {
            pc.extractPortalComponents("E:\\work\\pars"); 
        }
        catch (ComponentHandlerException ce)
        {
            ce.printStackTrace();
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
        }
    }
}
