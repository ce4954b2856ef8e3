package com.sap.sdt.util.misc;

/**
 * Interface folr being used with CheckSummFacory
 */

public interface CheckSummerIF
{
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/CheckSummerIF.java#2 $";
	/**
	 * Literal characters must match exactly; each '%' accepts any character. Six '%' equal
	 * TAG_LEN, which in-place rewriting relies on.
	 */
	public static final String DEFAULT_PATTERN  = "$VL:%%%%%%$";
	/**
	 * Resets this CheckSummer and its
	 * underlying Checksum
	 */

	public void reset();
	/**
	 * Updates the Checksum if appropriate
	 * according to in this method localized rules
	 */

	public void update(int c);
	/** Value of checksum */

	public long getValue();
	/**
	 * Generates a tag matching the internal checksum value
	 * according to this interface's rules.
	 */

	public String generateTag(boolean wrapped);
	/**
	 * Returns the tag found (or null if no tag)
	 */

	public String getTag();
	/**
	 * Returns the file position the tag was found at (-1 if no tag)
	 * Warning: tag position is not reliable after calling generateTag
	 * @see overwritten generateTag()
	 */

	public long getTagPosition();
	/**
	 * Return true if a correct tag was found in the file (compared with
	 * getValue() and tagging scheme specified by concrete interface.
	 */

	public boolean checkValidation();
}
