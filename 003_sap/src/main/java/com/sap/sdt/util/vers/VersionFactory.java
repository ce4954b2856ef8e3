package com.sap.sdt.util.vers;

import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;

/**
 * Factory class for the creation of <tt>VersionIF</tt> objects.
 * This class produces object of the following types:
 * <ul>
 * <li><tt>DecimalVersion</tt></li>
 * <li><tt>SAPVersion</tt></li>
 * <li><tt>JavaVersion</tt></li>
 * <li><tt>OSVersion</tt></li>
 * <li><tt>DBVersion</tt></li>
 * </ul>
 * In order to produce the correct type of version one needs to call the approriate static
 * creation method.<br>
 * Note: For most creation methods there exists an analog method with the suffix "E" that
 * throws a {@link VersionFormatException} in case of illegal parameter. The methods without
 * this suffix return a null value instead.
 */
public class VersionFactory
	implements VersionConstantsIF, XMLConstantsIF {
	public static final String RCSINFO
		= "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/vers/VersionFactory.java#3 $";

	/**
	 * Passes type 0 to the integer variant, so the result depends on which constant, if any, has
	 * that value.
	 */
	public static VersionIF createVersion(String vers) {
		return createVersion(vers, 0);
	}

	/**
	 * Create a decimal <tt>VersionIF</tt>-object (type 0, as createVersion(String)) from the
	 * given string.
	 * @param	vers	Version represented by a String.
	 * @return  A <tt>VersionIF</tt> object.
	 * @throws	VersionFormatException if the string is no decimal version.
	 */
	public static VersionIF createVersionE(String vers)
		throws VersionFormatException {
		return createVersionE(vers, DECIMAL);
	}

	/**
	 * Create an appropriate <tt>VersionIF</tt>-object from the given arguments.
	 * @param	vers	Version represented by a String.
	 * @param	typeStr	Type represented by a String.
	 * @return  A <tt>VersionIF</tt>-object.
	 */
	public static VersionIF createVersion(String vers, String typeStr) {
		// The name is upper-cased before lookup, so "sap" and "SAP" resolve alike; a null name
		// throws NullPointerException here.
		int	type = VersionIdC.m.getInt(typeStr.toUpperCase());
		return createVersion(vers, type);
	}

	/**
	 * Create an appropriate <tt>VersionIF</tt>-object from the given arguments.
	 * @param	vers	Version represented by a String.
	 * @param	type	Type as defined in <tt>VersionConstantsIF</tt>.
	 * @return  A <tt>VersionIF</tt> object.
	 */
	public static VersionIF createVersion(String vers, int type) {
		try {
			return createVersionE(vers, type);
		} catch (VersionFormatException ex) {
			return null;
		}
	}

	/**
	 * Create an appropriate <tt>VersionIF</tt>-object from the given arguments.
	 * @param	vers	Version represented by a String.
	 * @param	typeStr	Type represented by a String.
	 * @return  A <tt>VersionIF</tt> object.
	 */
	public static VersionIF createVersionE(String vers, String typeStr)
		throws VersionFormatException {
		int	type = VersionIdC.m.getInt(typeStr.toUpperCase());
		return createVersionE(vers, type);
	}

	/**
	 * Create an appropriate <tt>VersionIF</tt>-object from the given arguments.
	 * OS and DB types are delegated to the corresponding creation methods,
	 * while decimal, Java and SAP versions are mapped to the corresponding version objects.
	 * @param	vers	Version represented by a String.
	 * @param	type	Type as defined by <tt>VersionIdC</tt>.
	 * @return  A <tt>VersionIF</tt> object.
	 */
	public static VersionIF createVersionE(String vers, int type)
		throws VersionFormatException {

		// Ids 100 to 109 are OS types and 200 to 206 are DB types. They are checked before the
		// switch, so it only sees decimal, SAP, Java or unknown ids.
		if ((type >= 100) && (type < 110)) {
			return createOsVersionE(vers, type);
		} else if ((type >= 200) && (type < 207)) {
			return createDbVersionE(vers, type);
		}
		switch (type) {
		case DECIMAL:
			return new DecimalVersion(vers);

		case SAP:
			return new SAPVersion(vers);

		case JAVA:
			return new JavaVersion(vers);

		// Any id outside the OS and DB blocks and not matched above is reported as a type error.
		default:
			throw new VersionTypeFormatException(type);
		}
	}

	/**
	 * Create an <tt>VersionIF</tt>-object from a XML element.
	 * @param	xElem	Root element of the version.
	 * @return  A <tt>VersionIF</tt> object.
	 */
	public static VersionIF createVersion(XMLElementIF xElem) {
		try {
			return createVersionE(xElem);
		} catch (VersionFormatException ex) {
			return null;
		}
	}

	/**
	 * Create an <tt>VersionIF</tt>-object from a XML element.
	 * The version type is taken from the attribute <tt>type</tt>.
	 * @param	xElem	Root element of the version.
	 * @return  A <tt>VersionIF</tt> object.
	 */
	public static VersionIF createVersionE(XMLElementIF xElem)
		throws VersionFormatException {
		// The type attribute is required on this path, even for tags whose factory ignores it.
		String	type = null;
		try {
			type = xElem.getAttrString("type");
		} catch (XMLException ex) {
			// No type string exists to report, so the element name goes into the message instead.
			throw new VersionTypeFormatException(xElem.getName());
		}
		return createVersionE(xElem, type);
	}

	/**
	 * Internal method to create a version from a given XML element and
	 * the version type.
	 * @param	xElem	XML element representing the version.
	 * @param	type	Version type.
	 * @return A reference on a <tt>VersionIF</tt> object.
	 */
	public static VersionIF createVersionE(XMLElementIF xElem, String type)
		throws VersionFormatException {
		// The tag name, not the type attribute, picks the factory; SAP and Java tags ignore the
		// type.
		String	tagName = xElem.getName();
		String	value = xElem.getContent();
		if (TAG_OS_VERS.equals(tagName)) {
			return createOsVersionE(value, type);
		} else if (TAG_DB_VERS.equals(tagName)) {
			return createDbVersionE(value, type);
		} else if (TAG_SAP_VERS.equals(tagName)) {
			return createSapVersionE(value);
		} else if (TAG_JAVA_VERS.equals(tagName)) {
			return createJavaVersionE(value);
		} else
			return createVersionE(value, type);
	}

	/**
	 * Create an <tt>VersionIF</tt>-object of the type <tt>JavaVersion</tt>.
	 * @param	vers	Version represented by a String.
	 * @return  A <tt>VersionIF</tt> object.
	 */
	public static VersionIF createJavaVersion(String vers) {
		try {
			return createJavaVersionE(vers);
		} catch (VersionFormatException ex) {
			return null;
		}
	}

	/**
	 * Create an <tt>VersionIF</tt>-object of the type <tt>JavaVersion</tt>.
	 * @param	vers	Version represented by a String.
	 * @return  A <tt>VersionIF</tt> object.
	 */
	public static VersionIF createJavaVersionE(String vers)
		throws VersionFormatException {
		return new JavaVersion(vers);
	}

	/**
	 * Create an <tt>VersionIF</tt>-object of the type <tt>DecimalVersion</tt>.
	 * @param	vers	Version represented by a String.
	 * @return  A <tt>VersionIF</tt> object.
	 */
	public static VersionIF createDecimalVersion(String vers)
		throws VersionFormatException {
		return new DecimalVersion(vers);
	}

	/**
	 * Create an <tt>VersionIF</tt>-object of the type <tt>SAPVersion</tt>
	 * from the given string.
	 * @param	vers	Version represented by a String.
	 * @return  A <tt>VersionIF</tt> object.
	 */
	public static VersionIF createSapVersion(String vers) {
		try {
			return createSapVersionE(vers);
		} catch (VersionFormatException ex) {
			return null;
		}
	}

	/**
	 * Create an <tt>VersionIF</tt>-object of the type <tt>SAPVersion</tt>
	 * from the given string.
	 * @param	vers	Version represented by a String.
	 * @return  A <tt>VersionIF</tt> object.
	 */
	public static VersionIF createSapVersionE(String vers)
		throws VersionFormatException {
		return new SAPVersion(vers);
	}

	/**
	 * Create an <tt>VersionIF</tt>-object of the type <tt>DBVersion</tt>
	 * @param	vers	Version represented by a String.
	 * @param	type	Type as defined in <tt>VersionConstantsIF</tt>.
	 * @return  A <tt>VersionIF</tt> object.
	 */
	public static VersionIF createDbVersion(String vers, int type) {
		try {
			return createDbVersionE(vers, type);
		} catch (VersionFormatException ex) {
			return null;
		}
	}

	/**
	 * Create an <tt>VersionIF</tt>-object of the type <tt>DBVersion</tt>.
	 * @param	vers	Version represented by a String.
	 * @param	typeStr	Type name as defined in <tt>VersionConstantsIF</tt>.
	 * @return  A <tt>VersionIF</tt> object.
	 */
	public static VersionIF createDbVersion(String vers, String typeStr) {
		try {
			return createDbVersionE(vers, typeStr);
		} catch (VersionFormatException ex) {
			return null;
		}
	}

	/**
	 * Create an <tt>VersionIF</tt>-object of the type <tt>DBVersion</tt>.
	 * @param	vers	Version represented by a String.
	 * @param	typeStr	Type name as defined in <tt>VersionConstantsIF</tt>.
	 * @return  A <tt>VersionIF</tt> object.
	 */
	public static VersionIF createDbVersionE(String vers, String typeStr)
		throws VersionFormatException {
		// DB type names are looked up in their own map, upper-cased first.
		int	type = DBIdC.m.getInt(typeStr.toUpperCase());
		return createDbVersionE(vers, type);
	}

	/**
	 * Create an <tt>VersionIF</tt>-object of the type <tt>DBVersion</tt>.
	 * @param	vers	Version represented by a String.
	 * @param	type	Type as defined in <tt>VersionConstantsIF</tt>.
	 * @return  A <tt>VersionIF</tt> object.
	 */
	public static VersionIF createDbVersionE(String vers, int type)
		throws VersionFormatException {
		if ((type < 200) || (type >= 207)) {
			throw new VersionTypeFormatException(type);
		}
		return new DBVersion(vers, type);
	}

	/**
	 * Create an <tt>VersionIF</tt>-object of the type <tt>DBVersion</tt>.
	 * @param	vers	Version represented by a String.
	 * @param	type	Type as defined in <tt>VersionConstantsIF</tt>.
	 * @return  A <tt>VersionIF</tt> object.
	 */
	static VersionIF createDbVersionImplE(String vers, int type)
		throws VersionFormatException {
		if ((type < 200) && (type >= 207)) {
			throw new VersionTypeFormatException(type);
		}
		// Only DB4 has its own implementation; the other supported DB types use plain decimal
		// versions.
		switch (type) {
		case DB_DB2:
			return new DecimalVersion(vers);
		case DB_DB4:
			return new DBDB4VersionImpl(vers);
		case DB_DB6:
			return new DecimalVersion(vers);
		// DB_INF has no implementation here and is rejected like an unknown id.
		case DB_INF:
			throw new VersionTypeFormatException(type);
		case DB_MAX:
			return new DecimalVersion(vers);
		case DB_MSS:
			return new DecimalVersion(vers);
		case DB_ORA:
			return new DecimalVersion(vers);
		default:
			throw new VersionTypeFormatException(type);
		}
	}

	/**
	 * Create an <tt>VersionIF</tt>-object of the type <tt>OSVersion</tt>.
	 * @param	vers	Version represented by a String.
	 * @param	type	Type as defined in <tt>VersionConstantsIF</tt>.
	 * @return  A <tt>VersionIF</tt> object.
	 */
	public static VersionIF createOsVersion(String vers, int type) {
		try {
			return createOsVersionE(vers, type);
		} catch (VersionFormatException ex) {
			return null;
		}
	}

	/**
	 * Create an <tt>VersionIF</tt>-object of the type <tt>OSVersion</tt>.
	 * @param	vers	Version represented by a String.
	 * @param	typeStr	Type name.
	 * @return  A <tt>VersionIF</tt> object.
	 */
	public static VersionIF createOsVersion(String vers, String typeStr) {
		try {
			return createOsVersionE(vers, typeStr);
		} catch (VersionFormatException ex) {
			return null;
		}
	}

	/**
	 * Create an <tt>VersionIF</tt>-object of the type <tt>OSVersion</tt>.
	 * @param	vers	Version represented by a String.
	 * @param	typeStr	Type name.
	 * @return  A <tt>VersionIF</tt> object.
	 */
	public static VersionIF createOsVersionE(String vers, String typeStr)
		throws VersionFormatException {
		// OS type names are looked up in their own map, upper-cased first.
		int	type = OSIdC.m.getInt(typeStr.toUpperCase());
		return createOsVersionE(vers, type);
	}

	/**
	 * Create an <tt>VersionIF</tt>-object of the type <tt>OSVersion</tt>.
	 * @param	vers	Version represented by a String.
	 * @param	type	Type as defined in <tt>VersionConstantsIF</tt>.
	 * @return  A <tt>VersionIF</tt> object.
	 */
	public static VersionIF createOsVersionE(String vers, int type)
		throws VersionFormatException {
		if ((type < 100) || (type >= 110)) {
			throw new VersionTypeFormatException(type);
		}
		return new OSVersion(vers, type);
	}

	/**
	 * Create an <tt>VersionRangeIF</tt>-object from a XML element.
	 * @param	xElem	Element containing a range description.
	 * @return  A <tt>VersionRangeIF</tt> object.
	 */
	/**
	 * Create an <tt>VersionRangeIF</tt>-object from its limits.
	 * @param	low	Lower limit.
	 * @param	high	Upper limit.
	 * @return  A <tt>VersionRangeIF</tt> object.
	 */
	public static VersionRangeIF createVersionRange(VersionIF low, VersionIF high) {
		return new VersionRange(low, high);
	}

	/**
	 * Create an <tt>VersionIF</tt>-object of the type <tt>ComponentVersion</tt>, e.g. from
	 * "730_5" (release and support package) or "730_5_1" (with patch).
	 * @param	vers	Version represented by a String.
	 * @return  A <tt>VersionIF</tt> object.
	 */
	public static VersionIF createComponentVersion(String vers)
		throws VersionFormatException {
		return new ComponentVersion(vers);
	}

	public static VersionRangeIF createVersionRange(XMLElementIF xElem) {
		try {
			return createVersionRangeE(xElem);
		} catch (VersionFormatException ex) {
			return null;
		}
	}

	/**
	 * Create an <tt>VersionRangeIF</tt>-object from a XML element.
	 * @param	xElem	Element containing a range description.
	 * @return  A <tt>VersionRangeIF</tt> object.
	 */
	public static VersionRangeIF createVersionRangeE(XMLElementIF xElem)
		throws VersionFormatException {
		// Range tags are parsed as ranges. A single version tag becomes a one-point range [v,v].
		// Any other tag is a type error.
		String	name = xElem.getName();

		if (TAG_SAP_RANGE.equals(name)
			|| TAG_DEC_RANGE.equals(name)
			|| TAG_JAVA_RANGE.equals(name)
			|| TAG_DB_RANGE.equals(name)
			|| TAG_OS_RANGE.equals(name))
			return createVersionRangeFromXml(xElem);
		else if (TAG_SAP_VERS.equals(name)
					 || TAG_DEC_VERS.equals(name)
					 || TAG_JAVA_VERS.equals(name)
					 || TAG_DB_VERS.equals(name)
					 || TAG_OS_VERS.equals(name)) {
			VersionIF	vers = createVersionE(xElem);
			// The same object is passed for both limits; the range constructor copies each of them
			// separately.
			return new VersionRange(vers, vers);
		} else
			throw new VersionTypeFormatException(name);
	}

	private static VersionRangeIF createVersionRangeFromXml(XMLElementIF rootElem)
		throws VersionFormatException {
		XMLElementIF	lowElem	= null;
		XMLElementIF	highElem	= null;
		String			name		= rootElem.getName();
		String			type		= null;

		String			lowValue	= null;
		String			highValue	= null;

		try {
			// Without a type attribute, SAP, decimal and Java ranges get their type from the tag;
			// DB and OS ranges must carry one.
			type = rootElem.getAttrString("type");
		} catch (XMLException ex) {
			if (TAG_SAP_RANGE.equals(name))
				type = VersionIdC.SAP_STR;
			else if (TAG_DEC_RANGE.equals(name))
				type = VersionIdC.DECIMAL_STR;
			else if (TAG_JAVA_RANGE.equals(name))
				type = VersionIdC.JAVA_STR;
			else
				throw new VersionTypeFormatException(name);
		}

		// first sub element is the low limit, second one the high limit
		Iterator	it = rootElem.getSubElements();
		// Sub elements are taken by position, not by the Low/High tag names; any beyond the second
		// are ignored.
		if (it.hasNext()) {
			lowElem = (XMLElementIF)(it.next());
			lowValue = lowElem.getContent();
		}
		// With fewer than two sub elements, the missing value stays null and is passed on as null.
		if (it.hasNext()) {
			highElem = (XMLElementIF)it.next();
			highValue = highElem.getContent();
		}

		// Both limits are parsed with the range's type, so a range never mixes version types.
		VersionIF	low = createVersionE(lowValue, type);
		VersionIF	high = createVersionE(highValue, type);
		return new VersionRange(low, high);
	}
}
