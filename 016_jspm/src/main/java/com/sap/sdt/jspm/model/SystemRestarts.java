package com.sap.sdt.jspm.model;

import com.sap.sdt.tools.model.AbstractDataModelElement;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides list of statistics for System Restarts or
 * Shutdowns.
 * 
 * 
 */
public class SystemRestarts extends AbstractDataModelElement implements SystemRestartsIF {

	/** System start statistics. */
	private ProcessIntervalIF[] systemStarts;

	/** System shutdown statistics. */
	private ProcessIntervalIF[] systemShutdowns;

	/** System restart statistics. */
	private ProcessIntervalIF[] systemRestarts;

	/**
	 * {@inheritDoc com.sap.sdt.jspm.model.SystemRestartsIF#getSystemStarts()}
	 */
	public ProcessIntervalIF[] getSystemStarts() {
		// Returns the stored array itself; the mark methods may change its last entry in place.
		return this.systemStarts;
	}

	/**
	 * {@inheritDoc com.sap.sdt.jspm.model.SystemRestartsIF#setSystemStarts()}
	 */
	public void setSystemStarts(ProcessIntervalIF[] systemStarts) {
		this.systemStarts = systemStarts;
	}

	/**
	 * {@inheritDoc com.sap.sdt.jspm.model.SystemRestartsIF#getSystemShutdowns()}
	 */
	public ProcessIntervalIF[] getSystemShutdowns() {
		return this.systemShutdowns;
	}

	/**
	 * {@inheritDoc com.sap.sdt.jspm.model.SystemRestartsIF#setSystemShutdowns()}
	 */
	public void setSystemShutdowns(ProcessIntervalIF[] systemShutdowns) {
		this.systemShutdowns = systemShutdowns;
	}

	/**
	 * {@inheritDoc com.sap.sdt.jspm.model.SystemRestartsIF#getSystemRestarts()}
	 */
	public ProcessIntervalIF[] getSystemRestarts() {
		return this.systemRestarts;
	}

	/**
	 * {@inheritDoc com.sap.sdt.jspm.model.SystemRestartsIF#setSystemRestarts()}
	 */
	public void setSystemRestarts(ProcessIntervalIF[] systemRestarts) {
		this.systemRestarts = systemRestarts;
	}

	/**
	 * @see com.sap.sdt.jspm.model.SystemRestartsIF#markBeginSystemStart()
	 */
	public void markBeginSystemStart() {
		// Begin and end work on the same array and do not nest. Two begins followed by one end
		// close only the second interval.
		this.systemStarts = markStartAndUpdateArray(systemStarts);
	}

	/**
	 * @see com.sap.sdt.jspm.model.SystemRestartsIF#markEndSystemStart()
	 */
	public void markEndSystemStart() {
		this.systemStarts = markEndAndUpdateArray(systemStarts);
	}

	/**
	 * @see com.sap.sdt.jspm.model.SystemRestartsIF#markBeginSystemShutdown()
	 */
	public void markBeginSystemShutdown() {
		this.systemShutdowns = markStartAndUpdateArray(systemShutdowns);
	}

	/**
	 * @see com.sap.sdt.jspm.model.SystemRestartsIF#markEndSystemShutdown()
	 */
	public void markEndSystemShutdown() {
		this.systemShutdowns = markEndAndUpdateArray(systemShutdowns);
	}

	/**
	 * @see com.sap.sdt.jspm.model.SystemRestartsIF#markBeginSystemRestart()
	 */
	public void markBeginSystemRestart() {
		this.systemRestarts = markStartAndUpdateArray(systemRestarts);
	}

	/**
	 * @see com.sap.sdt.jspm.model.SystemRestartsIF#markEndSystemRestart()
	 */
	public void markEndSystemRestart() {
		this.systemRestarts = markEndAndUpdateArray(systemRestarts);
	}

	/**
	 * Updates given ProcessIntervals by adds a new object with start time set
	 * as current time.
	 * 
	 * @param systemIntervals
	 *            intervals to be updated
	 * @return new interval array
	 */
	private ProcessIntervalIF[] markStartAndUpdateArray(ProcessIntervalIF[] systemIntervals) {
		// A null array counts as empty. For example, two entries give a new array of three, with
		// the new interval at index 2.
		int lastArrayIdx = (systemIntervals != null) ? systemIntervals.length : 0;
		ProcessIntervalIF[] newSystemIntervals = new ProcessIntervalIF[lastArrayIdx + 1];
		for (int i = 0; i < lastArrayIdx; i++) {
			// Existing interval objects are shared, not copied.
			newSystemIntervals[i] = systemIntervals[i];
		}
		// The previous last interval is not ended here, so it stays open unless it was already
		// ended.
		newSystemIntervals[lastArrayIdx] = new ProcessInterval();
		newSystemIntervals[lastArrayIdx].start();
		return newSystemIntervals;
	}

	/**
	 * Sets the end time of the last interval. If there is no interval, a new
	 * one is created that is started and ended at once.
	 * 
	 * @param systemIntervals
	 *            intervals to be updated, may be null or empty
	 * @return the updated interval array
	 */
	public ProcessIntervalIF[] markEndAndUpdateArray(ProcessIntervalIF[] systemIntervals) {
		// Only the last entry is ended, whether or not it was already ended, so a second call
		// moves its end time forward.
		int lastArrayIdx = (systemIntervals != null) ? systemIntervals.length - 1 : -1;
		if (lastArrayIdx < 0) {
			// Ending with nothing started records one interval started and ended at once, so its
			// duration is near zero.
			systemIntervals = new ProcessIntervalIF[1];
			systemIntervals[0] = new ProcessInterval();
			systemIntervals[0].start();
			systemIntervals[0].end();
		} else {
			// Update last entry end time.
			systemIntervals[lastArrayIdx].end();
		}
		// In the non-empty case this is the same array, changed in place; only the empty case
		// returns a new one.
		return systemIntervals;
	}

	/**
	 * @see com.sap.sdt.tools.model.AbstractDataModelElement#getPropertyPairs()
	 */
	protected Map getPropertyPairs() {
		Map properties = new HashMap();

		// These keys are written literally here, not taken from SystemRestartsIF.
		properties.put("SystemStarts", "systemStarts");
		properties.put("SystemShutdowns", "systemShutdowns");
		properties.put("SystemRestarts", "systemRestarts");

		return properties;
	}

}
