/*
 * Stores and retrieves serialized statistics elements, keyed by statistics type and request.
 */
package com.sap.sdt.lup.stat;

import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.xml.XMLElementIF;

public interface SDTRequestStatisticsObserverIF {

	void add(String type, SDTRequestIF req, XMLElementIF statistics);

	XMLElementIF get(String type, SDTRequestIF req);

}
