package com.sap.sdt.j2ee.tools.appl;

import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.aserv.admin.ApplUpgradeListIF;
import com.sap.sdt.util.comp.ApplCode;
import com.sap.sdt.util.vers.VersionFormatException;

import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

/**
 * This list provides all product_version info and registered product_versions
 * as upgradeable
 */
public class ApplUpgradeList implements ApplUpgradeListIF, MsgIdConstants {
	
	/**
	 * product codes of the given products found in the file
	 */
	protected Collection existingProductCodes = null;
	protected Collection allProductCodes = null;
	protected LoggerIF logger = null;	

	/**
	 * Constructor
	 * @param applConfigFile
	 * @param products
	 * @param log
	 * @throws ApplConfigLoadException 
	 * @throws VersionFormatException 
	 */
	public ApplUpgradeList(
			SdtFile applConfigFile, 
			ProductIF[] products,
			LoggerIF log) throws ApplConfigLoadException, 
								VersionFormatException {
		
		// The TreeSet keeps the codes sorted and drops duplicates. Elements must be mutually
		// comparable.
		this.existingProductCodes = new TreeSet();
		this.allProductCodes = new TreeSet();
		this.logger = log;
		
		// A null or missing file is not an error. Both sets then stay empty.
		if (applConfigFile != null 
				&& applConfigFile.exists()) {
			logger.info(getClass(), MS026, new String[] {applConfigFile.getAbsolutePath()});
			//process the config file list
			init(applConfigFile, 
					products,
					log);
		}
	}

	/**
	 * Initializes the component list.
	 * 
	 * @param applConfigFile
	 * @throws VersionFormatException
	 * @throws ApplConfigLoadException 
	 */
	private void init(
			SdtFile applConfigFile, 
			ProductIF[] products,
			LoggerIF log) throws VersionFormatException, ApplConfigLoadException {
		
		// Load failures leave the constructor as ApplConfigLoadException.
		List applicationConfigs = getApplicationConfigs(applConfigFile, log);
		
		for (int i = 0; i < applicationConfigs.size(); i++) {

			ApplConfig config = (ApplConfig) applicationConfigs.get(i);

			// Every configured code is recorded, even when no given product matches it.
			this.allProductCodes.add(config.getAppCode());
			
			initProductAppCode(products, config);
		}			
	}

	private void initProductAppCode(ProductIF[] products, ApplConfig config)
			throws VersionFormatException {
		
		//for each product
		for (int i = 0; i < products.length; i++) {
			ProductIF product = products[i];

			// Products match by full component name. Every matching product adds its code.
			if (product.getFullComponentName().equals(config.getFullComponentName())) {

				ApplCode appCode = config.getSourceRelease(product.getVersion());
				// A null code means the product's version is not a registered source release. It
				// is only logged.
				if (appCode != null) {
					logger.info(getClass(), MS025, new String[] {config.getFullComponentName(), appCode.getVersionString()});
					this.existingProductCodes.add(appCode);
				} else {
					logger.info(getClass(), MS024, new String[] {config.getFullComponentName()});
				}
			}
		}
	}

	private List getApplicationConfigs(SdtFile config, LoggerIF log)
			throws ApplConfigLoadException {
		
		ApplConfigFileLoader loader = new ApplConfigFileLoader(config);
		// The logger is set before load() is called.
		loader.setLogger(log);
		loader.load();
		
		return loader.getApplications();
	}

	/**
	 * Gets all product codes defined in the file
	 * 
	 * @return codes
	 */
	public Collection getAllProductCodes() {
		// This returns the set itself, so changes made by a caller affect this object.
		return allProductCodes;
	}
	
	/**
	 * Gets the product codes of the given products found in the file
	 * 
	 * @return codes
	 */
	public Collection getExistingProductCodes() {
		// This returns the set itself, so changes made by a caller affect this object.
		return this.existingProductCodes;
	}	
}
