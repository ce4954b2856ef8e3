package com.sap.sdt.ucp.model;

import com.sap.sdt.tools.model.DataModelElementIF;
import com.sap.sdt.util.comp.CodeFormatException;
import com.sap.sdt.util.comp.NoSuchOsNameException;
import com.sap.sdt.util.comp.OSArchitecture;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.comp.OSFamily;
import com.sap.sdt.util.comp.OSInfoIF;
import com.sap.sdt.util.comp.OSName;
import com.sap.sdt.util.comp.OSType;

/** This interface is implemented by the element that holds the
 * operating system information in the <code>JumpDataModel</code>.
 */
public interface OsInfoElementIF extends DataModelElementIF
{
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/model/OsInfoElementIF.java#1 $";

	/**
	 * Property keys used by OsInfoElement to store its fields. VERSION is "Version", not upper
	 * case like the others, and stored keys must match exactly. setOsCode may throw
	 * CodeFormatException, which JumpDataModel turns into CANT_ASSIGN_OS_CODE.
	 */
	public static final String CODE = "CODE";
	public static final String TYPE = "TYPE";
	public static final String FAMILY = "FAMILY";
	public static final String ARCH = "ARCH";
	public static final String UNICODE = "UNICODE";
	public static final String VERSION = "Version";
	public static final String NAME = "NAME";

	/**
	 * Getter method to get the operating system code.
	 * @return the operating system code <code>OSCode</code> instance of this element
	 */
	public OSCode getOsCode();

	/**
	 * Getter method to get the operating architecture.
	 * @return the operating <code>OSArchitecture</code> instance of this element
	 */
	public OSArchitecture getOsArchitecture();

	/**
	 * Getter method to get the operating family.
	 * @return the operating <code>OSFamily</code> instance of this element
	 */
	public OSFamily getOsFamily();

	/**
	 * Getter method to get the operating type.
	 * @return the operating <code>OSType</code> instance of this element
	 */
	public OSType getOsType();

	/**
	 * This method returns whether or not this is a 'uc' operating system
	 */
	public boolean isUnicode();

	/**
	 * Returns an <code>OSInfoIF</code> instance if it can be created, null otherwise.
	 */
	public OSInfoIF getOsInfo() throws NoSuchOsNameException;

	/**
	 * Setter method.
	 * @param code The <code>OSCode</code> instance
	 */
	public void setOsCode(OSCode code) throws CodeFormatException;

	/**
	 * Getter method to retrieve the <code>OSName</code> representation of this element.
	 * This is a mix of the <code>OSFamily</code> and the <code>OSArchitecture</code>
	 * information. 
	 */
	public OSName getOsName() throws NoSuchOsNameException;

	/**
	 * Setter method.
	 * @param name The <code>OSName</code> representation
	 */
	public void setOsName(OSName name);
}
