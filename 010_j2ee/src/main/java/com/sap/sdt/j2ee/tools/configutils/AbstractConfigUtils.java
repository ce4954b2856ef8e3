package com.sap.sdt.j2ee.tools.configutils;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Common base for configuration utility implementations.
 */
public abstract class AbstractConfigUtils implements ConfigUtilsIF, MsgIdConstants
{
  /** RCS Version and Header (CVS). */
  public static final String RCSINFO =
                                    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/" +
                                    "_j2ee/java/com/sap/sdt/j2ee/tools/configutils/AbstractConfigUtils." +
                                    "java#1 $";

  /** The tracer used by this class. */
  protected TracerIF trc = TracerAdmin.getTracer();

  /**
   * Starts as a no-op logger so logging calls work before setLogger is called.
   */
  private LoggerIF logger = new NullLogger();

  private ConfigUtilsProperties cup;
  
  /* Common connection properties built from the configuration utility properties */
  protected Properties commonProps = null;

  /** The regular expression pattern for the parsing of instance IDs */
  private static final Pattern INSTANCEID_PATTERN = Pattern.compile("ID[0-9]+"); 

  /**
   * Constructor to build the controler upon
   */
  protected AbstractConfigUtils( ConfigUtilsProperties cup )
  {
    // cup has to be assigned first: setControlerProperties reads every value through cup, so a
    // null cup fails here in the constructor.
    this.cup = cup;
    // commonProps is built once, here. Values changed in cup afterwards do not reach it.
    setControlerProperties();
  }

  /**
   * Returns the SAP system ID.
   * 
   * @return the SAP system ID.
   */
  protected String getSapSid()
  {
  	return cup.getSapSid();
  }
  
  /**
   * Calculates Box number.
   * 
   * @param javaInstanceName  the name of the Java instance
   * @param instanceHost      the host on which the instance runs
   */
  protected String calculateBoxNumber(String javaInstanceName, String instanceHost)
  {
    // The parts are joined with no separator, and a null part becomes "null". Example: SID "ABC",
    // instance "J00", host "h1" give "ABCJ00h1".
    String boxNumber = getSapSid() + javaInstanceName + instanceHost;
    
    LoggerIF logger = getLogger();
    if(logger!= null)
    {
      logger.info(this.getClass(), "msg.j2ee.tools.configutils.018", boxNumber);
    }
    
    return boxNumber;
  }
  
  protected String getSecStoreProps()
  {
  	return cup.getSecStoreProps();
  }
  
  protected String getSecStoreKey()
  {
  	return cup.getSecStoreKey();
  }
  
  protected String getSecStoreLibDir()
  {
  	return cup.getSecStoreLibDir();
  }

  protected String getUsageTemplate()
  {
    return cup.getUsageTemplate();
  }

   /**
   * Returns connection name.
   * 
   * @return connection name
   */
  protected String getConnection()
  {
  	// Same value that ConfigPropsBuilder stores as rdbms.connection. Example: SID "ABC" gives
  	// "jdbc/pool/ABC".
  	return "jdbc/pool/" + getSapSid();
  }
  
  protected String getDbDriverClasspath()
  {
  	return cup.getDbDriverClasspath();
  }
  
  protected String getJumpTempDir()
  {
  	return cup.getTmpDir();
  }
  
  public LoggerIF getLogger()
  {
    return logger;
  }
  
  public void setLogger(LoggerIF logger)
  {
    this.logger = logger;
  }
  
  public String getAdditionalProperty(String key)
  {
	  return cup.getAdditionalProperty(key);
  }
  
  public String getAdditionalProperty(String key, String defValue)
  {
	  return cup.getAdditionalProperty(key, defValue);
  }
  
  private void setControlerProperties(){
	trc.entering(this.getClass(), "setControlerProperties");
	
	// common "static" properties for rdbms connect etc.
	commonProps = ConfigPropsBuilder.buildConfigProperties( getSapSid() , getSecStoreProps(),
														getSecStoreKey(), getSecStoreLibDir(),
														getDbDriverClasspath() );
  }
  
  protected Properties mergeProperties( Properties propsFirst, Properties propsSecond )
  {  	
  	// propsFirst becomes the defaults of the result, not copied entries. Its keys are seen by
  	// getProperty but not by get or keySet.
  	Properties newProperties = new Properties( propsFirst );

	Set<Object> keys = propsSecond.keySet();
	Iterator<Object> keyIter = keys.iterator();
	
	while( keyIter.hasNext() )		{
		Object oKey = keyIter.next();
		
		// Keys from propsSecond win over the same keys in propsFirst when read through
		// getProperty.
		newProperties.put( oKey, propsSecond.get( oKey ) );
	}
  	
	return newProperties;
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.tools.configutils.ConfigUtilsIF#removeJVMParameter(int, java.lang.String, int)
   */
  public void removeJVMParameter(int instanceId, String prmName, int prmType) throws BatchConfigException 
  {
	// This and the other throwing defaults below mean the operation is unsupported unless a
	// subclass overrides it.
	throw new BatchConfigException( "msg.j2ee.tools.configutils.0160", null);
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.tools.configutils.ConfigUtilsIF#setVMVendor(int, java.lang.String)
   */
  public void setVMVendor(int instanceId, String vendorName) throws BatchConfigException 
  {
  	throw new BatchConfigException( "msg.j2ee.tools.configutils.0161", null);
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.tools.configutils.ConfigUtilsIF#createInstance(int)
   */
  public void createInstance(int instanceId) throws BatchConfigException 
  {
	throw new BatchConfigException( "msg.j2ee.tools.configutils.0162", null);
  }

  /**
   * Default implementation of {@link ConfigUtilsIF#getAllInstanceNumbers()}.
   * This implementation searches the available subconfiguration entries for
   * entry names matching the instance specific ID pattern ("ID" followed by digits).
   *  
   * @return the list of all instance numbers
   * @throws BatchConfigException in case of problems while looking up all available instances
   */
  public List<String> getAllInstanceNumbers() throws BatchConfigException
  {
    // Never null: no names, or a null array, gives an empty list.
    List<String> instances = new ArrayList<String>();
    String[] serverSubconfigurations = getServerSubconfigurationNames();
    if(serverSubconfigurations != null) {
      for (int i = 0; i < serverSubconfigurations.length; i++) {
        // matches() needs the whole name to fit. "ID12" is taken; "ID12a", "xID12" and "id12" are
        // not.
        Matcher instanceIdMatcher = INSTANCEID_PATTERN.matcher(serverSubconfigurations[i]);
        trc.debug(this.getClass(), "Checking if {0} configuration entry matches instance pattern.", serverSubconfigurations[i]);
        if (instanceIdMatcher.matches()) {
          logger.info(this.getClass(), "msg.j2ee.tools.configutils.020", serverSubconfigurations[i]); 
          // The list holds what getInstancePrefix makes of the name, not the raw name.
          instances.add(getInstancePrefix(serverSubconfigurations[i]));
        }
      }
    }
    return instances;  
  }
  
  /**
   * Helper method for the retrieval of the instance specific value to be reported
   * for a matching subconfiguration element.
   * 
   * @param subconfigurationName the name of the subconfiguration element
   * @return the value to be added to the list of instance numbers
   */
  protected abstract String getInstancePrefix(String subconfigurationName);

  /**
   * This method needs to be implemented for each specific platform to return the names
   * of the server subconfigurations.
   * 
   * @return String[] the subconfiguration names, may be <i>null</i>
   */
  protected abstract String[] getServerSubconfigurationNames() throws BatchConfigException;
 
  
  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.tools.configutils.ConfigUtilsIF#createInstance(java.lang.String)
   */
  public void createInstance(String instanceId) throws BatchConfigException {
  	throw new BatchConfigException( "msg.j2ee.tools.configutils.0162", null);
  }
  
  /**
   * Retrieves the root directory of the executable directory.
   * 
   * @param executableDirectory the executable directory 
   */
  public SdtFile getRootDirectory(SdtFile executableDirectory) throws BatchConfigException
  {
    trc.entering(this.getClass(), "getRootDirectory");   
    // Goes one level up. For the directory a/b/exe it returns a/b.
    return new SdtFile(executableDirectory.getParentFile());
  }
  
  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.tools.configutils.ConfigUtilsIF#lockPath(java.lang.String)
   */
  public void lockPath(String pathToBeLocked) throws BatchConfigException {
    throw new BatchConfigException( "msg.j2ee.tools.configutils.0172", null);
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.tools.configutils.ConfigUtilsIF#unlockPath(java.lang.String)
   */
  public void unlockPath(String pathToBeUnlocked) throws BatchConfigException {
    throw new BatchConfigException( "msg.j2ee.tools.configutils.0173", null);
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.tools.configutils.ConfigUtilsIF#setUpgradeMode(boolean)
   */
  public void setUpgradeMode(boolean upgradeMode) throws BatchConfigException {
    throw new BatchConfigException( "msg.j2ee.tools.configutils.0176", null);
  }  
}
