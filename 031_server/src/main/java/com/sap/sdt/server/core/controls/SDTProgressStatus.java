package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTProgressStatusIF;

/**
 * Progress container which shows the progress status of the current task
 */
public class SDTProgressStatus extends SDTComponent {
	/**
	 * Creates a progress status
	 */
	public SDTProgressStatus() {
		super(36);
	}

	/**
	 * Nothing is read back from the client.
	 */
	public void updateControl() {
	}

	/**
	 * Sets the value of the progress bar
	 * 
	 * @param value
	 *            the value
	 */
	public void setProgressValue(int value) {
		// Value and text are not stored, and updateDelegate is not overridden, so a client whose
		// delegate is created later does not get them.
		delegate().setProgressValue(value);
	}

	/**
	 * Sets the text of the progress bar level
	 * 
	 * @param value
	 *            the text
	 */
	public void setProgressText(String value) {
		delegate().setProgressText(value);
	}

	protected Class<?> getInterface() {
		return SDTProgressStatusIF.class;
	}

	protected SDTBaseIF createDelegate(ClientID cid) {
		return getFactory(cid).createProgressStatus();
	}

	private final SDTProgressStatusIF delegate() {
		return (SDTProgressStatusIF) getDelegate();
	}
}
