/*
 * Builds a ConfigurationHandlerFactory by picking one of two generator types from a boolean flag
 * and delegating creation to it. The constructor normalizes a class-path directory once. Each call
 * then gives that same directory, plus the caller's properties, to a new generator.
 */
package com.sap.sdt.jmt.migrationtool;

import com.sap.engine.frame.core.configuration.ConfigurationHandlerFactory;
import com.sap.sdt.jmt.migrationtool.chfgenerator.CfgHandlerFactoryGenerator;
import com.sap.sdt.jmt.migrationtool.chfgenerator.CfgHandlerFactoryGenerator630;
import com.sap.sdt.jmt.migrationtool.chfgenerator.CfgHandlerFactoryGeneratorPost630;

import java.io.File;
import java.util.Properties;

public class ConfigurationHandlerFactoryManager {
	public static final String RCSINFO = 
		 "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/migrationtool/ConfigurationHandlerFactoryManager.java#1 $";
	
	private String classPathDir; 
		
	public ConfigurationHandlerFactoryManager(String classPathDir) {
		// Both slash kinds become the platform separator and a trailing separator is added, so on
		// Windows "lib/cp" becomes "lib\cp\" and generators can append names directly.
		classPathDir = classPathDir.replace('/', File.separatorChar).replace('\\', File.separatorChar);
		if (!classPathDir.endsWith(File.separator)) {
			classPathDir = classPathDir + File.separator;
		}
		this.classPathDir = classPathDir;
	}
	
	public ConfigurationHandlerFactory getConfigurationHandlerFactory(Properties cmProps, boolean is630) throws Exception {
		CfgHandlerFactoryGenerator generator = null;
		
		if (is630) {
			generator = new CfgHandlerFactoryGenerator630(classPathDir, cmProps);
		} else {
			generator = new CfgHandlerFactoryGeneratorPost630(classPathDir, cmProps);
		}
		
		return generator.generateCfgHandlerFactory();
	}
}
