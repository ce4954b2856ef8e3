package com.sap.sdt.util.xml;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.io.SFile;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * Pairs a lazily built element factory with the two converters given at construction. Either
 * converter may be null, and then only the direction that needs it fails.
 */
class XMLDefaultFactory extends XMLFactory implements XmlTraceIF {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/xml/XMLDefaultFactory.java#2 $";

    /**
     * Constructs this factory with the specified(xml &lt;-&gt; obj) converters
     * 
     * @param from
     *            the converter object &lt;- xml
     * @param to
     *            the converter object -&gt; xml
     */

    XMLDefaultFactory(XMLFromConverterIF from, XMLToConverterIF to) {
        super();
        // The converters are fixed here and are never replaced later, so a null converter stays
        // null for the life of this factory.
        fromConverter = from;
        toConverter = to;
    }

    private XMLElementFactoryIF elemFactory = null;

    /**
     * The element factory is created on the first load and reused by every later load on this
     * instance.
     */
    private XMLElementFactoryIF getElementFactory() throws DiagException {
        if (elemFactory == null) {
            elemFactory = new XMLElementDefaultFactory();
        }

        return elemFactory;
    }

    private XMLFromConverterIF fromConverter = null;

    /**
     * Throws instead of returning null, so a factory built without a from-converter fails only
     * when a load is attempted.
     */
    private XMLFromConverterIF getFrom() throws XMLMissingConverterException {
        if (fromConverter == null) {
            throw new XMLMissingConverterException();
        }

        return fromConverter;
    }

    private XMLToConverterIF toConverter = null;

    /**
     * Same rule as getFrom: a missing to-converter is reported only when a save or convertTo is
     * attempted.
     */
    private XMLToConverterIF getTo() throws XMLMissingConverterException {
        if (toConverter == null) {
            throw new XMLMissingConverterException();
        }

        return toConverter;
    }

    /**
     * Gets the object for a given xml-element
     * 
     * <p>
     * <b>Typical usage </b>
     * 
     * <pre>
     * <code>
     *  XMLElementIF elem = ...  // Get an xml-element       
     *  XMLFactoryIF factory = ...
     *  Object obj = factory.convertFrom(elem);
     * </code>
     * </pre>
     * 
     * @param elem
     *            The xml-element to be transformed to a object
     * @return Object The object for the given element
     * 
     * @throws DiagException
     */

    public Object convertFrom(XMLElementIF elem) throws DiagException {
        return getFrom().convertFrom(elem);
    }

    /**
     * Gets the xml-element for a given object
     * 
     * 
     * <p>
     * <b>Typical usage </b>
     * 
     * <pre>
     * <code>
     *  Object obj = ...  // Get an object       
     *  XMLFactoryIF factory = ...
     *  XMLElementIF element = factory.convertTo(obj);
     * </code>
     * </pre>
     * 
     * @param obj
     *            The object to be transformed to a xml-element.
     * @return elem The xml-element for the given object
     * 
     * @throws DiagException
     */

    public XMLElementIF convertTo(Object obj) throws DiagException {
        return getTo().convertTo(obj);
    }

    /**
     * Reads the specified file and returns the corresponding object.
     * 
     * @param path
     *            the path of the file.
     * @return obj the corresponding object.
     * @throws DiagException
     */

    public Object load(String path) throws DiagException {
        // The one-element array is the parameter list that fills the {0} placeholder in both trace
        // messages.
        String[] logP = new String[1];
        logP[0] = path;
        trc.info(getClass(), "Loading  file {0} ...", logP);

        // create xml-element for the specified file
        XMLElementIF elem = getElementFactory().createXMLElement(path);

        // create object for the xml-element
        Object obj = convertFrom(elem);

        trc.info(getClass(), "Finished loading file.", logP);
        return obj;
    }

    /**
     * Reads the inputstream and returns the corresponding object.
     * 
     * @param inStream
     *            the inputstream
     * @return obj the corresponding object.
     * @throws DiagException
     */

    public Object load(InputStream inStream) throws DiagException {
        // create xml-element for the specified inputstream
        XMLElementIF elem = getElementFactory().createXMLElement(inStream);

        // create object for the xml-element
        Object obj = convertFrom(elem);

        return obj;
    }

    /**
     * Reads the reader and returns the corresponding object.
     * 
     * @param reader
     *            the reader
     * @return obj the corresponding object.
     * @throws DiagException
     */

    public Object load(Reader reader) throws DiagException {
        // create xml-element for the specified reader
        XMLElementIF elem = getElementFactory().createXMLElement(reader);

        // create object for the xml-element
        Object obj = convertFrom(elem);

        return obj;
    }

    /**
     * Writes the converted object as XML-file, using an empty path.
     * 
     * @param obj
     *            the object to be transformed.
     * @throws DiagException
     *             when written file is not well-formed.
     */

    public void save(Object obj) throws DiagException {
        // Passes a non-null path, so SFile.getWriter is used and the stdout branch of save(Object,
        // String) is never taken.
        save(obj, new String());
    }

    /**
     * Writes the converted object to a file, or to stdout if the path is null.
     * 
     * @param obj
     *            the object to be transformed.
     * @param path
     *            the path of the file
     * @throws DiagException
     *             when written file is not well-formed.
     */

    public void save(Object obj, String path) throws DiagException {
        Writer writer = null;
        String[] logP = new String[1];

        // Only a null path writes to System.out. Every other path, including an empty one, goes
        // through SFile.getWriter.
        if (path == null) {
            writer = new PrintWriter(System.out);
        } else {
            writer = SFile.getWriter(path);
        }

        logP[0] = path;
        trc.info(getClass(), "Writing  file {0} ...", logP);

        // The writer is closed only after the element has been written; a System.out writer is
        // flushed instead of closed. A failure while closing is rethrown as FileIOException.
        save(obj, writer);

        try {
            if (path == null) {
                writer.flush();
            } else {
                writer.close();
            }
        } catch (IOException ex) {
            throw new FileIOException(ex);
        }

        trc.info(getClass(), "Finished writing file.", logP);
    }

    /**
     * Writes the converted object to a writer.
     * 
     * @param obj
     *            the object to be transformed.
     * @param writer
     *            the writer
     * @throws DiagException
     *             when written file is not well-formed.
     */

    public void save(Object obj, Writer writer) throws DiagException {
        // The object is fully converted before anything is written, so a converter failure leaves
        // the writer untouched.
        convertTo(obj).toXML(writer);
    }

    /**
     * Returns a pretty writer. Use this writer if the layout of the output is
     * important.
     * 
     * @param path
     *            the path to the file
     * @return writer Writer for writing xml-files.
     * @throws DiagException
     */

    public XMLWriterIF getWriter(String path) throws DiagException {
        // Opens a new writer on every call. This factory keeps no reference to it and never closes
        // it.
        return new PrettyXMLWriter(SFile.getWriter(path));
    }

}
