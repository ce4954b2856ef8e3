package com.sap.sdt.j2ee.tools.sysinfo.profilefilter;

import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDT;

import java.io.File;
import java.io.FilenameFilter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Abstract base class for classes acting as a filter for the search of profile files.
 * Some of the implementations are also able to determine the instance number.
 */
public abstract class AbstractPflFilter extends AbstractLoggingEnabled implements FilenameFilter
{
  /** <code>RCSINFO</code> contains CVS version info */
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/profilefilter/AbstractPflFilter.java#1 $";

  /**
   * One tracer shared by all filter instances and subclasses.
   */
  protected static final TracerIF trc = TracerAdmin.getTracer();
  
  // the length of the prefix any profile's file name must start with in order to qualify
  // for inclusion into the result set is stored in this field
  // to avoid repeated calculation
  private int length = -1;

  /** <code>START_PREFIX</code> prefix that begins with ... START*/
  public final static String START_PREFIX = "START";

  private String sid = null;
  private String globalHost = null;

  private boolean startPrefixInUse = false;

  private String fixedInstanceId;
  

  /**
   * Creates a new <code>AbstractPflFilter</code> for filtering a
   * list of profiles for a specific SID
   *
   * @param logger A Logging interface to print problems with filtering.
   * @param sid The SID to filter for
   */
  public AbstractPflFilter(LoggerIF logger, String sid)
  {
    // Without a host, checkHost always takes the name-resolution path unless setGlobalHost is
    // called later.
    this(logger, sid, null);
  }

 /**
  * Creates a new <code>AbstractPflFilter</code> for filtering a
  * list of profiles for a specific SID and host
  * 
  * @param logger A Logging interface to print problems with filtering.
  * @param sid The SID to filter for
  * @param host The host for the instance to filter for.
  */
  public AbstractPflFilter(LoggerIF logger, String sid, String host)
  {
    super(logger);

    this.sid = sid;
    this.globalHost = host;
  }


  /**
   * Determines if the filter should handle the profile
   * file name start with the configured sid or should handle
   * the possibility that the default profile file name starts
   * with the word "START" instead of the configured sid.
   * @return true if the filter is supporting the "START" prefix;
   * false otherwise
   */
  public boolean isStartPrefixInUse()
  {
    return startPrefixInUse;
  }

  
 /**
  * Setter the stack the filter using the "START" prefix
  * or not.
  * 
  * @param val true if the start prefix is going to be 
  * used; false otherwise.
  */
  public void setStartPrefixInUse(boolean val)
  {
    // Changing this setting changes getPrefix(), so any cached prefix length is no longer valid.
    this.startPrefixInUse = val;
    // reset length as this value ofter depends on this setting
    this.length = -1;
  }

  /** getter of globalhost
   * @return hostname */
  protected String getGlobalHost()
  {
    return globalHost;
  }

 /**
  * Getter of sid
  * 
  * @return sid, null if not set with the <code>setSid</code> method or 
  * constructor.
  */
  protected String getSid()
  {
    return sid;
  }

 /**
  * Setter of the global host name for which only profiles 
  * are allowed which are running on this host.
  * 
  * @param host the host name.
  */
  public void setGlobalHost(String host)
  {
    this.globalHost = host;
  }

 /**
  * Setter of the SID for which only profiles are allowed
  * which use the given SID as prefix.
  * 
  * @param newSid the SID.
  */
  protected void setSid(String newSid)
  {
    this.sid = newSid;
  }

  /**
   * Returns the mandatory prefix for the filename.
   * The prefix is composed of the sid and all additional implementation-specific
   * parts. It depentd on whether the "START" prefix is used or not.
   * @return the mandatory prefix for the filename of the instance profile.
   */
  protected String getPrefix()
  {
		// With the START prefix the SID is ignored. Example: sid "ABC" with "_J" gives "ABC_J", or
		// "START_J" with the START prefix.
		String prefix = (isStartPrefixInUse() ? START_PREFIX : getSid()) + getInstancePrefix();
    trc.debug(getClass(), "getPrefix() returning {0}", prefix);
    return prefix;
  }


  /**
   * Returns the instance-specific part including the leading underscore
   * 
   * @return An empty string if no prefix exists. The instance specific prefix otherwise.
   */
  public String getInstancePrefix()
  {
    return "";
  }

  /**
   * Returns the instance-specific part without the leading underscore
   *
   * @return An empty string if no prefix exists. The instance specific prefix otherwise.
   */
  public String getInstancePrefixShort() {
	  return "";
  }

 /**
  * Checks if the given host is valid.
  * 
  * @param profileName the profile name (e.g. SID_D00_host).
  * @return <code>true</code> if the host name contained in the
  * profile name is usually resolvable, <code>false</code> otherwise.
  */
  protected boolean checkHost(String profileName)
  {
    String host;
    boolean returnVal;

    // Throws NoSuchElementException if the name has fewer than two underscore-separated parts.
    host = parseHostName(profileName);

    // compare host names if START_PREFIX is used
    if ( isStartPrefixInUse() && getGlobalHost() != null )
    {
      returnVal = host.equalsIgnoreCase(getGlobalHost()); 

      if ( !returnVal )
          trc.debug(getClass(), "{0} != {1}", host, getGlobalHost());
    }
    else 
    {
      try
      {
        // Any other case does a name-service lookup, which can block. The resolved address is only
        // traced.
        InetAddress ipAddress = InetAddress.getByName(host);
        returnVal = true;
        trc.debug(getClass(), "Host {0} resolved to {1}.", host, ipAddress);
      }
      catch (UnknownHostException e)
      {
        trc.error(getClass(), new JavaException(e));
        // A host that cannot be resolved is logged and rejects the profile; the exception does not
        // reach the caller.
        log.error(getClass(), "msg.j2ee.tools.sysinfo.profilefilter.001", profileName, host);
        returnVal = false;
      }
    }

    trc.debug(getClass(), "checkHost({0}) returning {1}", profileName, returnVal);
    return returnVal;
  }

	/**
	 * Extract the Instance number out of the fileName.
	 * @param fileName the name of the profile file without a leading path
   * @return the instance number as String (e.g. "40")
   */
  public String getInstanceId(String fileName)
  {
    // Any directory part is dropped, so callers may pass a full path.
    fileName = new File(fileName).getName();
    int prefixLength = getPrefix().length();
    // The instance ID is the two characters after the prefix. Example: prefix "ABC_J" (5 chars)
    // and "ABC_J40_host" give "40". Fewer than two characters there throw
    // StringIndexOutOfBoundsException.
    return fileName.substring(prefixLength, prefixLength+2);
  }


 /**
  * Returns the host name contained in the given profile
  * name.
  * 
  * @param file the profile.
  * @return null if the filename given is not matching the implementation
  * of the provided interface. This would not be the case if the wrong
  * instance of the filter was called. Otherwise the calculated hostname.
  */
  public String getHostName(String file)
  {
    String hostName = null;
    File myFile = new File(file);
    // A host is parsed only for names this filter accepts, so the result is null for any other
    // name. accept may also do a host lookup.
    if ( accept(myFile.getParentFile(), myFile.getName()) )
        hostName = parseHostName(myFile.getName());

		return hostName;
  }


 /**
  * This method gets the host name out of the profile name.
  * Profiles have the following naming pattern: SID_Instance_Host
  * The first two underscore-separated parts are the SID and the instance;
  * everything after them, including underscores possibly contained in the
  * host name, is the host.
  * 
  * @param profileName a profile name, e.g. SID_D00_host.
  * @return the host name.
  */
  protected String parseHostName(String profileName)
  {
    StringBuffer hostName = null;

    
  	// StringTokenizer skips empty tokens, so repeated underscores merge. Example:
  	// "ABC_D00_my__host" gives "my_host".
  	StringTokenizer tok = new StringTokenizer(profileName,"_");

  	tok.nextToken(); // drop sid
  	tok.nextToken(); // drop instance name and number
  	
  	hostName = new StringBuffer();
  	// Remaining tokens are joined again with single underscores, which keeps underscores inside
  	// host names.
  	while ( tok.hasMoreTokens() )
  	{
  		hostName.append(tok.nextToken());

  		if ( tok.hasMoreTokens() )
			  hostName.append("_");
  	}
	
    trc.debug(getClass(), "parseHostName({0}) returning {1}", profileName, hostName);
		return hostName.toString();
  }
  
  /**
   * If a this variable has been set via a call to 
   * {@link AbstractPflFilter#setFixedInstanceId(String)}, then this method
   * returns this instance id, which allows only instance ids equal to this
   * instance to be listed as sources of operable SAP Java profiles.
   * If there is no fixed instance id set, the filter allows every instance
   * id to be listed.
   * 
   * @return the instance id for which to filter or <code>null</code> if 
   * every instance ID is allowed.
   */
  public String getFixedInstanceId()
  {
    return this.fixedInstanceId;
  }
  
  /**
   * Sets an instance ID for which the filter should filter. Only SAP profiles
   * with an instance id equal to the one set via this method are then listed
   * as source of operable and possible sensible SAP Java profiles.
   * 
   * @param instanceId the instance id of a system on which the filter will 
   * be used.
   */
  public void setFixedInstanceId(String instanceId)
  {
    this.fixedInstanceId = instanceId;
  }
  
  /**
   * Returns <code>true</code> if the given profile is one of a backup (scenario).
   * This means the profile's name contains a dot like "a.pfl" for example.
   * 
   * @param profileName
   * @return <code>true</code> if the profile is a backup one, <code>false</code>
   * otherwise.
   */
  protected boolean isBackup(String profileName)
  {
    // Any dot counts, so a name with an extension such as "DEFAULT.PFL" is treated as a backup and
    // rejected.
    boolean isBackup = profileName.contains(".");
   
    if ( isBackup )
        trc.info(getClass(), "Profile {0} is a backup.", profileName);
    
    return isBackup;
  }
  
  /**
   * 
   * Returns <code>true</code> if the given profile name contains a
   * not null instance identifier, i.e.: null is not returned by 
   * <code>getInstanceId(name)</code>.
   * 
   * If a fixed instance id is set, the instance identifier must be equal
   * to it; otherwise it must be numeric.
   * 
   * @param name a full path to a file or only file name string.
   * @return <code>true</code> if the given name contains an instance 
   * identifier, <code>false</code> otherwise. The result is as described
   * above.
   */
  protected boolean containsInstanceIdentifier(String name)
  {
    String instanceId;
    boolean accepted = false;
    
   // Assertion inspect
    SDT.check(
        name.toLowerCase(Locale.ENGLISH).startsWith(getPrefix().toLowerCase(Locale.ENGLISH)), 
        "name.toLowerCase().startsWith(getPrefix().toLowerCase())"
      );
    
    instanceId = getInstanceId(name);
    
    SDT.check(instanceId != null, "instanceId != null");
   // now test if the profile also belongs to an instance id fixed for which 
   // to filter   
    trc.debug(getClass(), "instanceId = {0}",instanceId);
    trc.debug(getClass(), "getFixedInstanceId() = {0}",getFixedInstanceId());
    // A fixed ID is compared ignoring case, so any value, including a non-numeric one, can be
    // matched.
    if ( getFixedInstanceId() != null )
    {
      accepted = getFixedInstanceId().toLowerCase(Locale.ENGLISH).equals(instanceId.toLowerCase(Locale.ENGLISH));
    }
    else
    {
      try
      {
        // Without a fixed ID, the two characters must parse as an int. Example: "00" passes, "VE"
        // from "ABC_DVEBMGS00" fails.
        Integer.parseInt(instanceId);
        accepted = true;
      }
      catch ( NumberFormatException nfe)
      {
        accepted = false;
      }
    }

    return accepted;
  }
}
