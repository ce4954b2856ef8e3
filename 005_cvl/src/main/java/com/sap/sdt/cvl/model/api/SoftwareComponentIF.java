package com.sap.sdt.cvl.model.api;

/**
 * Interface for a software component
 * 
 */
public interface SoftwareComponentIF {
	
	/**
	 * @return the software component name
	 */
	public String getName();
    
    /**
     * @return the software component vendor
     */
    public String getVendor();

}
