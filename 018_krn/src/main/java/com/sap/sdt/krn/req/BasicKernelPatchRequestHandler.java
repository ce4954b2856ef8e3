/*
 * Handles basicKernelPatchRequest: it parses the request, then runs the extract, check and execute
 * phases against kernel archives and target kernel directories. Every phase method builds a new
 * patcher through getKernelPatcher, which also re-registers the observers, the statistics source
 * and an error handler, so no patcher state is kept between calls. Each init* method sizes the
 * progress observer using the matching item count. Execute takes a per-request kernel directory
 * lock and tolerates a lock held by a matching request. Revoking extract and reset both clean up
 * through the patcher, and revoking check does nothing.
 */
package com.sap.sdt.krn.req;

import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.krn.arch.KernelArchiveIF;
import com.sap.sdt.krn.dir.lock.KernelDirLockIdIF;
import com.sap.sdt.krn.pat.KernelExchangeException;
import com.sap.sdt.krn.pat.KernelPatchErrorHandlerIF;
import com.sap.sdt.krn.pat.KernelPatcherIF;
import com.sap.sdt.lup.handler.ParseFailedException;
import com.sap.sdt.lup.handler.ResetFailedException;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.tools.prof.InstanceProfileIF;
import com.sap.sdt.tools.prof.InstanceProfileNotFoundException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLElementIF;

public class BasicKernelPatchRequestHandler extends AbstractKernelRequestHandler {
    
    
    public String[] getRequestTypes() {
        return new String[] { "basicKernelPatchRequest" };
    }


    /**
     * Rejects any element whose type attribute is not exactly "basicKernelPatchRequest", including
     * a missing attribute; the syntax error or a deserialization failure is logged and rethrown as
     * a parse failure.
     */
    public SDTRequestIF parseSDTRequest(XMLElementIF elem) throws ParseFailedException {
        try {
            String type = elem.getAttrString("type");
            if (!"basicKernelPatchRequest".equals(type)) {
                String tokenExpected = "basicKernelPatchRequest";
                throw new WrongSyntaxException(type, tokenExpected);
            }
            return new BasicKernelPatchRequest(elem);
        }
        catch (DiagException e) {
            log.error(getClass(), e);
            throw new KernelPatchParseFailedException(e);
        }
    }
    
    
    protected final KernelArchiveIF[] getKernelArchives(BasicKernelPatchRequestIF req) {
        return req.getArchives();
    }
    
    
    protected KernelPatcherIF getKernelPatcher(SDTRequestIF request) throws InstanceProfileNotFoundException {
        // The cast assumes the framework hands over requests parsed by parseSDTRequest; any other
        // type fails with a ClassCastException, which no catch in this class handles.
        BasicKernelPatchRequestIF req = (BasicKernelPatchRequestIF) request;
        InstanceProfileIF pf = getInstanceProfile(req);
        KernelArchiveIF[] archives = getKernelArchives(req);
        // Passes the instance profile, the request's archives, its temp directory and its target
        // directories to the factory, along with false for the patcher's boolean flag.
        KernelPatcherIF patcher = KernelFactoryManager.getKernelPatcherFactory().getKernelPatcher(pf, archives, getTempDir(req), req.getTargetKernelDirs(), false, log, req.getId());
        super.setObservers(patcher, req);
        // Each new patcher replaces the statistics source, so updatePatchStatistics reports on
        // whatever patcher was created last.
        super.setPatchStatistics(patcher.getPatchStatistics());
        
        // kernel item error handler:
        KernelPatchErrorHandlerIF eh = KernelFactoryManager.getKernelPatcherFactory().getKernelPatchErrorHandler(log, req, getSDTInterventionObserver());
        patcher.setKernelItemErrorHandler(eh);
        
        return patcher;
    }
    
    
    public void initExtract(SDTRequestIF request) throws KernelPatchInitializationFailedException {
        try {
            // The number of items to extract becomes the progress total; initCheck and initExecute
            // follow the same pattern with their own counts.
            int total = getKernelPatcher(request).getNumberItemsToExtract();
            getProgressInfoObserver().initalize(request, total);
        }
        catch (DiagException e) {
            throw new KernelPatchInitializationFailedException(request, e);
        }
    }
    
    
    public void initCheck(SDTRequestIF request) throws KernelPatchInitializationFailedException {
        try {
            int total = getKernelPatcher(request).getNumberItemsToCheck();
            getProgressInfoObserver().initalize(request, total);
        }
        catch (DiagException e) {
            throw new KernelPatchInitializationFailedException(request, e);
        }
    }
    
    
    public void initExecute(SDTRequestIF request) throws KernelPatchInitializationFailedException {
        try {
            int total = getKernelPatcher(request).getNumberItemsToExchange();
            getProgressInfoObserver().initalize(request, total);
        }
        catch (DiagException e) {
            throw new KernelPatchInitializationFailedException(request, e);
        }
    }
    

    public final void extract(SDTRequestIF req) throws KernelPatchExtractionFailedException {
        try {
            getKernelPatcher(req).extract();
        }
        catch (DiagException e) {
            log.error(getClass(), e);
            throw new KernelPatchExtractionFailedException(req, e);
        }
    }
    
    
    public final void check(SDTRequestIF req) throws KernelPatchCheckFailedException {
        try {
            // The check phase validates the kernel archive through a fresh patcher; any
            // DiagException is logged and rethrown as a check failure.
            getKernelPatcher(req).checkKernelArchive();
        }
        catch (DiagException e) {
            log.error(getClass(), e);
            throw new KernelPatchCheckFailedException(req, e);
        }
    }
    
    
    public final void execute(SDTRequestIF req) throws KernelPatchExecutionFailedException {
        try {
            // get lock id
            KernelDirLockIdIF lockId = getLockId(req);
            
            // exchange:
            try {
                getKernelPatcher(req).exchange(lockId);
            }
            catch (KernelExchangeException e) {
                // If the handler returns, the exchange counts as successful even though it threw;
                // otherwise the rethrown exception reaches the outer catch and becomes an
                // execution failure.
                handleKernelDirLockException(lockId, e);
            }
        }
        catch (DiagException e) {
            log.error(getClass(), e);
            throw new KernelPatchExecutionFailedException(req, e);
        }
    }
    
    
    public final boolean canRevokeExtract(SDTRequestIF request) {
        return true;
    }
    
    
    /**
     * No preparation is needed before revokeExtract.
     */
    public void initRevokeExtract(SDTRequestIF request) throws KernelPatchInitializationFailedException {
    }
    
    
    public final void revokeExtract(SDTRequestIF req) throws KernelPatchRevokeFailedException {
        try {
            // Undoing extraction is done through the patcher's cleanup, the same call reset makes.
            getKernelPatcher(req).cleanup();
        }
        catch (DiagException e) {
            log.error(getClass(), e);
            throw new KernelPatchRevokeFailedException(req, e);
        }
    }
    
    
    public final boolean canRevokeCheck(SDTRequestIF request) {
        return true;
    }
    
    
    /**
     * Revoking check is allowed but has nothing to undo, so both methods are empty.
     */
    public final void initRevokeCheck(SDTRequestIF request) throws KernelPatchInitializationFailedException {
    }
    
    
    public final void revokeCheck(SDTRequestIF request) throws KernelPatchRevokeFailedException {
    }

    
    public void reset(SDTRequestIF request) throws ResetFailedException {
        try {
            // Cleanup runs before the temp directory is removed; if cleanup throws, the directory
            // is left in place.
            getKernelPatcher(request).cleanup();
            deleteTempDir(request);
        }
        catch (DiagException e) {
            throw new KernelPatchResetFailedException(request, e);
        }
    }
    
    
}
