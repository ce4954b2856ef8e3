package com.sap.sdt.ucp.phases;

import com.sap.sdt.tools.rec.StatusIF;
import com.sap.sdt.ucp.admin.ContextIF;
import com.sap.sdt.util.diag.DiagException;

import java.io.File;
import java.util.List;

/**
 * Interface definition for all phase types. 
 *
 */
public interface PhaseTypeIF 
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseTypeIF.java#1 $";

  /** The phaselog param. */
  public final static String PHASE_LOG_PARAM_STR = "phaselog";
  /** The extension of the phase log file. */
  public final static String PHASE_LOG_EXT_STR = "LOG";
  
  /**
   * Get the name.
   * 
   * @return the name
   */
  public String getName();
  
  /**
   * Set the name.
   * 
   * @param name the name
   */
  public void setName(String name);
  
  /**
   * The list is raw, so this interface does not fix its element type.
   */
  public void addParameterList(List list);
  
  /**
   * Unlike addParameterList, this may fail with a DiagException, so callers must handle a rejected
   * variable list.
   */
  public void addVariableList(List list) throws DiagException;
  
  /**
   * Get the context.
   * 
   * @return the context
   */
  public ContextIF getContext();
  
  /**
   * @return parameterList
   */
  public List getParameterList();
  
  /**
   * Method doExecute.
   * @throws DiagException
   */
  public void doExecute() throws DiagException;	
 
  /**
   * Method getRestart.
   * @return boolean
   */
  public boolean getRestart();
  
  /**
   * Method setRestart.
   * @param restart
   */
  public void setRestart(boolean restart);
  
  /**
   * Gives the phase log file belonging to this phase.
   * 
   * @return the phase log file
   */
  public File getPhaseLogFile();
  
  /**
   * Method setPhaseContext.
   * @param phaseContext
   */
  public void setPhaseContext(PhaseContextIF phaseContext);
  
  /**
   * Method execute.
   * This method executes the defined task of a phase.
   * @throws DiagException
   */
  void execute()
		throws DiagException;

/**
 * Method initialize.
 * This method will be invoked at the beginning of the phase. 
 */
void initialize();

/**
 * Method cleanup.
 * This method can be invoked in case of an exception has occured in the execute-method.
 */
void cleanup();

  /**
   * Method getStatus.
   * @return a status object, describing the actuall status of the phase
   */
  public StatusIF getStatus();  

}
