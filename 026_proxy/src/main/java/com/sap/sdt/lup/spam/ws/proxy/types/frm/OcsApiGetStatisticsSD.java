/*
 * Holds encoding metadata for a complex type in the mc-style SOAP functions namespace with one
 * optional string element, IvReqid, and no attributes. The static initializer fills the field
 * table and then the empty attribute table once, at class load; the null checks make a repeated
 * init call do nothing. The first call to _getFields feeds the superclass's fields and this table
 * to _insertFieldInfo and stores what comes back. Every later call, from any instance, returns
 * that stored array.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.frm;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class OcsApiGetStatisticsSD extends GeneratedComplexType
{

    public OcsApiGetStatisticsSD()
    {
    }

    public String _d_originalUri()
    {
        return "urn:sap-com:document:sap:soap:functions:mc-style";
    }

    public String _d_originalLocalName()
    {
        return "";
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
        // There is one element: optional (minOccurs 0), at most one occurrence, and not nillable.
        // It maps to a java.lang.String whose schema type, char40, is taken from the rfc functions
        // namespace. Its accessors are recorded by the names getIvReqid and setIvReqid.
        FIELDINFO = new FieldInfo[1];
        FIELDINFO[0] = new FieldInfo();
        FIELDINFO[0].defaultValue = null;
        FIELDINFO[0].fieldJavaName = "IvReqid";
        FIELDINFO[0].fieldLocalName = "IvReqid";
        FIELDINFO[0].fieldModel = 1;
        FIELDINFO[0].fieldUri = "";
        FIELDINFO[0].isSoapArray = false;
        FIELDINFO[0].maxOccurs = 1;
        FIELDINFO[0].minOccurs = 0;
        FIELDINFO[0].nillable = false;
        FIELDINFO[0].soapArrayDimensions = 0;
        FIELDINFO[0].soapArrayItemTypeJavaName = null;
        FIELDINFO[0].soapArrayItemTypeLocalName = null;
        FIELDINFO[0].soapArrayItemTypeUri = null;
        FIELDINFO[0].typeJavaName = "java.lang.String";
        FIELDINFO[0].typeLocalName = "char40";
        FIELDINFO[0].typeUri = "urn:sap-com:document:sap:rfc:functions";
        FIELDINFO[0].getterMethod = "getIvReqid";
        FIELDINFO[0].setterMethod = "setIvReqid";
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
        // The static init flag ties this merge to the class rather than to an instance. It happens
        // once, and FIELDINFO keeps the merged array from then on.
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
        // This is the own table length plus the superclass count, so it is 1 +
        // super._getNumberOfFields() before the first _getFields call.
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
