/*
 * Describes, as a SOAP complex type, the response of a successor product version query: one
 * required element holding the list of successor versions. The static block fills FIELDINFO with
 * one FieldInfo entry and ATTRIBUTEINFO with an empty array before any instance exists. The first
 * _getFields call then merges the inherited field list with that entry, and the merged array is
 * kept for all later calls on any instance. The state shared by every instance is these two static
 * arrays and the init flag.
 */
package com.sap.sdt.updcli.ws.smp.pvsuccessor.types.frm;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class BCWB_GET_SUCCESSOR_PVResponseSD extends GeneratedComplexType {
    //-------------------------------------------------- constructor(s)
    public BCWB_GET_SUCCESSOR_PVResponseSD() {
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
        // The early return makes repeated calls harmless, so only the first call allocates the
        // array.
        if (ATTRIBUTEINFO != null) return;

        ATTRIBUTEINFO = new AttributeInfo[0];
    }

    private static synchronized void initFields() {
        if (FIELDINFO != null) return;

        // One entry, because the response carries exactly one child element.
        FIELDINFO = new FieldInfo[1];
            FIELDINFO[0] = new FieldInfo();
            FIELDINFO[0].defaultValue = null;
            FIELDINFO[0].fieldJavaName = "ET_SUCCESSOR_PRODUCT_VERSIONS";
            FIELDINFO[0].fieldLocalName = "ET_SUCCESSOR_PRODUCT_VERSIONS";
            FIELDINFO[0].fieldModel = 1;
            FIELDINFO[0].fieldUri = "";
            FIELDINFO[0].isSoapArray = false;
            // minOccurs and maxOccurs are both 1, so the element is mandatory and single; nillable
            // false forbids an explicit nil.
            FIELDINFO[0].maxOccurs = 1;
            FIELDINFO[0].minOccurs = 1;
            FIELDINFO[0].nillable = false;
            FIELDINFO[0].soapArrayDimensions = 0;
            FIELDINFO[0].soapArrayItemTypeJavaName = null;
            FIELDINFO[0].soapArrayItemTypeLocalName = null;
            FIELDINFO[0].soapArrayItemTypeUri = null;
            FIELDINFO[0].typeJavaName = "com.sap.sdt.updcli.ws.smp.pvsuccessor.types.ET_SUCCESSOR_PRODUCT_VERSIONS";
            // This path into the service schema points at an anonymous complex type under the
            // second top-level element, while the request type points at element[1].
            FIELDINFO[0].typeLocalName = "/definitions/types/xsd:schema/xsd:element[2]/xsd:complexType/xsd:all/xsd:element/xsd:complexType";
            FIELDINFO[0].typeUri = "urn:sap-com:document:sap:rfc:functions";
            FIELDINFO[0].getterMethod = "getET_SUCCESSOR_PRODUCT_VERSIONS";
            FIELDINFO[0].setterMethod = "setET_SUCCESSOR_PRODUCT_VERSIONS";
            FIELDINFO[0].checkMethod = null;

    }

    public int _getModelType() { return 4; }

    //-------------------------------------------------- Static Initializer(s)

    static {
        initFields();
        initAttribs();
    } //static initializer

    //-------------------------------------------------- AttributeInfo

    private static AttributeInfo[] ATTRIBUTEINFO;

    //-------------------------------------------------- FieldInfo

    private static FieldInfo[] FIELDINFO;

    /**
     * The flag is static, so the merge in _getFields happens once per class, not once per
     * instance.
     */
    private static boolean init = false;

    //-------------------------------------------------- methods

    public synchronized FieldInfo[] _getFields() {
        if (!init) {
            // The merge result replaces FIELDINFO itself, so later calls skip this branch and
            // return the combined array.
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
    public int _getNumberOfAttributes() { return ATTRIBUTEINFO.length; }
    
}//class
