package com.sap.sdt.util.xml;

import com.sap.sdt.util.diag.JavaException;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Utilities to perform XSL transformations
 *
 */

public class XSLTUtilities {

    /**
     * Transform file by XSLT using parameters
     *
     * @param infile
     *            file to be transformed
     * @param xsltfile
     *            transformation file
     * @param outfile
     *            transformation result
     * @param parameters
     *            transformation parameters (key-value-pairs). May be null.
     * @throws JavaException
     */
    public static void transformFile(File infile, File xsltfile, File outfile,
            Map parameters) throws JavaException {
        FileInputStream in = null;
        FileInputStream xsl = null;
        FileOutputStream out = null;
        try {
            // Files are opened in the order infile, xsltfile, outfile. FileOutputStream creates or
            // truncates outfile. A missing input, or an output that cannot be created, surfaces as
            // JavaException wrapping FileNotFoundException.
            in = new FileInputStream(infile);
            xsl = new FileInputStream(xsltfile);
            out = new FileOutputStream(outfile);
            transformFile(in, xsl, out, parameters);
        } catch (FileNotFoundException e) {
            throw new JavaException(e);
        } finally {
            closeQuietly(out);
            closeQuietly(xsl);
            closeQuietly(in);
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    /**
     * Transform by XSLT using parameters
     *
     * @param infile
     *            file to be transformed
     * @param xsltfile
     *            transformation file
     * @param outfile
     *            transformation result
     * @param parameters
     *            transformation parameters (key-value-pairs). May be null.
     * @throws JavaException
     */
    public static void transformFile(Reader infile, Reader xsltfile,
            Writer outfile, Map parameters) throws JavaException {
        // The Reader and Writer overloads differ only in how StreamSource and StreamResult are
        // built.
        transformFile(new StreamSource(infile), new StreamSource(xsltfile),
                new StreamResult(outfile), parameters);
    }

    /**
     * Transform by XSLT using parameters
     *
     * @param infile
     *            file to be transformed
     * @param xsltfile
     *            transformation file
     * @param outfile
     *            transformation result
     * @param parameters
     *            transformation parameters (key-value-pairs). May be null.
     * @throws JavaException
     */
    public static void transformFile(InputStream infile, InputStream xsltfile,
            OutputStream outfile, Map parameters) throws JavaException {
        transformFile(new StreamSource(infile), new StreamSource(xsltfile),
                new StreamResult(outfile), parameters);
    }

    /**
     * Transform by XSLT using parameters
     *
     * @param in
     *            source to be transformed
     * @param xsltfile
     *            transformation file
     * @param out
     *            transformation result
     * @param parameters
     *            transformation parameters (key-value-pairs). May be null.
     * @throws JavaException
     */
    public static void transformFile(StreamSource in, StreamSource xsltfile,
            StreamResult out, Map parameters) throws JavaException {
        // Use the TransformerFactory to instantiate a Transformer that will work with
        // the stylesheet you specify.
        TransformerFactory tf = TransformerFactory.newInstance();
        try {
            // Each call creates a new factory and compiles the stylesheet again; nothing is cached
            // between calls.
            Transformer transformer = tf.newTransformer(xsltfile);
            // A null map means no parameters. Otherwise keys and values must be Strings. Other
            // types raise ClassCastException, which is not wrapped in JavaException.
            if (parameters != null) {
                final Iterator it = parameters.keySet().iterator();
                while (it.hasNext()) {
                    final String name = (String) it.next();
                    final String value = (String) parameters.get(name);
                    transformer.setParameter(name, value);
                }
            }
            // Use the Transformer to transform an XML Source and send the output
            // to a Result object.
            transformer.transform(in, out);

        } catch (TransformerException ex) {
            // Both stylesheet compile errors and transform errors end up here.
            throw new JavaException(ex);
        }
    }
    
    /**
     * Filter a XML String using a given XSL.
     * @param sourceXML XML to be filtered
     * @param filterResource XSL to filter source XML
     * @return the filtered XML
     */
    public static String filterXML(String sourceXML, String filterResource) throws
    TransformerException{
      StringWriter result = new StringWriter();
        
      ClassLoader cl = XSLTUtilities.class.getClassLoader();
      // The name is looked up as a classpath resource through this class's loader.
      // getResourceAsStream returns null when it is absent.
      InputStream xslStream = cl.getResourceAsStream(filterResource);
      
      StringReader inStream = new StringReader(sourceXML);
      
      Source input = new StreamSource(inStream);
      Source xsl = new StreamSource(xslStream);
      Result output = new StreamResult(result);
      
      
      TransformerFactory factory = TransformerFactory.newInstance();
      Transformer transformer;
      
      transformer = factory.newTransformer(xsl);
      // Output is indented; input whitespace alone does not decide the layout.
      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      
      // Unlike transformFile, TransformerException propagates unwrapped from this method.
      transformer.transform(input,output);
      return result.toString();
    }
}
