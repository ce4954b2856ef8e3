/*
 * Contract for recording whether timed operations succeeded or failed, and serializing the results
 * as XML.
 */
package com.sap.sdt.krn.stat;

import com.sap.sdt.util.xml.XMLElementIF;

public interface PatchStatisticsIF
{	
	long getCurrentTimeInMillis();
	/**
	 * PatchStatistics records and saves the file on each call; a failed save is logged, not
	 * thrown.
	 */
	void succeeded(String operation, long startTimeInMillis);	
	void failed(String operation, long startTimeInMillis);	
	XMLElementIF serialize();
}
