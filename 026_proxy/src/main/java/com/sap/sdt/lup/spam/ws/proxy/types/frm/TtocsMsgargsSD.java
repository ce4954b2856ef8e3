/*
 * Maps an XML complex type named TtocsMsgargs for the encoding framework, with no attributes and a
 * single element, "item", held in Java as an OcsMsgarg array. The static block creates the
 * descriptors at class load. The first _getFields call combines them with the superclass
 * descriptors using _insertFieldInfo, then keeps that result for all later calls.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.frm;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class TtocsMsgargsSD extends GeneratedComplexType {
	public String _d_originalUri() {
		return "urn:sap-com:document:sap:soap:functions:mc-style";
	}

	public String _d_originalLocalName() {
		return "TtocsMsgargs";
	}

	private static AttributeInfo[] ATTRIBUTEINFO;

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
		// minOccurs 0 with maxOccurs Integer.MAX_VALUE lets "item" appear zero or many times, so
		// setItem and getItem work on an array.
		FIELDINFO[0].maxOccurs = java.lang.Integer.MAX_VALUE;
		FIELDINFO[0].minOccurs = 0;
		FIELDINFO[0].nillable = false;
		FIELDINFO[0].soapArrayDimensions = 0;
		FIELDINFO[0].soapArrayItemTypeJavaName = null;
		FIELDINFO[0].soapArrayItemTypeLocalName = null;
		FIELDINFO[0].soapArrayItemTypeUri = null;
		FIELDINFO[0].typeJavaName = "com.sap.sdt.lup.spam.ws.proxy.types.p1.OcsMsgarg[]";
		FIELDINFO[0].typeLocalName = "OcsMsgarg";
		FIELDINFO[0].typeUri = "urn:sap-com:document:sap:soap:functions:mc-style";
		FIELDINFO[0].getterMethod = "getItem";
		FIELDINFO[0].setterMethod = "setItem";
		FIELDINFO[0].checkMethod = null;
	}

	public TtocsMsgargsSD() {
		super();
	}

	public int _getModelType() {
		return 3;
	}

	static {
		// Both initialisers run at class load, so FIELDINFO and ATTRIBUTEINFO are non-null before
		// any instance method reads their length.
		initFields();
		initAttribs();
	}

	/**
	 * Static initialisers run in source order, but the block above never reads or sets this flag,
	 * so it still starts false.
	 */
	private static boolean init = false;

	/**
	 * After the first call, FIELDINFO holds the merged descriptors rather than only the one built
	 * in initFields.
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
} // TtocsMsgargsSD
