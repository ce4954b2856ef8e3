/*
 * Reports that two XML elements are not compatible, passing message key msg.xml.0010 and both
 * element names to the XMLException constructor.
 */
package com.sap.sdt.util.xml;

public class XMLNotCompatibleException extends XMLException {

  public static final String RCSINFO =
		  "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/xml/XMLNotCompatibleException.java#1 $"; //$NON-NLS-1$

	private static final long serialVersionUID = -842331547438450379L;

	/**
	 *  Exception for not compatible XML elements
	 *  <br>
	 * $Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/xml/XMLNotCompatibleException.java#1 $
	 */


		XMLNotCompatibleException(XMLElementIF element , XMLElementIF otherElement) {

			// The first name comes from element and the second from otherElement, and both are
			// read before super runs.
			super("msg.xml.0010",
				  new String[] {element.getName(), otherElement.getName() } );
		}

}
