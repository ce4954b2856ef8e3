package com.sap.sdt.jmt.descriptor;

import com.sap.sdt.jmt.MigrationException;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Represents the whole description of one migration controller elements from the descriptor file
 * This class is capable of loading the content of the migration descriptor from XML file 
 * 
 */
public final class MigrationControllerDescriptor{

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/descriptor/MigrationControllerDescriptor.java#1 $";
	
	private ArrayList migrationControllers;	
	
	/**
	 * Initializes the attributes ot this class.
	 */
	public MigrationControllerDescriptor(){
		// Starts with an empty list of top-level controller elements.
		this.migrationControllers = new ArrayList(11);
	}
	
	/**
	 * Creates a MigrationControllerDescription
	 * @param ctrl
	 */
	public MigrationControllerDescriptor(ArrayList ctrl){
		// The list is stored as given, not copied, so later changes by the caller show up here.
		this.migrationControllers = ctrl;
	}

	/**
	 * 
	 * @param migrationController
	 */
	public void addMigrationController(MigrationControllerElement migrationController){
		this.migrationControllers.add(migrationController);
	}
	
	public ArrayList getMigrationControllers() {
		return migrationControllers;
	}

	public void setMigrationControllers(ArrayList migrationControllers) {
		this.migrationControllers = migrationControllers;
	}
	
	/**
	 * Parses the file and builds a descriptor from the root element's migration-controller
	 * children.
	 */
	public static MigrationControllerDescriptor loadFromXmlFile(String xmlFilename) throws IOException, SAXException, ParserConfigurationException, MigrationException{
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(xmlFilename));
	
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// external entities and external DTDs are not resolved
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// These features must be set before newDocumentBuilder so that the builder uses them. An
		// unsupported feature makes setFeature throw ParserConfigurationException.
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document document = builder.parse(in);
		
		MigrationControllerDescriptorDocument migDoc = new MigrationControllerDescriptorDocument();
		MigrationControllerDescriptor result = migDoc.readDescriptorFromDocument(document);
				
		in.close();
		
		return result;
	}
}
