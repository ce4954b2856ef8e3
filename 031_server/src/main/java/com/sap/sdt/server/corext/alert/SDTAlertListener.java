package com.sap.sdt.server.corext.alert;

import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.server.core.controls.SDTActionListener;

/**
 * Class that listens to the click on the stop button to stop the alert function.
 */
public class SDTAlertListener extends SDTActionListener {
	
	/**
	 * Manager in charge
	 */
	private AlertManager manager;
	
	/**
	 * Constructor.
	 */
	public SDTAlertListener(AlertManager manager) {
		super();
		this.manager = manager;
	}

	public void actionPerformed(SDTActionEvent event) {
		// Cancels only a pending alarm. A command that is already running is not affected.
		manager.stop();
	}
}
