package com.sap.sdt.tools.proc;

import com.sap.sdt.util.vers.VersionIF;

/**
 *	This class stores informations about a java executable on the 
 * 	machine on which the control program is running. Mainly the verision
 *  and the vendor are stored but the path to the executable will also
 *  be stored.
 *
 *	@version		$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/proc/JavaSettings.java#1 $
 */
public class JavaSettings
{
	/**
	 * RCSINFO
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/proc/JavaSettings.java#1 $";
	private String jarRunOption = null;
	private String classpathOption = null;
	private String javaHome = null;

	/**
	 * Creates the JavaSetting with the given id.
	 */
	protected JavaSettings(String idString)
	{
		// Instances are only created inside this package or by subclasses, through
		// JavaSettingAdmin or cloneTo.
		setIdString( idString );
	}
	
	
	/**
	 * Gets the version of the java executable.
	 */
	public VersionIF getVersion()
	{
		return version;
	}

	/**
	 * Sets the version of the java executble.
	 */
	protected void setVersion(VersionIF _v)
	{
		version = _v;
	}

	private VersionIF version = null;

	/**
	 * Gets the vendor of the JRE that is used for the java executable.
	 */
	public String getVendor()
	{
		return vendorName;
	}

	/**
	 * Sets the vendor of the JRE of the java executable.
	 */
	protected void setVendor(String _v)
	{
		vendorName = _v;
	}

	private String vendorName = null;
	
	
	/**
	 * Gets the id-string. This identifies the settings in a unique way.
	 * @return String			The id-string.
	 */
	public String getIdString()
	{
		return idString;
	}
	
	/**
	 * Sets the id-string.
	 * @param _i			The new Id-string.
	 */
	protected void setIdString(String _i)
	{
		idString = _i;
	}
	
	private String idString = null;
	

	/**
	 * Gets the name of the java executable to be stored.
	 */
	public String getExecutableName()
	{
		return executableName;
	}

	/**
	 * Sets the name of the java executable.
	 */
	protected void setExecutableName(String _e)
	{
		executableName = _e;
	}

	private String executableName = null;


	/**
	 * Gets the path to the java executable.
	 */
	public String getExecutablePath()
	{
		return executablePath;
	}

	/**
	 * Sets the path to the java executable.
	 */
	protected void setExecutablePath(String _e)
	{
		executablePath = _e;
	}

	private String executablePath = null;
	

	/**
	 * Gets the arguments for the java executable
	 */
	public String[] getJvmArguments()
	{
		// Returns the stored array itself, not a copy. It is null until setJvmArguments is called.
		return jvmArguments;
	}

	/**
	 * Sets the arguments for the java executable
	 */
	public void setJvmArguments(String[] _a)
	{
		jvmArguments = _a;
	}

	private String[] jvmArguments = null;
	private String jvmArgumentsPrefix = null;


	/**
	 * JavaSettingAdmin sets this to "-D" for the running JVM.
	 */
	public void setJvmArgumentsPrefix(String string) {
		jvmArgumentsPrefix = string;
	}
	
	/**
	 * Package-private. Other classes in this package read the prefix, and callers outside can only
	 * set it.
	 */
	String getJvmArgumentsPrefix() {
		return jvmArgumentsPrefix;
	}

	
	/**
	 * Copies the fields into a settings object with a new id. The JVM argument array is passed by
	 * reference, so changing its elements in either object affects both.
	 */
	public JavaSettings cloneTo(String id) {
		JavaSettings settings = new JavaSettings(id);
		settings.setExecutableName(getExecutableName());
		settings.setExecutablePath(getExecutablePath());
		settings.setJvmArguments(getJvmArguments());
		settings.setJvmArgumentsPrefix(jvmArgumentsPrefix);
		settings.setVendor(getVendor());
		settings.setVersion(getVersion());
		settings.setClasspathOption(getClasspathOption());
		settings.setJarRunOption(getJarRunOption());
		settings.setJavaHome(getJavaHome());
		return settings;
	}

	/**
	 * Gets the option that specifies that a specified executable should be started.
	 * @return String			e.g. "-jar"
	 */
	public String getJarRunOption() {
		return jarRunOption;
	}
	
	/**
	 * Sets the option that specifies that a specified executable should be started.
	 * @param string		e.g.: "-jar"
	 */
	public void setJarRunOption(String string) {
		jarRunOption = string;
	}

	/**
	 * Gets the option that precedes the class path.
	 * @return String		e.g.: "-classpath"
	 */
	public String getClasspathOption() {
		return classpathOption;
	}
	
	/**
	 * Sets the option that precedes the class path.
	 * @param string		e.g.: "-classpath"
	 */
	public void setClasspathOption(String string) {
		classpathOption = string;
	}

	/**
	 * Gets the JAVA_HOME for the java executable this
	 * object contains.
	 * @return String		the path to JAVA_HOME
	 */
	public String getJavaHome() {
		return javaHome;
	}

	/**
	 * Sets the JAVA_HOME for the java executable this
	 * object contains.
	 * @param javaHome		the path to JAVA_HOME
	 */
	public void setJavaHome(String javaHome) {
		this.javaHome = javaHome;
	}

}
