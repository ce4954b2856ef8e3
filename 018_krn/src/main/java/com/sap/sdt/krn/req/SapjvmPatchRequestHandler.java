/*
 * Drives a SAP JVM patch request through the base handler's lifecycle: parsing the XML request,
 * then extracting, checking, executing and resetting, with revoke hooks for extract and check.
 * Every phase gets a new patcher from getSapjvmPatcher, built from the request's instance profile,
 * first archive and temp directory, with the handler's observers and patch statistics wired in.
 * Each init method sets the progress total from the patcher's item count before the matching phase
 * runs. Patched events are registered in initExecute and fired in execute, one per associated
 * instance, and the base class's restart handling is used only when the request asks for a
 * restart.
 */
package com.sap.sdt.krn.req;

import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.krn.arch.KernelArchiveIF;
import com.sap.sdt.krn.pat.SapjvmPatcherIF;
import com.sap.sdt.lup.event.SDTEventFactory;
import com.sap.sdt.lup.event.SDTEventIF;
import com.sap.sdt.lup.handler.CheckFailedException;
import com.sap.sdt.lup.handler.ExecutionFailedException;
import com.sap.sdt.lup.handler.ExtractionFailedException;
import com.sap.sdt.lup.handler.InitializationFailedException;
import com.sap.sdt.lup.handler.ParseFailedException;
import com.sap.sdt.lup.handler.ResetFailedException;
import com.sap.sdt.lup.handler.RevokeFailedException;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.tools.UtilFactoryManager;
import com.sap.sdt.tools.prof.InstanceProfileIF;
import com.sap.sdt.tools.prof.InstanceProfileNotFoundException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.misc.InstanceInfoIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Patches the SAP JVM and activates the new version.
 */
public class SapjvmPatchRequestHandler extends InstanceRestartRequestHandler {

	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.krn.req.AbstractKernelPatchRequestHandler#getRequestTypes()
	 */
	public final String[] getRequestTypes() {
		// Only this one type is claimed; parseSDTRequest checks the same constant again against
		// the element's type attribute.
		return new String[] { SapjvmPatchRequestIF.REQUEST_TYPE };
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.krn.req.AbstractKernelPatchRequestHandler#parseSDTRequest(com.sap.sdt.util.xml.XMLElementIF)
	 */
	public final SDTRequestIF parseSDTRequest(XMLElementIF elem) throws ParseFailedException {
		try {
			String type = elem.getAttrString("type");
			// The type attribute must equal the constant exactly; any other value, such as the
			// TREX type, raises WrongSyntaxException, which the catch below logs and wraps.
			if(!SapjvmPatchRequestIF.REQUEST_TYPE.equals(type)) {
				String tokenExpected = SapjvmPatchRequestIF.REQUEST_TYPE;
				throw new WrongSyntaxException(type, tokenExpected);
			}
			return new SapjvmPatchRequest(elem);
		} catch (DiagException de) {
			// Every DiagException, from the type check or from building the request, is logged
			// here before being rethrown wrapped in KernelPatchParseFailedException.
			log.error(this.getClass(), de);
			throw new KernelPatchParseFailedException(de);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.krn.req.AbstractKernelPatchRequestHandler#initExtract(com.sap.sdt.lup.request.SDTRequestIF)
	 */
	public final void initExtract(SDTRequestIF request) throws InitializationFailedException {
		try {
			// A patcher is built only to read its extract item count, which becomes the progress
			// total; init failures are wrapped without logging, unlike the phase methods.
			int total = getSapjvmPatcher(request).getNumberItemsToExtract();
			getProgressInfoObserver().initalize(request, total);			
		} catch (DiagException de) {
			throw new KernelPatchInitializationFailedException(request, de);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.krn.req.AbstractKernelPatchRequestHandler#extract(com.sap.sdt.lup.request.SDTRequestIF)
	 */
	public final void extract(SDTRequestIF request) throws ExtractionFailedException {
		try {
			// This patcher is a new instance, separate from the one initExtract built; failures
			// are logged and wrapped as an extraction failure.
			getSapjvmPatcher(request).extract();
		} catch (DiagException de) {
			log.error(this.getClass(), de);
			throw new KernelPatchExtractionFailedException(request, de);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.krn.req.AbstractKernelPatchRequestHandler#canRevokeExtract(com.sap.sdt.lup.request.SDTRequestIF)
	 */
	public final boolean canRevokeExtract(SDTRequestIF request) {
		// Extraction is always reported as revocable, and revokeExtract undoes it through a newly
		// built patcher.
		return true;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.krn.req.AbstractKernelPatchRequestHandler#initRevokeExtract(com.sap.sdt.lup.request.SDTRequestIF)
	 */
	public final void initRevokeExtract(SDTRequestIF request) throws InitializationFailedException {
		try {
			// The revoke uses the same extract item count as initExtract for its progress total.
			int total = getSapjvmPatcher(request).getNumberItemsToExtract();
			getProgressInfoObserver().initalize(request, total);			
		} catch (DiagException de) {
			throw new KernelPatchInitializationFailedException(request, de);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.krn.req.AbstractKernelPatchRequestHandler#revokeExtract(com.sap.sdt.lup.request.SDTRequestIF)
	 */
	public final void revokeExtract(SDTRequestIF request) throws RevokeFailedException {
		try {
			// undoExtract runs on a freshly built patcher; failures are logged and wrapped as a
			// revoke failure.
			getSapjvmPatcher(request).undoExtract();
		} catch (DiagException de) {
			log.error(this.getClass(), de);
			throw new KernelPatchRevokeFailedException(request, de);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.krn.req.AbstractKernelPatchRequestHandler#initCheck(com.sap.sdt.lup.request.SDTRequestIF)
	 */
	public final void initCheck(SDTRequestIF req) throws InitializationFailedException {
		try {
			// The request must be a SapjvmPatchRequestIF; when a restart is requested, it must
			// also implement InstanceRestartRequestIF, or the cast in the branch below throws
			// ClassCastException.
			SapjvmPatchRequestIF request = (SapjvmPatchRequestIF) req;
			if(request.requiresInstanceRestart()) {
				// The base handler's restart setup runs before the progress total is set, so a
				// failure there leaves progress uninitialized.
				super.initCheck((InstanceRestartRequestIF) request);
			}
			int total = getSapjvmPatcher(request).getNumberItemsToCheck();
			getProgressInfoObserver().initalize(request, total);		
		} catch (DiagException de) {
			throw new KernelPatchInitializationFailedException(req, de);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.krn.req.AbstractKernelPatchRequestHandler#check(com.sap.sdt.lup.request.SDTRequestIF)
	 */
	public final void check(SDTRequestIF request) throws CheckFailedException {
		try {
			// Check failures are logged and wrapped as KernelPatchCheckFailedException.
			getSapjvmPatcher(request).check();
		} catch (DiagException de) {
			log.error(this.getClass(), de);
			throw new KernelPatchCheckFailedException(request, de);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.krn.req.AbstractKernelPatchRequestHandler#initRevokeCheck(com.sap.sdt.lup.request.SDTRequestIF)
	 */
	public final void initRevokeCheck(SDTRequestIF request) {	
		
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.krn.req.AbstractKernelPatchRequestHandler#canRevokeCheck(com.sap.sdt.lup.request.SDTRequestIF)
	 */
	public final boolean canRevokeCheck(SDTRequestIF request) {
		// Check is reported as revocable; revokeCheck below does no work, so revoking this phase
		// always succeeds.
		return true;
	}	
	
	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.krn.req.AbstractKernelPatchRequestHandler#revokeCheck(com.sap.sdt.lup.request.SDTRequestIF)
	 */
	public final void revokeCheck(SDTRequestIF request) throws RevokeFailedException {
	
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.krn.req.InstanceRestartRequestHandler#initExecute(com.sap.sdt.lup.request.SDTRequestIF)
	 */
	public final void initExecute(SDTRequestIF req) throws InitializationFailedException {
		try {
			SapjvmPatchRequestIF request = (SapjvmPatchRequestIF) req;
			if(request.requiresInstanceRestart()) {
				// The same restart precondition as in initCheck applies to this cast.
				super.initExecute((InstanceRestartRequestIF) request);
			}
            // One patched event per associated instance, keyed by hostname and instance number, is
            // registered here so execute can fire it later; an empty instance list registers none.
            for(InstanceInfoIF info : request.getAssociatedInstances()) {
                SDTEventIF sapjvmPatched = SDTEventFactory.getSapjvmPatchedEvent(info.getHostname(),
                        info.getInstanceNumber());
                getSDTEventHandler().registerFired(request, sapjvmPatched);
            }
			int total = getSapjvmPatcher(request).getNumberItemsToExecute();
			getProgressInfoObserver().initalize(request, total);		
		} catch (DiagException de) {
			throw new KernelPatchInitializationFailedException(req, de);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.krn.req.AbstractKernelPatchRequestHandler#execute(com.sap.sdt.lup.request.SDTRequestIF)
	 */
	public final void execute(SDTRequestIF req) throws ExecutionFailedException {
		try {
			SapjvmPatchRequestIF request = (SapjvmPatchRequestIF) req;
			// Order matters: the instance is stopped before activation and started again only
			// after all patched events have fired; if activation or firing throws, startInstance
			// is skipped and the failure is logged and wrapped.
			if(request.requiresInstanceRestart()) {
				stopInstance(request);
			}
            // Profiles of all associated instances are loaded before activate, so a missing
            // profile aborts the phase before activation begins.
            List<InstanceProfileIF> profiles = getInstanceProfiles(request);
			getSapjvmPatcher(request).activate(profiles);
            for(InstanceInfoIF info : request.getAssociatedInstances()) {
                SDTEventIF sapjvmPatched = SDTEventFactory.getSapjvmPatchedEvent(info.getHostname(),
                        info.getInstanceNumber());
                getSDTEventHandler().fire(request, sapjvmPatched);
            }
			if(request.requiresInstanceRestart()) {
				startInstance(request);
			}
		} catch (DiagException de) {
			log.error(this.getClass(), de);
			throw new KernelPatchExecutionFailedException(req, de);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.lup.handler.AbstractSDTRequestHandler#reset(com.sap.sdt.lup.request.SDTRequestIF)
	 */
	public void reset(SDTRequestIF request) throws ResetFailedException {
		try {
			// Reset only deletes the request's temp directory; unlike the TREX handler, no patcher
			// is built here.
			deleteTempDir(request);
		} catch (DiagException de) {
			throw new KernelPatchResetFailedException(request, de);
		}
	}
	
    /*
     * Loads the instance profile of every associated instance.
     */
    protected List<InstanceProfileIF> getInstanceProfiles(SapjvmPatchRequestIF req) throws InstanceProfileNotFoundException {
        // All profiles share the request's system id and the handler's profile directory, and only
        // hostname and instance number vary; the list keeps the order of getAssociatedInstances,
        // and the first missing profile throws, so nothing is returned.
        String sid = req.getSystemId();
        File profileDir = getProfileDir();
        List<InstanceProfileIF> profiles = new ArrayList<InstanceProfileIF>();
        for(InstanceInfoIF info : req.getAssociatedInstances()) {
            String hostname = info.getHostname();
            String instanceNumber = info.getInstanceNumber();
            InstanceProfileIF instanceProfile = UtilFactoryManager.getProfileFactory().getInstanceProfile(log, sid, profileDir, hostname, instanceNumber);
            profiles.add(instanceProfile);
        }
        return profiles;
    }

	/*
	 * Creates a new SapjvmPatcher instance .
	 */
	private SapjvmPatcherIF getSapjvmPatcher(SDTRequestIF request) throws InstanceProfileNotFoundException {
		SapjvmPatchRequestIF req = (SapjvmPatchRequestIF) request;
		InstanceProfileIF pf = getInstanceProfile(req);
		// Only archives[0] of the resolved list is handed to the patcher; an empty archive list
		// fails on that index with ArrayIndexOutOfBoundsException.
		KernelArchiveIF[] archives = KernelFactoryManager.getKernelArchiveFactory().getKernelArchives(req.getArchiveList().getPaths());
		// The patcher is always built with restart off; stopping and starting the instance is left
		// to execute in this handler.
		boolean restartInstance = false;
		SapjvmPatcherIF patcher = KernelFactoryManager.getKernelPatcherFactory().getSapjvmPatcher(pf, archives[0], getTempDir(req), restartInstance, log, req.getId());
		// Observers and patch statistics are set on every call, so the handler's statistics refer
		// to the most recently built patcher.
		setObservers(patcher, req);
		setPatchStatistics(patcher.getPatchStatistics());
		return patcher;
	}
	
}
