package com.sap.sdt.j2ee.tools.kernel.win;

import com.sap.sdt.j2ee.tools.kernel.KernelRetriever;
import com.sap.sdt.j2ee.tools.kernel.KernelRetrieverException;
import com.sap.sdt.j2ee.tools.kernel.KernelRetrieverFactoryIF;
import com.sap.sdt.j2ee.tools.kernel.KernelRetrieverIF;
import com.sap.sdt.j2ee.tools.kernel.KernelRetrieverProperties;
import com.sap.sdt.util.comp.OSCode;

/**
 * Factory creating kernel retrievers for Windows.
 */
public class KernelRetrieverFactory implements KernelRetrieverFactoryIF {

  /** CVS ID. */
  public static final String RCSINFO = "$Id$";

  /**
   * {@inheritDoc}
   */
  public KernelRetrieverIF createKernelRetriever(KernelRetrieverProperties properties) throws KernelRetrieverException {
    // Every call returns a new retriever fixed to OSCode.WIN.
    return new KernelRetriever(OSCode.WIN, properties);
  }
}
