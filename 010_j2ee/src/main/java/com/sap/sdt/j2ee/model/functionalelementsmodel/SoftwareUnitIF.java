package com.sap.sdt.j2ee.model.functionalelementsmodel;

import com.sap.sdt.tools.model.DataModelElementIF;

/**
 * This interface defines the domain specific behavior of a software unit.
 *  
 */
public interface SoftwareUnitIF extends DataModelElementIF {
	
	/**
	 * the name of the software unit
	 */
	static final String NAME = "name";
	/**
	 * the vendor of the software unit
	 */
	static final String VENDOR = "vendor";
	/**
	 * the version of the software unit
	 */
	static final String VERSION = "version";
	/**
	 * the description of the software unit
	 */
	static final String DESCRIPTION = "description";
	/**
	 * the caption of the software unit
	 */
	static final String CAPTION = "caption";
	/**
	 * the identifying number of the software unit
	 */
	static final String IDENTIFYING_NUMBER = "identifyingNumber";
	/**
	 * the set of direct components of this software unit
	 */
	static final String DIRECT_SC = "directComponents";
	/**
	 * the product version of the software unit
	 */
	static final String PRODUCT_VERSION = "productVersion";

	
	/**
	 * The name of this software unit.
	 *  
	 * @return a {@link String}
	 */
	String getName();

	/**
	 * The vendor of this software unit. 
	 * 
	 * @return a {@link String}
	 */
	String getVendor();

	/**
	 * The version of this software unit.
	 *  
	 * @return a {@link String}
	 */
	String getVersion();

	/**
	 * @return a {@link String}
	 */
	String getDescription();

	/**
	 * @return a {@link String}
	 */
	String getCaption();

	/**
	 * @return a {@link String}
	 */
	String getIdentifyingNumber();

	/**
	 * @return a {@link ProductVersionIF}
	 */
	ProductVersionIF getProductVersion();

	/**
	 * @param description the description
	 */
	void setDescription(String description);

	/**
	 * @param caption the caption
	 */
	void setCaption(String caption);

	/**
	 * @param identifyingNumber the identifying number 
	 */
	void setIdentifyingNumber(String identifyingNumber);


	/**
	 * @param productVersion {@link ProductVersionIF}
	 */
	void setProductVersion(ProductVersionIF productVersion);

	/**
	 * @return a set of {@link MetaSoftwareComponentIF}
	 */
	MetaSoftwareComponentIF[] getDirectComponents();

	/**
	 * @param directComponents a set of {@link MetaSoftwareComponentIF}
	 */
	void setDirectComponents(MetaSoftwareComponentIF[] directComponents);

	/**
	 * Adds a single {@link MetaSoftwareComponentIF} to the set of {@link MetaSoftwareComponentIF}s.
	 *
	 * @param directComponent the component to add
	 */
	void addDirectComponent(MetaSoftwareComponentIF directComponent);
	
	/**
	 * Returns all direct components that have one of the given types
	 * @param types the runtime types to look for
	 * @return the matching direct components
	 */
	MetaSoftwareComponentIF[] getDirectComponentsOfTypes(MetaSoftwareComponentIF.KnownRuntimeTypes[] types);

	/**
	 * Tells, whether the software unit has any direct component 
	 * of one of the given types. 
	 * 
	 * @return <code>true</code> if such a direct component exists
	 */
	boolean hasDirectComponentsOfTypes(MetaSoftwareComponentIF.KnownRuntimeTypes[] types);

	/**
	 * Tells, whether any direct component of this software unit
	 * has a system component.
	 * 
	 * @return <code>true</code> if such a direct component exists
	 */
	boolean hasComponents();

}
