package com.sap.sdt.updcli.smpinfo;

import com.sap.sdt.updcli.SMPInfoException;
import com.sap.sdt.updcli.desc.PPMSProductDescriptionIF;
import com.sap.sdt.updcli.desc.ProductDescriptionIF;
import com.sap.sdt.updcli.settings.InternetSettingsIF;

/**
 * SMPInfoFactory chooses the implementation by its mode. The dummy implementation returns null
 * here and builds descriptions only through its own three-argument overload, which this interface
 * does not declare.
 */
public interface TargetProductDescriptionProviderIF {
	
	/**
	 * Get the product description for the target release of the keyed product, based on the current
	 * product version.
	 * 
	 * @param currentProdDesc the current product description
	 * @param targetProductVersion the target product version
	 * @param instanceMapper instance mapping
	 * @param inetSettings Internet settings
	 * @return product description for the target release of keyed product
	 * @throws SMPInfoException thrown if call to SMP fails
	 */
	public PPMSProductDescriptionIF getTargetProductDescription(
			ProductDescriptionIF currentProdDesc,
			String targetProductVersion,
			PPMSInstanceMapperIF instanceMapper,
			InternetSettingsIF inetSettings)
			throws SMPInfoException;
	
}
