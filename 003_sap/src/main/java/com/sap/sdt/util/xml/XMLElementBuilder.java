package com.sap.sdt.util.xml;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.MissingInfoException;
import com.sap.sdt.util.info.IP;
import com.sap.sdt.util.string.SString;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The builder of a XML-Element from a XML-File.
 * <p>
 * By means of XMLElementBuilder XMLElements can be created. That means,
 * elements are created out of files.
 * <p>
 * <b>Typical usage </b>
 * 
 * <pre>
 * <code>
 * String path = ...           // Get the path to a xml-file
 * XMLElementBuilder creator = new XMLElementBuilder();
 * XMLElementIF elem = creator.createXMLElement(new InputSource(new FileReader(path)));
 * </code>
 * </pre>
 * 
 * <p>
 * 
 */
class XMLElementBuilder extends DefaultHandler implements
        XMLElementConsumerIF, XMLConstants {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/XMLElementBuilder.java#2 $";

    /**
     * Defaults to this builder, whose endElement links each child to its parent. A custom consumer
     * replaces that, so the tree is linked only if the consumer adds the children itself.
     */
    private XMLElementConsumerIF consumer;
    private boolean ignoreWhitespace = false;
    private boolean validating = true;

    /**
     * Turns validation against the DTD off or on for the following parses.
     */
    public void setValidating(boolean validating) {
        this.validating = validating;
    }

    /**
     * Forces the builder to condense the white space in element data.
     * 
     */
    public void setIgnoreWhitespace(boolean ignoreWhitespace) {
        this.ignoreWhitespace = ignoreWhitespace;
    }

    /**
     * Adds a newly created element processor to the list of processors
     * available.
     * 
     *  
     */
    public void addElementProcessor(XMLElementProcessorIF proc) {
        elementProcessors.add(proc);
    }

    private List elementProcessors = new LinkedList();

    private SAXParser saxParser;

    /**
     * System.setProperty changes a process-wide setting, so every later
     * SAXParserFactory.newInstance in the same JVM picks up this factory class.
     */
    private void initParser() throws XMLException {
        try {
            // getting configured factory
            String factoryClass;
            try {
                // A MissingInfoException from this lookup is not an error. The fixed default class
                // name is used instead.
                factoryClass = IP.getIP().getE(
                        "javax.xml.parsers.SAXParserFactory"); //$NON-NLS-1$
            } catch (MissingInfoException e) {
                // default factory
                factoryClass = "com.sap.engine.lib.jaxp.SAXParserFactoryImpl"; //$NON-NLS-1$
            }
            // setting factory class
            System.setProperty("javax.xml.parsers.SAXParserFactory",
                    factoryClass);
            // getting XML parser
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Validation stays on. Because error() rethrows, any validity error aborts the parse.
            factory.setValidating(true);
            // External entities are switched off where the parser supports it. A parser that does
            // not recognise a feature keeps its own default.
            disableFeature(factory,
                    "http://xml.org/sax/features/external-general-entities"); //$NON-NLS-1$
            disableFeature(factory,
                    "http://xml.org/sax/features/external-parameter-entities"); //$NON-NLS-1$
            saxParser = factory.newSAXParser();
        } catch (ParserConfigurationException pcE) {
            throw new XMLParseException(pcE);
        } catch (SAXException saxE) {
            throw new XMLParseException(saxE);
        }
    }

    /**
     * Only the two SAX feature exceptions are swallowed. A ParserConfigurationException still
     * reaches initParser.
     */
    private static void disableFeature(SAXParserFactory factory, String feature)
            throws ParserConfigurationException {
        try {
            factory.setFeature(feature, false);
        } catch (SAXNotRecognizedException e) {
            // feature not known to the configured parser
        } catch (SAXNotSupportedException e) {
            // feature not supported by the configured parser
        }
    }

    /**
     * Creates an XMLElementCreator for creation of Elements and Lists of
     * Elements from Files.
     */

    XMLElementBuilder() throws XMLException {
        consumer = this;
        // The parser is created once per builder and reused for every createXMLElement call.
        initParser();
    }

    /**
     * Creates an XMLElementCreator for creation of Elements and Lists of
     * Elements from Files.
     */

    XMLElementBuilder(XMLElementConsumerIF consumer) throws XMLException {
        this.consumer = consumer;
        initParser();
    }

    /**
     * Shared by all parses of this builder. createXMLElement is synchronized and clears the stack
     * first, so entries left by a failed parse cannot leak into the next one.
     */
    private Stack elemStack = new Stack();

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
     * XMLElementIF elem = creator.createXMLElement(new InputSource(new FileReader(path)));
     * </code>
     * </pre>
     * 
     * @param InputSource
     *            src source to create XMLElementseg. InputSource.
     * @return XMLElementIF XMLElementIF
     * 
     * @exception XMLParseException
     *                thrown if parse errors occured
     * @exception XMLException
     *                thrown if reading or processing the elements fails
     */

    synchronized XMLElementIF createXMLElement(InputSource inSource)
            throws XMLException {
        XMLElementIF elem = null;
        // start parsing
        try {
            // clear the startElement/endElement stack
            elemStack.removeAllElements();

            // setup SAX reader
            XMLReader xmlReader = saxParser.getXMLReader();
            // The handlers are set again on every call, because the reader comes from the shared
            // parser.
            xmlReader.setContentHandler(this);
            xmlReader.setErrorHandler(this);
            xmlReader.setEntityResolver(this);
            try {
                xmlReader.setFeature("http://xml.org/sax/features/validation", validating); //$NON-NLS-1$
            } catch (SAXNotRecognizedException e) {
                // feature not known to the configured parser, which keeps validating
            } catch (SAXNotSupportedException e) {
                // feature not supported by the configured parser, which keeps validating
            }

            // Reset before parsing, so a consumer that keeps state starts each document fresh.
            consumer.reset();

            // After a successful parse the root is the only stack entry, because endElement pushes
            // it back when it is the last element.
            xmlReader.parse(inSource);

            // finally pop the last element out of the stack
            elem = (XMLElementIF) elemStack.pop();
        } catch (SAXException saxE) {
            throw new XMLParseException(saxE);
        } catch (IOException ioE) {
            throw new XMLException(new JavaException(ioE));
        }

        // process all element processors subsequently
        try {
            // Processors run in the order they were added. Each receives the previous result and
            // may replace the root.
            Iterator it = elementProcessors.iterator();
            while (it.hasNext()) {
                XMLElementProcessorIF proc = (XMLElementProcessorIF) it.next();
                elem = proc.process(elem);
            }
        } catch (DiagException e) {
            throw new XMLException(e);
        }

        return elem;
    }

    private void setAttrs(XMLElementIF elem, Attributes attrs) {
        int nAttrs = attrs.getLength();
        for (int i = 0; i < nAttrs; i++) {
            // Attributes are keyed by qualified name, for example "xsi:type", and not by local
            // name.
            elem.setAttr(attrs.getQName(i), attrs.getValue(i));
        }
    }

    public void startElement(String uri, String name, String qName,
            Attributes attrs) throws SAXException {
        // The parent is null only for the root, while the stack is still empty.
        XMLElement parent = elemStack.isEmpty() ? null : (XMLElement) elemStack
                .peek();

        XMLElement elem = new XMLElement(qName);
        setAttrs(elem, attrs);

        try {
            // The consumer sees the element with its attributes but with no content or children
            // yet.
            consumer.startElement(parent, elem);
        } catch (DiagException e) {
            throw new SAXException(e);
        }

        // Pushed only after the consumer accepts the element, so a consumer failure leaves the
        // stack unchanged.
        elemStack.push(elem);
    }

    public void endElement(String uri, String name, String qName)
            throws SAXException {
        XMLElement elem = (XMLElement) elemStack.pop();

        XMLElement parent;
        // Popping the root empties the stack. It is pushed back so createXMLElement can pop it
        // after the parse.
        if (elemStack.isEmpty()) {
            elemStack.push(elem);
            parent = null;
        } else {
            parent = (XMLElement) elemStack.peek();
        }

        // cleanup content
        if (ignoreWhitespace) {
            // Condensing runs once on the complete text, after all chunks have been appended.
            String content = elem.getContent();
            if (content != null) {
                content = SString.condenseWhitespace(content);
                elem.setContent(content);
            }
        }

        // indicate the consumer
        try {
            // The consumer is called last, so it sees the final, possibly condensed content.
            consumer.endElement(parent, elem);
        } catch (DiagException e) {
            throw new SAXException(e);
        }
    }

    /**
     * Text around child elements is joined into one string. For <a>x<b/>y</a> the content of a is
     * "xy".
     */
    public void characters(char[] ch, int start, int len) throws SAXException {
        String content = new String(ch, start, len);
        ((XMLElement) elemStack.peek()).addContent(content);
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.util.xml.XMLElementConsumerIF#reset()
     */
    public void reset() {

    }

    /* (non-Javadoc)
     * @see com.sap.sdt.util.xml.XMLElementConsumerIF#startElement(com.sap.sdt.util.xml.XMLElementIF, com.sap.sdt.util.xml.XMLElementIF)
     */
    public void startElement(XMLElementIF parent, XMLElementIF child) {

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.sap.sdt.util.xml.XMLElementConsumerIF#endElement(com.sap.sdt.util.xml.XMLElementIF,
     *      com.sap.sdt.util.xml.XMLElementIF)
     */
    public void endElement(XMLElementIF parent, XMLElementIF child) {
        // The root has no parent and is therefore never added anywhere.
        if (parent != null) {
            parent.add(child);
        }
    }

    /*
     *  (non-Javadoc)
     * @see org.xml.sax.EntityResolver#resolveEntity(java.lang.String,
     *      java.lang.String)
     */
    public InputSource resolveEntity(String publicId, String systemId)
            throws SAXException {
        InputSource insrc = null;
        if (hasEntityResolver()) {
            try {
                InputStream in = getEntityResolver().resolveEntity(publicId,
                        systemId);
                // A null stream leaves insrc null, and the parser then resolves the entity itself.
                if (in != null) {
                    // InputStreamReader decodes with the platform default charset, not with the
                    // encoding declared in the entity.
                    insrc = new InputSource(new InputStreamReader(in));
                }
            } catch (XMLException e) {
                throw new SAXException(e);
            }
        } else {
            try {
                // DefaultHandler declares IOException here, and sneakyThrow passes it on without
                // wrapping it in a SAXException.
                insrc = super.resolveEntity(publicId, systemId);
            } catch (IOException ioE) {
                // passed on unchanged although not declared
                throw sneakyThrow(ioE);
            }
        }

        return insrc;
    }

    private EntityResolverIF entityResolver = null;

    /**
     * Sets the entity resolver of the XML parser.
     * 
     * @param entityResolver
     *            the entity resolver to be set.
     */
    protected void setEntityResolver(EntityResolverIF entityResolver) {
        this.entityResolver = entityResolver;
    }

    /**
     * Gets entity resolver of the XML parser.
     * 
     * @return EntityResolverIF the entity resolver of the XML parser.
     */
    protected EntityResolverIF getEntityResolver() {
        return entityResolver;
    }

    /**
     * Checks the state of the entity resolver of the XML parser.
     * 
     * @return boolean true in case the entity resolver exists, false otherwise.
     */
    protected boolean hasEntityResolver() {
        return entityResolver != null;
    }
    /* (non-Javadoc)
     * @see org.xml.sax.helpers.DefaultHandler#error(org.xml.sax.SAXParseException)
     */
    public void error(SAXParseException e) throws SAXException {
      // Rethrows, so recoverable errors such as validity errors stop the parse. Warnings are still
      // ignored, as in DefaultHandler.
      throw e;
    }

    /**
     * The cast to T is erased, so any Throwable is thrown without being declared. The return type
     * lets callers write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
