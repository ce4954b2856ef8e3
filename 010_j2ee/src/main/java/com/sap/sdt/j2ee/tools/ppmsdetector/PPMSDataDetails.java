package com.sap.sdt.j2ee.tools.ppmsdetector;

import com.sap.sdt.j2ee.model.PPMSInstanceIF;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.MainInfoIF;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.UsageTypesLibraryException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class contains all PPMS details like Products, Instances and Maps.
 *
 */
public class PPMSDataDetails {

    private List<PPMSProductExtention> ppmsProducts = null;

    private Map<String, String> ppmsProductInstances = null;

    private Map<String, PPMSInstanceExtention> instances = null;

    private LoggerIF logger = null;

    /**
     * Constructor of the class
     * 
     * @param ppmsProductsArg
     * @param ppmsProductInstances
     * @param instances
     * @param log
     */
    public PPMSDataDetails(List<PPMSProductExtention> ppmsProductsArg, Map<String, String> ppmsProductInstances,
            Map<String, PPMSInstanceExtention> instances, LoggerIF log) {
        logger = log;
        // Replaced products are dropped here, so the getters, the XML writer and storeInDatabase
        // only ever see the remaining products. The list passed in is itself changed, because
        // filterReplacedPPMSProducts edits it in place.
        ppmsProducts = filterReplacedPPMSProducts(ppmsProductsArg);
        this.ppmsProductInstances = ppmsProductInstances;
        this.instances = instances;
    }

    /**
     * Getter for the products
     * 
     * @return
     */
    public List<PPMSProductExtention> getPpmsProducts() {
        return ppmsProducts;
    }

    /**
     * Getter for the mapbetween product numbers and instance numbers
     * 
     * @return
     */
    public Map<String, String> getPpmsProductInstances() {
        return ppmsProductInstances;
    }

    /**
     * Getter for the map between instance numbers and the instances
     * 
     * @return
     */
    public Map<String, PPMSInstanceExtention> getInstances() {
        return instances;
    }

    /**
     * Method for prepare the list of PPMSProducts with their instances and
     * alternative instances
     * 
     * @return
     */
    public List<PPMSProductInstances> getPPMSProductInstances() {
        List<PPMSProductInstances> productInstancesList = new ArrayList<PPMSProductInstances>();
        Iterator<PPMSProductExtention> itProducts = ppmsProducts.iterator();
        while (itProducts.hasNext()) {
            PPMSProductExtention product = itProducts.next();
            // Options that were not selected are left out. Non-option products and selected
            // options are kept.
            if (product.isOption() && !product.isSelected()) {
                continue;
            }
            PPMSProductInstances productInstances = new PPMSProductInstances(product, getAllInstances(product));
            productInstancesList.add(productInstances);
        }
        return productInstancesList;
    }

    /**
     * Method for filtering the replaced products
     * 
     * @param ppmsProducts
     * @return
     */
    public List<PPMSProductExtention> filterReplacedPPMSProducts(List<PPMSProductExtention> ppmsProducts) {
        // Gathers every product that any product in the list names as replaced, then removes them
        // from the same list and returns it. A null or empty replaced array adds nothing. A
        // replaced product that is not in the list is ignored. Each replaced entry must be a
        // PPMSProductExtention, or the cast throws ClassCastException.
        List<PPMSProductExtention> replacedProducts = new ArrayList<PPMSProductExtention>();
        for (PPMSProductExtention currentProduct : ppmsProducts) {
            ProductIF[] tempReplacedProducts = currentProduct.getReplacedProducts();
            if (tempReplacedProducts != null && tempReplacedProducts.length > 0) {
                for (ProductIF tempReplacedProduct : tempReplacedProducts) {
                    PPMSProductExtention replacedProduct = (PPMSProductExtention) tempReplacedProduct;
                    replacedProducts.add(replacedProduct);
                }
            }
        }
        // then we have the list of replced product
        ppmsProducts.removeAll(replacedProducts);
        return ppmsProducts;
    }

    /**
     * Private method for getting all intances of the PPMS product
     * 
     * @param product
     * @return
     */
    private List<PPMSInstanceExtention> getAllInstances(PPMSProductExtention product) {
        List<PPMSInstanceExtention> allInstances = new ArrayList<PPMSInstanceExtention>();
        // ppmsProductInstances maps instance number to product number, so the match is on the
        // entry value. Instance numbers with no entry in instances are skipped. The whole map is
        // scanned once per product.
        String PPMSProductNumber = product.getElementTypeID();
        if (!ppmsProductInstances.isEmpty()) {
            Iterator<Map.Entry<String, String>> InstanceIt = ppmsProductInstances.entrySet().iterator();
            while (InstanceIt.hasNext()) {
                Map.Entry<String, String> entry = InstanceIt.next();
                if (entry.getValue().equals(PPMSProductNumber) && instances.containsKey(entry.getKey())) {
                    allInstances.add(instances.get(entry.getKey()));
                }
            }
        }
        return allInstances;
    }

    /**
     * Store PPMSProduct and PPMSInstance in the Database
     */
    public void storeInDatabase(MainInfoIF utlInfo) throws UsageTypesLibraryException {
        // Only products kept by getPPMSProductInstances are recorded, so unselected options and
        // their instances are never stored. The stored instances are the determined ones plus the
        // selected ones of each alternative.
        List<PPMSProductInstances> productInstancesList = getPPMSProductInstances();
        List<ProductIF> productsToStore = new ArrayList<ProductIF>();
        List<PPMSInstanceIF> instancesToStore = new ArrayList<PPMSInstanceIF>();
        for (int i = 0; i < productInstancesList.size(); i++) {
            PPMSProductInstances productInstances = productInstancesList.get(i);
            // Prepare Products for the storing
            PPMSProductExtention product = productInstances.getProduct();
            productsToStore.add(product);
            // Prepare Instances for the storing
            List<PPMSInstanceExtention> determinedInstances = productInstances.getDeterminedInstances();
            instancesToStore.addAll(determinedInstances);
            List<PPMSInstanceAlternative> alternativeInstances = productInstances.getAlternativeInstances();
            for (PPMSInstanceAlternative altInstance : alternativeInstances) {
                instancesToStore.addAll(altInstance.getSelectedInstances());
            }
        }
        PPMSInstanceIF[] instanceArray = instancesToStore.toArray(new PPMSInstanceIF[instancesToStore.size()]);
        // Prepare PPMSProducts array
        ProductIF[] productArray = productsToStore.toArray(new ProductIF[productsToStore.size()]);
        utlInfo.recordCurrentPPMSData(instanceArray, productArray);
    }

    /**
     * Method for writing results in a file
     * 
     * @param resultFile
     * @throws XMLException
     */
    public void writeToFile(File resultFile) throws XMLException {
        PPMSDataXMLWriter writer = new PPMSDataXMLWriter(this, logger, resultFile);
        writer.writeToFile();
    }
}
