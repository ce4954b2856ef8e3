package com.sap.sdt.updcli.desc;

import com.sap.sdt.updcli.ProductDescriptionException;

/**
 * Describes the version of a product that is officially released by SAP and
 * therefore has a product version number assigned
 * 
 */
public class PPMSProductDescription extends
        AbstractProductDescription implements PPMSProductDescriptionIF,
        BaseProductDescriptionContentProcessorIF {
    
    /**
     * Creates a product description from the provided content.
     * 
     * @param parser the parser that will extract the content needed for
     *          creating the product description
     * @throws ProductDescriptionException if the product description can't be
     *          created from the given content
     */
    public PPMSProductDescription(PPMSProductDescriptionParserIF parser)
            throws ProductDescriptionException {
        // The processor must be set before parse, because parse feeds content into it while
        // reading. A ProductDescriptionException from parse leaves the constructor, so no instance
        // is returned.
        parser.setContentProcessor(this);
        parser.parse();
    }

    /**
     * Creates a product description according to the specified parameters.
     * 
     * @param productVersionNumber the product version number.
     * @param systemLicenseNr the system license number.
     */
    public PPMSProductDescription(String productVersionNumber, String systemLicenseNr) {
        // A description built this way has no components until addPPMSComponent is called.
        this.productVersionNumber = productVersionNumber;
        this.systemLicenseNr = systemLicenseNr;
    }

    /**
     * Allows to add a component to the list of components of the
     * product.
     * 
     * @param featureID The ID of the feature for that the listed components is
     * added.
     * @param component The component to be added to the list of components of
     * the product.
     * @throws ProductDescriptionException if the component can't be added.
     */
    public void addPPMSComponent(String featureID, PPMSComponentIF component)
            throws ProductDescriptionException {
        addComponent(featureID, component);
    }

    /**
     * Returns all components of the product.
     * 
     * @return a list containing all components of the product.
     */
    @Override
    public PPMSComponentIF[] getAllComponents() {
        // Every element of allComps must implement PPMSComponentIF, or toArray throws
        // ArrayStoreException.
        return allComps.toArray(new PPMSComponentIF[] {});
    }
}
