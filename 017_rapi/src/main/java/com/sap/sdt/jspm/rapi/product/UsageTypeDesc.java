/*
 * Describes one usage type by a name, an identifier and the J2EE component descriptions attached
 * to it. It maps to a usageType element with name and id attributes and one child per component.
 * ProductDesc.deserialize hands every child of a product element to deserialize here, which checks
 * the tag and reads both attributes, then adds each child parsed by Component.deserialize.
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
* This class describes the properties of a single usage type.
*/
public class UsageTypeDesc {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/product/UsageTypeDesc.java#1 $";
    
    // the element name & constants for the xml serialization
    private static final String TAG_NAME  = "usageType";
    private static final String ATTR_NAME = "name";
    /**
     * Unlike the product's pvNr, the id attribute holds a mandatory value.
     */
    private static final String ATTR_ID   = "id";

    // data members
    private String name;
    private String id;
    /**
     * Unlike ProductDesc, the setter accepts null here, yet serialize iterates this list, so it
     * must be non-null when serializing.
     */
    private List<J2eeComponentDescIF> components;
    
    
    /**
     * Both name and id must be non-null; the given list then replaces the empty one made by the
     * two-argument constructor.
     */
    public UsageTypeDesc(String name, String id, List<J2eeComponentDescIF> components) {
        this(name, id);
        setJ2eeComponents(components);
    }

    public UsageTypeDesc(String name, String id) {
        setName(name);
        setID(id);
        this.components = new ArrayList<J2eeComponentDescIF>();
    }

    
    /* Getter, Setter etc., see class doc */
    private void setName(String name) {SDT.check(name != null, "name!= null"); this.name = name;}
    public String getName() {return name;}
    
    /**
     * The id is checked for null, so serialize can write it without the fallback ProductDesc uses
     * for its version number.
     */
    private void setID(String id) {SDT.check(id != null, "id!= null"); this.id = id;}
    public String getId() {return id;}
    
    /**
     * Stores the reference without a null check; addJ2eeComponent creates a new list if this one
     * was set to null.
     */
    public void setJ2eeComponents(List<J2eeComponentDescIF> components) {this.components = components;}
    public List<J2eeComponentDescIF> getJ2eeComponents() {return components;}
    public void addJ2eeComponent(J2eeComponentDescIF component) {
        if (this.components == null) {
            this.components = new ArrayList<J2eeComponentDescIF>();
        }
        this.components.add(component);
    }
    
    /*------------------------------------------------*/
    /*---   toString & serialize/deserialize       ---*/
    /*------------------------------------------------*/

    /** 
    * the toString dumps the content of the structure 
    */
    @Override
    public String toString() {
        // Dumps only the name and id; the components are left out.
        String s = getClass().toString() + "\n" +
                   "----------------------------------\n" +
                   "name      :  " + this.name + "\n" +
                   "identifier:  " + this.id + "\n";
        return s;
    }
    
    public XMLElementIF serialize() {
        XMLElementIF xmlUT = XMLAdmin.createXMLElement();
        xmlUT.setName(TAG_NAME);
        xmlUT.setAttr(ATTR_NAME, getName()); 
        xmlUT.setAttr(ATTR_ID, getId());
        // Components are written in list order, each producing its own child element.
        for (J2eeComponentDescIF comp : getJ2eeComponents()) {
            xmlUT.add(comp.serialize());
        }
        return xmlUT;
    }
    
    public static UsageTypeDesc deserialize(XMLElementIF xmlUT) throws ProductDeserializeException {
        UsageTypeDesc ut = null;
        String attribute = null;
        String name = null;
        String id = null;
        
        // assert
        if (!xmlUT.getName().equalsIgnoreCase(TAG_NAME)) {
            // A wrong tag fails here, which also aborts the enclosing product's deserialize.
            throw new ProductDeserializeException(xmlUT, TAG_NAME);
        }
        
        try {
            attribute = ATTR_NAME;
            name = xmlUT.getAttrString(attribute);

            attribute = ATTR_ID;
            id = xmlUT.getAttrString(attribute);

        } catch (XMLException exChild) {
            // An XMLException from either attribute read is wrapped, with the original kept as a
            // child.
            throw new ProductDeserializeException(exChild);    
        }
        
        ut = new UsageTypeDesc(name, id);
        
        // Each child is handed to Component.deserialize without a tag check here, and a failure on
        // any child aborts the whole usage type.
        Iterator it = xmlUT.getSubElements();
        while (it.hasNext()) {
            Component component = Component.deserialize((XMLElementIF)it.next());
            ut.addJ2eeComponent(component);
        }

        return ut;
    }
}
