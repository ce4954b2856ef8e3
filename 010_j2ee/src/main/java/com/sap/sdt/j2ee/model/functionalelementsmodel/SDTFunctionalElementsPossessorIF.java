/*
 * Declares the model root that owns product lines and versions, with lookups over all their
 * functional elements, deep copying, and transfer of installed status from another model.
 */
package com.sap.sdt.j2ee.model.functionalelementsmodel;

import com.sap.sdt.tools.model.DataModelElementIF;

public interface SDTFunctionalElementsPossessorIF extends
		DataModelElementIF {
    public static final String PRODUCT_VERSIONS    = "productVersions";
    public static final String PRODUCT_LINES    = "productLines";
    
    
    ProductLineIF addProductLine(String name, String vendor);
    ProductVersionIF addProductVersion(String name, String vendor, String version);
    
    void addProductLine(ProductLineIF productLine);
    void addProductVersion(ProductVersionIF productVersion);
	ProductLineIF[] getProductLines();
	ProductVersionIF[] getProductVersions();
	/**
	 * In the implementation shown, this also includes versions reached through product lines,
	 * unlike getProductVersions.
	 */
	ProductVersionIF[] getAllProductVersions();
	FunctionalElementIF[] getAllFunctionalElements();
	FunctionalElementIF getFunctionalElement(FunctionalElementKeyIF key);
	SDTFunctionalElementsPossessorIF cloneModel();
	void updateInstalledStatusToHighest(SDTFunctionalElementsPossessorIF fromModel);
	FunctionalElementIF[] convertToConsistentSetOfNotInstalled(FunctionalElementIF[] funs);
	
}
