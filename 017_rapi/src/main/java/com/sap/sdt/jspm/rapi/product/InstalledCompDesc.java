/*
 * Holds a description of installed software as five separate lists (products, IGS, kernel, SAP JVM
 * and J2EE component descriptions) and converts it to and from an XML element tree. serialize
 * writes one child element per list entry, grouped by list and in list order. deserialize is the
 * static inverse: it checks the root tag name, then routes each child element into a list by its
 * tag name. Products are delegated to ProductDesc and every other kind to Component.deserialize.
 * The constructor does not check its arguments, but serialize iterates all five lists, so every
 * one of them must be non-null.
 */
package com.sap.sdt.jspm.rapi.product;

import com.sap.sdt.jspm.rapi.msg.JSPMMsgConstants;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
* Formal description of a given components installation.
* The data is kept in a hierarchical structure:
*
* Installation      ..->(n) Product                         [Installation description: Top level tag]
* Installation      ..->(n) IgsComponents
* Installation      ..->(n) KernelComponents
* Installation      ..->(n) SapJVMComponents
* Installation      ..->(n) all J2EeComponents              [All installed components]
*
* Product           ..->(n) UsageType
*/
public class InstalledCompDesc {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/product/InstalledCompDesc.java#1 $";
    
    /**
     * Root element name that deserialize expects, compared ignoring case; serialize writes the
     * same constant, so its output reads back.
     */
    public static final String TAG_NAME = JSPMMsgConstants.ELEM_NAME_PRODUCT_DESC;
    
    // attributes of the installed product
    private List<ProductDesc> productDescs;
    
    private List<IgsComponentDescIF> igsDescs;
    
    private List<KernelComponentDescIF> kernelDescs;
    
    private List<SapJVMComponentDescIF> sapJvmDescs;

    // a collection of description of components. Components could be optionally attached to 
    // a usage type, see usage type element.
    private List<J2eeComponentDescIF> allComponents;

    /**
     * Keeps the given list references as they are, with no null check, so later changes to those
     * lists show up in the getters and in serialize.
     */
    public InstalledCompDesc(List<ProductDesc> productDescs, List<IgsComponentDescIF> igsDescs, List<KernelComponentDescIF> kernelDescs, List<SapJVMComponentDescIF> sapJvmDescs, List<J2eeComponentDescIF> allComponents) {
        this.productDescs = productDescs;
        this.igsDescs = igsDescs;
        this.kernelDescs = kernelDescs;
        this.sapJvmDescs = sapJvmDescs;
        this.allComponents = allComponents;
    }
    
    
    

    /**
    * @return     the descriptions of the installed products.
    */
    public List<ProductDesc> getProductDescs() {return productDescs;}
    private void setProductDescs(List<ProductDesc> productDescs) {SDT.check(productDescs != null, "productDescs!= null"); this.productDescs = productDescs;}

    /**
    * @return the component descriptions of the installed software components.
    */
    public List<J2eeComponentDescIF> getJ2eeComponentsDescs() {return allComponents;}
    private void setJ2eeComponentsDescs(List<J2eeComponentDescIF> j2eeComponents) {SDT.check(j2eeComponents != null, "j2eeComponents!= null"); this.allComponents = j2eeComponents;}
    
    
    /**
    * @return the component descriptions of the installed IGS components.
    */
    public List<IgsComponentDescIF> getIgsDescs() {return igsDescs;}
    private void setIgsDescs(List<IgsComponentDescIF> igsDescs) {SDT.check(igsDescs != null, "igsDescs!= null"); this.igsDescs = igsDescs;}

    /**
    * @return the component descriptions of the installed kernel components.
    */
    public List<KernelComponentDescIF> getKernelDescs() {return kernelDescs;}
    private void setKernelDescs(List<KernelComponentDescIF> kernelDescs) {SDT.check(kernelDescs != null, "kernelDescs!= null"); this.kernelDescs = kernelDescs;}
    
    /**
    * @return the component descriptions of the installed SAP JVM components.
    */
    public List<SapJVMComponentDescIF> getSapJvmDescs() {return sapJvmDescs;}
    private void setSapJvmDescs(List<SapJVMComponentDescIF> sapJvmDescs) {SDT.check(sapJvmDescs != null, "sapJvmDescs!= null"); this.sapJvmDescs = sapJvmDescs;}


    /**
     * Creates the root element, then appends children in a fixed order: products, IGS, kernel, SAP
     * JVM, J2EE. An empty list adds no children, so a description with five empty lists yields a
     * bare root element.
     */
    public XMLElementIF serialize() {

        XMLElementIF xmlInstalled = XMLAdmin.createXMLElement();
        // Set the name of the element
        xmlInstalled.setName(JSPMMsgConstants.ELEM_NAME_PRODUCT_DESC);
        
        // Each product writes its own subtree of usage types and their components through
        // ProductDesc.serialize.
        for (ProductDesc productDesc : this.productDescs) {
            xmlInstalled.add(productDesc.serialize());
        }
        
        for (IgsComponentDescIF igsDesc : this.igsDescs) {
            xmlInstalled.add(igsDesc.serialize());
        }
        
        for (KernelComponentDescIF kernelDesc : this.kernelDescs) {
            xmlInstalled.add(kernelDesc.serialize());
        }
        
        for (SapJVMComponentDescIF sapJvmDesc : this.sapJvmDescs) {
            xmlInstalled.add(sapJvmDesc.serialize());
        }
       
        // J2EE and J2EE development components share this one list, so both kinds are written
        // here, each by its own serialize.
        for (J2eeComponentDescIF j2eeComponentDesc : this.allComponents) {
            xmlInstalled.add(j2eeComponentDesc.serialize());
        }
        
        return xmlInstalled;
    }
    
    
    /**
     * Always returns five non-null lists, possibly empty, filled in document order within each
     * list.
     */
    public static InstalledCompDesc deserialize(XMLElementIF xmlElem) throws ProductDeserializeException {

        List<ProductDesc> productDescs = new ArrayList<ProductDesc>();
        List<IgsComponentDescIF> igsDescs = new ArrayList<IgsComponentDescIF>();
        List<KernelComponentDescIF> kernelDescs = new ArrayList<KernelComponentDescIF>();
        List<SapJVMComponentDescIF> sapJvmDescs = new ArrayList<SapJVMComponentDescIF>();
        List<J2eeComponentDescIF> allComponents = new ArrayList<J2eeComponentDescIF>();
        
        // assert
        if (!xmlElem.getName().equalsIgnoreCase(TAG_NAME)) {
            // A root with any other name fails at once, before any child is read.
            throw new ProductDeserializeException(xmlElem, TAG_NAME);
        }
         
        // Children are dispatched by tag name, ignoring case. A child that matches none of the
        // known tags is skipped without error.
        Iterator it = xmlElem.getSubElements();
        while (it.hasNext()) {
            XMLElementIF xmlSubElem = (XMLElementIF)it.next();
            
            if (xmlSubElem.getName().equalsIgnoreCase(ProductDesc.TAG_NAME)) {
                productDescs.add(ProductDesc.deserialize(xmlSubElem));
                
            } else if (xmlSubElem.getName().equalsIgnoreCase(Component.TAG_NAME_KERNEL)) {
                // The same Component.deserialize call serves the kernel, IGS, SAP JVM and J2EE
                // tags, so only the tag decides which list receives the result.
                kernelDescs.add(Component.deserialize(xmlSubElem));
                
            } else if (xmlSubElem.getName().equalsIgnoreCase(Component.TAG_NAME_IGS)) {
                igsDescs.add(Component.deserialize(xmlSubElem));
                
            } else if (xmlSubElem.getName().equalsIgnoreCase(Component.TAG_NAME_SAPJVM)) {
                sapJvmDescs.add(Component.deserialize(xmlSubElem));
                
            } else if (xmlSubElem.getName().equalsIgnoreCase(Component.TAG_NAME_J2EE) || xmlSubElem.getName().equalsIgnoreCase(Component.TAG_NAME_J2EE_DEV)) {
                // Either J2EE tag lands in the same list, so the two kinds are not told apart
                // after reading.
                allComponents.add(Component.deserialize(xmlSubElem));
            }
            
        }
        
        
        // Any ProductDeserializeException from a child propagates out of the loop, so no partial
        // description is returned.
        return new InstalledCompDesc(productDescs, igsDescs, kernelDescs, sapJvmDescs, allComponents);
    }
    
}
