package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.j2ee.J2eePhaseContextIF;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor;
import com.sap.sdt.ucp.aserv.ctrl.ReqDescIF;
import com.sap.sdt.ucp.aserv.exception.ExecutionAbortedException;
import com.sap.sdt.ucp.aserv.exception.ExecutionFailedException;
import com.sap.sdt.ucp.phases.PhaseContextIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.ResourceNotFoundException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.PasswordAuthentication;
import java.net.URL;

/**
 * This class holds the execution description of a generic http url request. 
 */
public class HttpURLReqExecutor extends AbstractReqExecutor implements ReqConstantsIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/HttpURLReqExecutor.java#1 $";

  /**
   * Creates a new http url request executor instance.
   */
  public HttpURLReqExecutor () {
    super ();
  }

  /**
   * This method creates a URL from the given URL path and executes the URL. 
   * If an output file name is given the stream is written into a file.
   * @see com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor#executeRequest(com.sap.sdt.ucp.aserv.ctrl.ReqDescIF, com.sap.sdt.ucp.phases.PhaseContextIF)
   */
  protected void executeRequest (ReqDescIF reqDesc, PhaseContextIF ctx) throws ExecutionFailedException,
                                                                       ExecutionAbortedException {
    try {
      HttpURLReqDesc desc = (HttpURLReqDesc) reqDesc;
      // ctx must be a J2eePhaseContextIF. Any other context fails this cast before the try's catch
      // can handle it.
      J2eePhaseContextIF j2eeCtx = (J2eePhaseContextIF)ctx;    
      J2EEEngineClusterIF cluster = j2eeCtx.getJ2EEDataModel().getRootJ2EEElement().getStandardSystem();
      String host = cluster.getCentralInstance().getJ2EEEngineInstanceHost().getHostName();
      // The port is kept as a string and joined into the URL text as it is.
      String port = cluster.getCentralInstance().getDispatcherNode().getHttpPort();
      URL url = null;
      try {
        url = new URL("http://"+host+":"+port+desc.getURLPath());
      }
      catch(MalformedURLException ex) {
        throw new JavaException(ex);
      }
      log.info (this.getClass (), "msg.j2ee.aserv.req.0009", url.toString ());
      String user = cluster.getAdminUser().getUserName();
      String password = cluster.getAdminUser().getPassword().toString();
      // Authenticator.setDefault is JVM-wide. It replaces the default authenticator for every
      // later connection in the process, not only this one.
      Authenticator.setDefault(getAuthenticator(user, password));
      log.info (this.getClass (), "msg.j2ee.aserv.req.0010", user);
      HttpURLConnection connection=null;
      // This guards the finally block, so disconnect runs only after connect succeeded.
      boolean hasConnected=false;
      InputStream httpStream;
      try {
        connection = (HttpURLConnection)url.openConnection();
        connection.connect ();
        hasConnected=true;
        log.info (this.getClass (), "msg.j2ee.aserv.req.0011", host);
        // HttpURLConnection throws FileNotFoundException here for a 404 or 410 response, and
        // IOException for other error statuses.
        httpStream = connection.getInputStream();
        // in this case of succes we have a stream to read, it must be read before disconnecting
        if(desc.hasOutFileName()) {
          // we have to create the out file
          File outFile = new File(ctx.getFileSystem ().getTempDir (), desc.getOutFileName());
          // The body is read only when an out file is named. Otherwise it stays unread before
          // disconnect.
          createOutFile(outFile, httpStream);
          log.info (this.getClass (), "msg.j2ee.aserv.req.0013", url.toString(), outFile.getAbsolutePath());
        }
      }
      catch(FileNotFoundException ex) {
          // A missing resource is reported with its URL rather than as a plain IO error.
          throw new ResourceNotFoundException(url);
      }
      catch(IOException ex) {
        throw new FileIOException(ex);
      }
      finally {
        if(hasConnected) {
          // Disconnect comes after the stream has been fully copied.
          connection.disconnect ();
          log.info (this.getClass (), "msg.j2ee.aserv.req.0012", host);
        }
      }
    }
    catch(DiagException diagEx) {
      // Every diagnosed failure aborts the execution (ExecutionAbortedException), not just fails
      // it.
      ExecutionAbortedException ex=new ExecutionAbortedException(getServiceName());
      ex.addChild(diagEx);
      throw ex;
    }
  }

  /**
   * Gets the name of the concrete request service. This is the name of one of the possible types of
   * requests. The request executor and the request description builder is derived from this service
   * name
   * @return The name of the request service.
   */
  public String getServiceName () {
    return "servlet";
  }
  
  /**
   * Gets an authenticator instance for the given user/password combination.
   * @param userName The name of the user to register.
   * @param password The password of the user.
   * @return An authenticator instance.
   */
  protected Authenticator getAuthenticator(String userName, String password) {
    String user=userName;
    // The anonymous Authenticator captures both values. passw is converted to a char array on each
    // callback.
    final String passw=password;
    return new Authenticator() {
      protected PasswordAuthentication getPasswordAuthentication () {
        return new PasswordAuthentication(user, passw.toCharArray());
      }
    };
  }

  /**
   * Creates the output file and writes the content.
   * @param outFile The file to write the stream into.
   * @param in The stream to read from.
   * @throws SDTFileNotFoundException Is thrown if the file cannot get created.
   * @throws FileIOException Is thrown on file IO errors.
   */
  private void createOutFile (File outFile, InputStream in) throws SDTFileNotFoundException, FileIOException {
    try {
      // autoflush is off, so content reaches the file only on close. The file is written in UTF-8,
      // the charset the input is decoded with.
      PrintWriter writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(outFile), "UTF-8"),false);
      // The input is decoded as UTF-8. Line by line copying replaces each original line ending
      // with the platform line separator.
      BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
      String line;
      while((line = reader.readLine()) != null) {
        writer.println(line);
      }
      // Closing the reader also closes the HTTP input stream.
      reader.close ();
      writer.close ();
    }
    catch(FileNotFoundException e) {
      throw new SDTFileNotFoundException(outFile);
    }
    catch(IOException e) {
      throw new FileIOException(e);
    }
  }

}
