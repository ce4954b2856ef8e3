package com.sap.sdt.ucp.phases;

import com.sap.sdt.ucp.aserv.ApplPackComponentFinderIF;
import com.sap.sdt.ucp.aserv.ServiceExecutor;
import com.sap.sdt.ucp.aserv.admin.ApplPackFactory;
import com.sap.sdt.ucp.aserv.admin.ApplPackFilter;
import com.sap.sdt.ucp.aserv.admin.ApplPackFilterIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackListIF;
import com.sap.sdt.ucp.aserv.build.ApplRequestFilter;
import com.sap.sdt.ucp.tools.devmode.DevModeHelper;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.util.List;

/**
 * Phase implementation to execute application service requests.
 * 
 */
public abstract class PhaseTypeExecuteApplService extends AbstractPhaseType
{
  // /////
  //
  // RCS Info
  //
  // /////
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseTypeExecuteApplService.java#1 $";

  // /////
  //
  // C O N S T A N T S
  //
  // /////
  /** string for package file parameter */
  public static final String PARAM_APPL_FILE = "application";

  /** string for service definition file parameter */
  public static final String PARAM_SERV_FILE = "services";

  /** string for request type parameter */
  public static final String PARAM_REQUEST_TYPE = "request";

  /** string for filter parameter */
  public static final String PARAM_APPL_FILTER = "filter";

  // ////
  //
  // GENERAL METHODS
  //
  // ////

  /**
   * Executes the phase.
   * 
   * @throws DiagException
   */
  public void execute() throws DiagException
  {
    // Only application, services and request are mandatory. The filter parameter is optional.
    checkParameters();

    // Must run before the catch below, because that catch calls isInDevelopmentMode().
    DevModeHelper.initDevModeState(pcx.getVariableHandler());

    ApplPackFilterIF filter = ApplPackFilter.UPGRADE_REQUEST_APPL_PACKS;
    String filterName = getParameterValue(PARAM_APPL_FILTER);
    // Without a filter parameter, UPGRADE_REQUEST_APPL_PACKS is used.
    if (filterName != null) filter = ApplPackFilter.parseApplPackFilter(filterName);

    // create appl pack list
    File configFile = getInputFile(PARAM_APPL_FILE);
    // This already applies the chosen filter while reading the application file.
    ApplPackListIF applPacks = ApplPackFactory.get(configFile, filter);

    // The subclass filter runs before the size check, so packs it removes can leave the list
    // empty.
    fileterApplPackList(applPacks);

    // write INFO about the filter
    log.info(this.getClass(), "msg.phase.0055", filter.toString());

    // check appl pack list
    if (applPacks.size() < 1)
    {
      // With an empty list, only an info message is written. No request runs and the phase does
      // not fail.
      log.info(this.getClass(), "msg.phase.0056", getParameterValue(PARAM_REQUEST_TYPE));
    }
    else
    {

      applPacks.logContent(log);

      // execute requests
      ServiceExecutor serviceExecutor = createServiceExecutor(applPacks);
      try
      {
        // Runs the request type named by the parameter, taking the restart state from the base
        // class.
        serviceExecutor.execute(getParameterValue(PARAM_REQUEST_TYPE), getRestart());
      }
      catch (DiagException e)
      {
        // In development mode the error is only logged and the phase goes on. Otherwise it is
        // rethrown.
        if (DevModeHelper.isInDevelopmentMode())
        {
          log.error(this.getClass(), "Develpment mode: start loging");
          log.error(this.getClass(), e.getMessage());
          log.error(this.getClass(), "Develpment mode: end loging");
        }
        else
          throw e;
      }
    }

  }

  protected abstract MacroProviderIF getMacroProvider() throws DiagException;

  protected abstract ApplPackComponentFinderIF getApplPackComponentFinder();



  /**
   * @return a new {@link ApplRequestFilter} instance. The outcome of this methode can be
   *         overwritten in implementation specific subclasses.
   */
  protected ApplRequestFilter getApplRequestFilter()
  {
    // check UPGRADE mode
    boolean deploymentBasedUpgrade = pcx.getJumpDataModel().getRootJumpElement()
        .isDeploymentBased();
    // The upgrade mode decides the filter: "deployUpgrade" for deployment-based upgrades, else
    // "switchUpgrade".
    if (deploymentBasedUpgrade)
      return new ApplRequestFilter("deployUpgrade");
    else
      return new ApplRequestFilter("switchUpgrade");
  }


  /**
   * Checks the parameters.
   * 
   * @throws PhaseException if the parameters are not valid
   */
  private void checkParameters() throws PhaseException
  {
    // the parameter for this phase
    String[] paramNames = { PARAM_APPL_FILE, PARAM_SERV_FILE, PARAM_REQUEST_TYPE };

    // The cast passes the names as the argument array itself, not as one array argument.
    log.info(this.getClass(), "msg.phase.0010", (Object[]) paramNames);
    // check the parameters in the super class
    checkParameters(paramNames);
    log.info(this.getClass(), "msg.phase.0011", "" + paramNames.length);
  }

  /**
   * Creates the service executor for the application package list.
   * 
   * @param applPackList application package list to create the executor for
   * @return service executor
   * @throws DiagException thrown in case of error
   */
  protected ServiceExecutor createServiceExecutor(ApplPackListIF applPackList)
      throws DiagException
  {

    // create service executor
    ServiceExecutor se = new ServiceExecutor(applPackList, pcx, getMacroProvider());

    // set default log provider
    se.setLogger(log);

    // add service definition file
    File servFile = getInputFile(PARAM_SERV_FILE);
    // The absolute path is used, so the location does not depend on the working directory.
    se.addServiceDefinitionFileName(servFile.getAbsolutePath());

    // set component appl packs
    ApplPackComponentFinderIF finder = getApplPackComponentFinder();
    // The component packs come from the subclass finder and are handed to the executor unchanged.
    List<XMLElementIF> componentApplPacks = finder.getComponentApplPacks();
    se.setComponentApplPacks(componentApplPacks);

    // set filter
    se.setRequestFilter(getApplRequestFilter());

    // return service executor
    return se;
  }


  /**
   * Performs an individual filtering of the application package list
   * 
   * @param applPacks
   */
  protected abstract void fileterApplPackList(ApplPackListIF applPacks);

} // PhaseType
