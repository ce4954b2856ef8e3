package com.sap.sdt.server.core.http;

import com.sap.sdt.server.core.util.Dater;
import com.sap.sdt.server.core.util.Debug;
import com.sap.sdt.server.core.util.DirInfo;
import com.sap.sdt.server.core.util.FileInfo;
import com.sap.sdt.server.core.util.ServerLog;
import com.sap.sdt.server.core.util.StackTrace;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.util.Date;

/*
 * This class is part of the http server framework
 */
class HttpByteWorker implements HttpWorkerIF, HttpConstants, Runnable {
  /**
   * The RCS tag
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/http/HttpByteWorker.java#2 $";

  //-------------------------> classwide attributes 
  private static final int ACTION_MISC = 0;
  private static final int ACTION_GET  = 1;
  private static final int ACTION_HEAD = 2;

  /**
   * Socket read timeout in milliseconds, set on each request.
   */
  private static final int TIMEOUT = 5000;
  private static final int BUFFER_SIZE = 2048;

  // CR LF
  private static final byte[] END_OF_LINE = { 13, 10 };

  //-------------------------> instance variables
  private HttpServer server;
  private Thread engine;
  private byte[] buffer;

  //-------------------------> public methods
  /** 
   *  creates a new HttpWorker and start it
   *  @param server HttpServer: the HttpServer creating the HttpWorker
   */
  HttpByteWorker ( HttpServer server ){
    // The thread starts at once, so the server must be able to hand out requests as soon as the
    // worker is built. run never returns, and shutdown does nothing.
    this.server = server;
    buffer   = new byte[BUFFER_SIZE]; 
    engine = new Thread(this);
    engine.setName("HttpWorker");
    engine.start();
  }

  //-------------------------> private methods
  /**
   * reads a line from the inputStream<br>
   * <p> valid lines must be terminated by cr or lf<br>
   * <p> empty lines are valid<br>
   * <p> the line is stored in the class byte[] buffer<br>
   * @params in InputStream: the stream to read from
   * @return the number of bytes read or -1 if no valid line could be read
   */
  private int readLine(InputStream in) throws IOException{
    // Reads until a block contains CR or LF, or until the buffer is full. The read length is
    // always at least 1, so read blocks instead of returning 0. The count may include bytes after
    // the terminator, and callers use it only as an upper bound. Example: 2048 bytes with no
    // terminator return 2048.
    int nCur = 0;
    int nSum = 0;
    boolean flag = true;
    // Zeroed first so the fixed-index checks in extractActionType never see bytes from an earlier
    // request.
    for (int idx=0; idx<BUFFER_SIZE; idx++) 
      buffer[idx] = 0; 
 
    // read bytes until a line termination is reached
    while ( flag && (nSum < BUFFER_SIZE) ){
      // read at least one byte's worth of data
      nCur = in.read(buffer, nSum, BUFFER_SIZE - nSum);
      // End of stream before a terminator gives -1, even if some bytes were read.
      if ( nCur < 0 )
        return -1;
      // look for eol within the last block of data
      for ( int idx=nSum; idx<(nSum+nCur); idx++)
        if (   buffer[idx] == 10 
            || buffer[idx] == 13 ){
          flag = false;
          break;
        }
      nSum += nCur;
    }
    return(nSum);
  }

  /**
   * returns the action type<br>
   * @return ACTION_MISC, ACTION_GET, ACTION_HEAD
   */
  private int extractActionType(){
    // Matches fixed leading bytes: four for the first method and five for the second. These widths
    // are the start offsets 4 and 5 used in handleRequest.
    if ( buffer[0] == 71 && buffer[1] == 69 && buffer[2] == 84 && buffer[3] == 32 )
      return ACTION_GET;
    else if ( buffer[0] == 72 && buffer[1] == 69 && buffer[2] == 65 && buffer[3] == 68 && buffer[4] == 32 )
      return ACTION_HEAD;
    else
      return ACTION_MISC;
  }

  /**
   * returns the file name<br>
   * @param start start index in the buffer of the file name
   * @param bufLen total length the buffer should be read to at most 
   * @return the file name, or null if it does not lie within the root directory<br>
   */
  private File extractFileName( int start, int bufLen ){
    int end = start;
    while( end < bufLen && buffer[end] != 32 )
      end++;
    String fileName;
    fileName = new String( buffer, start, end - start );
    fileName = fileName.replace( '/', File.separatorChar );
    // One leading separator is dropped so the name resolves relative to the root directory.
    if ( fileName.startsWith( File.separator ) )
        fileName = fileName.substring(1);
    File file = new File(server.getRootDir(), fileName);
    try {
      // Both paths are canonical, so '..' segments and links are resolved before comparing.
      // Example: root /srv/www and name /../etc/x give /srv/etc/x, which is rejected.
      String basePath = new File(server.getRootDir(), ".").getCanonicalPath();
      String filePath = file.getCanonicalPath();
      if ( !isWithin(basePath, filePath) )
        return null;
    }
    catch( IOException e ) {
      // A path that can't be canonicalized is treated like one outside the root.
      return null;
    }
    return(file);
  }

  /**
   * checks whether a canonical path lies within a canonical base path
   * @param basePath the canonical base path
   * @param path the canonical path to check
   * @return true if path equals basePath or lies below it
   */
  private static boolean isWithin( String basePath, String path ){
    if ( path.equals(basePath) )
      return true;
    // The added separator stops sibling prefixes from matching: /srv/wwwold/a starts with /srv/www
    // but not with /srv/www/.
    String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
    return path.startsWith(prefix);
  }

  /** 
   *  writes the header for the first line<br>
   *  @param file Name of file to get the header for
   *  @param out output-stream
   *  @return true if the file is ok, i.e- the header is "200"<br>
   *          false else
   */
  private boolean printHeaders(File file, PrintStream out) throws IOException{
    // Header lines end in CRLF. The blank line that closes the header block is written by sendFile
    // or sendFileNotFound.
    String type = null;

    // determine status code and print the status line
    int rCode = 0;
    if ( ! file.exists() ){
      rCode=404;    
      out.print("HTTP/1.0 404 not found");
    }
    else {
      rCode=200;    
      out.print("HTTP/1.0 200 OK");
    }
    out.write(END_OF_LINE);
        
    // print all generic headers
    out.print("Server: R/3 Upgrade Assistant");
    out.write(END_OF_LINE);
    out.print("Date: "+(new Date()));
    out.write(END_OF_LINE);
    // A missing file gets no content headers, and the caller sends the not-found body.
    if( rCode != 200 )
      return false;

    if ( ! file.isDirectory() ){
      out.print("Content-length: "+(file.length()));
      out.write(END_OF_LINE);
      out.print("Last Modified: "+(new Date(file.lastModified())));
      out.write(END_OF_LINE);
    
      // determine type string from the file extension 
      String name = file.getName();
      int index = name.lastIndexOf('.');
      // index > 0 treats a leading dot, as in .profile, as no extension. The extension is passed
      // with its dot, e.g. .html.
      if ( index > 0 ){
        type = HttpServer.getContentType(name.substring(index));
      }
      else 
        //file contains no ".<extension>". assume plain text
        type = "text/plain";
    }
    else
      type = "text/html";
    Debug.print(36, "HttpWorker.printHeaders ("+file.getAbsolutePath()+", "+type+")");

    // print the content type    
    out.print("Content-type: "+type);
    out.write(END_OF_LINE);
    
    return true;
  } 

  /**
   *  sends the requested file over the TCP/IP connections
   *  @param file File to send
   *  @param out PrintStream of the opened TCP/IP connection
   *  @exception IOException a read error occured
   */
  private void sendFile(File file, PrintStream out) throws IOException{
    // print the empty line that ends the header
    out.write(END_OF_LINE);
    // A directory only reaches here when it has no index file, so a generated listing is sent
    // instead.
    if ( file.isDirectory() ){
      listDirectory(file, out);
      return;
    }
    String filename = file.getAbsolutePath();
    InputStream in = new FileInputStream(filename);
    // The file stream is closed even if writing to the socket fails.
    try {
      int nRead = 0;
      while ( ( nRead=in.read(buffer) ) > 0)
        out.write(buffer, 0, nRead);
    }
    finally {
      in.close();
    }
  }

  /**
   *  called when the file should be sent that was requested not exists<br>
   *  @param out PrintStream to send to
   *  @exception IOException a read error occured
   */
  private void sendFileNotFound(PrintStream out) throws IOException{
    out.write(END_OF_LINE);
    out.write(END_OF_LINE);
    String text = "Not Found. The requested resource was not found."; 
    out.print(text);
  }

  /**
   *  Creates a virtual html page to list the requested directory if there exists no index file
   *  @param dir Directory to list
   *  @param out PrintStream to send to
   *  @exception IOException a read error occured
   */
  private void listDirectory(File dir, PrintStream out) throws IOException{ 
    String text  = "";

    text ="<TITLE>Directory "+dir.getAbsolutePath()+"</TITLE><P>\n\n";
    text+="<body bgcolor=\"#BBBBBB\">\n";
    text+="<A HREF=\"..\">Parent Directory</A><BR>\n\n";
    
    text+="<TABLE>\n";
    // print html-table header
    out.println(text);

    DirInfo dirInfo = new DirInfo(dir.getAbsolutePath(), 1);
    dirInfo.update();
    // print a line with directories
    FileInfo[] dirs = dirInfo.getDirInfos();
    for (int i=0; i<dirs.length; i++ ){
      text  = "  <TR> ";
      text += " <TH ALIGN=LEFT> <A HREF=\""+(dirs[i].getName())+"";
      text += "/ \">"+(dirs[i].getName())+"/ </A>";
      text += " <TD ALIGN=RIGHT> "+(dirs[i].getSize());
      text += " <TD ALIGN=RIGHT> "+(dirs[i].getDate());
      out.println(text);
    }
    // print a line with files
    FileInfo[] files = dirInfo.getFileInfos();
    for (int i=0; i<files.length; i++ ){
      text  = "  <TR> ";
      text += " <TH ALIGN=LEFT> <A HREF=\""+(files[i].getName())+"";
      text += "  \">"+(files[i].getName())+"  </A>";
      text += " <TD ALIGN=RIGHT> "+(files[i].getSize());
      text += " <TD ALIGN=RIGHT> "+(files[i].getDate());
      out.println(text);
    }
    
    // print html-table end
    text = "</TABLE>\n\n";
    text += "<P><HR><BR><I>"+Dater.getDateTime()+"</I>\n";
    text += "</body>";
    out.println(text);
  }
  
 
  //-------------------------> public methods
  /** implements Runnable interface<br>wait until a request comes in and handle it 
   * @see java.lang.Runnable#run
   */
  public void run(){
    Socket s;
    while ( true ) {
      s = null;
      // One request per pass. Any exception is logged and the socket is closed, so a failed
      // request doesn't stop the worker. If getRequest fails, s stays null.
      try {  
        s = server.getRequest(); 
        handleRequest(s);
        s.close();
        Thread.yield();
      }
      catch( Exception e ) {
        // request processing failed. log the error
        ServerLog.err("HttpWorker: "+e.getMessage());
        ServerLog.err(StackTrace.getStackInfo(e));
        // release the connection of the failed request
        if ( s != null ) {
          try {
            s.close();
          }
          catch( IOException ignored ) {
          }
        }
      }
    }
  }

  /** 
   * does nothing
   */
  public void shutdown(){

  }

  /** 
   * do the actual work of handling a http request<br> 
   * socket will be closed by run()
   * @param socket a socket object representing the connection to the client
   * @exception IOException an I/O error occured
   */
  private void handleRequest(Socket socket) throws IOException{
    File file;
    BufferedInputStream in = new BufferedInputStream(socket.getInputStream());
    PrintStream out = new PrintStream(socket.getOutputStream());
    int action = 0;
    int nRead = 0;
    // Set before the first read, so a client that sends nothing for 5 seconds makes readLine
    // throw, and run logs it.
    socket.setSoTimeout(TIMEOUT); 
    socket.setTcpNoDelay(true); 

    // read up to BUFFER_SIZE bytes from the stream
    nRead = readLine(in);
    // With no line, return without a response; run closes the socket.
    if ( nRead < 0 )
      return;

    // find the type of action requested
    action = extractActionType();

    // find the name of the requested file
    switch( action ){
      case ACTION_GET:
        file = extractFileName( 4, nRead );
        break;
      case ACTION_HEAD:
        file = extractFileName( 5, nRead );
        break;
      default:
        out.print("HTTP/1.0 405 unsupported method type: ");
        out.write(buffer, 0, 5);
        out.write(END_OF_LINE);
        out.flush();
        return;
    }
    // Null means the path is outside the root or can't be resolved. HEAD gets only the status
    // line.
    if ( file == null ){
      out.print("HTTP/1.0 404 not found");
      out.write(END_OF_LINE);
      if ( action == ACTION_GET )
        sendFileNotFound( out );
      out.flush();
      return;
    }
    Debug.print( 36
               , "HttpWorker.handleRequest (GET "+file.getAbsolutePath()+" from "+socket.getInetAddress().getHostAddress()+")");

    // A directory with an index file is served as that file; otherwise it is listed.
    if ( file.isDirectory() ){
      //determine the file to send by whether the default file exists
      File index = new File(file, server.getIndexFileName());
      if( index.exists() )
        file = index;
    }

    // determine whether file exists and fill in missing information into out
    boolean ok = printHeaders( file, out );

    if ( action == ACTION_GET ){
      // if the requested file exists send it, otherwise send a msg
      if ( ok )
        sendFile( file, out );
      else
        sendFileNotFound( out );
    }
  }
}
