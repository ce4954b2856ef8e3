package com.sap.sdt.j2ee.tools.ppmsdetector;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class is responsible for the generation of XML results witch contains
 * PPMS Products and Instances
 *
 */
public class PPMSDataXMLWriter implements MsgIdConstants {

    /**
     * the result file
     */
    private File inputFile;

    /**
     * list of PPMS products
     */
    private List<PPMSProductExtention> ppmsProducts;

    /**
     * map for instances
     */
    private Map<String, PPMSInstanceExtention> instanceMap;

    /**
     * map product instances for getting instances by product PPMS numbers
     */
    private Map<String, String> productInstanceMap;

    /**
     * a logger
     */
    private LoggerIF logger;

    /**
     * Constructs an object of the type PPMSDataXMLWriter.
     * 
     * @param ppmsDetails
     * @param _log
     * @param _inputFile
     */
    public PPMSDataXMLWriter(PPMSDataDetails ppmsDetails, LoggerIF _log, File _inputFile) {
        // The writer holds the same list and maps as the details object, so changes made before
        // writeToFile show up in the output.
        ppmsProducts = ppmsDetails.getPpmsProducts();
        productInstanceMap = ppmsDetails.getPpmsProductInstances();
        logger = _log;
        instanceMap = ppmsDetails.getInstances();
        inputFile = _inputFile;
    }

    /**
     * Writes PPMS products into XML file
     * 
     * @throws XMLConfigException
     */
    public void writeToFile() throws XMLConfigException {
        // The layout is a root "Products" with one "product" per product in list order. Each
        // product has an OptionProduct child followed by one software-feature per instance.
        XMLElementIF root = XMLAdmin.createXMLElement();
        root.setName("Products");
        // Unlike getPPMSProductInstances, unselected options are written as well, and their
        // selected attribute shows the state.
        Iterator<PPMSProductExtention> itProducts = ppmsProducts.iterator();
        while (itProducts.hasNext()) {
            root.add(createProduct(itProducts.next()));
        }
        save(root);
    }

    /**
     * Creates a Product element with attributes and sub elements
     * 
     * @param product
     * @return
     */
    private XMLElementIF createProduct(PPMSProductExtention product) {
        XMLElementIF productElem = XMLAdmin.createXMLElement();
        productElem.setName("product");
        productElem.setAttr("caption", product.getDescription());
        productElem.setAttr("name", product.getName());
        productElem.setAttr("version", product.getVersion());
        productElem.setAttr("vendor", product.getVendor());
        productElem.setAttr("ppms-number", product.getElementTypeID());
        // The option and selected attributes appear only on options. Non-options carry only the
        // OptionProduct content "no".
        if (product.isOption()) {
            productElem.setAttr("option", String.valueOf(product.isOption()));
            productElem.setAttr("selected", String.valueOf(product.isSelected())); // the
            // attribute
            // if
            // the
            // product
            // was
            // selected
        }

        XMLElementIF isAlterantive = setAlternative(product);
        productElem.add(isAlterantive);
        productElem = addInstances(product, productElem);
        return productElem;
    }

    /**
     * Adds all Instances of the product to the XML Element
     * 
     * @param product
     * @param productElem
     * @return
     */
    private XMLElementIF addInstances(PPMSProductExtention product, XMLElementIF productElem) {
        XMLElementIF elem = productElem;
        PPMSInstanceExtention[] instances = getAllInstances(product);
        for (PPMSInstanceExtention instance : instances) {
            elem.add(createInstanceElem(instance));
        }
        return elem;
    }

    /**
     * Creates and set all attributes to an XMLElementIF object
     * 
     * @param instance
     * @return
     */
    private XMLElementIF createInstanceElem(PPMSInstanceExtention instance) {
        XMLElementIF isnatnceElem = XMLAdmin.createXMLElement();
        isnatnceElem.setName("software-feature");
        isnatnceElem.setAttr("name", instance.getName());
        isnatnceElem.setAttr("version", instance.getVersion());
        isnatnceElem.setAttr("ppms-number", instance.getPpmsNumber());
        isnatnceElem.setAttr("vendor", instance.getVendor());
        isnatnceElem.add(setAlternativeInstance(instance));
        return isnatnceElem;
    }

    /**
     * Creates the XML element for the AlternativeInstance flag of an instance
     * 
     * @param instance
     * @return
     */
    private XMLElementIF setAlternativeInstance(PPMSInstanceExtention instance) {
        XMLElementIF altElem = XMLAdmin.createXMLElement();
        altElem.setName("AlternativeInstance");
        // The selected attribute is written only for alternative instances. Others get just the
        // content "no".
        String content = "no";
        if (instance.isAlternative()) {
            content = "yes";
            boolean selected = instance.isSelected();
            altElem.setAttr("selected", String.valueOf(selected));
        }
        altElem.setContent(content);
        return altElem;
    }

    /**
     * private method for getting all intances of the PPMS product
     * 
     * @param product
     * @return
     */
    private PPMSInstanceExtention[] getAllInstances(PPMSProductExtention product) {
        List<PPMSInstanceExtention> isnatnces = new ArrayList<PPMSInstanceExtention>();
        String PPMSProductNumber = product.getElementTypeID();
        // This uses the same lookup as PPMSDataDetails.getAllInstances: it matches on the entry
        // value and skips instance numbers missing from instanceMap. The order follows the map's
        // iteration, which is sorted when the maps are the detector's TreeMaps.
        if (!productInstanceMap.isEmpty()) {
            Iterator<Map.Entry<String, String>> InstanceIt = productInstanceMap.entrySet().iterator();
            while (InstanceIt.hasNext()) {
                Map.Entry<String, String> entry = InstanceIt.next();
                if (entry.getValue().equals(PPMSProductNumber) && instanceMap.containsKey(entry.getKey())) {
                    isnatnces.add(instanceMap.get(entry.getKey()));
                }
            }
        }
        return isnatnces.toArray(new PPMSInstanceExtention[isnatnces.size()]);
    }

    /**
     * Creates the XML element for the OptionProduct flag
     * 
     * @param product
     * @return
     */
    private XMLElementIF setAlternative(PPMSProductExtention product) {
        XMLElementIF altElem = XMLAdmin.createXMLElement();
        altElem.setName("OptionProduct");
        String content;
        if (product.isOption()) {
            content = "yes";
        } else {
            content = "no";
        }
        altElem.setContent(content);
        return altElem;
    }

    /**
     * Writes xml into the file
     * 
     * @param elem
     * @throws XMLConfigException
     */
    private void save(XMLElementIF elem) throws XMLConfigException {
        PrintWriter out;
        try {
            // FileOutputStream creates the file or truncates an existing one. The success message
            // is logged only after close. Both IOException and DiagException are reported as the
            // same XMLConfigException carrying the absolute path.
            out = new PrintWriter(new FileOutputStream(inputFile));
            elem.toXML(out);
            out.close();
            logger.info(getClass(), "msg.j2ee.tools.ppmsdetector.M004", inputFile.getAbsolutePath());
        } catch (IOException e) {
            throw new XMLConfigException("msg.j2ee.tools.ppmsdetector.009", new String[] { inputFile.getAbsolutePath() });
        } catch (DiagException e) {
            throw new XMLConfigException("msg.j2ee.tools.ppmsdetector.009", new String[] { inputFile.getAbsolutePath() });
        }

    }

    /**
     * @return the inputFile
     */
    public File getInputFile() {
        return inputFile;
    }

    /**
     * @param inputFile the inputFile to set
     */
    public void setInputFile(File inputFile) {
        this.inputFile = inputFile;
    }

}
