package com.sap.sdt.ucp.phases;

import com.sap.sdt.tools.cfg.ConfigurationBuilder;
import com.sap.sdt.tools.cfg.ConfigurationBuilderIF;
import com.sap.sdt.tools.cfg.ConfigurationIF;
import com.sap.sdt.tools.cfg.TaskIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.MacroHandler;
import com.sap.sdt.ucp.tools.TemplatesMacroprocessor;
import com.sap.sdt.util.diag.DiagException;

import java.util.Map;

/**
 * Phase that builds the global configuration from the file in inputFile and runs the task named by
 * taskName.
 */
public class PhaseTypeExecuteTask extends AbstractPhaseType
{
  // /////
  //
  // RCS Info
  //
  // /////
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseTypeExecuteTask.java#1 $";

  // //
  //
  // C O N S T A N T S
  //
  // //
  private static final String PARAM_INPUT_FILE_NAME = "inputFile";

  private static final String PARAM_TASK_NAME = "taskName";

  // //
  //
  // M E M B E R S
  //
  // //
  private ConfigurationBuilderIF configBuilder;


  // ////
  //
  // GENERAL METHODS
  //
  // ////

  /**
   * Executes the phase.
   * 
   * @throws DiagException thrown in case of an error
   */
  public void execute() throws DiagException
  {
    trc.entering(this.getClass(), "execute()");

    // check if the parameters are valid
    trc.info(this.getClass(), "Checking phase parameters: {0}", PARAM_INPUT_FILE_NAME + ", "
        + PARAM_TASK_NAME);
    checkParameters();

    // parameter: task to be executed
    String taskName = getParameterValue(PARAM_TASK_NAME);

    // parameter: configuration file which defines the tasks
    String configFileName = getParameterValue(PARAM_INPUT_FILE_NAME);

    // Shared builder instance. The logger is set again on every run.
    configBuilder = ConfigurationBuilder.getInstance();
    configBuilder.setLogger(log);

    // Parameters to be used when creating the configuration
    Map info = pcx.getOperationInfoProvider().getInfo();
    // Can be retrieved as ${LOG_ID_SUFFIX} in each task
    info.put("LOG_ID_SUFFIX", getLogId());

    // Set log directory
    info.put("LOG_DIR", pcx.getFileSystem().getLogDir());

    pcx.getJumpDataModel().getRootJumpElement().getERCode();


    try
    {
      // Selection uses the OS, DB and ER codes of the root jump element. The info map carries
      // LOG_ID_SUFFIX and LOG_DIR into the configuration.
      ConfigurationIF configuration =
          configBuilder.buildGlobalConfiguration(new SdtFile(getInputFile(PARAM_INPUT_FILE_NAME)),
              new TemplatesMacroprocessor(new MacroHandler(pcx.getDataModel())),
              pcx.getJumpDataModel().getRootJumpElement().getOsInfoElement().getOsCode(), pcx
                  .getJumpDataModel().getRootJumpElement().getDBCode(),
              pcx.getJumpDataModel().getRootJumpElement().getERCode(), info);
      // //
      //
      // Set the UPT Logger to the configuration , tasks and interceptors
      //
      // //
      configuration.setLogger(log);
      TaskIF task = configuration.getTask(taskName);
      // An unknown task name aborts with msg.phase.1214, naming the task and the file.
      if (task == null)
      {
        throw new PhaseException("msg.phase.1214", taskName, configFileName);
      }
      task.setLogger(log);

      trc.info(this.getClass(), "Executing task \"" + taskName + "\" ...");

      task.execute();

      log.info(this.getClass(), "Task \"{0}\" executed successfully.", taskName);
      // ////////////////////////////////////////////////////////////////////////////
      // Handle some task that have to have additional handling by UPT.
      // ////////////////////////////////////////////////////////////////////////////
      if (taskName.equalsIgnoreCase("READ_BASE_PROFILES"))
      {
        // Only READ_BASE_PROFILES, matched ignoring case, also saves the data model after the
        // task.
        pcx.getDataModel().save();
      }
      // set phase status to OK
      phaseStatus.setToOk();
      trc.exiting(this.getClass());
    }
    catch (DiagException e)
    {
      // Any DiagException from building or running is rethrown with the file and task names.
      throw new ExecuteTaskPhaseException("msg.phase.1215", new String[]{configFileName,
          taskName}, e);
    }
  }


  /**
   * Checks the parameters.
   * 
   * @throws PhaseException if the parameters are not valid
   */
  private void checkParameters() throws PhaseException
  {
    // the parameter for this phase
    String[] paramNames = { PARAM_INPUT_FILE_NAME, PARAM_TASK_NAME };

    // check the parameters in the super class
    checkParameters(paramNames);
    log.info(this.getClass(), "msg.phase.0011", "" + paramNames.length);
  }

}
