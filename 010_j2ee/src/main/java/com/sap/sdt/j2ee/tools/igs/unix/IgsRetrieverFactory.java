/*
 * Supplies IGS retrievers for the Unix platform code. Each call builds a new IgsRetriever from
 * OSCode.UNX and the given kernel retriever properties, with no state kept in the factory.
 */
package com.sap.sdt.j2ee.tools.igs.unix;

import com.sap.sdt.j2ee.tools.igs.IgsRetriever;
import com.sap.sdt.j2ee.tools.igs.IgsRetrieverException;
import com.sap.sdt.j2ee.tools.igs.IgsRetrieverFactoryIF;
import com.sap.sdt.j2ee.tools.igs.IgsRetrieverIF;
import com.sap.sdt.j2ee.tools.kernel.KernelRetrieverProperties;
import com.sap.sdt.util.comp.OSCode;

/**
 * Factory creating IGS retrievers for Unix.
 */
public class IgsRetrieverFactory implements IgsRetrieverFactoryIF {

  /** CVS ID. */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/igs/unix/IgsRetrieverFactory.java#1 $";

  /**
   * {@inheritDoc}
   */
  public IgsRetrieverIF createIgsRetriever(KernelRetrieverProperties kernelRetrieverProperties) throws IgsRetrieverException {
    // Only the hard-coded OS code sets this factory apart from the OS4 and Windows ones.
    return new IgsRetriever(OSCode.UNX, kernelRetrieverProperties);
  }
}
