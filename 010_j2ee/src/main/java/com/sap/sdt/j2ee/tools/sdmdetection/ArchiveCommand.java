package com.sap.sdt.j2ee.tools.sdmdetection;

import java.util.regex.Pattern;

/**
 * Objects of this class represent an archive pattern.
 *
 */
public class ArchiveCommand {
	/** Hint to the sdm kit. */
	private String archive;
	/** Regular expression pattern. */
	private Pattern pattern = null;
	/** Name of [path+]file where sdm version can be found */
	private String versionFile;
	/** Sdm component release name */
	private String releaseField;
	/** Sdm component sp level. */
	private String spLevelField;
	/** Sdm component patch level. */
	private String patchLevelField;

	/**
	 * Initialization constructor.
	 * 
	 * @param archive        SdtFile name of the sdm kit.
	 * @param pattern        Regular expression pattern for sdm kit file name, matched case-insensitively. May be null.
	 * @param versionFile    SdtFile containing SDM component version information. The file can be on any level inside the decompressed sdm kit.
	 * @param releaseField   Represents the sdm component release in the version file.
	 * @param spLevelField   Represents the sdm component SP level in the version file.
	 * @param patchLevelField Represents the sdm component Patch level in the version file.
	 */
	ArchiveCommand(String archive, String pattern, String versionFile, String releaseField, String spLevelField, String patchLevelField){
		this.archive = archive;
		// A null pattern stays null and is not compiled. CASE_INSENSITIVE lets one expression
		// match kit names in any letter case, so "KIT.SAR" and "kit.sar" both match. An invalid
		// expression throws PatternSyntaxException from this constructor.
		this.pattern = (pattern == null ? null : Pattern.compile(pattern, Pattern.CASE_INSENSITIVE));
		this.versionFile = versionFile;
		this.releaseField = releaseField;
		this.spLevelField = spLevelField;
		this.patchLevelField = patchLevelField;
	}
	
	/**
	 * Returns the sdm kit file name.
	 * 
	 * @return String with sdm kit file name.
	 */
	public String getArchive() {
		return archive;
	}

	/**
	 * Returns pattern for sdm kit file name.
	 * 
	 * @return Regular expression pattern compiled from the given pattern string, <code>null</code> if no pattern was given.
	 */
	public Pattern getPattern() {
		return pattern;
	}

	/**
	 * Returns the name of the file with sdm version information.
	 * 
	 * @return String with file name (relative to the location where sdm kit was extracted).
	 */
	public String getVersionFile() {
		return versionFile;
	}

	/**
	 * Returns the name of the metric with version information: release.
	 * 
	 * @return String with metric name (<code>release</code> equal in most cases).
	 */
	public String getReleaseField() {
		// Used as a key into the map read from the version file. It must equal the text before the
		// first colon of a line, after trimming, or the value is read as null.
		return releaseField;
	}

	/**
	 * Returns the name of the metric with version information: SP level.
	 * 
	 * @return String with metric name (<code>spVersion</code> equal in most cases).
	 */
	public String getSpLevelField() {
		return spLevelField;
	}

	/**
	 * Returns the name of the metric with version information: Patch level.
	 * 
	 * @return String with metric name (<code>srcBuildID</code> equal in most cases).
	 */

	public String getPatchLevelField() {
		return patchLevelField;
	}	
	
}
