/*
 * Drives a TREX patch request through the same lifecycle as the SAP JVM handler, building a new
 * patcher for each phase and setting progress totals from its item counts. Parsing also copies any
 * profile directory in the request onto the handler. getTrexPatcher builds a remote patcher with a
 * decrypted target when the request names a remote instance, and otherwise a local one whose
 * persistence migration follows the global settings. Execute stops the instance if a restart is
 * requested, runs the patcher, fires the patched events registered in initExecute, then starts the
 * instance again; postExecute can look up the host control service, and reset cleans up through a
 * patcher before deleting the temp directory.
 */
package com.sap.sdt.krn.req;

import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.krn.arch.KernelArchiveIF;
import com.sap.sdt.krn.main.Settings;
import com.sap.sdt.krn.pat.TrexPatcherIF;
import com.sap.sdt.krn.remote.TargetInstanceInfoIF;
import com.sap.sdt.lup.event.SDTEventFactory;
import com.sap.sdt.lup.event.SDTEventIF;
import com.sap.sdt.lup.handler.CheckFailedException;
import com.sap.sdt.lup.handler.ExecutionFailedException;
import com.sap.sdt.lup.handler.ExtractionFailedException;
import com.sap.sdt.lup.handler.InitializationFailedException;
import com.sap.sdt.lup.handler.ParseFailedException;
import com.sap.sdt.lup.handler.PostExecutionFailedException;
import com.sap.sdt.lup.handler.ResetFailedException;
import com.sap.sdt.lup.handler.RevokeFailedException;
import com.sap.sdt.lup.hostctrl.SAPHostControlFactory;
import com.sap.sdt.lup.hostctrl.SAPHostControlLocateException;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.tools.prof.InstanceProfileIF;
import com.sap.sdt.tools.prof.InstanceProfileNotFoundException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.StatusMessage;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.misc.InstanceInfoIF;
import com.sap.sdt.util.security.DecryptException;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Concrete implementation that deals with patch requests for the TREX kernel.
 */
public class TrexPatchRequestHandler extends InstanceRestartRequestHandler {

	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.krn.req.InstanceRestartRequestHandler#getRequestTypes()
	 */
	public final String[] getRequestTypes() {
		// Only the TREX type is claimed; parseSDTRequest checks the same constant on the element.
		return new String[] { TrexPatchRequestIF.REQUEST_TYPE };
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.krn.req.AbstractKernelPatchRequestHandler#parseSDTRequest(com.sap.sdt.util.xml.XMLElementIF)
	 */
	public final SDTRequestIF parseSDTRequest(XMLElementIF elem) throws ParseFailedException {
		try {
			String type = elem.getAttrString("type");
			if(!TrexPatchRequestIF.REQUEST_TYPE.equals(type)) {
				String tokenExpected = TrexPatchRequestIF.REQUEST_TYPE;
				throw new WrongSyntaxException(type, tokenExpected);
			}
			TrexPatchRequestIF request = new TrexPatchRequest(elem);
			// The profile directory from the XML goes to the handler through setProfileDir before
			// the request is returned; a request without one leaves the handler's current
			// directory unchanged.
			if(request.hasProfileDir()) {
				setProfileDir(request.getProfileDir());
			}			
			return request;
		} catch (DiagException de) {
			// Type mismatches and deserialization errors are both logged here and wrapped as
			// KernelPatchParseFailedException.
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
			// A patcher is built only to read its extract item count for the progress total; init
			// failures are wrapped without logging.
			int total = getTrexPatcher(request).getNumberItemsToExtract();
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
			// Each phase builds its own patcher, so for a remote request the target is decrypted
			// again on every call.
			getTrexPatcher(request).extract();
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
		// Extraction is always reported as revocable, and revokeExtract undoes it with
		// undoExtract.
		return true;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.krn.req.AbstractKernelPatchRequestHandler#initRevokeExtract(com.sap.sdt.lup.request.SDTRequestIF)
	 */
	public final void initRevokeExtract(SDTRequestIF request) throws InitializationFailedException {
		try {
			// The revoke uses the same extract item count as initExtract for its progress total.
			int total = getTrexPatcher(request).getNumberItemsToExtract();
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
			// Failures are logged and wrapped as KernelPatchRevokeFailedException.
			getTrexPatcher(request).undoExtract();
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
			TrexPatchRequestIF request = (TrexPatchRequestIF) req;
			// With a restart requested, the request must also implement InstanceRestartRequestIF,
			// or this cast throws ClassCastException.
			if(request.requiresInstanceRestart()) {
				super.initCheck((InstanceRestartRequestIF) request);
			}
			int total = getTrexPatcher(request).getNumberItemsToCheck();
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
			getTrexPatcher(request).check();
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
		// Reported as revocable; revokeCheck below does no work, so revoking this phase always
		// succeeds.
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
			TrexPatchRequestIF request = (TrexPatchRequestIF) req;
			if(request.requiresInstanceRestart()) {
				// Same restart precondition as in initCheck; the base setup runs before events are
				// registered.
				super.initExecute((InstanceRestartRequestIF) request);
			}
            // Each associated instance gets one TREX patched event registered now and fired by
            // execute; with no associated instances, none is registered.
            for(InstanceInfoIF info : request.getAssociatedInstances()) {
                SDTEventIF trexPatched = SDTEventFactory.getTrexPatchedEvent(info.getHostname(),
                        info.getInstanceNumber());
                getSDTEventHandler().registerFired(request, trexPatched);
            }
			int total = getTrexPatcher(request).getNumberItemsToExecute();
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
			TrexPatchRequestIF request = (TrexPatchRequestIF) req;
			// The instance is stopped before the patcher runs and started only after every event
			// has fired; any failure in between skips startInstance and is logged and wrapped.
			if(request.requiresInstanceRestart()) {
				stopInstance(request);
			}
			// Unlike the SAP JVM handler, no instance profiles are passed in; the patcher works
			// from what getTrexPatcher configured.
			getTrexPatcher(request).execute();
            for(InstanceInfoIF info : request.getAssociatedInstances()) {
                SDTEventIF trexPatched = SDTEventFactory.getTrexPatchedEvent(info.getHostname(),
                        info.getInstanceNumber());
                getSDTEventHandler().fire(request, trexPatched);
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
	 * @see com.sap.sdt.lup.handler.AbstractSDTRequestHandler#postExecute(com.sap.sdt.lup.request.SDTRequestIF)
	 */
	public void postExecute(SDTRequestIF request) throws PostExecutionFailedException {
		// Nothing happens unless the global settings ask for the TREX configuration to be
		// installed.
		boolean instrallTrexControl = Settings.global.hasToInstallTrexConfiguration();
		if(instrallTrexControl) {
			String username = "sapadm";
			String password = "<password>";
			// Status L056 is sent before the lookup and L057 only after it succeeds, so a failed
			// lookup shows as L056 with no following L057.
			getStatusMessageObserver().notify(request, new StatusMessage("msg.krn.pat.L056", new String[0]));
			try {
				// The returned host control object is not kept; only a lookup failure matters,
				// which is logged and rethrown as a post-execution failure.
				SAPHostControlFactory.getSAPHostControl(request.getHostname(), username, password);
				getStatusMessageObserver().notify(request, new StatusMessage("msg.krn.pat.L057", new String[0]));
			} catch (SAPHostControlLocateException shce) {
				log.error(this.getClass(), shce);
				throw new KernelPatchPostExecutionFailedException(request, shce);
			}
		}					
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.lup.handler.AbstractSDTRequestHandler#reset(com.sap.sdt.lup.request.SDTRequestIF)
	 */
	public void reset(SDTRequestIF request) throws ResetFailedException {
		try {
			// Cleanup runs through a newly built patcher before the temp directory is deleted; if
			// cleanup throws, deleteTempDir is skipped and the temp directory stays.
			getTrexPatcher(request).cleanup();
			deleteTempDir(request);
		} catch (DiagException de) {
			throw new KernelPatchResetFailedException(request, de);
		}
	}
	
	/*
	 * Creates a new TrexPatcher instance .
	 */
	private TrexPatcherIF getTrexPatcher(SDTRequestIF request) throws InstanceProfileNotFoundException, DecryptException {
		TrexPatchRequestIF req = (TrexPatchRequestIF) request;
		InstanceProfileIF pf = getInstanceProfile(req);
		// Only archives[0] of the resolved list is passed on, in both branches below.
		KernelArchiveIF[] archives = KernelFactoryManager.getKernelArchiveFactory().getKernelArchives(req.getArchiveList().getPaths());
		TrexPatcherIF patcher;
		// A remote target is decrypted with the handler's crypter and given restart true; the
		// local patcher gets restart false plus the migration flag from the global settings.
		if(req.hasRemoteInstanceInfo()) {
			boolean restartInstance = true;
			TargetInstanceInfoIF target = req.getRemoteInstanceInfo().decrypt(getCrypter());
			patcher = KernelFactoryManager.getKernelPatcherFactory().getTrexPatcher(pf, target, archives[0], getTempDir(req), restartInstance, log, req.getId());
		} else { 
			boolean restartInstance = false;
			boolean migratePersistence = Settings.global.hasToPerformTrexMigration();
			patcher = KernelFactoryManager.getKernelPatcherFactory().getTrexPatcher(pf, archives[0], getTempDir(req), restartInstance, log, req.getId(), migratePersistence);
		}
		// Observers and statistics are set on every call, so the handler's statistics refer to the
		// latest patcher.
		setObservers(patcher, req);
		setPatchStatistics(patcher.getPatchStatistics());
		return patcher;	
	}	
}
