package com.sap.sdt.ucp.aserv.build;

import com.sap.sdt.tools.rec.RecorderIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackIteratorIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackKey;
import com.sap.sdt.ucp.aserv.admin.ApplPackKeyIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackListIF;
import com.sap.sdt.ucp.aserv.exception.InvalidApplPackRequestException;
import com.sap.sdt.ucp.aserv.exception.InvalidRequestListException;
import com.sap.sdt.ucp.aserv.exception.UnknownTypeException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.DiagRuntimeException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.parse.ParserAdmin;
import com.sap.sdt.util.xml.IllegalTagException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Builds ApplicationPackageRequests from xml request files or xml elements.
 * It contains the common code for all type of applications.
 * 
 */
public class ApplPackRequestBuilder implements XmlConstantsIF, AServTraceIF,
										LoggingEnabledIF, MsgIdConstants {
	
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/build/ApplPackRequestBuilder.java#1 $";	
	
	/**
	 * the logger
	 */
	private LoggerIF					log;
	/**
	 * The known request types.
	 */
	private Set<String>					knownReqTypes = new HashSet<String>();
	
	/**
	 * Shares this builder's logger and recorder; setLogger forwards every later logger change to
	 * it.
	 */
	private RequestBuilder				reqBuilder;
	
	/**
	 * Only the five-argument constructor sets these two fields; createApplPackRequestAdmin()
	 * without arguments requires them.
	 */
	private ApplPackListIF 				applPackList = null;
	private File						applDir      = null;
	
	/**
	 * This is a parser for the xml-component files. If a MacroProviderIF
	 * is given, it is used to resolve macros in the xml-file.
	 */
	private XMLElementFactoryIF			xmlElementFactory = null;
	
	/**
	 * Starts with a plain element factory that does no macro resolution.
	 */
	public ApplPackRequestBuilder (LoggerIF log, RecorderIF recorder)  {
		this.reqBuilder = new RequestBuilder(log, recorder);
		this.log  				= log;
		try {
			xmlElementFactory = XMLAdmin.getNewElementFactory();
		} catch (XMLException e) {
			throw new DiagRuntimeException(e.getMessage());
		}
	}
	
	public ApplPackRequestBuilder (LoggerIF log)  {
		this(log, null);
	}
	
	public ApplPackRequestBuilder ( ApplPackListIF 		applPackList
								   ,File				applDir
								   ,LoggerIF 			log
								   ,RecorderIF			recorder
								   ,MacroProviderIF 	macroProvider
								   ) 
	  throws XMLException  {
		// Must come first; it sets the logger, the request builder and the default factory, which
		// the macro-aware factory below may replace.
		this(log, recorder);
		this.applPackList 	= applPackList;
		this.applDir  		= applDir;
		// With a null macro provider the plain factory from the delegated constructor stays in
		// use.
		if  ( macroProvider != null ) {
			xmlElementFactory = ParserAdmin.getNewElementFactory(macroProvider);
		}
	}
	
	/**
	 * Set the logger.
	 * @param log LoggerIF
	 */
	public void setLogger( LoggerIF log ) {
		this.log = log;
		if ( reqBuilder != null ) {
			reqBuilder.setLogger(log);
		}
	}
	
	/**
	 * Get the logger
	 * @return LoggerIF
	 */
	public LoggerIF getLogger() {
		return  log;
	}
	
	/**
	 * Add the request type to the set.
	 * @param reqType String
	 */
	public void addRequestTypeToSet( String reqType ) {
		// Only types added here pass the check in createApplPackRequest. While the set is empty,
		// every requestList is rejected. Adding a type twice has no effect.
		knownReqTypes.add(reqType);
	}
	
	/**
	 * Add the request type list to the set.
	 * @param reqTypeSet Set of String
	 */
	public void addRequestTypesToSet (Set<String> reqTypeSet) {
		knownReqTypes.addAll(reqTypeSet);
	}

	public boolean isKnownReqType( String reqType ) {
		return  knownReqTypes.contains(reqType);
	}

	/**
	 * create an ApplPackRequestAdmin form a list of xml-request file names
	 * @param requestFileNameList List list of xml file names
	 * @return ApplPackRequestAdmin
	 * @throws InvalidApplPackRequestException
	 */
	public ApplPackRequestAdmin createApplPackRequestAdmin(List requestFileNameList) throws InvalidApplPackRequestException  {
		// Every list element must be a String file name. The first failing file aborts the whole
		// call and no admin is returned. Unlike the no-argument variant, this admin gets no
		// logger.
		ApplPackRequestAdmin admin = null;
		String fileName = null;
		admin = new ApplPackRequestAdmin();
		for ( Iterator it = requestFileNameList.iterator(); it.hasNext(); ) {
			fileName = (String)it.next();
			addApplPackRequest(fileName, admin);
		}
		return admin;
	}

	/**
	 * create an ApplPackRequestAdmin from the component list
	 * @return ApplPackRequestAdmin
	 * @throws InvalidApplPackRequestException
	 */
	public ApplPackRequestAdmin createApplPackRequestAdmin() throws InvalidApplPackRequestException  {
		
		/* read all xml file names */
		ApplPackRequestAdmin admin = new ApplPackRequestAdmin(applPackList);
		admin.setLogger(log);
		
		ApplPackIteratorIF it = applPackList.applPackIterator();
		while ( it.hasNext() ) {
			ApplPackIF applPack = it.next();
			// Packages without an XML file name are skipped. Relative names are resolved against
			// applDir; a null applDir makes java.io.File resolve them against the working
			// directory.
			if ( applPack.getXMLFileName() != null ) {
				File applConfigFile = new File(applDir, applPack.getXMLFileName());
				addApplPackRequest(applConfigFile.getAbsolutePath(), admin);
			}
		}
		return admin;
	}

	/**
	 * Interpret the contents of a xml file as a 
	 * list of ApplicationPackage requests. And return it
	 * as an array of ApplicationPackageRequests.
	 * @param sdtContainer XMLElementIF
	 * @return aPackList List of ApplPackRequestIF
	 * @throws InvalidApplPackRequestException
	 */
	public List<ApplPackRequestIF> getApplPackRequests(XMLElementIF sdtContainer) throws InvalidApplPackRequestException {
		XMLElementIF subElem = null;
		ApplPackRequest  aPack     = null;
		String type = null;
		try {
			// A missing type attribute is tolerated here because the type is only traced.
			type = sdtContainer.getAttrString("type");
		} catch (XMLException ex) {
			/* the type is only traced */
		}
		trc.info(getClass(), "Processing tag {0} type \"{1}\"", sdtContainer.getName(), type);
		
		trc.info(getClass(), "Extract all ApplPackRequests from the node.");
		List<ApplPackRequestIF> aPackList = new ArrayList<ApplPackRequestIF>();
		for (Iterator it = sdtContainer.getSubElements(); it.hasNext(); ) {
			subElem = (XMLElementIF)it.next();
			// Tag names map to DtdConstants IDs; only applicationPackage (0) is valid here. Any
			// other tag, known or not, ends in the default branch.
			switch (DtdConstants.constants.getID(subElem.getName())) {
				case 0: /* applicationPackage */
					aPack = createApplPackRequest(subElem);
					aPackList.add(aPack);
					break;
				default:
					trc.error(getClass(), "Tag {0} is no valid sub tag of {1}.", subElem.getName(), sdtContainer.getName());
					DiagException ex = new IllegalTagException(subElem.getName(), sdtContainer.getName());
					trc.error(getClass(),"Exception {0}.", ex.getClass().getName());
					// One bad sub tag fails the whole container, and the requests already built
					// are discarded.
					throw new InvalidApplPackRequestException(sdtContainer.getName(), ex);
			}
		}
		trc.info(getClass(), "Processing tag {0} finished.", sdtContainer.getName());
		return aPackList;
	}
	
	/**
	 * Interpret the contents of a xml file as a 
	 * list of ApplicationPackage requests. And return it
	 * as an array of ApplicationPackageRequests.
	 * @param fileName String
	 * @return aPackList List (of ApplPackRequestIF)
	 * @throws InvalidApplPackRequestException
	 */
    public List<ApplPackRequestIF> getApplPackRequests(String fileName) throws InvalidApplPackRequestException {
		XMLElementIF 						sdtContainer	= null;
		log.info(getClass(), MASERV_0001, fileName);
		
		/* create the root element of this xml file */
		try {
			// Goes through the configured factory, so a given macro provider resolves macros in
			// the file.
			sdtContainer = xmlElementFactory.createXMLElement(fileName);
		} catch (XMLException ex) {
			throw new InvalidApplPackRequestException(fileName, ex);
		}
		
		List<ApplPackRequestIF> aPackList = getApplPackRequests(sdtContainer);
		trc.info(getClass(), "Processing tag {0} finished.", sdtContainer.getName());
		log.info(getClass(), MASERV_0002, fileName);
		return aPackList;
	}
	
	public void addApplPackRequest(String fileName, ApplPackRequestAdmin admin) throws InvalidApplPackRequestException  {
		for (Iterator it = getApplPackRequests(fileName).iterator(); it.hasNext();) {
			// Requests from files are registered as upgrade requests, in document order.
			admin.addUpgradeApplPackRequest((ApplPackRequestIF)it.next());
		}
	}
	
	/**
	 * generate and adds an ApplpackRequest to the specified admin from for each
	 * element of list
	 * @param componentApplPacks List of XMLElement
	 * @param admin ApplPackRequestAdmin
	 * @throws InvalidApplPackRequestException
	 */
	public void addComponentApplPackRequest(List<XMLElementIF> componentApplPacks, ApplPackRequestAdmin admin) throws InvalidApplPackRequestException {
		for (Iterator<XMLElementIF> it = componentApplPacks.iterator(); it.hasNext();) {
			addComponentApplPackRequest(it.next(), admin);
		}
	}

	
	public void addComponentApplPackRequest(XMLElementIF rootElement, ApplPackRequestAdmin admin) throws InvalidApplPackRequestException {

		XMLElementIF processedElement = null;
		
		try {
			// The element is serialized and parsed again so the configured factory, including
			// macro resolution when a provider was given, also processes elements built in memory.
			processedElement = xmlElementFactory.createXMLElement(new StringReader(rootElement.toString()));
		} catch (XMLException e) {
			throw new InvalidApplPackRequestException(e);
		}

		for (Iterator<ApplPackRequestIF> it = getApplPackRequests(processedElement).iterator(); it.hasNext();) {
			// Registered as component requests, unlike addApplPackRequest which registers upgrade
			// requests.
			admin.addComponentApplPackRequest(it.next());
		}
	}
	
	
	/**
	 * Read a ApplicationPackage request from a xml file and return it as
	 * a ApplicationPackageRequest.
	 * @param xElem XMLElementIF
	 * @return ApplPackRequest 
	 * @throws InvalidApplPackRequestException
	 */
	protected ApplPackRequest createApplPackRequest(XMLElementIF xElem) throws InvalidApplPackRequestException {
		XMLElementIF subElem		= null;
		ApplPackRequest  aPack		= null;
		String		applName	    = null;
		String		vendorName	    = null;
		AbstractRequestList reqList = null;
		
		trc.info(getClass(), "Processing tag {0}", xElem.getName());
		
		/* get the name and vendor of the app-pack */
		try {
			// Name and vendor are optional here; a missing attribute leaves null in the created
			// ApplPackRequest.
			applName   = xElem.getAttrString("name");
		} catch (XMLException ex) {
			trc.info(getClass(), "Tag \"{0}\" does not contain attr \"{1}\"", xElem.getName(), "name");
			applName = null;
		}
		try {
			vendorName = xElem.getAttrString("vendor");
		} catch (XMLException ex) {
			trc.info(getClass(), "Tag \"{0}\" does not contain attr \"{1}\"", xElem.getName(), "vendor");
			vendorName = null;
		}

		trc.info(getClass(), "Create ApplPackRequest \"{0}\" \"{1}\"", applName, vendorName);
		
		/* Create the new ApplPackRequest */
		aPack = new ApplPackRequest(applName, vendorName);
		log.info(getClass(), MASERV_0003, applName, vendorName);
		
		trc.info(getClass(), "Extract all RequestLists from the node.");
		for (Iterator it = xElem.getSubElements(); it.hasNext(); ) {
			subElem = (XMLElementIF)it.next();
			switch (DtdConstants.constants.getID(subElem.getName())) {
				case 5: /* description */
					/* Store the description in the ApplPackRequest */
					aPack.setDescription(subElem.getContentTrimmed());
					break;
				case 1: /* requestList */
					/* create request list and add it to the appl-pack */
					reqList = createRequestList(aPack, subElem);
					// RequestBuilder accepts any type string, so this check against the known
					// types is the only type filter. It runs after the list has been built.
					if ( !isKnownReqType(reqList.getType()) ) {
						trc.error(getClass(), "Error creating the RequestList.");
						trc.error(getClass(),"Exception {0}.", "InvalidApplPackRequestException");
						throw new InvalidApplPackRequestException(new UnknownTypeException(reqList.getType()));
					}
					// The back reference to the package is set before the list is stored in it.
					reqList.setApplPackRequest(aPack);
					aPack.putRequestList(reqList);
					break;
				default:
					trc.error(getClass(), "Tag {0} is no valid sub tag of {1}.", subElem.getName(), xElem.getName());
					DiagException ex = new IllegalTagException(subElem.getName(), xElem.getName());
					trc.error(getClass(),"Exception {0}.", ex.getClass().getName());
					throw new InvalidApplPackRequestException(ex);
			}
		}
		log.info(getClass(), MASERV_0004, applName, vendorName);
		trc.info(getClass(), "Processing tag {0} finished.", xElem.getName());
		return aPack;
	}


	/**
	 * create a RequestList
	 * @param aPack ApplPackKeyIF
	 * @param subElem XMLElementIF
	 * @return AbstractRequestList
	 * @throws InvalidApplPackRequestException
	 */
	private AbstractRequestList createRequestList(ApplPackKeyIF aPack, XMLElementIF subElem)  throws InvalidApplPackRequestException {
		AbstractRequestList reqList = null;
		try {
			reqList = reqBuilder.createRequestList(aPack, subElem);
		} catch (InvalidRequestListException ex) {
			trc.error(getClass(), "Error creating the RequestList.");
			trc.error(getClass(),"Exception {0}.", ex.getClass().getName());
			throw new InvalidApplPackRequestException(ex);
		}
		return reqList;
	}

	/**
	 * Static help method to get the package/vendor information without
	 * parsing the whole request. This can be used to get fast a resolved list of
	 * application requests. Sub directories are analyzed too.
	 * @param dir The directory to process.
	 * @param requestFiles The resolved request files. 
	 * @throws InvalidApplPackRequestException If something goes wrong.
	 */
	public static void analyzeRequestDir(File dir, Map<ApplPackKeyIF, File> requestFiles) throws InvalidApplPackRequestException {
		// Requires an existing, readable directory; File.listFiles() returns null otherwise. Sub
		// directories are searched recursively.
		File[] files = dir.listFiles();
		for ( int i = 0; i < files.length; i++ ) {
			if ( files[i].isDirectory() ) {
				analyzeRequestDir(files[i], requestFiles);
			} else {
				// Matching is case-insensitive, so "REQ.XML" counts. Locale.ENGLISH keeps the
				// lowercasing independent of the default locale.
				if ( files[i].getName().toLowerCase(Locale.ENGLISH).endsWith(".xml") ) {
					analyzeRequestFile(files[i], requestFiles);
				}
			}
		}
	}

	/**
	 * Static as well, to intercept the package ID from the xml file.
	 * @param xmlFile The xml file to analyze.
	 * @param requestFiles The resolved request files.
	 * @throws InvalidApplPackRequestException Something is wrong with the xml file.
	 */
	public static void analyzeRequestFile(File xmlFile, Map<ApplPackKeyIF, File> requestFiles) throws InvalidApplPackRequestException {
		try {
			XMLElementIF rootElem = null;
			String type = null;
			try {
				// A file that cannot be parsed or has no type attribute is skipped without an
				// error.
				rootElem = XMLAdmin.createXMLElement(xmlFile);
				type = rootElem.getAttrString("type");
			} catch  (XMLException e) {
				trc.info(ApplPackRequestBuilder.class, "The file {0} is no application upgrade request and is ignored.", xmlFile);
				return;
			}
			// Files of any other type are ignored silently.
			if ( "applicationUpgradeRequest".equals(type) ) {
				String applName;
				String vendorName;
				for (Iterator it = rootElem.getSubElements(); it.hasNext(); ) {
					XMLElementIF subElem = (XMLElementIF)it.next();
					// Unlike createApplPackRequest, this requires name and vendor on every sub
					// element; one missing attribute fails the whole file. Keys already put from
					// this file stay in the map. Every sub element is read as a package regardless
					// of its tag name.
					applName = subElem.getAttrString("name");
					vendorName = subElem.getAttrString("vendor");
					ApplPackKeyIF applKey = new ApplPackKey(applName, vendorName);
					// A later file declaring an equal key replaces the earlier entry. listFiles()
					// guarantees no order, so which file wins is not fixed.
					requestFiles.put(applKey, xmlFile);
				}
			}
		} catch (XMLException e) {
			throw new InvalidApplPackRequestException(xmlFile.getAbsolutePath(), e);
		}
	}
	
	/**
	 * To check if a request xml element is an application upgrade request.
	 * 
	 * @param xmlElement  to be checked.
	 * @return true if xml element type is applicationUpgradeRequest
	 */
	public static boolean isUpgradeRequest(XMLElementIF xmlElement) {
	    // A missing type attribute counts as "not an upgrade request".
	    String type = null;
	    try {
	        type = xmlElement.getAttrString("type");
	    } catch (XMLException e) {
	        trc.info(ApplPackRequestBuilder.class,
	                "xml element {0} is no application upgrade request and is ignored.", xmlElement.getName());
	        return false;
	    }
	    if ("applicationUpgradeRequest".equals(type)) {
	        return true;
	    } else {
	        return false;
	    }
	}
	
	/**
	 * Helper method to create a well formed xml element.
	 * @param name The name of the application.
	 * @param vendor The vendor of the application.
	 * @param reqType The type of the request.
	 * @param fileName The name of the file containing all requests.
	 * @return XMLElementIF
	 */
	public static XMLElementIF createRequestXML(String name, String vendor, String reqType, String fileName) {
		// reqType also serves as request name and task name. For example, ("app", "v", "deploy",
		// "req.xml") gives file "req.xml#deploy".
		return createRequestXML( name, vendor, reqType, reqType, fileName, reqType );
	}
	
	/**
	 * Helper method to create a well formed xml element.
	 * @param name The name of the application.
	 * @param vendor The vendor of the application.
	 * @param reqType The type of the request.
	 * @param reqName The name of the request.
	 * @param fileName The name of the file containing all requests.
	 * @param taskName The name of the task to be performed.
	 * @return XMLElementIF
	 */
	public static XMLElementIF createRequestXML(String name, String vendor, String reqType, String reqName, String fileName, String taskName) {
		// Builds container > applicationPackage > requestList > request, the nesting that
		// getApplPackRequests and createApplPackRequest accept. The type
		// "applicationUpgradeRequest" makes analyzeRequestFile and isUpgradeRequest accept it too.
		XMLElementIF container  = XMLAdmin.createXMLElement();
		container.setName("container");
		container.setAttr("type", "applicationUpgradeRequest");
		container.setAttr("version", "1.0");
		
		XMLElementIF applPack = XMLAdmin.createXMLElement();
		applPack.setName("applicationPackage");
		applPack.setAttr("name", name);
		applPack.setAttr("vendor", vendor);
		
		XMLElementIF reqList  = XMLAdmin.createXMLElement();
		reqList.setName("requestList");
		reqList.setAttr("type", reqType);
		
		XMLElementIF request = XMLAdmin.createXMLElement();
		request.setName("request");
		request.setAttr("name", reqName);
		// Stored as "file#task", for example "req.xml#deploy".
		request.setAttr("file", fileName + '#' + taskName );
		reqList.add(request);
		applPack.add(reqList);
		container.add(applPack);
		return container;
	}

}
