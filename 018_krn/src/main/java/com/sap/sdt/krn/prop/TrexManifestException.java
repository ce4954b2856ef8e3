/*
 * Reports a failed trex manifest load under MPROP_E008, carrying the file's absolute path and the
 * underlying diagnostic.
 */
package com.sap.sdt.krn.prop;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

public class TrexManifestException extends SapManifestException {

    private static final long serialVersionUID = 1L;

    TrexManifestException(File file, DiagException e) {
        super(MPROP_E008, new String[] { file.getAbsolutePath() }, e);
    }

}
