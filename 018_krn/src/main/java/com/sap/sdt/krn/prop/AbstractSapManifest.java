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
 * The entity class to handle a generic manifest file
 *
 */
public abstract class AbstractSapManifest extends AbstractBasicProperties implements SapManifestIF {

// **************************************************************************
// * Member variables and constants
// **************************************************************************

    /**	The processed manifest file */
	private File manifestFile;

    /** Version of manifest specification */
    protected VersionIF version;

    /** Operating System */
    protected String os;


// **************************************************************************
// * Constructors and Initialization
// **************************************************************************

	/**
	 * Constructor
	 * @param file 	The manifest file
	 */
	public AbstractSapManifest(File file) {
		// The file is only stored here and is not read until load() runs.
		this.manifestFile = file;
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
	 * @throws SapManifestException if the file could not be loaded
	 */
	public void load() throws SapManifestException {
		try {
			BufferedReader in = null;
			try {
				in = new BufferedReader(new InputStreamReader(new FileInputStream(manifestFile)));
			} catch (FileNotFoundException ex) {
				// A missing file, like the IO failures below, ends up wrapped as a
				// SapManifestException.
				throw new SDTFileNotFoundException(manifestFile);
			}
			try {
				while (in.ready()) {
					String line = in.readLine();
					// Blank and whitespace-only lines are skipped. Every other line must have the
					// form "key: value".
					if (line.trim().length() < 1)
						continue;
					parse(line);
				}
				in.close();
			} catch (IOException ex) {
				throw new FileIOException(ex, manifestFile);
			}
		} catch (DiagException e) {
			// Parsing stops at the first invalid line, and properties set by earlier lines remain.
			throw new SapManifestException(manifestFile,e);
		}
	}

	/**
	 * Parses a line of the manifest file
	 * @param line				String to be parsed
	 * @throws PropertyValueException if line is no valid entry
	 */
	private void parse(String line) throws PropertyValueException {
		// The key is the text before the first colon and the value is the next token. For example,
		// "a: b: c" gives key "a" and value "b". Empty tokens are skipped, so "key:" has no value
		// and throws.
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
	 * @throws PropertyValueException  if key or value is invalid
	 */
	protected void add(String key, String value) throws PropertyValueException {
		try {
			// Keys match case-insensitively. The two generic keys are handled here, and all other
			// keys go to the subclass.
			if ("Manifest-Version".equalsIgnoreCase(key)) {
				this.version = VersionFactory.createDecimalVersion(value);
			} else if ("downward-compatible to".equalsIgnoreCase(key)) {
				parseCompatibleReleases(value);
			} else {
				parseProperty(key, value);
			}
		} catch (DiagException e) {
			// The key and value are kept for the error message.
			throw new PropertyValueException(key, value, e);
		}
	}

	/**
	 * Parses a property and sets it accordingly. Each implementation of AbstractSapManifest
	 * can redefine this method to parse key and value to cope with Kernel Manifest, Sapjvm Manifest, ...
	 * @param key				the property to set a value for
	 * @param value				the value to set
	 * @throws DiagException if key or value is invalid
	 */
	protected abstract void parseProperty(String key, String value) throws DiagException;

	/**
	 * Parses the operating system from a string and sets it
	 * @param s 	string to read the operating system from
	 */
	protected void parseOS(String s) {
		this.os = s;
	}

	/**
	 * Returns the operating system of the kernel
	 * @return	the operating system
	 */
	public String getOS() {
		return os;
	}


}
