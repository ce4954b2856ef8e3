package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.engine.core.event.SDTInternalEvent;
import com.sap.sdt.server.core.controls.SDTInternalListener;
import com.sap.sdt.server.core.services.AdapterException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * This listener forwards file-based requests from the user to the server.
 * Internal file events are received from the file chooser.
 */
class SAPinstFileListener extends SDTInternalListener
                          implements SAPinstListenerIF, SAPinstConstants {

  // *********** Constants ***********

  /**
   * RCS revison information.
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstFileListener.java#2 $";

  /** Action: REQUEST_UNKNOWN */
  protected static final int ACTION_TYPE_REQUEST_UNKNOWN      = -1;

  /** Action: REQUEST_ROOTS */
  protected static final int ACTION_TYPE_REQUEST_ROOTS        =  0;

  /** Action: REQUEST_FILES */
  protected static final int ACTION_TYPE_REQUEST_FILES        =  1;

  /** Action: REQUEST_DIRECTORIES */
  protected static final int ACTION_TYPE_REQUEST_DIRECTORIES  =  2;

  /** Action: REQUEST_LAST */
  protected static final int ACTION_TYPE_REQUEST_LAST         =  3;

  // ********** Class members **********

  /**
   * Array for String/Enum matching.
   */
  protected static String[] actions = new String[11];

  // ********** Static initialization **********

  static { // Informal action String/Enum table.
    // The array index is the action type. Only indexes 0 to 2 are filled; the rest of the 11 slots
    // stay null.
    actions[ACTION_TYPE_REQUEST_ROOTS]        = "ACTION_REQUEST_ROOTS";
    actions[ACTION_TYPE_REQUEST_FILES]        = "ACTION_REQUEST_FILES";
    actions[ACTION_TYPE_REQUEST_DIRECTORIES]  = "ACTION_REQUEST_DIRECTORIES";
    // CAUTION: It does not make sense to add the ACTION_TYPE_REQUEST_LAST
    //          String to the array, since it is not a "real" action.
  }

  // ********** Class members **********

  /** Adapter to which this listener belongs **/
  protected SAPinstAdapter adapter = null;

  // ********** Constructors **********

  /**
   * Constructor.
   *
   * @param  adapter  Adapter to process events for.
   */
  SAPinstFileListener(SAPinstAdapter adapter) {
    this.adapter = adapter;
  }

  // ********** Event listener **********

  /**
   * Executes whenever a file chooser event occurs.
   *
   * @param event  The event to process.
   */
  @Override
  public void eventPerformed(SDTInternalEvent event) {
    // Commands that getType does not match come back as -1 and are ignored.
    switch(getType(event.getActionCommand())) {
      case ACTION_TYPE_REQUEST_ROOTS:
        requestRoots();
        break;
      case ACTION_TYPE_REQUEST_FILES:
        requestFiles((String)event.getParameter());
        break;
      case ACTION_TYPE_REQUEST_DIRECTORIES:
        requestDirectories((String)event.getParameter());
        break;
    }
  }

  /**
   * Writes an XML element containing a request for data into the output stream
   * leading to the server.
   *
   * @param response  The request to send to the server.
   */
  public void write(XMLElementIF response) {
    try {
      // Send failures are only printed and not rethrown, so the request is dropped and the caller
      // is never told.
      adapter.send(response.toString());
    } catch(RuntimeException e) {
      e.printStackTrace();
    }
  }

  // ********** Utility procedures **********

  /**
   * Return action type for specified ID.
   *
   * @param action  The ID for a action event.
   * @return        The action type corresponding to ID.
   */
  private static int getType(String action) {
    int type = ACTION_TYPE_REQUEST_UNKNOWN;

    // The search stops below ACTION_TYPE_REQUEST_LAST, so only the filled entries are compared. A
    // new action needs its constant below LAST, a higher LAST and its string in the array. The
    // action must not be null, because equals is called on it.
    for(int i = 0; i < SAPinstFileListener.ACTION_TYPE_REQUEST_LAST; i++)
      if(action.equals(SAPinstFileListener.actions[i])) {
        type = i;
        break;
      }

    return type;
  }

  // ********** Procedures **********

  /**
   * Request roots in directory hierarchy.
   */
  private void requestRoots() {
    // Request the roots, directories only.
    write(createRequest("", true));
  }

  /**
   * Request directories in directory hierarchy.
   *
   * @param dir  Directory relative to the required base directory.
   */
  private void requestDirectories(String dir) {
    request(dir, true);
  }

  /**
   * Request files in directory hierarchy.
   *
   * @param dir  Directory relative to the required base directory.
   */
  private void requestFiles(String dir) {
    request(dir, false);
  }

  /**
   * Request files or directories.
   *
   * @param dir        Directory relative to the required base directory.
   * @param dirsOnly   Directories only or also files.
   */
  private void request(String dir, boolean dirsOnly) {
    write(createRequest(dir, dirsOnly));
  }

  // ********** XML composition **********

  /**
   * Creates a directory request element.
   *
   * @param path      Directory to request the contents of.
   * @param dirsOnly  Directories only or also files.
   * @return          Root element containing the request.
   */
  private XMLElementIF createRequest(String path, boolean dirsOnly) {
    // RootElement <sapinstfile>
    XMLElementIF rootElem = XMLAdmin.createXMLElement();
    rootElem.setName("sapinstfile");

    // Continue creating XML ...
    XMLElementIF request = XMLAdmin.createXMLElement();
    request.setName("dirrequest");
    request.setContent(path);
    // The path is sent as element content and the flag as "yes" or "no". For example, requestRoots
    // sends an empty path with dirsonly="yes".
    request.setAttr("dirsonly", dirsOnly ? "yes" : "no");
    rootElem.add(request);

    // Return XML element describing request.
    return rootElem;
  }

} // SAPinstFileListener
