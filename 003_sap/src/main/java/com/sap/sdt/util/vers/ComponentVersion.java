package com.sap.sdt.util.vers;

import com.sap.sdt.util.diag.SDT;

/***
 * ComponentVersion represents an component-based-avialability version string 
 * like '75I', '740_2_0' or '750_1_2'
 * 
 * ComponentVersion extends the class SAPVersion and enriches it by adding 
 * Support Package and Patch level.
 *
 * @version $Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/vers/ComponentVersion.java#1 $
 */
public class ComponentVersion extends SAPVersion {

    /** Version information injected by the version system. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/vers/ComponentVersion.java#1 $";

    /** Separator for splitting the version. */
    final public static String COMPONENT_VERSION_SEPARATOR = "_";

    /** Support Package version. */
    private int spVers = 0;

    /** Patchlevel version. */
    private int patchVers = 0;
    
    
    /**
     * Creates a ComponentVersion object
     * @param vers - ComponentVersion object
     */
    public ComponentVersion(ComponentVersion vers) {
        // The release part is rebuilt through getReleaseVersion, and the SP and patch levels are
        // copied as ints.
        super(vers.getReleaseVersion());
        spVers = vers.getSupportPackageVersion();
        patchVers = vers.getPatchVersion();
    }

    /**
     * Creates a ComponentVersion object 
     * @param version
     * @throws VersionFormatException
     */
    public ComponentVersion(String version) throws VersionFormatException {
        // "_" has no special meaning in split's regex. "740_2_0" gives ["740", "2", "0"]. Trailing
        // empty parts are dropped, so "740_" gives one part.
        String[] versParts = version.split(COMPONENT_VERSION_SEPARATOR);
        SDT.check(versParts.length <= 3 && versParts.length > 0, "versParts.length <= 2 && versParts.length > 0");
        // Major and minor come from getNumericValue. "740" gives 7, 4 and the char '0'. "75I"
        // gives 7, 5 and 'I'.
        char[] vc = splitter(versParts[0]);
        major = Character.getNumericValue(vc[0]);
        minor = Character.getNumericValue(vc[1]);
        chara = vc[2];
        // Missing SP or patch parts become 0 in init.
        String spVersion = versParts.length > 1 ? versParts[1]: null;
        String patchVersion = versParts.length > 2 ? versParts[2]: null;
        init(spVersion, patchVersion);
    }
    
    /**
     * Creates a ComponentVersion object
     * @param version   sapVersion
     * @param spVers    Support Package version
     * @throws VersionFormatException
     */
    public ComponentVersion(String version, String spVers) throws VersionFormatException {
        this(version, spVers, null);
    }

    /**
     * Creates a ComponentVersion object
     * @param version        version 
     * @param spVersion      Support Package version
     * @param patchVersion   Patch version
     * @throws VersionFormatException
     */
    public ComponentVersion(String version, String spVersion, String patchVersion) throws VersionFormatException
    {
        super(version);
        init(spVersion, patchVersion);
    }

    /**
     * Initialize this object with a valid SP version and Patch version.
     * @param spVersion     Support Package version
     * @param patchVersion  Patch version
     */
    private void init(String spVersion, String patchVersion) {
        // Locals hold the parsed values, so the fields are set only after both values parse and
        // are non-negative. The early return leaves the fields unchanged.
        int spVers;
        int patchVers;
        boolean z;
        try {
            // Only null defaults to 0. An empty string throws NumberFormatException.
            spVers = spVersion == null ? 0 : Integer.parseInt(spVersion);
            patchVers = patchVersion == null ? 0 : Integer.parseInt(patchVersion);
            z = spVers >= 0 && patchVers >= 0;
        } catch (NumberFormatException e) {
            SDT.check(false, "Could not parse version string content. " + e.getMessage());
            return;
        }

        SDT.check(z, "spVers >= 0 && patchVers >= 0");

        this.spVers = spVers;
        this.patchVers = patchVers;
    }


    /**
     * Return only the release part of this object.
     * @return SAPVersion
     */
    public SAPVersion getReleaseVersion() {
        try {
            // Rebuilds the release from its dot string. If that fails, null is returned.
            return new SAPVersion(super.toDotString());
        } catch (VersionFormatException e) {
            SDT.check(false, "Could not instantiate SAPVersion. " + e.getMessage());
            return null;
        }
    }

    /**
     * Get the support package version.
     * @return int
     */
    public int getSupportPackageVersion() {
        return spVers;
    }

    /**
     * Get the patch level version.
     * @return int
     */
    public int getPatchVersion() {
        return patchVers;
    }

	/**
	 * Compare this version's SP and Patch level to another ComponentVersion.
	 * @param other
	 * @return int
	 */
	public int compare(ComponentVersion other) {
		// Compares the release first, then the SP, then the patch. The values ±4 for SP and ±5 for
		// patch show which level differed. For example, 740_2_0 against 740_3_0 gives -4.
		int res = super.compare(other);
		if (res != 0) {	return res; }

		if (spVers != other.getSupportPackageVersion()) {
			return spVers < other.getSupportPackageVersion() ? -4 : 4;
		}

		if (patchVers != other.getPatchVersion()) {
			return patchVers < other.getPatchVersion() ? -5 : 5;
		}
	
		return res;
	}
	
	/**
	 * Compare this version's SP and Patch level to another version.
	 */

	public int compare(VersionIF otherV) throws VersionNotComparableException {
	    // Only another ComponentVersion can be compared. Any other VersionIF throws.
	    if (!(otherV instanceof ComponentVersion)) {
            throw new VersionNotComparableException(this, otherV);
        }
        
        if (!(otherV instanceof ComponentVersion)) {
            throw new VersionNotComparableException(this, otherV);
        }

        ComponentVersion other = (ComponentVersion)otherV;

        return this.compare(other);
	}

    /**
     * Return a copy of this object.
     * @return VersionIF
     */
    public VersionIF copy() {
        return new ComponentVersion(this);
    }

    /**
     * Return the String representation.
     * @return String
     */
    public String toString() {
        // Missing levels print as 0, so "75I" is shown as "75I_0_0".
        return getReleaseString() + COMPONENT_VERSION_SEPARATOR + spVers + COMPONENT_VERSION_SEPARATOR + patchVers;
    }


    /**
     * Returns the type code of a component version.
     * @return int
     */
    public int getType() {
        return 3;
    }
    
    public String getTypeStr() {
      return "COMPONENT";
    }
    
    /**
     * Splits the major and minor digit, optionally separated by a '.',
     * and an optional trailing single char. E.g. "62Z" will be split
     * into 6, 2, Z and "7.5" will be split into 7, 5 and an unset char.
     *
     * @return char[]      [0]liking for the major
     *                     [1]liking for the minor
     *                     [2]liking for the character e.g. SP.
     *
     * @throws VersionFormatException if the version is null or shorter
     *         than three characters.
     */
    protected char[] splitter(String vers) throws VersionFormatException {
       
        // At least three characters are needed even with a dot, so "75" throws. "62Z" gives 6, 2,
        // Z. "7.5" leaves v[2] as '\0'. Characters after the third part are ignored.
        char [] v = new char[3];
        int inx = 0;
        if (vers == null) {
           throw new VersionContentFormatException("null" , "SAP", PATTERN);
        }
        if (vers.length() < 3) {
           throw new VersionContentFormatException(vers, "SAP", PATTERN);
        }
        boolean hasSeparator = false;
        // major:
        v[0] = vers.charAt(inx++);
        // minor separator:
        v[1] = vers.charAt(inx++);
        if (v[1] ==  '.') {
           hasSeparator = true;
           v[1] = vers.charAt(inx++);
        }
        // ok, up to here:
        if (hasSeparator) {
           // With a dot, a length of exactly 3 means there is no trailing char, and v[2] stays
           // '\0'.
           if (vers.length() > 3) {
              // character:
              v[2] = vers.charAt(inx);
           }
        } else {
           // character:
           v[2] = vers.charAt(inx);
        }
        return v;
    }

    /**
     * Get the String representation of this object but without adding the
     * components support package and patch levels. In other words: only 
     * the release version is returned.
     * @return String
     */
    private String getReleaseString() {
        // '\0' stands for no char and is left out. For example, major 7, minor 5 and no char give
        // "75".
        return "" + major + minor + (chara != '\0' ? "" + chara: "");
    }


    public String toDotString() {
        // Appends the SP and patch levels, e.g. ".2.0" for SP 2 and patch 0.
        return super.toDotString() + '.' + spVers + '.' + patchVers;
    }
   
}
