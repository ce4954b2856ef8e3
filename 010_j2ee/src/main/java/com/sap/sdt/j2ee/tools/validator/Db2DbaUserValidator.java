/*
 * Checks a DB2 DBA user name and password from a dialog by starting the running JVM twice as an
 * external process against db2radm.jar in the jump library directory. validate first calls
 * checkParameters, which fills the user, password and shadow schema fields from the dialog map and
 * asserts every field the command line needs, so the setters for URL, JDBC classpath, directories,
 * connect user and upgrade flag must be called before validate. It then runs a version probe,
 * which throws on failure, and finally the admin user test, whose nonzero exit makes validate
 * return false with an error message naming the stdout capture file.
 */
package com.sap.sdt.j2ee.tools.validator;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.proc.OsProcessException;
import com.sap.sdt.tools.proc.OsProcessIF;
import com.sap.sdt.tools.proc.ProcessFactory;
import com.sap.sdt.tools.validate.validator.AbstractValidator;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.validate.ExtendedValidatorIF;
import com.sap.sdt.util.validate.ValidationFailureException;
import com.sap.sdt.util.value.StringValue;
import com.sap.sdt.util.value.ValueIF;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Validates the DB2 DBA user by running db2radm.jar in an external java process.
 */
public class Db2DbaUserValidator extends AbstractValidator implements ExtendedValidatorIF {
	
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/validator/Db2DbaUserValidator.java#1 $";		
	/**
	 * Both external runs write to these same two file names inside the jump temporary directory,
	 * so the version probe and the user test share one pair of capture files.
	 */
	private static final String db2radmjarstdoutfile = "testDBADB2stdout.txt";
	private static final String db2radmjarstderrfile = "testDBADB2stderr.txt";
	/**
	 * Variable this validator is registered for in the constructor; checkParameters also masks the
	 * value under this key in the trace.
	 */
	private static final String APPLIESTO_DIALOG_VARIABLE_NAME = "DB2_DBA_PWD";
	/**
	 * Message of the exception validate throws when the version probe exits with a nonzero value.
	 */
	private static final String DB2RADM_JAR_TO_OLD = "ERROR: db2radm.jar version not recent enough.";
	private static final String OS_EXCEPTION_ON_EXTERNAL_JAVA_PROC = "ERROR: OsProcessException occured while executing external java process: ";
	private static final String CLASSCAST_EXCEPTION_VALIDATIONVAL_NO_MAP = "ERROR: Value does not implement interface Map!";
	private static final String DB2RADMJAR_DOES_NOT_EXIST = "db2radm.jar does not exist: ";	
	/**
	 * Prefix of the error message set when the admin user test fails; the absolute path of the
	 * stdout capture file is appended.
	 */
	private static final String DB2RADM_JAR_VALIDATION_FAILS ="Dialog validation with db2radm.jar failed, see logfile: ";
		
	/** The dbaUserName for the database connection */
	private String dbaUserName = "";
	/** The dbaUserPassword for the database connection */
	private String dbaUserPassword = "";
	/** The url to the database */
	private String dbUrl = "";
	/** The classpath to the jdbc driver */
	private String jdbcClasspath = "";
	/** The shadow schema, must be set on non EHPI upgrades. */
	private String shadowSchema = "";
	/** Boolean Flag to indicate is the deplyoment is EHPI */
	private Boolean isDeploymentBasedUpgrade = null;
	
	/**
	 * Passed to the admin user test after the setter upper-cases it; it has no default, so an
	 * unset value reaches the command line as ConnectUser=null.
	 */
	private String connectUser;
	/**
	 * Has no default; it only reaches the command line through encode.
	 */
	private String connectUserPassword;
	
	/** the logger for this class */
	private LoggerIF log = null;
	
	/** the tracer for this class */
	private TracerIF trc = TracerAdmin.getTracer();
	
	/**
	 * Directory that receives the stdout and stderr capture files of both runs; checkParameters
	 * requires it to be non-empty.
	 */
	private String jumpDirTmp = "";
	/**
	 * Directory that must directly contain db2radm.jar; getDb2radmPath throws if the jar is not
	 * there.
	 */
	private String jumpDirLib = "";
	
	int i;
	
	/**
	 * Creates a new instance of Db2DbaUserValidator
	 * 
	 * @param name String The name of this validator
	 */
	public Db2DbaUserValidator(String name) {
		super(name);
		// Registers the DBA password variable as the one this validator applies to.
		setAppliesTo(APPLIESTO_DIALOG_VARIABLE_NAME);
	}
	
	
	/**
	 * @see com.sap.sdt.util.validate.ValidatorIF#validate(Object)
	 */	
	@SuppressWarnings ( "boxing" )
	public boolean validate(Object value) throws ValidationFailureException {

		trc.entering(this.getClass(), "validate");
		
		traceVariables();
		
		// checkParameters must run first: it fills fields from the map and asserts the rest, and
		// validateDbaUserSchema calls equals on the upgrade flag without its own null check.
		if (!checkParameters(value)) {
			return false;
		} else {
			if ((log == null) && (getLogger() != null)) {
				log = getLogger();
			}
		}
						
		/** Check the version of the db2radm.jar, needs for UpgradeAction, see below */
		if (!checkDb2RadmVersion()) {
			 // A failed probe is reported as an outdated jar through an exception, unlike the user
			 // test below, which returns false with an error message.
			 throw new ValidationFailureException(DB2RADM_JAR_TO_OLD, new String[] {});
		}
						
		// Reached only after the version probe exited with zero; a false result here means the
		// error message has already been set.
		if(!validateDbaUserSchema()) {
			return false;
		}

		trc.exiting(this.getClass());
		return true;
	}
	
	/**
	 * Checks, if the version of the given db2radm.jar contains code, 
	 * that can be used in this validator.
	 * The Version of the db2radm.jar is checked via the InstallUtilites.Version Tool.
	 * @return true, if the version of the db2radm.jar contains code, that can be used in this validator.
	 * @throws ValidationFailureException 
	 */
	private boolean checkDb2RadmVersion() throws ValidationFailureException {
	
		trc.entering(this.getClass(), "checkDb2RadmVersion");
		
		// The child process uses the java binary of the JVM running this code.
		String javapath = getJavaPath();
		try {
			// Throws ValidationFailureException with the jar path if the jar is missing, before
			// any process is started.
			String db2radmJarPath = getDb2radmPath();
			
			OsProcessIF process = ProcessFactory.createOsProcess(javapath);
			
			// Equivalent to java -cp <jar> InstallUtilities.Version; only its exit code is
			// evaluated, and its output goes to the capture files.
			String[] java_params = new String[] {"-cp", db2radmJarPath, "InstallUtilities.Version"};
			// Must match java_params element by element, since the copy below is written out by
			// hand.
			ValueIF[] args = new ValueIF[3];
			args[0] = new StringValue(java_params[0]);
			args[1] = new StringValue(java_params[1]);
			args[2] = new StringValue(java_params[2]);
			
			process.setArguments(args);
			
			// Paths use the platform file separator, e.g. jump temporary directory /tmp/jump gives
			// /tmp/jump/testDBADB2stdout.txt on Unix.
			SdtFile stdoutfile = new SdtFile(getJumpDirTmp()+System.getProperty("file.separator")+db2radmjarstdoutfile);
			SdtFile stderrfile = new SdtFile(getJumpDirTmp()+System.getProperty("file.separator")+db2radmjarstderrfile);
			process.setStderrFilePath(stderrfile.getAbsolutePath());
			process.setStdoutFilePath(stdoutfile.getAbsolutePath());
			
			process.run();
		
			// Any nonzero value counts as failure, not one specific code.
			int ret = process.getExitValue();
			
			
			trc.debug(getClass(), "db2radm.jar stdout file: "+process.getStdoutFile().getAbsolutePath());
			trc.debug(getClass(), "db2radm.jar stderr file: "+process.getStderrFile().getAbsolutePath());
			
			// The capture file paths are repeated at error level so a failed probe can be matched
			// to its output.
			if(ret != 0) {
				trc.error(getClass(), "db2radm.jar stdout file: "+process.getStdoutFile().getAbsolutePath());
				trc.error(getClass(), "db2radm.jar stderr file: "+process.getStderrFile().getAbsolutePath());
				
				trc.exiting(this.getClass());
				return false;
			}
			
			
		} catch (OsProcessException e) {	
			// A process that cannot be started or run becomes a ValidationFailureException
			// carrying the original message, which propagates out of validate.
			throw new ValidationFailureException(OS_EXCEPTION_ON_EXTERNAL_JAVA_PROC, new String[] {e.getMessage()});
		}
		
		trc.exiting(this.getClass());
		return true;
		
	}
		
	/**
	 * This method validates the dbaUser running the given command, 
	 * to validate the dbaUser the db2radm from SAP is used.
	 * The following command is execute: java -cp db2radm.jar InstallUtilities.UpgradeAction -m TestAdminUser -u URL=jdbc:db2://dbhost.example:50000/SID -u Schema=SID -u Administrator=db2sid -u AdministratorPassword=****** 
	 * with the given password
	 * @throws ValidationFailureException 
	 */
	private boolean validateDbaUserSchema() throws ValidationFailureException {
		
		trc.entering(this.getClass(), "validateDbaUserSchema()");
		
		try {
			
			// Paths are resolved again rather than shared with the version probe, so the jar
			// existence check runs a second time.
			String javapath = getJavaPath();
			String db2radmJarPath = getDb2radmPath();
			
			
			/** check if the dbaUser schema can be used to upgrade */
			OsProcessIF process = ProcessFactory.createOsProcess(javapath);
			// Builds java -cp <jar><path.separator><jdbc classpath> InstallUtilities.UpgradeAction
			// -m <mode> followed by six -u key=value pairs. The mode is TestAdminUser for a
			// deployment based upgrade and TestAdminUserShadowSchema otherwise. Schema falls back
			// to the DBA user name when no shadow schema is set, e.g. user ABC with an empty
			// shadow schema gives Schema=ABC. On Unix the classpath reads like
			// /lib/db2radm.jar:/drv/driver.jar. Both passwords are passed only in encode form.
			String[] java_params = new String[] {"-cp",
					db2radmJarPath+System.getProperty("path.separator")+jdbcClasspath, 
					"InstallUtilities.UpgradeAction",
					"-m",
					getIsDeploymentBasedUpgrade().equals(Boolean.TRUE) ? "TestAdminUser" : "TestAdminUserShadowSchema",
					"-u",
					"URL="+getDbUrl(),
					"-u",
					"Schema="+(getShadowSchema().equals("") ? getDbaUserName() : getShadowSchema()),
					"-u",
					"Administrator="+getDbaUserName(),
					"-u",
					"AdministratorPassword="+encode(getDbaUserPassword()),
					"-u",
					"ConnectUser="+getConnectUser(),		
					"-u",
					"ConnectUserPassword="+encode(getConnectUserPassword()),
			};		
			// Size 17 equals the length of java_params; adding or removing a parameter means
			// changing both this size and the copy lines below.
			ValueIF[] args = new ValueIF[17];
			args[0] = new StringValue(java_params[0]);
			args[1] = new StringValue(java_params[1]);
			args[2] = new StringValue(java_params[2]);
			args[3] = new StringValue(java_params[3]);	
			args[4] = new StringValue(java_params[4]);
			args[5] = new StringValue(java_params[5]);
			args[6] = new StringValue(java_params[6]);	
			args[7] = new StringValue(java_params[7]);
			args[8] = new StringValue(java_params[8]);
			args[9] = new StringValue(java_params[9]);	
			args[10] = new StringValue(java_params[10]);
			args[11] = new StringValue(java_params[11]);
			args[12] = new StringValue(java_params[12]);
			args[13] = new StringValue(java_params[13]);
			args[14] = new StringValue(java_params[14]);
			args[15] = new StringValue(java_params[15]);
			args[16] = new StringValue(java_params[16]);
			process.setArguments(args);
						
			// Same capture file names as the version probe, so this run reuses them.
			SdtFile stdoutfile = new SdtFile(getJumpDirTmp()+System.getProperty("file.separator")+db2radmjarstdoutfile);
			SdtFile stderrfile = new SdtFile(getJumpDirTmp()+System.getProperty("file.separator")+db2radmjarstderrfile);
			process.setStderrFilePath(stderrfile.getAbsolutePath());
			process.setStdoutFilePath(stdoutfile.getAbsolutePath());
									
			process.run();
								
			trc.debug(getClass(), "db2radm.jar stdout file: "+process.getStdoutFile().getAbsolutePath());
			trc.debug(getClass(), "db2radm.jar stderr file: "+process.getStderrFile().getAbsolutePath());
			
			// Any nonzero exit of UpgradeAction means the user test failed; it is reported as a
			// false result, not as an exception.
			int ret = process.getExitValue();
			if(ret != 0) {
				trc.error(getClass(), "db2radm.jar stdout file: "+process.getStdoutFile().getAbsolutePath());
				trc.error(getClass(), "db2radm.jar stderr file: "+process.getStderrFile().getAbsolutePath());
				trc.exiting(this.getClass());
				// The error message names the stdout capture file, not its content.
				setErrorMessage(DB2RADM_JAR_VALIDATION_FAILS +
						process.getStdoutFile().getAbsolutePath());	
				return false;
			}
			
		}catch (OsProcessException e) {	
			// Process failures propagate as exceptions, kept apart from a failed user test.
			throw new ValidationFailureException(OS_EXCEPTION_ON_EXTERNAL_JAVA_PROC, new String[] {e.getMessage()});
		 } 
					
			
		trc.exiting(this.getClass());
		return true;
	}
	
	/**
	 * Writes current values of internalg variables to the trace.
	 */
	private void traceVariables() {
		// Passwords are left out; only names, URL, classpath and directories are written.
		trc.debug(this.getClass(), "Db2DbaUserValidator: dbaUserName is :" + getDbaUserName());
		trc.debug(this.getClass(), "Db2DbaUserValidator: dbUrl is :" + getDbUrl());
		trc.debug(this.getClass(), "Db2DbaUserValidator: jdbcClasspath is :" + getJdbcClasspath());
		trc.debug(this.getClass(), "Db2DbaUserValidator: jumpDirTmp is :" + getJumpDirTmp());
		trc.debug(this.getClass(), "Db2DbaUserValidator: jumpDirLib is :" + getJumpDirLib());
		trc.debug(this.getClass(), "Db2DbaUserValidator: connectUser is :" + getConnectUser());
	}
	
	/**
	 * Takes the dialog values from the given map and checks if all
	 * required parameters are set.
	 * 
	 * @param map
	 *            The map of dialog keys to values.
	 * @return True, if provided parameters are valid.
	 * @throws ValidationFailureException
	 *             If the value is not a map.
	 */
	@SuppressWarnings ( "unchecked" ) 
	private boolean checkParameters(Object map) throws ValidationFailureException {
		
		// A value that is not a Map makes the cast throw ClassCastException, which becomes a
		// ValidationFailureException. Keys other than the three below are traced and otherwise
		// ignored.
		try {

			// cast the parameter to map
			Map<Object,Object> values =  (Map<Object,Object>) map;

			Iterator<Object> it = values.keySet().iterator();
			while (it.hasNext()) {

				// key ist the dialogkey

				Object key = it.next();

				// value is the value of this key

				Object value = values.get(key);
				
				// the password value is masked in the trace
				trc.debug(this.getClass(), "Db2DbaUserValidator: key:"+key + " value " + (key.equals("DB2_DBA_PWD") ? "********" : value.toString()));

				// check the given parameters
				
				if(key.equals("DB2_SHD_SCHEMA")) {
					// Keys are compared exactly; the shadow schema is stored as given.
					setShadowSchema(value.toString());
				}
				
				if(key.equals("DB2_DBA_USER")) {
					// Upper-cased in setDbaUserName, so an entry db2abc reaches the command line
					// as DB2ABC.
					setDbaUserName(value.toString());
				}
				
				if(key.equals("DB2_DBA_PWD")) {
					// Stored as plain text; encoding happens only when the command line is built.
					setDbaUserPassword(value.toString());
				}

			}

		} catch (ClassCastException ce) {
			throw new ValidationFailureException(CLASSCAST_EXCEPTION_VALIDATIONVAL_NO_MAP, new String[] {});
		}

		// These checks cover fields set through the setters as well as those filled from the map
		// above, so every setter must have been called before validate.
		SDT.check(!(this.getDbaUserName() == null || this.getDbaUserName().length() <= 0),"ERROR: DBA username is not initialized.");
		SDT.check(!(this.getDbaUserPassword() == null || this.getDbaUserPassword().length() <= 0),"ERROR: DBA password is not initialized.");		
		SDT.check(!(this.getDbUrl() == null || this.getDbUrl().length() <= 0),"ERROR: Database url is not initialized.");
		SDT.check(!(this.getJdbcClasspath() == null || this.getJdbcClasspath().length() <= 0),"ERROR: Jdbc classpath is not initialized.");
		SDT.check(!(this.getJumpDirLib() == null || this.getJumpDirLib().length() <= 0),"ERROR: jump library directory is not initialized.");
		SDT.check(!(this.getJumpDirTmp() == null || this.getJumpDirTmp().length() <= 0),"ERROR: jump temporary directory is not initialized.");
		// The flag must not be null because equals is called on it here and in
		// validateDbaUserSchema.
		SDT.check(!(this.getIsDeploymentBasedUpgrade() == null),"ERROR: Information if Upgrade is EHPI is not available.");

					
		// Only non deployment based upgrades require a shadow schema; otherwise an empty value
		// makes Schema default to the DBA user name.
		if(getIsDeploymentBasedUpgrade().equals(Boolean.FALSE)) {
			SDT.check(!(this.getShadowSchema() == null || this.getShadowSchema().length() <= 0),"ERROR: Shadow schema must be set on non EHPI upgrades.");
		}
				
		
		// The method has no false return; every path that throws no exception ends here.
		return true;
	}
	
	/** Returns a String with the path to the java binary in this jump, that was used to jump */
	private String getJavaPath() {
		// Picks java or java.exe by whether the file separator is a slash, e.g. java.home /opt/jvm
		// gives /opt/jvm/bin/java.
		return System.getProperty("java.home")+System.getProperty("file.separator")+"bin"+System.getProperty("file.separator")+(System.getProperty("file.separator").equals("/") ? "java" : "java.exe");
	}
	
	private String getDb2radmPath() throws ValidationFailureException {
		// The jar must lie directly in the jump library directory under the fixed name
		// db2radm.jar.
		SdtFile db2radmJar = new SdtFile(jumpDirLib+System.getProperty("file.separator")+"db2radm.jar");
		
		if (!db2radmJar.exists()) {
			// A missing jar ends the whole validation with an exception naming the absolute path
			// that was checked.
			throw new ValidationFailureException(DB2RADMJAR_DOES_NOT_EXIST, new String[] {db2radmJar.getAbsolutePath()});                           
		}

		return db2radmJar.getAbsolutePath();
	}
	
	/**
	 * Obfuscates the input by XOR with a key stream derived from the given key.
	 * 
	 * @param pass the key
	 * @param ibuf the plaintext input
	 * @param obuf receives the obfuscated text
	 * @param ilen number of characters to process, negative for the whole input
	 * @return the number of processed characters
	 */
	private int xor_aperiodic(String pass, StringBuffer ibuf, StringBuffer obuf, int ilen) {
		int plen = pass.length(); /* pass length */
		int n = 0;
		int p = -1;
				
		// A negative ilen means the whole input; obuf must already hold at least ilen characters,
		// because setCharAt replaces and never appends.
		if (ilen < 0) ilen = ibuf.length();
		
		// pass must be non-empty, because charAt(0) is read without a check. The seed is the XOR
		// of all key characters; as a char it is never negative, so seed % plen is a valid index.
		char seed = pass.charAt(0);
		int i;
		for (i=1; i < plen; i++) {
			seed ^= pass.charAt(i);
		}
		// Starting at seed % plen means the increment in the loop lands on the next index first,
		// wrapping to 0 at the end of the key.
		p = seed % plen;
		char rval;
		
		// Each step advances p cyclically over the key; whenever p equals seed % plen for the
		// current seed, the seed is folded with that key character, so the stream changes rather
		// than repeating the key. Example with key ab (97, 98): seed is 3 and p starts at 1;
		// character 0 is XORed with 97^3=98, and at character 1 the seed becomes 98^3=97, giving
		// 98^97=3. Character 2 gets 97^97=0.
		for (i=0; i < ilen; i++) {
			if (++p >= plen) p = 0;
			rval = pass.charAt(p);
			if (p == (seed % plen) ) {
				seed = (char) (pass.charAt(p) ^ seed);
			}
			rval = (char) (pass.charAt(p) ^ seed);
			// n and i advance together, so each output position equals its input position; the
			// keystream depends only on key and index, so applying the same call to the output
			// restores the input.
			obuf.setCharAt(n++,(char) (ibuf.charAt(i) ^ rval) );
		}
		
		// Returns the processed count, which encode ignores.
		return ilen;
	}
	
	private String encode(String args) {

		String pass = "funkydog";
		StringBuffer inbuf = new StringBuffer(100);
		// A null argument is appended as the text null, so an unset password is encoded instead of
		// raising an exception.
		inbuf.append(args);
		StringBuffer obuf = new StringBuffer(100);
		// obuf now refers to inbuf, so xor_aperiodic rewrites the characters in place and the
		// result always has the input's length.
		obuf = inbuf;
		
		xor_aperiodic(pass,inbuf,obuf,-1);


		StringBuffer encoded = new StringBuffer();
		
		// Output is ENC( followed by the decimal value of each result character, separated by
		// commas, then a closing parenthesis; e.g. results 3 and 98 give ENC(3,98), and an empty
		// input gives ENC().
		encoded.append("ENC(");
		for(int i=0; i<obuf.length(); i++)
		{
			encoded.append((int)obuf.charAt(i));
			// Leaves out the comma after the last value.
			if(i != obuf.length()-1)
				encoded.append(",");
		}
		encoded.append(")");
		return encoded.toString();
	}
	
	/**
	 * Getter for property dbaUserName.
	 * @return Value of property dbaUserName.
	 */
	public String getDbaUserName() {
		return this.dbaUserName;
	}
	
	/**
	 * Setter for property dbaUserName.
	 * @param dbaUserName New value of property dbaUserName.
	 */
	public void setDbaUserName(String dbaUserName) {
		// Upper-cased with a fixed locale so the result does not depend on the default locale; a
		// null argument throws NullPointerException.
		this.dbaUserName = dbaUserName.toUpperCase(Locale.ENGLISH);
	}
	
	/**
	 * Getter for property dbUrl.
	 * @return Value of property dbUrl.
	 */
	public String getDbUrl() {
		return this.dbUrl;
	}
	
	/**
	 * Setter for property dbUrl.
	 * @param dbUrl New value of property dbUrl.
	 */
	public void setDbUrl(String dbUrl) {
		this.dbUrl = dbUrl;
	}
	
	/**
	 * Getter for property JdbcClasspath.
	 * @return Value of property JdbcClasspath.
	 */
	public String getJdbcClasspath() {
		return this.jdbcClasspath;
	}
	
	/**
	 * Getter for property ShadowSchena.
	 *
	 * @return Value of property ShadowSchema.
	 */
	public String getShadowSchema() {
		return this.shadowSchema;
	}
	
	/**
	 * Setter for property ShadowSchema
	 *
	 * @param shadowSchema New value of property ShadowSchema.
	 */
	public void setShadowSchema(String shadowSchema) {
		this.shadowSchema = shadowSchema;
	}
	
	/**
	 * Setter for property JdbcClasspath.
	 * @param jdbcClasspath New value of property jdbcClasspath.
	 */
	public void setJdbcClasspath(String jdbcClasspath) {
		this.jdbcClasspath = jdbcClasspath;
	}
	
	// implement extended validator interface
	
	/**
	 * @see com.sap.sdt.util.validate.ExtendedValidatorIF#getLogger()
	 */
	public LoggerIF getLogger() {
		return log;
	}
	
	/**
	 * @see com.sap.sdt.util.validate.ExtendedValidatorIF#setLogger(com.sap.sdt.trace.LoggerIF)
	 */
	@Override
	public void setLogger(LoggerIF log) {
		this.log = log;
	}
	
	/**
	 * @return the jumpDirTmp
	 */
	public String getJumpDirTmp() {
		return jumpDirTmp;
	}

	/**
	 * @param jumpDirTmp the jumpDirTmp to set
	 */
	public void setJumpDirTmp(String jumpDirTmp) {
		this.jumpDirTmp = jumpDirTmp;
	}
	/**
	 * @return the jumpDirLib
	 */
	public String getJumpDirLib() {
		return jumpDirLib;
	}

	/**
	 * @param jumpDirLib the jumpDirLib to set
	 */
	public void setJumpDirLib(String jumpDirLib) {
		this.jumpDirLib = jumpDirLib;
	}
	
	/**
	 * Getter for property ConnectUser.
	 *
	 * @return Value of property ConnectUser.
	 */
	public String getConnectUser() {
		return this.connectUser;
	}
	
	/**
	 * Setter for property ConnectUser.
	 *
	 * @param connectUser New value of property ConnectUser.
	 */
	public void setConnectUser(String connectUser) {
		// Same upper-casing as the DBA user name; a null argument throws NullPointerException.
		this.connectUser = connectUser.toUpperCase(Locale.ENGLISH);
	}
	
	/**
	 * Getter for property DbaUserPassword.
	 *
	 * @return Value of property DbaUserPassword.
	 */
	public String getDbaUserPassword() {
		return this.dbaUserPassword;
	}
	
	/**
	 * Setter for property DbaUserPassword.
	 *
	 * @param dbaUserPassword New value of property DbaUserPassword.
	 */
	public void setDbaUserPassword(String dbaUserPassword) {
		// Kept as plain text until encode builds the command-line argument.
		this.dbaUserPassword = dbaUserPassword;
	}
	
	public String getConnectUserPassword() {
		return connectUserPassword;
	}


	public void setConnectUserPassword(String connectUserPassword) {
		this.connectUserPassword = connectUserPassword;
	}
	
	/**
	 * Getter for property IsDeplyomentBasedUpgrade.
	 * @return Value of property IsDeplyomentBasedUpgrade.
	 */
	public Boolean getIsDeploymentBasedUpgrade() {
		return this.isDeploymentBasedUpgrade;
	}
	
	/**
	 * Setter for property IsDeplyomentBasedUpgrade.
	 * @param isDeploymentBasedUpgrade New value of property IsDeplyomentBasedUpgrade.
	 */
	public void setIsDeploymentBasedUpgrade(Boolean isDeploymentBasedUpgrade) {
		// true selects TestAdminUser; false selects TestAdminUserShadowSchema and requires a
		// shadow schema; null fails checkParameters.
		this.isDeploymentBasedUpgrade = isDeploymentBasedUpgrade;
	}
}
