package com.sap.sdt.j2ee.tools.usages;

import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.admin.FileSystemIF;

import java.util.Map;

/**
 * A UsageDetectorFactoryIF is the interface to a set of factory methods for the creation
 * of UsageDetectorIFs.
 */
public interface UsageDetectorFactoryIF {
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usages/UsageDetectorFactoryIF.java#1 $";
	
	
	/**
	 * Builds a usage detector for the given cluster from the settings held in the properties
	 * object.
	 */
	UsageDetectorIF createUsageDetector(UsageDetectorProperties builtPropertiesInstance, J2EEEngineClusterIF cluster);
	
	/**
	 * Builds a product detector for the cluster, with usagesDetectionProperties passed as a raw
	 * Map.
	 */
	public ProductDetectorIF createProducDetector(J2EEEngineClusterIF cluster, FileSystemIF fileSystem, 
												  LoggerIF logger, ComponentCatalog catalog, Map usagesDetectionProperties);
	

}
