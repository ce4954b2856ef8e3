package com.sap.sdt.ucp.aserv.ctrl;

import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.ucp.aserv.admin.ApplPackKey;
import com.sap.sdt.ucp.aserv.build.RequestBuilder;
import com.sap.sdt.ucp.aserv.build.RequestIF;
import com.sap.sdt.ucp.aserv.exception.InvalidRequestException;
import com.sap.sdt.ucp.aserv.exception.ReqDescBuilderException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;

/**
 * Abstract base class for all builders to create request descriptions.
 * Inheriting classes are supposed to implement createReqDesc.
 */
public abstract class AbstractReqDescBuilder extends AbstractServiceBuilder implements ReqDescBuilderIF, XmlConstantsIF, AServTraceIF {

	/**
	 * Static field to indicate the RCS revision, module, date of the last 
	 * modification.
	 */
	public static final String	RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/ctrl/AbstractReqDescBuilder.java#1 $";

	private String serviceName = null;

	/**
	 * Default constructor
	 */
	public AbstractReqDescBuilder() {
		super();
	}										  

	/**
	 * Creates a ReqDesc from the first sub element of the request description.
	 * @param req The request to create the description.
	 * @param applName The name of the application
	 * @param applVendor The vendor of the application
	 * @param macroProvider The macro provider
	 * @return A ReqDesc instance with the information contained in the request.
	 * @throws ReqDescBuilderException If any error occured
	 */
	public ReqDescIF getReqDesc(RequestIF req, String applName, String applVendor, MacroProviderIF macroProvider)
	throws ReqDescBuilderException {
		// Identifier example: application "app", vendor "acme" and type "T" give "app|acme|T".
		String mapId = applName + "|" + applVendor + "|" + req.getType();

		XMLElementIF requestElement = req.getRequestDescription();
		// Unlike the protected overload, this passes only the first sub element of the
		// description. If the description has no sub elements, descElement is null.
		XMLElementIF descElement = getSubElem(requestElement);

		// Id, name and vendor are set only after creation, so createReqDesc cannot rely on them.
		AbstractReqDesc rDesc = createReqDesc(descElement, req.getType());

		rDesc.setId(mapId);
		rDesc.setApplName(applName);
		rDesc.setApplVendor(applVendor);
		trc.info(this.getClass(), LOG_MSG_015, mapId);

		return rDesc;
	}
	
	/**
	 * Template method called from getReqDesc to create a ReqDesc subclass.
	 * @param descElement The description element which is to be processed.
	 * @return The created subclass.
	 * @throws ReqDescBuilderException When an error occurs creating the subclass.
     * @param requestType request type
	 */
	protected abstract AbstractReqDesc createReqDesc(XMLElementIF descElement, String requestType) throws ReqDescBuilderException;

	/**
	 * Sets the services name.
	 * @param serviceNm The service name.
	 */
	protected void setServiceName(String serviceNm) {
		this.serviceName = serviceNm;
	}

	/**
	 * Returns the service name.
	 * @return The service name.
	 */
	public String getServiceName() {
		return serviceName;
	}

	/**
	 * Create standard container xml for a ReqDesc (or a list of them)
	 * @return The container XMLElement.
	 */
	public static XMLElementIF createContainerXML() {
		// Same shape as the container in ServiceGenerator, but with type "requestDescription".
		XMLElementIF subJUpdateReq = XMLAdmin.createXMLElement();
		subJUpdateReq.setName("container");
		subJUpdateReq.setAttr("type", "requestDescription");
		subJUpdateReq.setAttr("version", "1.0");
		return subJUpdateReq;		
	}
	
	/**
	 * Creates the requests description as XMLElementIF.
	 * @return The XMLElementIF instance representing the request.
	 */
	public XMLElementIF createReqDescXML(String taskName) {
		// The taskName argument is not used. The result is whatever createTaskDetailsXML returns,
		// which is null unless a subclass overrides it.
		XMLElementIF xml = createTaskDetailsXML();
		return xml;
	}

	/**
	 * Template method for ReqDesc creation (to be filled by the subclasses)
	 * @return XMLElement containing single ReqDesc
	 */
	protected XMLElementIF createTaskDetailsXML() {
		// Subclasses override this; by default the request element then receives no content.
		return null;
	}

	/**
	 * Creates a ReqDesc using the builder to create the subclasses.
	 * @param req The request to create the description.
	 * @param applName The name of the application
	 * @param applVendor The vendor of the aplication
	 * @return A ReqDesc instance with the information contained in the request.
	 * @throws ReqDescBuilderException If any error occured
	 */
	protected ReqDescIF getReqDesc(RequestIF req, String applName, String applVendor) throws ReqDescBuilderException {
		String mapId = applName + "|" + applVendor + "|" + req.getType();

		// The whole request description is passed on here, without selecting a sub element.
		XMLElementIF descElement = req.getRequestDescription();

		AbstractReqDesc rDesc = createReqDesc(descElement, req.getType());

		rDesc.setId(mapId);
		rDesc.setApplName(applName);
		rDesc.setApplVendor(applVendor);
		trc.info(this.getClass(), LOG_MSG_015, mapId);

		return rDesc;
	}

	/**
	 * Special getReqDesc for Xml Elements.
	 * @param xmlElement Description as an XMLElementIF
	 * @return A ReqDesc instance containing the information of xmlElement
	 * @throws ReqDescBuilderException If any error occured
	 */
	public ReqDescIF getReqDesc(XMLElementIF xmlElement) throws ReqDescBuilderException {
		// The type is kept outside the try block so the exception can name it; "null" is used when
		// the failure came before the type was read.
		String requestType = null;
		try {
			requestType = xmlElement.getAttrString("request");
			String applicationName = xmlElement.getAttrString("applicationName");
			String applicationVendor = xmlElement.getAttrString("applicationVendor");
			// NullLogger discards the builder's messages.
			RequestBuilder requestBuilder = new RequestBuilder(new NullLogger(), null);
			// The first sub element of xmlElement becomes the request content. The protected
			// getReqDesc below then uses the request description without stripping another level.
			RequestIF request = requestBuilder.createRequest(new ApplPackKey(applicationName, applicationVendor),
			                                                 requestType, getSubElem(xmlElement));
			return getReqDesc(request, applicationName, applicationVendor);
		} catch (XMLException e) {
			throw new ReqDescBuilderException(requestType == null ? "null" : requestType, e);
		} catch (InvalidRequestException e) {
			throw new ReqDescBuilderException(requestType == null ? "null" : requestType, e);
		}
    }
	
	private XMLElementIF getSubElem(XMLElementIF xElem) {
		// Only the first sub element is returned and any later ones are ignored. The result is
		// null when there are none.
		Iterator it = xElem.getSubElements();
		if(it.hasNext()) {
			return (XMLElementIF)it.next();
		}
		return null;
	}
}
