package com.sap.sdt.cvl.model.functionality.api;

/**
 * A functional entity line
 * 
 */
public interface FunctionalEntityLineIF {

    /**
     * @return the name of the functional entity
     */
    public String getName();
    
    /**
     * @return the vendor of the functional entity
     */
    public String getVendor();
    
    /**
     * @return the functional element versions of the line this line
     */
    public FunctionalElementIF[]  getFunctionalElementVersions();
}
