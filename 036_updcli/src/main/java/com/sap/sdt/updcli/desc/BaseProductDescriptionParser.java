/*
 * Reads a product description, either from an XML string or from an already parsed element, and
 * pushes its contents into a content processor. The processor must be set with setContentProcessor
 * before parse is called. parse dispatches on the input: a string is first parsed into an element,
 * a productDescription element yields the system number and then its product child, and a product
 * element goes straight to the per-component loop. For each usageType child, the loop builds one
 * component per child element through ComponentFactory and hands it to the processor with the
 * usage type ID. parserType chooses the plain or the PPMS factory method, and XML errors are
 * rethrown as ProductDescriptionException with code E005.
 */
package com.sap.sdt.updcli.desc;

import com.sap.sdt.updcli.ProductDescriptionException;
import com.sap.sdt.util.xml.EntityResolverIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;
import com.sap.sdt.util.xml.XMLFactoryProperties;

import java.io.InputStream;
import java.io.StringReader;
import java.util.Iterator;

public class BaseProductDescriptionParser implements EntityResolverIF, PPMSProductDescriptionParserIF, ProductDescriptionParserIF {

    /**
     * Holds either TYPE_PROD_DESC or TYPE_PPMS_PROD_DESC. It selects the factory method, decides
     * whether cvnr is read, and decides whether uninstalledComponent elements are allowed.
     */
    private final int                                      parserType;
    /**
     * When true, string input is parsed with this object as entity resolver, so the DTD is loaded
     * from the classpath via resolveEntity.
     */
    private final boolean                                  useValidation;

    private BaseProductDescriptionContentProcessorIF processor;
    /**
     * Holds a String or an XMLElementIF, depending on the constructor used; parse tells them apart
     * with instanceof.
     */
    private Object                                         xml;

    public final static int                                TYPE_PROD_DESC = 0;
    public final static int TYPE_PPMS_PROD_DESC = 1;

    /**
     * Construct a new parser that receives the product description as XML string.
     * @param xml the product description XML
     */
    BaseProductDescriptionParser(String xml, int parserType, boolean useValidation) {
        this.parserType = parserType;
        this.useValidation   = useValidation;
        this.xml            = xml;
    }

    /**
     * Construct a new parser that receives the product description as XML element.
     * @param el the product description xml root element or the product element.
     */
    BaseProductDescriptionParser(XMLElementIF el, int parserType, boolean useValidation) {
        this.parserType = parserType;
        this.useValidation   = useValidation;
        this.xml            = el;
    }
    
    /**
     * Must precede parse. Without a processor, a productDescription root is silently skipped,
     * whereas a product element passed directly reaches processor calls unconditionally.
     */
    public void setContentProcessor(BaseProductDescriptionContentProcessorIF processor){
        this.processor = processor;
    }

    /**
     * Parse the product description document.
     * 
     * @throws ProductDescriptionException
     */
    public void parse() throws ProductDescriptionException {
        // The name test ignores case. Any root not named "product" is treated as a
        // productDescription element.
        if (xml instanceof XMLElementIF) {
            XMLElementIF element = (XMLElementIF)xml;
            if (element.getName().equalsIgnoreCase("product")) {
                parseProductElement(element);
            } else {
                parseProductDescriptionElement((XMLElementIF)xml);
            }
        } else {
            parseXML((String)xml);
        }
    }

    private void parseXML(String xml) throws ProductDescriptionException {
        try {
            XMLElementFactoryIF xmlFac = XMLAdmin.getNewElementFactory();
            // Without validation the factory keeps its default properties and no entity resolver
            // is installed.
            if (useValidation) {
                XMLFactoryProperties props = new XMLFactoryProperties();
                props.setEntityResolver(this);
                xmlFac.setFactoryProperties(props);
            }
            XMLElementIF prodDescEl = xmlFac.createXMLElement(new StringReader(xml));
            parseProductDescriptionElement(prodDescEl);
        } catch (XMLException xmlEx) {
            throw new ProductDescriptionException("msg.updcli.E005", new String[] {xmlEx.toString()}, xmlEx);
        }
    }

    @SuppressWarnings("unchecked")
    private void parseProductElement(XMLElementIF prodEl) throws ProductDescriptionException {
        //NOTE : Database dependency 
        //All kernel components within one usage type must use the same database.
        try {
            // The version number reaches the processor before any component does.
            processor.processProductVersionNumber(prodEl.getAttrString("pvnr"));

            Iterator<XMLElementIF> iter = prodEl.getSubElements();
            int i = 0;
            //go through all usageType elements.
            while (iter.hasNext()) {
                XMLElementIF usageTypeEl = iter.next();
                String usageTypeID = usageTypeEl.getAttrString("id");
                Iterator<XMLElementIF> subIter = usageTypeEl.getSubElements();
                // db is reset for each usage type, so kernel databases must agree only within one
                // usage type. Example: a first kernel with dbType "ORA" followed by one with "DB6"
                // throws 022 with both values, while two usage types may each use a different
                // database.
                String db = null;
                int j = 0;
                //go through all components: j2ee, kernel, igs, sapjvm and uninstalled.
                while (subIter.hasNext()) {
                    XMLElementIF compEl = subIter.next();
                    ComponentIF comp = null;
                    String technicalName = compEl.getAttrString("technicalName");
                    String release = compEl.getAttrString("release");
                    String supportPackage = (compEl.getAttrString("supportPackage"));
                    // Only patchLevel is optional and stays null when absent; the other attributes
                    // are read unconditionally.
                    String patchLevel = null;
                    if (compEl.isAttributeExisting("patchLevel")) {
                        patchLevel = (compEl.getAttrString("patchLevel"));
                    }
                    String cvnr = null;
                    // cvnr stays null for plain product descriptions and is passed only to the
                    // PPMS factory methods.
                    if(parserType == TYPE_PPMS_PROD_DESC) {
                        cvnr = compEl.getAttrString("cvnr");
                    }

                    // java
                    if (compEl.getName().equals("j2eeComponent")) {
                        // Each element name matches at most one of these blocks. A child with any
                        // other name leaves comp null, and that null is still passed to
                        // processComponent.
                        if(parserType == TYPE_PROD_DESC) {
                            comp = ComponentFactory.createComponent(technicalName, release, supportPackage, patchLevel);
                        } else {
                            comp = ComponentFactory.createPPMSComponent(cvnr, technicalName, release, supportPackage, patchLevel);
                        }
                    }

                    // kernel
                    if (compEl.getName().equals("kernelComponent")) {
                        String vendor = compEl.getAttrString("vendor");
                        String osType = compEl.getAttrString("osType");
                        String dbType = compEl.getAttrString("dbType");
                        
                        if (db == null) {
                            db = dbType;
                        } else if (!db.equals(dbType)) {
                            throw new ProductDescriptionException("msg.com.sap.sdt.updcli.022", new String[] {"dbType=" + dbType, "dbType=" + db});
                        }                        
                        String compMode = compEl.getAttrString("compMode");
                        if(parserType == TYPE_PROD_DESC) {
                            comp = ComponentFactory.createKernelComponent(technicalName, release, supportPackage, patchLevel, 
                                vendor, osType, dbType, compMode);
                        } else {
                            comp = ComponentFactory.createPPMSKernelComponent(cvnr, technicalName, release, supportPackage, patchLevel, 
                                vendor, osType, dbType, compMode);
                        }
                    }

                    // igs
                    if (compEl.getName().equals("igsComponent")) {
                        String vendor = compEl.getAttrString("vendor");
                        String osType = compEl.getAttrString("osType");
                        if(parserType == TYPE_PROD_DESC) {
                            comp = ComponentFactory.createIgsComponent(technicalName, release, supportPackage, patchLevel, vendor, osType);
                        } else {
                            comp = ComponentFactory.createPPMGSIgsComponent(cvnr, technicalName, release, supportPackage, patchLevel, vendor, osType);
                        }
                    }

                    // java vm
                    if (compEl.getName().equals("sapjvmComponent")) {
                        String vendor = compEl.getAttrString("vendor");
                        String osType = compEl.getAttrString("osType");
                        if(parserType == TYPE_PROD_DESC) {
                            comp = ComponentFactory.createSapJVMComponent(technicalName, release, supportPackage, patchLevel, vendor, osType);
                        } else {
                            comp = ComponentFactory.createPPMSSapJVMComponent(cvnr, technicalName, release, supportPackage, patchLevel, vendor, osType);
                        }
                    }

                    // uninstalled
                    if (compEl.getName().equals("uninstalledComponent")) {
                        // Uninstalled components exist only in PPMS descriptions; a plain
                        // description containing one aborts parsing with 018.
                        if(parserType != TYPE_PPMS_PROD_DESC) {
                            throw new ProductDescriptionException("msg.com.sap.sdt.updcli.018", new String[] {});
                        }
                        String strategy = compEl.getAttrString("updateStrategy");
                        comp = ComponentFactory.createPPMSUninstalledComponent(cvnr, technicalName, release, supportPackage, patchLevel,
                            UpdateStrategy.parse(strategy));
                        // Only children named "characteristic" become OS/DB characteristics;
                        // others are skipped. The cast relies on createPPMSUninstalledComponent
                        // returning a PPMSUninstalledComponentIF.
                        Iterator<XMLElementIF> characteristicIter = compEl.getSubElements();
                        int k = 0;
                        while (characteristicIter.hasNext()) {
                            XMLElementIF characteristicEl = characteristicIter.next();
                            if (characteristicEl.getName().equals("characteristic")) {
                                String char_os = characteristicEl.getAttrString("os");
                                String char_db = characteristicEl.getAttrString("db");
                                ((PPMSUninstalledComponentIF)comp).addCharacteristic(new ComponentCharacteristic(char_os, char_db));
                            }
                            k++;
                        }                        
                    }
                    
                    // Components are delivered one by one in document order, so a processor that
                    // throws (for example on an ambiguous support package) stops parsing midway,
                    // after earlier components were already processed.
                    processor.processComponent(usageTypeID, comp);
                    j++;
                }
                
                i++;
            }
        } catch (XMLException xmlEx) {
            throw new ProductDescriptionException("msg.updcli.E005", new String[] {xmlEx.toString()}, xmlEx);
        }
    }

    private void parseProductDescriptionElement(XMLElementIF prodDescEl) throws ProductDescriptionException {
        if (processor != null) {
            try {
                // The system number is processed before the product element, so the processor
                // holds the license number before any component arrives.
                processor.processSystemLicenseNumber(prodDescEl.getElement("systemNumber").getContent());
                
                XMLElementIF prodEl = prodDescEl.getElement("product");
                parseProductElement(prodEl);
            } catch (XMLException xmlEx) {
                throw new ProductDescriptionException("msg.updcli.E005", new String[] {xmlEx.toString()}, xmlEx);
            }
        }
    }

    /**
     * Method from the EntityResolver interface. Is used during validation to load the DTD of the product
     * description from the classpath.
     * 
     * @see com.sap.sdt.util.xml.EntityResolverIF#resolveEntity(java.lang.String, java.lang.String)
     */
    public InputStream resolveEntity(String publicId, String systemId) throws XMLException {
        // publicId and systemId are ignored: every entity request resolves to the same
        // productDescription.dtd, looked up relative to the ProductDescription class's package.
        return ProductDescription.class.getResourceAsStream("productDescription.dtd");
    }
}
