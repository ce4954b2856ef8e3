package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.server.ext.sapinst.controls.SAPinstLogBrowser;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * This class manages user interaction with the SAPinstLogBrowser object.
 *
 * <p>Log requests are sent as
 * <code>&lt;sapinstlog version="1.0" filename="" severity=""&gt;</code>
 * elements.</p>
 */
class SAPinstLogListener extends AbstractListener {

  // ********** Constants **********

  /**
   * RCS revison information.
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstLogListener.java#2 $";

  // ********** Class members **********

  /**
   * Log browser handled by this listener.
   */
  private SAPinstLogBrowser logBrowser = null;

  /**
   * Currently open file.
   */
  private String currentFile = null;

  /**
   * Synchronization object.
   */
  private Object sync = new Object();

  /**
   * The user's answer to the file chooser: null while it is open, TRUE for a chosen file, FALSE
   * for cancel. Guarded by sync.
   */
  private Boolean chosen = null;

  // ********** Constructor **********

  /**
   * Constructs a new SAPinstLogListener.
   *
   * @param adapter  The adapter to which this listener belongs.
   */
  SAPinstLogListener(SAPinstAdapter adapter) {
    super(adapter);
  }

  // ********** Event listeners **********

  /**
   * Executes whenever an action event occurs.
   *
   * @param e  Action event to process.
   */
  @Override
  public void actionPerformed(SDTActionEvent e) {
    switch(SAPinstLogBrowser.getAction(e.getActionCommand())) {
      case 0:
        requestAction();
        break;

      case 1:
        refreshAction();
        break;

      case 2:
        closeAction();
        break;
    }
  }

  // ********** Actions **********

  /**
   * This method processes the request action by showing the file chooser
   * and requesting the selected file once it has been chosen.
   */
  private void requestAction() {
    // Waiting for the user's file choice happens on a separate thread so the caller is not
    // blocked.
    Thread requestThread = new Thread() {
      @Override
      public void run() {
        try {
          // Wait until the selected file has been set or the choice has been canceled.
          synchronized(sync) {
            // The answer is kept in chosen, so one given before this thread waits is not lost.
            // Both wait and notify must hold the sync monitor.
            chosen = null;
            adapter.showFileChooser(logBrowser);
            while(chosen == null)
              sync.wait();
          }
        } catch(InterruptedException e) {
          e.printStackTrace();
        }
        // A canceled choice sends no request.
        if(!Boolean.TRUE.equals(chosen))
          return;

        // Create file request with the selected information.
        XMLElementIF elem = XMLAdmin.createXMLElement();
        elem.setName("sapinstlog");
        elem.setAttr("version", "1.0");
        // currentFile is read only after the wake-up, so the request carries the newly chosen
        // file.
        elem.setAttr("filename", currentFile);
        elem.setAttr("severity", logBrowser.getSeverity());
        write(elem);
      }
    };

    // Launches the file chooser process and the server request.
    requestThread.start();
  }

  /**
   * This method processes the refresh action by requesting the current file
   * again.
   */
  private void refreshAction() {
    // Create file request with updated information.
    XMLElementIF elem = XMLAdmin.createXMLElement();
    // Refresh sends the current file again together with the browser's current severity.
    elem.setName("sapinstlog");
    elem.setAttr("version", "1.0");
    elem.setAttr("filename", currentFile);
    elem.setAttr("severity", logBrowser.getSeverity());
    write(elem);
  }

  /**
   * This method processes the close action by sending the server the file
   * close notification.
   */
  private void closeAction() {
    // Create log-off notification.
    XMLElementIF elem = XMLAdmin.createXMLElement();
    elem.setName("sapinstlog");
    elem.setAttr("version", "1.0");
    elem.setAttr("filename", currentFile);
    elem.setAttr("severity", logBrowser.getSeverity());
    // The logoff attribute is the only difference from a normal log request.
    elem.setAttr("logoff", "true");
    write(elem);

    adapter.getDialog().hideLogBrowser();
    adapter.getDialog().hideFileChooser();

    // Closing the browser also releases the dialog lock and restores the buttons and cursor.
    adapter.getDialog().setLocked(false);
    adapter.getDialog().enableButtons();
    adapter.getDialog().setWaitCursor(false);
  }

  // ********* Helper methods **********

  /**
   * Sets the log browser to the file listsner.
   *
   * @param logBrowser  The log browser to handle events for.
   */
  public void setLogBrowser(SAPinstLogBrowser logBrowser) {
    this.logBrowser = logBrowser;
  }

  /**
   * Sets the current file.
   *
   * @param currentFile  The current file.
   */
  public void setCurrentFile(String currentFile) {
    this.currentFile = currentFile;
    synchronized(sync) {
      chosen = Boolean.TRUE;
      // notify wakes only one waiting request thread.
      sync.notify();  // Wake up the waiting request thread.
    }
  }

  /**
   * Wakes the waiting request thread when the user cancels the file chooser.
   */
  void cancelFileChoice() {
    synchronized(sync) {
      chosen = Boolean.FALSE;
      sync.notify();
    }
  }
}
