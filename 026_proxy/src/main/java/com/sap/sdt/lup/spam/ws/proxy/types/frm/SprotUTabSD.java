/*
 * Supplies encoding metadata for SprotUTab, a complex type in the mc-style SOAP functions
 * namespace that wraps a repeating element, item, and has no attributes. The element's Java type
 * is an array of SprotU from the p1 types package. The static initializer builds the field table
 * and then the empty attribute table once, behind null checks. The first call to _getFields
 * combines the superclass's fields with this table through _insertFieldInfo and stores the result,
 * which later calls return.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.frm;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class SprotUTabSD extends GeneratedComplexType
{

    public SprotUTabSD()
    {
    }

    public String _d_originalUri()
    {
        return "urn:sap-com:document:sap:soap:functions:mc-style";
    }

    public String _d_originalLocalName()
    {
        return "SprotUTab";
    }

    private static synchronized void initAttribs()
    {
        if(ATTRIBUTEINFO != null)
            return;
        ATTRIBUTEINFO = new AttributeInfo[0];
    }

    private static synchronized void initFields()
    {
        if(FIELDINFO != null)
            return;
        // The XML name is lower-case item while the Java name is Item, so the accessors are
        // getItem and setItem. The element may be absent, and it is not marked as a SOAP array.
        // Its repetition is instead expressed through maxOccurs together with an array Java type.
        FIELDINFO = new FieldInfo[1];
        FIELDINFO[0] = new FieldInfo();
        FIELDINFO[0].defaultValue = null;
        FIELDINFO[0].fieldJavaName = "Item";
        FIELDINFO[0].fieldLocalName = "item";
        FIELDINFO[0].fieldModel = 1;
        FIELDINFO[0].fieldUri = "";
        FIELDINFO[0].isSoapArray = false;
        // 0x7fffffff equals Integer.MAX_VALUE, the largest int. Paired with minOccurs 0, this lets
        // item appear anywhere from zero to that many times, each occurrence a SprotU held in the
        // SprotU[] field.
        FIELDINFO[0].maxOccurs = 0x7fffffff;
        FIELDINFO[0].minOccurs = 0;
        FIELDINFO[0].nillable = false;
        FIELDINFO[0].soapArrayDimensions = 0;
        FIELDINFO[0].soapArrayItemTypeJavaName = null;
        FIELDINFO[0].soapArrayItemTypeLocalName = null;
        FIELDINFO[0].soapArrayItemTypeUri = null;
        FIELDINFO[0].typeJavaName = "com.sap.sdt.lup.spam.ws.proxy.types.p1.SprotU[]";
        FIELDINFO[0].typeLocalName = "SprotU";
        FIELDINFO[0].typeUri = "urn:sap-com:document:sap:soap:functions:mc-style";
        FIELDINFO[0].getterMethod = "getItem";
        FIELDINFO[0].setterMethod = "setItem";
        FIELDINFO[0].checkMethod = null;
    }

    static
    {
        initFields();
        initAttribs();
    }

    public int _getModelType()
    {
        return 3;
    }

    public synchronized FieldInfo[] _getFields()
    {
        // Because init is static, the merge runs once per class. FIELDINFO then holds the combined
        // array for all instances.
        if(!init)
        {
            FieldInfo attribFields[] = super._getFields();
            FIELDINFO = _insertFieldInfo(attribFields, FIELDINFO);
            init = true;
        }
        return FIELDINFO;
    }

    public int _getNumberOfFields()
    {
        // The own table holds one entry, so before the first _getFields call the result is 1 +
        // super._getNumberOfFields().
        return FIELDINFO.length + super._getNumberOfFields();
    }

    public AttributeInfo[] _getAttributes()
    {
        return ATTRIBUTEINFO;
    }

    public int _getNumberOfAttributes()
    {
        return ATTRIBUTEINFO.length;
    }

    private static boolean init = false;
    private static AttributeInfo ATTRIBUTEINFO[];
    private static FieldInfo FIELDINFO[];

}
