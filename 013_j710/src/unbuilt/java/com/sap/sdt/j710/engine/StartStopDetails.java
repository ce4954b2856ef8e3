package com.sap.sdt.j710.engine;

import com.sap.sdt.j2ee.tools.engine.EngineProperties;
import com.sap.sdt.tools.procx.AbstractOsProcessDetails;

import java.io.File;

/**
 * This abstract base class differs from its superclass by implementing
 * the default implementation for getProgramPath.
 * The default implementation returns the exe directory of the engine
 * properties as path to the executable.
 * Furthermore it implements the naming convention to get the logging file
 * name.
 */
public abstract class StartStopDetails extends AbstractOsProcessDetails
{

  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/engine/StartStopDetails.java#1 $";

  /**
   * Set only in the constructor. If it is null, getProgramPath and getLogName throw.
   */
  private EngineProperties engineProps = null;

  /**
   * Construct a StartStopDetails instance.
   *
   * @param  engineProps   The engine properties to get various details about
   *                       controlled java engine.
   */
  public StartStopDetails(EngineProperties engineProps)
  {
    this.engineProps = engineProps;
  }

  /**
   * Return the engine properties of the controlled java engine.
   * @return    The engine properties.
   */
  public EngineProperties getEngineProps()
  {
      return engineProps;
  }

  /**
   * Implement default behavior of returning the exec dir of the
   * engine properties as path to the executable for getProgramPath
   * in any ProcessDetails class.
   * @param  action   The action to be performed.
   * @param  params   The parameters to perform the actions.
   * @return          The path to the exe with the specified action and parameters.
   */
  public File getProgramPath(String action, Object params)
  {
    // Every action uses the same directory, and params are ignored.
    return getEngineProps().getExeDir();
  }

/**
	* Implement the naming conventions for build the name of the log file. 
	* @param  action   The action to be performed.
	* @param  params   The parameters to perform the actions.
	* @return          The logging file name to the action and params.
	*/
  public String getLogName(String action, Object params)
  {
    // For example, executable "x", action "check started", instance "00" and log id "L" give
    // "x_check started_00L". Instance number and log id are joined without a separator, and spaces
    // in the action stay in the name.
    return getExecutable(action, params)
      + "_"
      + action
      + "_"
      + engineProps.getInstanceNumber()
      + engineProps.getLogId();
  }
}
