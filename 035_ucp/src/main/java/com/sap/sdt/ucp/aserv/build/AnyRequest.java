/*
 * A concrete request that can stand for any request type. It adds no behaviour of its own and
 * passes the package key, type, XML description and recorder straight to AbstractRequest.
 */
package com.sap.sdt.ucp.aserv.build;

import com.sap.sdt.tools.rec.RecorderIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackKeyIF;
import com.sap.sdt.util.xml.XMLElementIF;

class AnyRequest extends AbstractRequest
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/build/AnyRequest.java#1 $";

	protected AnyRequest(ApplPackKeyIF aPack, String type,XMLElementIF reqDesc, RecorderIF recorder)
	{
		super(aPack,type,reqDesc,recorder);
	}
}
