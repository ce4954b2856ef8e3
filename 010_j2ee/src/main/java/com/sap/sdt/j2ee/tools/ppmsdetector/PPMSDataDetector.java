package com.sap.sdt.j2ee.tools.ppmsdetector;

import com.sap.sdt.j2ee.model.ManagedTypeIF;
import com.sap.sdt.j2ee.model.SoftwareFeatureIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * This class is responsible for detection of PPMSProductsand PPMSInstances
 *
 */
public class PPMSDataDetector implements MsgIdConstants {

    /**
     * The *Def fields hold the definitions given to the constructor. The *Found fields start empty
     * and are filled by detect().
     */
    private List<PPMSInstanceExtention> ppmsInstancesDef;

    private List<PPMSProductExtention> ppmsProductsDef;

    private Map<String, PPMSProductExtention> productMapDef; // [PPMSProdNumber,

    // PProd]

    private Map<String, PPMSInstanceExtention> instanceMapDef; // [PPMSInstanceNr,
    // PInst]

    private Map<String, String> productInstanceMapDef; // [PPMSInstanceNr,
    // PPMSProdNumber]

    private List<PPMSInstanceExtention> ppmsInstancesFound;

    private List<PPMSProductExtention> ppmsProductsFound;

    private Map<String, PPMSProductExtention> productMapFound; // [PPMSProdNumber,
    // PProd]

    private Map<String, PPMSInstanceExtention> instanceMapFound; // [PPMSInstanceNr,
    // PInst]

    private Map<String, String> productInstanceMapFound; // [PPMSInstanceNr,
    // PPMSProdNumber]

    private ManagedTypeIF[] sourceComponents;

    private LoggerIF logger;

    private static TracerIF trc = TracerAdmin.getTracer();

    /**
     * Constructs the object and prepares maps for found instances and products
     * 
     * @param ppmsInstances
     * @param ppmsProducts
     * @param productMap
     * @param instanceMap
     * @param productInstanceMap
     * @param _sourceComponents
     * @param _log
     */
    public PPMSDataDetector(List<PPMSInstanceExtention> ppmsInstances, List<PPMSProductExtention> ppmsProducts,
            Map<String, PPMSProductExtention> productMap, Map<String, PPMSInstanceExtention> instanceMap,
            Map<String, String> productInstanceMap, ManagedTypeIF[] _sourceComponents, LoggerIF _log) {
        this.ppmsInstancesDef = ppmsInstances;
        this.ppmsProductsDef = ppmsProducts;
        this.productMapDef = productMap;
        this.instanceMapDef = instanceMap;
        this.productInstanceMapDef = productInstanceMap;
        this.sourceComponents = _sourceComponents;
        ppmsInstancesFound = new ArrayList<PPMSInstanceExtention>();
        ppmsProductsFound = new ArrayList<PPMSProductExtention>();
        // TreeMaps keep keys sorted. fillProductMap walks productInstanceMapFound, so found
        // products are added in instance-number order, not detection order.
        productMapFound = new TreeMap<String, PPMSProductExtention>();
        instanceMapFound = new TreeMap<String, PPMSInstanceExtention>();
        productInstanceMapFound = new TreeMap<String, String>();
        logger = _log;
    }

    /**
     * The method iterates over the list of the PPMSInstance definitions and
     * tries to detect each of them. For every detected instance the method
     * fills the lists and maps of found instances. After that it fills the
     * product map, marks optional products and runs the product detection. The
     * method returns the PPMS data found.
     * 
     */
    public PPMSDataDetails detect() throws PPMSDialogException {

        // One detector is reused for all definitions, and each definition is set as its template
        // before detectInstance is called.
        PPMSIsnatnceDetector isnatnceDetector = new PPMSIsnatnceDetector(sourceComponents);

        // check if the list of instances definitions is not empty
        if (!ppmsInstancesDef.isEmpty()) {
            // iterate over all definitions
            Iterator<PPMSInstanceExtention> itInstance = ppmsInstancesDef.iterator();
            while (itInstance.hasNext()) {
                // the instance of the isntance definition
                PPMSInstanceExtention ppmsInstance = itInstance.next();
                // set the template for the Instance in detector
                isnatnceDetector.setPPMSInstanceTemplate(ppmsInstance);
                PPMSInstanceExtention tempInstance = isnatnceDetector.detectInstance();
                // A null result means the definition was not detected and is skipped.
                if (tempInstance != null) {
                    fillMaps(tempInstance);
                }
            }
            // The order of these steps matters. Leads without a found included instance are
            // removed first, so fillProductMap adds no product that only those leads referenced.
            // fillProductMap must run before setOptionalProducts, because checkOptionProduct only
            // flags products already in productMapFound.
            filterInstancesByIncludedInstances();
            // then fill product map
            fillProductMap();
            setOptionalProducts(ppmsInstancesFound);
            PPMSProductDetector productDetector = new PPMSProductDetector(ppmsInstancesFound, ppmsProductsFound,
                    productMapFound, instanceMapFound, productInstanceMapFound, logger);
            productDetector.detectProducts();
            // The product detector may return different lists, so its results replace the found
            // lists. The two maps handed to PPMSDataDetails are the same objects the product
            // detector received.
            ppmsInstancesFound = productDetector.getPpmsInstances();
            ppmsProductsFound = productDetector.getPpmsProducts();
            // creating details object
            PPMSDataDetails ppmsDetails = new PPMSDataDetails(ppmsProductsFound, productInstanceMapFound,
                    instanceMapFound, logger);
            // return details
            return ppmsDetails;
        } else {
            // An empty definition list is treated as an error, not as an empty result.
            throw new PPMSDialogException("There is no definitions for PPMS Instances", new String[0]);
        }
    }

    /**
     * PRivate method for filling product map
     */
    private void fillProductMap() throws PPMSDialogException {
        // Each distinct product number referenced by a found instance is added once, taken from
        // the definitions. If any definition is missing, the error is traced and the whole
        // detection fails with a PPMSDialogException.
        Iterator<Map.Entry<String, String>> InstanceIt = productInstanceMapFound.entrySet().iterator();
        while (InstanceIt.hasNext()) {
            Map.Entry<String, String> entry = InstanceIt.next();
            String PPMSProductNumber = entry.getValue();
            if (!productMapFound.containsKey(PPMSProductNumber)) {
                PPMSProductExtention product = productMapDef.get(PPMSProductNumber);
                if (product != null) {
                    productMapFound.put(PPMSProductNumber, product);
                    ppmsProductsFound.add(product);
                    continue;
                } else {
                    trc.error(getClass(),
                            "Product with ppms number {0} was not found. Check your ppms products configuration.",
                            PPMSProductNumber);
                    throw new PPMSDialogException(
                            "Product with ppms number {0} was not found. Check your ppms products configuration.",
                            new String[] { PPMSProductNumber });
                }
            }
        }
    }

    /**
     * Filters instances that include other instances. In case that included
     * instance is not found than the lead should be removed. It means one of
     * the included instances should exist
     */
    private void filterInstancesByIncludedInstances() {
        // A lead whose included features are null or empty counts as having none found, so it is
        // removed as well. The maps are updated inside the loop, so a later lead whose only
        // included instance is an earlier removed lead is removed too. List removal waits until
        // after the loop, because the list is being iterated.
        Iterator<PPMSInstanceExtention> it = ppmsInstancesFound.iterator();
        List<PPMSInstanceExtention> instancesToRemove = new ArrayList<PPMSInstanceExtention>();
        while (it.hasNext()) {
            PPMSInstanceExtention instance = it.next();
            if (instance.isIncludedInstanceLead()) {
                boolean oneFeatureFound = false;
                SoftwareFeatureIF[] includedFeatures = instance.getIncludedFeatures();
                if (includedFeatures != null && includedFeatures.length > 0) {
                    for (SoftwareFeatureIF currFeature : includedFeatures) {
                        if (instanceMapFound.containsKey(currFeature.getElementTypeID())) {
                            oneFeatureFound = true;
                            break;
                        }
                    }
                }
                if (!oneFeatureFound) {
                    logger.info(getClass(), "msg.j2ee.tools.ppmsdetector.007", instance.getName());
                    // remove also from the maps
                    instanceMapFound.remove(instance.getPpmsNumber());
                    productInstanceMapFound.remove(instance.getPpmsNumber());
                    // mark instance for removing from the list
                    instancesToRemove.add(instance);
                }
            }
        }
        // remove marked instances
        for (PPMSInstanceExtention instance : instancesToRemove) {
            ppmsInstancesFound.remove(instance);
        }
        instancesToRemove.clear();
    }

    /**
     * Checks in the included instances if there is a leading instance with
     * parent product different to the parent product of the included instance.
     * 
     * @param ppmsInstancesFound
     */
    private void setOptionalProducts(List<PPMSInstanceExtention> ppmsInstancesFound) {
        // Every found instance whose included feature was also found triggers checkOptionProduct.
        // A null included-features array is skipped.
        Iterator<PPMSInstanceExtention> it = ppmsInstancesFound.iterator();
        while (it.hasNext()) {
            PPMSInstanceExtention instance = it.next();
            // then we have the included instances
            SoftwareFeatureIF[] includedFeatures = instance.getIncludedFeatures();
            if (includedFeatures != null) {
                for (SoftwareFeatureIF currFeature : includedFeatures) {
                    // if the included instance was found
                    if (instanceMapFound.containsKey(currFeature.getElementTypeID())) {
                        // ... then check if products are equal for both

                        checkOptionProduct(instance.getPpmsNumber(), currFeature.getElementTypeID());

                    }
                }
            }
        }
    }

    /**
     * Marks the product of the included instance as option if it differs from
     * the product of the original instance. The product number is the first 20
     * characters of the instance number.
     * 
     * @param originalInstanceNumber
     * @param includedInstanceNumber
     */
    private void checkOptionProduct(String originalInstanceNumber, String includedInstanceNumber) {
        // The product number is the first 20 characters of the instance number. Both numbers must
        // be at least 20 characters long, or substring throws StringIndexOutOfBoundsException. Two
        // instances whose first 20 characters differ belong to different products, and only the
        // included one's product is flagged.
        String originalProductNumber = originalInstanceNumber.substring(0, 20);
        String includedProductNumber = includedInstanceNumber.substring(0, 20);
        if (!includedProductNumber.equals(originalProductNumber) && productMapFound.containsKey(includedProductNumber)) {
            productMapFound.get(includedProductNumber).setOption(true);
        }
    }

    /**
     * Fills the maps with information about found products and instances.
     * 
     * @param tempInstance
     */
    private void fillMaps(PPMSInstanceExtention tempInstance) {
        // If two detected definitions share a PPMS number, the maps keep the later one while the
        // list keeps both.
        ppmsInstancesFound.add(tempInstance);
        instanceMapFound.put(tempInstance.getPpmsNumber(), tempInstance);
        productInstanceMapFound.put(tempInstance.getPpmsNumber(), tempInstance.getProuctPPMSNumber());
    }

    /**
     * @return the ppmsInstancesFound
     */
    public PPMSInstanceExtention[] getPpmsInstancesFound() {
        // Returns a fresh array. The list getters below return the live lists, which detect()
        // replaces with the product detector's lists.
        return ppmsInstancesFound.toArray(new PPMSInstanceExtention[ppmsInstancesFound.size()]);
    }

    /**
     * @return the ppmsProductsFound
     */
    public PPMSProductExtention[] getPpmsProductsFound() {
        return ppmsProductsFound.toArray(new PPMSProductExtention[ppmsProductsFound.size()]);
    }

    /**
     * @return the ppmsInstancesFound
     */
    public List<PPMSInstanceExtention> getPpmsInstancesFoundList() {
        return ppmsInstancesFound;
    }

    /**
     * @return the ppmsProductsFound
     */
    public List<PPMSProductExtention> getPpmsProductsFoundAsList() {
        return ppmsProductsFound;
    }

    /**
     * @return the productInstanceMapFound
     */
    public Map<String, String> getProductInstanceMapFound() {
        return productInstanceMapFound;
    }

    /**
     * @return the instanceMapFound
     */
    public Map<String, PPMSInstanceExtention> getInstanceMapFound() {
        return instanceMapFound;
    }

}
