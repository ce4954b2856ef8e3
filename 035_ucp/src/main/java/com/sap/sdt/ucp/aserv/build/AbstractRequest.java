package com.sap.sdt.ucp.aserv.build;

import com.sap.sdt.tools.rec.RecordableStatus;
import com.sap.sdt.tools.rec.RecorderIF;
import com.sap.sdt.tools.rec.StatusFactory;
import com.sap.sdt.tools.rec.StatusIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackKeyIF;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * A single request of a given type for an application package.
 * <p>
 * It consists of the type of request to be proceeded, the XML element
 * describing it and a recordable status.
 * The <code>applName</code> and <code>applVendor</code> are taken from
 * the associated application package.
 */
abstract class AbstractRequest implements RequestIF, XmlConstantsIF
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/build/AbstractRequest.java#1 $";
	
	private String reqType;
	private String filter;
	private ApplPackKeyIF aPack;

	private XMLElementIF requestDescription;
	
	private RecordableStatus status;
	
	/**
	 * The filter attribute is read only here. A later setRequestDescription does not refresh it.
	 */
	AbstractRequest(ApplPackKeyIF aPack, String reqType, XMLElementIF requestDescription, RecorderIF recorder)
	{
		this.aPack  = aPack;
		this.reqType = reqType;
		this.requestDescription = requestDescription;
		filter = requestDescription.getAttrStringNull("filter");
		// Record name example: vendor "v", name "n", type "t" gives "v/n/t".
		char sep = '/';
		String recName = aPack.getVendor() + sep + aPack.getName() + sep + reqType;
		status = StatusFactory.getRecordableStatus(recorder, recName);
		// Every request starts in the init state when it is created.
		status.setToInit();
	}
	
	
	/**
	 * gets the associated ApplPackKey.
	 */
	public final  ApplPackKeyIF getApplPackKey()
	{
		return aPack;
	}
	
	
	public String getType()
	{
		return reqType;
	}

	/**
	 * Changing the type here does not rename the status record built in the constructor.
	 */
	protected void setType(String reqType)
	{
		this.reqType = reqType;
	}
	
	protected void setRequestDescription(XMLElementIF requestDesc)
	{
		requestDescription = requestDesc;
	}

	public XMLElementIF getRequestDescription()
	{
		return requestDescription;
	}
	
	
	public StatusIF getStatus()
	{
		return status;
	}
	
	public String getApplName()
	{
		return aPack.getName();
	}

	public String getApplVendor()
	{
		return aPack.getVendor();
	}
	
	/**
	 * @return filter string to select the according projects in which this
	 * 	context can be executed.
	 */
	public String getFilter()
	{
		return filter;
	}
}
