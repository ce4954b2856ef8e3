package com.sap.sdt.j2ee.tools.kernel;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.NoSuchOsNameException;
import com.sap.sdt.util.comp.OSName;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.SDT;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Handles Keymanifest files.
 * 
 */
public class KernelManifest implements MsgIdConstants {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/kernel/KernelManifest.java#1 $";

	/** This Character is the separator between key and values */
	private static final char KEY_VALUE_SEPARATOR = ':';

	/** Key used for the kernel name */
	private static final String NAME = "keyname";
	/** Key used for the kernel vendor */
	private static final String VENDOR = "keyvendor";
	/** Key used for the subfolder in which the kernel was shipped */
	private static final String LOCATION = "keylocation";
	/** Key used for the OS name */
	private static final String OS = "kernel os";
	/** Key used for the DB code */
	private static final String DB = "kernel db";
	/** Key used for the kernel release */
	private static final String RELEASE = "kernel release";
	/** Key used for the kernel patch number */
	private static final String PATCH = "kernel patch number";
	/** Key used for the compilation mode */
	private static final String UNICODE_MODE = "compilation mode";
	/** String constant for the UNICODE value */
	public static final String UNICODE = "UNICODE";
	/** String constant for the NON_UNICODE value */
	public static final String NON_UNICODE = "Non-Unicode";

	/** String constant for the SAP MAX DB ADA value */
	private static final String ADA = "ada";
	/** String constant for the NT INTEL OS value*/
	private static final String NTINTEL = "ntintel";
	/** Key used for the downward-compatible releases */
	private static final String COMPATIBLE_RELEASES = "downward-compatible to";
	/** SUNX86_64 OS */
	private static final String SUNX86_64 = "sunx86_64";
	/** List of required fields */
	private static final List REQUIRED_FIELDS = Arrays.asList(new String[] { NAME, VENDOR, OS, RELEASE, PATCH, UNICODE_MODE });

	/**
	 * Used for tracing only; load failures reach the caller as KernelManifestException.
	 */
	private static final TracerIF trc = TracerAdmin.getTracer();

	private File manifestFile;
	private String name;
	private String vendor;
	private String location;
	private OSName osName;
	private DBCode dbCode;
	private String release;
	private String patch;
	private Boolean unicode;
	private String[] compatibleReleases;

	/**
	 * Loads the manifest, overwriting any existing manifest
	 * properties before actual loading.
	 * If the kernel manifest file has undefined values for mandatory
	 * keys, this method throws exceptions.
	 * @param file the kernel manifest file to load data from.
	 * @throws KernelManifestException
	 */
	public void load(File file) throws KernelManifestException {
		// Reset fields
		manifestFile = null;
		// All fields are cleared so that values from a previous load never mix with this file's.
		// After a failed load, manifestFile stays null, but other fields may keep values read
		// before the failure.
		location = null;
		vendor = null;
		name = null;
		osName = null;
		dbCode = null;
		patch = null;
		release = null;

		unicode = null;
		compatibleReleases = null;
		BufferedReader manifestReader = null;

		try {
			manifestReader = new BufferedReader(new FileReader(file));
			String line;
			int idx;
			while ((line = manifestReader.readLine()) != null) {
				// Splits at the first ':' only, so a value may itself contain colons. Lines
				// without a colon are skipped without any error.
				if ((idx = line.indexOf(KEY_VALUE_SEPARATOR)) < 0) {
					continue;
				}
				String key = line.substring(0, idx).trim();
				// Key and value are trimmed, so "  Kernel OS :  linuxx86_64 " gives the key
				// "Kernel OS". Key matching is case-insensitive.
				String val = line.substring(idx + 1).trim();
				// check if both key and value are given
				if(key.length() == 0 || val.length() == 0) {
					continue;
				}
				if (key.equalsIgnoreCase(NAME)) {
					name = val;
				}
				else if (key.equalsIgnoreCase(VENDOR)) {
					vendor = val;
				}
				else if (key.equalsIgnoreCase(LOCATION)) {
					location = val;
				}
				else if (key.equalsIgnoreCase(OS)) {
					// An unknown OS throws NoSuchOsNameException; the DiagException handler below
					// reports it as E018.
					osName = parseOSName(val);
				}
				else if (key.equalsIgnoreCase(DB)) {
					// handle exceptional name
					dbCode = val.equalsIgnoreCase(ADA) ? DBCode.MAX : DBCode.parseDBCode(val.toUpperCase(Locale.ENGLISH));
				}
				else if (key.equalsIgnoreCase(RELEASE)) {
					release = val;
				}
				else if (key.equalsIgnoreCase(PATCH)) {
					patch = val;
				}
				else if (key.equalsIgnoreCase(UNICODE_MODE)) {
					if (val.equalsIgnoreCase(UNICODE)) {
						unicode = Boolean.TRUE;
					}
					else if (val.equalsIgnoreCase(NON_UNICODE)) {
						unicode = Boolean.FALSE;
					}
					else {
						// This exception is a DiagException itself, so the catch below wraps it in
						// E018 with this one as the cause.
						throw new KernelManifestException("msg.j2ee.tools.kernel.E017", new String[] { val, UNICODE, NON_UNICODE });
					}
				}
				else if (key.equalsIgnoreCase(COMPATIBLE_RELEASES)) {
					// Splits on a single space. "700 701" gives ["700", "701"], but "700  701"
					// gives ["700", "", "701"].
					compatibleReleases = val.split(" ");
				}
			}
			// check if mandatory fields are set
			if(name == null
			|| vendor == null
			|| location == null
			|| osName == null
			|| unicode == null
			|| release == null
			|| patch == null ) {
				// Caught by the DiagException handler below and reported as E018 with this as its
				// cause.
				throw new KernelManifestException("msg.j2ee.tools.kernel.E019", new String[] { REQUIRED_FIELDS.toString() });
			}
		}
		catch (IOException ex) {
			throw new KernelManifestException("msg.j2ee.tools.kernel.E018", new String[] {file.getAbsolutePath() }, ex);
		}
		catch (DiagException ex) {
			throw new KernelManifestException("msg.j2ee.tools.kernel.E018", new String[] {file.getAbsolutePath() }, ex);
		}
		finally {
			if(manifestReader != null) {
				try {
					// A failure to close is only traced, so a successful load is not turned into
					// an error.
					manifestReader.close();
				}
				catch (IOException ex) {
					trc.error(getClass(), new FileIOException(ex, file));
				}
			}
		}
		// Set only after parsing and the mandatory check succeed, so a non-null manifest file
		// means the last load completed.
		manifestFile = file;
		trc.info(getClass(), "Loaded kernel manifest {0}", file.getAbsolutePath());
		trc.debug(
			getClass(),
			"{0}/{1} {2} {3}/{4} {5} {6}.{7}",
			new Object[] {
				vendor,
				name,
				location,
				osName,
				dbCode,
				unicode.booleanValue() ? UNICODE : "NON-UNICODE",
				release,
				patch }); 
	}

	/**
	 * util func to provide OS name API consistency
	 * @param osid
	 * @return valid OS name
	 * @throws NoSuchOsNameException
	 */
	private static OSName parseOSName(String osid) throws NoSuchOsNameException {
		// handle exceptional cases (non-canonical names)
		if (osid.equalsIgnoreCase(NTINTEL)) {
			// These two names do not match any OSName constant, so they are mapped explicitly
			// before the generic case-insensitive lookup.
			return OSName.nti386;
		} else if (osid.equalsIgnoreCase(SUNX86_64)) {
			return OSName.sun_amd_64; 
		// default conversion
		} else {
			OSName[] knowns = OSName.getAll();
			// Compares case-insensitively against each known OSName's toString().
			for (int i = 0; i < knowns.length; ++i) {
				if (osid.equalsIgnoreCase(knowns[i].toString())) {
					return knowns[i];
				}
			}
			throw new NoSuchOsNameException(osid, knowns);
		}
	}

	/**
	 * @return Returns the dbCode.
	 */
	public DBCode getDbCode() {
		return dbCode;
	}

	/**
	 * @return Returns the location.
	 */
	public String getLocation() {
		return location;
	}

	/**
	 * @return Returns the manifestFile.
	 */
	public File getManifestFile() {
		return manifestFile;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return Returns the osName.
	 */
	public OSName getOsName() {
		return osName;
	}

	/**
	 * @return Returns the patch.
	 */
	public String getPatch() {
		return patch;
	}

	/**
	 * @return Returns the release.
	 */
	public String getRelease() {
		return release;
	}

	/**
	 * @return Returns the unicode.
	 */
	public boolean isUnicode() {
		// Fails on a manifest that was never loaded, and on one whose load failed before the
		// compilation mode line was read.
		SDT.check(unicode != null, "Kernel manifest not loaded yet");
		return unicode.booleanValue();
	}

	/**
	 * @return Returns the vendor.
	 */
	public String getVendor() {
		return vendor;
	}

	/**
	 * @return Returns the compatibleReleases.
	 */
	public String[] getCompatibleReleases() {
		// Null when the manifest has no downward-compatible entry.
		return compatibleReleases;
	}
}
