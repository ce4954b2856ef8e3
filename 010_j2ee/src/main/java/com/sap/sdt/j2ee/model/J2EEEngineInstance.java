package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.AbstractDataModelElement;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.util.diag.SDT;

import java.util.HashMap;
import java.util.Map;

/**
 * Class represents instance at J2EE engine cluster.
 * There are central and dispatcher instances.
 * Engine instances could be placed on different hosts.
 */
public class J2EEEngineInstance
	extends AbstractDataModelElement
	implements J2EEEngineInstanceIF, DataModelTraceIF, MsgIdConstants {
	
	/** Revision string */ 
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/J2EEEngineInstance.java#1 $"; 
	
	/**
	 * These suffixes are appended to the root directory when the matching field is null.
	 */
	public static final String EXE_DIR_SUFFIX = "exe";
	public static final String WORK_DIR_SUFFIX = "work";
	public static final String J2EE_DIR_SUFFIX = "j2ee";
	public static final String DATA_DIR_SUFFIX = "data";
	public static final String LOG_DIR_SUFFIX = "log";
	public static final String SEC_DIR_SUFFIX = "sec";
	
	/**
	 * Joined with the padded instance ID to form a central instance's default name, for example
	 * "JC00".
	 */
	public static final String CENTRAL_INSTANCE_NAME_PREFIX = "JC";
	
	/**
	 * Kept as a string; getServerNodesCountAsInt parses it.
	 */
	public static final String DEFAULT_SERVER_NODES_COUNT = "1";
	
	/**
	 * Used below the j2ee directory for the standard system version.
	 */
	public static final String DEFAULT_OS_LIBS_630_SUBDIR = "os_libs";
	/**
	 * Used below the root directory for the shadow system version.
	 */
	public static final String DEFAULT_OS_LIBS_700_SUBDIR = "exe";
	
	/**
	 * Appended to the central services SysDirectory for the profile default.
	 */
	public static final String PROFILE_DIR_NAME = "profile";
	/**
	 * Appended to the central services SysDirectory for the global directory default.
	 */
	public static final String GLOBAL_DIR_NAME = "global";

	public static final String SAP_CCMSRAGENT_NAME = "sapccmsr";
	
    /**
     * Returned as a string, unparsed, when dispHeapSize is null.
     */
    public static final String DEFAULT_DISP_HEAP_SIZE = "64";
    /**
     * Returned as a string, unparsed, when maxHeapSize is null.
     */
    public static final String DEFAULT_MAX_HEAP_SIZE = "128";

    /**
     * Appended to the executable directory for the sap jvm default.
     */
    public static final String DEFAULT_SAPJVM_DIR_NAME = "sapjvm_5";
    
    /**
     * Appended to the j2ee directory for the JSPM default.
     */
    public static final String DEFAULT_JSPM_DIR_NAME = "JSPM";
    
	/**
	 * Stored as given; getInstanceID pads a single character on read.
	 */
	private String instanceID;
	private ComputerSystemIF j2EEEngineInstanceHost;
	private J2EEEngineDispatcherNodeIF dispatcherNode;
	private J2EEEngineCluster cluster;
	private String instanceName;
	private boolean centralInstance;
	private String instanceProfileName;
	private SdtFile instanceProfilePath;
	private String startProfileName;
	private SdtFile startProfilePath;
	
	/**
	 * When null, every directory default below derives from this directory's own default, which is
	 * sapSIDDirectory plus instance name.
	 */
	private SdtFile rootDirectory;
	private SdtFile executableDirectory;
	private SdtFile ctRunDirectory;
	private SdtFile profileDirectory;
	private SdtFile globalDirectory;
	private SdtFile j2EEDirectory;
	private SdtFile osLibsDirectory;
	private SdtFile workingDirectory;
	private SdtFile dataDirectory;
	private SdtFile logDirectory;
	private SdtFile secDirectory;
	private SdtFile jdkHomeDirectory;
	private SdtFile jspmRootDirectory;
	
	private String boxNumber;
	private String instancePrefix;
	private String maxHeapSize;
	private String dispHeapSize;
	private String serverNodesCount;
	
	/**
	 * Stays false unless set, including when the property is absent.
	 */
	private boolean configuredSapCCMsrAgent = false;
	
	private SdtFile sapJvmDirectory;
	private SdtFile sapJvmCentralDirectory;
	private String sapJvmVersion;
    
    /**
     * Starts empty rather than null, so getServerNodes returns an array until setServerNodes(null)
     * is called.
     */
    private ServerNodeIF[] serverNodes = new ServerNodeIF[0];
    
    /**
     * Jspm server instance connection port.
     * By default the value 6250 is used if an instance ID is set.
     */
    private String jspmConnectionPort;
    
    /**
     * Is this J2EE engine instance installed as a developer system instance
     */
    private boolean developerSystem = false;

	
	/**
	 * Default constructor.
	 */
	public J2EEEngineInstance() {
		// Every instance starts with its own dispatcher node bound to it and an empty host, so the
		// getters for both are non-null until a setter replaces them.
		this.dispatcherNode = new J2EEEngineDispatcherNode(this);
		this.j2EEEngineInstanceHost = new ComputerSystem();
	}
	
	/**
	 * Constructor with required arguments.
	 * @param instanceName instance name
	 * @param instanceID instance ID
	 * @param host instance host
	 * @param serverNodesCount count of server nodes
	 * @param isCentralInstance true if this is a central instance
	 */
	public J2EEEngineInstance(
		String instanceName,
		String instanceID,
		ComputerSystemIF host,
		String serverNodesCount,
		boolean isCentralInstance) {
		
		// Runs the default constructor first so the dispatcher node exists; the host created there
		// is then replaced by the argument, which may be null.
		this();
		this.instanceName = instanceName;
		this.instanceID = instanceID;
		this.j2EEEngineInstanceHost = host;
		this.serverNodesCount = serverNodesCount;
		this.centralInstance = isCentralInstance;
	}
	
	/**
	 * Get BoxNumber property for this J2EE engine instance.
	 * If boxNumber is empty in PC, then compute default box number using 
	 * {@link #getBoxNumberDefaults()} method.
	 * @return Value of box number for this J2EE engine instance.
	 */
	public String getBoxNumber() {
		// The default is used only when the field is null; an empty string counts as set. The same
		// rule applies to every getter of this form.
		return this.boxNumber == null ? getBoxNumberDefaults() : this.boxNumber;
	}

	/**
	 * Calculates default box number for this J2EE engine instance.
	 * Default box number is &lt;SAPSID&gt;&lt;INSTANCE_NAME&gt;&lt;HOST_NAME&gt;,
	 * otherwise null.
	 * 
	 * @return default box number
	 */
	protected String getBoxNumberDefaults() {
		// The parts are concatenated with no separator. For example, system "ABC", instance "JC00"
		// and host "host1" give "ABCJC00host1". The result is null when there is no cluster, root
		// element, standard system, SAP system name or host.
		String result = null;
		
		if ( getCluster() != null && getCluster().getRootJ2EEElement() != null && getCluster().getRootJ2EEElement().getStandardSystem() != null ) {
			J2EEEngineClusterIF stdSystem = getCluster().getRootJ2EEElement().getStandardSystem();
			
			if ( stdSystem.getSapSystemName() != null && this.getJ2EEEngineInstanceHost() != null ) {
				result = stdSystem.getSapSystemName()
						 + this.getInstanceName()
						 + this.getJ2EEEngineInstanceHost().getHostName();
			}
		}
		
		return result;
	}

	/**
	 * Get cluster for this instance of class.
	 * @return Object of J2EEEngineCluster.
	 */
	public J2EEEngineCluster getCluster() {
		return this.cluster;
	}


	/**
	 * Get DataDirectory property for this J2EE engine instance.
	 * If dataDirectory is empty in PC, then compute default data 
	 * directory using {@link #getDataDirectoryDefaults()} method.
	 * @return Value of data directory for this J2EE engine instance.
	 */
	public SdtFile getDataDirectory() {
		return this.dataDirectory == null ? getDataDirectoryDefaults() : this.dataDirectory;
	}

	/**
	 * Calculates default data directory for this J2EE engine instance.
	 * Default data directory is &lt;RootDirectory&gt;/data.
	 *  
	 * @return default data directory
	 */
	protected SdtFile getDataDirectoryDefaults() {
		SdtFile result = null;
		
		if ( getRootDirectory() != null ) {
			result = new SdtFile(getRootDirectory(), DATA_DIR_SUFFIX);
		}
		
		return result;
	}

	/**
	 * Get DispatcherNode property for this J2EE engine instance.
	 * @return Object of J2EEEngineDispatcherNodeIF.
	 */
	public J2EEEngineDispatcherNodeIF getDispatcherNode() {
		return this.dispatcherNode;
	}

	/**
	 * Get value of DispHeapSize property for this J2EE engine instance.
	 * If dispHeapSize is empty in PC, then compute default 
	 * using {@link #getDispHeapSizeDefaults()} method.
	 * @return Value of DispHeapSize property for this J2EE engine instance.
	 */
	public String getDispHeapSize() {
		return this.dispHeapSize == null ? getDispHeapSizeDefaults() : this.dispHeapSize;
	}

	/**
	 * Calculates default DispHeapSize property for this J2EE engine instance.
	 * Algorithm is value of {@link #DEFAULT_DISP_HEAP_SIZE}.
	 * 
	 * @return Default value of DispHeapSize property for this J2EE engine instance.
	 */
	protected String getDispHeapSizeDefaults() {
		return DEFAULT_DISP_HEAP_SIZE;
	}

    /**
     * Pads a one-character ID with a leading zero on read only; the field keeps the raw value. For
     * example "5" becomes "05", while "12" and the empty string come back unchanged. Name, port
     * and box number defaults all see the padded form.
     */
    public String getInstanceID() {
    	//for instance ID like 0 insert leading zero 
    	if ( this.instanceID != null && this.instanceID.length() == 1 ) {
    		return "0" + this.instanceID;
    	} else {
    		return this.instanceID;
    	}
    }

	/**
	 * Get InstanceName property for this J2EE engine instance.
	 * If instanceName is empty in PC, then compute default instance name 
	 * using {@link #getInstanceNameDefaults()} method.
	 * @return Value of InstanceName property for this J2EE engine instance.
	 */
	public String getInstanceName() {
		return this.instanceName == null ? getInstanceNameDefaults() : this.instanceName;
	}

	/**
	 * Calculates default InstanceName property for this J2EE engine instance.
	 * Default InstanceName of a central instance is "JC" + InstanceID, for example JC00
	 * 
	 * @return Default value of InstanceName property for this J2EE engine instance.
	 */
	protected String getInstanceNameDefaults() {
		// Uses the padded ID, so a central instance with ID "0" gets "JC00". A non-central
		// instance has no default name, and then the root directory and every directory derived
		// from it also default to null.
		if ( getInstanceID() != null && isCentralInstance() ) {
			return CENTRAL_INSTANCE_NAME_PREFIX + getInstanceID();
		}
		return null;
	}

	/**
	 * Get InstancePrefix property for this J2EE engine instance.
	 * If instancePrefix is empty in PC, then compute default instance prefix
	 * using {@link #getInstancePrefixDefaults()} method.
	 * @return Value of InstancePrefix property for this J2EE engine instance.
	 */
	public String getInstancePrefix() {
		return this.instancePrefix == null ? getInstancePrefixDefaults() : this.instancePrefix;
	}

	/**
	 * Calculates default InstancePrefix property for this J2EE engine instance.
	 * Algorithm is if this cluster is shadow cluster and central cluster 
	 * is run and central instance is run,
	 * then InstancePrefix = central instance instancePrefix
	 * 
	 * @return Default value of InstancePrefix property for this J2EE engine instance.
	 */
	protected String getInstancePrefixDefaults() {
		String result = null;
        
		// The cluster is dereferenced without a null check, so setCluster must have been called
		// first. Only shadow systems inherit a prefix; every other cluster gets null.
		if ( this.cluster.isShadowSystem() && 
			this.cluster.getRootJ2EEElement() != null && 
			this.cluster.getRootJ2EEElement().getStandardSystem() != null && 
			this.cluster.getRootJ2EEElement().getStandardSystem().getCentralInstance() != null ) {
				// The prefix is taken from the standard system's central instance, which may
				// itself resolve its own default. That default returns null unless its cluster is
				// also a shadow system.
				result = this.cluster.getRootJ2EEElement().getStandardSystem().getCentralInstance().getInstancePrefix();
        }
		return result;
	}

	/** 
	 * Get InstanceProfilePath property for this J2EE engine instance.
	 * If instanceProfilePath is empty in PC, 
	 * then compute default instance profile path using 
	 * {@link #getInstanceProfilePathDefaults()} method.
	 * @return Value of InstanceProfilePath property for this J2EE engine instance.
	 */
	public SdtFile getInstanceProfilePath() {
		return this.instanceProfilePath == null ? getInstanceProfilePathDefaults() : this.instanceProfilePath;
	}

	/**
	 * Calculates default InstanceProfilePath property for this J2EE engine instance.
	 * Algorithm is ProfileDirectory + InstanceProfileName
	 * 
	 * @return Default value of InstanceProfilePath property for this J2EE engine instance.
	 */
	protected SdtFile getInstanceProfilePathDefaults() {
		SdtFile result = null;

		// A cluster is required even though the path itself is only profile directory plus profile
		// name.
		if ( getCluster() != null && getProfileDirectory() != null && getInstanceProfileName() != null ) {
			result = new SdtFile(getProfileDirectory(), this.getInstanceProfileName());
		}
		return result;
	}
	/** Get RootDirectory property for this J2EE engine instance as String.
	 * If rootDirectory is empty in PC, 
	 * then compute default instance root directory using 
	 * {@link #getRootDirectoryDefaults()} method.
	 * @return Value of RootDirectory property for this J2EE engine instance.
	 */
	public String getRootDirectoryAsString() {
		// Null whenever neither an explicit nor a default root directory exists.
		SdtFile rootDirectoryFile = this.getRootDirectory(); 
		
		return rootDirectoryFile == null ? null : rootDirectoryFile.getAbsolutePath();
	}
	/** Get j2ee directory property for this J2EE engine instance as String.
	 * If j2ee directory os empty in PC, 
	 * then compute default instance j2ee directory path using 
	 * {@link #getJ2EEDirectoryDefaults()} method.
	 * @return Value of j2ee directory property for this J2EE engine instance.
	 */
	public String getJ2EEDirectoryAsString() {
		SdtFile j2EEDirectoryFile = this.getJ2EEDirectory(); 
		
		return j2EEDirectoryFile == null ? null : j2EEDirectoryFile.getAbsolutePath();
	}

	/**
	 * Returns os_libs directory property as string, or exe directory for 7.00 systems
	 * 
	 * @return os libs directory path, or null
	 */
	public String getOsLibsDirectoryAsString() {
		SdtFile f = getOsLibsDirectory();
		return f == null ? null : f.getAbsolutePath();
	}
	
	/** Get data directory property for this J2EE engine instance as String.
	 * If data directory os empty in PC, 
	 * then compute default instance data directory path using 
	 * {@link #getDataDirectoryDefaults()} method.
	 * @return Value of data directory property for this J2EE engine instance.
	 */
	public String getDataDirectoryAsString() {
		SdtFile dataDirectoryFile = this.getDataDirectory(); 
		
		return dataDirectoryFile == null ? null : dataDirectoryFile.getAbsolutePath();
	}
	/** Get log directory property for this J2EE engine instance as String.
	 * If log directory os empty in PC, 
	 * then compute default instance log directory path using 
	 * {@link #getLogDirectoryDefaults()} method.
	 * @return Value of log directory property for this J2EE engine instance.
	 */
	public String getLogDirectoryAsString() {
		SdtFile logDirectoryFile = this.getLogDirectory(); 
		
		return logDirectoryFile == null ? null : logDirectoryFile.getAbsolutePath();
	}
	/** Get sec directory property for this J2EE engine instance as String.
	 * If sec directory os empty in PC, 
	 * then compute default instance sec directory path using 
	 * {@link #getSecDirectoryDefaults()} method.
	 * @return Value of sec directory property for this J2EE engine instance.
	 */
	public String getSecDirectoryAsString() {
		SdtFile secDirectoryFile = this.getSecDirectory(); 
		
		return secDirectoryFile == null ? null : secDirectoryFile.getAbsolutePath();
	}
	/** 
	 * Get JDKHomeDirectory property for this J2EE engine instance as String.
	 * If jdk home directory is empty in PC, 
	 * then compute default instance jdk home directory path using 
	 * {@link #getJdkHomeDirectoryDefaults()} method.
	 * @return Value of jdk home directory property for this J2EE engine instance.
	 */
	public String getJdkHomeDirectoryAsString() {
		SdtFile jdkHomeDirectoryFile = this.getJdkHomeDirectory(); 
		
		return jdkHomeDirectoryFile == null ? null : jdkHomeDirectoryFile.getAbsolutePath();
	}
	/** 
	 * Get InstanceProfilePath property for this J2EE engine instance as String.
	 * If instance profile path is empty in PC, 
	 * then compute default instance profile path using 
	 * {@link #getInstanceProfilePathDefaults()} method.
	 * @return Value of instance profile path directory property for this J2EE engine instance.
	 */
	public String getInstanceProfilePathAsString() {
		SdtFile instanceProfilePathFile = this.getInstanceProfilePath(); 
		
		return instanceProfilePathFile == null ? null : instanceProfilePathFile.getAbsolutePath();
	}
	/**
	 * Get CentralInstance property for this J2EE engine instance.
	 * @return boolean if this J2EE engine instance a central one.
	 */
	public boolean isCentralInstance() {
		return this.centralInstance;
	}

	/**
	 * Get j2ee directory property for this j2ee engine instance. 
	 * If j2ee directory is empty, then compute j2ee directory defaults by 
	 * using {@link #getJ2EEDirectoryDefaults()} methods.  
	 * @return j2ee directory
	 */
	public SdtFile getJ2EEDirectory() {
		return this.j2EEDirectory == null ? getJ2EEDirectoryDefaults() : this.j2EEDirectory;
	}

	/**
	 * Calculates default j2ee directory property for this j2ee engine instance.
	 * Algorithm is if root directory is present  
	 * then  return rootDirectory/j2ee
	 *   
	 * @return Default value of j2ee directory property for this j2ee engine instance.
	 */
	protected SdtFile getJ2EEDirectoryDefaults() {
		SdtFile result = null;
		
		if ( this.getRootDirectory() != null ) {
			// Null without a root directory, and with it <rootDirectory>/j2ee.
			result = new SdtFile(this.getRootDirectory(), J2EE_DIR_SUFFIX);
		}
		
		return result;
	}
	
	/**
	 * Get JDK home directory property for this j2ee engine instance.
	 * If jdk home directory is empty, then compute appropriate value 
	 * using {@link #getJdkHomeDirectoryDefaults()} method.  
	 * @return JDK home directory
	 */
	public SdtFile getJdkHomeDirectory() {
		return this.jdkHomeDirectory == null ? getJdkHomeDirectoryDefaults() : this.jdkHomeDirectory;
	}

	/**
	 * Calculates default JDK home directory property for this j2ee engine 
	 * instance.
	 * If this instance is the central instance of a shadow system and the
	 * standard system's central instance is present, then default jdk home
	 * directory is jdk home directory from that central instance, otherwise null.
	 * 
	 * @return Default JDK home directory property for this j2ee engine instance.
	 */
	protected SdtFile getJdkHomeDirectoryDefaults() {
		SdtFile result = null;
		
		if ( this.isCentralInstance() && 
			getCluster() != null && 
			getCluster().isShadowSystem() && 
			getCluster().getRootJ2EEElement() != null ) {
				// SDT.check asserts that a shadow system's root element has a standard system,
				// because the next lines dereference it without a further test.
				SDT.check(getCluster().getRootJ2EEElement().getStandardSystem() != null, 
				          "getCluster().getRootJ2EEElement().getStandardSystem() != null");
				if ( getCluster().getRootJ2EEElement().getStandardSystem().getCentralInstance() != null  ) {
					// JDK home is inherited from the standard system's central instance, including
					// any default that instance computes itself. Non-central instances and
					// non-shadow clusters get null.
					result = getCluster().getRootJ2EEElement().getStandardSystem().getCentralInstance().getJdkHomeDirectory();
				}
		}
				
		return result;
	}

	/**
	 * Get log directory property for this j2ee engine instance.
	 * If log directory is empty, then compute appropriate value 
	 * using {@link #getLogDirectoryDefaults()} method.  
	 * @return log directory
	 */
	public SdtFile getLogDirectory() {
		return this.logDirectory == null ? getLogDirectoryDefaults() : this.logDirectory;
	}

	/**
	 * Calculates default log directory property for this j2ee engine 
	 * instance.
	 * Algorithm is if root directory present 
	 * then default log directory is rootDirectory/log
	 * otherwise null.
	 * 
	 * @return default value for log directory property for this j2ee engine instance.
	 */
	protected SdtFile getLogDirectoryDefaults() {
		SdtFile result = null;
		
		if ( this.getRootDirectory() != null ) {
			result = new SdtFile(this.getRootDirectory(), LOG_DIR_SUFFIX);
		}
		
		return result;
	}

	/**
	 * Get MaxHeapSize property for this j2ee engine instance.
	 * If max heap size is empty, then compute appropriate value 
	 * using {@link #getMaxHeapSizeDefaults()} method.  
	 * @return max heap size
	 */
	public String getMaxHeapSize() {
		return this.maxHeapSize == null ? getMaxHeapSizeDefaults() : this.maxHeapSize;
	}

	/**
	 * Calculates default max heap size property for this j2ee engine 
	 * instance.
	 * Algorithm is value of {@link #DEFAULT_MAX_HEAP_SIZE}.
	 * 
	 * @return default value for max heap size property for this j2ee engine instance.
	 */
	protected String getMaxHeapSizeDefaults() {
		return DEFAULT_MAX_HEAP_SIZE;
	}

    /**
     * Get option library J2EE directory or executables directory depending on version.
     * 
     * @return Object of SdtFile, if version is not defined, then null.
     */
    public SdtFile getOsLibsDirectory() {
        return this.osLibsDirectory == null ? getOsLibsDirectoryDefaults() : this.osLibsDirectory;
    }

    /**
     * Calculates default os libs directory property for this j2ee engine instance.
     * 
     * For a central instance of a standard system version the default is
     * j2eeDirectory/os_libs, for a shadow system version it is rootDirectory/exe,
     * otherwise null.
     * 
     * @return DefaultValue for os libs directory property for this j2ee engine instance.
     */
    protected SdtFile getOsLibsDirectoryDefaults() {
        SdtFile result = null;
        
        if ( this.isCentralInstance() ) { 
            // A central instance must have a cluster, because its version selects the subdirectory
            // below.
            SDT.check(getCluster() != null, "getCluster() != null");
            
            // For the standard version the default is <j2eeDirectory>/os_libs, and for the shadow
            // version it is <rootDirectory>/exe. Any other version, and any non-central instance,
            // yields null.
            if ( J2EEEngineCluster.DEFAULT_STANDARD_SYSTEM_VERSION.equals(getCluster().getVersion()) ) {
                result = new SdtFile(getJ2EEDirectory(), DEFAULT_OS_LIBS_630_SUBDIR);
            } else if ( J2EEEngineCluster.DEFAULT_SHADOW_SYSTEM_VERSION.equals(getCluster().getVersion()) ) { 
                // getRootDirectory may itself be a default; see getRootDirectoryDefaults.
                result = new SdtFile(getRootDirectory(), DEFAULT_OS_LIBS_700_SUBDIR);
            }
        }    
        
        return result;
    }

	/**
	 * Get RootDirectory property for this J2EE instance. 
     * If rootDirectory is empty in PC, then compute rootDirectroy defaults 
     * using {@link #getRootDirectoryDefaults} method.
	 * @return root directory
	 */
	public SdtFile getRootDirectory() {
		return this.rootDirectory == null ? getRootDirectoryDefaults() : this.rootDirectory;
	}

	/**
	 * Calculates default root directory property for this J2EE instance.
	 * Algorithm is if sapSIDDirectory present and J2EE instance name present
	 * then default rootDirectory is sapSIDDirectory/J2EEInstance.instanceName
	 * otherwise null.
	 * 
	 * @return defaults for root directory property for this j2ee engine instance.
	 */
	protected SdtFile getRootDirectoryDefaults() {
		SdtFile result = null;
		
		// Without a cluster the result is null. For example, sapSIDDirectory plus instance name
		// "JC00" gives <sapSIDDirectory>/JC00. The data, j2ee, log, sec, exe and work defaults all
		// hang off this value.
		if ( getCluster() != null && getCluster().getSapSIDDirectory() != null && getInstanceName() != null ) {
			result = new SdtFile(getCluster().getSapSIDDirectory(), this.getInstanceName());
		}
		
		return result;
	}

	/**
	 * Get SecDirectory property for this J2EE engine instance.
	 * @return sec directory
	 */
	public SdtFile getSecDirectory() {
		return this.secDirectory == null ? getSecDirectoryDefaults() : this.secDirectory;
	}

	/**
	 * Calculates default sec directory property for this j2ee engine instance.
	 * Algorithm is if root directory presents,
	 * then sec directory is rootDirectory/sec
	 * otherwise null.
	 * 
	 * @return default value for sec directory property for this j2ee engine.
	 */
	protected SdtFile getSecDirectoryDefaults() {
		SdtFile result = null;
		
		if ( this.getRootDirectory() != null ) {
			result = new SdtFile(this.getRootDirectory(), SEC_DIR_SUFFIX);
		}
		
		return result;
	}

	/**
	 * Get counts of servers at this instance.
	 * If server node count is empty, then set it to default one.
	 * @return server nodes count
	 */
	public String getServerNodesCount() {
		
		return this.serverNodesCount == null ? getServerNodesCountDefaults() : this.serverNodesCount;
	}

	/**
	 * Compute default server nodes count.
	 * Algorithm is value of {@link #DEFAULT_SERVER_NODES_COUNT}.
	 * 
	 * @return default server nodes count
	 */
	protected String getServerNodesCountDefaults() {
		return DEFAULT_SERVER_NODES_COUNT;
	}

    /**
     * Returns the server node count as an int, falling back to 0 when the string does not parse.
     */
    public int getServerNodesCountAsInt() {
        int result = 0;
        try { 
            // The default of "1" keeps the input non-null. A non-numeric value, or one with
            // surrounding spaces, yields 0, while negative numbers pass through unchanged.
            result = Integer.parseInt(this.getServerNodesCount());
        } catch(NumberFormatException exc) {
            result = 0;                
        }
        return result;
    }
    
	/**
	 * Get start profile file name for this instance.
	 * If startProfilePath is empty in PC, 
	 * then compute default instance start profile path using
	 * {@link #getStartProfilePathDefaults()} method
	 * @return start profile path
	 */
	public SdtFile getStartProfilePath() {
		return this.startProfilePath == null ? getStartProfilePathDefaults() : this.startProfilePath; 
	}

	/**
	 * Compute default start profile file name for this instance.
	 * Algorithm is if cluster, profile direcory and start profile name present,
	 * then default value is profileDirectory/startProfileName,
	 * otherwise null.
	 * @return default start profile path
	 */
	protected SdtFile getStartProfilePathDefaults() {
		SdtFile result = null;
		
		// A cluster is required even though the path itself is only profile directory plus start
		// profile name.
		if ( getCluster() != null && getProfileDirectory() != null && getStartProfileName() != null ) {
			result = new SdtFile(getProfileDirectory(), this.getStartProfileName());
		}
		
		return result;
	}

	/**
	 * Get StartProfilePath property for this J2EE engine instance as String.
	 * If start profile path is empty in PC, 
	 * then compute default instance start profile path using 
	 * {@link #getStartProfilePathDefaults()} method.
	 * @return Value of start profile path directory property for this J2EE engine instance.
	 */
	public String getStartProfilePathAsString() {
		SdtFile startProfilePathFile = this.getStartProfilePath(); 
		
		return startProfilePathFile == null ? null : startProfilePathFile.getAbsolutePath();
	}


	/**
	 * Set BoxNumber property for this J2EE engine instance.
	 * @param boxNr box number
	 */
	public void setBoxNumber(String boxNr) {
		this.boxNumber = boxNr;
	}

	/**
	 * Set cluster for this instance of class.
	 * @param cluster cluster of this instance
	 */
	public void setCluster(J2EEEngineCluster cluster) {
		this.cluster = cluster;
	}
	/**
	 * Set DataDirectory property for this J2EE engine instance.
	 * @param file data directory
	 */
	public void setDataDirectory(SdtFile file) {
		this.dataDirectory = file;
	}

	/**
	 * Set DispatcherNode property for this J2EE engine instance.
	 * @param node dispatcher node
	 */
	public void setDispatcherNode(J2EEEngineDispatcherNodeIF node) {
		this.dispatcherNode = node;
		// Links the node back to this instance, so node must not be null.
		node.setEngineInstance(this);
	}

	/**
	 * Set DispHeapSize property for this J2EE engine instance.
	 * @param size dispatcher heap size
	 */
	public void setDispHeapSize(String size) {
		this.dispHeapSize = size;
	}
	/** Set Executable file property for this j2ee engine instance.
	 * @param executableDirectory The executableDirectory to set.
	 */
	public void setExecutableDirectory(SdtFile executableDirectory) {
		this.executableDirectory = executableDirectory;
	}
	
	/** Set CTRun file property for this j2ee engine instance.
	 * @param file CTRun file to set
	 */
	public void setCtRunDirectory(SdtFile file) {
		this.ctRunDirectory = file;
	}
	
	/** Set CTRun file property for this j2ee engine instance.
	 * @param directory CTRun file directory to set
	 */
	public void setCtRunDirectory(String directory) {
		// Wraps the path and delegates, so both overloads store the same field.
		this.setCtRunDirectory(new SdtFile(directory));
	}
	
	/** Set global directiry property for this j2ee engine instance.
     * @param file global directory
     */
    public void setGlobalDirectory(SdtFile file) {
        globalDirectory = file;
    }
    
    /** Set profile directory property for this j2ee engine instance. 
     * @param file profile directory
     */
    public void setProfileDirectory(SdtFile file) {
        profileDirectory = file;
    }
    
    /** Set profile directory property for this j2ee engine instance.
     * @param path profile directory path
     */
    public void setProfileDirectory(String path) {
        // Wraps the path and delegates to the SdtFile overload.
        setProfileDirectory(new SdtFile(path));
    }
    
    /** Set working directory property for this j2ee engine instance.
	 * @param workingDirectory The workingDirectory to set.
	 * @throws NotValidAttributeException if parameter value is not valid
	 */
	public void setWorkingDirectory(SdtFile workingDirectory) throws NotValidAttributeException {
		// This class's checkAttribute sets no rule for "WorkingDirectory", so any value, including
		// null, is stored.
		checkAttribute("WorkingDirectory", workingDirectory);//$NON-NLS-1$
		this.workingDirectory = workingDirectory;
	}
	/**
	 * Set InstanceID property for this J2EE engine instance.
	 * @param id instance ID
	 */
	public void setInstanceID(String id) {
		this.instanceID = id;
	}

	/**
	 * Set InstanceName property for this J2EE engine instance.
	 * @param name instance name
	 */
	public void setInstanceName(String name) {
		this.instanceName = name;
	}

	/**
	 * Set InstancePrefix property for this J2EE engine instance.
	 * @param prefix instance prefix
	 */
	public void setInstancePrefix(String prefix) {
		this.instancePrefix = prefix;
	}

	/**
	 * Set InstanceProfilePath property for this J2EE engine instance.
	 * @param file instance profile path
	 * @throws NotValidAttributeException if parameter value is not valid
	 */
	public void setInstanceProfilePath(SdtFile file)
		throws NotValidAttributeException {
		// There is no attribute check here. Setting this path also changes the profile directory
		// default to its parent directory.
		this.instanceProfilePath = file;
	}

	/**
	 * Set IsCentralInstance property for this J2EE engine instance.
	 * @param isCentral true if this is a central instance
	 */
	public void setCentralInstance(boolean isCentral) {
		this.centralInstance = isCentral;
	}

	/**
	 * Set j2ee directory property for this j2ee engine instance.
	 * @param file j2ee directory
	 */
	public void setJ2EEDirectory(SdtFile file) {
		this.j2EEDirectory = file;
	}

	/**
	 * Set JDK home directory property for this j2ee engine instance.
	 * @param file JDK home directory
	 */
	public void setJdkHomeDirectory(SdtFile file) {
		this.jdkHomeDirectory = file;
	}

	/**
	 * Set LogDirectory property for this j2ee engine instance. 
	 * @param file log directory
	 */
	public void setLogDirectory(SdtFile file) {
		this.logDirectory = file;
	}

	/** 
	 * Set MaxHeapSize property for this j2ee engine instance.
	 * @param size max heap size
	 */
	public void setMaxHeapSize(String size) {
		this.maxHeapSize = size;
	}

	/**
	 * Set OSLibsDirectory property for this j2ee engine instance.
	 * @param file os libs directory
	 */
	public void setOsLibsDirectory(SdtFile file) {
		this.osLibsDirectory = file;
	}

	/** 
	 * Set RootDirectory property for this j2ee engine instance.
	 * @param file root directory
	 */
	public void setRootDirectory(SdtFile file) {
		this.rootDirectory = file;
	}

	/**
	 * Set SecDirectory property for this j2ee engine instance.
	 * @param file sec directory
	 */
	public void setSecDirectory(SdtFile file) {
		this.secDirectory = file;
	}

	/**
	 * Set server nodes count
	 * @param count server nodes count
	 */
	public void setServerNodesCount(String count) {
		this.serverNodesCount = count;
	}

	/**
	 * Set StartProfilePath property for this j2ee engine instance.
	 * @param file start profile path
	 * @throws NotValidAttributeException if parameter value is not valid
	 */
	public void setStartProfilePath(SdtFile file)
		throws NotValidAttributeException {
		// This class's checkAttribute sets no rule for "StartProfilePath", so any value is stored.
		checkAttribute("StartProfilePath", file);//$NON-NLS-1$
		this.startProfilePath = file;
	}
	
	/** Get Executable file property for this j2ee engine instance.
	 * If executable is empty in PC, 
	 * then compute default instance executables directory using 
	 * {@link #getExecutableDirectoryDefaults()} method.
	 * @return Value of executable file property for this J2EE engine instance.
	 */
	public SdtFile getExecutableDirectory() {
		return this.executableDirectory == null ? 
        		   getExecutableDirectoryDefaults() : 
        		   this.executableDirectory;
	}

	/**
	 * Calculates default value of executable directory for this j2ee engine 
	 * instance.
	 * Algorithm is if root directory presents, 
	 * then executablem directory is rootDirectory/exe
	 * otherwise null.
	 * 
	 * @return default value of executable directory.
	 */
	protected SdtFile getExecutableDirectoryDefaults() {
        SdtFile result = null;
        
        if ( this.getRootDirectory() != null) {
            result = new SdtFile(this.getRootDirectory(), EXE_DIR_SUFFIX);
        }
        
		return result;
	}
	
	/**
	 * Get executable file property for this j2ee instance as string.
	 * If executable directory is empty then it is calculated by 
	 * {@link #getExecutableDirectoryDefaults()} method.
	 * If executable has any value, not null, then it is returned.
	 * @return executable directory path
	 */
	public String getExecutableDirectoryAsString() {
		SdtFile executableDirectoryFile = this.getExecutableDirectory(); 
		
		return executableDirectoryFile == null ? null : executableDirectoryFile.getAbsolutePath();
	}
	
	/** 
	 * Get CTRun file property for this j2ee engine instance.
	 * If CTRun is empty in PC, then get CTRun file property by 
	 * {@link #getCtRunDirectoryDefaults()} method.
	 * @return Value of CTRun file property for this J2EE engine instance.
	 */
	public SdtFile getCtRunDirectory() {
        return this.ctRunDirectory == null ? 
        		getCtRunDirectoryDefaults() : 
        		this.ctRunDirectory;
	}

	/**
	 * Calculates default value of CTRun directory for this j2ee engine 
	 * instance.
	 * Algorithm is executableDirectory
	 * @return default value of executable directory.
	 */
	protected SdtFile getCtRunDirectoryDefaults() {
        // Follows getExecutableDirectory(), so an explicit executable directory also moves the
        // CTRun default, otherwise <rootDirectory>/exe.
        return this.getExecutableDirectory();
	}
	
	/**
	 * Get CTRun file property for this j2ee instance as string.
	 * If CTRun directory is empty then it is calculated by 
	 * {@link #getCtRunDirectoryDefaults()} method.
	 * If CTRun has any value, not null, then it is returned.
	 * @return CTRun directory path
	 */
	public String getCTRunDirectoryAsString() {
		SdtFile ctRunDir = this.getCtRunDirectory();
		
		return ctRunDir == null ? null : ctRunDir.getAbsolutePath();
	}
	
	/** Get global directory property for this j2ee engine instance.
	 * If global directory os empty in PC, 
	 * then compute default instance global directory using 
	 * {@link #getGlobalDirectoryDefaults()} method.
	 * @return Value of global directory property for this J2EE engine instance.
	 */
	public SdtFile getGlobalDirectory() {
		return this.globalDirectory == null ? 
						getGlobalDirectoryDefaults() : 
						this.globalDirectory;
	}

	/**
	 * Calculates default global directory for this j2ee engine 
	 * instance.
	 * Algorithm is if central services instance running and 
	 * central services has property SysDirectory, 
	 * then global directory is 
	 * central services instance sysDirectory/global
	 * otherwise null.
	 * 
	 * @return default global directory for this j2ee engine 
     *         instance.
	 */
	protected SdtFile getGlobalDirectoryDefaults() {
		SdtFile result = null;
		
		// Without a cluster the result is null.
		if ( getCluster() != null && getCluster().getCentralServicesInstance() != null && 
			 getCluster().getCentralServicesInstance().getSysDirectory() != null ) {
			// For example, SysDirectory <sys> gives <sys>/global.
			result = new SdtFile(getCluster().getCentralServicesInstance().getSysDirectory(), GLOBAL_DIR_NAME);
		}
		
		return result;
	}
	
	/**
	 * Get global directory property for this j2ee instance as string.
	 * If global directory is empty then it is calculated by 
	 * {@link #getGlobalDirectoryDefaults()} method.
	 * If global directory has any value, not null, then it is returned.
	 * @return global directory path
	 */
	public String getGlobalDirectoryAsString() {
		SdtFile globalDir = this.getGlobalDirectory();
		
		return globalDir == null ? null : globalDir.getAbsolutePath();
	}
	
	/** Get profile directory property for this j2ee engine instance.
	 * If profile directory os empty in PC, 
	 * then compute default instance profile directory using 
	 * {@link #getProfileDirectoryDefaults()} method.
	 * @return Value of profile directory for this J2EE engine instance.
	 */
	public SdtFile getProfileDirectory() {
		return this.profileDirectory == null ? 
						getProfileDirectoryDefaults() : 
						this.profileDirectory;
	}

	/**
	 * Calculates default profile directory for this j2ee engine 
	 * instance.
	 * Algorithm is if instance profile path is set, then profile directory
	 * is its parent directory; else if central services instance running and 
	 * central services has property SysDirectory, 
	 * then profile directory is 
	 * central services instance sysDirectory/profile
	 * otherwise null.
	 * 
	 * @return default profile directory for this j2ee engine 
     *         instance.
	 */
	protected SdtFile getProfileDirectoryDefaults() {
		SdtFile result = null;
        
        // The field is read directly rather than through getInstanceProfilePath(). That getter's
        // default calls getProfileDirectory(), so going through it here would recurse between the
        // two defaults whenever neither path is set.
        if ( this.instanceProfilePath != null ) {
            // Profile directory is given by the instance profile path,
            // ask the parent directory from the instance profile
            result = new SdtFile(instanceProfilePath.getParent());
        } else if ( getCluster() != null && getCluster().getCentralServicesInstance() != null && 
             getCluster().getCentralServicesInstance().getSysDirectory() != null ) {
             // Profile is standard direcotry
            result = new SdtFile(getCluster().getCentralServicesInstance().getSysDirectory(), PROFILE_DIR_NAME);
        }
		
		return result;
	}
	
	/**
	 * Get profile directory property for this j2ee instance as string.
	 * If profile directory is empty then it is calculated by 
	 * {@link #getProfileDirectoryDefaults()} method.
	 * If profile directory has any value, not null, then it is returned.
	 * @return profile directory path
	 */
	public String getProfileDirectoryAsString() {
		SdtFile dir = this.getProfileDirectory();
		
		return dir == null ? null : dir.getAbsolutePath();
	}
	
	/**
	 * Get working directory property for this j2ee engine instance.
	 * If working directory is empty in PC, 
	 * then compute default working directory using 
	 * {@link #getWorkingDirectoryDefaults()} method.
	 * @return Value of working directory property for this J2EE engine instance.
	 */
	public SdtFile getWorkingDirectory() {
		return this.workingDirectory == null ? getWorkingDirectoryDefaults() : this.workingDirectory;
	}

	/**
	 * Calculates default value of working directory for this j2ee engine 
	 * instance.
	 * Algorithm is if root directory presents, 
	 * then working directory is rootDirectory/work,
	 * otherwise null.
	 * 
	 * @return default value of working directory.
	 */
	protected SdtFile getWorkingDirectoryDefaults() {
        SdtFile result = null;
            
        if ( this.getRootDirectory() != null ) {
            result = new SdtFile(this.getRootDirectory(), WORK_DIR_SUFFIX);
        }
        
        return result;
	}
        
	/**
	 * Get working directory property for this j2ee instance as string.
	 * If working directory is empty then it is calculated by 
	 * {@link #getWorkingDirectoryDefaults()} method.
	 * If working directory has any value, not null, then it is returned.
	 * @return working directory path
	 */
	public String getWorkingDirectoryAsString() {
		SdtFile dir = this.getWorkingDirectory();
		
		return dir == null ? null : dir.getAbsolutePath();
	}

	/**
	 * Get j2ee engine instance host.
	 * @return instance host
	 * @see com.sap.sdt.j2ee.model.J2EEEngineInstanceIF#getJ2EEEngineInstanceHost()
	 */
	public ComputerSystemIF getJ2EEEngineInstanceHost() {
		return this.j2EEEngineInstanceHost;
	}

	/**
	 * Set get j2ee engine instance host.
	 * @param host instance host
	 * @see com.sap.sdt.j2ee.model.J2EEEngineInstanceIF#setJ2EEEngineInstanceHost(ComputerSystemIF)
	 */
	public void setJ2EEEngineInstanceHost(ComputerSystemIF host) {
		this.j2EEEngineInstanceHost = host;
	}

	/**
	 * Get instance profile name.
	 * If name is empty in PC, then compute default name 
	 * using {@link #getInstanceProfileNameDefaults()} method.
	 * @return instance profile name
	 */
	public String getInstanceProfileName() {
		// When null, the name is derived from system, instance and host names; an explicit value
		// also changes the instance profile path default.
		return this.instanceProfileName == null ? getInstanceProfileNameDefaults() : this.instanceProfileName;
	}

	/**
	 * Calculates default instance profile name for this j2ee engine instance.
	 * Algorithm is if this cluster, host and profile name present 
	 * then profile name is &lt;SAP_SYSTEM_NAME&gt;_&lt;INSTANCE_NAME&gt;_&lt;INSTANCE_HOST_NAME&gt;
	 * otherwise null.
	 * @return default instance profile name.
	 */
	protected String getInstanceProfileNameDefaults() {
		String result = null;
		
		if ( this.getCluster() != null && this.getJ2EEEngineInstanceHost() != null && 
			this.getCluster().getRootJ2EEElement() != null && 
			this.getCluster().getRootJ2EEElement().getStandardSystem() != null && 
			this.getJ2EEEngineInstanceHost().getHostName() != null && 
			this.getInstanceName() != null ) {
				// For example, system "ABC", instance "JC00" and host "host1" give
				// "ABC_JC00_host1". The SAP system name is not tested for null the way the host
				// name is.
				result = this.getCluster().getRootJ2EEElement().getStandardSystem().getSapSystemName()
						 + "_" + this.getInstanceName()
						 + "_" + this.getJ2EEEngineInstanceHost().getHostName(); 
		}
		
		return result;
	}

	/**
	 * Get start profile name.
	 * If name is empty in PC, then compute default name 
	 * using {@link #getStartProfileNameDefaults()} method.
	 * @return start profile name
	 */
	public String getStartProfileName() {
		// When null, the name is derived from instance and host names.
		return this.startProfileName == null ? getStartProfileNameDefaults() : this.startProfileName;
	}

	/**
	 * Calculates default start profile name for this j2ee engine instance.
	 * Algorithm is if this cluster, host and profile name present 
	 * then profile name is START_&lt;INSTANCE_NAME&gt;_&lt;INSTANCE_HOST_NAME&gt;
	 * otherwise null.
	 * @return default start profile name.
	 */
	protected String getStartProfileNameDefaults() {
		String result = null;
		// Unlike the instance profile name, this needs no standard system. The root element is
		// tested but not used; for example "JC00" on "host1" gives "START_JC00_host1".
		if ( this.getCluster() != null && this.getJ2EEEngineInstanceHost() != null &&
		     this.getCluster().getRootJ2EEElement() != null && 
		     this.getJ2EEEngineInstanceHost().getHostName() != null && this.getInstanceName() != null ) {
			result = "START_" + this.getInstanceName()
					 + "_" + this.getJ2EEEngineInstanceHost().getHostName(); 
		}
		return result;
	}

	/**
	 * Set instance profile name.
	 * @param instanceProfileName instance profile name
	 * @throws NotValidAttributeException if parameter value is not valid
	 */
	public void setInstanceProfileName(String instanceProfileName) throws NotValidAttributeException {
		// This class's checkAttribute sets no rule for this name, so any value passes.
		checkAttribute("InstanceProfileName", instanceProfileName);
		this.instanceProfileName = instanceProfileName;
	}


	/**
	 * Set start profile name.
	 * @param startProfileName start profile name
	 * @throws NotValidAttributeException if parameter value is not valid
	 */
	public void setStartProfileName(String startProfileName) throws NotValidAttributeException {
		// This class's checkAttribute sets no rule for this name, so any value passes.
		checkAttribute("StartProfileName", startProfileName);
		this.startProfileName = startProfileName;
	}

	/**
	 * Check attribute value.
	 * 
	 * @param attributeName
	 *            attribute name to be checked
	 * @param value
	 *            attribute value to be checked
	 * 
	 * @throws NotValidAttributeException is attribute value is not valid.
	 * 
	 */
	public void checkAttribute(String attributeName, Object value) throws NotValidAttributeException {
		// Only InstanceID and SystemHome carry rules. Every other attribute name is accepted with
		// any value, including null.
		if ( attributeName.equals("InstanceID") ) {//$NON-NLS-1$
			if ( value != null ) {
				try {
					// A null InstanceID is allowed. "7" and "99" pass, "100" and "-1" are rejected
					// with the 0..99 range, and "ab" is rejected without a range.
					Integer instanceID = Integer.valueOf(value.toString());
					if ( instanceID.intValue() < 0 || instanceID.intValue() > 99 ) {
						throw new NotValidAttributeException(attributeName, value.toString(), 0, 99);
					}
				} catch	(NumberFormatException exc) {
					throw new NotValidAttributeException(attributeName, value.toString());
				}
			}
		} else if ( attributeName.equals("SystemHome") ) { //$NON-NLS-1$
				// A SystemHome value longer than 64 characters is rejected by the checkValueLength
				// test.
				if ( ! checkValueLength(value, 64) ) {
					throw new NotValidAttributeException(attributeName, value.toString(), 64);
				}
		}
	}

	/**
	 * False unless set explicitly or loaded through the "sapccmsr" property.
	 */
	public boolean isConfiguredSapCCMsrAgent() {
		return configuredSapCCMsrAgent;
	}

	public void setConfiguredSapCCMsrAgent(boolean configuredSapCCMsrAgent) {
		this.configuredSapCCMsrAgent = configuredSapCCMsrAgent;
	}

	/**
	 * Get property pairs for this J2EE instance.
	 * 
	 * @return map of property names to field names
	 */
	@Override
	protected Map<String, String> getPropertyPairs() {
		// Maps external property names to the field names declared above. A field rename must be
		// mirrored on the right-hand side, or the property no longer reaches its field.
		Map<String, String> properties = new HashMap<>();
		
		properties.put("InstanceID", "instanceID");
		properties.put("DispatcherNode", "dispatcherNode");
		properties.put("IsCentralInstance", "centralInstance");
		properties.put("InstancePrefix", "instancePrefix");
		properties.put("RootDirectory", "rootDirectory");
		properties.put("ServerNodesCount", "serverNodesCount");
		properties.put("JDKHomeDirectory", "jdkHomeDirectory");
		properties.put("OSLibsDirectory", "osLibsDirectory");
		properties.put("MaxHeapSize", "maxHeapSize");
		properties.put("DispHeapSize", "dispHeapSize");
		properties.put("WorkingDirectory", "workingDirectory");
		properties.put("ExecutableDirectory", "executableDirectory");
		properties.put("CTRunDirectory", "ctRunDirectory");
		properties.put("InstanceProfileName", "instanceProfileName");
		properties.put("StartProfileName", "startProfileName");
		properties.put("BoxNumber", "boxNumber");
		properties.put("InstanceName", "instanceName");
		properties.put("J2EEDirectory", "j2EEDirectory");
		properties.put("DataDirectory", "dataDirectory");
		properties.put("LogDirectory", "logDirectory");
		properties.put("SecDirectory", "secDirectory");
		properties.put("InstanceProfilePath", "instanceProfilePath");
		properties.put("StartProfilePath", "startProfilePath");
		properties.put("J2EEEngineInstanceHost", "j2EEEngineInstanceHost");
		properties.put("GlobalDirectory", "globalDirectory");
		properties.put("ProfileDirectory", "profileDirectory");
		// The key is the constant "sapccmsr" rather than a capitalised property name like the
		// others.
		properties.put(SAP_CCMSRAGENT_NAME, "configuredSapCCMsrAgent");
        properties.put("SapJvmDirectory", "sapJvmDirectory");
        properties.put("SapJvmCentralDirectory", "sapJvmCentralDirectory");
        properties.put("SapJvmVersion", "sapJvmVersion");
        properties.put("ServerNodes", "serverNodes");
        properties.put("JspmConnectionPort", "jspmConnectionPort");
        properties.put("JspmRootDirectory", "jspmRootDirectory");
        properties.put("DeveloperSystem", "developerSystem");

		return properties;
	}

    /**
     * Get directory where central instance sap jvm is located.
     * @return central instance sap jvm directory
     */
    public SdtFile getSapJvmCentralDirectory() {
        // Unlike the instance directory, this has no default and stays null until set.
        return sapJvmCentralDirectory;
    }

    /**
     * Get instance sap jvm directory.
     * @return instance sap jvm directory
     */
    public SdtFile getSapJvmDirectory() {
        return sapJvmDirectory == null ? getSapJvmDirectoryDefaults() : sapJvmDirectory;
    }

    /**
     * Returns default value for 'SapJvmDirectory' property of this instance.
     * Default location of sap jvm directory is under executable directory.
     * @return default sap jvm directory
     */
    protected SdtFile getSapJvmDirectoryDefaults() {
        // This always builds <executableDirectory>/sapjvm_5, even when the executable directory
        // resolves to null; there is no null test as in the other defaults.
        return new SdtFile(getExecutableDirectory(), DEFAULT_SAPJVM_DIR_NAME);
    }

    /**
     * Set central instance sap jvm derectory.
     * @param dir directory where central instance sap jvm is located
     */
    public void setSapJvmCentralDirectory(SdtFile dir) {
        sapJvmCentralDirectory = dir;
    }

    /**
     * Set sapjvm directory for instance.
     * @param dir directory where instance sapjvm is located
     */
    public void setSapJvmDirectory(SdtFile dir) {
        sapJvmDirectory = dir;
    }

    /**
     * Get version of sap jvm for this instance.
     * @return value of 'SapJvmVersion' property 
     */
    public String getSapJvmVersion() {
        return sapJvmVersion;
    }

    /**
     * Set version of sap jvm to be used in this instance.
     * @param version sap jvm version
     */
    public void setSapJvmVersion(String version) {
        sapJvmVersion = version;
    }
    
    /** Get instance host (which is computer system object).
     * @return computer system object
     */
    public ComputerSystemIF getInstanceHost() {
        // Same value as getJ2EEEngineInstanceHost; both names read one field.
        return getJ2EEEngineInstanceHost();
    }

    /** Set computer system object to this instance.
     * @param iH the iH to set
     */
    public void setInstanceHost(ComputerSystemIF iH) {
        // Writes the same field as setJ2EEEngineInstanceHost.
        setJ2EEEngineInstanceHost(iH);
    }
    
    /** toString method.
     * @return instance name at hostname or only instance name if there is no host for given instance.
     */
    @Override
    public String toString() {
        // The instance name may be null, giving "null" or "null@host". An instance with a host
        // gives for example "JC00@host1".
        String result = getInstanceName();
        if ( getInstanceHost() != null ) {
            result += "@" + getInstanceHost().getHostName();
        }
        return result;
    }

    /**
     * Returns server nodes for this instance. 
     * If there is no server nodes defined yet, then returns an empty array.
     *  
     * @return array of defined server nodes for this instance.
     */
    public ServerNodeIF[] getServerNodes() {
        return this.serverNodes;
    }

	/**
	 * Set array of server nodes. 
     *
	 * @param serverNodes server nodes objects.
	 */
	public void setServerNodes(ServerNodeIF[] serverNodes) {
        // Replaces the array without copying; a null array is repaired only by the three-argument
        // addServerNode.
        this.serverNodes = serverNodes;
	}

    /**
     * Add server node to this instance.
     * @param serverNode server node object
     */
    public void addServerNode(ServerNodeIF serverNode) {
            // The new array has runtime component type ServerNode, so the added node must be a
            // ServerNode; any other ServerNodeIF causes an ArrayStoreException. serverNodes must
            // also be non-null here. Each call copies the whole array to grow it by one.
            ServerNodeIF[] newServerNodes = new ServerNode[serverNodes.length + 1];
            System.arraycopy(serverNodes, 0, newServerNodes, 0, serverNodes.length);
            newServerNodes[newServerNodes.length - 1] = serverNode;
            this.serverNodes = newServerNodes;
    }
    
    /**
     * Add server node to this instance.
     * @param serverNodeName server node name.
     * @param serverNodeID server node ID.
     * @param serverNodeDir server node directory.
     */
    public void addServerNode(String serverNodeName, String serverNodeID, String serverNodeDir) {
        ServerNode node = null;
        
        // setServerNodes accepts null, so the array is reset to empty before delegating; the
        // single-argument overload has no such guard.
        if ( this.serverNodes == null ) {
            this.serverNodes = new ServerNode[0];
        }
        node = new ServerNode(serverNodeName, serverNodeID, serverNodeDir);
        this.addServerNode(node);
    }

    /**
     * Returns Jspm connection port property, or its default if not set.
     * @return JSPM connection port
     */
    public String getJspmConnectionPort() {
        // Any explicit value, even an empty string, overrides the "6250" default.
        return jspmConnectionPort == null ? getJspmConnectionPortDefaults() : jspmConnectionPort;
    }

    /**
     * Returns default value for JSPM connection port.
     * @return 6250 if instance id is set, null else.
     */
    public String getJspmConnectionPortDefaults() {
        // Any non-null instance ID yields "6250"; the ID value itself does not change the port.
        if ( getInstanceID() != null ) {
            return "6250";
        }
        return null;
    }

    /**
     * Set JSPM connection port by using connection string. e.g. 6250 
     * @param jspmConnectionPort JSPM connection port
     */
    public void setJspmConnectionPort(String jspmConnectionPort) {
        this.jspmConnectionPort = jspmConnectionPort;
    }

    /**
     * Returns JSPM root directory. 
     * If jspm root directory is null, then default is returned {@link #getJspmRootDirectoryDefaults()}
     * 
     * @return JSPM root directory
     */
    public SdtFile getJspmRootDirectory() {
        return jspmRootDirectory == null ? getJspmRootDirectoryDefaults() : jspmRootDirectory;
    }

    /**
     * Returns default JSPM root directory.
     * Defaults are calculated as '&lt;J2EE directory&gt;/&lt;DEFAULT_JSPM_DIR_NAME&gt;'.
     * @return null if J2EE directory is not known, else default location of JSPM directory specific to this J2EE engine instance.
     */
    protected SdtFile getJspmRootDirectoryDefaults() {
        SdtFile jspmDir = null;
        
        // <j2eeDirectory>/JSPM, and null whenever the j2ee directory cannot be resolved.
        if ( getJ2EEDirectory() != null ) {
            jspmDir = new SdtFile(getJ2EEDirectory(), DEFAULT_JSPM_DIR_NAME);
        }

        return jspmDir;
    }
    
    /**
     * Returns JSPM directory property as string.
     * @return JSPM root directory path
     */
    public String getJspmRootDirectoryAsString() {
        SdtFile jspmDir = getJspmRootDirectory();
        return jspmDir == null ? null : jspmDir.getAbsolutePath();
    }

    /**
     * Set Jspm directory property.
     * @param jspmRootDirectory JSPM root directory
     */
    public void setJsmpRootDirectory(SdtFile jspmRootDirectory) {
        this.jspmRootDirectory = jspmRootDirectory;
    }
    
    /**
     * Set whether this J2EE instance is configured as developer system instance.
     * 
     * @param developerSystem true if this J2EE engine instance is configured as developer system instance 
     */
    public void setDeveloperSystem(boolean developerSystem) {
        this.developerSystem = developerSystem;
    }
    
    /**
     * False unless set explicitly or loaded through the "DeveloperSystem" property.
     */
    public boolean isDeveloperSystem() {
        return developerSystem;
    }

}
