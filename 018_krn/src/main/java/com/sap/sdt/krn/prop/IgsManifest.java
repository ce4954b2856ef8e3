package com.sap.sdt.krn.prop;

import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * The entity class to handle an IGS manifest file
 *
 */
public class IgsManifest extends AbstractSapManifest 
		implements IgsPropertiesIF, IgsManifestConstantsIF {

// **************************************************************************
// * Constructors
// **************************************************************************

	/**
	 * Constructor
	 * @param file 	The manifest file
	 */
	public IgsManifest(File file) {
		super(file);
	}


	/**
	 * Parses an igs property and sets it accordingly. This method can be redefined in order to parse other 
	 * properties as in KernelManifest class.
	 * @param key				the property to set a value for
	 * @param value				the value to set
	 * @throws DiagException if key or value is invalid
	 */
	@Override
	protected void parseProperty(String key, String value) throws DiagException {
		// Keys match case-insensitively and unknown keys are ignored. No Unicode or architecture
		// keys are read, so those keep their defaults: Unicode true and 32 bit.
		if (IGS_OS.equalsIgnoreCase(key)) {
			parseOS(value);
		} else if (IGS_RELEASE.equalsIgnoreCase(key)) {
			parseRelease(value);
		} else if (IGS_PATCH_NUMBER.equalsIgnoreCase(key)) {
			parsePatchNumber(value);
		}
	}
	
	/**
	 * @return "release:" + release + " patch number: " + patchNumber
	 * @see com.sap.sdt.krn.prop.IgsPropertiesIF#getIgsDescription()
	 */
	public String getIgsDescription() {
		// A release of 721 with patch 5 gives "release:721 patch number: 5".
		return "release:" + getRelease() + " patch number: " + getPatchNumber();
	}

}
