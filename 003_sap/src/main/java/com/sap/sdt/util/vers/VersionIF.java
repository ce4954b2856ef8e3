package com.sap.sdt.util.vers;

/**
 * Interface definition for versions.
 * The comparison operators <tt>compare</tt>, <tt>isEqual</tt>, <tt>isHigher</tt>
 * and <tt>isLower</tt> shall be used to compare one version to
 * another one. The eventually upcoming <tt>VersionNotComparableException</tt>
 * signals, that the versions are not comparable (means: not the same type).
 * The methods <tt>isContained</tt>, <tt>isBelow</tt> and <tt>isAbove</tt>
 * shall be used to check whether a version is in a given range.
 * All three methods shall check the version type as well. If the ranges
 * type does not fit, the <tt>VersionNotComparableException</tt> shall be
 * thrown.<br>
 * Version objects shall be immutable. Mutator operations shall fail, since the
 * version shall be only created once.
 */
public interface VersionIF extends java.io.Serializable {
	public static final String RCSINFO
	= "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/vers/VersionIF.java#2 $";

        /**
         * This method needs to be overwritten by all implementing classes in order to 
         * return the correct value.
         * @param other The version to compare with.
         * @return Value >0: <tt>this</tt> has higher version than <tt>other</tt>.
         *         Value &lt;0: <tt>this</tt> has lower version than <tt>other</tt>.
         */
	public int compare(VersionIF other) throws VersionNotComparableException;

        /**
         * This method needs to be overwritten by all implementing classes in order to 
         * return the correct value.
         * @param other The version to compare with.
         * @return <tt>true</tt>, if <tt>this</tt>and <tt>other</tt> have the same version 
         *      else <tt>false</tt>.
         */
        public boolean isEqual(VersionIF other) throws VersionNotComparableException;

        /**
         * This method needs to be overwritten by all implementing classes in order to 
         * return the correct value.
         * @param other The version to compare with.
         * @return <tt>true</tt>, if <tt>this</tt> has a higher version than <tt>other</tt>, 
         *      else <tt>false</tt>.
         */
	public boolean isHigher(VersionIF other) throws VersionNotComparableException;

        /**
         * This method needs to be overwritten by all implementing classes in order to 
         * return the correct value.
         * @param other The version to compare with.
         * @return <tt>true</tt>, if <tt>this</tt> has a lower version than <tt>other</tt>, 
         *      else <tt>false</tt>.
         */
	public boolean isLower(VersionIF other) throws VersionNotComparableException;

        /**
         * This method needs to be overwritten by all implementing classes in order to 
         * return the correct value.
         * @param range The range to compare with.
         * @return <tt>true</tt>, if <tt>this</tt> is contained in <tt>range</tt>, 
         *      else <tt>false</tt>.
         */
	public boolean isContained(VersionRangeIF range) throws VersionNotComparableException;

        /**
         * This method needs to be overwritten by all implementing classes in order to 
         * return the correct value.
         * @param range The range to compare with.
         * @return <tt>true</tt>, if <tt>this</tt> is above <tt>range</tt>, else <tt>false</tt>.
         */
	public boolean isAbove(VersionRangeIF range) throws VersionNotComparableException;

        /**
         * This method needs to be overwritten by all implementing classes in order to 
         * return the correct value.
         * @param range The range to compare with.
         * @return <tt>true</tt>, if <tt>this</tt> is below <tt>range</tt>, 
         *      else <tt>false</tt>.
         */
	public boolean isBelow(VersionRangeIF range) throws VersionNotComparableException;

	/**
	 * Numeric type id; VersionRange uses it to tag the range, and -1 there means no limit gave a
	 * type.
	 */
	public int getType();

	/**
	 * Type name; VersionNotComparableException puts the names of both versions into its message.
	 */
	public String getTypeStr();

	/**
	 * Return a deep copy of the version object.
	 * @return			[out] The cloned object.
	 */
	public Object clone();

	/**
	 * Return a deep copy of the version object.
	 * @return			[out] The copied version object.
	 */
	public VersionIF copy();

	/**
	 * VersionRange.toString builds "[low,high]" from this, e.g. "[1.0,+inf]" when there is no high
	 * limit.
	 */
	public String toString();

	/**
	 * Returns the version as string, e.g. for messages; the string the version was created
	 * from where the version keeps it, otherwise toString().
	 */
	public String getVersionString();
}
