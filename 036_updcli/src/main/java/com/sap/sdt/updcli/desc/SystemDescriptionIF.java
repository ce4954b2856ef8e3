package com.sap.sdt.updcli.desc;

import java.util.List;

/**
 * Read-only view of a parsed system: its products, their components and the license number.
 */
public interface SystemDescriptionIF {
    
    /**
     * Returns all Components of Products.
     * @return List with ComponentIF objects.
     */
    public List<ComponentIF> getAllComponents();

    /**
     * @return the products of the system description.
     */
    public List<BaseProductDescriptionIF> getProducts();

    /**
     * Gets the license number (system number) of the system.
     * @return the license number
     */
    public String getLicenseNumber();

}
