package com.sap.sdt.updcli.desc;

import com.sap.sdt.updcli.ProductDescriptionException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.List;

/**
 * Interface of a product description class.
 * 
 */
public interface BaseProductDescriptionIF
{
    /**
     * Returns the version number of the product this description describes.
     * @return the version number of the product this description describes
     */
    public String getProductVersionNumber();
    
    /**
     * Find a component by its technical name.
     * @param technicalName the technical name of the component to find
     * @return A component if a component with the given technical name is found
     * or null else.
     */
    public ComponentIF getComponent(String technicalName);
    
    /**
     * In AbstractProductDescription this returns every component with the name, in insertion
     * order. The list is empty, not null, when nothing matches.
     */
    public List<ComponentIF> getComponents(String technicalName);
    
    /**
     * Returns all components that are found in the description.
     * @return all components that are found in the description
     */
    public ComponentIF[] getAllComponents();
    /**
     * Returns the license number of the system that this product description
     * describes. Not every product description is system specific. But the description
     * that is offered for download, is an online product description which is system
     * specific.
     * @return the license number of the system that this product description
     * describes or null (for non system-specify product descriptions)
     */ 
    public String getSystemLicenseNr();
    
    /**
     * Product features of the product that this product description describes.
     * To select individual components that are offered for installation, you
     * have to use those product features which represent a group of components.
     * @return the product features of the product that this product description
     * describes
     */ 
    public ProductFeature[] getProductFeatures();
    
    /**
     * Serialize the product description as XML.
     * @return the serialized product description
     * @throws ProductDescriptionException if an error occured during
     * serialization
     */ 
    public String toXML() throws ProductDescriptionException;
    
    /**
     * A named group of components, written out as a usageType element.
     */
    public interface ProductFeature
    {
        public String getFeatureID();
        public void setFeatureID(String featureID);
        public List<ComponentIF> getComponents();
        /**
         * In AbstractProductDescription the returned element carries only the id attribute. The
         * caller appends the component elements.
         */
        public XMLElementIF serialize();
    }
}
