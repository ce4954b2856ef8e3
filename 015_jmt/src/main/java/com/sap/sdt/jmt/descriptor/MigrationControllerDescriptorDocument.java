/*
 * Converts migration controller descriptors to and from DOM documents. Reading walks the root's
 * migration-controller children and builds one MigrationControllerElement per element. It recurses
 * into nested migration-controller elements to form the delegation tree, checks each type against
 * a fixed set and parses the assign number. Writing builds a new document into mainDocument and
 * creates every element and attribute from it, so writeDocumentFromDescriptor must run before any
 * of the private writers. Reading does not touch mainDocument.
 */
package com.sap.sdt.jmt.descriptor;

import com.sap.sdt.jmt.MigrationException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Converts between the migration controller descriptor and its XML document form.
 * 
 */
public final class MigrationControllerDescriptorDocument{

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/descriptor/MigrationControllerDescriptorDocument.java#1 $";
	
	/**
	 * Written in place of a null attribute value, so reading such a document back yields this text
	 * rather than null.
	 */
	private static final String NON_EXISTING_VALUE = "NON_EXISTING_VALUE";
	
	/**
	 * Internal DTD subset for the layout: a migration root of nested migration-controller
	 * elements, each listing its child controllers before its dependency elements.
	 */
	public static final String DTD = 
"<!DOCTYPE migration ["+
"\n<!ELEMENT migration (migration-controller*)>"+
"\n<!ELEMENT migration-controller (migration-controller*, dependency*)>"+  
"\n<!ATTLIST migration-controller name CDATA #REQUIRED>"+
"\n<!ATTLIST migration-controller type CDATA #REQUIRED>"+
"\n<!ATTLIST migration-controller property-file CDATA #REQUIRED>"+
"\n<!ATTLIST migration-controller resource-accessor CDATA #REQUIRED>"+
"\n<!ATTLIST migration-controller downtime-only CDATA #REQUIRED>"+
"\n<!ATTLIST migration-controller classpathDir CDATA #IMPLIED>"+
"\n<!ELEMENT dependency CDATA #REQUIRED>"+
"]>";
	
	/**
	 * Null until writeDocumentFromDescriptor runs; each write replaces it with a new document.
	 */
	public Document mainDocument = null;
	
	/**
	 * Controller type strings that readController accepts; the no-argument constructor fills it.
	 */
	private final Set<String> supportedMigrationTypes = new HashSet<String>();
	
	/**
	 * Creates the XML document for the given descriptor.
	 * @param descriptor - the descriptor to write
	 * @throws ParserConfigurationException
	 */
	public MigrationControllerDescriptorDocument(MigrationControllerDescriptor descriptor) throws ParserConfigurationException{
		// Fills the supported types before the document is written.
		this();
		
		writeDocumentFromDescriptor(descriptor);
	}
	
	public MigrationControllerDescriptorDocument() {
		supportedMigrationTypes.add(MigrationControllerElement.DATA_MIGRATION_CONTROLLER);
		supportedMigrationTypes.add(MigrationControllerElement.DATABASE_MIGRATION_CONTROLLER);
		supportedMigrationTypes.add(MigrationControllerElement.DEPLOY_MIGRATION_CONTROLLER);
		supportedMigrationTypes.add(MigrationControllerElement.ENGINE_CFG_MIGRATION_CONTROLLER);
		supportedMigrationTypes.add(MigrationControllerElement.ENGINE_DATA_MIGRATION_CONTROLLER);
		supportedMigrationTypes.add(MigrationControllerElement.FILESYSTEM_MIGRATION_CONTROLLER);
		supportedMigrationTypes.add(MigrationControllerElement.ONLINE_DATA_MIGRATION_CONTROLLER);
		supportedMigrationTypes.add(MigrationControllerElement.ONLINE_ENGINE_MIGRATION_CONTROLLER);
		supportedMigrationTypes.add(MigrationControllerElement.SWITCH_MIGRATION_CONTROLLER);		
	}
	
	public Document getMaindocument() {
		return mainDocument;	
	}

	/**
	 * Starts from the document's root element, whose tag name is not checked.
	 */
	public MigrationControllerDescriptor readDescriptorFromDocument(Document document) throws MigrationException {
		return readDescriptorFromDocument(document.getDocumentElement());
	}

	/**
	 * Reads the whole descriptor for the migration from the root element of the xml document
	 * @param rootElement
	 * @return
	 * @throws MigrationException - if a controller has an unsupported type or an invalid assign number.
	 */
	public MigrationControllerDescriptor readDescriptorFromDocument(Element rootElement) throws MigrationException {
		MigrationControllerDescriptor descriptor = new MigrationControllerDescriptor();

		// normalize merges adjacent text nodes below the root, which helps readTextFromNode see a
		// dependency's whole text in its first child.
		rootElement.normalize();		
		NodeList childNodes = rootElement.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node currentChild = childNodes.item(i);
			
			//only for elements
			if (currentChild.getNodeType() == Node.ELEMENT_NODE) {
				String childNodeName = currentChild.getNodeName();
				Element currentElement = (Element)currentChild;

				// Other direct children of the root are skipped without error; an empty root gives
				// a descriptor with no controllers.
				if(childNodeName.equals("migration-controller")){//if it is a controller
					descriptor.addMigrationController(readController(currentElement));
				}
			}
		}
		
		return descriptor;
	}

	/**
	 * DOM getAttribute returns an empty string for an absent attribute, so this gives null only
	 * when the element or the key is null.
	 */
	private String getAttribute(Element element, String attrKey) {
		String attrName = null;
		
		if (element != null && attrKey != null) {
			attrName = element.getAttribute(attrKey);
		}	
		return attrName;
	}
	
	/**
	 * Scans only direct children; each nested migration-controller is read through readController,
	 * which recurses again, so any depth of nesting is read.
	 */
	private ArrayList readDelegationControllers(Element element) throws MigrationException{
		ArrayList delegationControllers = new ArrayList(11);
		
		NodeList nodeChilds = element.getChildNodes();
		for (int i = 0; i < nodeChilds.getLength(); i++) {
			Node currentNode = nodeChilds.item(i);
			
			//only for elements(child controllers)
			if (currentNode.getNodeType() == Node.ELEMENT_NODE) {
				String childNodeName = currentNode.getNodeName();
				
				Element currentElement = (Element)currentNode;
				if(childNodeName.equals("migration-controller")){//if it is a controller
					delegationControllers.add(readController(currentElement));
				}//else <dependency> found!
			}
		}
		
		return delegationControllers;
	}

	/**
	 * Builds one entry from the element's attributes, nested controllers and dependencies;
	 * attributes missing in the XML come through as empty strings.
	 */
	private MigrationControllerElement readController(Element currentElement) throws MigrationException {
		MigrationControllerElement migController = new MigrationControllerElement();
		
		String migControllerName = getAttribute(currentElement, "name");
		String controllerType = getAttribute(currentElement, "type");
		String propertiesFilename = getAttribute(currentElement, "property-file");
		String downTimeString = getAttribute(currentElement, "downtime-only");
		String classpathDir = getAttribute(currentElement,"classpathDir");
		String sourceDir = getAttribute(currentElement,"sourceDir");
		String targetDir = getAttribute(currentElement,"targeDir");
		String executionSlot = getAttribute(currentElement,"execution-slot");
		String assignNumber = getAttribute(currentElement,"assign-number");
		
		// An absent type reads as an empty string, which is not in the set, so it fails here too.
		// Example: type "deploy.mc" passes and "Deploy.mc" is rejected.
		if(!supportedMigrationTypes.contains(controllerType)) {
			throw new MigrationException(null, "The " + migControllerName 
					+ " controller has unsupported controller type" 
						+ controllerType + "", null);
		}

		boolean downTime = false;
		// Only the exact lowercase "yes" sets downtime; "YES", "no" or an empty value all give
		// false.
		if(downTimeString.equals("yes")){ 
			downTime = true; 
		}
		
		String resourceAccessorClassname = getAttribute(currentElement, "resource-accessor");
		
		migController.setControllerName(migControllerName);
		migController.setControllerType(controllerType);
		migController.setPropertiesFilename(propertiesFilename);
		migController.setDownTime(downTime);
		migController.setDelegationControllers(readDelegationControllers(currentElement));
		migController.setResourceAccessorClassname(resourceAccessorClassname);
		migController.setDependencies(readDependencies(currentElement));
		
		migController.setClasspathDir(classpathDir);
		migController.setSourceDirectory(sourceDir);
		migController.setTargetDirectory(targetDir);
		migController.setExecutionSlot(executionSlot);
		
		// Absent or empty gives -1, "42" gives 42, and "4x" throws MigrationException. An explicit
		// "-1" is stored the same as an absent value.
		if(null==assignNumber || assignNumber.length()==0){
			migController.setAssignNumber(-1);
		}else{
			long value = -1;
			try {
				value = Long.parseLong(assignNumber);
			} catch (NumberFormatException ne) {
				//TODO : Replace with correct exception.
				throw new MigrationException();
			}
			migController.setAssignNumber(value);
		}
		
		return migController;
	}
	
	/**
	 * Collects the trimmed text of each direct dependency child in document order; nested
	 * controllers keep their own dependencies.
	 */
	private ArrayList readDependencies(Element currentElement) {
		ArrayList dependencies = new ArrayList(11);
		
		NodeList nodeChilds = currentElement.getChildNodes();
		for (int i = 0; i < nodeChilds.getLength(); i++) {
			Node currentChild = nodeChilds.item(i);
			//only for elements (<dependency> elements)
			if (currentChild.getNodeType() == Node.ELEMENT_NODE) {
				String nodeName = currentChild.getNodeName();
				if(nodeName.equals("dependency")){
					dependencies.add(readTextFromNode(currentChild));
				}
			}
		}
		
		return dependencies;
	}
	
	/**
	 * Reads only the first child, and only when it is a text node. Example: "  a  " gives "a",
	 * while blank text, the literal "null", no child or an element as first child all give "".
	 */
	private String readTextFromNode(Node element) {
		if((element != null)) {
			Node node = element.getFirstChild();
			if(node!=null&&node.getNodeType() == Node.TEXT_NODE) {
				String value = node.getNodeValue();
				if((value.trim().equals("")) || (value.trim().equals("null")))
					return "";
				else
					return value.trim();
			}
		}
		return "";//TODO return null?
	}

	/**
	 * Replaces mainDocument with a new empty document and appends a migration root built from the
	 * descriptor.
	 */
	public void writeDocumentFromDescriptor(MigrationControllerDescriptor descriptor) throws ParserConfigurationException{
		
		
		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		mainDocument = builder.newDocument();
		mainDocument.appendChild(writeElementFromDescriptor(descriptor));		
	
	}
	
	private void setAttribute(Element element, String attrKey, String attrValue) {
		if (element != null && attrKey != null ) {
			if (attrValue == null) {
				attrValue = NON_EXISTING_VALUE; 
			}
			Attr attr = mainDocument.createAttribute(attrKey);
			attr.setValue(attrValue);
			element.setAttributeNode(attr);
		}	
	}
	
	private Element writeElementFromDescriptor(MigrationControllerDescriptor descriptor) {
		Element mainNode = mainDocument.createElement("migration"); 	
		
		writeMigrationControllers(mainNode, descriptor.getMigrationControllers());
		
		return mainNode;
	}

	private void writeMigrationControllers(Element mainNode, ArrayList migControllers){
		Element migControllerEl;
		// Each controller element is created and appended before its attributes are set, and
		// nested controllers are written before its dependency elements, which matches the DTD's
		// child order.
		for (Iterator iterator = migControllers.iterator(); iterator.hasNext();) {
			migControllerEl = createSimpleElement(mainNode, "migration-controller");
			MigrationControllerElement migController = (MigrationControllerElement) iterator.next();
			writeMigrationController(migControllerEl, migController);//writing properties				
			writeDependencies(migControllerEl, migController.getDependencies());
		}
	}
	
	/**
	 * Each string becomes one dependency element holding a single text node, the form
	 * readDependencies reads back.
	 */
	private void writeDependencies(Element migControllerEl, ArrayList dependencies) {
		for (Iterator iterator = dependencies.iterator(); iterator.hasNext();) {
			String dependency = (String) iterator.next();
			Element element = createSimpleElement(migControllerEl, "dependency");
			element.appendChild(mainDocument.createTextNode(dependency));
		}
	}
	
	/**
	 * Write a single migration controller as an XML-node
	 * @param migControllerEl
	 * @param migController
	 */
	private void writeMigrationController(Element migControllerEl, MigrationControllerElement migController) {
		// Downtime round-trips: true is written as "yes" and false as "no", and reading accepts
		// only "yes".
		String downTime = null;
		if(migController.getDownTime() == true) {
			downTime = "yes";
		}
		else {
			downTime = "no";
		}
	
		// Only these six attributes are written. The source and target directories, execution slot
		// and assign number are not, so reading the document back leaves the assign number at -1
		// and the others empty.
		setAttribute(migControllerEl, "name", migController.getControllerName());
		setAttribute(migControllerEl, "type", migController.getControllerType());
		setAttribute(migControllerEl, "property-file", migController.getPropertiesFilename());
		setAttribute(migControllerEl, "downtime-only", downTime);
		setAttribute(migControllerEl, "resource-accessor", migController.getResourceAccessorClassname());
		setAttribute(migControllerEl, "classpathDir", migController.getClasspathDir());
		
		// Recursing through writeMigrationControllers writes the whole delegation tree beneath
		// this controller.
		writeMigrationControllers(migControllerEl, migController.getDelegationControllers());
	}

	/**
	 * Returns null and appends nothing when the parent or the tag is null.
	 */
	private Element createSimpleElement(Element parentNode, String tag) {
		Element migControllerEl = null;
		if ((parentNode != null) && (tag != null))  {
			migControllerEl = mainDocument.createElement(tag);
			parentNode.appendChild(migControllerEl);
		}	
		return migControllerEl;
	}
	
	
	public static void main(String[] args) throws Exception{
		MigrationControllerDescriptor.loadFromXmlFile("D:\\controllers.xml");
	}
}
