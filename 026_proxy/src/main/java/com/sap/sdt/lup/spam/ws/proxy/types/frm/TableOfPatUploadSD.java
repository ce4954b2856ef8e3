/*
 * Describes the complex type TableOfPatUpload in the mc-style namespace to the engine's encoding
 * framework. It has one repeated element, "item", whose value is an array of PatUpload, read and
 * written through getItem and setItem, and it has no attributes. The static block prepares the
 * descriptor tables when the class loads. On first use, _getFields folds the parent's field
 * descriptors into the field table, and every later call returns that same combined array.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.frm;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class TableOfPatUploadSD extends GeneratedComplexType {

	// -- private static class members
	private static AttributeInfo[] ATTRIBUTEINFO;
	private static FieldInfo[] FIELDINFO;

	public String _d_originalUri() { return "urn:sap-com:document:sap:soap:functions:mc-style"; }
	public String _d_originalLocalName() { return "TableOfPatUpload"; }

	private static synchronized void initAttribs() {
		if (ATTRIBUTEINFO != null) {
			return;
		}
		// Zero attributes is represented by an empty array so the length read in
		// _getNumberOfAttributes works.
		ATTRIBUTEINFO = new AttributeInfo[0];
	}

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
			// Integer.MAX_VALUE with minOccurs 0 means an upload table may be empty or hold any
			// number of rows.
			FIELDINFO[0].maxOccurs = 2147483647;
			FIELDINFO[0].minOccurs = 0;
			FIELDINFO[0].nillable = false;
			FIELDINFO[0].soapArrayDimensions = 0;
			FIELDINFO[0].soapArrayItemTypeJavaName = null;
			FIELDINFO[0].soapArrayItemTypeLocalName = null;
			FIELDINFO[0].soapArrayItemTypeUri = null;
			FIELDINFO[0].typeJavaName = "com.sap.sdt.lup.spam.ws.proxy.types.p1.PatUpload[]";
			FIELDINFO[0].typeLocalName = "PatUpload";
			FIELDINFO[0].typeUri = "urn:sap-com:document:sap:soap:functions:mc-style";
			FIELDINFO[0].getterMethod = "getItem";
			FIELDINFO[0].setterMethod = "setItem";
			FIELDINFO[0].checkMethod = null;
	}

	public int _getModelType() { return 3; }

	// -- static initializer
	static {
		initFields();
		initAttribs();
	}

	private static boolean init = false;

	@Override
	public synchronized FieldInfo[] _getFields() {
		if (init == false) {
			FieldInfo[] parentFields = super._getFields(); // parent class fields
			
				// Replaces the local one-entry table with the merged result, so every later caller
				// of _getFields sees both the parent and the local descriptors.
				FIELDINFO = _insertFieldInfo(parentFields, FIELDINFO);
			
			init = true;
		}
		return FIELDINFO;
	}

	@Override
	public int _getNumberOfFields() {
		int localFields = FIELDINFO.length;
		int parentFields = super._getNumberOfFields();
		return localFields + parentFields;
	}

	public AttributeInfo[] _getAttributes() { return ATTRIBUTEINFO; }

	public int _getNumberOfAttributes() { return ATTRIBUTEINFO.length; }

}
