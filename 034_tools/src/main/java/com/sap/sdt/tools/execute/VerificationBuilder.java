/*
 * Turns checkFile and checkRC XML elements into VerificationIF objects, which
 * OsExtProcessOperationBuilder hands to an operation's result processor. Each static method reads
 * the element's attributes first and its sub elements second. It rejects the first unknown name
 * with an ExtProcessBuildException that lists the accepted names. A DiagException raised while
 * reading the XML is wrapped in a build exception that names the element kind. The class keeps no
 * state, and each call builds a new verification object.
 */
package com.sap.sdt.tools.execute;

import com.sap.sdt.tools.execute.result.FileVerification;
import com.sap.sdt.tools.execute.result.ReturnCodeMultiValue;
import com.sap.sdt.tools.execute.result.ReturnCodeSingleValue;
import com.sap.sdt.tools.execute.result.ReturnCodeVerification;
import com.sap.sdt.tools.execute.result.VerificationIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * A builder which is used to parse the XML elements
 * which describe  result verifications.
 */

public class VerificationBuilder implements MsgIdConstants {
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/execute/VerificationBuilder.java#1 $";
	/**
	 * Source element name.
	 */
	private final static String SOURCE_ELEMENT_NAME = "source";
	/**
	 * Result element name.
	 */
	private final static String RESULT_ELEMENT_NAME = "result";

	/**
	 * Match element name.
	 */
	private final static String MATCH_ELEMENT_NAME = "match";
	/**
	 * Message element name.
	 */
	private final static String MESSAGE_ELEMENT_NAME = "message";
	/**
	 * Values element name.
	 */
	private final static String VALUES_ELEMENT_NAME = "values";
	/**
	 * Single value element name.
	 */
	private final static String SINGLE_ELEMENT_NAME = "single";
	/**
	 * Multi (range) value  element name.
	 */
	private final static String MULTI_ELEMENT_NAME = "multi";
	/**
	 * Value attribute name.
	 */
	private final static String VALUE_ATTR_NAME = "value";
	/**
	 * From value attribute name.
	 */
	private final static String FROM_VALUE_ATTR_NAME = "fromValue";
	/**
	 * To value attribute name.
	 */
	private final static String TO_VALUE_ATTR_NAME = "toValue";
	/**
	 * Invert values attribute name.
	 */
	private final static String INVERT_ATTR_NAME = "invert";

	/**
	 * Parses &lt;checkFile&gt; verifier XML element.
	 * @param element the &lt;checkFile&gt; element to parse
	 * @return <code>VerificationIF</code> corresponding to the &lt;checkFile&gt; element
	 */
	public static VerificationIF parseCheckFileVerifier(XMLElementIF element) throws ExtProcessBuildException {
		// The try covers both loops, so a failure in any XML accessor (for example a missing or
		// malformed attribute) is reported against checkFile.
		try {
			FileVerification fileVerification = new FileVerification();

			Iterator iterator = element.getAttrNames();
			String name = null;
			while (iterator.hasNext()) {
				name = (String) iterator.next();
				// Names are compared case-sensitively with equals, unlike the operation builder's
				// equalsIgnoreCase, so an attribute written "Source" is rejected here.
				if (SOURCE_ELEMENT_NAME.equals(name)) {
					fileVerification.setSource(element.getAttrString(name));
					continue;
				}
				if (RESULT_ELEMENT_NAME.equals(name)) {
					fileVerification.setResultType(element.getAttrString(name));
					continue;
				}
				// Reached only when neither branch above matched, so parsing stops at the first
				// attribute other than source or result.
				throw new ExtProcessBuildException("msg.tools.execute.verification.01", new String[] {
					name,
					"checkFile",
					SOURCE_ELEMENT_NAME + ", " + RESULT_ELEMENT_NAME });

			}
			iterator = element.getSubElements();
			while (iterator.hasNext()) {
				XMLElementIF subElem = (XMLElementIF) iterator.next();
				name = subElem.getName();
				if (MATCH_ELEMENT_NAME.equals(name)) {
					// A match element may appear any number of times; each one contributes its
					// trimmed text content.
					fileVerification.addMatchText(subElem.getContentTrimmed());
					continue;
				}
				if (MESSAGE_ELEMENT_NAME.equals(name)) {
					fileVerification.setMessage(subElem.getContentTrimmed());
					continue;
				}				
				// Only match and message are valid children; anything else, including an arg
				// element, fails here.
				throw new ExtProcessBuildException("msg.tools.execute.verification.02", new String[] {
					name,
					"checkFile",
					MATCH_ELEMENT_NAME + ", " + MESSAGE_ELEMENT_NAME });
			}
			return fileVerification;
		} catch (DiagException e) {
			throw new ExtProcessBuildException("msg.tools.execute.verification.03", new String[] { "checkFile" }, e);
		}
	}

	/**
	 * Parses &lt;checkRC&gt; verifier XML element.
	 * @param element the &lt;checkRC&gt; element to parse
	 * @return <code>VerificationIF</code> corresponding to the &lt;checkRC&gt; element
	 */
	public static VerificationIF parseCheckRCVerifier(XMLElementIF element) throws ExtProcessBuildException {
		try {
			// Unlike checkFile, checkRC accepts no source attribute; only result is allowed.
			ReturnCodeVerification codeVerification = new ReturnCodeVerification();
			String name = null;

			Iterator iterator = element.getAttrNames();
			while (iterator.hasNext()) {
				name = (String) iterator.next();
				if (RESULT_ELEMENT_NAME.equals(name)) {
					codeVerification.setResultType(element.getAttrString(name));
					continue;
				}
				throw new ExtProcessBuildException("msg.tools.execute.verification.01", new String[] {
					name,
					"checkRC",
						RESULT_ELEMENT_NAME });
			}
			iterator = element.getSubElements();
			while (iterator.hasNext()) {
				XMLElementIF subElem = (XMLElementIF) iterator.next();
				name = subElem.getName();
				if (VALUES_ELEMENT_NAME.equals(name)) {
					boolean isInvert = false;
					// Checking for the attribute first means that a values element without invert
					// passes false instead of making getAttrBoolean fail on a missing attribute.
					if (subElem.getAttrStringNull(INVERT_ATTR_NAME) != null) {
						isInvert = subElem.getAttrBoolean(INVERT_ATTR_NAME);
					}
					// setInvert is called once per values element, so with several values elements
					// the last one's flag is the final value passed.
					codeVerification.setInvert(isInvert);
					Iterator subElemIterator = subElem.getSubElements();
					while (subElemIterator.hasNext()) {
						XMLElementIF valueElement = (XMLElementIF) subElemIterator.next();
						String valueName = valueElement.getName();
						if (SINGLE_ELEMENT_NAME.equals(valueName)) {
							// The value must parse as an integer, or a DiagException is raised and
							// wrapped below; for example value="0" adds ReturnCodeSingleValue(0).
							int singleValue = valueElement.getAttrInteger(VALUE_ATTR_NAME);
							codeVerification.addReturnCodeValue(new ReturnCodeSingleValue(singleValue));
						} else if (MULTI_ELEMENT_NAME.equals(valueName)) {
							int fromValue = valueElement.getAttrInteger(FROM_VALUE_ATTR_NAME);
							int toValue = valueElement.getAttrInteger(TO_VALUE_ATTR_NAME);
							// fromValue and toValue are passed unchecked, so fromValue="1"
							// toValue="5" becomes ReturnCodeMultiValue(1, 5), and no ordering
							// between the two is enforced here.
							codeVerification.addReturnCodeValue(new ReturnCodeMultiValue(fromValue, toValue));
						} else {
							// Inside values, only single and multi children are accepted.
							throw new ExtProcessBuildException("msg.tools.execute.verification.02", new String[] {
								valueName, 
								VALUES_ELEMENT_NAME,
								SINGLE_ELEMENT_NAME + ", " + MULTI_ELEMENT_NAME });
						}
					}
				} else if (MESSAGE_ELEMENT_NAME.equals(name)) {
					codeVerification.setMessage(subElem.getContentTrimmed());
				} else {				
					throw new ExtProcessBuildException("msg.tools.execute.verification.02", new String[] {
						name,
						"checkRC",
						VALUES_ELEMENT_NAME + ", " + MESSAGE_ELEMENT_NAME });
				}
			}

			// A checkRC element with no values child still yields a verification, just with no
			// return codes added.
			return codeVerification;
		} catch (DiagException e) {
			throw new ExtProcessBuildException("msg.tools.execute.verification.03", new String[] { "checkRC" }, e);
		}
	}

}
