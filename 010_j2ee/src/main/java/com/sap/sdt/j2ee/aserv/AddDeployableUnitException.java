/*
 * Signals failure to add a deployable unit, and attaches the underlying diagnostic as a child.
 */
package com.sap.sdt.j2ee.aserv;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

public class AddDeployableUnitException extends J2eeApplPackException {

    public AddDeployableUnitException(File sduFile, String name, String vendor, DiagException cause) {
        // A null file gives an empty path argument.
        super("msg.j2ee.aserv.E002", new String[]
        	{(sduFile==null)?"":sduFile.getAbsolutePath(), name, vendor});
        addChild(cause);
    }

}
