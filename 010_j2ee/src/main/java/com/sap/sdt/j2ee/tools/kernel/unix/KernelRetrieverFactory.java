package com.sap.sdt.j2ee.tools.kernel.unix;

import com.sap.sdt.j2ee.tools.kernel.KernelRetriever;
import com.sap.sdt.j2ee.tools.kernel.KernelRetrieverException;
import com.sap.sdt.j2ee.tools.kernel.KernelRetrieverFactoryIF;
import com.sap.sdt.j2ee.tools.kernel.KernelRetrieverIF;
import com.sap.sdt.j2ee.tools.kernel.KernelRetrieverProperties;
import com.sap.sdt.util.comp.OSCode;

/**
 * Factory creating kernel retrievers for UNIX.
 */
public class KernelRetrieverFactory implements KernelRetrieverFactoryIF {

  /** CVS ID. */
  public static final String RCSINFO = "$Id$";

  /**
   * {@inheritDoc}
   */
  public KernelRetrieverIF createKernelRetriever(KernelRetrieverProperties properties) throws KernelRetrieverException {
    // Every call returns a new retriever fixed to OSCode.UNX.
    return new KernelRetriever(OSCode.UNX, properties);
  }
}
