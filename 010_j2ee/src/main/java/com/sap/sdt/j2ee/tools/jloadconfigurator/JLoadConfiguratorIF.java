package com.sap.sdt.j2ee.tools.jloadconfigurator;

import com.sap.sdt.trace.LoggingEnabledIF;

/**
 * If the JLoad data file must be updated to reflect other process a communication path,
 * this interface must be implemented to do submit this change.  Usually when a server process
 * configuration attribute changes, the central instance needs to be notified, as it may have
 * to start or stop other processes due to this change.  This interface should be implemented
 * by the component that must modify the data file.
 * 
 * 
 */
public interface JLoadConfiguratorIF extends LoggingEnabledIF  {
    
    /**
     * Interface constants are implicitly public static final, so every implementer inherits this
     * identifier. The two-argument configureJLoadDataFile writes every value from a configuration
     * file into the data file. The three-argument form replaces one key. For a small change,
     * prefer the single-key form.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/jloadconfigurator/JLoadConfiguratorIF.java#1 $";

    /**
     * Updates the specified data file with the values from the given configuration.
     * 
     * <p>CAUTION: You should only call this method when modifying more than just a quick delta.
     * In general, see the singlular version of this method unless you plan to update the data file
     * for all the configuration items specified in the XML configuration file.</p>
     * 
     * @param fileName the data file to update.
     * @param configFile the configuration whose values should be written to the data file.
     * @throws JLoadConfiguratorException
     */
    void configureJLoadDataFile(String fileName, String configFile) throws JLoadConfiguratorException ;
    
    /**
     * Updates the specified data file, replacing any occurances of key with the new value.
     * 
     * @param fileName the data file to update.
     * @param key the JLoad key to replace.
     * @param value the value to replace <code>key</code>.
     * @throws JLoadConfiguratorException
     */
    void configureJLoadDataFile(String fileName, String key, String value) throws JLoadConfiguratorException ;
    
}
