// Stand-in for the meta data of a configuration of the configuration manager
// (Configuration.getMetaData()), written from its callers 015_jmt CfgUtilsImpl and StandardMigrator,
// which ask for the configuration type: 1 is a property sheet, 0 a plain configuration.
package com.sap.engine.frame.core.configuration;

public interface ConfigurationMetaData {

    int getConfigurationType() throws ConfigurationException;
}
