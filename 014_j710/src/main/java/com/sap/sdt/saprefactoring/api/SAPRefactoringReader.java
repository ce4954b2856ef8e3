/*
 * Parses a refactoring description from a stream with DOM into two lists: elements to undeploy,
 * and components with their earlier names. The static factory parses the whole document and walks
 * the root's direct children. It turns each deleted or renamed element into an anonymous
 * implementation of the matching interface and ignores all other children. Results are read
 * afterwards through the two list getters, which return copies in document order.
 */
package com.sap.sdt.saprefactoring.api;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the refactoring description of an archive (META-INF/SAP_REFACTORING.XML): which components a
 * release no longer delivers and under which names components were known in earlier releases.
 * <pre>
 * &lt;refactoring&gt;
 *   &lt;deleted type="dc|sc" vendor="..." name="..." slot="0|1"/&gt;   (slot 0: before the deployment, 1: after it)
 *   &lt;renamed type="dc|sc" vendor="..." name="..."&gt;
 *     &lt;previous vendor="..." name="..." release="..."/&gt; ...
 *   &lt;/renamed&gt;
 * &lt;/refactoring&gt;
 * </pre>
 */
public class SAPRefactoringReader {

    private final List<DeletedElementIF> deleted = new ArrayList<DeletedElementIF>();

    private final List<RenamedComponentIF> renamed = new ArrayList<RenamedComponentIF>();

    /**
     * Instances come only from getSAPRefactoringInstance, which fills both lists before returning.
     */
    private SAPRefactoringReader() {
    }

    /**
     * Reads the refactoring description from the stream.
     */
    public static SAPRefactoringReader getSAPRefactoringInstance(InputStream in) throws SAPRefactoringException {
        Element root;
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // These settings stop the parser from expanding entity references and from loading
            // external entities or an external DTD, so only the stream's own content is parsed.
            dbf.setExpandEntityReferences(false);
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            root = dbf.newDocumentBuilder().parse(in).getDocumentElement();
        } catch (Exception e) {
            // Any failure while configuring the parser or parsing, including an unsupported
            // feature, surfaces as this one checked exception with its cause kept.
            throw new SAPRefactoringException("Invalid refactoring description: " + e.getMessage(), e);
        }
        SAPRefactoringReader reader = new SAPRefactoringReader();
        // Only direct children of the root are examined; text and comment nodes are skipped.
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) {
                continue;
            }
            final Element e = (Element) n;
            if (e.getTagName().equals("deleted")) {
                int slot;
                try {
                    // A missing slot attribute reads as empty and defaults to 0; slot="1" gives 1,
                    // while slot="x" fails the whole read.
                    slot = Integer.parseInt(e.getAttribute("slot").length() == 0 ? "0" : e.getAttribute("slot"));
                } catch (NumberFormatException ex) {
                    throw new SAPRefactoringException("Invalid slot " + e.getAttribute("slot"), ex);
                }
                final TextElementIDIF id = new Id(e.getAttribute("name"), e.getAttribute("vendor"), e.getAttribute("type"), slot);
                reader.deleted.add(new DeletedElementIF() {
                    public TextElementIDIF getTextElementID() {
                        return id;
                    }
                });
            } else if (e.getTagName().equals("renamed")) {
                final List<PreviousReleaseComponentIF> previous = new ArrayList<PreviousReleaseComponentIF>();
                // getElementsByTagName collects previous elements at any depth below this element,
                // in document order.
                NodeList p = e.getElementsByTagName("previous");
                for (int i = 0; i < p.getLength(); i++) {
                    final Element pe = (Element) p.item(i);
                    previous.add(new PreviousReleaseComponentIF() {
                        // The accessors read the DOM attributes on every call, so the returned
                        // objects keep the parsed elements referenced.
                        public String getName() { return pe.getAttribute("name"); }
                        public String getVendor() { return pe.getAttribute("vendor"); }
                        public String getRelease() { return pe.getAttribute("release"); }
                    });
                }
                reader.renamed.add(new RenamedComponentIF() {
                    public String getName() { return e.getAttribute("name"); }
                    public String getVendor() { return e.getAttribute("vendor"); }
                    // Any type other than sc, in any letter case, counts as a development
                    // component, and so does an absent type.
                    public boolean isDevComponent() { return !isSoftwareComponent(); }
                    public boolean isSoftwareComponent() { return "sc".equalsIgnoreCase(e.getAttribute("type")); }
                    public boolean hasPreviousNames() { return !previous.isEmpty(); }
                    public List<PreviousReleaseComponentIF> getPreviousNames() { return previous; }
                });
            }
        }
        return reader;
    }

    /** The DeletedElementIFs, in the order of the description. */
    public List getDeletedList() {
        // A new list on each call, so callers can change it without affecting the reader; the
        // elements themselves are shared.
        return new ArrayList<DeletedElementIF>(deleted);
    }

    /** The RenamedComponentIFs, in the order of the description. */
    public List<RenamedComponentIF> getPreviousNamesList() {
        return new ArrayList<RenamedComponentIF>(renamed);
    }

    private static class Id implements TextElementIDIF {
        private final String name;
        private final String vendor;
        private final String type;
        private final int slot;

        Id(String name, String vendor, String type, int slot) {
            this.name = name;
            this.vendor = vendor;
            // An absent type attribute reads as the empty string and is stored as null, so getType
            // then returns null.
            this.type = type.length() == 0 ? null : type;
            this.slot = slot;
        }

        public String getName() { return name; }
        public String getVendor() { return vendor; }
        public String getType() { return type; }
        public int getRefactoringSlot() { return slot; }
    }
}
