package com.sap.sdt.ucp.admin;

import com.sap.sdt.tools.var.VariableAdminIF;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.util.info.InfoProviderIF;
import com.sap.sdt.util.main.MainVersionIF;

/**
 * Partial implementation of the ContextIF.
 * <p>
 */
public abstract class AbstractContext implements ContextIF {

  // Keywords
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/admin/AbstractContext.java#1 $";

  /**
   * All members stay null until their setters or setAll are called.
   */
  public AbstractContext() {

  }
  // AbstractContext

  public AbstractContext( ContextIF cx ) {
    // Copies only the members handled by setAll; the logger stays null.
    setAll( cx );
  }
  // AbstractContext

  /**
   * @return the logger.
   */
  public LoggerIF getLogger() {
    return logger;
  }
  // getLogger

  /**
   * sets the logger.
   * @param _logger the logger to be set.
   */
  public void setLogger( LoggerIF _logger ) {
    logger = _logger;
  }
  // setLogger

  private LoggerIF logger = null;

  /** 
   * @return returns the fileSystem in any context.
   */
  public FileSystemIF getFileSystem() {
    return fileSystem;
  }
  // getFileSystem

  /**
   * Sets the fileSystem for any context.
   * @param fileSystem the fileSystem to be set.
   */
  public void setFileSystem( FileSystemIF fileSystem ) {
    this.fileSystem = fileSystem;
  }
  // setFileSystem

  private FileSystemIF fileSystem;

  /**
   * Sets all member values (as identical as possible) in one step.
   */
  public void setAll( ContextIF other ) {
    // Copies references, not the objects, so both contexts share every member afterwards. other
    // must not be null.
    setFileSystem( other.getFileSystem() );
    setVariableAdmin( other.getVariableAdmin() );
    setVariableHandler( other.getVariableHandler() );
    setDialogFactory( other.getDialogFactory() );
    setInfoProvider( other.getInfoProvider() );
    setExecutionInfo( other.getExecutionInfo() );
    setRequestedToolRelease( other.getRequestedToolRelease() );
    setMainVersion( other.getMainVersion() );
  }
  // setAll

  public VariableAdminIF getVariableAdmin() {
    return variableAdmin;
  }
  // getVariableAdmin

  public void setVariableAdmin( VariableAdminIF _variableAdmin ) {
    this.variableAdmin = _variableAdmin;
  }
  // setVariableAdmin

  private VariableAdminIF variableAdmin = null;

  public VariableHandlerIF getVariableHandler() {
    return varHandler;
  }
  // getVariableHandler

  public void setVariableHandler( VariableHandlerIF _varHandler ) {
    this.varHandler = _varHandler;
  }
  // setVariableHandler

  protected VariableHandlerIF varHandler = null;

  public DialogFactoryIF getDialogFactory() {
    return dialogFactory;
  }
  // getDialogFactory

  public void setDialogFactory( DialogFactoryIF _dialogFactory ) {
    this.dialogFactory = _dialogFactory;
  }
  // setDialogFactory

  private DialogFactoryIF dialogFactory = null;

  public InfoProviderIF getInfoProvider() {
    return infoProvider;
  }
  // getInfoProvider

  public void setInfoProvider( InfoProviderIF _infoProvider ) {
    this.infoProvider = _infoProvider;
  }
  // setInfoProvider

  private com.sap.sdt.util.info.InfoProviderIF infoProvider = null;

  public PceContextInfoIF getExecutionInfo() {
    return executionInfo;
  }
  // getExecutionInfo

  public void setExecutionInfo( PceContextInfoIF pceInfo ) {
    executionInfo = pceInfo;
  }
  // setExecutionInfo

  private PceContextInfoIF executionInfo = null;

  /**
   * Set the by the user requested tool release
   * @param requestedToolRelease
   */
  public void setRequestedToolRelease( String requestedToolRelease ) {
    this.requestedToolRelease = requestedToolRelease;
  }
  // setRequestedToolRelease

  /**
   * Get the by the user requested tool release
   * @return the requested tool release, may be null
   */
  public String getRequestedToolRelease() {
    // Null means no tool release was requested.
    return requestedToolRelease;
  }
  // getRequestedToolRelease

  private String requestedToolRelease = null;

    /**
     * @param mainVersion The mainVersion to set.
     */
    public void setMainVersion( MainVersionIF mainVersion ) {
        this.mainVersion = mainVersion;
    }
    // setMainVersion
    
    /**
     * @return Returns the MainVersionIF.
     */
    public MainVersionIF getMainVersion() {
        return mainVersion;
    }
    // getMainVersion
    
    private MainVersionIF mainVersion = null;

  /** Frees all the resources in the context */
  public void cleanup() {
    // Only the dialog factory is released here; all other members are kept. A missing factory is
    // skipped.
    if( getDialogFactory() != null )
      getDialogFactory().cleanup();
  }
  // cleanup

}
// AbstractContext
