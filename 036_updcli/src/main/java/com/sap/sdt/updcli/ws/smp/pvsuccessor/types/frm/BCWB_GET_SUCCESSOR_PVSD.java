/*
 * Describes, as a SOAP complex type, the request of the successor product version query: one
 * required string element naming the product version. The static block builds the field metadata
 * once per class, and the first _getFields call merges it with the inherited fields. The attribute
 * list stays empty. Instances read only the shared static arrays, so every instance sees the same
 * metadata.
 */
package com.sap.sdt.updcli.ws.smp.pvsuccessor.types.frm;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class BCWB_GET_SUCCESSOR_PVSD extends GeneratedComplexType {
    //-------------------------------------------------- constructor(s)
    public BCWB_GET_SUCCESSOR_PVSD() {
        super();
    } //constructor

    //-------------------------------------------------- _d_ methods

    public String _d_originalUri() {
        return "urn:sap-com:document:sap:rfc:functions";
    }

    public String _d_originalLocalName() {
        return "";
    }

    private static synchronized void initAttribs() {
        // The guard returns at once when the array already exists, so repeated calls leave it
        // unchanged.
        if (ATTRIBUTEINFO != null) return;

        ATTRIBUTEINFO = new AttributeInfo[0];
    }

    private static synchronized void initFields() {
        if (FIELDINFO != null) return;

        // A single entry, for the IV_PRODUCT_VERSION input.
        FIELDINFO = new FieldInfo[1];
            FIELDINFO[0] = new FieldInfo();
            FIELDINFO[0].defaultValue = null;
            FIELDINFO[0].fieldJavaName = "IV_PRODUCT_VERSION";
            FIELDINFO[0].fieldLocalName = "IV_PRODUCT_VERSION";
            FIELDINFO[0].fieldModel = 1;
            FIELDINFO[0].fieldUri = "";
            FIELDINFO[0].isSoapArray = false;
            FIELDINFO[0].maxOccurs = 1;
            FIELDINFO[0].minOccurs = 1;
            FIELDINFO[0].nillable = false;
            FIELDINFO[0].soapArrayDimensions = 0;
            FIELDINFO[0].soapArrayItemTypeJavaName = null;
            FIELDINFO[0].soapArrayItemTypeLocalName = null;
            FIELDINFO[0].soapArrayItemTypeUri = null;
            // The value is a plain java.lang.String. On the schema side it is the simple type
            // under element[1], while the response type uses element[2].
            FIELDINFO[0].typeJavaName = "java.lang.String";
            FIELDINFO[0].typeLocalName = "/definitions/types/xsd:schema/xsd:element[1]/xsd:complexType/xsd:all/xsd:element/xsd:simpleType";
            FIELDINFO[0].typeUri = "urn:sap-com:document:sap:rfc:functions";
            // Accessor names are stored as strings, so the compiler does not check them against
            // any method.
            FIELDINFO[0].getterMethod = "getIV_PRODUCT_VERSION";
            FIELDINFO[0].setterMethod = "setIV_PRODUCT_VERSION";
            FIELDINFO[0].checkMethod = null;

    }

    public int _getModelType() { return 4; }

    //-------------------------------------------------- Static Initializer(s)

    static {
        // Both arrays are guaranteed to exist by the time any instance method reads them, because
        // class loading runs this block first.
        initFields();
        initAttribs();
    } //static initializer

    //-------------------------------------------------- AttributeInfo

    private static AttributeInfo[] ATTRIBUTEINFO;

    //-------------------------------------------------- FieldInfo

    private static FieldInfo[] FIELDINFO;

    /**
     * The flag stays false until the first _getFields call. Because that method is synchronized,
     * two callers on the same instance cannot run the merge twice.
     */
    private static boolean init = false;

    //-------------------------------------------------- methods

    public synchronized FieldInfo[] _getFields() {
        if (!init) {
            FieldInfo[] fis = super._getFields();
            FIELDINFO = _insertFieldInfo(fis, FIELDINFO);
            init = true;
        }
        return FIELDINFO;
    } //_getFields

    public int _getNumberOfFields() {
        return FIELDINFO.length + super._getNumberOfFields();
    } //_getNumberOfFields

    public AttributeInfo[] _getAttributes() { return ATTRIBUTEINFO; }
    /**
     * This returns the length of an array built with size zero, so the result is always 0.
     */
    public int _getNumberOfAttributes() { return ATTRIBUTEINFO.length; }
}//class
