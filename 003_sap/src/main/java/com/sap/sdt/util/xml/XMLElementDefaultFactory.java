package com.sap.sdt.util.xml;

import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.io.CheckSummerReader;
import com.sap.sdt.util.misc.CheckSummerFactory;
import com.sap.sdt.util.prop.FactoryPropertiesIF;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.xml.sax.InputSource;

/**
 * The Default Factory of XMLElements.
 * <p>
 * By means of XMLElementFactory XMLElements can be created. That means,
 * elements are created out of files.
 * <p>
 * 
 * 
 */
class XMLElementDefaultFactory extends AbstractXMLElementFactory {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/XMLElementDefaultFactory.java#2 $";

    /**
     * One builder per factory. Its synchronized createXMLElement makes all parses through this
     * factory run one at a time.
     */
    private XMLElementBuilder builder;

    /**
     * Creates an XMLElementFactory for creation of Elements and Lists of
     * Elements from Files.
     */

    public XMLElementDefaultFactory() throws XMLException {
        builder = new XMLElementBuilder();
        // The default properties install no DTD resolver. Only setFactoryProperties installs
        // DefaultDTDResolver.
        prop = new XMLFactoryProperties();
    }

    /**
     * Creates an XMLElementFactory for creation of Elements and Lists of
     * Elements from Files.
     */

    public XMLElementDefaultFactory(XMLElementConsumerIF consumer) throws XMLException {
        builder = new XMLElementBuilder(consumer);
        prop = new XMLFactoryProperties();
    }

    /**
     * Forces the factory to condense the white space in element data.
     * 
     */

    public void setIgnoreWhitespace(boolean ignoreWhitespace) {
        builder.setIgnoreWhitespace(ignoreWhitespace);
    }

    /**
     * Read in getInputSource, so a change takes effect from the next reader-based parse onward.
     */
    private boolean checksumming = false;

    private XMLFactoryProperties prop;

    /**
     * If checksumming is on then the xml is read through a checksum
     * validating reader.
     */
    public void setChecksumming(boolean checksumming) {
        this.checksumming = checksumming;
    }

    /**
     * Sets the entity resolver of the XML parser with the specified entity
     * resolver.
     * 
     * @param entityResolver
     *            the entity resolver to be set.
     */
    public void setEntityResolver(EntityResolverIF entityResolver) {
        // The last call wins: setFactoryProperties later replaces this resolver with a
        // DefaultDTDResolver, and this setter later replaces that one.
        builder.setEntityResolver(entityResolver);
    }

    /**
     * Adds a newly created element processor to the list of processors
     * available.
     * 
     *  
     */
    public void addElementProcessor(XMLElementProcessorIF proc) {
        builder.addElementProcessor(proc);
    }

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

    public XMLElementIF createXMLElement(InputSource inSource)
            throws XMLException {
        // Whitespace condensing, the entity resolver and the processors are applied inside the
        // builder, so every overload gets them. Settings made on the properties apply from the
        // next parse on.
        if (prop.isIgnoreWhitespace()) {
            builder.setIgnoreWhitespace(true);
        }
        if (prop.getEntityResolver() != null) {
            builder.setEntityResolver(prop.getEntityResolver());
        }
        builder.setValidating(prop.isValidating());
        XMLElementIF element = builder.createXMLElement(inSource);

        return element;
    }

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

    public XMLElementIF createXMLElement(String url) throws XMLException {
        return createXMLElement(getInputSource(url));
    }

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

    public XMLElementIF createXMLElement(File file) throws XMLException {
        return createXMLElement(getInputSource(file));
    }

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

    public XMLElementIF createXMLElement(InputStream in) throws XMLException {
        // Without checksumming the parser reads the bytes and honours the declared encoding.
        // With checksumming on, the stream is decoded with the platform default charset.
        if (!checksumming) {
            return createXMLElement(new InputSource(in));
        }
        return createXMLElement(new InputStreamReader(in));
    }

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

    public XMLElementIF createXMLElement(Reader reader) throws XMLException {
        return createXMLElement(getInputSource(reader));
    }

    private InputSource getInputSource(String url) throws XMLException {
        // The string is used as a file path, not parsed as a URL.
        return getInputSource(new File(url));
    }

    private InputSource getInputSource(File file) throws XMLException {
        try {
            // The FileReader is opened here and is not closed by this class. A missing file
            // arrives as an IOException and is wrapped.
            return getInputSource(new FileReader(file));
        } catch (IOException ioE) {
            throw new XMLException(new FileIOException(ioE));
        }
    }

    private InputSource getInputSource(Reader reader) throws XMLException {
        // Applies to path, File, stream and reader input. An InputSource passed in directly is
        // never checksummed.
        if (checksumming) {
            reader = new CheckSummerReader(reader, CheckSummerFactory
                    .getXMLValidator());
        }

        return new InputSource(reader);
    }

    public XMLFactoryProperties getXMLFactoryProperties() {
        return prop;
    }

    public FactoryPropertiesIF getFactoryProperties(){
        return prop;
    }

    public void setFactoryProperties(FactoryPropertiesIF prop){
        // A properties object of another class throws ClassCastException before any resolver is
        // changed.
        this.prop =(XMLFactoryProperties)prop;
        builder.setEntityResolver(new DefaultDTDResolver(this));
    }

}
