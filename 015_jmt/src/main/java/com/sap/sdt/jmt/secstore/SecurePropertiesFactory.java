package com.sap.sdt.jmt.secstore;

import com.sap.engine.offline.FileClassLoader;

import java.io.File;
import java.util.Properties;

/**
 * Secure properties factory returns properties from the secure store.
 */
public class SecurePropertiesFactory
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/secstore/SecurePropertiesFactory.java#1 $";

	/** Some class path constants */
	private static final String EXC_JAR_FILE= "exception.jar";
	private static final String EXC_JAR_FILE_710= "sap.com~tc~exception~impl.jar";
	private static final String LOG_JAR_FILE= "logging.jar";
	private static final String LOG_JAR_FILE_710= "sap.com~tc~logging~java~impl.jar";
	private static final String SQL_JAR_FILE= "opensqlsta.jar";
	private static final String SQL_JAR_FILE_710= "sap.com~tc~bl~opensql~implStandalone.jar";
	private static final String SEC_JAR_FILE= "tc_sec_secstorefs.jar";
	private static final String SEC_JAR_FILE_710= "sap.com~tc~sec~secstorefs~java~core.jar";

	private static final String LIB_DIR_630= "630";
	private static final String LIB_DIR_645= "645";

	private static final String SEURE_STORE_PROPERTY_LOADER= "SecurePropertiesFactoryLoader";

	private static final String[] JARS_630=
			new String[]{ SEC_JAR_FILE, EXC_JAR_FILE, LOG_JAR_FILE, SQL_JAR_FILE };
	private static final String[] JARS_645=
			new String[]{ SEC_JAR_FILE, EXC_JAR_FILE, LOG_JAR_FILE, SQL_JAR_FILE };
	private static final String[] JARS_710=
			new String[]{ SEC_JAR_FILE_710, EXC_JAR_FILE_710, LOG_JAR_FILE_710, SQL_JAR_FILE_710 };

	/** SAP system name (SID)*/
	private String systemName;
	/** Path to the secure store */
	private String secStorePath;
	/** Path to the secure store's key */
	private String secStoreKeyFilePath;
	/** Libraries path */
	private String classPathDir;
	/** Ressource architecture version */
	private String version;
	/** Secure store object. This is is initialized
	 * when all necessary jars are loaded. These jars
	 * are architecture dependant.
	 * */
	SecureStoreWrapper secStore;

	/**
	 * Public constructor.
	 * @param systemName SAP system name (SID)
	 * @param secStoreFilepath Full path to the secure store file
	 * @param secStoreKeyFilePath Full path to the secure store key file
	 * @param classPathDir Libraries path
	 * @param version ressource architecture version
	 * @throws Exception
	 */
	public SecurePropertiesFactory
			(  String systemName,
			   String secStoreFilepath,
			   String secStoreKeyFilePath,
			   String classPathDir,
			   String version )
		throws Exception
	{
		this.systemName= systemName;
		this.secStorePath= secStoreFilepath;
		this.secStoreKeyFilePath= secStoreKeyFilePath;
		this.version= version;
		// Converts both slash kinds to the platform separator and ensures a trailing one. For
		// example, "C:/lib" on Windows becomes "C:\lib\".
		classPathDir= classPathDir.replace( '/', File.separatorChar ).replace( '\\', File.separatorChar );
		if(!classPathDir.endsWith( File.separator) )
		{
			classPathDir+= File.separator;
		}
		this.classPathDir= classPathDir;
	}

	/**
	 * Returns JMT store's properties from the secure store.
	 * @return properties found in the secure store
	 *
	 * @throws Exception
	 */
	public Properties getJMTStoreProperties()
		throws Exception
	{
		// Only "6.30", "7.00" and "7.10" are accepted. "7.00" uses the "645" library directory,
		// and "7.10" reads its jars directly from classPathDir.
		if(version.equals( "6.30" ) )
		{
			addJars( this.classPathDir, LIB_DIR_630, JARS_630 );
		}
		else if(version.equals( "7.00" ) )
		{
			addJars( this.classPathDir, LIB_DIR_645, JARS_645 );
		}
		else if(version.equals( "7.10" ) )
		{
			addJars( this.classPathDir, null, JARS_710 );
		}
		else
		{
			throw
					new Exception
							(  "Unseprorted source server system version:"+ version );
		}
		// secStore is only set by addJars, so this sequence must follow one of the branches above.
		// Each call builds a new loader and wrapper.
		this.secStore.setSID( this.systemName );
		this.secStore.newInstance();
		this.secStore.setFilenames( this.secStorePath,
									  this.secStoreKeyFilePath );
		
		this.secStore.openExistingStore();
		Properties res= this.secStore.getStringPairs();
		return res;
	}

	/**
	 * Add jar files to secure store class loader. The architecture
	 * dependant secure store is initialized at the end.
	 *
	 * @param classPathDir Libraries path
	 * @param subDir sub dir name
	 * @param jars Array of jar file names
	 * @throws Exception
	 */
	private void addJars
			( String classPathDir,
			  String subDir,
			  String[] jars )
		throws Exception
	{
		// A missing subDir means the jars sit directly in classPathDir.
		subDir= (subDir==null)? "": subDir;
		// The jars are loaded in a child of this class's loader, so the version-specific secure
		// store classes stay out of the application class path.
		final FileClassLoader loader= new FileClassLoader
				( this.getClass().getClassLoader(),
				  SEURE_STORE_PROPERTY_LOADER );
		for( int i= 0; i< jars.length; i++)
		{
			// For example, "/x/lib/" with subDir "630" checks "/x/lib/630/tc_sec_secstorefs.jar".
			if(!new File( classPathDir+ subDir+ File.separator+ jars[ i ] ).exists() )
			{//cannot find a file
				// A missing jar throws before secStore is replaced, so a failed call leaves any
				// previous wrapper unchanged.
				throw
						new Exception
								(  "Missing file"+ classPathDir+ File.separator+ subDir+
								   File.separator+ jars[ i ] );
			}
			loader.addJar
					( classPathDir+ subDir+ File.separator+  jars[ i ] );
		}
		this.secStore= new SecureStoreWrapper( loader );
	}
}
