package com.sap.sdt.j2ee.tools.feimport;

/**
 * <dl>
 * <dt>Purpose:
 * <dd>The class <code>FunctionalElementsImporterFactory</code> creates a
 * {@link FunctionalElementsImporterIF}. The creation depends on the active
 * {@link FunctionalElementsImporterProperties}.
 *
 * 
 */
public interface FunctionalElementsImporterFactoryIF {

    /**
     * Creates a new {@link FunctionalElementsImporterIF}.
     *
     * @param properties
     * @return A new {@link FunctionalElementsImporterIF}.
     * @throws FunctionalElementsImporterException 
     */
    public FunctionalElementsImporterIF createFunctionalElementsImporter(
                    final FunctionalElementsImporterProperties properties)
        throws FunctionalElementsImporterException;

    /**
     * Creates a new {@link FunctionalElementsImporterIF}. The method uses the existing
     * {@link FunctionalElementsImporterIF} properties to choose and create the {@link FunctionalElementsImporterIF}. 
     *
     * @return A new {@link FunctionalElementsImporterIF}.
     * @throws FunctionalElementsImporterException 
     */
    public FunctionalElementsImporterIF createFunctionalElementsImporter()
                    throws FunctionalElementsImporterException;

    /**
     * Set the properties of a {@link FunctionalElementsImporterIF}.
     * The properties are used by the {@link #createFunctionalElementsImporter()}
     * method to create the specific {@link FunctionalElementsImporterIF}.
     *
     * @param properties   The properties to set.
     */
    void setFunctionalElementsImporterProperties(final FunctionalElementsImporterProperties properties);


}
