package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.DataModelElementIF;
import com.sap.sdt.tools.model.NotValidAttributeException;

/**
 * This Interface represents J2EEEngineInstance from
 * products/J2EECluster.xsd. Implementations of this interface represent
 * J2EEEngingInstance as a Java object.
 * 
 */
public interface J2EEEngineInstanceIF extends EngineInstanceIF,
        DataModelElementIF {
    // attributes
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/J2EEEngineInstanceIF.java#1 $";
    /**
     * The instance ID is placed between the "5" prefix and the suffix of the dispatcher default
     * ports, so ID "00" gives HTTP port "50000".
     */
    public static final String INSTANCE_ID = "InstanceID";
    public static final String J2EE_ENGINE_INSTANCE_HOST = "J2EEEngineInstanceHost";
    public static final String MEMBERS = "Members";
    /**
     * The instance name is derived from the profile path given to setInstanceProfilePath.
     */
    public static final String INSTANCE_NAME = "InstanceName";
    /**
     * Backs isCentralInstance and setCentralInstance.
     */
    public static final String IS_CENTRAL_INSTANCE = "IsCentralInstance";
    public static final String J2EE_DIRECTORY = "J2EEDirectory";
    public static final String OS_LIBS_DIRECTORY = "OSLibsDirectory";
    /**
     * Backs getServerNodes; addServerNode appends a single node.
     */
    public static final String SERVER_NODES = "ServerNodes";
    /**
     * Backs getDispatcherNode.
     */
    public static final String DISPATCHER_NODE = "DispatcherNode";
    public static final String JDK_HOME = "JDKHomeDirectory";
    /**
     * The box number is the instance system number, kept as a String.
     */
    public static final String BOX_NUMBER = "BoxNumber";
    /**
     * MaxHeapSize and DispHeapSize are both returned as Strings without conversion.
     */
    public static final String MAX_HEAP_SIZE = "MaxHeapSize";
    public static final String DISPHEAPSIZE = "DispHeapSize";
    /**
     * Kept as a String; getServerNodesCountAsInt returns it as an int.
     */
    public static final String SERVER_NODES_COUNT = "ServerNodesCount";
    /**
     * Setting the prefix can be rejected with NotValidAttributeException.
     */
    public static final String INSTANCE_PREFIX = "InstancePrefix";
    /**
     * The profile directory setters can be rejected with NotValidAttributeException.
     */
    public static final String PROFILE_DIRECTORY = "ProfileDirectory";
    public static final String GLOBAL_DIRECTORY = "GlobalDirectory";
    /**
     * The SAP JVM directory and the central SAP JVM directory are separate attributes with
     * separate setters.
     */
    public static final String SAPJVM_DIRECTORY = "SapJvmDirectory";
    public static final String SAPJVM_CENTRAL_DIRECTORY = "SapJvmCentralDirectory";
    public static final String SAPJVM_VERSION = "SapJvmVersion";
    /**
     * The JSPM connection port and root directory have getters only in this interface.
     */
    public static final String JSPM_CONNECTION_PORT = "JspmConnectionPort";
    public static final String JSPM_ROOT_DIRECTORY = "JspmRootDirectory";
    /**
     * Backs isDeveloperSystem and setDeveloperSystem.
     */
    public static final String DEVELOPER_SYSTEM = "DeveloperSystem";

    /**
     * Returns host of the instance used to access host, profile and instance attributes
     * @return Host of the instance
     */
    public ComputerSystemIF getJ2EEEngineInstanceHost();

    /**
     * Tells whether this instance is a central instance of Java cluster.
     * @return <code>true</code> if this instance is a central instance
     */
    public boolean isCentralInstance();

    /**
     * Returns full path of the directory where the instance is installed as a String
     * @return Full path of the directory where the instance is installed
     */
    public String getJ2EEDirectoryAsString();

    /**
     * Returns full path of the directory where the instance is installed as a SDTFile
     * @return Full path of the directory where the instance is installed
     */
    public SdtFile getJ2EEDirectory();

    /**
     * Returns full path of the directory where OS specific libraries are installed as a String
     * @return Full path of the directory where OS specific libraries are installed
     */
    public String getOsLibsDirectoryAsString();

    /**
     * Returns full path of the directory where OS specific libraries are installed as a SDTFile
     * @return Full path of the directory where OS specific libraries are installed
     */
    public SdtFile getOsLibsDirectory();

    /**
     * Returns full path of the directory where JDK is installed as a String
     * @return Full path of the directory where JDK is installed
     */
    public String getJdkHomeDirectoryAsString();

    /**
     * Returns full path of the directory where JDK is installed as a SDTFile
     * @return Full path of the directory where JDK is installed
     */
    public SdtFile getJdkHomeDirectory();

    /**
     * Setter for {@link #getJdkHomeDirectory()} property
     * @param jdkHomeDirectory New JDK home directory
     */
    public void setJdkHomeDirectory(SdtFile jdkHomeDirectory);

    /**
     * Returns instance system number
     * @return instance system number
     */
    public String getBoxNumber();

    /**
     * Sets system number for this instance
     * @param boxNumber new instance system number
     */
    public void setBoxNumber(String boxNumber);

    /**
     * Returns value of <code>MaxHeapSize</code> property of this instance
     * @return Value of <code>MaxHeapSize</code> property
     */
    public String getMaxHeapSize();
    
    /**
     * Returns value of <code>DispHeapSize</code> property of this instance
     * @return Value of <code>DispHeapSize</code> property
     */
    public String getDispHeapSize();

    /**
     * Returns value of <code>ServerNodesCount</code> property of this instance
     * @return Value of <code>ServerNodesCount</code> property
     */
    public String getServerNodesCount();
    
    /**
     * Returns given ServerNodesCount as int value.
     */
    public int getServerNodesCountAsInt();

    // only java references to other elements
    // -----------------------------------------------------------------------------------
    /**
     * Sets instance host for this instance. Must be called with a ComputerSystem that
     * is part of this object-model.
     * @param j2EEEngineInstanceHost  The new J2EEEngineInstanceHost value
     */
    public void setJ2EEEngineInstanceHost(ComputerSystemIF j2EEEngineInstanceHost)
            ;

    /**
     * Sets instance profile path for this instance. Instance name will be derived from
     * <code>profilePath</code> parameter.
     * @param profilePath Instance profile path
     */
    public void setInstanceProfilePath(SdtFile profilePath)
            throws NotValidAttributeException;

    /**
     * Sets profile name for this instance.Profile path for this instance must be already set
     * @see #setInstanceProfilePath(SdtFile)
     * @param instanceProfileName profile path for this instance
     * @throws NotValidAttributeException
     */
    public void setInstanceProfileName(String instanceProfileName)
            throws NotValidAttributeException;

    /**
     * Gets the dispatcherNode
     * 
     * @return J2EEENgineDispatcherNode
     */
    public J2EEEngineDispatcherNodeIF getDispatcherNode();

    /**
     * Prefix as given to setInstancePrefix or to the cluster's addInstance.
     */
    public String getInstancePrefix();

    /**
     * sets Install prefix
     * 
     * @param string
     */
    public void setInstancePrefix(String string)
            throws NotValidAttributeException;

    /**
     * @param profilePath
     */
    public void setStartProfilePath(SdtFile profilePath)
            throws NotValidAttributeException;

    /**
     * @param profileName
     */
    public void setStartProfileName(String profileName)
            throws NotValidAttributeException;

    /**
     * Sets true if the J2EE instance is central instance
     * 
     * @param b
     */
    public void setCentralInstance(boolean b);

    /**
     * @param sdtFile
     */
    public void setCtRunDirectory(SdtFile sdtFile);

    /**
     * @param sdtFile
     */
    public void setCtRunDirectory(String sdtFile);

    /**
     * @return profile directory as SdtFile
     */
    public SdtFile getProfileDirectory();

    /**
     * @return profile directory as String
     */
    public String getProfileDirectoryAsString();

    /**
     * Sets the profile directory
     * 
     * @param directory to set as string
     */
    public void setProfileDirectory(String directory)
            throws NotValidAttributeException;

    /**
     * Sets the profile directory
     * 
     * @param profileDirectory to set as SdtFile
     */
    public void setProfileDirectory(SdtFile profileDirectory)
            throws NotValidAttributeException;

 
    /**
     * @return global directory
     */
    public SdtFile getGlobalDirectory();

    /**
     * @return global directory as String
     */
    public String getGlobalDirectoryAsString();

    /**
     * sets the root directory of instance
     * 
     * @param directory
     */
    public void setRootDirectory(SdtFile directory);

    /**
     * @return SAP JVM home directory.
     */
    public SdtFile getSapJvmDirectory();

    /**
     * Sets the SAP JVM home directory.
     * 
     * @param sapJvmDir
     */
    public void setSapJvmDirectory(SdtFile sapJvmDir);
    
    /**
     * @return central SAP JVM home directory.
     */
    public SdtFile getSapJvmCentralDirectory();

    /**
     * Sets the central SAP JVM home directory.
     * 
     * @param sapJvmDir
     */
    public void setSapJvmCentralDirectory(SdtFile sapJvmDir);

    /**
     * @return the version of SAP JVM.
     */
    public String getSapJvmVersion();

    /**
     * Sets the version of SAP JVM.
     * 
     * @param sapJvmVersion
     */
    public void setSapJvmVersion(String sapJvmVersion);

    /**
     * Returns the server nodes.
     * 
     * @return The server nodes to get.
     */
    public ServerNodeIF[] getServerNodes();

    /**
     * Sets the server nodes.
     * 
     * @param serverNodes The server nodes to set
     */
    public void setServerNodes(ServerNodeIF[] serverNodes);

    /**
     * Adds a server node to the array of server nodes.
     * 
     * @param serviceType
     * @param machineId
     * @param port
     */
    public void addServerNode(String serviceType, String machineId, String port);

    /**
     * @return JSPM point
     */
    public SdtFile getJspmRootDirectory();

    /**
     * @return JSPM point as String
     */
    public String getJspmRootDirectoryAsString();

    /**
     * @return Connection port
     */
    public String getJspmConnectionPort();

    /**
     * Backed by the DeveloperSystem attribute.
     */
    public void setDeveloperSystem(boolean status);

    public boolean isDeveloperSystem();
    
}
