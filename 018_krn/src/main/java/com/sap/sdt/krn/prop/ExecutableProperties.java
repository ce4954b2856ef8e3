package com.sap.sdt.krn.prop;

import com.sap.sdt.krn.dir.ExecutableIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.vers.DecimalVersion;
import com.sap.sdt.util.vers.VersionFormatException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The entity class to retrieve the version of an executable
 *
 */
class ExecutableProperties extends AbstractBasicProperties implements ExecutablePropertiesIF, ExecutableVersionConstantsIF {

// **************************************************************************
// * Member variables and constants
// **************************************************************************
	
	/** The executable to retrieve the version of */
	private ExecutableIF exe;

	/** Kernel source id */
	private DecimalVersion sourceId;


// **************************************************************************
// * Constructors
// **************************************************************************

	/**
	 * Constructor 
	 */
	ExecutableProperties(ExecutableIF exe) {
		// The executable is used only to report parse failures.
		this.exe = exe;
	}

// **************************************************************************
// * Extended methods
// **************************************************************************

	/**
	 * Gets the kernel source id 
	 * @return	the id
	 */
	public DecimalVersion getSourceId() {
		return sourceId;
	}

	/**
	 * Parses the kernel source id from a string and sets it
	 * @param s		 	string containing the source id
	 * @throws VersionFormatException if s is not a valid decimal version
	 */
	protected void parseSourceId(String s) throws VersionFormatException {
		sourceId = new DecimalVersion(s);
	}

	/**
	 * Parses the version output of the executable
	 * @param file	 			file containing the output of the version command
	 * @throws VersionOutputException if the file could not be read or its content is wrong
	 */	
	public void parse(File file) throws VersionOutputException {
		try {
			BufferedReader in = null;
			try {
				in = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
			} catch (FileNotFoundException ex) {
				throw new SDTFileNotFoundException(file);
			}
			try {
				while (in.ready()) {
					String line = in.readLine();
					// Blank lines are skipped. Each remaining line is checked against the known
					// prefixes.
					if (line.trim().length() < 1)
						continue;
					parse(line);
				}
				in.close();
			} catch (IOException ex) {
				throw new FileIOException(ex, file);
			}
		} catch (DiagException e) {
			// The executable is kept so the error names the program whose version output failed.
			throw new VersionOutputException(file, exe, e);
		}
	}

	/**
	 * Parses a line of the version output of the executable
	 * @param line	 			current line of the version output
	 * @throws VersionOutputException if a value in the line is wrong
	 */	
	private void parse(String line) throws VersionOutputException {
		try {
			// The prefix match is case-sensitive, and the first matching prefix wins. Lines with
			// no known prefix are ignored.
			if (line.startsWith(KERNEL_RELEASE)) {
				String value = getValue(line, KERNEL_RELEASE);
				parseRelease(value);
			} else if (line.startsWith(COMPILATION_MODE)) {
				String value = getValue(line, COMPILATION_MODE);
				parseUnicode(value);
			} else if (line.startsWith(COMPILED_FOR)) {
				String value = getValue(line, COMPILED_FOR);
				// parseOSArchitecture uses only the first two characters of this value.
				parseOSArchitecture(value);
			} else if (line.startsWith(PATCH_NUMBER)) {
				String value = getValue(line, PATCH_NUMBER);
				parsePatchNumber(value);
			} else if (line.startsWith(SOURCE_ID)) {
				String value = getValue(line, SOURCE_ID);
				parseSourceId(value);
			}
		} catch (DiagException e) {
			throw new VersionOutputException(line, e);
		}
	}


	private String getValue(String line, String key) {
		// replaceFirst treats the key as a regex. The keys contain only letters and spaces, so
		// they match literally. For example, "patch number 12" gives "12".
		return line.replaceFirst(key, "").trim();
	}

	
}
