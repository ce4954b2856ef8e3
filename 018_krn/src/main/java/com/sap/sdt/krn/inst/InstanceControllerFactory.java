/*
 * Builds instance controllers and startup checkers without keeping any state, so each call returns
 * a new object. Overloads taking only a profile and logger yield the sapcontrol-driven
 * InstanceController, while those with user and password yield a RemoteInstanceController.
 * AbstractInstanceController.startInstance fetches its up-checker here through
 * KernelFactoryManager, then polls with it until the instance answers.
 */
package com.sap.sdt.krn.inst;

import com.sap.sdt.tools.prof.InstanceProfileIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.progress.ProgressInfoObserverIF;

/**
 * Factory for creating instances of type {@link InstanceControllerIF}.
 */
public class InstanceControllerFactory implements
                                      InstanceControllerFactoryIF {

    /*
     * InstanceControllerFactoryIF#getInstanceController(InstanceProfileIF,LoggerIF)
     */
    public InstanceControllerIF getInstanceController(InstanceProfileIF pf, LoggerIF log) {
        // Goes through the protected constructor, reachable within this package, so the controller
        // gets no progress observer.
        return new InstanceController(pf, log);
    }

    /*
     * InstanceControllerFactoryIF#getInstanceController(InstanceProfileIF,LoggerIF,ProgressInfoObserverIF)
     */
    public InstanceControllerIF getInstanceController(
            InstanceProfileIF pf, LoggerIF log, ProgressInfoObserverIF piObserver) {

        // The public constructor chains to the two-argument one and then registers the observer
        // for progress updates.
        return new InstanceController(pf, log, piObserver);
    }

    /**
     * @param pf instance profile
     * @param log logging instance to use
     * @return checker for monitoring instance startup
     */
    public InstanceUpCheckerIF getInstanceUpChecker(InstanceProfileIF pf,LoggerIF log) {
        // A fresh checker per call; it reads the instance number and hostname from the profile
        // once, when it is built.
        return new InstanceUpChecker(pf, log);
    }

    /*
     * InstanceControllerFactoryIF#getInstanceController(InstanceProfileIF,String,String,LoggerIF)
     */
    public InstanceControllerIF getInstanceController(InstanceProfileIF pf, 
            String user, String password, LoggerIF log) {
        return new RemoteInstanceController(pf, user, password, log);
    }
    
    /*
     * InstanceControllerFactoryIF#getInstanceController(InstanceProfileIF,String,String,LoggerIF,ProgressInfoObserverIF)
     */
    public InstanceControllerIF getInstanceController(InstanceProfileIF pf, 
            String user, String password, LoggerIF log, ProgressInfoObserverIF piObserver) {
        return new RemoteInstanceController(pf, user, password, log, piObserver);
    }

	/*
	 * @see com.sap.sdt.krn.inst.InstanceControllerFactoryIF#getInstanceController(com.sap.sdt.tools.prof.InstanceProfileIF, 
	 * com.sap.sdt.tools.prof.InstanceProfileIF, java.lang.String, java.lang.String, 
	 * com.sap.sdt.trace.LoggerIF, com.sap.sdt.util.progress.ProgressInfoObserverIF)
	 */
	public InstanceControllerIF getInstanceController(InstanceProfileIF pf,
                                         InstanceProfileIF localProfile, 
                                         String user, String password, LoggerIF log,
                                         ProgressInfoObserverIF piObserver) {
		
		// Unlike the other remote overload, the observer is not passed to the constructor; it is
		// set afterwards through the interface, before the controller is returned.
		InstanceControllerIF ctrl = new RemoteInstanceController(pf, localProfile, user, password, log);
		ctrl.setProgressInfoObserver (piObserver);
		return ctrl;
	}
}
