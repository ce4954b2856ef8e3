/*
 * Builds and runs a command that renames a source directory to a target path. createCommand is the
 * only way to get an instance: it reads the source, the target and an overwrite flag from three
 * positional parameters. execute checks that the source is an existing directory and renames it
 * unless the target exists and overwriting is off. Start and end messages are logged around the
 * work. The three fields are set once in the constructor and only read afterwards.
 */
package com.sap.sdt.j2ee.tools.portalsetup.model.command;

import com.sap.sdt.j2ee.tools.portalsetup.PortalSetupException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.StringArray;

public class PortalSetupRenameFolder extends AbstractPortalSetupCommand
{
  //////////////////////////////////////////////////////////////////////////////////////////
  // STATIC FIELDS                                                                         /
  //////////////////////////////////////////////////////////////////////////////////////////

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/portalsetup/model/command/PortalSetupRenameFolder.java#1 $"; //$NON-NLS-1$

  //////////////////////////////////////////////////////////////////////////////////////////
  // FIELDS                                                                                /
  //////////////////////////////////////////////////////////////////////////////////////////

  private SdtFile sourceDir = null;

  private SdtFile targetDir = null;

  /**
   * True only when the third factory parameter equals yes in any letter case; when false, an
   * existing target blocks the rename.
   */
  private boolean isOverWrite = false;

  //////////////////////////////////////////////////////////////////////////////////////////
  // CONSTRUCTORS                                                                          /
  //////////////////////////////////////////////////////////////////////////////////////////
  
  private PortalSetupRenameFolder(SdtFile sourceDir, SdtFile targetDir, boolean isOverWrite, 
                                  LoggerIF logger)
  {
    super(logger);
    
    this.sourceDir = sourceDir;
    this.targetDir = targetDir;
    this.isOverWrite = isOverWrite;
  }
  
  //////////////////////////////////////////////////////////////////////////////////////////
  // FACTORY METHODS                                                                          /
  //////////////////////////////////////////////////////////////////////////////////////////
  
  public static PortalSetupCommandIF createCommand(StringArray arrListParam, 
                                                   LoggerIF logger)
  {
    SDT.check(arrListParam != null, "arrListParam!= null"); //$NON-NLS-1$
    SDT.check(logger != null, "logger!= null"); //$NON-NLS-1$
    
    PortalSetupCommandIF retCommand = null;
    // Parameters are positional: index 0 is the source directory, index 1 the target path and
    // index 2 the overwrite answer, so the list needs at least three entries.
    SdtFile sourceDir = new SdtFile(arrListParam.get(0));
    SdtFile targetDir = new SdtFile(arrListParam.get(1));
    boolean isOverWrite = false;
    // The match ignores case, so YES or Yes turn overwriting on, while no, y or an empty string
    // leave it off.
    if(arrListParam.get(2).equalsIgnoreCase("yes"))  //$NON-NLS-1$
    {
      isOverWrite = true;
    }
    else
    {
      isOverWrite = false;
    }
    retCommand = new PortalSetupRenameFolder(sourceDir, targetDir, isOverWrite, logger);

    return retCommand;
  }
  
  //////////////////////////////////////////////////////////////////////////////////////////
  // COMMAND METHODS                                                                        /
  //////////////////////////////////////////////////////////////////////////////////////////

  public void execute() throws PortalSetupException
  {
    logger.info(getClass(), "msg.j2ee.tools.portalsetup.33", new String[] {sourceDir.toString(), targetDir.toString()}); //$NON-NLS-1$
    tracer.entering(getClass(), "execute()"); //$NON-NLS-1$
    
    // A missing source, or a source that is a plain file, fails here before any rename is tried.
    if (!sourceDir.exists() || !sourceDir.isDirectory() )
    {
      throw new PortalSetupException("msg.j2ee.tools.portalsetup.08", new String[] {sourceDir.toString()}); //$NON-NLS-1$
    }

    // The rename runs when overwriting is allowed or the target is absent. With overwrite off and
    // an existing target, the step is skipped and the method still logs the completion message
    // below.
    if(isOverWrite || !targetDir.exists())
    {
      sourceDir.setLogger(logger);
      sourceDir.renameTo(targetDir);
    }
    
    logger.info(getClass(), "msg.j2ee.tools.portalsetup.10", new String[] {sourceDir.toString(), targetDir.toString()}); //$NON-NLS-1$
    tracer.exiting(getClass());
  }
}
