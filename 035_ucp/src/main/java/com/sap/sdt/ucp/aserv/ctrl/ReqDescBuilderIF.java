package com.sap.sdt.ucp.aserv.ctrl;

import com.sap.sdt.ucp.aserv.build.RequestIF;
import com.sap.sdt.ucp.aserv.exception.ReqDescBuilderException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * This interface forms the request description builder.
 *
 */
public interface ReqDescBuilderIF
    extends ServiceComponentIF
{
	/**
	 * Implementations belong to one service, and setReqDescBuilder rejects a builder whose service
	 * name differs. A ReqDescBuilderException from getReqDesc aborts the whole request list being
	 * executed.
	 */
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/ctrl/ReqDescBuilderIF.java#1 $";

    /** XML archive list element name. */
    public static final String ARCHIVE_LIST_ELEMENT = "archiveList";
    /** XML archive element name. */
    public static final String ARCHIVE_ELEMENT = "archive";

    /**
     * Extracts a request description from the given repository request.
     *
     * @param request the requests to be executed.
     * @param applName the name of the archive.
     * @param vendorName the name of the vendor for the archive.
     * @param macroProvider is used to replace dollar sign macros in the request.
     * @return a request description.
     */
    public ReqDescIF getReqDesc( RequestIF request,
                                 String applName,
                                 String vendorName,
                                 MacroProviderIF macroProvider )
        throws ReqDescBuilderException;

    /**
     * Takes XML text and returns the element form that getReqDesc(XMLElementIF) accepts. It
     * declares no checked exception.
     */
    XMLElementIF createReqDescXML(String xml);

    /**
     * Extracts a request description from the given XML structure.
     *
     * @param xmlElement the xml structure of the request description.
     * @return a request description.
     */
    public ReqDescIF getReqDesc( XMLElementIF xmlElement )
        throws ReqDescBuilderException;
    
}
