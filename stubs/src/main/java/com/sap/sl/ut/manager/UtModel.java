// Part of the stand-in for the usage types library (com.sap.sl.ut.manager): the usage type information
// (products with their usage types and components, and the recorded installed PPMS products and
// instances) in its XML form:
//   <usagetypes>
//     <product code="..." name="..." version="..." vendor="..." description="...">
//       <part name="..." vendor="..." description="..." mandatory="true|false" active="true|false"
//             ppmsFeatureId="..." equivalentPpmsFeatureIds="id,id">
//         <component type="SCA|SDA" name="..." vendor="..." description="..."/>
//         <requires name="..." vendor="..."/>
//         <covers name="..." vendor="..." version="(product version)"/>
//       </part>
//     </product>
//     <installedProduct id="..." name="..." vendor="..." version="..." description="..." technicalUsages="a,b"/>
//     <installedInstance id="..." productName="..." name="..." vendor="..." version="..." description="..."/>
//   </usagetypes>
package com.sap.sl.ut.manager;

import com.sap.sl.ut.infoprovider.exceptions.UTInfoException;
import com.sap.sl.ut.infoprovider.info.ComponentIF;
import com.sap.sl.ut.infoprovider.info.PPMSInstanceData;
import com.sap.sl.ut.infoprovider.info.PPMSProductData;
import com.sap.sl.ut.infoprovider.info.PartIF;
import com.sap.sl.ut.infoprovider.info.ProductIF;
import com.sap.sl.ut.infoprovider.info.SystemIF;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

class UtModel implements SystemIF {

    final List<Product> products = new ArrayList<Product>();
    final List installedProducts = new ArrayList();
    final List installedInstances = new ArrayList();

    /** Adds what the XML document defines; a product of the same code replaces the earlier one. */
    void read(InputStream in, String source) throws UTInfoException {
        Element root;
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setExpandEntityReferences(false);
            root = dbf.newDocumentBuilder().parse(in).getDocumentElement();
        } catch (Exception e) {
            throw new UTInfoException("Invalid usage type definitions in " + source + ": " + e.getMessage(), e);
        }
        for (Element p : children(root, "product")) {
            Product product = new Product(p.getAttribute("code"), p.getAttribute("name"), attr(p, "version"),
                attr(p, "vendor"));
            product.description = attr(p, "description");
            for (Element pe : children(p, "part")) {
                Part part = new Part(pe.getAttribute("name"), pe.getAttribute("vendor"), attr(pe, "description"),
                    "true".equalsIgnoreCase(pe.getAttribute("mandatory")), "true".equalsIgnoreCase(pe.getAttribute("active")),
                    attr(pe, "ppmsFeatureId"), split(pe.getAttribute("equivalentPpmsFeatureIds")));
                for (Element c : children(pe, "component")) {
                    part.components.add(new Component(c.getAttribute("type"), c.getAttribute("name"), c.getAttribute("vendor"),
                        attr(c, "description")));
                }
                for (Element r : children(pe, "requires")) {
                    part.required.add(new String[] { r.getAttribute("name"), r.getAttribute("vendor") });
                }
                for (Element r : children(pe, "covers")) {
                    part.covered.add(new String[] { r.getAttribute("name"), r.getAttribute("vendor"), attr(r, "version") });
                }
                part.model = this;
                product.parts.add(part);
            }
            for (Iterator<Product> it = products.iterator(); it.hasNext();) {
                if (it.next().code.equals(product.code)) {
                    it.remove();
                }
            }
            products.add(product);
        }
        for (Element e : children(root, "installedProduct")) {
            PPMSProductData d = new PPMSProductData(e.getAttribute("id"), e.getAttribute("name"), e.getAttribute("vendor"),
                e.getAttribute("version"), attr(e, "description"));
            d.setTechnicalUsages(split(e.getAttribute("technicalUsages")).toArray(new String[0]));
            installedProducts.add(d);
        }
        for (Element e : children(root, "installedInstance")) {
            installedInstances.add(new PPMSInstanceData(e.getAttribute("id"), attr(e, "productName"), e.getAttribute("name"),
                e.getAttribute("vendor"), e.getAttribute("version"), attr(e, "description")));
        }
    }

    void write(OutputStream out) {
        PrintWriter w = new PrintWriter(new OutputStreamWriter(out, java.nio.charset.StandardCharsets.UTF_8));
        w.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        w.println("<usagetypes>");
        for (Product p : products) {
            w.println(" <product" + a("code", p.code) + a("name", p.name) + a("version", p.version) + a("vendor", p.vendor)
                + a("description", p.description) + ">");
            for (Part part : p.parts) {
                w.println("  <part" + a("name", part.name) + a("vendor", part.vendor) + a("description", part.description)
                    + a("mandatory", String.valueOf(part.mandatory)) + a("active", String.valueOf(part.active))
                    + a("ppmsFeatureId", part.ppmsFeatureId) + a("equivalentPpmsFeatureIds", join(part.equivalent)) + ">");
                for (Component c : part.components) {
                    w.println("   <component" + a("type", c.type) + a("name", c.name) + a("vendor", c.vendor)
                        + a("description", c.description()) + "/>");
                }
                for (String[] r : part.required) {
                    w.println("   <requires" + a("name", r[0]) + a("vendor", r[1]) + "/>");
                }
                for (String[] r : part.covered) {
                    w.println("   <covers" + a("name", r[0]) + a("vendor", r[1]) + a("version", r[2]) + "/>");
                }
                w.println("  </part>");
            }
            w.println(" </product>");
        }
        for (Iterator it = installedProducts.iterator(); it.hasNext();) {
            PPMSProductData d = (PPMSProductData) it.next();
            w.println(" <installedProduct" + a("id", d.getID()) + a("name", d.getName()) + a("vendor", d.getVendor())
                + a("version", d.getVersion()) + a("description", d.getDescription())
                + a("technicalUsages", join(Arrays.asList(d.getTechnicalUsages()))) + "/>");
        }
        for (Iterator it = installedInstances.iterator(); it.hasNext();) {
            PPMSInstanceData d = (PPMSInstanceData) it.next();
            w.println(" <installedInstance" + a("id", d.getID()) + a("productName", d.getProductName()) + a("name", d.getName())
                + a("vendor", d.getVendor()) + a("version", d.getVersion()) + a("description", d.getDescription()) + "/>");
        }
        w.println("</usagetypes>");
        w.flush();
    }

    public ProductIF[] getProductList() {
        return products.toArray(new ProductIF[0]);
    }

    public ProductIF getProductByName(String name) {
        for (Product p : products) {
            if (p.name.equals(name)) {
                return p;
            }
        }
        return null;
    }

    public List getInstalledProducts() {
        return new ArrayList(installedProducts);
    }

    public List getInstalledInstances() {
        return new ArrayList(installedInstances);
    }

    Part findPart(String productCode, String name, String vendor) {
        for (Product p : products) {
            if (productCode == null || p.code.equals(productCode)) {
                for (Part part : p.parts) {
                    if (part.name.equals(name) && part.vendor.equals(vendor)) {
                        return part;
                    }
                }
            }
        }
        return null;
    }

    boolean isComponentInActiveUsage(String name, String vendor) {
        for (Product p : products) {
            for (Part part : p.parts) {
                if (part.active) {
                    for (Component c : part.components) {
                        if (c.name.equals(name) && c.vendor.equals(vendor)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private static String attr(Element e, String name) {
        return e.hasAttribute(name) ? e.getAttribute(name) : null;
    }

    private static List<String> split(String s) {
        List<String> r = new ArrayList<String>();
        if (s != null) {
            for (String x : s.split(",")) {
                if (x.trim().length() > 0) {
                    r.add(x.trim());
                }
            }
        }
        return r;
    }

    private static String join(List<String> l) {
        StringBuffer b = new StringBuffer();
        for (String s : l) {
            b.append(b.length() > 0 ? "," : "").append(s);
        }
        return b.toString();
    }

    private static String a(String name, String value) {
        return value == null ? "" : " " + name + "=\"" + value.replace("&", "&amp;").replace("<", "&lt;")
            .replace("\"", "&quot;") + "\"";
    }

    private static List<Element> children(Element e, String tag) {
        List<Element> r = new ArrayList<Element>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && ((Element) n).getTagName().equals(tag)) {
                r.add((Element) n);
            }
        }
        return r;
    }

    static class Product implements ProductIF {
        final String code;
        final String name;
        final String version;
        final String vendor;
        String description;
        final List<Part> parts = new ArrayList<Part>();

        Product(String code, String name, String version, String vendor) {
            this.code = code;
            this.name = name;
            this.version = version;
            this.vendor = vendor;
        }

        public String getName() { return name; }
        public String getCode() { return code; }
        public String getVersionNumber() { return version; }
        public String getDescription() { return description; }
        public PartIF[] getParts() { return parts.toArray(new PartIF[0]); }
    }

    static class Part implements PartIF {
        final String name;
        final String vendor;
        final String description;
        final boolean mandatory;
        boolean active;
        final String ppmsFeatureId;
        final List<String> equivalent;
        final List<Component> components = new ArrayList<Component>();
        final List<String[]> required = new ArrayList<String[]>();
        final List<String[]> covered = new ArrayList<String[]>();
        UtModel model;

        Part(String name, String vendor, String description, boolean mandatory, boolean active, String ppmsFeatureId,
             List<String> equivalent) {
            this.name = name;
            this.vendor = vendor;
            this.description = description;
            this.mandatory = mandatory;
            this.active = active;
            this.ppmsFeatureId = ppmsFeatureId;
            this.equivalent = equivalent;
        }

        public String getName() { return name; }
        public String getVendor() { return vendor; }
        public String getDescription() { return description; }
        public boolean isActive() { return active; }
        public boolean isMandatory() { return mandatory; }
        public Object getPPMSFeatureID() { return ppmsFeatureId; }
        public List<String> getEquivalentPPMSFeatureIDs() { return new ArrayList<String>(equivalent); }
        public ComponentIF[] getComponents() { return components.toArray(new ComponentIF[0]); }

        public PartIF[] getRequiredParts() {
            List<PartIF> r = new ArrayList<PartIF>();
            for (String[] q : required) {
                Part p = model.findPart(null, q[0], q[1]);
                if (p != null) {
                    r.add(p);
                }
            }
            return r.toArray(new PartIF[0]);
        }

        public PartIF[] getCoveredParts() {
            return covered(null);
        }

        public PartIF[] getCoveredParts(String productVersion) {
            return covered(productVersion);
        }

        private PartIF[] covered(String version) {
            List<PartIF> r = new ArrayList<PartIF>();
            for (String[] c : covered) {
                if (version == null || c[2] == null || c[2].equals(version)) {
                    Part p = new Part(c[0], c[1], null, false, false, null, new ArrayList<String>());
                    p.model = model;
                    r.add(p);
                }
            }
            return r.toArray(new PartIF[0]);
        }

        public String toString() {
            return vendor + ":" + name;
        }
    }

    static class Component implements ComponentIF {
        final String type;
        final String name;
        final String vendor;
        final Map<String, String> data = new HashMap<String, String>();

        Component(String type, String name, String vendor, String description) {
            this.type = type;
            this.name = name;
            this.vendor = vendor;
            if (description != null) {
                data.put("DESCRIPTION", description);
            }
        }

        String description() { return data.get("DESCRIPTION"); }
        public String getName() { return name; }
        public String getVendor() { return vendor; }
        public String getType() { return type; }
        public String getDataByKey(String key) { return data.get(key); }
    }
}
