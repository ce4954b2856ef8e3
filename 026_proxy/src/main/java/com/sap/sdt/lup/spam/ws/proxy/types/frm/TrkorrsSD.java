/*
 * Describes to the web-service encoding framework an XML complex type with no attributes and one
 * repeatable element, "item", whose values map to a String array. A static block builds the field
 * and attribute descriptor arrays once, when the class loads. The first _getFields call then
 * merges in the superclass descriptors through the inherited _insertFieldInfo and stores the
 * merged array back in the same static field.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.frm;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class TrkorrsSD extends GeneratedComplexType {
	public String _d_originalUri() {
		return "urn:sap-com:document:sap:soap:functions:mc-style";
	}

	public String _d_originalLocalName() {
		return "Trkorrs";
	}

	private static AttributeInfo[] ATTRIBUTEINFO;

	/**
	 * The null check turns repeat calls into no-ops, so the empty array created here is what
	 * _getAttributes hands out.
	 */
	private static synchronized void initAttribs() {
		if (ATTRIBUTEINFO != null) {
			return;
		}
		ATTRIBUTEINFO = new AttributeInfo[0];
	}

	private static FieldInfo[] FIELDINFO;

	private static synchronized void initFields() {
		if (FIELDINFO != null) {
			return;
		}
		FIELDINFO = new FieldInfo[1];
		FIELDINFO[0] = new FieldInfo();
		FIELDINFO[0].defaultValue = null;
		FIELDINFO[0].fieldJavaName = "Item";
		FIELDINFO[0].fieldLocalName = "item";
		FIELDINFO[0].fieldModel = 1;
		FIELDINFO[0].fieldUri = "";
		FIELDINFO[0].isSoapArray = false;
		// With minOccurs 0 and maxOccurs unbounded, "item" may be absent or repeat any number of
		// times, which matches the array Java type set below.
		FIELDINFO[0].maxOccurs = java.lang.Integer.MAX_VALUE;
		FIELDINFO[0].minOccurs = 0;
		FIELDINFO[0].nillable = false;
		FIELDINFO[0].soapArrayDimensions = 0;
		FIELDINFO[0].soapArrayItemTypeJavaName = null;
		FIELDINFO[0].soapArrayItemTypeLocalName = null;
		FIELDINFO[0].soapArrayItemTypeUri = null;
		FIELDINFO[0].typeJavaName = "java.lang.String[]";
		FIELDINFO[0].typeLocalName = "char20";
		FIELDINFO[0].typeUri = "urn:sap-com:document:sap:rfc:functions";
		FIELDINFO[0].getterMethod = "getItem";
		FIELDINFO[0].setterMethod = "setItem";
		FIELDINFO[0].checkMethod = null;
	}

	public TrkorrsSD() {
		super();
	}

	public int _getModelType() {
		return 3;
	}

	static {
		initFields();
		initAttribs();
	}

	private static boolean init = false;

	/**
	 * The flag is static like FIELDINFO, so the superclass merge happens once per class rather
	 * than once per instance, and later calls return the stored merged array.
	 */
	public synchronized FieldInfo[] _getFields() {
		if (init == false) {
			FieldInfo[] superFields = super._getFields();
			FIELDINFO = _insertFieldInfo(superFields, FIELDINFO);
			init = true;
		}
		return FIELDINFO;
	}

	public int _getNumberOfFields() {
		return FIELDINFO.length + super._getNumberOfFields();
	}

	public AttributeInfo[] _getAttributes() {
		return ATTRIBUTEINFO;
	}

	public int _getNumberOfAttributes() {
		return ATTRIBUTEINFO.length;
	}
} // TrkorrsSD
