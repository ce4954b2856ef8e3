package com.sap.sdt.j2ee.tools.igs;

import com.sap.sdt.j2ee.tools.kernel.KernelRetrieverProperties;

/**
 * Builds retrievers from kernel retriever properties. Creation can fail with
 * IgsRetrieverException, as the signature declares.
 */
public interface IgsRetrieverFactoryIF {

    /**
     * The revisions string.
     */
    String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/igs/IgsRetrieverFactoryIF.java#1 $";

    /**
     * Creates an IgsRetriever.
     * 
     * @param properties the retriever properties
     * @return the IgsRetriever
     */
    IgsRetrieverIF createIgsRetriever(KernelRetrieverProperties properties) throws IgsRetrieverException;

}
