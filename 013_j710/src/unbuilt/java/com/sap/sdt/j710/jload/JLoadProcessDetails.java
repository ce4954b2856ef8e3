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

/**
 * This class implements the {@code JLoadProcessDetailsIF} for the jload import process.
 *
 */
public class JLoadProcessDetails extends AbstractJavaProcessDetails implements JLoadProcessDetailsIF {

    /** RCS info. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/jload/JLoadProcessDetails.java#1 $";
    
    /** The Jload parameter for the data directory. */   
    private static final String PARAM_DATA_DIR = "-dataDir";

    /** The Jload parameter for the log file name with path. */   
    private static final String PARAM_LOG = "-log";

    /**  The Jload parameter for the name of a file that describes how to connect to the SAP database. */ 
    private static final String PARAM_JOB_FILE = "-job";
    
    /** The Jload parameter for the security information. */
    private static final String PARAM_SEC = "-sec";
    
    /** The Jload parameter for the URL string. */
    private static final String PARAM_URL = "-url";
    
    /** The JLoad parameter for the JDBC driver name. */
    private static final String PARAM_DRIVER = "-driver";
    
    /** The JLoad parameter for the authentication information */
    private static final String PARAM_AUTH = "-auth";
    
    /** The Jload runnable. */   
    private static final String JLOAD_RUNNABLE_NAME = "com.sap.inst.jload.Jload";
    
    /** Hold the properties which identifies the JLoad process */
    private JLoadProperties properties = null;
    
    /** The status file name which will be deleted before jload process starts. */
    private final String STATUS_FILE_NAME = "import.sta";
    
    /** The success condition for the status. */
    private final String OK_CONDITION = " OK";
    
    /** The error condition for the status. */
    private final String ERR_CONDITION = " ERR";
    
   
    
    /**
     * Construct and register the params.
     * 
     * @param properties
     *            The prepared JLoadProperties which contain all values for the calling process control.
     */
    public JLoadProcessDetails(JLoadProperties properties) {
        // The JVM location goes to the base class. The properties object is kept and read again on
        // every later call, so changes after construction take effect.
        super(properties.getJvmLocation());
        this.properties = properties;
    }
    
    /**
     * This 710 special check method reads the output and fails if any line ends with 'ERR'.
     * 
     * @param action
     *            The given mode.
     * @param params
     *            The given commonParams.
     * @param condition
     *            The StdoutKey or Stderr.
     * @param output
     *            The InputStream with the output.
     * @param stdout
     *            The output stream flag.
     * @return
     *              True if all ok
     * @throws IOException
     *             Thrown if unable to process the stream.
     */
    public boolean checkOutput(String action, Object params, String condition, InputStream output,
        boolean stdout) throws IOException {
        String line = null;
        // Output is decoded as UTF-8 regardless of platform encoding. Reading stops at the first
        // line ending in "ERR", leaving the rest of the stream unread, and an empty stream counts
        // as success. Action, params, condition and the stdout flag are not used.
        BufferedReader reader = new BufferedReader(new InputStreamReader(output, "UTF-8"));
        while ((line = reader.readLine()) != null) {
            // ERR means fatal error or preliminary end
            if (line.endsWith("ERR")) {
                return false;
            }
        }
        return true;
    }
    
    /**
    * Checks if the return code of the import process out is equal 0, if not than error is provided.
    * Even if the jload process run into error than 0 is returned. Therefore we need to check the status 
    * of the jload. This is done in a different method
    * 
    * @param action The given mode.
    * @param params The provided command params for the step.
    * @param condition The resource key representing the comment on the returncode check.
    * @param returnCode The last returnCode of the import process.
    * @return
    *           True only of the returnCode is o else false is returned. 
    */
    public boolean checkReturnCode(String action, Object params,
        String condition, int returnCode) {
        // Only 0 passes; any other code, negative ones included, fails.
        return returnCode == 0;
    }

    /**
     * Get the -dataDir parameter for a data directory containing header and data files of cluster tables.<br>
     * Get the -log parameter for a file describing the progress of the process and including any error messages.<br>
     * Get the -job parameter followed by the name of a file that describes how to connect to the SAP database.<br>
     * Get the -sec parameter followed by four values, separated by commas:<br>
     * - The name of the SAP database system<br>
     *   This value is the same as the value supplied in the "-c" flag supplied to <dbSystem>sec.<br>
     * - The configuration key for the database driver<br>
     * - The name of the file containing an encrypted wallet<br>
     * - The path to the encryption key file<br>
     * The config key and file parameters must match the values supplied in "-c1" and "-c2" (respectively) to <dbSystem>sec.<br>
     * <b>- SID:</b> Specifies the name of the SAP database system. You must specify the same value as the one supplied in the <br>
     * -c flag supplied to the <dbSystem>sec utility.<br>
     * <b>- JDBCPOOLKEY:</b> Specifies the key under which the connection to the database appears in the
       encrypted wallet. You must specify the same value as the one supplied in the -c1 flag supplied to the <dbSystem>sec utility.<br>
     * <b>- SECFILE:</b> Specifies the name of the file that contains the encrypted wallet. You must specify the same value as the one supplied in the <br>
     * -c2 flag supplied to the <dbSystem>sec utility.<br>
     * <b>- KEYFILE:</b> Specifies the path to the file that contains the random file for encrypting the wallet.<br>
     * For other connection types the -url, -driver and -auth parameters are used instead of -sec.
     * @return
     *      The parameters for the jload import process as {@code ValueIF} array.
     */
    public ValueIF[] getArguments(String action, Object params) {

        ArrayList arguments = new ArrayList();
        // Each option is added as a flag followed by its value, and only when that value is
        // usable. The data dir must exist as a directory, otherwise -dataDir is left out.
        if(properties.getDataDir() != null && properties.getDataDir().isDirectory()) {
            arguments.add(new StringValue(PARAM_DATA_DIR));
            arguments.add(new StringValue(properties.getDataDir().getAbsolutePath()));
        }
        if(properties.getLog() != null && properties.getLog().length() > 0) {
            arguments.add(new StringValue(PARAM_LOG));
            // The log name is joined to the log directory, e.g. log dir "/usr/log" and log
            // "jload.log" give "/usr/log/jload.log" with a "/" separator.
            arguments.add(new StringValue(properties.getFileSystem().getLogDir()+File.separator+properties.getLog()));
        }
        // A job file whose length() is 0 is skipped just like a null one.
        if(properties.getJobFile() != null && properties.getJobFile().length() > 0) {
            arguments.add(new StringValue(PARAM_JOB_FILE));
            arguments.add(new StringValue(properties.getJobFile().getAbsolutePath()));
        }
        // Connection type 0 selects -sec; every other value uses -url, -driver and -auth. Example:
        // sid "ABC", pool key "K", files "s.pf" and "k.key" give "ABC,K,s.pf,k.key". Values are
        // joined as they are, so a null becomes "null" and embedded commas are not escaped.
        if(0 == properties.getConnectionType()) {
            arguments.add(new StringValue(PARAM_SEC));
            arguments.add(new StringValue(properties.getSid() + "," + properties.getJdbcPoolKey() + ","
                + properties.getSecFile() + "," + properties.getKeyFile()));
        } else {
            arguments.add(new StringValue(PARAM_URL));
            arguments.add(new StringValue(properties.getUrl()));
            arguments.add(new StringValue(PARAM_DRIVER));
            arguments.add(new StringValue(properties.getDriver()));
            arguments.add(new StringValue(PARAM_AUTH));
            // User and password are joined by one comma into a single argument.
            arguments.add(new StringValue(properties.getSchemaUser() + "," + properties.getSchemaPassword()));
        }
        return (ValueIF[])arguments.toArray(new ValueIF[arguments.size()]);
    }

    /**
     * Set java virtual machines extra heap to 800M.
     * 
     * @param action The given mode.
     * @param params The provided command params for the step.
     * @return
     *      The JVM_ARGs array which is just on element
     */
    public String[] getJvmArguments(String action, Object params) {
        // Fixed 800 MB maximum heap; action and params are ignored.
        return new String[] {"-Xmx800M"};
    }
    
    /**
     * Initialize the classpath for the jload process.
     *
     * @param action  The given mode.
     * @param params The provided command params for the step.
     * @return
     *      The classpath array.
     */
    public String[] getClassPath(String action, Object params) {
        // The trailing separator is included so jar names can be appended directly.
        String libDir = properties.getFileSystem().getLibDir().getAbsolutePath() + File.separator;
        SdtFile[] dbDriverLocation = properties.getDbDriverLocation();
        SdtFile[] securityLibs = properties.getSecurityLibs();
             
        // add required jars
        StringArray classPathJars = new StringArray(new String[] {
            libDir + "sap.com~tc~antlr~antlr.jar",
            libDir + "sap.com~tc~dd~db~dictionarydatabase~implDictionaryDatabase.jar",
            libDir + "sap.com~tc~bl~jdsr~api.jar",
            libDir + "sap.com~tc~bl~opensql~implStandalone.jar",
            libDir + "sap.com~tc~bl~jkernel_dummy~frame_dummy.jar",
            libDir + "sap.com~tc~logging~java~impl.jar",
            libDir + "tools"+ File.separator + "iaik_javax_crypto.jar",
            libDir + "sap.com~tc~exception~impl.jar", 
            libDir + "sap.com~tc~sec~secstorefs~java~core.jar",
            libDir + "sdt_jcopy_jload.jar",
            libDir + "sdt_jcopy_common.jar",
            libDir + "sap.com~tc~bl~jkernel_util~impl.jar",
            libDir + "jperflib.jar",
            libDir + "sap.com~tc~bl~cache_api~impl.jar",
        });

        // Driver and security jars come after the fixed jars, so a class present in both is found
        // in the fixed jar first. Both arrays must be non-null; an empty one adds nothing.
        classPathJars.add(sdtFileArrayToStringArray(dbDriverLocation));
        classPathJars.add(sdtFileArrayToStringArray(securityLibs));

        return classPathJars.toArray();
    }
    
    /**
     * {@inheritDoc} Returns specific log name "JLOAD_PHASE&lt;first param&gt;.LOG"
     * 
     * @param action
     *            The given mode.
     * @param params
     *            The provided command params for the step (<code>ArrayList</code>).
     * @return
     *      The logFile name
     */
    public String getLogName(String action, Object params) {
         // params must be an ArrayList with at least one element, otherwise a ClassCastException
         // or IndexOutOfBoundsException is thrown. A first element of 3 gives "JLOAD_PHASE3.LOG".
         String logFileName = "JLOAD_PHASE" + ((ArrayList)params).get(0) + ".LOG";
        return logFileName;
    }

    /**
     * {@inheritDoc} Gets the path where the standard activity log should be written to.
     * 
     * @param action
     *            The given mode.
     * @param params
     *            The provided command params for the step.
     * @return File The logPath object.
     */
    public File getLogPath(String action, Object params) {
         return properties.getFileSystem().getLogDir();
    }

    /**
     * Returns class name of the runnable {@code Jload}.
     *
     * @param action
     *            The given mode.
     * @param params
     *            The provided command params for the step.
     * @return 
     *            The main class name to the jload process.
     *
     * @see AbstractJavaProcessDetails#getMainClass(String, Object)
     */
    public String getMainClass(String action, Object params) {
        return JLOAD_RUNNABLE_NAME;
    }

    /**
     * {@inheritDoc} Returns the work path for the mode import jload process.
     * 
     * @param action
     *            The given mode, ignored in this method.
     * @param params
     *            The provided command params for the step.
     * @return File the workPath object
     */
    public File getWorkPath(String action, Object params) {
        // Jload runs in the file system's temp directory, not in the data directory.
        return properties.getFileSystem().getTempDir();
    }
    
    /**
     * Returns the initialization mode indicator.
     *
     * @return {@code true}, if the init flag is set, {@code false} otherwise (import).
     */
    public boolean isInitMode(){
        return properties.isInit();
    }

    /**
     * Returns the name of the status file.
     * 
     * @return  The status file name.
     */
    public String getStatusFileName(){
        return STATUS_FILE_NAME;
    }
    
    /**
     * Returns the success and error conditions of the status file.
     * 
     * @return The StringPair which has the success and error conditions
     */
     public StringPair getStatusFileCouple() {
         // Both markers keep their leading space. A new pair is built on each call.
         return new StringPair(OK_CONDITION, ERR_CONDITION);
     }
     
    /**
     * This method will convert a {@code SdtFile} array to a {@code StringArray} by converting to the absolute path.
     * 
     * @param sdtFiles The files to convert
     * @return The file path array as {@code StringArray}
     */
    private StringArray sdtFileArrayToStringArray(SdtFile [] sdtFiles) {
        StringArray result = new StringArray();
        // A null array throws NullPointerException. Each file is added as its absolute path, in
        // input order.
        for(int i = 0; i < sdtFiles.length; i++) {
            result.add(sdtFiles[i].getAbsolutePath());
        }

        return result;        
    }    

}
