/*
 * Declares the contract of the root jump element: string key constants that name its properties,
 * and the getters and setters callers use through this type. RootJumpElement uses these key values
 * as the first element of each pair in its property maps. Several setters on RootJumpElement are
 * not declared here, such as setUserMode, setTestMode, setOSInfo and setJceFilesLocation. Code
 * that holds only this interface can therefore read those values but not change them.
 */
package com.sap.sdt.ucp.model;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.DataModelElementIF;
import com.sap.sdt.ucp.info.Strategy;
import com.sap.sdt.ucp.info.UserMode;
import com.sap.sdt.ucp.model.filesystem.JumpFileSystemIF;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.ERCode;
import com.sap.sdt.util.comp.NoSuchOsNameException;
import com.sap.sdt.util.comp.OSInfoIF;

public interface RootJumpElementIF extends DataModelElementIF {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/model/RootJumpElementIF.java#1 $";  
 /**
  * JUMP, SYSTEM_PROPERTIES, OK_CANCEL, MAIN_VERSION, TEMP_VARIABLE and the two minimized keys
  * appear in RootJumpElement only in getDescendantPairs; the other mapped keys sit in
  * getPropertyPairs, which that method copies.
  */
 public static final String JUMP = "JUMP";
 public static final String INBOX_DIRECTORY = "InboxDirectory";
 public static final String EPS_ROOT_DIRECTORY = "EpsRootDirectory";
 public static final String OK_CANCEL = "OkCancel";
 public static final String OS = "OS";
 public static final String DB_CODE = "DB_CODE";
 public static final String DRIVER = "DRIVER";
 public static final String LOCATION = "LOCATION";
 public static final String CLASS_PATH = "CLASS_PATH";
 public static final String ER_CODE = "ER_CODE";
 public static final String STRATEGY  = "STRATEGY";
 public static final String USER_MODE = "USER_MODE";
 public static final String TEST_MODE = "TEST_MODE";
 public static final String TEMP_VARIABLE = "TEMP_VARIABLE";
 public final static String CD_FILE_SYSTEM = "CDFileSystem";
 public final static String SYSTEM_PROPERTIES = "SystemProperties";
 public final static String TABLE_LIST_NAME = "TABLE_LIST_NAME";
 public final static String MAIN_VERSION = "MAIN_VERSION";
 public final static String JLOAD_FILE_LOCATIO = "JLoadFileLocation";
 /**
  * Both name derived boolean properties over one strategy value, so setting either to true makes
  * the other read false.
  */
 public final static String RESOURSE_MINIMIZED = "ResourceMinimized";
 public final static String DOWNTIME_MINIMIZED = "DowntimeMinimized";
 public final static String BUSY_INSTANCE_NUMBERS = "BusyInstanceNumbers";
 public final static String UPGRADE_PRODUCT_NAME = "UpgradeProductName";
 public final static String UPGRADE_PRODUCT_VERSION = "UpgradeProductVersion";
 public final static String STACK_XML_LOCATION = "StackXmlLocation";
 public final static String DEPLOYMENT_BASED                = "DeploymentBased";
 public final static String PROCEDURE_NAME                  = "ProcedureName";
 public final static String PROCEDURE_FULL_NAME             = "ProcedureFullName";
 public final static String PROCEDURE_GUIDE                 = "ProcedureGuide";
 public final static String PROCEDURE_NOUN                  = "ProcedureNoun";
 public final static String PROCEDURE_VERB                  = "ProcedureVerb";
 public final static String PROCEDURE_ADJECTIVE             = "ProcedureAdjective";
 public final static String JCE_FILES_LOCATION              = "JceFilesLocation";
 
 
	public CDFileSystemIF getCdFileSystem();
	/**
	 * RootJumpElement answers DBCode.MAX while no code has been set.
	 */
	public DBCode getDBCode();
	public JumpFileSystemIF getJumpFileSystem();
	/**
	 * RootJumpElement throws NullPointerException here while no OS info element is set, and passes
	 * on NoSuchOsNameException from the element.
	 */
	public OSInfoIF getOSInfo()  throws NoSuchOsNameException;
	public SystemPropertiesIF getSystemProperties();
	/**
	 * RootJumpElement answers Boolean false while no mode has been set.
	 */
	public Boolean getTestMode();
	public Strategy getUpgradeStrategy();
	public UserMode getUserMode();
	public void setDBCode(DBCode db);
	public ERCode getERCode();
	public void setERCode(ERCode er);
	/**
	 * In RootJumpElement this and getJumpFileSystem return the same field.
	 */
	public JumpFileSystemIF getFileSystem();
	public void setJumpFileSystem(JumpFileSystemIF jumpFileSystem);
	public OsInfoElementIF getOsInfoElement();
	public void setOsInfoElement(OsInfoElementIF osInfoElement);
	/**
	 * Passing null leaves no strategy, after which both minimized checks in RootJumpElement read
	 * false.
	 */
	public void setUpgradeStrategy(Strategy strategy);
	public String getTableListName();
	public void setTableListName(String tableListName);
	public void setCdFileSystem(CDFileSystemIF cdFileSystem);
	public void setSystemProperties(SystemPropertiesIF systemProperties);
	/**
	 * RootJumpElement returns the explicit directory if one was set, otherwise a path derived from
	 * the EPS root or the jump file system, and null when neither is set.
	 */
	public SdtFile getInboxDirectory();
	
	/** jload location */
	public SdtFile getJloadFileLocation();
	public void setJloadFileLocation(SdtFile jloadFileLocation);
  public void setBusyInstanceNumbers(String[] busyInstanceNumbers);
  /**
   * RootJumpElement returns the stored array itself, not a copy.
   */
  public String[] getBusyInstanceNumbers();
  public void  setUpgradeProductName( String name );
  public String getUpgradeProductName();
  public void  setUpgradeProductVersion( String version );
  public String getUpgradeProductVersion();
  public void setStackXmlLocation(SdtFile stackXmlLocation);
  public SdtFile getStackXmlLocation();
  
  public boolean isDeploymentBased();
  public void setDeploymentBased(boolean deploymentBased);
  
  public String getProcedureName();
  public void setProcedureName(String procedureName);
  public String getProcedureFullName();
  public void setProcedureFullName(String procedureFullName);
  public String getProcedureGuide();
  public void setProcedureGuide(String procedureGuide);
  public String getProcedureNoun();
  public void setProcedureNoun(String procedureNoun);
  public String getProcedureVerb();
  public void setProcedureVerb(String procedureVerb);
  public String getProcedureAdjective();
  public void setProcedureAdjective(String procedureAdjective);
  public String getJceFilesLocation();

  public SdtFile getEpsRootDirectory();
  public void setInboxDirectory(SdtFile inboxDirectory);

}
