package com.sap.sdt.krn.prop;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

/**
 * The entity class to handle a manifest file
 *
 */
class KernelManifest extends KernelProperties 
		implements KernelManifestConstantsIF {

// **************************************************************************
// * Member variables
// **************************************************************************

	private File file;

    /** Version of manifest specification */
    private VersionIF version;


// **************************************************************************
// * Constructors
// **************************************************************************

	/**
	 * Constructor
	 * @param manifestFile 	The manifest file
	 */
	public KernelManifest(File manifestFile) {
		// The file is only stored here. Nothing is parsed until load() runs.
		this.file = manifestFile;
	}


// **************************************************************************
// * Methods
// **************************************************************************

	/**
	 * Returns the version of the manifest specification
	 * @return	the manifest version
	 */
	public VersionIF getManifestVersion() {
		return this.version;
	}

	/**
	 * Loads the manifest file
	 * @throws KernelManifestException if the file could not be loaded
	 */
	public void load() throws KernelManifestException {
		try {
			BufferedReader in = null;
			try {
				in = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
			} catch (FileNotFoundException ex) {
				throw new SDTFileNotFoundException(file);
			}
			try {
				while (in.ready()) {
					// Blank lines are skipped. Every other line must contain a key, a colon and a
					// value.
					String line = in.readLine();
					if (line.trim().length() < 1)
						continue;
					parse(line);
				}
				in.close();
			} catch (IOException ex) {
				throw new FileIOException(ex, file);
			}
		} catch (DiagException e) {
			// Any diag exception, including one for a bad line, becomes a KernelManifestException.
			// Properties from earlier lines stay set.
			throw new KernelManifestException(file,e);
		}
	}

	/**
	 * Parses a line of the manifest file
	 * @param line 				String to be parsed
	 * @throws PropertyValueException if line is no valid entry
	 */
	private void parse(String line) throws PropertyValueException {
		// Only the first two colon-separated tokens are used. Text after a second colon is
		// dropped, and "key:" with no value throws.
		StringTokenizer tok = new StringTokenizer(line, ":");
		if (tok.hasMoreTokens()) {
			String key = tok.nextToken().trim();
			if (tok.hasMoreTokens()) {
				String value = tok.nextToken().trim();
				add(key, value);
				return;
			}
		}
		throw new PropertyValueException(line);
	}

	/**
	 * Sets a property
	 * @param key				the property to set a value for
	 * @param value				the value to set
	 * @throws PropertyValueException if key or value is invalid
	 */
	private void add(String key, String value) throws PropertyValueException {
		try {
			// Keys match case-insensitively. Keys not listed here are ignored without error.
			if ("Manifest-Version".equalsIgnoreCase(key)) {
				this.version = VersionFactory.createDecimalVersion(value);
			} else if (OS.equalsIgnoreCase(key)) {
				parseOS(value);
			} else if (DB.equalsIgnoreCase(key)) {
				parseDB(value);
			} else if (RELEASE.equalsIgnoreCase(key)) {
				parseRelease(value);
			} else if (PATCH_NUMBER.equalsIgnoreCase(key)) {
				parsePatchNumber(value);
			} else if (COMPILATION_MODE.equalsIgnoreCase(key)) {
				parseUnicode(value);
			} else if (COMPILED_FOR.equalsIgnoreCase(key)) {
				// Only the first two characters of the value are used.
				parseOSArchitecture(value);
			} else if ("downward-compatible to".equalsIgnoreCase(key)) {
				// parseRelease also appends to the compatible list, so the order of these keys in
				// the file does not change the result.
				parseCompatibleReleases(value);
			} 
		} catch (DiagException e) {
			throw new PropertyValueException(key, value, e);
		}
	}
}
