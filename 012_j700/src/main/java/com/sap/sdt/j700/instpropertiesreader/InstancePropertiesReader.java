package com.sap.sdt.j700.instpropertiesreader;

import com.sap.sdt.j2ee.tools.instpropertiesreader.InstancePropertiesReaderIF;
import com.sap.sdt.tools.io.PropertyFileReader;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.io.SdtFileException;

import java.io.File;
import java.util.Properties;

/**
 * @see InstancePropertiesReaderIF
 */
public class InstancePropertiesReader implements InstancePropertiesReaderIF {
    /**
    * The version string.
    */
    public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/instpropertiesreader/InstancePropertiesReader.java#1 $";
    /**
    * The folder under the j2ee folder, which contains the instance
    * properties.
    */
    protected final static String CLUSTER_DIR = "cluster";

    /**
     * The name of the property file that contains the cluster administration data for 
     * the instance
     */
    protected final static String INSTANCE_PROPERTY_FILE = "instance.properties";
    
    /**
    * The path to the directory where the instance property file is located.
    */
    private String instancePropertiesDir;
    
    /**
     * Constructs an InstancePropertiesReader object for the j2ee folder specified.
     */
    public InstancePropertiesReader(String j2eeDir) {
        // The cluster directory is fixed once here, and the file itself is located again on every
        // read. For example, "/usr/j2ee" gives "/usr/j2ee/cluster" on Unix.
        instancePropertiesDir = j2eeDir + File.separator + CLUSTER_DIR;
    }
    
    /**
     * Tries to read the specified property and returns its value or null if 
     * the specified property does not exist.
     * @param prop the name of the property whose value should be read
     * @return the value of the specified property or null 
     * @throws com.sap.sdt.tools.io.SdtFileException if unable to access the 
     *  property file
     */
    public String readProperty(String prop) throws SdtFileException {
        // instance.properties is read again on every call and nothing is cached, so edits made
        // between calls are seen.
        SdtFile instancePropsFile = new SdtFile(instancePropertiesDir, INSTANCE_PROPERTY_FILE);
        Properties instanceProperties = PropertyFileReader.readFile(instancePropsFile.getAbsolutePath());
        // A key missing from the file yields null rather than an exception.
        return instanceProperties.getProperty(prop);
    }
}
