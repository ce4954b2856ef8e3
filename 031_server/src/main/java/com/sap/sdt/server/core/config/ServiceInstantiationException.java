package com.sap.sdt.server.core.config;

import com.sap.sdt.util.diag.DiagException;

/**
 * Service instantiation exception.
 */
public class ServiceInstantiationException extends ConfigException {
	
	/**
	 * RCS information.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/config/ServiceInstantiationException.java#1 $"; //$NON-NLS-1$
	
	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 7071827044014949240L;

	/**
	 * Creates a new instance of class {@link ServiceInstantiationException}.
	 * @param cls Class name.
	 * @param diagE Diagnosis exception.
	 */
	public ServiceInstantiationException(String cls, DiagException diagE) {
		// The class name fills the message parameter, and the cause is attached as a child so its
		// details are kept.
		setDiagMessage("msg.server.core.config.0017", cls); //$NON-NLS-1$
		addChild(diagE);
	}
}
