/*
 * Describes how to launch the jload Java tool as a separate process: main class, class path, JVM
 * and program arguments, log and work directories, and how to judge success. Every value is
 * derived from the JLoadProperties given at construction, and their JVM location also goes to the
 * superclass. Success needs a zero return code and no output line ending in "ERR". A status file
 * name and an OK/ERR marker pair are exposed as well.
 */
package com.sap.sdt.j710.jload;

import com.sap.sdt.j2ee.tools.jload.JLoadProcessDetailsIF;
import com.sap.sdt.j2ee.tools.jload.JLoadProperties;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.procx.AbstractJavaProcessDetails;
import com.sap.sdt.util.value.StringArray;
import com.sap.sdt.util.value.StringPair;
import com.sap.sdt.util.value.StringValue;
import com.sap.sdt.util.value.ValueIF;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class JLoadProcessDetails extends AbstractJavaProcessDetails implements JLoadProcessDetailsIF {

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/jload/JLoadProcessDetails.java#1 $";

  private static final String PARAM_DATA_DIR = "-dataDir";
  private static final String PARAM_LOG = "-log";
  private static final String PARAM_JOB_FILE = "-job";
  private static final String PARAM_SEC = "-sec";
  private static final String PARAM_URL = "-url";
  private static final String PARAM_DRIVER = "-driver";
  private static final String PARAM_AUTH = "-auth";

  private static final String JLOAD_RUNNABLE_NAME = "com.sap.inst.jload.Jload";

  private JLoadProperties properties = null;
  
  private final String STATUS_FILE_NAME = "import.sta";

  /**
   * Both markers start with a space, and getStatusFileCouple returns them together.
   */
  private final String OK_CONDITION = " OK";
  private final String ERR_CONDITION = " ERR";
  
  public JLoadProcessDetails(JLoadProperties properties) {
    super(properties.getJvmLocation());
    this.properties = properties;
  }

  public boolean checkOutput(String action, Object params, String condition,
                             InputStream output, boolean stdout) throws IOException {
    String line = null;
    // Output is decoded as UTF-8, and the first line ending in ERR ends the check with false. For
    // example, "Table ERR" fails, while "ERROR in table" passes because it does not end with ERR.
    // Reaching the end of the stream without such a line returns true.
    BufferedReader reader = new BufferedReader(new InputStreamReader(output, "UTF-8"));
    while ((line = reader.readLine()) != null) {
      if (line.endsWith("ERR")) {
        return false;
      }
    }
    return true;
  }

  public boolean checkReturnCode(String action, Object params,
                                 String condition, int returnCode) {
    return returnCode == 0;
  }

  /**
   * Each option is added as a flag followed by its value, so the array always has an even length.
   * The other options are optional, but the connection always adds either one pair or three pairs.
   */
  public ValueIF[] getArguments(String action, Object params) {
    ArrayList arguments = new ArrayList();
    
    // -datadir
    if (properties.getDataDir() != null && properties.getDataDir().isDirectory()) {
      arguments.add(new StringValue(PARAM_DATA_DIR));
      arguments.add(new StringValue(properties.getDataDir().getAbsolutePath()));
    }
    
    // -log
    if (properties.getLog() != null && properties.getLog().length() > 0) {
      arguments.add(new StringValue(PARAM_LOG));
      // The log name is resolved against the file system's log directory; for example, "jload.log"
      // becomes logDir + separator + "jload.log".
      arguments.add(new StringValue(properties.getFileSystem().getLogDir() + File.separator + properties.getLog()));
    }
    
    // -job
    if (properties.getJobFile() != null && properties.getJobFile().length() > 0) {
    	arguments.add(new StringValue(PARAM_JOB_FILE));
      arguments.add(new StringValue(properties.getJobFile().getAbsolutePath()));
    }

    // -sec Or -url -driver -auth
    if (0 == properties.getConnectionType()) {
    	arguments.add(new StringValue(PARAM_SEC));
      arguments.add(new StringValue(properties.getSid() + "," + properties.getJdbcPoolKey() + "," + 
          properties.getSecFile() + "," + properties.getKeyFile()));
    }
    else {
      arguments.add(new StringValue(PARAM_URL));
      arguments.add(new StringValue(properties.getUrl()));
      arguments.add(new StringValue(PARAM_DRIVER));
      arguments.add(new StringValue(properties.getDriver()));
      arguments.add(new StringValue(PARAM_AUTH));
      arguments.add(new StringValue(properties.getSchemaUser() + "," + properties.getSchemaPassword()));
    }
            
    return (ValueIF[]) arguments.toArray(new ValueIF[arguments.size()]);
  }

  public String[] getJvmArguments(String action, Object params) {
    // The heap cap of 800 MB is the same for every action.
    return new String[]{"-Xmx800M"};
  }

  public String[] getClassPath(String action, Object params) {
    // libDir ends with a separator, so jar names can be appended directly.
    final String libDir = properties.getFileSystem().getLibDir().getAbsolutePath() + File.separator;
    final SdtFile[] dbDriverLocation = properties.getDbDriverLocation();
    final SdtFile[] securityLibs = properties.getSecurityLibs();
    final StringArray classPathJars = new StringArray(new String[] {
          libDir+"sap.com~tc~antlr~antlr.jar",
          libDir+"sap.com~tc~dd~db~dictionarydatabase~implDictionaryDatabase.jar",
          libDir+"sap.com~tc~bl~jdsr~api.jar",
          libDir+"sap.com~tc~bl~opensql~implStandalone.jar",
          libDir+"sap.com~tc~bl~jkernel_dummy~frame_dummy.jar",
          libDir+"sap.com~tc~logging~java~impl.jar",
          libDir+"tools"+File.separator+"iaik_javax_crypto.jar",
          libDir+"sap.com~tc~exception~impl.jar",
          libDir+"sap.com~tc~sec~secstorefs~java~core.jar",
          libDir+"sdt_jcopy_jload.jar",
          libDir+"sdt_jcopy_common.jar",
          libDir+"sap.com~tc~bl~jkernel_util~impl.jar",
          libDir+"jperflib.jar",
          libDir+"sap.com~tc~bl~cache_api~impl.jar"});
    // Driver jars and then security libraries follow the fixed jars. Both arrays must be non-null,
    // because sdtFileArrayToStringArray reads their length.
    classPathJars.add(sdtFileArrayToStringArray(dbDriverLocation));
    classPathJars.add(sdtFileArrayToStringArray(securityLibs));
    return classPathJars.toArray();
  }

  public String getLogName(String action, Object params) {
    // params must be a non-empty ArrayList whose first element is a String; for example, "2" gives
    // JLOAD_PHASE2.LOG. Any other shape fails with a cast or index exception.
    return "JLOAD_PHASE" + (String) ((ArrayList) params).get(0) + ".LOG";
  }

  public File getLogPath(String action, Object params) {
    return properties.getFileSystem().getLogDir();
  }

  public String getMainClass(String action, Object params) {
    return JLOAD_RUNNABLE_NAME;
  }

  public File getWorkPath(String action, Object params) {
    return properties.getFileSystem().getTempDir();
  }

  public boolean isInitMode() {
    return properties.isInit();
  }

  public String getStatusFileName() {
    return STATUS_FILE_NAME;
  }
  
  public StringPair getStatusFileCouple()
  {
  	return new StringPair(OK_CONDITION, ERR_CONDITION);
  }
  
  /**
   * Converts each file to its absolute path, keeping the array order.
   */
  private StringArray sdtFileArrayToStringArray(SdtFile[] sdtFiles) {
  	StringArray result = new StringArray();
  	for(int i=0; i< sdtFiles.length; i++) {
  		result.add(sdtFiles[i].getAbsolutePath());
  	}
  	return result;
  }
}
