package com.sap.sdt.jspm.model;

import java.util.Calendar;
import java.util.Date;

/**
 * Dates contain elapsed time in milliseconds since Jan
 * 01 1970
 * 
 *  
 */
public class PersistentDate implements DateIF {

	/** Time. */
	private Date time;

	/**
	 * Creates a new instance of PersistentDate.
	 *  
	 */
	public PersistentDate() {
		// With no argument, the date is the current time.
		this.time = Calendar.getInstance().getTime();
	}

	/**
	 * Creates a new instance of PersistentDate.
	 * 
	 * @param time
	 *            time to set.
	 */
	public PersistentDate(String time) {
		// Expects decimal milliseconds since the epoch. Long.parseLong throws
		// NumberFormatException on anything else, including null.
		this.time = convertToDate(time);
	}

	/**
	 * Creates a new instance of PersistentDate.
	 * 
	 * @param time
	 *            time to set.
	 */
	public PersistentDate(Date time) {
		// Stored as given, null included. Only the null-aware subclass can print a null date.
		this.time = time;
	}

	/**
	 * Creates a new instance of PersistentDate.
	 * 
	 * @param time
	 *            time to set.
	 */
	public PersistentDate(long time) {
		this.time = convertToDate(time);
	}

	/**
	 * {@inheritDoc com.sap.sdt.jspm.model.DateIF#getTime()}
	 */
	public Date getTime() {
		return time;
	}

	/**
	 * {@inheritDoc com.sap.sdt.jspm.model.DateIF#setTime(java.util.Date)}
	 */
	public void setTime(Date time) {
		this.time = time;
	}

	/**
	 * Return a String representation of this date. Get the time information
	 * (difference to Jan 1, 1970) as a string.
	 * 
	 * @see java.lang.Object#toString()
	 * @see PersistentDate#convertToString(Date)
	 */
	public String toString() {
		return convertToString(this.time);
	}

	/**
	 * Converts the string representation of a date into a date object.
	 * 
	 * @param time
	 *            timestamp
	 * @return date corresponding to the timestamp
	 */
	protected Date convertToDate(String time) {
		// Both the string and long forms go through convertToDate(long), so that is the single
		// point for subclasses to change parsing.
		return convertToDate(Long.parseLong(time));
	}

	/**
	 * Converts the long representation of a date into a date object.
	 * 
	 * @param time
	 *            timestamp
	 * @return date corresponding to the timestamp
	 */
	protected Date convertToDate(long time) {
		return new Date(time);
	}

	/**
	 * Converts the date representation of a date into a string object.
	 * 
	 * @param time
	 *            timestamp
	 * @return string corresponding to the timestamp
	 */
	protected String convertToString(Date time) {
		// Milliseconds as a decimal string, for example a Date 1500 ms after the epoch gives
		// "1500". This is the inverse of convertToDate(String).
		return String.valueOf(time.getTime());
	}
}
