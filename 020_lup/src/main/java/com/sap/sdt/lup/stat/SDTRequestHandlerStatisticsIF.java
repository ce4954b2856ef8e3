/*
 * Contract for timing request operations: read the clock, record success or failure from a start
 * time, and serialize the records.
 */
package com.sap.sdt.lup.stat;

import com.sap.sdt.util.xml.XMLElementIF;

public interface SDTRequestHandlerStatisticsIF {

	long getCurrentTimeInMillis();

	void succeeded(String operation, long startTimeInMillis);

	void failed(String operation, long startTimeInMillis);

	XMLElementIF serialize();
}
