/*
 * Carries key E029 with an output file's absolute path and a second caller-supplied string.
 */
package com.sap.sdt.krn.pat;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

public class RemoteExecuteOperationException extends DiagException {
  
  RemoteExecuteOperationException(File outputFile, String si) {
    super("msg.krn.pat.E029", new String[] {
      outputFile.getAbsolutePath(), si
    }); 
  }
}
