package com.sap.sdt.krn.req;

import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.krn.arch.KernelArchiveIF;
import com.sap.sdt.krn.pat.IgsPatcherIF;
import com.sap.sdt.lup.event.SDTEventFactory;
import com.sap.sdt.lup.event.SDTEventIF;
import com.sap.sdt.lup.handler.CanRevokeFailedException;
import com.sap.sdt.lup.handler.CheckFailedException;
import com.sap.sdt.lup.handler.ExecutionFailedException;
import com.sap.sdt.lup.handler.ExtractionFailedException;
import com.sap.sdt.lup.handler.InitializationFailedException;
import com.sap.sdt.lup.handler.ParseFailedException;
import com.sap.sdt.lup.handler.RevokeFailedException;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.tools.prof.InstanceProfileIF;
import com.sap.sdt.tools.prof.InstanceProfileNotFoundException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.InstanceInfoIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * Instances of this class are responsible for handling IGS patch requests.
 */
public class IgsPatchRequestHandler extends AbstractKernelRequestHandler {

  /**
   * The IGS patcher which is controlled by this handler.
   */
  private IgsPatcherIF igsPatcher = null;

  /**
   * Creates a new <code>IgsPatchRequestHandler</code>.
   */
  public IgsPatchRequestHandler() {
    super();
  }

  /**
   * Always returns true.
   * 
   * @see com.sap.sdt.lup.handler.SDTRequestHandlerIF#canRevokeCheck(com.sap.sdt.lup.request.SDTRequestIF)
   * 
   * @param request The request for which to check.
   * @return True since the request can be revoked.
   * @throws CanRevokeFailedException Thrown in case of any errors.
   */
  public boolean canRevokeCheck(SDTRequestIF request) throws CanRevokeFailedException {

    // Always allowed, because revokeCheck does no work.
    return true;
  }

  /**
   * Always returns true.
   * 
   * @see com.sap.sdt.lup.handler.SDTRequestHandlerIF#canRevokeExtract(com.sap.sdt.lup.request.SDTRequestIF)
   * 
   * @param request The request for which to check.
   * @return True since the request can be revoked.
   * @throws CanRevokeFailedException Thrown in case of any errors.
   */
  public boolean canRevokeExtract(SDTRequestIF request) throws CanRevokeFailedException {

    // Always allowed. The undo work itself is left to the patcher in revokeExtract.
    return true;
  }

  /**
   * No implementation of this method needed, since no work is performed when revoking a check.
   * 
   * @see com.sap.sdt.lup.handler.AbstractSDTRequestHandler#revokeCheck(com.sap.sdt.lup.request.SDTRequestIF)
   * 
   * @param request The request to revoke.
   * 
   * @throws RevokeFailedException Thrown, if the check could not be revoked properly.
   */
  public void revokeCheck(SDTRequestIF request) throws RevokeFailedException {

    /*
     * Purposely left empty
     */
  }

  /**
   * Revokes the extraction by letting the IGS patcher undo it.
   * 
   * @see com.sap.sdt.lup.handler.AbstractSDTRequestHandler#revokeExtract(com.sap.sdt.lup.request.SDTRequestIF)
   * 
   * @param request The request to revoke.
   * 
   * @throws RevokeFailedException Thrown, if the extraction could not be revoked properly.
   */
  public void revokeExtract(SDTRequestIF request) throws RevokeFailedException {

    try {
      // Every phase uses the patcher built in parseSDTRequest, so the request must be parsed by
      // this handler first.
      igsPatcher.undoExtract();

    } catch (DiagException e) {
      log.error(getClass(), e);
      // The error is logged before it is wrapped, so the cause stays in the log whatever the
      // caller does with the exception.
      throw new KernelPatchRevokeFailedException(request, e);
    }
  }

  /**
   * Checks the request by letting the IGS patcher perform its check.
   *
   * @see com.sap.sdt.lup.handler.AbstractSDTRequestHandler#check(com.sap.sdt.lup.request.SDTRequestIF)
   * 
   * @param request The request to check.
   * 
   * @throws CheckFailedException Thrown in case of check errors
   */
  public void check(SDTRequestIF request) throws CheckFailedException {

    try {
      igsPatcher.check();

    } catch (DiagException e) {
      log.error(getClass(), e);
      throw new KernelPatchCheckFailedException(request, e);
    }
  }

  /**
   * Executes the IGS patch and fires an event for each associated instance.
   *
   * @see com.sap.sdt.lup.handler.AbstractSDTRequestHandler#execute(com.sap.sdt.lup.request.SDTRequestIF)
   * 
   * @param req
   *          The request to execute.
   * @throws ExecutionFailedException
   *           Thrown in case of execution errors
   */
  public void execute(SDTRequestIF req) throws ExecutionFailedException {

    try {
      // The cast holds because this handler is registered only for IgsPatchRequestIF.REQUEST_TYPE.
      IgsPatchRequestIF request = (IgsPatchRequestIF) req;
      // The patch runs before any event is fired. If it throws, no associated instance is told
      // that IGS was patched.
      igsPatcher.execute();

      /*
       * Inform associated instances about patched IGS.
       */
      Iterator<InstanceInfoIF> it = request.getAssociatedInstances().iterator();
      while (it.hasNext()) {
        InstanceInfoIF info = it.next();
        // The event is built from the same host and instance number as in initExecute, so each
        // fired event is one that was declared there.
        SDTEventIF igsPatched = SDTEventFactory.getIgsPatchedEvent(info.getHostname(), info.getInstanceNumber());
        // With no associated instances, no events are fired.
        getSDTEventHandler().fire(request, igsPatched);
      }

    } catch (DiagException e) {
      log.error(getClass(), e);
      // The original request object is wrapped, not the cast one, which is the same object.
      throw new KernelPatchExecutionFailedException(req, e);
    }
  }

  /**
   * Extracts the archive by letting the IGS patcher perform the extraction.
   *
   * @see com.sap.sdt.lup.handler.AbstractSDTRequestHandler#extract(com.sap.sdt.lup.request.SDTRequestIF)
   * 
   * @param request
   *          The request to extract.
   * @throws ExtractionFailedException
   *           Thrown in case of extraction errors
   */
  public void extract(SDTRequestIF request) throws ExtractionFailedException {

    try {
      igsPatcher.extract();

    } catch (DiagException e) {
      log.error(getClass(), e);
      throw new KernelPatchExtractionFailedException(request, e);
    }
  }

  /**
   * Gets the type of requests this handler is responsible for.
   * 
   * @return The type of requests this handler is responsible for.
   */
  public String[] getRequestTypes() {

    return new String[] { IgsPatchRequestIF.REQUEST_TYPE };
  }

  /**
   * Initializes this <code>IgsPatchRequestHandler</code> for check of IGS patch operation.
   * 
   * @param request The request to initialize the handler context for.
   * 
   * @throws InitializationFailedException {@inheritDoc}
   */
  public void initCheck(SDTRequestIF request) throws InitializationFailedException {

    // The progress total comes from the patcher before the check starts.
    int total = igsPatcher.getNumberItemsToCheck();
    getProgressInfoObserver().initalize(request, total);
  }

  /**
   * Initializes this <code>IgsPatchRequestHandler</code> for execution of IGS patch operation.
   * 
   * @param req The request to initialize the handler context for.
   * 
   * @throws InitializationFailedException {@inheritDoc}
   */
  public void initExecute(SDTRequestIF req) throws InitializationFailedException {

    IgsPatchRequestIF request = (IgsPatchRequestIF) req;

    /*
     * Declare 'IgsPatched' events that will be fired.
     */
    Iterator<InstanceInfoIF> it = request.getAssociatedInstances().iterator();
    while (it.hasNext()) {
      InstanceInfoIF info = it.next();
      SDTEventIF igsPatched = SDTEventFactory.getIgsPatchedEvent(info.getHostname(), info.getInstanceNumber());
      // The events are declared ahead of execution. InstanceRestartRequestHandler.execute waits
      // for an IgsPatched event only if one is registered for its host and instance number.
      getSDTEventHandler().registerFired(request, igsPatched);
    }

    /*
     * Declare execution initialization.
     */
    int total = igsPatcher.getNumberItemsToExecute();
    // The progress total for execution is the patcher's own item count.
    getProgressInfoObserver().initalize(request, total);
  }

  /**
   * Initializes this <code>IgsPatchRequestHandler</code> for extraction of IGS patch operation.
   * 
   * @param request The request to initialize the handler context for.
   * 
   * @throws InitializationFailedException {@inheritDoc}
   */
  public void initExtract(SDTRequestIF request) throws InitializationFailedException {

    // The progress total for extraction is the patcher's own item count.
    int total = igsPatcher.getNumberItemsToExtract();
    getProgressInfoObserver().initalize(request, total);
  }

  /**
   * No implementation of this method needed, since no work is performed during revoking check initialization.
   * 
   * @see com.sap.sdt.lup.handler.SDTRequestHandlerIF#initRevokeCheck(com.sap.sdt.lup.request.SDTRequestIF)
   * 
   * @param request The request for which to check.
   * 
   * @throws InitializationFailedException Thrown in case of any errors.
   */
  public void initRevokeCheck(SDTRequestIF request) throws InitializationFailedException {

    /*
     * Purposely left empty.
     */
  }

  /**
   * No implementation of this method needed, since no work is performed during revoking extract initialization.
   * 
   * @see com.sap.sdt.lup.handler.SDTRequestHandlerIF#initRevokeExtract(com.sap.sdt.lup.request.SDTRequestIF)
   * 
   * @param request The request for which to check.
   * 
   * @throws InitializationFailedException Thrown in case of any errors.
   */
  public void initRevokeExtract(SDTRequestIF request) throws InitializationFailedException {

    /*
     * Purposely left empty.
     */
  }

  /**
   * Parses the given XML element for an <code>IgsPatchRequest</code> and builds the IGS patcher for it.
   * 
   * @param elem The XML element to parse for a request.
   * @return The parsed request from the XML element.
   * @throws ParseFailedException {@inheritDoc}
   */
  public SDTRequestIF parseSDTRequest(XMLElementIF elem) throws ParseFailedException {

    IgsPatchRequestIF request = null;
    try {
      request = new IgsPatchRequest(elem);
      // The directory is set only when one was given, and before buildIgsPatcher runs, since that
      // step reads the instance profile for this request.
      if (request.hasProfileDir()) {
        setProfileDir(request.getProfileDir());
      }

      // The handler keeps one patcher. Each parse replaces it, so later phases use the patcher of
      // the last parsed request.
      igsPatcher = buildIgsPatcher(request);

    } catch (DiagException e) {
      log.error(getClass(), e);
      throw new KernelPatchParseFailedException(e);
    }

    return request;
  }

  /**
   * Creates a IGS patcher from the given request.
   * 
   * @param request The request from which to create the IGS patcher.
   * 
   * @return The IGS patcher constructed from the given request.
   * 
   * @throws InstanceProfileNotFoundException Thrown if profile of addressed instance could not be found.
   */
  private IgsPatcherIF buildIgsPatcher(IgsPatchRequestIF request) throws InstanceProfileNotFoundException {

    // A missing instance profile ends the parse through the DiagException catch in the caller.
    InstanceProfileIF pf = getInstanceProfile(request);

    /*
     * Construct kernel archive
     */
    KernelArchiveIF[] archives = KernelFactoryManager.getKernelArchiveFactory().getKernelArchives(
        request.getArchiveList().getPaths());

    // Only the first archive built from the list's paths goes to the patcher.
    IgsPatcherIF patcher = KernelFactoryManager.getKernelPatcherFactory().getIgsPatcher(pf, archives[0],
        getTempDir(request), log, request.getId());

    // Observers and statistics are attached before the patcher is returned, so progress and
    // statistics from later phases are reported.
    setObservers(patcher, request);
    setPatchStatistics(patcher.getPatchStatistics());

    return patcher;
  }
}
