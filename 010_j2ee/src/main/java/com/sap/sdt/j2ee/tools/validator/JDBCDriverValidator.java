/*
 * Accepts a configuration only when the stored JDBC driver path equals /usr/sap/<system
 * id>/SYS/jdbc/tbx/jt400.jar, compared without regard to case. The value passed to validate is
 * ignored, so driver path and system id must be set beforehand.
 */
package com.sap.sdt.j2ee.tools.validator;

import com.sap.sdt.tools.validate.validator.AbstractValidator;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.validate.ValidationFailureException;

import java.util.Locale;

/**
 * Checks if the jdbc driver is jt400.jar
 */
public class JDBCDriverValidator extends AbstractValidator {
		
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/validator/JDBCDriverValidator.java#1 $";

	public static final String USRSAP = "/usr/sap/";
	
	public static final String TOOLBOX = "/SYS/jdbc/tbx/jt400.jar";
	
	private String JDBCDriverPath = "";
	
	private String SystemId = "";	
	
	private LoggerIF log = new NullLogger(); 
	
	/**
	 * Creats a JDBCDriverValidator
	 * 
	 * @param name the validator name.
	 */
	public JDBCDriverValidator(String name) {
		super(name);
	}
	/**
	 * The validation method of this class.
	 * Checks if the jdbc driver is jt400.jar.
	 * Compares the given value with "/usr/sap/SYSTEMID/SYS/jdbc/tbx/jt400.jar"
	 * 
	 * @param value the value to validate, should be "/usr/sap/SYSTEMID/SYS/jdbc/tbx/jt400.jar"
	 * @see com.sap.sdt.util.validate.ValidatorIF#validate(Object)
	 * @throws ValidationFailureException 
	 */
	public boolean validate(Object value) throws ValidationFailureException {
		
		String calculatedDriverPath=USRSAP+getSystemId()+TOOLBOX;
		String currentDriverPath=getJDBCDriverPath();
		
		// Both sides are lower-cased with a fixed locale, e.g. system id ABC and driver path
		// /USR/SAP/abc/SYS/JDBC/TBX/JT400.JAR match; a null driver path throws
		// NullPointerException.
		return (calculatedDriverPath.toLowerCase(Locale.ENGLISH)).equals(currentDriverPath.toLowerCase(Locale.ENGLISH));
		
	}
	
	public String getJDBCDriverPath() {
		return JDBCDriverPath;
	}

	public void setJDBCDriverPath(String driver) {
		// Stored as given, with no trimming or separator conversion, so extra spaces or
		// backslashes make the comparison fail.
		JDBCDriverPath = driver;
	}
	
	public String getSystemId() {
		return SystemId;
	}

	public void setSystemId(String sid) {
		SystemId = sid;
	}

	public LoggerIF getLogger() {
		return log;
	}

	/**
	 * @param log
	 *            the logger to set
	 */
	@Override
	public void setLogger(LoggerIF log) {
		this.log = log;
	}

}
