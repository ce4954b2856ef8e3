package com.sap.sdt.krn.pat;

import com.sap.sdt.tools.prof.InstanceProfileIF;

import java.util.List;

/** Extracts and activates a new SAPJVM. */
public interface SapjvmPatcherIF extends InstanceRestarterIF
{
  /**
   * Path to the JCC security libraries relative to the SAPJVM directory
   */
  public static final String SAPJVM_SECURITY_DIR_PATH= "jre/lib/security";

  /**
   * Extracts the SAPJVM.<br>
   * One progress step will be used for this process.
   */
  void extract()
  throws SapjvmExtractException;

  /**
   * Performs all the checks necessary to proceed with the current patch<br>.
   * <ul>
   *   <li>Instance profile writable?</li>
   *   <li>New SAPJVM is of the same type as the currently installed one?</li>
   * </ul>
   */
  void check()
  throws SapjvmCheckException;

  /**
   * Applies modifications of the instance profiles.
   * @param profiles the instance profiles whose SAPJVM_VERSION parameter is updated
   */
  void activate(List<InstanceProfileIF> profiles)
  throws SapjvmActivateException;

  /**
   * Removes the extracted SAPJVM.
   * Undo restart has to be called before (see @InstanceRestarter) to have all 
   * SAPJVM processes shut down properly!
   */
  void undoExtract()
  throws SapjvmExtractException;

  /**
   * Rolls back modifications that have been done by SAPJVM patcher.
   * @param profiles Profiles that are to be undone and which have old parameters saved.
   */
  void undoActivate(List<InstanceProfileIF> profiles)
  throws SapjvmActivateException;

  /**
   * Returns how many items this patcher exposes.<br>
   * It is necessary to know this number before any action can be performed,
   * because the progress monitor needs this information to initialize the
   * progress bar.
   * @return  how many items this instance exposes.
   */
  int getNumberItemsToExtract();

  /**
   * Returns how many items this patcher exposes.<br>
   * It is necessary to know this number before any action can be performed,
   * because the progress monitor needs this information to initialize the
   * progress bar.
   * @return  how many items this instance exposes.
   */
  int getNumberItemsToCheck();

  /**
   * Returns how many items this instance exposes.<br>
   * It is necessary to know this number before any action can be performed,
   * because the progress monitor needs this information to initialize the
   * progress bar.
   * @return  how many items this instance exposes.
   */
  int getNumberItemsToExecute();
}
