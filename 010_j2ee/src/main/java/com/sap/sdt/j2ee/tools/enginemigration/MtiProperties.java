/*
 * Builds the key/value settings for MTI from the J2EE data model, file system admin and upgrade
 * strategy, and writes them as a properties file. The constructor fills all fixed entries into one
 * Properties object: strategy code, directory paths, local endpoint, normalized engine versions,
 * secstore files and two prefixed connection groups for source and target. The setters then add
 * status, controller and controllers-file entries. save writes whatever is present when it is
 * called, so the setters must run before it. Unknown engine versions make the constructor throw
 * IllegalArgumentException.
 */
package com.sap.sdt.j2ee.tools.enginemigration;

import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.info.Strategy;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;

class MtiProperties implements EngineMigrationTraceIF {
  /**
   * Version info
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/enginemigration/MtiProperties.java#1 $";

  /// constant within property file
  private static final String DOWNTIME_MINIMIZED = "dm";
  /// constant within property file
  private static final String RESOURCE_MINIMIZED = "rm";

  /**
   * Shared tracer; here it records the fatal message that precedes the version exception.
   */
  private static final TracerIF trc = TracerAdmin.getTracer();
  
  /**
   * Single store written by every method; setting an existing key again replaces its value.
   */
  private Properties mtiProps = new Properties();

  /**
   * Create MTI properties file.
   * @param j2eeModel : the J2EE data model as calculated from the engine migration tool
   * @param fs : filesystem admin
   * @param strategy : upgrade strategy
   * @param secureDir : the secstore library directory
   * @param connectShadow : should we upgrade the shadow instances
   * @param targetSystemAvailable : set to true if the target system is deployed and available  
   */
  public MtiProperties(J2EEDataModelIF j2eeModel, FileSystemIF fs, Strategy strategy, File secureDir, boolean connectShadow,
      boolean targetSystemAvailable) {
    // Any strategy other than DOWNTIME_MINIMIZED, including unknown ones, is written as "rm".
    String model = strategy.equals(Strategy.DOWNTIME_MINIMIZED) ? DOWNTIME_MINIMIZED : RESOURCE_MINIMIZED;
    mtiProps.setProperty("model", model);

    mtiProps.setProperty("log.location", fs.getLogDir().getAbsolutePath());
    mtiProps.setProperty("trc.location", fs.getTraceDir().getAbsolutePath());
    mtiProps.setProperty("log.properties", "mti_log.properties");
    mtiProps.setProperty("temporary.storage.dir.name", fs.getTempDir().getAbsolutePath());
    mtiProps.setProperty("mte.host", "localhost");
    mtiProps.setProperty("mte.port", "31415");
    mtiProps.setProperty("jars.dir", fs.getLibDir().getAbsolutePath());
    // Throws IllegalArgumentException before anything version-related is set if either release is
    // not recognised; when it returns, the table holds both keys.
    Hashtable engineReleaseTable = getEngineRelease(j2eeModel);
    Object sourceEngineVersion = engineReleaseTable.get("src.version");
    Object targetEngineVersion = engineReleaseTable.get("target.version");
      if (sourceEngineVersion != null) {
      mtiProps.setProperty("src.version", sourceEngineVersion.toString());
    }
    if (targetEngineVersion != null) {
      mtiProps.setProperty("target.version", targetEngineVersion.toString());
    }
    // Both secstore file paths come from the standard system's secstore directory, even when
    // connectShadow selects the shadow system as target.
    mtiProps.setProperty("jmt.sec.prop.file",
      j2eeModel.getRootJ2EEElement().getStandardSystem().getSecStoreDirectory() + File.separator + "JUpgrade.properties");
    mtiProps.setProperty("jmt.sec.key.file",
      j2eeModel.getRootJ2EEElement().getStandardSystem().getSecStoreDirectory() + File.separator + "JUpgrade.key");

    mtiProps.setProperty("target.system.available",Boolean.toString(targetSystemAvailable));
    
    // The source group below always uses the standard system; only the target group follows
    // connectShadow.
    J2EEEngineClusterIF targetSystem = connectShadow
        ? j2eeModel.getRootJ2EEElement().getShadowSystem()
        : j2eeModel.getRootJ2EEElement().getStandardSystem();
    // Prefixes produce keys such as "src.cm.rdbms.connection" and "target.cm.rdbms.connection".
    setCmProperties("src.", j2eeModel, j2eeModel.getRootJ2EEElement().getStandardSystem(), secureDir);
    setCmProperties("target.", j2eeModel, targetSystem, secureDir);
  }

  /**
   * Calculates the versions of source and target engines
   * 
   * @param j2eeModel
   * @return a hashtable with one entry for the source engine and one for the target engine; 
   *  the keys are "src.version" and "target.version"
   */
  private Hashtable getEngineRelease(J2EEDataModelIF j2eeModel) {
    Hashtable<String, String> engineHT = new Hashtable<String, String>(3);
    
    String detectedSourceRelease = j2eeModel.getRootJ2EEElement().getStandardSystem().getVersion();
    String detectedTargetRelease = j2eeModel.getRootJ2EEElement().getShadowSystem().getVersion();

    String sourceReleaseConstant = null;
    String targetReleaseConstant = null;
    
    // Each list maps raw release spellings to one constant; for example a detected "6.40" or "630"
    // both yield "6.30".
    ArrayList<String> possibleVersions630 = new ArrayList<String>(3);
    possibleVersions630.add("6.30");
    possibleVersions630.add("630");
    possibleVersions630.add("6.40");
    
    ArrayList<String> possibleVersions700 = new ArrayList<String>(2);
    possibleVersions700.add("7.00");
    possibleVersions700.add("700");
    
    ArrayList<String> possibleVersions710 = new ArrayList<String>(2);
    possibleVersions710.add("7.10");
    possibleVersions710.add("710");
    
    // contains compares with equals, so a null or unlisted release such as "7.30" leaves the
    // constant null. Example: source "700" gives "7.00".
    if(possibleVersions630.contains(detectedSourceRelease)){
      sourceReleaseConstant = "6.30";
    }
    else if(possibleVersions700.contains(detectedSourceRelease)){
      sourceReleaseConstant = "7.00";
    }
    else if (possibleVersions710.contains(detectedSourceRelease)){
      sourceReleaseConstant = "7.10";
    }
    
    // Same matching for the shadow system, which stands for the target engine here.
    if(possibleVersions630.contains(detectedTargetRelease)){
      targetReleaseConstant = "6.30";
    }
    else if(possibleVersions700.contains(detectedTargetRelease)){
      targetReleaseConstant = "7.00";
    }
    else if (possibleVersions710.contains(detectedTargetRelease)){
      targetReleaseConstant = "7.10";
    }
    
    // One unmatched side is enough to fail; the message carries both raw detected values to show
    // which one was not recognised.
    if((sourceReleaseConstant == null) || (targetReleaseConstant == null)) {
      trc.fatal(this.getClass(), "Source and target engine versions cannot be defined. Source engine version is "+detectedSourceRelease + " target engine version is " + detectedTargetRelease);
      throw new IllegalArgumentException("Source and target engine versions cannot be defined. Source engine version is "+detectedSourceRelease + " target engine version is " + detectedTargetRelease);
    }
    
    engineHT.put("src.version", sourceReleaseConstant);
    engineHT.put("target.version", targetReleaseConstant);
    return engineHT;
  }

  /**
   * Sets source and target specific CM standard properties.
   * @param prefix   used to differentiate the type system CM
   * @param j2eeModel
   * @param secureDir
   */
  private void setCmProperties(String prefix, J2EEDataModelIF j2eeModel, J2EEEngineClusterIF j2eeSystem, File secureDir) {
    // Only the secstore sec and key files depend on j2eeSystem; the database and system-name
    // entries below come from the model's DB and standard system, so both prefixes receive the
    // same values for them.
    mtiProps.setProperty(prefix + "cm.secstorefs.secfile", j2eeSystem.getJ2EEEngineSCS().getSecFile());
    String secStoreKeyFile = j2eeSystem.getJ2EEEngineSCS().getKeyFile();
    // Properties extends Hashtable and rejects null values with a NullPointerException, so a
    // missing key file is stored as an empty string.
    mtiProps.setProperty(prefix + "cm.secstorefs.keyfile", secStoreKeyFile == null ? "" : secStoreKeyFile);
    mtiProps.setProperty(prefix + "cm.secstorefs.lib", secureDir.getAbsolutePath());
    mtiProps.setProperty(prefix + "cm.rdbms.connection", j2eeModel.getRootJ2EEElement().getDbSystem().getJdbcPoolKey());
    mtiProps.setProperty(prefix + "cm.rdbms.driverLocation", j2eeModel.getRootJ2EEElement().getDbSystem().getLocalJdbcDriverClasspath());
    mtiProps.setProperty(prefix + "cm.system.name", j2eeModel.getRootJ2EEElement().getStandardSystem().getSapSystemName());
    // Fixed pool sizing, one initial and at most five connections, for both source and target.
    mtiProps.setProperty(prefix + "cm.rdbms.initial_connections", "1");
    mtiProps.setProperty(prefix + "cm.rdbms.maximum_connections", "5");
  }
  
  /**
   * Sets the status.location attribute
   * @param statusDir
   */
  public void setStatusDir(File statusDir) {
    // getPath keeps a relative path relative, unlike the absolute paths the constructor writes.
    mtiProps.setProperty("status.location", statusDir.getPath());
  }
  
  /**
   * Sets the sda.controller.name property
   * @param mcSdaName
   */
  public void setMcSDAName(String mcSdaName){
      mtiProps.setProperty("sda.controller.name",mcSdaName);
  }
  
  /**
   * Sets the controllers.file.name property
   * @param controllersFile
   */
  public void setControllersFile(File controllersFile){
      mtiProps.setProperty("controllers.file.name",controllersFile.getPath());
  }
  
  
  /**
   * Saves the properties file on disk.
   * @param propsFile
   * @throws IOException
   */
  public void save(File propsFile) throws IOException {
    // FileOutputStream truncates an existing file; the finally block closes the stream even when
    // store throws. store writes the comment header and a timestamp line before the entries.
    BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(propsFile));
    try {
      mtiProps.store(out, "MTI.PROPERTIES");
    } finally {
      out.close();
    }
  }

}
