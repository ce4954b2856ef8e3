/*
 * Concrete factory that BCFactory.createInstance loads by class name through reflection. It must
 * therefore stay public with a public no-argument constructor, here the implicit default one. Each
 * getter builds a fresh object on every call and keeps no state.
 */
package com.sap.sdt.util.batchconfig.impl;

import com.sap.sdt.util.batchconfig.api.BCExecutorIF;
import com.sap.sdt.util.batchconfig.api.BCFactory;
import com.sap.sdt.util.batchconfig.api.BCTaskIF;
import com.sap.sdt.util.batchconfig.api.BCXmlBuilderIF;
import com.sap.sdt.util.batchconfig.api.BCXmlReaderIF;

import java.io.File;
import java.util.Map;

public class BCFactoryImpl extends BCFactory
{
	
	@Override
	public BCExecutorIF getBCExecutor( File batchConfigXMLFile, File javaHomeDirectory, File launcherJar, String mainClass, String batchconfigMainClass, File dbmsDrivers, File[] secStoreJarArray, File[] fileDbnlJarArray )
	{
		return new BCExecutorImpl( batchConfigXMLFile, javaHomeDirectory, launcherJar, mainClass, batchconfigMainClass, dbmsDrivers, secStoreJarArray, fileDbnlJarArray );
	}

	@Override
	public BCXmlBuilderIF getBCXmlBuilder( String sysID, File ssecKeyFile, File ssecDataFile, File ssecLibDir, File[] rdbmsJarFiles )
	{
		// Returns the DOM-based BCXmlBuilderImpl, not BCXmlBuilderImplNew.
		return new BCXmlBuilderImpl( sysID, ssecKeyFile, ssecDataFile, ssecLibDir, rdbmsJarFiles );
	}
	
	@Override
	public BCTaskIF getBCTask( String taskName, Map<String, String> properties )
	{
	    return new BCTaskImpl( taskName, properties );
	}

	@Override
	public BCXmlReaderIF getBCXmlReader()
	{
		return new BCXmlReaderImpl();
	}
	
}
