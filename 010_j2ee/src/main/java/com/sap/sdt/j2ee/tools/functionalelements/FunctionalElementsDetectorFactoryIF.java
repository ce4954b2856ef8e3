package com.sap.sdt.j2ee.tools.functionalelements;

/**
 * Factory of components capable to detect the functional elements from a variety of formats.
 */
public interface FunctionalElementsDetectorFactoryIF {

    /**
     * @param fuDetectorProps specifies the way functional elements must be detected.
     * @return an instance of a functional elements detector
     * @throws FunctionalElementsDetectorException if the creation of the detector failed
     */
    public FunctionalElementsDetectorIF createFunctionalElementsDetector(FunctionalElementsDetectorProperties fuDetectorProps) throws FunctionalElementsDetectorException;
}
