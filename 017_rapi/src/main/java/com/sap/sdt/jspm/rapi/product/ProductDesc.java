/*
 * Describes one product by a required name, an optional version number and a list of usage types.
 * It maps to a product element with name and pvNr attributes and one child per usage type.
 * deserialize checks the tag and reads both attributes, then builds the object and appends each
 * child parsed by UsageTypeDesc.deserialize, so usage types keep their document order. serialize
 * walks the same structure downward, so a product, its usage types and their components are
 * written as one nested tree.
 */
package com.sap.sdt.jspm.rapi.product;

import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
* This class describes a product.
* <ul>
* <li><b>name (mandatory):</b> The name of the product, i.e. its technical name.
* <li><b>pvNumber (optional):</b> The product version number (internal representation).
* <li><b>usageTypes (optional):</b> the related usage types
* <pre>
* <product name="" pvNr="12345">
*      <usageType..>
*              ...
*      </usageType..> 
* </product>
* </pre>
*/
public class ProductDesc {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/product/ProductDesc.java#1 $";
    
    // the element name & constants for the xml serialization
    public static final String TAG_NAME  = "product";
    /**
     * Attribute names are fixed strings that serialize and deserialize must share for a round trip
     * to work.
     */
    private static final String ATTR_NAME = "name";
    private static final String ATTR_PVNR = "pvNr";
    
    // data members, see class doc
    private String name;
    /**
     * Optional, and may be null; serialize then writes an empty pvNr attribute.
     */
    private String pvNumber;
    /**
     * Non-null after either constructor or setUsageTypes, because both set or check it.
     */
    private List<UsageTypeDesc> usageTypes;
    
    
    /** 
    * constructor using all fields 
    */
    public ProductDesc(String name, String pvNumber, List<UsageTypeDesc> usageTypes) {
        // Runs the two-argument constructor first, so the name is checked before the given list
        // replaces the fresh empty one.
        this(name, pvNumber);
        setUsageTypes(usageTypes);
    }
    
    /** 
    * constructor, use the fields w/o the usage types 
    */
    public ProductDesc(String name, String pvNumber) {
        // setName rejects a null name through SDT.check, while the version number is stored
        // unchecked.
        setName(name);
        setPvNumber(pvNumber);
        this.usageTypes = new ArrayList<UsageTypeDesc>();
    }
    
    /* Getter, Setter etc., see class doc */
    private void setName(String name) {SDT.check(name != null, "name!= null"); this.name = name;}
    public String getName() {return name;}
    
    private void setPvNumber(String pvNumber) {this.pvNumber = pvNumber;}
    public String getPvNumber() {return pvNumber;}

    /**
     * Keeps the caller's list by reference rather than copying it, so later changes to that list
     * show up here.
     */
    public void setUsageTypes(List<UsageTypeDesc> usageTypes) {SDT.check(usageTypes != null, "usageTypes!= null"); this.usageTypes = usageTypes;}
    public List<UsageTypeDesc> getUsageTypes() {return usageTypes;}
    public void addUsageType(UsageTypeDesc usageType) {
        if (this.usageTypes == null) {
            this.usageTypes = new ArrayList<UsageTypeDesc>();
        }
        // Appends in call order, which deserialize relies on to keep the document order of usage
        // types.
        this.usageTypes.add(usageType);
    }
    
    
    /*------------------------------------------------*/
    /*---   toString & serialize/deserialize       ---*/
    /*------------------------------------------------*/
    
    /** the toString dumps the content of the structure */
    @Override
    public String toString() {
        // Dumps only the name and version number; usage types are left out.
        String s = getClass().toString() + "\n" +
                   "--------------------------------------\n" +
                   "name:                    " + this.name + "\n" +
                   "product version number:  " + this.pvNumber + "\n";
        return s;
    }
    
    public XMLElementIF serialize() {
        XMLElementIF xmlProduct = XMLAdmin.createXMLElement();
        xmlProduct.setName(TAG_NAME);
        xmlProduct.setAttr(ATTR_NAME, getName()); 
        String pvNm = getPvNumber();
        // A null version number becomes an empty attribute value, so the pvNr attribute is always
        // present on output.
        xmlProduct.setAttr(ATTR_PVNR, pvNm == null ? "" : pvNm);
        for (UsageTypeDesc ut : getUsageTypes()) {
            xmlProduct.add(ut.serialize());
        }
        return xmlProduct;
    }
    
    
    /**
     * Unlike InstalledCompDesc, this rejects rather than skips unknown children, because each
     * child goes to UsageTypeDesc.deserialize, which throws on any tag other than usageType.
     */
    public static ProductDesc deserialize(XMLElementIF xmlProduct) throws ProductDeserializeException {
        ProductDesc product = null;
        String attribute = null;
        String name = null;
        String pvNumber = null;
        
        // assert
        if (!xmlProduct.getName().equalsIgnoreCase(TAG_NAME)) {
            throw new ProductDeserializeException(xmlProduct, TAG_NAME);
        }
        
        try {
            attribute = ATTR_NAME;
            name = xmlProduct.getAttrString(attribute);
            
            attribute = ATTR_PVNR;
            pvNumber = xmlProduct.getAttrString(attribute);
        
        } catch (XMLException exChild) {
            // An XMLException from either attribute read is wrapped, and the original is added as
            // the new exception's child.
            throw new ProductDeserializeException(exChild);    
        }
        
        // Built before the children are read, so each parsed usage type can be appended to its
        // initially empty list.
        product = new ProductDesc(name, pvNumber);
        
        Iterator it = xmlProduct.getSubElements();
        while (it.hasNext()) {
            UsageTypeDesc ut = UsageTypeDesc.deserialize((XMLElementIF)it.next());
            product.addUsageType(ut);
        }
        
        return product;
    }
}
