package com.sap.sdt.util.main;

import com.sap.sdt.util.arg.CommandIF;
import com.sap.sdt.util.diag.DiagException;

import java.util.List;

/**
 * Interface of a command executor.
 *        <nl>
 *          <li>getCmd() returns the actual command to be executed.</li>
 *          <li>execute() executes the command provided by getCmd(). If the
 *              command could not be successfully executed, it throws a
 *              DiagException (if the command could not even be executed).</li>
 *       </nl>
 */
public interface CmdExecutorIF
{

  /** RCS ID of the file */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/main/CmdExecutorIF.java#1 $";


  /**
   * Get current command.
   * 
   * @return CommandIF current command (or null if none has been set).
   */
  public CommandIF getCmd();


  /**
   * Execute the command given as parameter.
   * 
   * @param CommandIF command
   * 
   * @throws DiagException
   */
  public void execute(CommandIF command)
           throws DiagException;


  /**
   * Execute the actual command set before.
   * 
   * @throws DiagException
   */
  public void execute()
           throws DiagException;


  /**
   * Returns additional config structure.
   * 
   * @return List; additional config list.
   */
  public List getAddConfiguration();


  /**
   * Sets additional config object.
   * 
   * @param List addConfig
   */
  public void setAddConfiguration(List addConfig);



}
