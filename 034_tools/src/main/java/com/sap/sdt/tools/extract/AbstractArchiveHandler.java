/*
 * Template for archive operations: create, extract and show each record the action name, pass
 * through initAction for ID handling and tracing, then call the matching abstract Impl method in a
 * subclass. The no-argument forms pass -1 as action ID. Archive and factory properties are fixed
 * by the constructor, and the logger starts as a NullLogger.
 */
package com.sap.sdt.tools.extract;

import com.sap.sdt.tools.io.ArchiveIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.NullLogger;

public abstract class AbstractArchiveHandler extends AbstractAction
  implements ArchiveHandlerIF, ExtractTraceIF, MsgIdConstants, LoggingEnabledIF {
  public static final String RCSINFO
    = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/extract/AbstractArchiveHandler.java#1 $";

  private ArchiveIF archive = null;
  private ArchivingFactoryProperties factoryProperties = null;
  private String  action = null;
  /**
   * setLogger can replace this with null, which is why logInfo and logError check for null before
   * logging.
   */
  private LoggerIF logger = new NullLogger();

public AbstractArchiveHandler(ArchiveIF _archive, ArchivingFactoryProperties _prop) {
  super();
  setArchive(_archive);
  setFactoryProperties(_prop);
}
  /**
   * @param _archive
   *            The archive to set.
   */
  private void setArchive(ArchiveIF _archive) {
    archive = _archive;
  }
  /**
   * @return Returns the archive.
   */
  public ArchiveIF getArchive() {
    return archive;
  }
  /**
   * @param _action
   * The action to set.
   */
  protected void setAction(String _action) {
     action = _action;
  }

  protected ArchivingFactoryProperties getFactoryProperties() {
    return factoryProperties;
  }
  protected void setFactoryProperties(ArchivingFactoryProperties _factoryProperties) {
    factoryProperties = _factoryProperties;
  }
  public LoggerIF getLogger() {
    return logger;
  }
  public void setLogger(LoggerIF l) {
    logger = l;
  }
  protected void logInfo(String id, String[] params) {
    if (logger == null) return;

    logger.info(this.getClass(), id, params);
  }
  protected void logError(String id, String[] params) {
    if (logger == null) return;

    logger.error(this.getClass(), id, params);
  }
  public void createArchive() throws ArchiverException {
    createArchive(-1);
  }
  /**
   * Create the archive.
   */
  public abstract void createArchiveImpl(int _actionID) throws ArchiverException;
  public void createArchive(int _actionID) throws ArchiverException {
    // The action name must be set before initAction, which reads it back through getAction to
    // choose the trace text.
    setAction("CREATE");
    initAction(getAction(), _actionID);

      // defined in the sub class
    createArchiveImpl(_actionID);

  }
  public void extractArchive() throws ArchiverException {
    extractArchive(-1);
  }
  /**
   * Extract the archive.
   */
  public abstract void extractArchiveImpl(int _actionID) throws ArchiverException;
  public void extractArchive(int _actionID) throws ArchiverException {
    setAction("EXTRACT");
    initAction(getAction(), _actionID);

      // defined in the sub class
    extractArchiveImpl(_actionID);
  }
  public void showArchiveContent() throws ArchiverException {
    showArchiveContent(-1);
  }
  /**
   * Show the archive content.
   */
  public abstract void showArchiveContentImpl(int _actionID) throws ArchiverException;
  public void showArchiveContent(int _actionID) throws ArchiverException {
    setAction("SHOW");
    initAction(getAction(), _actionID);

      // defined in the sub class
    showArchiveContentImpl(_actionID);
  }
  /**
   * @return Returns the action.
   */
  public String getAction() {
    return action;
  }
  protected void initAction(String action, int _actionID) throws ArchiverException {

  // A new global ID is drawn only when the caller's ID differs from the handler's current one;
  // since IDs are 0 or at least 1, the default -1 always draws a new ID. Passing the handler's own
  // getActionID continues that action with no new ID and no start message.
  if ( _actionID != getActionID() ) {
    setActionID();

    if ( action.equals("CREATE") ) {
      trc.info(this.getClass(), "Creating new archive (ActionID: {0}) ...", getActionIDString());
    }
    else if ( action.equals("EXTRACT") ) {
      trc.info(this.getClass(), "Extracting archive (ActionID: {0}) ...", getActionIDString());
    }
    else if ( action.equals("SHOW") ) {
      trc.info(this.getClass(), "Showing archive content (ActionID: {0}) ...", getActionIDString());
    }
    else {
      // An action name other than CREATE, EXTRACT or SHOW still gets an ID, only with a generic
      // trace line.
      trc.info(this.getClass(), "Unknown action (ActionID " + getActionIDString() + ")");
    }

  }

  // The archive path is traced on every call, including continued actions, so getArchive must not
  // be null here.
  trc.info(this.getClass(), "Archive: {0}", getArchive().getPath());

  }
}
