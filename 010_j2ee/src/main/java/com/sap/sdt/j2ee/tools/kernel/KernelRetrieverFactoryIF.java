package com.sap.sdt.j2ee.tools.kernel;

/**
 * Builds kernel retrievers from kernel retriever properties.
 */
public interface KernelRetrieverFactoryIF {

    /**
     * The revisions string.
     */
    String RCSINFO = "$Id$";

    /**
     * Creates a kernel retriever.
     * 
     * @param properties the retriever properties
     * @return the kernel retriever
     * @throws KernelRetrieverException if the retriever cannot be created
     */
    KernelRetrieverIF createKernelRetriever(KernelRetrieverProperties properties) throws KernelRetrieverException;
}
