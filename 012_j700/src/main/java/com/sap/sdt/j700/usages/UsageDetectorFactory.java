/*
 * Creates the j700 detectors: a usage detector from properties and a cluster, and a product
 * detector from a cluster, file system, logger, component catalog and product information map.
 * Each call builds a new detector, and the factory keeps no state between calls.
 */
package com.sap.sdt.j700.usages;

import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.tools.usages.ComponentCatalog;
import com.sap.sdt.j2ee.tools.usages.ProductDetectorIF;
import com.sap.sdt.j2ee.tools.usages.UsageDetectorFactoryIF;
import com.sap.sdt.j2ee.tools.usages.UsageDetectorIF;
import com.sap.sdt.j2ee.tools.usages.UsageDetectorProperties;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.admin.FileSystemIF;

import java.util.Map;

/**
 * Factory for UsageDetector.
 */
public class UsageDetectorFactory implements UsageDetectorFactoryIF {

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/usages/UsageDetectorFactory.java#1 $";

  public UsageDetectorFactory() {}

  /**
   * Creates UsageDetector and returns it.
   * 
   * @param properties the properties of the usage detector
   * @param standardSystem is the standard system
   * @return <code>UsageDetector</code> instance.
   */
  public UsageDetectorIF createUsageDetector(UsageDetectorProperties properties, J2EEEngineClusterIF standardSystem) {
    UsageDetectorIF usageDetector = new UsageDetector(properties, standardSystem);
    return usageDetector;
  }


	/**
	 * Passes its arguments unchanged and in the same order to the ProductDetector constructor.
	 */
	public ProductDetectorIF createProducDetector(J2EEEngineClusterIF standardSystem, FileSystemIF fileSystem, LoggerIF logger, ComponentCatalog systemCatalog, Map productInfo) {
		return new ProductDetector(standardSystem, fileSystem, logger, systemCatalog, productInfo);
	}
}
