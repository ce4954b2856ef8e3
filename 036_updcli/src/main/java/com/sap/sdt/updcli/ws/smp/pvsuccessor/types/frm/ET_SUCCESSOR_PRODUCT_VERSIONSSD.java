/*
 * Describes, as a SOAP complex type, the list of successor product versions carried inside the
 * response: a wrapper of repeated "item" elements, each of type BCWB_PV_INFO. Like the request and
 * response types, it builds its single FieldInfo entry in a static block and merges it with the
 * inherited fields on the first _getFields call. Unlike them, it reports model type 3 instead of
 * 4.
 */
package com.sap.sdt.updcli.ws.smp.pvsuccessor.types.frm;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class ET_SUCCESSOR_PRODUCT_VERSIONSSD extends GeneratedComplexType {
    //-------------------------------------------------- constructor(s)
    public ET_SUCCESSOR_PRODUCT_VERSIONSSD() {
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
        if (ATTRIBUTEINFO != null) return;

        ATTRIBUTEINFO = new AttributeInfo[0];
    }

    private static synchronized void initFields() {
        if (FIELDINFO != null) return;

        FIELDINFO = new FieldInfo[1];
            FIELDINFO[0] = new FieldInfo();
            FIELDINFO[0].defaultValue = null;
            // The Java name is capitalised but the XML local name is lowercase, so the two differ
            // and must not be treated as interchangeable.
            FIELDINFO[0].fieldJavaName = "Item";
            FIELDINFO[0].fieldLocalName = "item";
            FIELDINFO[0].fieldModel = 1;
            FIELDINFO[0].fieldUri = "";
            FIELDINFO[0].isSoapArray = false;
            // With minOccurs 0 and maxOccurs Integer.MAX_VALUE, anywhere from zero to unbounded
            // items are allowed, so an empty list is valid. isSoapArray false means the items are
            // plain repeated elements, not a SOAP-encoded array.
            FIELDINFO[0].maxOccurs = Integer.MAX_VALUE;
            FIELDINFO[0].minOccurs = 0;
            FIELDINFO[0].nillable = false;
            FIELDINFO[0].soapArrayDimensions = 0;
            FIELDINFO[0].soapArrayItemTypeJavaName = null;
            FIELDINFO[0].soapArrayItemTypeLocalName = null;
            FIELDINFO[0].soapArrayItemTypeUri = null;
            // The Java side holds the repeated elements as an array of BCWB_PV_INFO. The
            // typeLocalName here is a named type, not a schema path as in the other two types.
            FIELDINFO[0].typeJavaName = "com.sap.sdt.updcli.ws.smp.pvsuccessor.types.BCWB_PV_INFO[]";
            FIELDINFO[0].typeLocalName = "BCWB_PV_INFO";
            FIELDINFO[0].typeUri = "urn:sap-com:document:sap:rfc:functions";
            FIELDINFO[0].getterMethod = "getItem";
            FIELDINFO[0].setterMethod = "setItem";
            FIELDINFO[0].checkMethod = null;

    }

    public int _getModelType() { return 3; }

    //-------------------------------------------------- Static Initializer(s)

    static {
        // Runs once at class load, so both static arrays are filled before any instance is
        // created.
        initFields();
        initAttribs();
    } //static initializer

    //-------------------------------------------------- AttributeInfo

    private static AttributeInfo[] ATTRIBUTEINFO;

    //-------------------------------------------------- FieldInfo

    private static FieldInfo[] FIELDINFO;

    private static boolean init = false;

    //-------------------------------------------------- methods

    public synchronized FieldInfo[] _getFields() {
        // On the first call only, the inherited fields are fetched, merged with FIELDINFO, and the
        // merged array is stored; later calls return it directly.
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
     * ATTRIBUTEINFO is built with length zero, so this always returns 0.
     */
    public int _getNumberOfAttributes() { return ATTRIBUTEINFO.length; }
}//class
