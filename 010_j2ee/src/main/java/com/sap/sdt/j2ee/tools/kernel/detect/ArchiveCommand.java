package com.sap.sdt.j2ee.tools.kernel.detect;

import com.sap.sdt.j2ee.tools.kernel.ArchiveCommandIF;
import com.sap.sdt.j2ee.tools.kernel.InstallerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.regex.Pattern;

/**
 * Contains the instructions to extract and install a subset of the files in a kernel archive.
 * 
 * @version $Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/kernel/detect/ArchiveCommand.java#1 $
 */
public class ArchiveCommand implements ArchiveCommandIF {
	/** Revision info */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/kernel/detect/ArchiveCommand.java#1 $";

	private static final TracerIF trc = TracerAdmin.getTracer();

	// values of command codes used in metadata XML documents
	private static final String OPERATION_EXTRACT_STR="X";
	private static final String OPERATION_COPY_STR="C";
	private static final String OPERATION_INSTALL_STR="I";
	private static final String REQUIRED_TRUE_STR="Y";
	private static final String REQUIRED_FALSE_STR="N";
	
	private String archive;
	private Pattern pattern;
	/**
	 * 0 means extract, 1 copy and 2 install, as mapped by getOpCode(String).
	 */
	private int opCode = 0;
	private boolean isRequired = true;
	
	private InstallerIF installer;
	private String targetDirectory;
	private String manifest;	// manifest file location on the host
	
	/**
	 * @param archive archive name
	 * @param pattern regular expression pattern
	 * @param opCode operation code
	 * @param isRequired is command required
	 * @param installer installer to use
	 * @param targetDirectory
	 * @param manifest
	 */ 
	ArchiveCommand(
		String archive, 
		String pattern,
		int opCode,
		boolean isRequired,
		InstallerIF installer,
		String targetDirectory,
		String manifest)
	{
		this.archive = archive;
		// Compiled once and case-insensitive, so pattern matching ignores case just as the
		// exact-name check does. A null pattern leaves only the name check. An invalid expression
		// throws PatternSyntaxException here, at construction.
		this.pattern = (pattern==null) ? null : Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
		this.opCode = opCode;
		this.isRequired = isRequired;
		this.installer = installer;
		this.targetDirectory = targetDirectory;
		this.manifest = manifest;
	}

	/**
	 * @return the archive name
	 */
	public String getName() { return this.archive; }

	/**
	 * @return the operation code. This code indicates which operation should be performed: extraction, copying to 
	 * another directory in the same host or installing. For the latter the installer is available via 
	 * getInstaller()
	 */
	public int getOpCode() {
		return this.opCode;
	}

	/**
	 * @return whether it is required to find a match for the command or not.
	 */
	public boolean isRequired() {
		return this.isRequired;
	}

	/**
	 * @return installer to use in case of an install command
	 */
	public InstallerIF getInstaller() {
		return this.installer;
	}

	/**
	 * @param value extract operation is encoded using the following string symbol 'X'.
	 * copy is encoded using the following string symbol 'C'.
	 * install is encoded using the following string symbol 'I'.
	 * 
	 * @return the operation code
	 * @throws XMLException 
	 */
	static int getOpCode(String value) throws XMLException {
		// Only the exact upper-case letters are accepted, so "x" or " X" fail. Null also falls
		// through to the XMLException, with null as its attribute.
		if (ArchiveCommand.OPERATION_COPY_STR.equals(value)) {
			return 1;
		}
		else if (ArchiveCommand.OPERATION_EXTRACT_STR.equals(value)) {
			return 0;
		}
		else if (ArchiveCommand.OPERATION_INSTALL_STR.equals(value)) {
			return 2;
		}
		else {
			throw new XMLException("msg.j2ee.tools.kernel.detect.006", new String[] {value});
		}
	}

	/**
	 * @param value 'Y' for true and 'N' for false
	 * @return true if required otherwise false.
	 * @throws XMLException 
	 */
	static boolean isRequired(String value) throws XMLException {
		// There is no default. Anything but exactly "Y" or "N", including null, raises
		// XMLException.
		if (ArchiveCommand.REQUIRED_FALSE_STR.equals(value)) {
			return false;
		}
		else if (ArchiveCommand.REQUIRED_TRUE_STR.equals(value)) {
			return true;
		}
		else {
			throw new XMLException("msg.j2ee.tools.kernel.detect.007", new String[] {value});
		}
	}
	
	/**
	 * @return the directory name where the (extract/copy) operation should place the file
	 */
	public String getTargetDirectory() {
		return this.targetDirectory;
	}

	/**
	 * @param otherName a file name that is matched against the archive name (ignoring case) and the pattern.
	 * @return true if the file name equals the archive name or matches the pattern.
	 */
	public boolean matches(String otherName) {
		// The exact-name check runs first, so when both the name and the pattern match, the trace
		// reports the name.
		if ((this.archive != null)  && this.archive.equalsIgnoreCase(otherName)) {
			trc.info(this.getClass(), "archive {0} matches archive command name {1}", otherName, this.archive);
			return true;
		}
		// matches() requires the whole name to match, not a substring. For example, pattern
		// "abc.*\.sar" matches "ABC1.SAR" but not "x_abc1.sar". A null otherName fails here with
		// NullPointerException from Pattern.matcher.
		if ((this.pattern != null)  && this.pattern.matcher(otherName).matches()) {
			trc.info(this.getClass(), "archive {0} matches archive command pattern {1}", otherName, this.pattern.pattern());
			return true;
		}
		return false;
	}
	
	/**
	 * @return manifest location on host
	 */
	public String getManifest() {
		return this.manifest;
	}
	
	/**
	 * sets new manifest file
	 */
	public void setManifest(String manifest) {
		// The manifest is the only field that can change after construction.
		this.manifest = manifest;
	}	
}
