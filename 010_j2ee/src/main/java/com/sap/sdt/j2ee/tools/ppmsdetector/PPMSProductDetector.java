/*
 * Decides which PPMS products remain after replacement and which instances belong to them.
 * detectProducts walks the initial products in list order, appending each to the result and then
 * letting it remove, or be marked optional against, the products it replaces that are already in
 * the result. Afterwards the instances of every remaining product are looked up through the
 * instance-to-product map and collected. Results are read with getPpmsProducts and
 * getPpmsInstances after detectProducts; the result lists are never cleared, so a second call
 * appends again.
 */
package com.sap.sdt.j2ee.tools.ppmsdetector;

import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.trace.LoggerIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Detector responsible for detection of PPMS Products.
 *
 */
public class PPMSProductDetector implements  MsgIdConstants{
  
  private List<PPMSInstanceExtention> ppmsInstancesInital;
  private List<PPMSProductExtention> ppmsProductsInital;
  private Map <String, PPMSProductExtention> productMapInital;
  private Map <String, PPMSInstanceExtention> instanceMapInital;
  /**
   * Keyed by PPMS instance number, with the owning product's element type ID as value.
   */
  private Map <String, String> productInstanceMapInitail;
  
  //resulting data structures with detected products and instances
  private List<PPMSInstanceExtention> ppmsInstances;
  private List<PPMSProductExtention> ppmsProducts;
  private Map <String, PPMSProductExtention> productMap;
  private Map <String, PPMSInstanceExtention> instanceMap;
  private Map <String, String> productInstanceMap;
  LoggerIF logger;
  
  public PPMSProductDetector(List<PPMSInstanceExtention> _ppmsInstancesInital, 
      List<PPMSProductExtention> _ppmsProductsInital,
      Map <String, PPMSProductExtention> _productMapInital, 
      Map <String, PPMSInstanceExtention> _instanceMapInital, 
      Map <String, String> _productInstanceMapInitail,
      LoggerIF _logger) {
    
    ppmsInstancesInital = _ppmsInstancesInital;
    ppmsProductsInital = _ppmsProductsInital;
    productMapInital = _productMapInital;
    instanceMapInital = _instanceMapInital;
    productInstanceMapInitail = _productInstanceMapInitail;
    logger = _logger;
    ppmsInstances = new ArrayList<PPMSInstanceExtention>();
    ppmsProducts = new ArrayList<PPMSProductExtention>();
    productInstanceMap = new TreeMap<String, String>();
  }
  
  
  /**
   * Method that detects necessary PPMS Products.
   */
  public void detectProducts() { 
    logger.info(this.getClass(), "msg.j2ee.tools.ppmsdetector.M001");
    Iterator <PPMSProductExtention> productIt;
    
    //there were products detected
    if (!ppmsProductsInital.isEmpty()) {
      //for each product detected
      productIt = ppmsProductsInital.iterator();
      while (productIt.hasNext()) {

        PPMSProductExtention currProduct = productIt.next();
        ppmsProducts.add(currProduct);
        // Replacement is checked only against products already added, so a replaced product that
        // comes later in the initial list is appended afterwards and stays.
        checkReplecedProducts(currProduct);
      } //while 
    } //if
    // Runs after all removals, so instances of replaced products are not collected.
    fillMaps();
  }
  
 
  
  /**
   * Method that fills map of PPMS Instances.
   */
  private void fillMaps(){
    Iterator <PPMSProductExtention> productIt = ppmsProducts.iterator();
    while (productIt.hasNext()) {
      String PPMSProductName = productIt.next().getElementTypeID();
      List <PPMSInstanceExtention> instances = getInstancesForProduct(PPMSProductName, productInstanceMapInitail, instanceMapInital);
      ppmsInstances.addAll(instances);
    }
  }

  
  /**
   * If the product has at least one unshared instance, every replaced product already in the
   * result is dropped; otherwise the product itself is flagged as an option and the replaced ones
   * remain. A product with no instances counts as having none unshared, so it only becomes an
   * option.
   */
  private void checkReplecedProducts(PPMSProductExtention currProduct){
    List <PPMSInstanceExtention> currInstances = getInstancesForProduct(currProduct.getElementTypeID(), productInstanceMapInitail, instanceMapInital);
    
    //check if there are unique instances for this product
    boolean isUniqueIsnatncesExists = checkSharedInstances(currInstances);
    
    ProductIF[] replecedproductsArray = currProduct.getReplacedProducts();
    for (ProductIF replecedProduct:replecedproductsArray) {
      // Matched by element type ID, so a replaced product is found only while it is in the result
      // list.
      PPMSProductExtention detectedReplaced = findDetectedProduct(replecedProduct.getElementTypeID());
      if(detectedReplaced != null){
        //there are unique instance exists the product is replaced
        if(isUniqueIsnatncesExists)
          ppmsProducts.remove(detectedReplaced);
        else{
          //there are not unigue instances . This products should be visualized as option
          currProduct.setOption(true);
        }
      }
      
    }
  }
  
  private PPMSProductExtention findDetectedProduct(String elementTypeID){
    for (PPMSProductExtention product : ppmsProducts) {
      if (product.getElementTypeID().equals(elementTypeID))
        return product;
    }
    return null;
  }
  
  /**
   * Method that checks if the instances are shared. 
   * @param currInstances instances of the product.
   * @return true if there is an instance that is not shared
   */
  private boolean checkSharedInstances(List <PPMSInstanceExtention> currInstances){
    // Stops at the first unshared instance; an empty list gives false.
    Iterator<PPMSInstanceExtention> it = currInstances.iterator();
    while (it.hasNext()) {
      if(!it.next().isShared())
        return true;
    }
    return false;
  }
  
  
  /**
   * Scans every entry of the map, returning instances in the map's iteration order; instance
   * numbers absent from instanceMap are skipped without notice.
   */
  private List<PPMSInstanceExtention> getInstancesForProduct(String PPMSNumber, Map <String, String> instanceProductsMap, Map <String, PPMSInstanceExtention> instanceMap){
    List<PPMSInstanceExtention> instances = new ArrayList<PPMSInstanceExtention>();
    Iterator <Map.Entry<String, String>> InstanceIt = instanceProductsMap.entrySet().iterator();
    while (InstanceIt.hasNext()) {
      Map.Entry<String, String> entry = InstanceIt.next();
      if (PPMSNumber.equals(entry.getValue())) {
        String PPMSIsnanceNumber = entry.getKey();
        if (instanceMap.containsKey(PPMSIsnanceNumber)) {
          instances.add(instanceMap.get(PPMSIsnanceNumber));
        }
      }
    }
    return instances;
  }

  public List<PPMSProductExtention> getPpmsProducts() {
    return ppmsProducts;
  }

  public List<PPMSInstanceExtention> getPpmsInstances() {
    return ppmsInstances;
  }

}
