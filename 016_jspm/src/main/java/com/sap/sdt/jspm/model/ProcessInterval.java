package com.sap.sdt.jspm.model;

import com.sap.sdt.tools.model.AbstractDataModelElement;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Class reflects one time interval that can have a start
 * and end that can be set and queried.
 * 
 * 
 */
public class ProcessInterval extends AbstractDataModelElement implements ProcessIntervalIF {

	/** Start time of interval. */
	private DateIF startTime = new PersistentNullDate();

	/** End time of interval. */
	private DateIF endTime = new PersistentNullDate();

	/**
	 * {@inheritDoc com.sap.sdt.jspm.model.ProcessIntervalIF#getStartTime()}
	 */
	public DateIF getStartTime() {
		// Before start() is called, this is a PersistentNullDate whose getTime is null, not a null
		// reference.
		return this.startTime;
	}

	/**
	 * Sets the start time of the interval.
	 * 
	 * @param param
	 *            the start time
	 */
	public void setStartTime(DateIF param) {
		this.startTime = param;
	}

	/**
	 * {@inheritDoc com.sap.sdt.jspm.model.ProcessIntervalIF#start()}
	 */
	public void start() {
		// Each call replaces the start time. Wrapping in PersistentNullDate lets an interval be
		// stored whether or not it is set.
		this.startTime = new PersistentNullDate(Calendar.getInstance().getTime());
	}

	/**
	 * {@inheritDoc com.sap.sdt.jspm.model.ProcessIntervalIF#getEndTime()}
	 */
	public DateIF getEndTime() {
		return this.endTime;
	}

	/**
	 * Sets the end time of the interval.
	 * 
	 * @param param
	 *            the end time
	 */
	public void setEndTime(DateIF param) {
		this.endTime = param;
	}

	/**
	 * {@inheritDoc com.sap.sdt.jspm.model.ProcessIntervalIF#end()}
	 */
	public void end() {
		this.endTime = new PersistentNullDate(Calendar.getInstance().getTime());
	}

	/**
	 * {@inheritDoc com.sap.sdt.jspm.model.ProcessIntervalIF#getDuration()}
	 */
	public long getDuration() {
		// For example, start 1000 ms and end 4000 ms give 3000. A start with no end measures up to
		// now. No start gives 0, even if an end is set.
		long duration = 0;
		// Both DateIF objects must be non-null; an unset time is one whose getTime returns null.
		Date startTime = this.startTime.getTime();
		Date endTime = this.endTime.getTime();

		if (startTime != null) {
			if (endTime == null) {
				// Use current time if no end time available.
				endTime = Calendar.getInstance().getTime();
			}
			// Difference is returned, only if startTime has been set.
			duration = endTime.getTime() - startTime.getTime();
		}
		return duration;
	}

	/**
	 * @see com.sap.sdt.tools.model.AbstractDataModelElement#getPropertyPairs()
	 */
	protected Map getPropertyPairs() {
		Map properties = new HashMap();

		// Keys are "StartTime" and "EndTime".
		properties.put(START_TIME, "startTime");
		properties.put(END_TIME, "endTime");

		return properties;
	}

}
