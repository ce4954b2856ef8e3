/*
 * Hands the given properties straight to a new NWDIDetector and keeps no state, so each call
 * returns a separate detector and any NWDIDetectorException comes from that constructor.
 */
package com.sap.sdt.j630.nwdidetector;

import com.sap.sdt.j2ee.tools.nwdidetector.NWDIDetector;
import com.sap.sdt.j2ee.tools.nwdidetector.NWDIDetectorException;
import com.sap.sdt.j2ee.tools.nwdidetector.NWDIDetectorFactoryIF;
import com.sap.sdt.j2ee.tools.nwdidetector.NWDIDetectorProperties;

public class NWDIDetectorFactory implements NWDIDetectorFactoryIF {

	public NWDIDetector createNWDIDetector(NWDIDetectorProperties props)
	throws NWDIDetectorException {
		return new NWDIDetector(props);
	}

}
