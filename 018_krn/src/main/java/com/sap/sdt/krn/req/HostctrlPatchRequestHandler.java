/*
 * Handles hostctrlPatchRequest by running the extract, check and execute phases through a host
 * agent patcher. Every phase builds a new patcher with getHostctrlPatcher, which resolves the
 * archives from the request's archive list and registers the observers and statistics source.
 * Unlike the basic kernel handler, revoking extract first sizes the progress observer and then
 * calls undoExtract. Execution here takes no kernel directory lock, and revoking check does
 * nothing.
 */
package com.sap.sdt.krn.req;

import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.krn.arch.KernelArchiveIF;
import com.sap.sdt.krn.pat.HostctrlPatcherIF;
import com.sap.sdt.lup.handler.CheckFailedException;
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
import com.sap.sdt.util.xml.XMLElementIF;

public class HostctrlPatchRequestHandler extends AbstractKernelRequestHandler {
    
    
    public String[] getRequestTypes() {
        return new String[] { "hostctrlPatchRequest" };
    }


    /**
     * Only an element whose type attribute is exactly "hostctrlPatchRequest" is accepted; anything
     * else is logged and rethrown as a parse failure.
     */
    public SDTRequestIF parseSDTRequest(XMLElementIF elem) throws ParseFailedException {
        try {
            String type = elem.getAttrString("type");
            if (!"hostctrlPatchRequest".equals(type)) {
                String tokenExpected = "hostctrlPatchRequest";
                throw new WrongSyntaxException(type, tokenExpected);
            }
            return new HostctrlPatchRequest(elem);
        }
        catch (DiagException e) {
            log.error(getClass(), e);
            throw new KernelPatchParseFailedException(e);
        }
    }


    public void initExtract(SDTRequestIF request) throws InitializationFailedException {
        try {
            int total = getHostctrlPatcher(request).getNumberItemsToExtract();
            getProgressInfoObserver().initalize(request, total);
        }
        catch (DiagException e) {
            throw new KernelPatchInitializationFailedException(request, e);
        }
    }
    
    
    public void extract(SDTRequestIF request) throws ExtractionFailedException {
        try {
            getHostctrlPatcher(request).extract();
        }
        catch (DiagException e) {
            log.error(getClass(), e);
            throw new KernelPatchExtractionFailedException(request, e);
        }
    }
    
    
    public boolean canRevokeExtract(SDTRequestIF request) {
        return true;
    }
    
    
    /**
     * Revoking extraction reports progress against the same item count that the extract phase
     * used.
     */
    public void initRevokeExtract(SDTRequestIF request) throws InitializationFailedException {
        try {
            int total = getHostctrlPatcher(request).getNumberItemsToExtract();
            getProgressInfoObserver().initalize(request, total);
        }
        catch (DiagException e) {
            throw new KernelPatchInitializationFailedException(request, e);
        }
    }
    
    
    public void revokeExtract(SDTRequestIF request) throws RevokeFailedException {
        try {
            // Extraction is undone with undoExtract, not with the cleanup call that reset uses.
            getHostctrlPatcher(request).undoExtract();
        }
        catch (DiagException e) {
            log.error(getClass(), e);
            throw new KernelPatchRevokeFailedException(request, e);
        }
    }


    public void initCheck(SDTRequestIF request) throws InitializationFailedException {
        try {
            int total = getHostctrlPatcher(request).getNumberItemsToCheck();
            getProgressInfoObserver().initalize(request, total);
        }
        catch (DiagException e) {
            throw new KernelPatchInitializationFailedException(request, e);
        }
    }
    
    
    public void check(SDTRequestIF request) throws CheckFailedException {
        try {
            getHostctrlPatcher(request).check();
        }
        catch (DiagException e) {
            log.error(getClass(), e);
            throw new KernelPatchCheckFailedException(request, e);
        }
    }
    
    
    public boolean canRevokeCheck(SDTRequestIF request) {
        return true;
    }
    
    
    /**
     * Nothing has to be prepared or undone for the check phase, so both methods are empty.
     */
    public void initRevokeCheck(SDTRequestIF request) throws InitializationFailedException {
    }
    
    
    public void revokeCheck(SDTRequestIF request) throws RevokeFailedException {
    }

    
    public void initExecute(SDTRequestIF request) throws InitializationFailedException {
        try {
            // The execute phase sizes progress using getNumberItemsToExecute; execute() below runs
            // without lock handling.
            int total = getHostctrlPatcher(request).getNumberItemsToExecute();
            getProgressInfoObserver().initalize(request, total);
        }
        catch (DiagException e) {
            throw new KernelPatchInitializationFailedException(request, e);
        }
    }
    
    
    public void execute(SDTRequestIF request) throws ExecutionFailedException {
        try {
            getHostctrlPatcher(request).execute();
        }
        catch (DiagException e) {
            log.error(getClass(), e);
            throw new KernelPatchExecutionFailedException(request, e);
        }
    }
    
    
    public void reset(SDTRequestIF request) throws ResetFailedException {
        try {
            // Cleanup runs before the temp directory is deleted; a failure in either step becomes
            // a reset failure.
            getHostctrlPatcher(request).cleanup();
            deleteTempDir(request);
        }
        catch (DiagException e) {
            throw new KernelPatchResetFailedException(request, e);
        }
    }


    private HostctrlPatcherIF getHostctrlPatcher(SDTRequestIF request) throws InstanceProfileNotFoundException {
        // The cast assumes a request parsed by parseSDTRequest. Looking up the profile can throw
        // InstanceProfileNotFoundException, which callers wrap into their phase's failure.
        HostctrlPatchRequestIF req = (HostctrlPatchRequestIF) request;
        InstanceProfileIF pf = getInstanceProfile(req);
        // The request's archive list paths are resolved into archive objects before the patcher is
        // built.
        KernelArchiveIF[] archives = KernelFactoryManager.getKernelArchiveFactory().getKernelArchives(req.getArchiveList().getPaths());
        // Only the first resolved archive, in path order, is passed to the patcher; any others are
        // not used.
        HostctrlPatcherIF patcher = KernelFactoryManager.getKernelPatcherFactory().getHostctrlPatcher(pf, archives[0], getTempDir(req), log, req.getId());
        super.setObservers(patcher, req);
        // This replaces the statistics source each time, so reported statistics always come from
        // the most recent host agent patcher.
        super.setPatchStatistics(patcher.getPatchStatistics());
        
        return patcher;
    }
    
    
}
