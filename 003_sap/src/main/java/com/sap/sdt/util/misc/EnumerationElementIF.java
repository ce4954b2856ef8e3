package com.sap.sdt.util.misc;

import com.sap.sdt.util.diag.DiagException;

import java.util.Enumeration;

/**
 * All elements in an enumeration must be of this type.
 * Examples for classes implementing this interface
 * can be found in patterns package (Element and
 * TypeElement).
 */
public interface EnumerationElementIF
{
	/**
	 * Converts the element into String.
	 * Has to handle elements, arrays and
	 * even null references in a proper way.
	 */
	public String toString();
	/**
	 * Returns an instance (of subclass)
	 * of this interface build from
	 * given String.
	 * Usually the receiver is one element
	 * of the enumeration, just there to allow
	 * for polymorphic creation.
	 */
	public EnumerationElementIF parseElement(String str) throws DiagException;

	/**
	 * @return An array of objects implementing
	 *         the EnumerationElementIF interface
	 */

	public EnumerationElementIF[] getElements();

	/**
	 * @return An Enumeration of Objects
	 *         implementing EnumerationElementIF interface
	 */

	public Enumeration elements();
}
