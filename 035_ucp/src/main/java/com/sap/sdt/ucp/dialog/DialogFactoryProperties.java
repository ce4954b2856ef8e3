package com.sap.sdt.ucp.dialog;

import com.sap.sdt.tools.main.CommonFileSystemIF;
import com.sap.sdt.ucp.dialog.elim.SharedInputCatalogDummy;
import com.sap.sdt.util.misc.SDTBool;
import com.sap.sdt.util.prop.AbstractFactoryProperties;
import com.sap.sdt.util.usecaseexec.context.StepExecutionContextIF;

import java.io.File;

/**
 * Properties of the dialog factory.
 * 
 * Some of the properties have defaults, which may be changed
 * in the property file.
 */
public class DialogFactoryProperties extends AbstractFactoryProperties
{
	/** RCS */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/dialog/DialogFactoryProperties.java#1 $";

	/** directory with the XML files */
	public static final String DIRECTORY = "directory";

	/** file extension used in the XML files */
	public static final String FILE_EXTENSION = "fileExtension";

	/** on/off switch input recording  */
	public static final String RECORDING = "recording";

	/** directory for recorded input (if recording is used) */
	public static final String RECORD_DIRECTORY = "recordDirectory";

	/** name space for name lookup of recorded input */
	public static final String RECORD_NAMESPACE = "recordNameSpace";

	/** on/off switch for automatic creation of variables  */
	public static final String AUTO_CREATE_VAR = "autoCreateVariables";

	/** server connection used in the factory */
	public static final String SERVER_CONNECTION = "serverConnection";

	/** SDT server connection parameters: sub section */ 
	public static final String SDT_CONN = "SDTServerConnection"; 

	/** SDT server connection: mode key & keys */ 
	public static final String SDT_MODE = "mode"; 
	/**
	 * Combined with SDT_CONN this gives the key "SDTServerConnection/port". The default is "6240".
	 */
	public static final String SDT_PORT = "port";

	/**
	 * These mode values are also used as the middle segment of the launch and config keys, as in
	 * "SDTServerConnection/SDTGui/launch".
	 */
	public static final String SDT_GUI = "SDTGui"; 
	public static final String SDT_SRV = "SDTServer"; 

	/** SDT server connection: specific mode keys */ 
	public static final String SDT_LAUNCH = "launch"; 
	/**
	 * Per-mode keys take the form "SDTServerConnection/<mode>/config". The timeout key is
	 * "SDTServerConnection/timeout", with no mode segment.
	 */
	public static final String SDT_CONFIG = "config"; 
	public static final String SDT_TIMEOUT = "timeout";

	/** The gui manager - manages creation of "guis" */
	public static final String GUI_MANAGER = "guiManager";



	/** TestServerConnection for simulation */
	public static final String SCROLLMODE_CONN = "TestServerConnection";

	public static final String SHARED_INPUT_CATALOG = "SharedInputCatalog";


	/** Constructor - default properties */
	public DialogFactoryProperties()
	{
		super();
		// Defaults go into defaultProperties after the superclass has been built, so the values in
		// the property file can override them.
		setDefaults();
	}


	/** Constructor - named properties */
	public DialogFactoryProperties(String fileName)
	{
		super(fileName);
		setDefaults();
	}


	/** Constructor - root directory taken from the given file system */
	public DialogFactoryProperties(CommonFileSystemIF fileSystem)
	{
		super();
		// The root directory must be set here, because getDirectory resolves the XML directory
		// relative to it.
		setRootDirectory(fileSystem.getRootDir());
		setDefaults();
	}



	/**
	 * get the symbolic id of the factory.
	 * @return   UCP.factory id  
	 */
	public String getFactoryId()
	{
		return("dialog");
	}



	/**
	 * get the directory of the XML-Files
	 * @return directory of the XML-Files
	 */
	public File getDirectory()
	{
		// A relative directory is resolved against the root. With the defaults this is
		// <root>/config/dialog.
		return new File(getRootDirectory(),getProperty(DIRECTORY));
	}



	/**
	 * get the extension of the XML-Files
	 * @return extension of the XML-Files
	 */

	public String getExtension()
	{
		return getProperty(FILE_EXTENSION);
	}


	/**
	 * get the server connection to be used in the factory
	 * @return server connection
	 */
	public String getServerConnection()
	{		
		return getProperty(SERVER_CONNECTION);
	}



	/**
	 * check whether input recording is on or off
	 * @return true iff recording is on
	 */
	public boolean isRecordingOn()
	{
		// The default is "off". SDTBool decides which strings count as true.
		return SDTBool.getBoolean(getProperty(RECORDING));
	}

	
	public boolean isAutoCreateVariablesOn()
	{
		return SDTBool.getBoolean(getProperty(AUTO_CREATE_VAR));
	}

	/**
	 * get the mode wanted, based on property in SDT Server Connection section
	 * If this property is not specified "SDTGui" mode is returned.
	 * 
	 * @return the mode
	 */
	public String getSdtMode() {
		// The value is trimmed. If the file leaves the mode unset, the default is "SDTGui".
		return getProperty(getModeKey()).trim();
	}

	/**
	 * get the port number we wish to listen on in SDT Server mode.
	 *  
	 * @return the port, or 6240 default if the port is not specified.
	 */
	public int getSdtPort()
	{
		// Integer.parseInt throws NumberFormatException when the trimmed value is not a decimal
		// int. The default is "6240".
		String thePort = getProperty(getPortKey()).trim(); 
		return Integer.parseInt(thePort);
	}

	/**
	 * based upon a mode this methods gets the flag that indicates whether we are to launch
	 * an external executable or not.
	 * If this property is not specified false is returned
	 * 
	 * @param mode - mode to check
	 * @return the launch flag. 
	 */
	public boolean getLaunch(String mode)
	{ 
		// For the two known modes the default is "false". Any other mode string has no default
		// entry.
		return SDTBool.getBoolean(getProperty(getLaunchKey(mode)));
	}

	/**
	 * based upon the given mode, set launch to true or false
	 *
	 * @param mode - mode to change
	 * @param launch - if we should launch the process
	 */
	public void setLaunch(String mode, String launch)
	{ 
		// The string is stored exactly as given. SDTBool only interprets it when getLaunch reads
		// it.
		setProperty(getLaunchKey(mode), launch);
	}


	/**
	 * based upon a mode this methods gets the config file to use when launching
	 * an external executable.
	 * 
	 * @param mode - mode to check
	 * @return the config file, or null
	 */
	public String getConfig(String mode)
	{  
		return getProperty(getConfigKey(mode));
	}

	/**
	 * Get timeout for user input. Value defaults to zero.
	 *  
	 * @return timeout
	 */
	public long getTimeOut()
	{
		// The value is parsed exactly as read, so it must be a plain decimal long. The default is
		// "0".
		return Long.parseLong(getProperty(getTimeOutKey().trim()));
	}

	
	public String getSharedInputCatalog()
	{
		return getProperty(SHARED_INPUT_CATALOG); 
	}
	
	/**
	 *  set the defaults for the factory
	 */
	private void setDefaults()
	{
		// The platform separator is used, so the default is "config/dialog" on Unix and
		// "config\dialog" on Windows.
		String subDir  = "config"+File.separatorChar+"dialog";
		defaultProperties.put(DIRECTORY,subDir);
		defaultProperties.put(FILE_EXTENSION,".xml");
		defaultProperties.put(RECORDING,"off");
		defaultProperties.put(RECORD_DIRECTORY,".");
		defaultProperties.put(RECORD_NAMESPACE,"recorder");
		defaultProperties.put(AUTO_CREATE_VAR,"on");
		defaultProperties.put(SERVER_CONNECTION,SCROLLMODE_CONN);

		// This mode default matches the fallback described for getSdtMode.
		defaultProperties.put(getModeKey(), SDT_GUI);
		defaultProperties.put(getPortKey(), "6240");

		defaultProperties.put(getLaunchKey(SDT_GUI), "false");
		defaultProperties.put(getConfigKey(SDT_GUI), "jump");

		defaultProperties.put(getLaunchKey(SDT_SRV), "false");
		defaultProperties.put(getConfigKey(SDT_SRV), "sdtserver.xml");

		defaultProperties.put(getTimeOutKey(), "0");
		
		// The default catalog is stored as a fully qualified class name, not as an instance.
		defaultProperties.put(SHARED_INPUT_CATALOG, SharedInputCatalogDummy.class.getName());
	}


	private String getModeKey()
	{
		// All connection keys are slash-separated paths below the SDTServerConnection section.
		return SDT_CONN + "/" + SDT_MODE;
	}


	private String getPortKey()
	{
		return SDT_CONN + "/" + SDT_PORT;
	}


	private String getLaunchKey(String mode)
	{
		return SDT_CONN + "/" + mode + "/" + SDT_LAUNCH;
	}


	private String getConfigKey(String mode)
	{
		return SDT_CONN + "/" + mode + "/" + SDT_CONFIG;
	}

	private String getTimeOutKey()
	{
		return SDT_CONN + "/" + SDT_TIMEOUT;
	}

	
	/**
	 * This field is package-visible and stays null until setGUIContext is called.
	 */
	StepExecutionContextIF guiContext = null;
	
	public StepExecutionContextIF getGUIContext()
	{
		return guiContext;
	}
	
	public void setGUIContext(StepExecutionContextIF context)
	{
		guiContext = context;
	}
	
}
