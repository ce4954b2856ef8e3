/*
 * Decides which installed products take part in the SL domain and builds a
 * NewComponentInSLDomainFilter from their functional elements. The constructor reads the product
 * entries of an XML configuration file once. createSLDomainFilter compares the products the
 * detector reports for the system against those entries and marks each matched entry as processed.
 * getProcessedProducts reads those marks, which are cleared only when a createSLDomainFilter call
 * gets past its guard, so before any such call it returns an empty list.
 */
package com.sap.sdt.j2ee.tools.sldomain;

import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.FunctionalElementIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.ProductVersionIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.SDTFunctionalElementsPossessorIF;
import com.sap.sdt.j2ee.tools.functionalelements.FunctionalElementsDetectorException;
import com.sap.sdt.j2ee.tools.functionalelements.FunctionalElementsDetectorIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.NewComponentInSLDomainFilter;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.vers.DecimalVersion;
import com.sap.sdt.util.vers.VersionFormatException;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.vers.VersionNotComparableException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class SLDomainSupportedProducts extends AbstractLoggingEnabled implements MsgIdConstants {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sldomain/SLDomainSupportedProducts.java#1 $";
	private static final TracerIF trc = TracerAdmin.getTracer();

	private final FunctionalElementsDetectorIF functionalElementsDetector;

	private final SDTFunctionalElementsPossessorIF systemPossessor;

	/**
	 * Entries read from the configuration, in file order; createSLDomainFilter checks installed
	 * products against them in this order and stops at the first hit.
	 */
	private List<SLDomainProduct> products = new ArrayList<SLDomainProduct>();

	/**
	 * One product element of the configuration: name, vendor and lowest accepted version, plus the
	 * names listed under its UTLMappings child.
	 */
	private class SLDomainProduct {
		private final String name;

		private final String vendor;

		private final String version;

		/**
		 * Names from the UTLMappings sub-elements, reported together with the product name once
		 * the entry is processed.
		 */
		private List<String> utlProductsMap = new ArrayList<String>();

		/**
		 * Set by createSLDomainFilter when an installed product matches this entry, and reset to
		 * false at the start of each call that passes its guard.
		 */
		private boolean processed = false;

		public SLDomainProduct(final XMLElementIF xml) throws XMLException {
			this.name = xml.getAttrString("name");
			this.vendor = xml.getAttrString("vendor");
			this.version = xml.getAttrString("version");

			// Only the name attribute of each UTLMappings sub-element is kept, in document order.
			Iterator<XMLElementIF> itComponents = xml.getElement("UTLMappings").getSubElements();
			while (itComponents.hasNext()) {
				XMLElementIF node = itComponents.next();
				utlProductsMap.add(node.getAttrString("name"));
			}
		}

		public void setProcessed(final boolean processed) {
			this.processed = processed;
		}

		/**
		 * @return the name
		 */
		public String getName() {
			return this.name;
		}

		/**
		 * @return the vendor
		 */
		public String getVendor() {
			return this.vendor;
		}

		/**
		 * @return the version
		 */
		public String getVersion() {
			return this.version;
		}

		/**
		 * @return the processed
		 */
		public boolean isProcessed() {
			return this.processed;
		}

		/**
		 * @return the utlProductsMap
		 */
		public List<String> getUTLProductsMap() {
			return this.utlProductsMap;
		}

	}

	/**
	 * Fails the check when the detector is null; systemPossessor may be null, in which case
	 * createSLDomainFilter never builds a filter.
	 */
	public SLDomainSupportedProducts(final File configFile, final FunctionalElementsDetectorIF functionalElementsDetector,
			final SDTFunctionalElementsPossessorIF systemPossessor, final LoggerIF log) throws XMLException {
		super(log);

		SDT.check(functionalElementsDetector != null, "functionalElementsDetector != null");

		this.functionalElementsDetector = functionalElementsDetector;
		this.systemPossessor = systemPossessor;

		XMLElementIF xmlConfig = XMLAdmin.createXMLElement(configFile);
		Iterator<XMLElementIF> it = xmlConfig.getSubElements();
		while (it.hasNext()) {
			XMLElementIF node = it.next();
			// Only sub-elements named product, in any letter case, become entries; all others are
			// ignored.
			if (node.getName().equalsIgnoreCase("product")) {
				products.add(new SLDomainProduct(node));
			}
		}

		trc.info(getClass(), "Component comparator initialized with version rules from {0}", configFile);
	}

	/**
	 * Returns null, after logging message 001, when no system possessor was given or the detector
	 * reports SL domain as unsupported.
	 */
	public NewComponentInSLDomainFilter createSLDomainFilter(final SupportPackageStackIF spStack)
			throws FunctionalElementsDetectorException {

		if (systemPossessor != null && functionalElementsDetector.isSLDomainSupported()) {

			for (SLDomainProduct slDomainProduct : products) {
				// Clears marks from an earlier call so getProcessedProducts reports only the
				// products matched in this run.
				slDomainProduct.setProcessed(false);
			}

			SDTFunctionalElementsPossessorIF possessor = functionalElementsDetector
					.getFunctionalElementsForInstalledProducts(systemPossessor, spStack);

			ProductVersionIF[] productVersions = possessor.getAllProductVersions();

			List<FunctionalElementIF> feList = new ArrayList<FunctionalElementIF>();
			
			for (ProductVersionIF productVersion : productVersions) {

				String pName = productVersion.getName();
				String pVendor = productVersion.getVendor();
				String pVersion = productVersion.getVersion();

				trc
						.info(
								getClass(),
								"Checking product {0} with vendor {1} and version {2} in SLDomain supported product list.",
								new Object[] { pName, pVendor, pVersion });

				try {

					// If the installed version cannot be parsed, the outer catch logs it and this
					// product is skipped against every entry.
					VersionIF version = new DecimalVersion(pVersion);

					for (SLDomainProduct slDomainProduct : products) {
						try {
							// An entry matches on equal name and vendor and an installed version
							// not below the configured one; for example installed 7.0 against
							// configured 7.0 compares to 0 and matches, while a lower installed
							// version is passed over.
							if (pName.equals(slDomainProduct.getName())
									&& pVendor.equals(slDomainProduct.getVendor())
									&& version.compare(new DecimalVersion(slDomainProduct.getVersion())) >= 0) {
								
								feList.addAll(Arrays.asList(productVersion.getAllFunctionalElements()));

								slDomainProduct.setProcessed(true);

								getLogger().info(getClass(), MSG_SLDOMAIN_002, new Object[] { pName, pVendor, pVersion });
								
								// Stopping at the first matching entry means one installed product
								// adds its functional elements only once and marks only one entry.
								break;
							}
						} catch (VersionFormatException e) {
							// A configured version that cannot be parsed or compared affects only
							// this entry; the loop goes on with the next one.
							log.error(getClass(), MSG_SLDOMAIN_003, e);
						} catch (VersionNotComparableException e) {
							log.error(getClass(), MSG_SLDOMAIN_003, e);
						}
					}

				} catch (VersionFormatException e) {
					log.error(getClass(), MSG_SLDOMAIN_003, e);
				}
				
			}

			FunctionalElementIF[] feArray = feList.toArray(new FunctionalElementIF[feList.size()]);
			
			// rebuild new set of functional elements from not installed list, to ensure that set is consistent
			FunctionalElementIF[] feConsistent = possessor.convertToConsistentSetOfNotInstalled(feArray);
			
			// The result holds the matched elements first, followed by the set converted from
			// them.
			FunctionalElementIF[] allFE = new FunctionalElementIF[feList.size() + feConsistent.length];
			
			System.arraycopy(feArray,0,allFE,0,feArray.length);
			System.arraycopy(feConsistent,0,allFE,feArray.length,feConsistent.length);
			
			return new NewComponentInSLDomainFilter(allFE, getLogger());
		}

		getLogger().info(getClass(), MSG_SLDOMAIN_001);
		return null;
	}

	/**
	 * Lists, for each processed entry, its name followed by its UTL mapping names; duplicates
	 * across entries are kept.
	 */
	public List<String> getProcessedProducts() {
		
		List<String> result = new ArrayList<String>();

		for (SLDomainProduct slDomainProduct : products) {
			if (slDomainProduct.isProcessed()) {
				result.add(slDomainProduct.getName());
				result.addAll(slDomainProduct.getUTLProductsMap());
			}
		}
		
		return result;
	}
}
