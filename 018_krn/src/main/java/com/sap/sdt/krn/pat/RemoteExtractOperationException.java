/*
 * Extract-operation exception with key E028 and the kernel archive's path, keeping the underlying
 * diagnostic exception as its cause; only this package can construct it.
 */
package com.sap.sdt.krn.pat;

import com.sap.sdt.krn.arch.KernelArchiveIF;
import com.sap.sdt.tools.extract.ExtractOperationException;
import com.sap.sdt.util.diag.DiagException;

public class RemoteExtractOperationException extends ExtractOperationException {
  
  RemoteExtractOperationException(KernelArchiveIF archive, DiagException diagEx) {
    super("msg.krn.pat.E028", new String[] {
      archive.getPath()
    }, diagEx); 
  }
}
