package com.sap.sdt.util.batchconfig.api;

import java.io.File;
import java.util.Map;

/**<p>Factory for creation of components of the batch config tool</p>  
 */
public abstract class BCFactory
{	
	/**
	 * Loaded by name so the api package needs no compile-time dependency on the impl package.
	 * Renaming or moving BCFactoryImpl requires changing this string.
	 */
	private static final String IMPL_CLASS = "com.sap.sdt.util.batchconfig.impl.BCFactoryImpl";
	
    /**
     * Creates the single instance of this object.
     * @return the created instance
     */
    public static BCFactory createInstance()
    {
    	// Each call builds a new factory; nothing is cached here.
    	BCFactory factory = null;
    	Throwable cause = null;
    	try
    	{
			factory = (BCFactory)Class.forName( IMPL_CLASS ).getConstructor().newInstance();      	
    	}
        catch ( Exception e )
        {
        	cause = e;
        }
        catch ( LinkageError le )
        {
        	cause = le;
        }
        
        if ( cause != null )
    	{
    		// Reflective failures and linkage errors both reach the caller as one unchecked
    		// IncompatibleClassChangeError.
    		Error error = new IncompatibleClassChangeError( "Cannot create initial factory instance" );
    		// Added in order to log stack trace.
    		try
    		{
    			error.initCause( cause );
    		}
    		catch ( Exception e )
    		{
    			// The cause is only needed for debugging.
    		}
    		throw error;
    	} 
    	return factory;
    } 

	protected BCFactory()
	{
	}
	
	public abstract BCTaskIF getBCTask( String bcTaskID, Map<String, String> properties );
    
	public abstract BCXmlBuilderIF getBCXmlBuilder( String sysID, File ssecKeyFile, File ssecDataFile, File ssecLibDir, File[] rdbmsJarFiles );
	
	public abstract BCXmlReaderIF getBCXmlReader();		
	
	public abstract BCExecutorIF getBCExecutor( File batchConfigXMLFile, File javaHomeDirectory, File launcherJar, String mainClass, String batchconfigMainClass, File dbmsDrivers, File[] secStoreJarArray, File[] fileDbnlJarArray );

}
