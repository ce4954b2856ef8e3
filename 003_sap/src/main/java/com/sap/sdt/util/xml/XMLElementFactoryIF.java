package com.sap.sdt.util.xml;

import com.sap.sdt.util.prop.FactoryPropertiesCapableIF;

import java.io.File;
import java.io.InputStream;
import java.io.Reader;

import org.xml.sax.InputSource;

/**
 * Abstract Interface of XMLFactories
 * <p>
 * By means of XMLElementFactory XMLElements can be created. That means,
 * elements are created out of files.
 * <p>
 *<p>
 *      
 */
public interface XMLElementFactoryIF extends FactoryPropertiesCapableIF {
    /**
     * Settings made through this interface apply to the next createXMLElement call that parses
     * input. The no-argument createXMLElement parses nothing and returns a new, empty element for
     * building a tree in code.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/XMLElementFactoryIF.java#2 $";

    /**
     * Forces the factory to condense the white space in element data.
     * 
     */
    void setIgnoreWhitespace(boolean ignoreWhitespace);

    /**
     * If checksumming is on then the xml is read through a checksum
     * validating reader.
     */
    void setChecksumming(boolean checksumming);

    /**
     * Sets the entity resolver of the XML parser with the specified entity
     * resolver.
     * 
     * @param entityResolver
     *            the entity resolver to be set.
     */
    void setEntityResolver(EntityResolverIF entityResolver);

    /**
     * Adds a newly created element processor to the list of processors
     * available.
     * 
     *  
     */
    void addElementProcessor(XMLElementProcessorIF proc);

    /**
     * Gets the set XMLFactoryProperties of this XMLElementFactoryIF
     */
    XMLFactoryProperties getXMLFactoryProperties();
    
    
    /**
     * Creates a XMLElement that can be used to build a new XML-structure at
     * client code.
     * 
     * <br>
     * <b>Typical usage at client code </b>
     * 
     * <pre>
     * <code>   
     * XMLElementFactoryIF factory = ...
     * 
     * // Build up root element
     * XMLElementIF xml = factory.createXMLElement();
     * xml.setName("com.sap.mydtd");
     * 
     * // Build up root sub-element
     * XMLElementIF child = factory.createXMLElement();
     * child.setName("MyName");
     * child.setContent("Sample");
     * xml.add(child);
     * </code>
     * </pre>
     * 
     * @return XMLElementIF a new element
     */
    XMLElementIF createXMLElement();

    /**
     * Creates a structure of XMLElements out of an input source.
     * 
     * <p>
     * <b>Typical usage </b>
     * 
     * <pre>
     * <code>
     * String path = ...           // Get the path to a xml-file
     * XMLFactory creator = ...        
     * XMLElementIF elem = creator.createXMLElement(new InputSource(new FileReader(path)));
     * </code>
     * </pre>
     * 
     * @param InputSource
     *            src source to create XMLElementseg. InputSource.
     * @return XMLElement The xml-file
     * 
     * @exception XMLParseException
     *                thrown if parse errors occured
     * @exception XMLException
     *                thrown if reading or processing the elements fails
     */

    XMLElementIF createXMLElement(InputSource inSource) throws XMLException;

    /**
     * Creates a structure of XMLElements out of a XML-File.
     * 
     * <p>
     * <b>Typical usage </b>
     * 
     * <pre>
     * <code>
     * XMLFactory creator = ...        
     * String path = ...           
     * XMLElementIF elem = creator.createXMLElement(path);
     * </code>
     * </pre>
     * 
     * @param String
     *            path to the xml-file
     * @return XMLElementIF The xml-file
     * 
     * @exception XMLParseException
     *                thrown if parse errors occured
     * @exception XMLException
     *                thrown if reading or processing the elements fails
     */

    XMLElementIF createXMLElement(String url) throws XMLException;

    /**
     * Creates a structure of XMLElements out of a XML-File.
     * 
     * <p>
     * <b>Typical usage </b>
     * 
     * <pre>
     * <code>
     * XMLFactory creator = ...        
     * File file = ...           
     * XMLElementIF elem = creator.createXMLElement(file);
     * </code>
     * </pre>
     * 
     * @param File
     *            the xml-file
     * @return XMLElement The xml-file
     * 
     * @exception XMLParseException
     *                thrown if parse errors occured
     * @exception XMLException
     *                thrown if reading or processing the elements fails
     */

    XMLElementIF createXMLElement(File file) throws XMLException;

    /**
     * Creates a structure of XMLElements out of an input stream.
     * 
     * <p>
     * <b>Typical usage </b>
     * 
     * <pre>
     * <code>
     * XMLFactory creator = ...        
     * InputStream in = ...           
     * XMLElementIF elem = creator.createXMLElement(in);
     * </code>
     * </pre>
     * 
     * @param InputStream
     *            the stream holding the xml
     * @return XMLElement The xml-file
     * 
     * @exception XMLParseException
     *                thrown if parse errors occured
     * @exception XMLException
     *                thrown if reading or processing the elements fails
     */

    XMLElementIF createXMLElement(InputStream in) throws XMLException;

    /**
     * Creates a structure of XMLElements out of a reader.
     * 
     * <p>
     * <b>Typical usage </b>
     * 
     * <pre>
     * <code>
     * XMLFactory creator = ...
     * Reader reader = ...
     * XMLElementIF elem = creator.createXMLElement(reader);
     * </code>
     * </pre>
     * 
     * @param Reader
     *            the reader holding the xml
     * @return XMLElement The xml-file
     * 
     * @exception XMLParseException
     *                thrown if parse errors occured
     * @exception XMLException
     *                thrown if reading or processing the elements fails
     */

    XMLElementIF createXMLElement(Reader reader) throws XMLException;

}
