package com.sap.sdt.tools.proc;

import com.sap.sdt.tools.UtilFactoryManager;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;

import java.io.File;
import java.util.Hashtable;

/**
 * This class managed the settings for the java executable.
 * @see JavaSettings for details.
 * @version $Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/proc/JavaSettingAdmin.java#1 $
 * @see JavaSettings
 */
public class JavaSettingAdmin 
{
	/**
	 * RCSINFO
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/proc/JavaSettingAdmin.java#1 $";
	
	
	/**
	 * This is the environment variable that indicates the home directory of the JVM.
	 */
	public static final String JAVA_HOME_ENV_VAR = "JAVA_HOME";

	
	/**
	 * This is the name of the executable for the current JVM.
	 * If all other information is unset, then you can use this executable.
	 * @return String				the name of the java executable
	 */
	private static String getJavaExecutableName()
	{
		// A new env reader is created on every call, so the name comes from that reader and is not
		// cached here.
		return UtilFactoryManager.getEnvReaderFactory().createEnvReader().getJavaExecutableName();
	}

	/**
	 * Keys for the standard system properties read in createThisJavaSettings. J_EXE_DIR is the
	 * subdirectory of java.home that holds the executable.
	 */
	private static String J_VERSION = "java.version";
	private static String J_VENDOR = "java.vendor";
	private static String J_HOME = "java.home";
	private static String J_EXE_DIR = "bin";
	
	/**
	 * Prefix for java vm arguments.
	 */
	public static String JVM_ARG_PREFIX = "-D";
	/**
	 * Default option for running a jar file.
	 * -jar xy.jar
	 */
	public static String OPTION_RUN_JAR = "-jar";
	/**
	 * Default option for the classpath.
	 * -cp abc;xyz
	 */
	public static String OPTION_CLASSPATH = "-cp";

	/**
	 * Only the id is set. Every other field stays null until its setter is called.
	 */
	protected static JavaSettings createJavaSettings(String id)
	{
		return new JavaSettings( id );
	}

	/**
	 * Creates a JavaSettings object that contains the informations for 
	 * this JVM. The id of this object will be THIS_JAVA.
	 * @return JavaSettings			the settings of this JVM
	 * @see JavaSettingAdmin#THIS_JAVA
	 */
	protected static JavaSettings createThisJavaSettings()
	{
		// Called from the static block below. It relies on the non-final statics above (J_*,
		// JVM_ARG_PREFIX and the options) already holding their values.
		JavaSettings settings = new JavaSettings( THIS_JAVA );
		
		String vend = System.getProperty( J_VENDOR );
		String vers = System.getProperty( J_VERSION );
		String home = System.getProperty( J_HOME );
		
		VersionIF v = VersionFactory.createJavaVersion( vers );
		
		settings.setVendor( vend );
		settings.setExecutableName( getJavaExecutableName() );
		settings.setVersion( v );
		settings.setJvmArgumentsPrefix( JVM_ARG_PREFIX );
		settings.setJarRunOption( OPTION_RUN_JAR );
		settings.setClasspathOption( OPTION_CLASSPATH );
		
		// Without a usable java.home, the executable path and Java home stay null and only the
		// bare executable name is set. For example, a home of "/opt/jre" gives the path
		// "/opt/jre/bin" on a Unix-like system.
		if(home != null && home.length() > 0) {
		    settings.setExecutablePath( new File(home,J_EXE_DIR).getAbsolutePath() );
		    settings.setJavaHome(home);
		}
		
		return settings;
	}
	
	
	/**
	 * Creates a new JavaSettingsAdmin object.
	 */
	public JavaSettingAdmin()
	{
		// A Hashtable is used, so single get and put calls are synchronized and null keys or
		// values are rejected.
		settings = new Hashtable();
	}
	

	/**
	 * Gets the identified java settings object from this administration
	 * object, if available.
	 * @param idString			The Id-String of the settings you would like to
	 * 							get.
	 * @return JavaSettings			null if not available 
	 */
	public JavaSettings getSetting(String idString)
	{
		return (JavaSettings)settings.get( idString );
	}
	
	/**
	 * Gets the JavaSettings object, that represents the settings
	 * for the JVM that the control program is running on. If you would
	 * like to use the same java executable as used for the running program,
	 * you may take these settings. 
	 * This One has always the ID {@link JavaSettingAdmin#THIS_JAVA}.
	 * @return JavaSettings			null if not available
	 */
	public JavaSettings getThisSetting()
	{
		return (JavaSettings)settings.get( THIS_JAVA );
	}
	
	
	/**
	 * Adds an additional JavaSettings object to this admin object.
	 * @param newSetting		The new java settings
	 */
	public void addSettings(JavaSettings newSetting)
	{
		// A second setting with the same id replaces the first one, including the THIS_JAVA entry.
		// A null id makes Hashtable.put throw a NullPointerException.
		settings.put( newSetting.getIdString(), newSetting );
	}
	
	
	/**
	 * This container holds the settings.
	 */
	private Hashtable settings = null;
	
	public static JavaSettingAdmin map = null;
		
	/**
	 * The key (id-string) for settings that describe the environment that 
	 * the program is running in.
	 * @see JavaSettings#getIdString()
	 */
	public static final String THIS_JAVA = "THIS_JAVA";
	
	static {
		// This block must stay below the static fields it reads. If it were moved above them,
		// createThisJavaSettings would see null for the property keys and options.
		map = new JavaSettingAdmin();
		
		JavaSettings set = JavaSettingAdmin.createThisJavaSettings();	
		map.addSettings( set );
	}
}
