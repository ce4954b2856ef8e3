package com.sap.sdt.util.stat;

import com.sap.sdt.util.xml.XMLElementIF;

/**
 * This interface offers common functionality to access statistic information,
 * like time stamps and serializing.
 * 
 */
public interface BasicStatisticObjectIF {

	/**
	 * Returns the start time stamp in milliseconds (time of day in
	 * milliseconds).
	 * 
	 * @return the time stamp of starting the request
	 */

	public abstract long getStartTimeInMillis();

	/**
	 * Returns the stop time stamp in milliseconds (time of day in milliseconds).
	 * 
	 * @return the time stamp of finishing the request
	 */
	public abstract long getStopTimeInMillis();

	/**
	 * Serializes all collected informations in the specific implementation
	 * 
	 * @return a XML element containing all information
	 */

	public abstract XMLElementIF serialize();

}
