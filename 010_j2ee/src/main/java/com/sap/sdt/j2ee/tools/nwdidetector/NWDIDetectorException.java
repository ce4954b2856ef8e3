package com.sap.sdt.j2ee.tools.nwdidetector;

import com.sap.sdt.util.diag.DiagException;

/**
 * This is the exception class for the NWDI detection code. It is extended
 * from the DiagException class.
 */
public class NWDIDetectorException extends DiagException {

}
