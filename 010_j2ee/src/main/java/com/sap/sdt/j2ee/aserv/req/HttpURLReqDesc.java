package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDesc;

/**
 * This class holds the request parameter of the http url request. It is
 * returned by the request description builder and processed by the
 * request executor to call the url.
 * 
 */
public class HttpURLReqDesc extends AbstractReqDesc {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/HttpURLReqDesc.java#1 $";

  protected String urlPath;
  /**
   * A null value means no output file. A given name is resolved against the temp directory by the
   * executor.
   */
  protected String outFileName;

  /**
   * Creates a new http url request description instance.
   */
  public HttpURLReqDesc () {
    super ();
  }

  /**
   * Gets the name of the concrete request service. This is the name of one of the possible types of
   * requests. The request executor and the request description builder is derived from this service
   * name
   * @return The name of the request service.
   */
  public String getServiceName () {
    // "servlet" is shared with HttpURLReqExecutor and its builder.
    return "servlet";
  }

  /**
   * Sets the URL path to execute.
   * @param path
   *          The URL path to execute,
   */
  public void setURLPath (String path) {
    urlPath = path;
  }

  /**
   * Gets the URL path to execute.
   * @return The URL path.
   */
  public String getURLPath () {
    return urlPath;
  }
  
  /**
   * Sets the name of the output file for this executor.
   * @param outFileName The name of the output file to generate.
   */
  public void setOutFileName(String outFileName) {
    this.outFileName=outFileName;
  }
  
  /**
   * Gets the name of the output file.
   * @return The name of the out file.
   */
  public String getOutFileName() {
    return outFileName;
  }
  
  /**
   * Has this request description an out file name?
   * @return <b>true</b> if an out file name exists, <b>false</b> otherwise.
   */
  public boolean hasOutFileName(){
    // Only null counts as absent, so an empty name still reports true.
    return outFileName!=null;
  }

}
