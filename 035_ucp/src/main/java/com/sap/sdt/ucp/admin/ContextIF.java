/*
 * Read interface of one admin context: its ID and name, the logger, file system, variable admin
 * and handler, dialog factory, info provider, execution info and main version it holds, the
 * requested tool release, and cleanup. Extending ContextConstantsIF gives every implementer the
 * shared folder, XML and variable-name constants.
 */
package com.sap.sdt.ucp.admin;

import com.sap.sdt.tools.var.VariableAdminIF;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.util.info.InfoProviderIF;
import com.sap.sdt.util.main.MainVersionIF;

/**
 * Interface of the context.
 * 
 */
public interface ContextIF extends ContextConstantsIF
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/admin/ContextIF.java#1 $";
  
  public ContextId getId();
  public String getName();
  public LoggerIF getLogger();
  public FileSystemIF getFileSystem();
  public VariableAdminIF getVariableAdmin();
  public VariableHandlerIF getVariableHandler();
  public DialogFactoryIF getDialogFactory();
  public InfoProviderIF getInfoProvider();
  public PceContextInfoIF getExecutionInfo();
  public void cleanup();
  /**
   * Retrieves the requested release of the tool.
   * @return The requested release of the tool.
   */
  public String getRequestedToolRelease();  
  public MainVersionIF getMainVersion(); 
}
