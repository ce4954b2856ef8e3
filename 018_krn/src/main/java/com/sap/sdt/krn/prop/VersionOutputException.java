/*
 * Reports failures reading version output. MPROP_E004 names the offending line; MPROP_E005 names
 * the file without its path and the executable.
 */
package com.sap.sdt.krn.prop;

import com.sap.sdt.krn.dir.ExecutableIF;
import com.sap.sdt.util.diag.DiagException;

import java.io.File;

public class VersionOutputException extends PropertiesException {

    VersionOutputException(String line, DiagException e) {
        super(MPROP_E004, new String[] { line }, e);
    }

    VersionOutputException(File file, ExecutableIF exe, DiagException e) {
        super(MPROP_E005, new String[] { file.getName(), exe.getName() }, e);
    }
}
