package com.sap.sdt.ucp.aserv.build;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDescBuilder;
import com.sap.sdt.ucp.aserv.ctrl.ReqDescBuilderIF;
import com.sap.sdt.ucp.aserv.exception.RequestFileException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.misc.StringHelper;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Generates request files from ReqDescBuilderIF instances.
 */
public class ServiceGenerator implements LoggingEnabledIF {

	/**
	 * Static field to indicate the RCS revision, module, date of the last 
	 * modification.
	 */
	public static final String	RCSINFO 		= "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/build/ServiceGenerator.java#1 $";

	/**
	 * Base directory for generated request files; each file name is resolved against it, so the
	 * files land directly in this directory.
	 */
	private File				applDir; 
	protected LoggerIF 			log;

	/**
	 * This constructor creates a ServiceGenerator for the application base directory.
	 * @param targetDir The target directory.
	 * @param logger Initial logger.
	 */
	public ServiceGenerator(File targetDir, LoggerIF logger) {
		applDir	= targetDir;
		// A null logger is ignored, so passing null here leaves the log field unset.
		setLogger(logger);
	}

	/**
	 * A null argument keeps the current logger instead of clearing it.
	 */
	public void setLogger(LoggerIF logger) {
		if(logger != null) {			
			log = logger;	
		}		
	}

	public LoggerIF getLogger() {
		return log;
	}
	
	/**
	 * Convenience method for generate(..., "vendor.name.xml").
	 * @param applName The name of the application.
	 * @param applVendor The vendor of the application.
	 * @param builder The builder.
	 * @throws RequestFileException When an error occurs.
	 */
	public void generate(String applName, String applVendor, ReqDescBuilderIF builder) 
	throws RequestFileException {
		generate(applName, applVendor, new ReqDescBuilderIF[] {builder});
	}

	/**
	 * Creates a list of ReqDescIFs from multiple ReqDescBuilderIF instances, 
     * generates them to a request file with the name applVendor.applName.xml. 
	 * @param applName The name of the application for which the service will
     * be generated.
	 * @param applVendor The vendor of the application.
	 * @param builder An array of the builder.
	 * @throws RequestFileException When an error occurs.
	 */
	public void generate(String applName, String applVendor, ReqDescBuilderIF[] builder) 
	throws RequestFileException {
		// Path separators are replaced so the file cannot end up in a subdirectory of applDir;
		// vendor "a/b" with name "x\y" gives "a_b.x_y.xml".
		String fileName = replacePathSymbols(applVendor) + '.' + 
			replacePathSymbols(applName) + ".xml";
	
		generate(applName, applVendor, builder, fileName);
	}
	
	/**
	 * Only backslash and slash are replaced with an underscore; all other characters are kept as
	 * they are.
	 */
	private String replacePathSymbols(String name) {
		name = StringHelper.replace(name, "\\", "_");
		return StringHelper.replace(name, "/", "_");
	}
		
	/**
	 * Generates a request containing a list of ReqDescIF to a request file.
	 * @param applName The name of the application for which the service will
     * be generated.
	 * @param applVendor The vendor of the application.
	 * @param builder An array of ReqDescBuilderIF instances, which build the 
     * ReqDescIFs.
	 * @param fileName The name of the file to which the list is written.
	 * @throws RequestFileException When an error occurs. 
	 */
	public void generate(String applName, 
						 String applVendor, 
						 ReqDescBuilderIF[] builder, 
						 String fileName) 
	throws RequestFileException {
	
		// One requestList element is created per builder, in builder order. An empty array still
		// writes a file whose applicationPackage has no request lists.
		XMLElementIF[] reqLists = new XMLElementIF[builder.length];

		for(int i = 0; i < builder.length; i++) {
			String serviceName = builder[i].getServiceName();

			// The service name is also used as the type attribute of the request list.
			XMLElementIF inputXml = builder[i].createReqDescXML(serviceName);
			reqLists[i] = generateReqList(serviceName, inputXml);
		}		
	
		XMLElementIF request = generateRequest(applName, applVendor, reqLists);

		generateRequestFiles(applName, applVendor, fileName, request);
	}

	/**
	 * Adds a ReqDescIF to the overall ReqDesc container.
	 * @param reqDesc A ReqDesc.
	 * @return The ReqDesc container XML.
	 */
	public XMLElementIF generateReqDesc(XMLElementIF reqDesc) {
		return generateReqDesc(new XMLElementIF[] {reqDesc});
	}

	/**
	 * Adds a list of ReqLists to the container element.
	 * @param applicationName The name of the application.
	 * @param applicationVendor The vendor of the application.
	 * @param reqLists A list of ReqLists.
	 * @return A container XMLElementIF.
	 */
	public XMLElementIF generateRequest(String applicationName, 
									  String applicationVendor, 
									  XMLElementIF[] reqLists) {
		// The resulting document is container(type, version 1.0) > applicationPackage(name,
		// vendor) > requestList for each entry of reqLists.
		XMLElementIF container = XMLAdmin.createXMLElement();
		container.setName("container");
		container.setAttr("type", 
						  XmlConstantsIF.SDTD_TAG_UPGRADE_REQUEST_STR);
		container.setAttr("version",  
						  "1.0");

		XMLElementIF applPack = XMLAdmin.createXMLElement();
		applPack.setName(XmlConstantsIF.SDTD_TAG_APPLICATION_PACKAGE_STR);
		applPack.setAttr(XmlConstantsIF.SDTD_A_NAME_STR, 	applicationName);
		applPack.setAttr(XmlConstantsIF.SDTD_A_VENDOR_STR, 	applicationVendor);
		for (int i = 0; i < reqLists.length; i++) {
			applPack.add(reqLists[i]);
		}		
		container.add(applPack);

		return container;
	}

	/**
	 * Creates a request list containing of a request type and a request built 
     * by the builder.
	 * @param type Request type.
	 * @param req Request container.
	 * @return The request list container.
	 */
	public XMLElementIF generateReqList(String type, XMLElementIF req) {
		// The resulting structure is requestList(type) > request > req. The element req is added
		// as it is, even when it is null.
		XMLElementIF reqList = XMLAdmin.createXMLElement();
		reqList.setName(XmlConstantsIF.SDTD_TAG_REQUEST_LIST_STR);
		reqList.setAttr(XmlConstantsIF.SDTD_A_TYPE_STR, 	type);

		XMLElementIF request = XMLAdmin.createXMLElement();
		request.setName(XmlConstantsIF.SDTD_TAG_REQUEST_STR);
		request.add(req);

		reqList.add(request);

		return reqList;
	}

	/**
	 * Adds the given ReqDescs to the overall ReqDesc container.
	 * @param reqDescs The ReqDescs.
	 * @return The ReqDesc container.
	 */
	public XMLElementIF generateReqDesc(XMLElementIF[] reqDescs) {
		// This uses the builder's container so that generated descriptions have the same root
		// shape as those the builders produce.
		XMLElementIF reqDescCont = AbstractReqDescBuilder.createContainerXML();
		for (int i = 0; i < reqDescs.length; i++) {
			reqDescCont.add(reqDescs[i]);
		}
		
		return reqDescCont;
	}

	private void generateRequestFiles(String applName, 
									  String applVendor, 
									  String fileName, 
									  XMLElementIF reqFile) 
	throws RequestFileException{

		// The file is declared outside the try block so both catch blocks can name it in the
		// exception.
		File file = null;
		try {
			file = new File(applDir, fileName);
			generateFile(reqFile, file);
			// The success message is logged only after the file has been written without an
			// exception.
			log.info(this.getClass(), "msg.ucp.aserv.build.0021", new Object[] {applName, applVendor, file.getName()}); //$NON-NLS-1$  
		}
		catch(DiagException diageX) {
			throw new RequestFileException(file, diageX);
		}
		catch(IOException ioX) {
			// The IOException is wrapped in a JavaException so that both kinds of failure reach
			// the caller as a RequestFileException.
			throw new RequestFileException(file, new JavaException(ioX));
		}
	}

    private void generateFile(XMLElementIF xml, File toFile) 
    throws IOException, XMLException {
    	
		// FileWriter overwrites an existing file and uses the platform default encoding.
		Writer	fw = new FileWriter(toFile);
		xml.toXML(fw);

		fw.close();
    }
}
