/*
 * Prepares and runs a separate Java process for the batch config tool. The constructor fixes the
 * JVM settings (java home, the launcher jar as class path, a 256 MB maximum heap) and three
 * program arguments. execute then starts mainClass and wraps the outcome in a BCResultImpl.
 */
package com.sap.sdt.util.batchconfig.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.batchconfig.api.BCException;
import com.sap.sdt.util.batchconfig.api.BCExecutorIF;
import com.sap.sdt.util.batchconfig.api.BCResultIF;
import com.sap.sdt.util.exe.api.ExecutorException;
import com.sap.sdt.util.exe.api.ExecutorFactory;
import com.sap.sdt.util.exe.api.JavaExecutorIF;
import com.sap.sdt.util.exe.api.JavaExecutorResultIF;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class BCExecutorImpl implements BCExecutorIF 
{
	private LoggerIF logger;
	
	private JavaExecutorIF javaExecutor = ExecutorFactory.createInstance(logger).getJavaExecutor();
	private String mainClass;
		
	BCExecutorImpl( File batchConfigXMLFile, File javaHomeDirectory, File launcherJar, String mainClass, String batchconfigMainClass, File dbmsDrivers, File[] secStoreJarArray, File[] fileDbnlJarArray)
	{
		javaExecutor.setJavaHomeDirectory( javaHomeDirectory );
		javaExecutor.setClassPath( launcherJar );
		javaExecutor.setJVMArgs( "-Xmx256m" );
		
		// The argument order is fixed: the tool main class, then the built class path, then the
		// absolute path of the XML file.
		List<String> javaArgs = new ArrayList<String>();
		javaArgs.add(batchconfigMainClass);
		// Entries are joined with File.pathSeparator, which is ':' on Unix and ';' on Windows.
		// Each entry, the last included, is followed by a separator, for example
		// "/s/sec.jar:/d/drivers.jar:" with one secure-store jar and no dbnl jars.
		String classpath = "";
		for ( File secStoreJar : secStoreJarArray )
		{
			classpath += secStoreJar.getAbsolutePath();
			classpath += File.pathSeparator;
		}
		classpath += dbmsDrivers.getAbsolutePath();
		classpath += File.pathSeparator;
		for ( File fileDbnlJar : fileDbnlJarArray )
		{
			classpath += fileDbnlJar.getAbsolutePath();
			classpath += File.pathSeparator;
		}
		javaArgs.add(classpath);
		javaArgs.add(batchConfigXMLFile.getAbsolutePath());
		javaExecutor.setJavaArgs( javaArgs.toArray(new String[0]) );
		this.mainClass = mainClass;
	}

	public void setLogger( LoggerIF logger )
	{
		this.logger = logger;
	}
	
    public BCResultIF execute() throws BCException 
    {
    	JavaExecutorResultIF javaExecutorResult;
    	try
    	{
    		javaExecutorResult = javaExecutor.executeMainClass( mainClass );
    	}
    	catch( ExecutorException ee )
    	{
    		throw new BCExecutionFailedException( ee );
    	}
		return new BCResultImpl(javaExecutorResult);
    }	
}
