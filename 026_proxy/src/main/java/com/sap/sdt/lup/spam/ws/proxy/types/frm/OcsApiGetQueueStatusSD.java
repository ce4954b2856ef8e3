/*
 * Encoding metadata for a complex type in the mc-style SOAP functions namespace that has neither
 * elements nor attributes of its own. Both static tables start as empty arrays, built once by the
 * class initializer behind null guards. On its first call, _getFields hands the superclass's field
 * list and the empty table to _insertFieldInfo. It then caches the result and returns that same
 * array afterwards.
 */
package com.sap.sdt.lup.spam.ws.proxy.types.frm;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class OcsApiGetQueueStatusSD extends GeneratedComplexType
{

    public OcsApiGetQueueStatusSD()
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
        FIELDINFO = new FieldInfo[0];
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
        if(!init)
        {
            // The superclass fields are fetched only on this first pass. Once the static init flag
            // is set, the cached FIELDINFO is returned directly.
            FieldInfo attribFields[] = super._getFields();
            FIELDINFO = _insertFieldInfo(attribFields, FIELDINFO);
            init = true;
        }
        return FIELDINFO;
    }

    public int _getNumberOfFields()
    {
        // With an empty own table, the count is 0 plus whatever the superclass reports.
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
