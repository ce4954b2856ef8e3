package com.sap.sdt.krn.pat;

import com.sap.sdt.krn.dir.KernelDirIF;
import com.sap.sdt.lup.handler.ExtractionFailedException;

/** This exception is thrown if reading SAPJVM properties fails. */
public class SapjvmPropertiesException
  extends ExtractionFailedException
{

  /**
   * Creates a new instance of SapjvmPropertiesException specifying the SAPJVM directory.
   * @param kernelDir The SAPJVM directory that cannot be read.
   */
  public SapjvmPropertiesException(KernelDirIF kernelDir)
  {
    // The message E013 carries the absolute path of the SAPJVM directory that could not be read.
    super("msg.krn.pat.E013", new String[] {kernelDir.getAbsolutePath()});
  }

}
