package com.sap.sdt.cvl.model.functionality.api;

import com.sap.sdt.cvl.model.api.SoftwareComponentIF;

/**
 * A software component version
 * 
 */
public interface SoftwareComponentModelVersionIF {
	
	/**
	 * @return the software component
	 */
	public SoftwareComponentIF getSoftwareComponent();
	
	/**
	 * @return the version
	 */
	public ModelVersionIF getVersion();

}
