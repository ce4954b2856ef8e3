package com.sap.sdt.server.corext.logs;

import com.sap.sdt.server.core.controls.SDTLogViewer;

/**
 * <code>LogTreeProviderIF</code> provides an interface for the
 * <code>LogTreeProvider</code>.
 */
public interface LogTreeProviderIF {
  /**
   * Compile-time constant holding a revision identifier. Every implementing class inherits it, so
   * an RCSINFO declared in an implementer hides this one.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/corext/logs/LogTreeProviderIF.java#1 $";

  /**
   * Refreshes the current tree.
   */
  public abstract void refresh();
  
  /**
   * Initialize the log tree.
   * 
   * @param curDirectory start directory for initial search 
   */
  public abstract void initTree(String curDirectory);

  /**
   * Refresh the content of the named directory.
   *
   * @param startDir path of directory to refresh
   * @param selectedNode that should get the new selection after refresh
   */
  public abstract void refresh(String startDir, String selectedNode);
  
  /**
   * Assign the <code>LogViewer</code> with the provider.
   * @param logViewer
   */
  public abstract void setLogViewer(SDTLogViewer logViewer);
  
  /**
   * Add a file to the log file viewer.
   * @param filePath absolute path of new file
   */
  public abstract void addFile(String filePath);

}
