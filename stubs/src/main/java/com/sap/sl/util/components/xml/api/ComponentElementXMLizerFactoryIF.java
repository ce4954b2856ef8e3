// Stand-in for the factory of the component element XML converter
// (com.sap.sl.util.components.xml.api.ComponentElementXMLizerFactoryIF), written from its caller
// 014_j710 compdetector.ComponentDetector710. The XML form is one element <componentelement/> whose
// attributes are the values named in com.sap.sl.util.components.impl.ComponentElement; it is parsed
// with the JDK's DOM parser.
package com.sap.sl.util.components.xml.api;

import com.sap.sl.util.components.api.ComponentElementIF;
import com.sap.sl.util.components.impl.ComponentElement;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.xml.sax.InputSource;

public abstract class ComponentElementXMLizerFactoryIF {

    private static ComponentElementXMLizerFactoryIF instance = null;

    public static synchronized ComponentElementXMLizerFactoryIF getInstance() {
        if (instance == null) {
            instance = new ComponentElementXMLizerFactoryIF() {
            };
        }
        return instance;
    }

    /** Parses the XML form of a component element. */
    public ComponentElementXMLizerIF createComponentXMLizerElementFromXML(String xml)
            throws ComponentElementXMLizerException {
        if (xml == null) {
            throw new ComponentElementXMLizerException("No component element XML given", null);
        }
        Element root;
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setExpandEntityReferences(false);
            root = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
        } catch (Exception e) {
            throw new ComponentElementXMLizerException("Invalid component element XML: " + e.getMessage(), e);
        }
        if (!"componentelement".equalsIgnoreCase(root.getTagName())) {
            throw new ComponentElementXMLizerException("Not a component element: <" + root.getTagName() + ">", null);
        }
        Map values = new HashMap();
        NamedNodeMap attrs = root.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            values.put(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
        }
        final ComponentElementIF element = new ComponentElement(values);
        return new ComponentElementXMLizerIF() {
            public ComponentElementIF getComponentElement() {
                return element;
            }
        };
    }
}
