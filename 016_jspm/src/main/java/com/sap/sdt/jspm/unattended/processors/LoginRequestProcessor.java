/*
 * Handles one unattended login request and always answers with a login response rather than
 * throwing, once the request has been cast. It records the OS admin account and picks a system
 * initializer factory from the release code of the root jump element. It then sets or clears new
 * JDBC driver paths, initializes the data model and logging, checks the account and applies the
 * detection flags. Last it initializes business objects, passing on whether the account check left
 * the system marked down. The "LoginRequest" step group and "Login" step are marked as running
 * first, then as ok or error.
 */
package com.sap.sdt.jspm.unattended.processors;

import com.sap.sdt.j2ee.model.SDTUserAccount;
import com.sap.sdt.jspm.JspmFactoryManager;
import com.sap.sdt.jspm.JspmPhaseContextIF;
import com.sap.sdt.jspm.gui.CheckAccountException;
import com.sap.sdt.jspm.gui.SystemInitializerFactoryIF;
import com.sap.sdt.jspm.gui.SystemInitializerIF;
import com.sap.sdt.jspm.gui.SystemInitializerProperties;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgAbstractResponse;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgIF;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgRequestLogin;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgResponseLogin;
import com.sap.sdt.jspm.rapi.msg.JSPMResult;
import com.sap.sdt.jspm.rapi.msg.JSPMStatusMessage;
import com.sap.sdt.jspm.rapi.msg.OSCredentials;
import com.sap.sdt.jspm.tools.eval.StatisticsController;
import com.sap.sdt.jspm.tools.rec.JspmRecordingHelper;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.misc.ClassPathHelper;

import java.util.List;

/**
 * Implements MsgIdConstants so the message keys can be used unqualified.
 */
public class LoginRequestProcessor implements ActionRequestProcessorIF, MsgIdConstants
{

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/unattended/processors/LoginRequestProcessor.java#1 $";
  //Tracer
  private static final TracerIF trc = TracerAdmin.getTracer();
  /**
   * Kept non-null by both the constructor and setLogger, so process can log without checks.
   */
  private LoggerIF logger;
  private JspmPhaseContextIF context;
  /**
   * Supplies the "LoginRequest" step group and "Login" step whose recorded state process moves
   * from running to ok or error.
   */
  private StatisticsController statisticsController = null;

  /**
   * Logger and context are required and checked with SDT.check; the statistics controller is
   * stored as given.
   */
  public LoginRequestProcessor(LoggerIF logger, JspmPhaseContextIF context, StatisticsController statisticsController)
  {
    SDT.check(logger != null, "logger != null");
    SDT.check(context != null, "context != null");
    this.logger = logger;
    this.context = context;
    this.statisticsController = statisticsController;
  }

  /**
   * Get the current message logger.
   * 
   * @return Returns the current message logger.
   */
  public LoggerIF getLogger()
  {
    return logger;
  }

  /**
   * Set a new message logger.
   * 
   * @param logger new message logger.
   */
  public void setLogger(final LoggerIF logger)
  {
    SDT.check(logger != null, "logger != null");
    this.logger = logger;
  }

  public JSPMMsgAbstractResponse process(JSPMMsgIF msgRequest)
  {
      // The cast and the first recording calls sit outside the try block, so a request of another
      // type fails here and the exception reaches the caller instead of becoming an error
      // response.
      JSPMMsgRequestLogin request = (JSPMMsgRequestLogin)msgRequest;
      logger.info(this.getClass(), MSG_UNATT_REQUESTPROCESSORS_019, request.getUsername());
      // Starts as OK; only a continuable account failure (warning) or any exception (error)
      // changes it.
      JSPMMsgResponseLogin response = new JSPMMsgResponseLogin(JSPMResult.RESULT_OK);
      // Marked running before the try so the catch block can mark the same group as error.
      JspmRecordingHelper.setToRun(statisticsController.getStepGroup("LoginRequest"));

    try
    {
        JspmRecordingHelper.setToRun(statisticsController.getStep("Login"));
        // Runs before the initializer is created, so the admin account is already in the J2EE
        // model when initialization starts.
        initCredentials(request.getOsCredentials());

        // The release code decides which system initializer factory, and so which initializer
        // behaviour, is used.
        String releaseCode = context.getJumpDataModel().getRootJumpElement().getERCode().toString();
        SystemInitializerFactoryIF systemInitFactory = JspmFactoryManager.getSystemInitializerFactory(releaseCode);
        SystemInitializerProperties systemInitializerProperties = systemInitFactory.createSystemInitializerProperties(context, logger, "", trc);
        // No event listener is set for unattended runs.
        systemInitializerProperties.setEventListener(null);
        SystemInitializerIF systemInitializer = systemInitFactory.createSystemInitializer(systemInitializerProperties);

        //set jdbc driver
        setNewJdbcDrivers(request);


        // In unattended mode, we are always running the initializers
        //run init data model
        systemInitializer.initializeDataModelAndLogging();

        //check account
        boolean systemDown = false;
        try
        {
          // A failed check throws CheckAccountException, which is split below by canContinue.
          systemInitializer.checkAccount(request.getUsername(), request.getPassword());
        }
        catch (CheckAccountException e) 
        {
          // A continuable failure is logged, marks the system down for initializeBusinessObjects
          // and turns the result into a warning with the exception text. Any other failure is
          // wrapped with key 075 and the user name, and the outer catch keeps that DiagException
          // as it is, so 075 and not 021 is reported.
          if (e.canContinue())
          {
            //continue with the system marked as down and report a warning
            logger.error(this.getClass(), e);
            systemDown = true;
            response.setResult(JSPMResult.RESULT_WARNING);
            response.addStatusMessage(new JSPMStatusMessage(e.getMessage()));
          }
          else
            throw new DiagException(MSG_UNATT_REQUESTPROCESSORS_075, new String[]{request.getUsername()}, e);
        }

        // set detect non deployable components
        if( request.isDefinedDetectNonDeployableComponents() ) {
          // An explicit flag from the request wins; if the request leaves it undefined the flag is
          // reset to false.
          context.getJspmDataModel().getJspmRootNode().setDetectNonDeployableComps(request.isDetectNonDeployableComponents());
        } else {
          context.getJspmDataModel().getJspmRootNode().setDetectNonDeployableComps(false);
        }                                        
        
        //set non unicode kernel
        if( request.isDefinedDetectNonUnicodeKernel() ) {
            // Unlike the flag above, an undefined value leaves the model's earlier setting
            // untouched.
            context.getJ2EEDataModel().getRootJ2EEElement().setNonUnicodeSupported(request.isDetectNonUnicodeKernel());
        }
        
        //run init business objects
        systemInitializer.initializeBusinessObjects(request.getUsername(), request.getPassword(), systemDown);

        // Also reached after a continuable account failure, so the steps are marked ok even when
        // the response carries a warning.
        logger.info(this.getClass(), MSG_UNATT_REQUESTPROCESSORS_020, request.getUsername());
        JspmRecordingHelper.setToOk(statisticsController.getStep("Login"));
        JspmRecordingHelper.setToOk(statisticsController.getStepGroup("LoginRequest"));
    }
    //exception handling
    catch (Exception e)
    {
        //Convert it to DiagException if needed
        DiagException javaEx = (e instanceof DiagException) ? (DiagException)e : new DiagException(MSG_UNATT_REQUESTPROCESSORS_021, e);
        // Exceptions that are already DiagException, such as the 075 one above, pass through
        // unchanged; all others are wrapped with key 021.
        logger.error(this.getClass(), javaEx);
        response.setResult(JSPMResult.RESULT_ERROR);
        // The serialized exception travels in the response so the caller can see the cause without
        // this process's log.
        response.setProcessStatusException(javaEx.serialize());
        logger.info(this.getClass(), MSG_UNATT_REQUESTPROCESSORS_021, request.getUsername());
        JspmRecordingHelper.setToError(statisticsController.getStep("Login"));
        JspmRecordingHelper.setToError(statisticsController.getStepGroup("LoginRequest"));
    }

    // Success, warning and error all end here with the same response object.
    return response;
  }

  /**
   * Only the first entry is used and any further entries are ignored; a null or empty list logs
   * warning 100 and leaves the admin account in the model as it was.
   */
  private void initCredentials(List<OSCredentials> osCredentials)
  {
     if (osCredentials == null || osCredentials.isEmpty())
     {
        logger.warning(this.getClass(), MSG_UNATT_REQUESTPROCESSORS_100);
        return;
     }

     OSCredentials cred = osCredentials.get(0);
     context.getJ2EEDataModel().getRootJ2EEElement().setSidAdminUser(
           new SDTUserAccount(cred.getOsUser(), cred.getOsPassword()));
     logger.info(this.getClass(), MSG_UNATT_REQUESTPROCESSORS_101, cred.getOsUser());
     return;
  }

  private void setNewJdbcDrivers(JSPMMsgRequestLogin request)
  {
    // The length is read directly, so the request is expected to give an array, empty when there
    // are no drivers.
    String[] newJdbcDrivers = request.getNewJdbcDrivers();

      // hand the driver paths down as SdtFile[]
      if (newJdbcDrivers.length > 0) 
      {
        logger.info(this.getClass(), MSG_UNATT_REQUESTPROCESSORS_112, ClassPathHelper.get(newJdbcDrivers));
        // Builds one SdtFile per path in the same order, e.g. two paths give a two-element array.
        SdtFile[] newJdbcDriverLocation = new SdtFile[newJdbcDrivers.length];
        for (int i = 0; i < newJdbcDrivers.length; i++)
        {
          newJdbcDriverLocation[i] = new SdtFile(newJdbcDrivers[i]);
        }
        context.getJ2EEDataModel().getRootJ2EEElement().getDbSystem().setNewJdbcDriverLocation(newJdbcDriverLocation);
      }
      else
      {
        //clear any previously set location
        context.getJ2EEDataModel().getRootJ2EEElement().getDbSystem().setNewJdbcDriverLocation(null);
      }
  }
}
