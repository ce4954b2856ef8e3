/*
 * Creates the j710 implementations of the usage-detector and product-detector interfaces. Each
 * method passes its arguments straight to the matching constructor and does nothing else.
 */
package com.sap.sdt.j710.usages;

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
 * Factory for creation of usage detectors of type
 * UsageDetector.
 * 
 */
public class UsageDetectorFactory implements UsageDetectorFactoryIF
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/usages/UsageDetectorFactory.java#1 $";

	/* (non-Javadoc)
	 * @see com.sap.sdt.j2ee.tools.usages.UsageDetectorFactoryIF#createUsageDetector(com.sap.sdt.j2ee.tools.usages.UsageDetectorProperties, com.sap.sdt.j2ee.model.J2EEEngineClusterIF)
	 */
	public UsageDetectorIF createUsageDetector(UsageDetectorProperties properties, J2EEEngineClusterIF standardSystem)
	{
		// Each call returns a new detector, and the instance is not kept.
		return new UsageDetector(properties, standardSystem);
	}

	public ProductDetectorIF createProducDetector(J2EEEngineClusterIF standardSystem,
													FileSystemIF fileSystem, LoggerIF log, ComponentCatalog sourceComponents, Map productsComponents)
	{
		// The file system passed here is what ProductDetector later gives to the usage types
		// library through MainInfoProperties.
		return new ProductDetector(standardSystem, fileSystem, log, sourceComponents, productsComponents);
	}
}
