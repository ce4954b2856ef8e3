/*
 * Extraction-failure exception for one kernel directory; message E012 takes that directory's
 * absolute path as its only parameter.
 */
package com.sap.sdt.krn.pat;

import com.sap.sdt.krn.dir.KernelDirIF;
import com.sap.sdt.lup.handler.ExtractionFailedException;

public class KernelPropertiesException extends ExtractionFailedException {

  public KernelPropertiesException(KernelDirIF dir) {
    super("msg.krn.pat.E012", new String[] {
      dir.getAbsolutePath()                            
    });
  }
  
}
