/*
 * Reads an IGS manifest of "key: value" lines into one field per known key and checks that all six
 * fields were found. load resets every field first, so one instance can be reused. Because fields
 * are set while reading, a failed load can leave some of them filled. The OS value is mapped to an
 * OSName, and "ntintel" is treated as nti386.
 */
package com.sap.sdt.j2ee.tools.igs;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.comp.NoSuchOsNameException;
import com.sap.sdt.util.comp.OSName;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.JavaException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * This class helps parsing of igs manifest file
 * the contents are read ntintel->nti386  =  some converting here 
 */

public class IgsManifest implements MsgIdConstants {

  /** String containing version information, automatically maintained by rcs. */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/igs/IgsManifest.java#1 $";

	
	private static final char KEY_VALUE_SEPARATOR = ':';
	private static final String NAME                = "keyname";
	private static final String VENDOR              = "keyvendor";
	private static final String LOCATION            = "keylocation";
	private static final String OS                  = "igs os";
	private static final String RELEASE             = "igs release";
	private static final String PATCH               = "igs patch number"; 
	private static final String NTINTEL                  = "ntintel";
	
	/**
	 * Used only as the parameter of the missing-fields message.
	 */
	private static final List REQUIRED_FIELDS = Arrays.asList (new String[] {
				NAME, VENDOR, OS, RELEASE, PATCH
			});
	
	private TracerIF trc = TracerAdmin.getTracer();

	private String name = null;
	private String vendor = null;
	private OSName osName = null;
	private String location = null;
	private String release = null;
	private String patch = null;
	private File manifestFile = null;

	public String getName () {
		return name;
	}

	public String getVendor () {
		return vendor;
	}

	public String getLocation () {
		return location;
	}

	public OSName getOsName () {
		return osName;
	}

	public String getRelease () {
		return release;
	}

	public String getPatch () {
		return patch;
	}

  public File getManifestFile() {
    return manifestFile;
  }
  
	/**
	 * This method reads IGS manifest file. 
	 * @param manifest the file to be read
	 * @throws IgsManifestException
	 */
	public void load(File manifest) throws IgsManifestException {

		// ensure state is clean 
		patch = null;
		release = null;
		location = null;
		vendor = null;
		name = null;
		osName = null;
		manifestFile = null;

    BufferedReader in = null;
    String tempLine = null;

    try {

      in = new BufferedReader(new FileReader(manifest));

      // Each line is split at its first colon, so a value may itself contain colons. For example,
      // "IGS release : 7.1:x" gives key "IGS release" and value "7.1:x".
      while ((tempLine = in.readLine()) != null) {

        int separator = tempLine.indexOf(KEY_VALUE_SEPARATOR);

        if (separator < 0)
          continue; // lines without a key/value separator are skipped silently

        String key   = tempLine.substring(0, separator).trim();
        String value = tempLine.substring(separator+1).trim();
        if (key.length() == 0 || value.length() == 0)
          continue; // lines with an empty key or value are skipped silently

        // Keys are matched case-insensitively, and unknown keys are ignored. A repeated key
        // overwrites the earlier value, so the last one in the file wins.
        if (key.equalsIgnoreCase(NAME)) {
          name = value;
        } else if (key.equalsIgnoreCase(VENDOR)) {
          vendor = value;
        } else if (key.equalsIgnoreCase(LOCATION)) {
          location = value;
        } else if (key.equalsIgnoreCase(OS)) {
          // An unknown OS name throws here and ends the load, even if every other field is
          // present.
          osName = parseOSName(value);
        } else if (key.equalsIgnoreCase(RELEASE)) {
          release = value;
        } else if (key.equalsIgnoreCase(PATCH)) {
          patch = value;
        }

        // Set only after a line with a nonempty key and value, so a file without such lines leaves
        // it null.
        manifestFile = manifest;

      }

      // now check if all needed keys were found
      if (name == null                ||
          vendor == null              ||
          location == null            ||
          osName == null              ||
          release == null             ||
          patch == null
      )   {
        // This is thrown inside the try and is itself a DiagException, so the catch below wraps it
        // as message 033 with this exception as its child.
        throw new IgsManifestException("msg.j2ee.tools.igs.035", new String[] {REQUIRED_FIELDS.toString()});
      }

    } catch (IOException exChild) {
      throw new IgsManifestException("msg.j2ee.tools.igs.033", new String[]{manifest.getAbsolutePath()}, new JavaException(exChild));
    } catch (DiagException exChild) {
      throw new IgsManifestException("msg.j2ee.tools.igs.033", new String[]{manifest.getAbsolutePath()}, exChild);
    } finally {
      if (in != null) {
        try {
          // A failure while closing is only traced. It never replaces the result or the exception
          // of the load.
          in.close();
        } catch (IOException e) {
          trc.error(getClass(), new FileIOException(e, manifest));
        }
      }
    }

    trc.info(getClass(), "Loaded igs manifest {0}", manifest.getAbsolutePath());
    trc.debug(getClass(), "{0}/{1} {2} {3} {4}.{5}", new Object[] {vendor, name, location, osName, release, patch});
	}

  private static OSName parseOSName (String s) throws NoSuchOsNameException {
  	OSName resultOSName = null;
  	OSName[] names = null;
    // "ntintel" is mapped to nti386 before the generic lookup, so that lookup is never reached for
    // this value.
    if (s.equalsIgnoreCase("ntintel")) {
      resultOSName = OSName.nti386;
      
    } else {
      names = OSName.getAll();
      // try case-insensitive match with the known OS names
      int len = names == null ? 0 : names.length;
      // There is no break, so if several names match, the last one wins. A null result from getAll
      // counts as an empty list.
      for (int i = 0; i < len; i++) {
        if (s.equalsIgnoreCase(names[i].toString())) {
        	resultOSName = names[i];
        }
      }
    }
    if (resultOSName != null) {
    	return resultOSName;
    }
    // The exception gets the unmatched text and the list of known names it was compared against.
    throw new NoSuchOsNameException(s, names);
  }


}
