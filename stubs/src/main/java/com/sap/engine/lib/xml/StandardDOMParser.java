// Stand-in for com.sap.engine.lib.xml.StandardDOMParser (the engine's DOM parser), written from its
// callers 027_mc security.WebApplicationHelper and EJBApplicationHelper (new StandardDOMParser(),
// parse(InputStream) -> org.w3c.dom.Document). Parses with the JDK's namespace-aware DOM parser;
// external DTDs of deployment descriptors are not fetched.
package com.sap.engine.lib.xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class StandardDOMParser {

    private final DocumentBuilder builder;

    public StandardDOMParser() {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            builder = factory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException("No DOM parser: " + e.getMessage());
        }
        builder.setEntityResolver(new EntityResolver() {
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
    }

    public Document parse(InputStream in) throws SAXException, IOException {
        return builder.parse(in);
    }
}
