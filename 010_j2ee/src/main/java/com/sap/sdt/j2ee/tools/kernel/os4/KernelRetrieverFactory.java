package com.sap.sdt.j2ee.tools.kernel.os4;

import com.sap.sdt.j2ee.tools.kernel.KernelRetriever;
import com.sap.sdt.j2ee.tools.kernel.KernelRetrieverException;
import com.sap.sdt.j2ee.tools.kernel.KernelRetrieverFactoryIF;
import com.sap.sdt.j2ee.tools.kernel.KernelRetrieverIF;
import com.sap.sdt.j2ee.tools.kernel.KernelRetrieverProperties;
import com.sap.sdt.util.comp.OSCode;

/**
 * Factory creating kernel retrievers for IBM i.
 */
public class KernelRetrieverFactory implements KernelRetrieverFactoryIF {

  /** CVS ID. */
  public static final String RCSINFO = "$Id$";

  /**
   * {@inheritDoc}
   */
  public KernelRetrieverIF createKernelRetriever(KernelRetrieverProperties properties) throws KernelRetrieverException {
    // Every call returns a new retriever fixed to OSCode.OS4.
    return new KernelRetriever(OSCode.OS4, properties);
  }
}
