/*
 * Holds one archive entry of an extraction request: a path to an SDA and the source product it
 * applies to, both kept as given, with setters that can replace either value later.
 */
package com.sap.sdt.j2ee.aserv.req;

public class UTLArchive {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/UTLArchive.java#1 $";

	// path to the SDA to be extracted
	private String pathTosdaToBeExctracted;

	private String applicableSourceProduct;

	/**
	 * Stores both arguments unchanged; neither is checked for null or emptiness.
	 */
	public UTLArchive(String _pathToSda, String _applicableProduct) {
		pathTosdaToBeExctracted = _pathToSda;
		applicableSourceProduct = _applicableProduct;
	}

	public String getPathTosdaToBeExctracted() {
		return pathTosdaToBeExctracted;
	}

	public void setPathTosdaToBeExctracted(String pathTosdaToBeExctracted) {
		this.pathTosdaToBeExctracted = pathTosdaToBeExctracted;
	}

	public String getApplicableSourceProduct() {
		return applicableSourceProduct;
	}

	public void setApplicableSourceProduct(String applicableProduct) {
		this.applicableSourceProduct = applicableProduct;
	}

}
