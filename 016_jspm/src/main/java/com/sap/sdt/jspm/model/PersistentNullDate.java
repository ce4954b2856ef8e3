package com.sap.sdt.jspm.model;

import java.util.Date;

/**
 * Implements possibility to have null dates where the
 * internal date object is null.
 * 
 */
public class PersistentNullDate extends PersistentDate {

	/** Null date marker. */
	private static final String NULL_DATE_MARKER = "null";

	/**
	 * Creates a new instance of PersistentNullDate.
	 */
	public PersistentNullDate() {
		// Unlike the parent, the default here is an unset date, not the current time.
		this(NULL_DATE_MARKER);
	}

	/**
	 * Creates a new instance of PersistentNullDate.
	 * 
	 * @param time
	 *            time to set.
	 */
	public PersistentNullDate(String time) {
		// The parent constructor calls the overridden convertToDate. That works only because the
		// override uses the static marker and no instance fields.
		super(time);
	}

	/**
	 * Creates a new instance of PersistentNullDate.
	 * 
	 * @param time
	 *            time to set.
	 */
	public PersistentNullDate(Date time) {
		super(time);
	}

	/**
	 * Creates a new instance of PersistentNullDate.
	 * 
	 * @param time
	 *            time to set.
	 */
	public PersistentNullDate(long time) {
		super(time);
	}

	/**
	 * {@inheritDoc}
	 */
	protected Date convertToDate(String date) {
		// "null" maps to a null Date; any other string is parsed as milliseconds.
		if (NULL_DATE_MARKER.equals(date)) {
			return null;
		}
		return super.convertToDate(date);
	}

	/**
	 * {@inheritDoc}
	 */
	protected String convertToString(Date time) {
		// Writes the same marker that convertToDate reads back, so an unset date survives a round
		// trip.
		if (time == null) {
			return NULL_DATE_MARKER;
		}
		return super.convertToString(time);
	}
}
