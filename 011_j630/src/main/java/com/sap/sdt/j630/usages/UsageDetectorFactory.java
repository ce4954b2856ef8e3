/*
 * Creates the usage and product detectors for this release. Each call builds a new detector from
 * its arguments, and the factory keeps no state between calls.
 */
package com.sap.sdt.j630.usages;

import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.tools.usages.ComponentCatalog;
import com.sap.sdt.j2ee.tools.usages.ProductDetectorIF;
import com.sap.sdt.j2ee.tools.usages.UsageDetectorFactoryIF;
import com.sap.sdt.j2ee.tools.usages.UsageDetectorIF;
import com.sap.sdt.j2ee.tools.usages.UsageDetectorProperties;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.admin.FileSystemIF;

import java.util.Map;

public class UsageDetectorFactory implements UsageDetectorFactoryIF {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/usages/UsageDetectorFactory.java#1 $";
    
    public UsageDetectorIF createUsageDetector(UsageDetectorProperties properties, 
        J2EEEngineClusterIF standardSystem) {
            return new UsageDetector(properties, standardSystem);
        }

    /**
     * The map of product component tables is passed on unchanged. ProductDetector looks up each
     * entry with a key built from the product's full component name, a slash and its version.
     */
    public ProductDetectorIF createProducDetector(J2EEEngineClusterIF standardSystem, FileSystemIF fs, LoggerIF log, ComponentCatalog sourceComponents, Map productsComponents) {
        return new ProductDetector(standardSystem, fs, log, sourceComponents, productsComponents);
    }

}
