/*
 * Handles kernel patch requests through each request phase. parseSDTRequest checks the request
 * type and builds a KernelPatchRequest from the XML. Every other phase calls getKernelPatcher to
 * build a new KernelPatcherIF from that request, then calls one operation on it: extract,
 * checkKernel, exchange or cleanup. Execution can stop the instance, replaces the kernel under a
 * directory lock id, and can start the instance again. It then fires a kernel-directory-patched
 * event for each associated instance, and initExecute registers those same events in advance. Each
 * phase wraps a DiagException in its own failure exception, and the init methods size the progress
 * observer from the patcher's item counts.
 */
package com.sap.sdt.krn.req;

import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.krn.arch.KernelArchiveIF;
import com.sap.sdt.krn.dir.lock.KernelDirLockIdIF;
import com.sap.sdt.krn.inst.InstanceStartException;
import com.sap.sdt.krn.inst.InstanceStopException;
import com.sap.sdt.krn.pat.KernelExchangeException;
import com.sap.sdt.krn.pat.KernelPatchErrorHandlerIF;
import com.sap.sdt.krn.pat.KernelPatcherIF;
import com.sap.sdt.lup.event.SDTEventFactory;
import com.sap.sdt.lup.event.SDTEventIF;
import com.sap.sdt.lup.handler.ExecutionFailedException;
import com.sap.sdt.lup.handler.ExtractionFailedException;
import com.sap.sdt.lup.handler.InitializationFailedException;
import com.sap.sdt.lup.handler.ParseFailedException;
import com.sap.sdt.lup.handler.ResetFailedException;
import com.sap.sdt.lup.handler.RevokeFailedException;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.tools.prof.InstanceProfileIF;
import com.sap.sdt.tools.prof.InstanceProfileNotFoundException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.misc.InstanceInfoIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * Implements processing of kernel update requests. If the kernel update request requires 
 * instance restart then the instance will be stopped and started before and after replacing
 * the kernel. The kernel replacement is performed under kernel directory lock.
 *
 */
public class KernelPatchRequestHandler extends InstanceRestartRequestHandler
{

    /** {@inheritDoc}
     * @see com.sap.sdt.lup.handler.SDTRequestHandlerIF#getRequestTypes()
     */
    public final String[] getRequestTypes()
    {
        // Only the kernel patch type is claimed, so sapcar and sapjvm requests never reach this
        // handler.
        return new String[] {KernelPatchRequestIF.REQUEST_TYPE};
    }

    /** {@inheritDoc}
     * @see com.sap.sdt.lup.handler.SDTRequestHandlerIF#parseSDTRequest(com.sap.sdt.util.xml.XMLElementIF)
     */
    public final SDTRequestIF parseSDTRequest(XMLElementIF elem) throws ParseFailedException
    {
        try
        {
            // The root element's "type" attribute must match the handler's type before any further
            // parsing is done.
            String type = elem.getAttrString("type");
            if (!KernelPatchRequestIF.REQUEST_TYPE.equals(type))
            {
                String tokenExpected = KernelPatchRequestIF.REQUEST_TYPE;
                // The error carries both the token found and the token expected, for example
                // "sapcarPatchRequest" against "kernelPatchRequest".
                throw new WrongSyntaxException(type,  tokenExpected);
            }
            // Construction deserializes the body, which must contain a software-component element
            // and a kernel-directory element.
            return new KernelPatchRequest(elem);
        }
        catch (DiagException e)
        {
            // Each parse failure is logged here and then wrapped, so the caller receives a single
            // exception type.
            log.error(getClass(), e);
            throw new KernelPatchParseFailedException(e);
        }
    }

    /**
     * Creates and configures a kernel patcher based on the kernel patch request.
     * 
     * @param request Kernel patch request.
     * @return Configured kernel patcher.
     * @throws InstanceProfileNotFoundException Thrown if the instance profile is not found.
     */
    private KernelPatcherIF getKernelPatcher(SDTRequestIF request) throws InstanceProfileNotFoundException
    {
        // The cast assumes the request came from parseSDTRequest, or is at least some other
        // KernelPatchRequestIF.
        KernelPatchRequestIF req = (KernelPatchRequestIF)request;
        InstanceProfileIF pf = getInstanceProfile(req);
        // Archive objects are resolved from the paths in the request's archive list, which comes
        // from the software component's support package.
        KernelArchiveIF[] archives = KernelFactoryManager.getKernelArchiveFactory().getKernelArchives(req.getArchiveList().getPaths());
        
        // The patcher is always told not to restart the instance, because execute does its own
        // stopping and starting around exchange.
        boolean restartInstance = false;        
        KernelPatcherIF patcher = KernelFactoryManager.getKernelPatcherFactory().getKernelPatcher(pf, archives, 
                getTempDir(req), req.getTargetKernelDir(), restartInstance, log, req.getId());
        // Observers, statistics and the error handler are attached on every call, because each
        // phase works on a freshly built patcher.
        setObservers(patcher, req);
        // The handler's statistics are replaced by those of the most recently built patcher.
        setPatchStatistics(patcher.getPatchStatistics());
        // Item-level errors go to an error handler that is bound to this request and to the
        // intervention observer.
        KernelPatchErrorHandlerIF eh = KernelFactoryManager.getKernelPatcherFactory().getKernelPatchErrorHandler(log, req, getSDTInterventionObserver());
        patcher.setKernelItemErrorHandler(eh);
        return patcher;
    }
    
    /** {@inheritDoc}
     * @see com.sap.sdt.lup.handler.SDTRequestHandlerIF#extract(com.sap.sdt.lup.request.SDTRequestIF)
     */
    public void extract(SDTRequestIF req) throws ExtractionFailedException
    {
        try
        {
            KernelPatcherIF kp = getKernelPatcher(req);
            kp.extract();
        }
        catch (DiagException e)
        {
            log.error(getClass(), e);
            throw new KernelPatchExtractionFailedException(req, e);
        }
    }
    
    /* (non-Javadoc).
     * @see com.sap.sdt.lup.handler.SDTRequestHandlerIF#check(com.sap.sdt.lup.request.SDTRequestIF)
     */
    public void check(SDTRequestIF req) throws KernelPatchCheckFailedException
    {
        try
        {
            KernelPatcherIF kp = getKernelPatcher(req);
            kp.checkKernel();
        }
        catch (DiagException e)
        {
            log.error(getClass(), e);
            throw new KernelPatchCheckFailedException(req, e);
        }
    }

    /** {@inheritDoc}
     * @see com.sap.sdt.lup.handler.SDTRequestHandlerIF#execute(com.sap.sdt.lup.request.SDTRequestIF)
     */
    public void execute(SDTRequestIF request) throws ExecutionFailedException
    {
        try
        {
            KernelPatchRequestIF req = (KernelPatchRequestIF)request;
            // A restart runs in the order stop, exchange, start. If stopping or exchanging throws,
            // startInstance is not reached.
            if (req.requiresInstanceRestart())
            {
                stopInstance(req);
            }
            exchange(req);
            if (req.requiresInstanceRestart())
            {
                startInstance(req);
            }
        }
        catch (DiagException e)
        {
            log.error(getClass(), e);
            throw new KernelPatchExecutionFailedException(request, e);
        }
    }
    
    /**
     * Performs the exchange of the kernel under the kernel directory lock and fires the
     * kernel patched event for each associated instance.
     * 
     * @param req Kernel patch request.
     * @throws InstanceStopException Throw if the instance shutdown fails.
     * @throws InstanceStartException Thrown if the instance startup fails.
     * @throws InstanceProfileNotFoundException Thrown if the instance profile files are not found.
     * @throws KernelExchangeException Thrown if the kernel directory lock fails or the exchange of the kernel fails.
     */
    private void exchange(KernelPatchRequestIF req) throws InstanceStopException, InstanceStartException, InstanceProfileNotFoundException, KernelExchangeException
    {
        // The lock id is obtained before the patcher is built and is passed into the exchange.
        KernelDirLockIdIF lockId = getLockId(req);
        try
        {
            KernelPatcherIF kp = getKernelPatcher(req);
            kp.exchange(lockId);
        }
        catch (KernelExchangeException e)
        {
            // A failed exchange is passed to handleKernelDirLockException together with the lock
            // id. The event loop below runs only if that call returns normally.
            handleKernelDirLockException(lockId, e);
        }
        // One event is fired for each associated instance, each keyed by its hostname and instance
        // number. An empty list fires nothing.
        Iterator<InstanceInfoIF> it = req.getAssociatedInstances().iterator();
        while (it.hasNext())
        {
            InstanceInfoIF info = it.next();
            // These events must match the ones initExecute registers, so both places build them
            // from the same hostname and number.
            SDTEventIF kernelPatched = SDTEventFactory.getKernelDirPatchedEvent(info.getHostname(), info.getInstanceNumber());
            getSDTEventHandler().fire(req, kernelPatched);
        }
    }

    /**  {@inheritDoc}
     * @see com.sap.sdt.lup.handler.SDTRequestHandlerIF#canRevokeExtract(com.sap.sdt.lup.request.SDTRequestIF)
     */
    public boolean canRevokeExtract(SDTRequestIF req)
    {
        // Revoking extraction is always allowed, and it is carried out by cleanup on a new
        // patcher.
        return true;
    }
    
    /* (non-Javadoc).
     * @see com.sap.sdt.lup.handler.SDTRequestHandlerIF#revokeExtract(com.sap.sdt.lup.request.SDTRequestIF)
     */
    public void revokeExtract(SDTRequestIF req) throws RevokeFailedException
    {
        try
        {
            KernelPatcherIF kp = getKernelPatcher(req);
            kp.cleanup();
        }
        catch (DiagException e)
        {
            log.error(getClass(), e);
            throw new KernelPatchRevokeFailedException(req, e);
        }
    }

    /* (non-Javadoc).
     * @see com.sap.sdt.lup.handler.SDTRequestHandlerIF#canRevokeCheck(com.sap.sdt.lup.request.SDTRequestIF)
     */
    public boolean canRevokeCheck(SDTRequestIF req)
    {
        // Revoking the check is always allowed. revokeCheck has nothing to undo.
        return true;
    }

    /** {@inheritDoc}
     * @see com.sap.sdt.lup.handler.SDTRequestHandlerIF#revokeCheck(com.sap.sdt.lup.request.SDTRequestIF)
     */
    public void revokeCheck(SDTRequestIF req) throws RevokeFailedException
    {
    }

    /* (non-Javadoc).
     * @see com.sap.sdt.lup.handler.SDTRequestHandlerIF#initExtract(com.sap.sdt.lup.request.SDTRequestIF)
     */
    public void initExtract(SDTRequestIF request) throws InitializationFailedException
    {
        try
        {
            // The progress total for extraction comes from the patcher's count of items to
            // extract.
            int total = getKernelPatcher(request).getNumberItemsToExtract();
            getProgressInfoObserver().initalize(request, total);
        }
        catch (DiagException e)
        {
            throw new KernelPatchInitializationFailedException(request, e);
        }
    }
    
    /** {@inheritDoc}
     * @see com.sap.sdt.lup.handler.SDTRequestHandlerIF#initCheck(com.sap.sdt.lup.request.SDTRequestIF)
     */
    public void initCheck(SDTRequestIF req) throws KernelPatchInitializationFailedException
    {
        try
        {
            KernelPatchRequestIF request = (KernelPatchRequestIF)req;
            // The parent's check-phase initialization runs only when the request asks for an
            // instance restart.
            if (request.requiresInstanceRestart())
            {
                super.initCheck(request);
            }
            int total = getKernelPatcher(request).getNumberItemsToCheck();
            getProgressInfoObserver().initalize(request, total);
        }
        catch (DiagException e)
        {
            throw new KernelPatchInitializationFailedException(req, e);
        }
    }

    /* (non-Javadoc).
     * @see com.sap.sdt.lup.handler.SDTRequestHandlerIF#initExecute(com.sap.sdt.lup.request.SDTRequestIF)
     */
    public void initExecute(SDTRequestIF req) throws KernelPatchInitializationFailedException
    {
        try
        {
            KernelPatchRequestIF request = (KernelPatchRequestIF)req;
            if (request.requiresInstanceRestart())
            {
                super.initExecute(request);
            }
            // The kernel-patched events for all associated instances are registered here, before
            // exchange fires them.
            Iterator<InstanceInfoIF> it = request.getAssociatedInstances().iterator();
            while (it.hasNext())
            {
                InstanceInfoIF info = it.next();
                SDTEventIF kernelPatched = SDTEventFactory.getKernelDirPatchedEvent(info.getHostname(), info.getInstanceNumber());
                getSDTEventHandler().registerFired(request, kernelPatched);
            }
            // The progress total for execution is the number of items to exchange. Stopping and
            // starting the instance add nothing to it.
            int total = getKernelPatcher(request).getNumberItemsToExchange();
            getProgressInfoObserver().initalize(request, total);
        }
        catch (DiagException e)
        {
            throw new KernelPatchInitializationFailedException(req, e);
        }
    }

    /** {@inheritDoc}
     * @see com.sap.sdt.lup.handler.SDTRequestHandlerIF#initRevokeExtract(com.sap.sdt.lup.request.SDTRequestIF)
     */
    public void initRevokeExtract(SDTRequestIF request) throws InitializationFailedException
    {
        // Revoking extraction reports progress as one step. The tool-request branch does not
        // change this total.
        int total = 1;
        if (request.isToolRequest())
        {
        }
        getProgressInfoObserver().initalize(request, total);
    }

    /* (non-Javadoc).
     * @see com.sap.sdt.lup.handler.SDTRequestHandlerIF#initRevokeCheck(com.sap.sdt.lup.request.SDTRequestIF)
     */
    public void initRevokeCheck(SDTRequestIF request) 
    {
        // nothing to do
    }
    
    /** {@inheritDoc}
     * @see com.sap.sdt.lup.handler.SDTRequestHandlerIF#reset(com.sap.sdt.lup.request.SDTRequestIF)
     */
    public void reset(SDTRequestIF request) throws ResetFailedException
    {
        try
        {
            KernelPatcherIF kp = getKernelPatcher(request);
            // Patcher cleanup runs before the temporary directory is deleted. If cleanup throws,
            // the directory is left in place.
            kp.cleanup();
            deleteTempDir(request);
        }
        catch (DiagException e)
        {
            // Unlike the parse, extract and execute paths, reset and init failures are wrapped
            // here without being logged first.
            throw new KernelPatchResetFailedException(request, e);
        }
    }

}
