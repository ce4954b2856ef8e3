/*
 * Entry point for parsing and building SIC messages. isSICMessage checks whether a string or
 * element has one of the two root names. getMessage and getResponse pick the concrete class from
 * the type attribute and let its constructor read the rest. The remaining static methods build
 * requests and responses from plain values for sending.
 */
package com.sap.sdt.util.sic.msg;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.sic.SharedInputCatalogEntryIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.StringReader;

public class SICMessageFactory {

	/**
	 * Accepts a String, which is parsed as XML, or an XMLElementIF. Any other object, including
	 * null, gives false, as does a string that fails to parse. Only the root element name is
	 * compared, so the type attribute and the content are not checked.
	 */
	public static boolean isSICMessage(Object msg) {
		XMLElementIF elem = null;

		if (msg instanceof String) {
			try {
				elem = getXMLElement((String)msg);
			} catch (XMLException ex) {
				return false;
			}
		}
		else if (msg instanceof XMLElementIF) {
			elem = (XMLElementIF)msg;
		}
		else {
			return false;
		}

		String name = elem.getName();

		return SICConstantsIF.XML_ELEM_MESSAGE.equals(name) || SICConstantsIF.XML_ELEM_RESPONSE.equals(name);
	}

	private static XMLElementIF getXMLElement(String s) throws XMLException {
		StringReader in = new StringReader (s);
		return XMLAdmin.createXMLElement(in);
	}

	/**
	 * The element name is not checked, so a response element carrying a request type is still read
	 * as a request. The type comparisons are case-sensitive.
	 */
	public static SICMessageIF getMessage(XMLElementIF elem) throws SICDeserializationException {
		try {
			String type = elem.getAttrString(SICConstantsIF.XML_ATT_TYPE);

			// Each branch hands the whole element to a constructor that reads the attributes its
			// class needs.
			if (type.equals(SICConstantsIF.MSG_TYPE_GET)) {
				return new GetPropertyMessage(elem);
			}
			else if (type.equals(SICConstantsIF.MSG_TYPE_HAS)) {
				return new HasPropertyMessage(elem);
			}
			else if (type.equals(SICConstantsIF.MSG_TYPE_SET)) {
				return new SetPropertyMessage(elem);
			}
			else if (type.equals(SICConstantsIF.MSG_TYPE_GET_CHANGED)) {
				return new GetChangedPropertiesMessage(elem);
			}
			else if (type.equals(SICConstantsIF.MSG_TYPE_GET_ALL)) {
				return new GetAllPropertiesMessage(elem);
			}
			else {
				// The second argument lists the five accepted request types joined by commas.
				throw new WrongSyntaxException(type, SICConstantsIF.MSG_TYPE_GET + "," +
													 SICConstantsIF.MSG_TYPE_HAS + "," +
													 SICConstantsIF.MSG_TYPE_SET + "," +
													 SICConstantsIF.MSG_TYPE_GET_CHANGED + "," +
													 SICConstantsIF.MSG_TYPE_GET_ALL);
			}
		}

		catch (DiagException ex) {
			// A DiagException raised while reading is rewrapped with the element's string form, so
			// the caller sees one exception type.
			throw new SICDeserializationException(elem, ex);
		}
	}

	/**
	 * Same dispatch as for requests, except that set is not accepted here while okay and error
	 * are.
	 */
	public static SICResponseIF getResponse(XMLElementIF elem) throws SICDeserializationException {
		try {
			String type = elem.getAttrString(SICConstantsIF.XML_ATT_TYPE);

			if (type.equals(SICConstantsIF.MSG_TYPE_GET)) {
				return new GetPropertyResponse(elem);
			}
			else if (type.equals(SICConstantsIF.MSG_TYPE_HAS)) {
				return new HasPropertyResponse(elem);
			}
			else if (type.equals(SICConstantsIF.MSG_TYPE_GET_CHANGED)) {
				return new GetChangedPropertiesResponse(elem);
			}
			else if (type.equals(SICConstantsIF.MSG_TYPE_GET_ALL)) {
				return new GetAllPropertiesResponse(elem);
			}
			else if (type.equals(SICConstantsIF.RSP_TYPE_SUCCESS)) {
				return new SuccessResponse(elem);
			}
			else if (type.equals(SICConstantsIF.RSP_TYPE_ERROR)) {
				return new ErrorResponse(elem);
			}
			else {
				// The accepted response types are listed comma-separated, in the order they are
				// tested above.
				throw new WrongSyntaxException(type, SICConstantsIF.MSG_TYPE_GET + "," +
													 SICConstantsIF.MSG_TYPE_HAS + "," +
													 SICConstantsIF.MSG_TYPE_GET_CHANGED + "," +
													 SICConstantsIF.MSG_TYPE_GET_ALL + "," +
													 SICConstantsIF.RSP_TYPE_SUCCESS + "," +
													 SICConstantsIF.RSP_TYPE_ERROR);
			}
		}
		catch (DiagException ex) {
			throw new SICDeserializationException(elem, ex);
		}
	}

	/**
	 * Pass -1 for nr and null for arg when they do not apply, so that serialize leaves those
	 * attributes out.
	 */
	public static SICMessageIF getGetPropertyMessage(String toolName, String key, int nr, String arg) {
		return new GetPropertyMessage(toolName, key, nr, arg);
	}

	public static SICMessageIF getGetChangedPropertiesMessage(String toolName) {
		return new GetChangedPropertiesMessage(toolName);
	}

	public static SICMessageIF getGetAllPropertiesMessage(String toolName) {
		return new GetAllPropertiesMessage(toolName);
	}

	public static SICMessageIF getHasPropertyMessage(String toolName, String key, int nr, String arg) {
		return new HasPropertyMessage(toolName, key, nr, arg);
	}

	/**
	 * Delegates to the full form with encrypt set to false.
	 */
	public static SICMessageIF getSetPropertyMessage(String toolName,
													 String key,
													 int nr,
													 String arg,
													 String value,
													 String flags) {
		return getSetPropertyMessage(toolName,
									 key,
									 nr,
									 arg,
									 value,
									 flags,
									 false);
	}
	public static SICMessageIF getSetPropertyMessage(String toolName,
													 String key,
													 int nr,
													 String arg,
													 String value,
													 String flags,
													 boolean encrypt) {
		// The encrypt flag is only stored and sent as an attribute, and the value is passed on as
		// given.
		return new SetPropertyMessage(toolName, key, nr, arg, value, flags, encrypt);
	}




	/**
	 * A null value produces a response whose exists flag is false.
	 */
	public static SICResponseIF getGetPropertyResponse(String key, int nr, String arg, String value) {
		return new GetPropertyResponse(key, nr, arg, value);
	}

	/**
	 * The array is stored without copying and must be non-null before the response is serialized.
	 */
	public static SICResponseIF getGetChangedPropertiesResponse(SharedInputCatalogEntryIF[] entries) {
		return new GetChangedPropertiesResponse(entries);
	}

	public static SICResponseIF getGetAllPropertiesResponse(SharedInputCatalogEntryIF[] entries) {
		return new GetAllPropertiesResponse(entries);
	}

	public static SICResponseIF getHasPropertyResponse(String key, int nr, String arg, boolean exists) {
		return new HasPropertyResponse(key, nr, arg, exists);
	}

	public static SICResponseIF getSuccessResponse() {
		return new SuccessResponse();
	}

	/**
	 * The exception becomes the response's only child element.
	 */
	public static SICResponseIF getErrorResponse(DiagException e) {
		return new ErrorResponse(e);
	}
}
