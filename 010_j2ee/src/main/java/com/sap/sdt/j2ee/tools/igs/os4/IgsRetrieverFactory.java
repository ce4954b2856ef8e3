/*
 * Supplies IGS retrievers for the OS4 platform code. Each call to createIgsRetriever builds a new
 * IgsRetriever from OSCode.OS4 and the caller's kernel retriever properties, and the factory keeps
 * no state between calls.
 */
package com.sap.sdt.j2ee.tools.igs.os4;

import com.sap.sdt.j2ee.tools.igs.IgsRetriever;
import com.sap.sdt.j2ee.tools.igs.IgsRetrieverException;
import com.sap.sdt.j2ee.tools.igs.IgsRetrieverFactoryIF;
import com.sap.sdt.j2ee.tools.igs.IgsRetrieverIF;
import com.sap.sdt.j2ee.tools.kernel.KernelRetrieverProperties;
import com.sap.sdt.util.comp.OSCode;

/**
 * Factory creating IGS retrievers for OS4.
 */
public class IgsRetrieverFactory implements IgsRetrieverFactoryIF {

  /** CVS ID.  */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/igs/os4/IgsRetrieverFactory.java#1 $";

  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.tools.igs.IgsRetrieverFactoryIF#createIgsRetriever(com.sap.sdt.j2ee.tools.kernel.KernelRetrieverProperties)
   */
  public IgsRetrieverIF createIgsRetriever(KernelRetrieverProperties kernelRetrieverProperties) throws IgsRetrieverException {
    // The OS code is fixed rather than taken from the properties, so picking this factory is what
    // picks OS4.
    return new IgsRetriever(OSCode.OS4, kernelRetrieverProperties);
  }

}
