package com.sap.sdt.krn.prop;

import com.sap.sdt.util.comp.NoSuchOsArchitectureException;
import com.sap.sdt.util.comp.OSArchitecture;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.WrongSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Abstract base class to handle the release, patch, unicode and architecture properties of kernel and sub directories
 *
 */
abstract class AbstractBasicProperties implements BasicPropertiesIF, KernelPropertiesConstantsIF {

// **************************************************************************
// * Member variables and constants
// **************************************************************************

    /**	Determines the release of the kernel */
	private String release;

	/** Determines the patch number of an executable or the kernel */
	private int patchNumber = 0;

	/** Determines whether this kernel is a Unicode kernel  */
	private boolean unicode = true;

	/** Determines which architecture (32/64 bit) this kernel was built for */
	private OSArchitecture arch = OSArchitecture._32;

// **************************************************************************
// * Constructors
// **************************************************************************

	/**
	 * Constructor (do not create an object of this class)
	 */
	AbstractBasicProperties() {
	}

	/**
	 * Copy constructor
	 * @param other		Object to copy properties from
	 */
	AbstractBasicProperties(BasicPropertiesIF other) {
		// The compatible-release list is copied when available; otherwise the copy is compatible
		// with its own release.
		this.release    = other.getRelease();
		this.patchNumber= other.getPatchNumber();
		this.unicode    = other.isUnicode();
		this.arch       = other.getOSArchitecture();
		if (other instanceof AbstractBasicProperties)
			compatibleReleases.addAll(((AbstractBasicProperties) other).compatibleReleases);
		else
			compatibleReleases.add(release);
	}


// **************************************************************************
// * Methods
// **************************************************************************

	/**
	 * Returns the release e.g. 640
	 * @return	the release
	 */
	public final String getRelease() {
		return release;
	}

	/**
	 * Parses the release from a string and sets it
	 * @param s 			string to read the release from
	 */
	protected void parseRelease(String s) {
		// The release is also added to the compatible list, so a kernel always matches its own
		// release. A second call adds its value without removing the first.
		this.release = s;
		compatibleReleases.add(release);
	}

	/** compatibleReleases: List of strings indicating compatible releases. */
	private List<String> compatibleReleases = new ArrayList<String>();

	/**
	 * Parses the list of compatible releases from a string and sets it
	 * @param s 			string to read the releases from
	 */
	protected void parseCompatibleReleases(String s) {
		// Whitespace runs separate the entries, so "640 700" adds "640" and "700". Entries are
		// appended, and duplicates are kept.
		String[] releases = s.split("[\\s]+");
		compatibleReleases.addAll(Arrays.asList(releases));
	}

	/**
	 * Returns the patch number
	 * @return	the patchNumber
	 */
	public final int getPatchNumber() {
		return patchNumber;
	}

	/**
	 * Sets the patchNumber
	 * @param i 	the patchNumber to set
	 */
	public final void setPatchNumber(int i) {
		patchNumber = i;
	}

	/**
	 * Parses the patch number from a string and sets it
	 * @param s 			string to read the patch number from
	 * @throws JavaException if an invalid integer is passed in s
	 */
	protected void parsePatchNumber(String s) throws JavaException {
		try {
			// A NumberFormatException, including for null input, is wrapped so that callers only
			// deal with the diag exception types.
			patchNumber = Integer.parseInt(s);
		} catch (NumberFormatException e) {
			throw new JavaException(e);
		}
	}

	/**
	 * Returns the kernel type
	 * @return	true means Unicode kernel; false means Non-Unicode kernel
	 */
	public final boolean isUnicode() {
		return unicode;
	}

	/**
	 * Parses the unicode/non-unicode of the kernel from a string and sets it
	 * @param s 			string to read unicode/non-unicode property of the kernel from
	 * @throws WrongSyntaxException if an invalid unicode/non-unicode string is passed in s
	 */
	protected void parseUnicode(String s) throws WrongSyntaxException {
		// The match is case-insensitive. Any other value throws and leaves the previous setting,
		// which defaults to true.
		if (UNICODE.equalsIgnoreCase(s))
			unicode = true;
		else if (NON_UNICODE.equalsIgnoreCase(s))
			unicode = false;
		else
		{
			// The accepted values are listed for the error message.
			String valuesExpected = UNICODE + ", " + NON_UNICODE;
			throw new WrongSyntaxException(s,valuesExpected);
		}
	}

	/**
	 * Returns the OS architecture for which the executable(s) are built
	 * @return	the OSArchitecture
	 */
	public final OSArchitecture getOSArchitecture() {
		return arch;
	}

	/**
	 * Parses the OS architecture from a string and sets it
	 * @param s 				string to read the architecture from
	 * @throws NoSuchOsArchitectureException
	 */
	protected void parseOSArchitecture(String s) throws NoSuchOsArchitectureException {
		// Only the first two characters are used, so "64 bit" is read as "64". A value shorter
		// than two characters throws StringIndexOutOfBoundsException.
		arch = OSArchitecture.parseOSArchitecture(s.substring(0,2));
	}

	/**
	 * Checks if release, unicode, architecture of kernel are compatible with another kernel.
	 * @param other -		another kernel to compare.
	 * @return boolean
	 */
	public boolean equalsIgnorePatchNumber(BasicPropertiesIF other) {
		// The patch number is never compared. The first mismatch among Unicode mode, release and
		// architecture decides the result.
		boolean result = true;
		if (this.isUnicode() != other.isUnicode()) {
			result = false;
		} else if (!isCompatibleRelease(other)) {
			result = false;
		} else if (!this.getOSArchitecture().equals(other.getOSArchitecture())) {
			result = false;
		}
		return result;
	}

	/**
	 * Checks if this kernel is compatible with another kernel.
	 * A kernel is compatible with its own release and with the releases
	 * listed as "downward-compatible to" in its manifest.
	 * @param other -	other kernel to compare with.
	 * @return	boolean
	 */
	public boolean isCompatibleRelease(BasicPropertiesIF other) {
		// The check is asymmetric: the other object's compatible list must contain this release.
		// For example, it is true if this release is "700" and the other lists "640 700".
		return other.isCompatibleRelease(release);
	}

	/**
	 * Checks if this kernel is compatible with a release.
	 * A kernel is compatible with its own release and with the releases
	 * listed as "downward-compatible to" in its manifest.
	 * @param releaseStr -	release to compare with.
	 * @return	boolean
	 */
	public boolean isCompatibleRelease(String releaseStr) {
		// This is an exact, case-sensitive match. Before any release is parsed the list is empty
		// and nothing matches.
		return compatibleReleases.contains(releaseStr);
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Release, patch number, Unicode mode and architecture are joined with spaces, with "BIT"
		// appended directly to the architecture.
		return  release + " " + patchNumber + " " + (unicode ? "Unicode" : "Non-Unicode") + " " + arch + "BIT";
	}
}
