/*
 * Reports a failed sapjvm manifest load under MPROP_E007, carrying the file's absolute path and
 * the underlying diagnostic.
 */
package com.sap.sdt.krn.prop;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

public class SapjvmManifestException extends SapManifestException {

    private static final long serialVersionUID = 1L;

    SapjvmManifestException(File file, DiagException e) {
        super(MPROP_E007, new String[] { file.getAbsolutePath() }, e);
    }
}
