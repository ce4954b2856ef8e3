package com.sap.sdt.ucp.aserv.ctrl;

import com.sap.sdt.util.xml.XMLElementIF;

/**
 * This interface forms the request description.
 *
 */
public interface ReqDescIF
    extends ServiceComponentIF
{
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/ctrl/ReqDescIF.java#1 $";

    /**
     * Returns the request id.
     *
     * @return the id of the request.
     */
    public String getId();

    /**
     * Returns the original XML structure of this request description.
     *
     * @return the XML structure of this request description
     */
    public XMLElementIF getXmlRequestDescription();

    /**
     * Interface methods are implicitly public, so this setter is as public as the getters.
     */
    void setXmlRequestDescription(XMLElementIF xmlRequestDescription);
}
