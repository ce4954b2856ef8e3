/*
 * Extends a product with option and selected flags, a list of instances assigned to it, and a
 * buffer of replaced products. Equality and hashing use the element type ID, the same value
 * getPPMSNumber returns, so product lists can be searched and pruned by it. Replaced products are
 * collected through setReplacedProduct and pushed to the superclass only by a later
 * setReplacedProducts call.
 */
package com.sap.sdt.j2ee.tools.ppmsdetector;

import com.sap.sdt.j2ee.model.PPMSInstanceIF;
import com.sap.sdt.j2ee.model.Product;
import com.sap.sdt.j2ee.model.ProductIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PPMSProductExtention extends Product {
  private List<PPMSInstanceIF> softwareFeatures = new ArrayList<PPMSInstanceIF>();
  private boolean isOption;
  private boolean selected;
  private List<ProductIF> replacedProductsList;
  

  public PPMSInstanceIF[] getSoftwareFeatures() {
    // Copies the instances in insertion order into a new array; with none added the array is
    // empty, never null.
    PPMSInstanceIF[] ppmsInstanceArray = new PPMSInstanceIF[softwareFeatures.size()];
    if (softwareFeatures != null && !softwareFeatures.isEmpty()) {
      int i = 0;
      Iterator<PPMSInstanceIF> it = softwareFeatures.iterator();
      while (it.hasNext()) {
        PPMSInstanceIF mc = it.next();
        ppmsInstanceArray[i++] = mc;
      }
    }
    return ppmsInstanceArray;
  }

  public void addSoftwareFeature(PPMSInstanceIF softwareFeature) {
    // A null instance is ignored.
    if (softwareFeature != null) {
      softwareFeatures.add(softwareFeature);
    }
  }
  
  public void setOption(boolean isOption) {
    this.isOption = isOption;
  }

  public boolean isOption() {
    return isOption;
  }

  /**
   * Products with a null element type ID are never equal to anything, including themselves.
   */
  public boolean equals(Object o) {
    String thisPmmsNumber = null;
    String otherPmmsNumber = null;

    if (o == null || !(o instanceof PPMSProductExtention)) {
      return false;
    } else {
      PPMSProductExtention other = (PPMSProductExtention) o;

      thisPmmsNumber = this.getElementTypeID();
      otherPmmsNumber = other.getElementTypeID();

      if ((thisPmmsNumber == null) || (otherPmmsNumber == null)) {
        return false;
      }

      return (thisPmmsNumber.equals(otherPmmsNumber));
    }
  }

  public int hashCode() {
    String thisPmmsNumber = this.getElementTypeID();
    if (thisPmmsNumber == null) {
      return super.hashCode();
    }

    return thisPmmsNumber.hashCode();
  }

  public String getPPMSNumber() {
    return getElementTypeID();
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }
  
  public void setReplacedProduct(ProductIF product) {
    if (replacedProductsList == null) {
      replacedProductsList = new ArrayList<ProductIF>();
    }
    replacedProductsList.add(product);
  }
  
  /**
   * Without collected replacements the superclass value is not changed.
   */
  public void setReplacedProducts(){
    if (replacedProductsList != null && !replacedProductsList.isEmpty()) {
      super.setReplacedProducts(replacedProductsList.toArray(new ProductIF[replacedProductsList.size()]));
    }
  }
  
}
