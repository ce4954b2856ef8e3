package com.sap.sdt.krn.req;

import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.krn.inst.InstanceLogonDetailsMissingException;
import com.sap.sdt.krn.inst.InstanceStartException;
import com.sap.sdt.krn.inst.InstanceStopException;
import com.sap.sdt.krn.pat.InstanceRestarterIF;
import com.sap.sdt.lup.event.SDTEventFactory;
import com.sap.sdt.lup.event.SDTEventIF;
import com.sap.sdt.lup.handler.CheckFailedException;
import com.sap.sdt.lup.handler.ExecutionFailedException;
import com.sap.sdt.lup.handler.ExtractionFailedException;
import com.sap.sdt.lup.handler.InitializationFailedException;
import com.sap.sdt.lup.handler.NoSuchRequestHandlerPropertyException;
import com.sap.sdt.lup.handler.ParseFailedException;
import com.sap.sdt.lup.handler.ResetFailedException;
import com.sap.sdt.lup.handler.RevokeFailedException;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.tools.UtilFactoryManager;
import com.sap.sdt.tools.prof.InstanceProfileIF;
import com.sap.sdt.tools.prof.InstanceProfileNotFoundException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;

/**
 * Instances of this class are responsible for handling instance restart requests.
 */
public class InstanceRestartRequestHandler extends AbstractKernelRequestHandler {

  /**
   * Denotes the peroperty "logon.user".
   */
  private static final String LOGON_USER = "logon.user";

  /**
   * Denotes the peroperty "logon.password".
   */
  private static final String LOGON_PASSWORD = "logon.password";

  /**
   * Creates a new <code>InstanceRestartRequestHandler</code>.
   */
  public InstanceRestartRequestHandler() {
    super();
  }

  /**
   * Gets the type of requests this handler is responsible for.
   * 
   * @return The type of requests this handler is responsible for.
   */
  public String[] getRequestTypes() {
    return new String[] { InstanceRestartRequestIF.REQUEST_TYPE };
  }

  /**
   * Parses the given elem as <code>InstanceRestartRequest</code>.
   * 
   * @param elem The XML element to parse for a request
   * 
   * @return The parsed request from the XML element.
   * 
   * @throws ParseFailedException Thrown if the element could not be parsed or is not an instance restart request.
   */
  public SDTRequestIF parseSDTRequest(XMLElementIF elem) throws ParseFailedException {

    try {
      String type = elem.getAttrString("type");
      // The type attribute must be exactly restartInstanceRequest. Otherwise the error carries
      // both the found and the expected type.
      if (!InstanceRestartRequestIF.REQUEST_TYPE.equals(type)) {
        String tokenExpected = InstanceRestartRequestIF.REQUEST_TYPE;
        throw new WrongSyntaxException(type, tokenExpected);
      }

      return new InstanceRestartRequest(elem);

    } catch (DiagException e) {
      log.error(getClass(), e);
      throw new KernelPatchParseFailedException(e);
    }
  }

  /**
   * Returns the total number of work items for the request.
   * 
   * @param request
   *          is ignored
   * 
   * @return Always 2, since this handler operates in 2 phases.
   */
  protected int getTotalNumberWorkItems(SDTRequestIF request) {
    // A constant of 2, whatever the request.
    return 2;
  }

  /**
   * Initializes this <code>InstanceRestartRequestHandler</code> for extract of instance restart operation.
   * 
   * @param request The request to initialize the handler context for.
   * 
   * @throws InitializationFailedException {@inheritDoc}
   */
  public void initExtract(SDTRequestIF request) throws InitializationFailedException {
    // There is nothing to extract, so the progress total is 0.
    getProgressInfoObserver().initalize(request, 0);
  }

  /**
   * Initializes this <code>InstanceRestartRequestHandler</code> for check of instance restart operation.
   * 
   * @param request The request to initialize the handler context for.
   * 
   * @throws InitializationFailedException {@inheritDoc}
   */
  public void initCheck(SDTRequestIF request) throws InitializationFailedException {

    try {
      // Each call to getInstanceRestarter builds a new restarter, with a profile lookup, observers
      // and statistics. initCheck, initExecute, check, stopInstance and startInstance each build
      // their own.
      int total = getInstanceRestarter(request).getNumberItemsToCheck();
      getProgressInfoObserver().initalize(request, total);

    } catch (InstanceProfileNotFoundException e) {
      // Both lookup failures map to the same initialization exception.
      throw new InstanceRestartInitializationFailedException(request, e);

    } catch (InstanceLogonDetailsMissingException e) {
      throw new InstanceRestartInitializationFailedException(request, e);

    }
  }

  /**
   * Initializes this <code>InstanceRestartRequestHandler</code> for execution of instance restart operation.
   * 
   * @param request The request to initialize the handler context for.
   * 
   * @throws InitializationFailedException {@inheritDoc}
   */
  public void initExecute(SDTRequestIF request) throws InitializationFailedException {

    try {
      /*
       * Declare events that will be fired.
       */
      getSDTEventHandler().registerFired(request, getInstanceStartedEvent(request));
      // All four start and stop events are keyed by the request's host and instance number, not
      // the local ones. They are declared before execution so that they can be waited for.
      getSDTEventHandler().registerFired(request, getInstanceStoppedEvent(request));
      getSDTEventHandler().registerFired(request, getStartingInstanceEvent(request));
      getSDTEventHandler().registerFired(request, getStoppingInstanceEvent(request));

      /*
       * Declare execution initialization.
       */
      int total = getInstanceRestarter(request).getNumberItemsToRestart();
      getProgressInfoObserver().initalize(request, total);

    } catch (InstanceProfileNotFoundException e) {
      throw new InstanceRestartInitializationFailedException(request, e);

    } catch (InstanceLogonDetailsMissingException e) {
      throw new InstanceRestartInitializationFailedException(request, e);
    }
  }

  /**
   * Initializes this <code>InstanceRestartRequestHandler</code> for undo extract of instance restart operation.
   * 
   * @param request The request to initialize the handler context for.
   * 
   * @throws InitializationFailedException {@inheritDoc}
   */
  public void initRevokeExtract(SDTRequestIF request) throws InitializationFailedException {
    // Revoking an extract does no work, so the progress total is 0.
    getProgressInfoObserver().initalize(request, 0);
  }

  /**
   * Creates the event for message that the instance is being started.
   * 
   * @param request The request for which the event is built.
   * 
   * @return The event for message that the instance is being started.
   */
  final protected SDTEventIF getStartingInstanceEvent(SDTRequestIF request) {
    return SDTEventFactory.getStartingInstanceEvent(request.getHostname(), request.getInstanceNumber());
  }

  /**
   * Creates the event name for message that the instance was started.
   * 
   * @param request The request for which the event name is built.
   * 
   * @return The event name for message that the instance was started.
   */
  final protected SDTEventIF getInstanceStartedEvent(SDTRequestIF request) {
    return SDTEventFactory.getInstanceStartedEvent(request.getHostname(), request.getInstanceNumber());
  }

  /**
   * Creates the event name for message that the instance gets stopped.
   * 
   * @param request The request for which the event name is built.
   * 
   * @return The event name for message that the instance gets stopped.
   */
  final protected SDTEventIF getStoppingInstanceEvent(SDTRequestIF request) {
    return SDTEventFactory.getStoppingInstanceEvent(request.getHostname(), request.getInstanceNumber());
  }

  /**
   * Creates the event name for message that the instance was stopped.
   * 
   * @param request The request for which the event name is built.
   * 
   * @return The event name for message that the instance was stopped.
   */
  final protected SDTEventIF getInstanceStoppedEvent(SDTRequestIF request) {
    return SDTEventFactory.getInstanceStoppedEvent(request.getHostname(), request.getInstanceNumber());
  }

  /**
   * No implementation of this method needed, since there is nothing to extract.
   * 
   * @param request The request to extract.
   */
  public void extract(SDTRequestIF request) throws ExtractionFailedException {
    /*
     * Nothing to extract for an instance restart.
     */
  }

  /**
   * Checks for prerequisites to be present before restarting the specified instance. Note that no changes must be
   * introduced to the system in the check method.
   * 
   * @param request The request to check.
   * 
   * @throws CheckFailedException Thrown in case of check errors
   */
  public void check(SDTRequestIF request) throws CheckFailedException {

    try {
      /*
       * Check system state for ability to proceed with the request,
       */
      getInstanceRestarter(request).checkInstance();

    } catch (DiagException e) {
      throw new InstanceRestartCheckFailedException(request, e);
    }
  }

  /**
   * Restarts the instance, waiting for registered patch events before stopping and starting it.
   * 
   * @param request The request to execute.
   * 
   * @throws ExecutionFailedException Thown in the unlikely case that the restart fails.
   */
  public void execute(SDTRequestIF request) throws ExecutionFailedException {
    try {
      SDTEventIF kernelPatched = SDTEventFactory.getKernelDirPatchedEvent(request.getHostname(), request
          .getInstanceNumber());
      // The restart waits only for patch events that some handler has declared. An event that is
      // not registered is skipped rather than waited for, since it would never arrive. The kernel,
      // SAP JVM, TREX and IGS patches are all awaited before the stop.
      if (getExecutionRuntime().isRegistered(kernelPatched)) {
        waitFor(request, kernelPatched);
      }

      SDTEventIF sapjvmPatched = SDTEventFactory.getSapjvmPatchedEvent(request.getHostname(), request
          .getInstanceNumber());
      if (getExecutionRuntime().isRegistered(sapjvmPatched)) {
        waitFor(request, sapjvmPatched);
      }

      SDTEventIF trexPatched = SDTEventFactory.getTrexPatchedEvent(request.getHostname(), request.getInstanceNumber());
      if (getExecutionRuntime().isRegistered(trexPatched)) {
        waitFor(request, trexPatched);
      }

      SDTEventIF igsPatched = SDTEventFactory.getIgsPatchedEvent(request.getHostname(), request.getInstanceNumber());
      if (getExecutionRuntime().isRegistered(igsPatched)) {
        waitFor(request, igsPatched);
      }

      // The instance is stopped only after the patches above have finished.
      stopInstance(request);

      SDTEventIF lcPatched = SDTEventFactory.getLiveCachePatchedEvent(request.getHostname(), request
          .getInstanceNumber());
      // The liveCache patch is awaited while the instance is down, between stop and start.
      if (getExecutionRuntime().isRegistered(lcPatched)) {
        waitFor(request, lcPatched);
      }

      startInstance(request);

    } catch (DiagException e) {
      // Any failure, including a missing profile or logon during stop or start, is reported as an
      // execution failure.
      throw new InstanceRestartExecutionFailedException(request, e);
    }
  }

  /**
   * Removes the request's affinity.<br>
   * This method deletes the temporary directory for the request.
   * 
   * @param request The request to reset.
   * 
   * @throws ResetFailedException Thown in the unlikely case that the reset fails.
   */
  public void reset(SDTRequestIF request) throws ResetFailedException {

    try {
      // Reset only deletes the request's temporary directory.
      deleteTempDir(request);

    } catch (DiagException e) {
      throw new KernelPatchResetFailedException(request, e);
    }
  }

  /**
   * Stops the instance addressed by the request.
   * 
   * @param request
   *          The request for which to stop the instance.
   * 
   * @throws InstanceStopException
   *           Thown in the unlikely case that the instance could not be stopped properly.
   * @throws InstanceProfileNotFoundException
   *           Thrown if profile of addressed instance could not be found.
   * @throws InstanceLogonDetailsMissingException
   *           Thown in the unlikely case that the logon could not be detected.
   */
  protected void stopInstance(SDTRequestIF request) throws InstanceStopException, InstanceProfileNotFoundException,
      InstanceLogonDetailsMissingException {

    // Stopping is announced first. Stopped is fired only after stopInstance returns, so a failed
    // stop never fires it.
    getSDTEventHandler().fire(request, getStoppingInstanceEvent(request));
    getInstanceRestarter(request).stopInstance();
    getSDTEventHandler().fire(request, getInstanceStoppedEvent(request));
  }

  /**
   * Starts the instance addressed by the request.
   * 
   * @param request The request for which to start the instance.
   * 
   * @throws InstanceStartException Thown in the unlikely case that the instance could not be started properly.
   * @throws InstanceProfileNotFoundException Thrown if profile of addressed instance could not be found.
   * @throws InstanceLogonDetailsMissingException Thown in the unlikely case that the logon could not be detected.
   */
  protected void startInstance(SDTRequestIF request) throws InstanceStartException, InstanceProfileNotFoundException,
      InstanceLogonDetailsMissingException {

    // Starting is announced first. Started is fired only after startInstance returns, so a failed
    // start never fires it.
    getSDTEventHandler().fire(request, getStartingInstanceEvent(request));
    getInstanceRestarter(request).startInstance();
    getSDTEventHandler().fire(request, getInstanceStartedEvent(request));
  }

  /**
   * Always returns true.
   * 
   * @see com.sap.sdt.lup.handler.SDTRequestHandlerIF#canRevokeExtract(com.sap.sdt.lup.request.SDTRequestIF)
   * 
   * @param request The request for which to check.
   * @return True since the request can be revoked.
   */
  public boolean canRevokeExtract(SDTRequestIF request) {
    return true;
  }

  /**
   * No implementation of this method needed, since no work is performed during revoke extraction.
   * 
   * @see com.sap.sdt.lup.handler.SDTRequestHandlerIF#revokeExtract(com.sap.sdt.lup.request.SDTRequestIF)
   * 
   * @param request The request to revoke.
   * 
   * @throws RevokeFailedException Thown in the unlikely case that the revoke fails.
   */
  public void revokeExtract(SDTRequestIF request) throws RevokeFailedException {
    /*
     * Purposely left empty.
     */
  }

  /**
   * Always returns true.
   * 
   * @see com.sap.sdt.lup.handler.SDTRequestHandlerIF#canRevokeCheck(com.sap.sdt.lup.request.SDTRequestIF)
   * 
   * @param request The request for which to check.
   * 
   * @return True since the request can be revoked.
   */
  public boolean canRevokeCheck(SDTRequestIF request) {
    return true;
  }

  /**
   * No implementation of this method needed, since no work is performed during revoking check initialization.
   * 
   * @see com.sap.sdt.lup.handler.SDTRequestHandlerIF#initRevokeCheck(com.sap.sdt.lup.request.SDTRequestIF)
   * 
   * @param request The request for which to check.
   */
  public void initRevokeCheck(SDTRequestIF request) {
    /*
     * Purposely left empty.
     */
  }

  /**
   * No implementation of this method needed, since no work is performed during revoking a check.
   * 
   * @see com.sap.sdt.lup.handler.SDTRequestHandlerIF#revokeCheck(com.sap.sdt.lup.request.SDTRequestIF)
   * 
   * @param request The request to revoke.
   * 
   * @throws RevokeFailedException Thown in the unlikely case that the revoke fails.
   */
  public void revokeCheck(SDTRequestIF request) throws RevokeFailedException {
    /*
     * Purposely left empty.
     */
  }

  // ----------------------------------------------------------------------------------------------------------------------

  /**
   * Creates an instance restarter for the given request.
   * 
   * @param req The request from which to create the instance restarter.
   * 
   * @return The instance restarter for the addressed instance.
   * 
   * @throws InstanceProfileNotFoundException Thrown if profile of addressed instance could not be found.
   * @throws InstanceLogonDetailsMissingException Thrown if logon details could not be found.
   */
  private InstanceRestarterIF getInstanceRestarter(SDTRequestIF req) throws InstanceProfileNotFoundException,
      InstanceLogonDetailsMissingException {

    InstanceRestarterIF restarter;

    String sid = req.getSystemId();
    File profileDir = getProfileDir();
    String hostname = req.getHostname();
    String instanceNumber = req.getInstanceNumber();

    // This is the profile of the instance being restarted, found through the handler's profile
    // directory.
    InstanceProfileIF pf = UtilFactoryManager.getProfileFactory().getInstanceProfile(log, sid, profileDir,
        hostname, instanceNumber);

    /*
     * Are there properties set?
     */
    Logon logon = getLogon();

    InstanceRestartRequestIF request = (InstanceRestartRequestIF) req;
    // A remote target also needs the profile of the local instance, and logon details are required
    // in that case.
    if (!request.isOnLocalHost()) {
      String localHostname = request.getLocalHostname();
      String localInstance = request.getLocalInstanceNumber();

      // The local profile is looked up before the logon check. A missing profile is therefore
      // reported before missing logon details.
      InstanceProfileIF localProfile = UtilFactoryManager.getProfileFactory().getInstanceProfile(log, sid,
          profileDir, localHostname, localInstance);

      if (logon == null) {
        /*
         * A remote instance cannot be restarted without logon information.
         */
        throw new InstanceLogonDetailsMissingException("msg.krn.inst.E010", new String[] { instanceNumber, hostname });
      }

      restarter = KernelFactoryManager.getKernelPatcherFactory().getInstanceRestarter(pf, localProfile,
          getTempDir(req), logon.user, logon.password, log, req.getId());
    }
    else {
      // On the local host the restarter is built without credentials when none are configured.
      if (logon == null) {
        restarter = KernelFactoryManager.getKernelPatcherFactory().getInstanceRestarter(pf, getTempDir(req),
            log, req.getId());
      }
      else {
        restarter = KernelFactoryManager.getKernelPatcherFactory().getInstanceRestarter(pf, getTempDir(req),
            logon.user, logon.password, log, req.getId());
      }
    }

    // Observers and statistics are attached on every build, since a new restarter is created each
    // time.
    setObservers(restarter, req);
    setPatchStatistics(restarter.getPatchStatistics());

    return restarter;
  }

  /**
   * Gets the configured logon details.
   * 
   * @return The <code>Logon</code> object holding the configured logon details or <code>null</code> if none are
   *         available.
   */
  private Logon getLogon() {

    String user = null;
    String password = null;

    // Logon details are used only when both properties are set. A user without a password yields
    // no logon.
    if (prop != null && prop.hasProperty(LOGON_USER) && prop.hasProperty(LOGON_PASSWORD)) {
      try {
        user = prop.getProperty(LOGON_USER);
        password = prop.getProperty(LOGON_PASSWORD);

      } catch (NoSuchRequestHandlerPropertyException e) {
        // A failed property read is logged and treated as if no logon were configured.
        log.error(getClass(), e);
      }
    }

    // The result is null unless both user and password were read.
    return user != null && password != null ? new Logon(user, password) : null;
  }

  /**
   * Internal class for carrying logon information.
   */
  private static class Logon {

    /**
     * The user name for logon.
     */
    private String user;

    /**
     * The password for logon.
     */
    private String password;

    /**
     * Creates a new <code>Logon</code> object using the
     * given user name and password.
     * 
     * @param user The user name for logon
     * @param password The password for logon.
     */
    public Logon(String user, String password) {

      this.user = user;
      this.password = password;
    }
  }
}
