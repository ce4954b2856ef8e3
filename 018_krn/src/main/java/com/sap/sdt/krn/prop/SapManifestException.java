/*
 * Wraps a diagnostic raised while loading a manifest file, naming the file by its absolute path.
 */
package com.sap.sdt.krn.prop;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

public class SapManifestException extends PropertiesException {

    private static final long serialVersionUID = 1L;

    SapManifestException(File file, DiagException e) {
        this(MPROP_E011, new String[] { file.getAbsolutePath() }, e);
    }

    /**
     * Lets subclasses choose their own message id, as the sapjvm and trex manifest exceptions do
     * with E007 and E008.
     */
    SapManifestException(String msgID, String[] msgParams, DiagException dex) {
        super(msgID, msgParams, dex);
    }

}
