/*
 * Collects a product's components into named features while a parser feeds it through the
 * processor callbacks, and writes the result back out as XML. Every incoming component first
 * passes a support-package consistency check keyed by OS type and technical name, and only then is
 * attached to its feature, which is created on first use. The check's map and allComps are shared
 * state: allComps receives only the first component per OS type and technical name, while features
 * keep every accepted component. Lookups by name can therefore see a smaller set than
 * serialization does. serializeAsXML builds productDescription, systemNumber, product, usageType
 * and component elements from the current fields.
 */
package com.sap.sdt.updcli.desc;

import com.sap.sdt.updcli.ProductDescriptionException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A Product Description describes a whole product. It currently has a list of
 * product features and a product.
 * 
 */
public abstract class AbstractProductDescription implements BaseProductDescriptionContentProcessorIF {

    protected String                              productVersionNumber;
    protected String                              systemLicenseNr;

    protected List<ProductFeature>                features;
    protected List<ComponentIF>                   allComps;
    /**
     * The outer key is the OS type, with "OSINDEP" for J2EE components. Each inner map records the
     * support package of the first component seen per technical name. Entries are never removed.
     */
    private Map<String, Map<String, String>> osMaps        = new HashMap<String, Map<String, String>>();

    public AbstractProductDescription() {
        super();
        features = new ArrayList<ProductFeature>();
        allComps = new ArrayList<ComponentIF>();
    }

    /**
     * The check runs before the feature lookup, so a component rejected with E004 never creates an
     * empty feature.
     */
    protected void addComponent(String featureID, ComponentIF comp) throws ProductDescriptionException {
        check4AmbiguousSPLevel(comp);

        ProductFeature feature = getFeature(featureID);
        feature.addComponent(comp);
    }

    private void check4AmbiguousSPLevel(ComponentIF comp) throws ProductDescriptionException {
        // J2EE components carry no OS type and share one bucket. Every other component is cast to
        // CoreComponentIF, so one that does not implement it fails with ClassCastException.
        String osType = comp.isJ2EEComponent() ? "OSINDEP" : ((CoreComponentIF) comp).getOsType();
        Map<String, String> componentToSpMap = osMaps.get(osType);
        if (componentToSpMap == null) {
            componentToSpMap = new HashMap<String, String>();
            osMaps.put(osType, componentToSpMap);
        }
        // Example: "X" with SP 5 on one OS is stored and added to allComps. A second "X" with SP 5
        // passes but is only added to its feature. "X" with SP 6 throws E004. The same name under
        // another OS type is checked separately.
        if (componentToSpMap.containsKey(comp.getTechnicalName())) {
            if (!componentToSpMap.get(comp.getTechnicalName()).equals(comp.getSupportPackage())) {
                throw new ProductDescriptionException("msg.updcli.E004", new String[] {comp.getTechnicalName()});
            }
        } else {
            componentToSpMap.put(comp.getTechnicalName(), comp.getSupportPackage());
            allComps.add(comp);
        }

    }

    /**
     * A linear scan that returns the first match in insertion order, or null when no component has
     * that name.
     */
    public ComponentIF getComponent(String technicalName) {
        for (int i = 0; i < allComps.size(); i++) {
            if (allComps.get(i).getTechnicalName().equals(technicalName)) {
                return allComps.get(i);
            }
        }
        return null;
    }
    
    /**
     * Always returns a new list, empty when nothing matches. Because allComps holds one entry per
     * OS type and name, it can return one component per OS type.
     */
    public List<ComponentIF> getComponents(String technicalName) {
        List<ComponentIF> result = new LinkedList<ComponentIF>();
        for (ComponentIF component : allComps) {
            if (component.getTechnicalName().equals(technicalName)) {
                result.add(component);
            }
            
        }
        return result;
    }
    
    public abstract ComponentIF[] getAllComponents();

    public ProductFeature[] getProductFeatures() {
        // The array is new, but the feature objects are the live ones, so setFeatureID on an
        // element renames the feature inside this description.
        return features.toArray(new ProductFeature[] {});
    }

    /**
     * Features are matched by exact ID and appended in first-seen order; serializeAsXML emits
     * usageType elements in that same order.
     */
    private ProductFeature getFeature(String featureID) {
        ProductFeature feature;
        // first try if feature is already existing
        for (int i = 0; i < features.size(); i++) {
            feature = features.get(i);
            if (feature.getFeatureID().equals(featureID)) {
                return feature;
            }
        }
        feature = new ProductFeature(featureID);
        this.features.add(feature);
        return feature;
    }
    
    public String getProductVersionNumber() {
        return productVersionNumber;
    }

    public String getSystemLicenseNr() {
        return systemLicenseNr;
    }

    /**
     * Serializes each and every product feature as a usage type. Each product
     * feature contains all components.
     */
    public XMLElementIF serializeAsXML() {
        XMLElementIF prodDescEl = XMLAdmin.createXMLElement();
        prodDescEl.setName("productDescription");
        prodDescEl.setAttr("version", "1.0"); 
        
        XMLElementIF instNumEl = XMLAdmin.createXMLElement();
        instNumEl.setName("systemNumber");
        instNumEl.setContent(systemLicenseNr);
        
        XMLElementIF prodEl = XMLAdmin.createXMLElement();
        prodEl.setName("product");
        prodEl.setAttr("pvnr", productVersionNumber);

        prodDescEl.add(instNumEl);
        prodDescEl.add(prodEl);
        
        // Components are taken from each feature's own list rather than from allComps, so repeated
        // components with an equal support package are written once per occurrence.
        for (int i = 0; i < features.size(); i++) {
            ProductFeature feature = features.get(i);
            XMLElementIF usageTypEl = feature.serialize();
            prodEl.add(usageTypEl);

            List<ComponentIF> comps = feature.getComponents();
            for (int j = 0; j < comps.size(); j++) {
                ComponentIF comp = comps.get(j);
                usageTypEl.add(comp.serialize());
            }
        }
        return prodDescEl;
    }

    public String toXML() throws ProductDescriptionException {
        try {
            XMLElementIF prodDescEl = serializeAsXML();
            StringWriter sw = new StringWriter();
            prodDescEl.toXML(sw);
            return sw.getBuffer().toString();
        } catch (XMLException xmlEx) {
            throw new ProductDescriptionException("msg.updcli.E008", new String[] {xmlEx.toString()}, xmlEx);
        }
    }

    /**
     * Implementation of a single feature in this product description.
     */
    private class ProductFeature implements BaseProductDescriptionIF.ProductFeature {

        /**
         * The list is handed out directly by getComponents, so callers that modify it change what
         * this description serializes.
         */
        private String         id;
        private List<ComponentIF> components;

        public ProductFeature(String id) {
            this.id = id;
            this.components = new ArrayList<ComponentIF>();
        }

        public void addComponent(ComponentIF comp) {
            components.add(comp);
        }

        public String getFeatureID() {
            return id;
        }

        public List<ComponentIF> getComponents() {
            return components;
        }

        public void setFeatureID(String id) {
            this.id = id;
        }

        /**
         * Only the bare usageType element with its id is built here; serializeAsXML appends the
         * component children afterwards.
         */
        public XMLElementIF serialize() {
            XMLElementIF featureEl = XMLAdmin.createXMLElement();
            featureEl.setName("usageType");
            featureEl.setAttr("id", id);
            return featureEl;
        }
    }

    public String toString() {
        return serializeAsXML().toString();
    }

    public void processProductVersionNumber(String versNumber) {
        productVersionNumber = versNumber;
    }

    public void processSystemLicenseNumber(String licenseNo) {
        systemLicenseNr = licenseNo;
    }

    /**
     * The parser calls this once per component element, so the document order of the XML
     * determines feature order and which duplicate lands in allComps.
     */
    public void processComponent(String usageTypeID, ComponentIF comp) throws ProductDescriptionException {
        addComponent(usageTypeID, comp);
    }

}
