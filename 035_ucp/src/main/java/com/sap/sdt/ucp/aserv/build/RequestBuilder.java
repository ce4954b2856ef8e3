package com.sap.sdt.ucp.aserv.build;

import com.sap.sdt.tools.rec.RecorderIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackKeyIF;
import com.sap.sdt.ucp.aserv.exception.IllegalTypeException;
import com.sap.sdt.ucp.aserv.exception.InvalidRequestException;
import com.sap.sdt.ucp.aserv.exception.InvalidRequestListException;
import com.sap.sdt.ucp.aserv.exception.UnknownTypeException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.IllegalTagException;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.Iterator;

/**
 * Builds request lists and requests from xml elements.
 * It contains the common code for all type of applications.
 * 
 */
public class RequestBuilder implements XmlConstantsIF, LoggingEnabledIF, AServTraceIF, MsgIdConstants {
    
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/build/RequestBuilder.java#1 $";    
    
	/**
	 * May be null when the short ApplPackRequestBuilder constructor was used. It is handed
	 * unchanged to every AnyRequest.
	 */
	private RecorderIF          recorder;
	/**
	 * the logger
	 */
	private LoggerIF			log;
	
	/* ------------------------------------ methods ------------------------------------ */
	
	/**
	 * constructor
	 * @param log LoggerIF
	 * @param recorder RecorderIF
	 */
	public RequestBuilder (LoggerIF log, RecorderIF recorder) {
		this.log        = log;
		this.recorder   = recorder;
	}
	
	/**
	 * set logger
	 * @param log LoggerIF
	 */
	public void setLogger( LoggerIF log ) {
		this.log = log;
	}
	
	/**
	 * get logger
	 * @return LoggerIF
	 */
	public LoggerIF getLogger() {
		return  log;
	}
		
	/**
	 * create a request list from a type name
	 * @param type String
	 * @param aPack ApplPackKeyIF
	 * @param xElem XMLElementIF
	 * @return AbstractRequestList
	 * @throws InvalidRequestListException
	 */
	protected AbstractRequestList createRequestList(String type, ApplPackKeyIF aPack, XMLElementIF xElem) throws InvalidRequestListException {
		// Unlike the two-argument overload, this treats the whole element as a single request
		// instead of reading its request sub elements.
		AbstractRequestList reqList = null;
		
		/* Create a new RequestList for this type. */
		try {
			reqList = getRequestListInstance(type);
		} catch (UnknownTypeException utex) {
			trc.error(getClass(),"Exception {0}.", utex.getClass().getName());
			throw new InvalidRequestListException(type, utex);
		}
		
		/* add a new request from the xml element */
		try {
			// The type string is used as the request type.
			RequestIF req = createRequest(aPack, type, xElem );
			reqList.addRequest(req);
		} catch (InvalidRequestException e) {
			trc.error(getClass(),"Exception {0}.", e.getClass().getName());
			throw new InvalidRequestListException(type, e);
		} catch (IllegalTypeException e) {
			trc.error(getClass(),"Exception {0}.", e.getClass().getName());
			throw new InvalidRequestListException(type, e);
		}
		
		return reqList;
	}
	
	/**
	 * create a request list from a xml element
	 * @param aPack ApplPackKeyIF
	 * @param xElem XMLElementIF
	 * @return AbstractRequestList
	 * @throws InvalidRequestListException
	 */
	protected AbstractRequestList createRequestList(ApplPackKeyIF aPack, XMLElementIF xElem) throws InvalidRequestListException {
		AbstractRequestList reqList = null;
		String typeStr = null;
		
		/* get the type of the request list */
		try {
			// A missing type attribute fails the list; typeStr is still null when the exception is
			// built.
			typeStr = xElem.getAttrString("type");
		} catch (XMLException ex) {
			DiagException dex = new UnknownTypeException(typeStr);
			trc.error(getClass(),"Exception {0}.", ex.getClass().getName());
			throw new InvalidRequestListException(typeStr, dex);
		}
		trc.info(getClass(), "Create RequestList \"{0}\"", typeStr	);
		log.info(getClass(), MASERV_0005, typeStr);
		
		/* Create a new RequestList for this type. */
		try {
			// Any type string is accepted here. ApplPackRequestBuilder checks it against the known
			// types afterwards.
			reqList = getRequestListInstance(typeStr);
		} catch (UnknownTypeException utex) {
			trc.error(getClass(),"Exception {0}.", utex.getClass().getName());
			throw new InvalidRequestListException(typeStr, utex);
		}
		
		XMLElementIF subElem	= null;
		RequestIF	 req		= null;
		int inx = 0;
		
		/* create a new Request object and add it to the Request List */
		trc.info(getClass(), "Extract all requests from the node.");
		try {
			for (Iterator it = xElem.getSubElements(); it.hasNext(); ) {
				subElem = (XMLElementIF)it.next();
				switch (DtdConstants.constants.getID(subElem.getName())) {
					case 5: /* description */
						/* set the description of this request-list */
						reqList.addDescription(subElem.getContentTrimmed());
						break;
					case 2: /* request */
						inx = inx + 1;
						 // Every request in the list takes the list's type.
						 req = createRequest(aPack, typeStr, subElem);
						 reqList.addRequest(req);
						 log.info(getClass(), MASERV_0006, req.getType());
						break;
					default:
						trc.error(getClass(), "Tag {0} is no valid sub tag of {1}.", subElem.getName(), xElem.getName());
						// The handler below catches this and rethrows it as
						// InvalidRequestListException, so callers see only that exception.
						throw new IllegalTagException(subElem.getName(), xElem.getName());
				}
			}
		} catch (DiagException ex) {
			trc.error(getClass(),"Exception {0}.", ex.getClass().getName());
			throw new InvalidRequestListException(typeStr, ex);
		}
		return reqList;
	}
	
	/**
	 * get a new instance of a request list from a type name
	 * @param typeStr String
	 * @return AbstractRequestList
	 * @throws UnknownTypeException
	 */
	private AbstractRequestList getRequestListInstance(String typeStr) throws UnknownTypeException {
		// Always an AnyRequestList, whatever the type string, including null.
		return new AnyRequestList(typeStr);
	}
	
	/**
	 * create a new request
	 * @param aPack ApplPackKeyIF
	 * @param typeStr String
	 * @param xElem XMLElementIF
	 * @return RequestIF
	 * @throws InvalidRequestException
	 */
	public RequestIF createRequest(ApplPackKeyIF aPack, String typeStr, XMLElementIF xElem) throws InvalidRequestException {
		trc.info(getClass(), "Create request {0} for this package.", typeStr);
		AbstractRequest req = null;
		
		try {
			// The type is passed as both type and request name.
			req = getRequestInstance(aPack, typeStr, typeStr, xElem);
		} catch (UnknownTypeException ex) {
			throw new InvalidRequestException(typeStr, ex);
		}
		
		return req;
    }
	
	/**
	 * get a new instance of a request for the given type
	 * @param aPack ApplPackKeyIF
	 * @param type String
	 * @param reqName String
	 * @param xmlElement XMLElementIF
	 * @return AbstractRequest
	 * @throws UnknownTypeException
	 */
	private AbstractRequest getRequestInstance(ApplPackKeyIF aPack, 
											   String type, 
											   String reqName,
											   XMLElementIF xmlElement) throws UnknownTypeException {
		// reqName does not reach the request; only the package, type, element and recorder do.
		return new AnyRequest(aPack, type, xmlElement, recorder);
	}

}
