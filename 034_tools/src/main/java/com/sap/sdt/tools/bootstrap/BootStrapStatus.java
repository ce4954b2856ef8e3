/*
 * Records whether named bootstrapping tasks have completed, as boolean variables in a
 * BOOTSTRAP.XML file inside the given directory. The variable handler for that file is loaded on
 * first use and then reused by every query and update on the same object. isDone reads a task's
 * flag. setToDone sets it to true and saves the file immediately.
 */
package com.sap.sdt.tools.bootstrap;

import com.sap.sdt.tools.var.BooleanVariable;
import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.VariableHandlerException;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.util.diag.DiagException;

import java.io.File;

public class BootStrapStatus {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/bootstrap/BootStrapStatus.java#1 $";


  /* tasks performed by bootstrapping
  */

  public final String INITIAL_TASKS = "INIT";
  /**
   * These task names are instance constants rather than static ones, so callers need a
   * BootStrapStatus object to reach them.
   */
  public final String COMMON_TASKS = "COMMON";
  public final String OS_DEP_TASKS = "OS_DEP";
  public final String DB_DEP_TASKS = "DB_DEP";
  public final String ER_DEP_TASKS = "ER_DEP";
  public final String ALL_TASKS = "ALL";


  /* constructor
  */

  public BootStrapStatus(File dir) {
    this.dir = dir;
  }


  /* statusQuery
  */


  public VariableHandlerIF getStatusVariableHandler() throws VariableHandlerException {
    // The handler is loaded from the file only once, and later calls return the cached handler.
    if (statusVarHandler == null){
      File xmlFile = new File( dir, NAME_SPACE );
      statusVarHandler = ConfigFile.getVariableHandler(xmlFile);
    }

    return statusVarHandler;
  }

  public boolean isBootsTrappingDone() throws BootStrapStatusException {

    return this.isDone(ALL_TASKS);
  }


  /**
   * Returns false when the handler cannot be obtained or the task's variable is absent, so a task
   * that was never recorded reads as not done. Any other DiagException is wrapped with the
   * operation "GET".
   */
  public boolean isDone(String task) throws BootStrapStatusException {

    try {
      VariableHandlerIF vh = getStatusVariableHandler();
      BooleanVariable status = new BooleanVariable(vh,task);
      return status.getBooleanValue();
    } catch (VariableHandlerException e) {
      return false;
    } catch (VariableNotFoundException e) {
      return false;
    } catch (DiagException e) {
      throw new BootStrapStatusException(e,"GET",task);
    }
  }

  /* statusUpdate
  */

  public void setToDone(String task) throws BootStrapStatusException {
    try {
      VariableHandlerIF vh = getStatusVariableHandler();
      // Updates the variable if the handler already has it and adds it otherwise. Each call then
      // saves, so the file reflects every completed task at once. Failures are wrapped with "SET".
      BooleanVariable status = new BooleanVariable(task,Boolean.TRUE);
      if (vh.handlesVariable(status.getName())) {
        vh.updateVariableE(status);
      } else {
        vh.addVariableE(status);
      }
      vh.save();
    } catch (DiagException e) {
      throw new BootStrapStatusException(e,"SET",task);
    }
  }

  /* internals
  */


  private File dir;
  private VariableHandlerIF statusVarHandler = null;
  private static final String NAME_SPACE = "BOOTSTRAP.XML";
}
