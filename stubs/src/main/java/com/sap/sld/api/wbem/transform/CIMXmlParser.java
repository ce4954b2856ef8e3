// Stand-in for the CIM XML parser of the landscape directory client
// (com.sap.sld.api.wbem.transform.CIMXmlParser), written from its caller 013_j710
// feimport.FunctionalElementsImporter and used by the stand-in WBEM client. It reads (and writes) this
// subset of the CIM XML form of the DMTF standard:
//   <CIM><DECLARATION><DECLGROUP.WITHPATH>
//     <VALUE.OBJECTWITHPATH>
//       <INSTANCEPATH><INSTANCENAME CLASSNAME="c"><KEYBINDING NAME="k"><KEYVALUE>v</KEYVALUE></KEYBINDING>...</INSTANCENAME></INSTANCEPATH>
//       <INSTANCE CLASSNAME="c">
//         <PROPERTY NAME="p"><VALUE>v</VALUE></PROPERTY>
//         <PROPERTY.REFERENCE NAME="r"><VALUE.REFERENCE><INSTANCENAME .../></VALUE.REFERENCE></PROPERTY.REFERENCE>
//         <PROPERTY.REFARRAY NAME="a"><VALUE.REFARRAY><VALUE.REFERENCE>...</VALUE.REFERENCE>...</VALUE.REFARRAY></PROPERTY.REFARRAY>
//       </INSTANCE>
//     </VALUE.OBJECTWITHPATH> ...
//   </DECLGROUP.WITHPATH> ...</DECLARATION></CIM>
// An instance without INSTANCEPATH is identified by its properties Name, Vendor and Version (those it has).
package com.sap.sld.api.wbem.transform;

import com.sap.sld.api.wbem.cim.CIMDeclaration;
import com.sap.sld.api.wbem.cim.CIMElement;
import com.sap.sld.api.wbem.cim.CIMInstance;
import com.sap.sld.api.wbem.cim.CIMObjectWithReference;
import com.sap.sld.api.wbem.cim.CIMReference;
import com.sap.sld.api.wbem.exception.CIMException;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CIMXmlParser {

    /** Parses a CIM XML document into a CIMDeclaration. */
    public CIMElement parse(InputStream in) throws CIMException {
        Element root;
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setExpandEntityReferences(false);
            root = dbf.newDocumentBuilder().parse(in).getDocumentElement();
        } catch (Exception e) {
            throw new CIMException("Invalid CIM XML: " + e.getMessage(), e);
        }
        CIMDeclaration declaration = new CIMDeclaration();
        List groups = descendants(root, "DECLGROUP.WITHPATH");
        groups.addAll(descendants(root, "DECLGROUP"));
        for (int i = 0; i < groups.size(); i++) {
            CIMDeclaration.CIMGroup group = new CIMDeclaration.CIMGroup();
            List objects = children((Element) groups.get(i), "VALUE.OBJECTWITHPATH");
            objects.addAll(children((Element) groups.get(i), "VALUE.OBJECT"));
            for (int j = 0; j < objects.size(); j++) {
                group.addObject(object((Element) objects.get(j)));
            }
            declaration.addGroup(group);
        }
        return declaration;
    }

    private static CIMObjectWithReference object(Element e) throws CIMException {
        Element inst = child(e, "INSTANCE");
        if (inst == null) {
            throw new CIMException("<" + e.getTagName() + "> holds no INSTANCE");
        }
        CIMInstance instance = new CIMInstance(inst.getAttribute("CLASSNAME"));
        NodeList nl = inst.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++) {
            if (!(nl.item(i) instanceof Element)) {
                continue;
            }
            Element p = (Element) nl.item(i);
            String name = p.getAttribute("NAME");
            // Only PROPERTY, PROPERTY.REFERENCE and PROPERTY.REFARRAY are read in this stub. Other
            // children of INSTANCE that the DMTF CIM XML form also defines, such as PROPERTY.ARRAY
            // and QUALIFIER, fall through all three branches and are dropped, so the instance
            // loses array-valued properties.
            if (p.getTagName().equals("PROPERTY")) {
                Element v = child(p, "VALUE");
                if (v != null) {
                    instance.setProperty(name, v.getTextContent());
                }
            } else if (p.getTagName().equals("PROPERTY.REFERENCE")) {
                Element v = child(p, "VALUE.REFERENCE");
                if (v != null) {
                    instance.setProperty(name, reference(child(v, "INSTANCENAME")));
                }
            } else if (p.getTagName().equals("PROPERTY.REFARRAY")) {
                List refs = new ArrayList();
                Element a = child(p, "VALUE.REFARRAY");
                List vs = a == null ? new ArrayList() : children(a, "VALUE.REFERENCE");
                for (int j = 0; j < vs.size(); j++) {
                    refs.add(reference(child((Element) vs.get(j), "INSTANCENAME")));
                }
                instance.setProperty(name, refs);
            }
        }
        Element path = child(e, "INSTANCEPATH");
        CIMReference ref;
        if (path != null && child(path, "INSTANCENAME") != null) {
            ref = reference(child(path, "INSTANCENAME"));
        } else {
            Map keys = new LinkedHashMap();
            String[] k = { "Name", "Vendor", "Version" };
            for (int i = 0; i < k.length; i++) {
                if (instance.getString(k[i]) != null) {
                    keys.put(k[i], instance.getString(k[i]));
                }
            }
            ref = new CIMReference(instance.getClassName().toString(), keys);
        }
        return new CIMObjectWithReference(ref, instance);
    }

    private static CIMReference reference(Element instanceName) throws CIMException {
        if (instanceName == null) {
            throw new CIMException("Reference without INSTANCENAME");
        }
        Map keys = new LinkedHashMap();
        List kb = children(instanceName, "KEYBINDING");
        for (int i = 0; i < kb.size(); i++) {
            Element k = (Element) kb.get(i);
            Element v = child(k, "KEYVALUE");
            keys.put(k.getAttribute("NAME"), v == null ? "" : v.getTextContent());
        }
        return new CIMReference(instanceName.getAttribute("CLASSNAME"), keys);
    }

    /** Writes the objects in the form parse reads, as one group. */
    public static void write(List objects, OutputStream out) {
        PrintWriter w = new PrintWriter(new OutputStreamWriter(out, java.nio.charset.StandardCharsets.UTF_8));
        w.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        w.println("<CIM><DECLARATION><DECLGROUP.WITHPATH>");
        for (int i = 0; i < objects.size(); i++) {
            CIMObjectWithReference o = (CIMObjectWithReference) objects.get(i);
            w.println(" <VALUE.OBJECTWITHPATH>");
            w.println("  <INSTANCEPATH>" + instanceName(o.getReference()) + "</INSTANCEPATH>");
            w.println("  <INSTANCE CLASSNAME=\"" + esc(o.getObject().getClassName().toString()) + "\">");
            for (Iterator it = o.getObject().getProperties().entrySet().iterator(); it.hasNext();) {
                Map.Entry p = (Map.Entry) it.next();
                String n = esc((String) p.getKey());
                if (p.getValue() instanceof CIMReference) {
                    w.println("   <PROPERTY.REFERENCE NAME=\"" + n + "\"><VALUE.REFERENCE>"
                        + instanceName((CIMReference) p.getValue()) + "</VALUE.REFERENCE></PROPERTY.REFERENCE>");
                } else if (p.getValue() instanceof List) {
                    StringBuffer b = new StringBuffer();
                    for (Iterator r = ((List) p.getValue()).iterator(); r.hasNext();) {
                        b.append("<VALUE.REFERENCE>").append(instanceName((CIMReference) r.next())).append("</VALUE.REFERENCE>");
                    }
                    w.println("   <PROPERTY.REFARRAY NAME=\"" + n + "\"><VALUE.REFARRAY>" + b + "</VALUE.REFARRAY></PROPERTY.REFARRAY>");
                } else {
                    w.println("   <PROPERTY NAME=\"" + n + "\"><VALUE>" + esc(String.valueOf(p.getValue())) + "</VALUE></PROPERTY>");
                }
            }
            w.println("  </INSTANCE>");
            w.println(" </VALUE.OBJECTWITHPATH>");
        }
        w.println("</DECLGROUP.WITHPATH></DECLARATION></CIM>");
        w.flush();
    }

    private static String instanceName(CIMReference r) {
        StringBuffer b = new StringBuffer("<INSTANCENAME CLASSNAME=\"" + esc(r.getClassName().toString()) + "\">");
        for (Iterator it = r.getKeys().entrySet().iterator(); it.hasNext();) {
            Map.Entry k = (Map.Entry) it.next();
            b.append("<KEYBINDING NAME=\"").append(esc((String) k.getKey())).append("\"><KEYVALUE>")
                .append(esc((String) k.getValue())).append("</KEYVALUE></KEYBINDING>");
        }
        return b.append("</INSTANCENAME>").toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Element child(Element e, String tag) {
        List c = children(e, tag);
        return c.isEmpty() ? null : (Element) c.get(0);
    }

    private static List children(Element e, String tag) {
        List result = new ArrayList();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && ((Element) n).getTagName().equals(tag)) {
                result.add(n);
            }
        }
        return result;
    }

    private static List descendants(Element e, String tag) {
        List result = new ArrayList();
        NodeList nl = e.getElementsByTagName(tag);
        for (int i = 0; i < nl.getLength(); i++) {
            result.add(nl.item(i));
        }
        return result;
    }
}
