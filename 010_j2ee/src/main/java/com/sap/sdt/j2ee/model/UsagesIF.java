package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.DataModelElementIF;
import com.sap.sdt.tools.model.DataModelException;

import java.util.Set;

/**
 * This interface stands for the component model.
 * 
 * It gives access to the set of all known Usages and Products, the set of
 * the currently active ones and the PPMS Products and instances to install.
 */
public interface UsagesIF extends DataModelElementIF {

    /** The Revision String. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/UsagesIF.java#1 $";
    
    /** The property string for the <code>allUsages</code> field. */
    static public final String ALL_USAGES = "AllUsages";
    
    /** The property string for the <code>currentUsages</code> field. */
    static public final String CURRENT_USAGES = "CurrentUsages";
    
    /** The property string for the <code>allProducts</code> field. */
    static public final String ALL_PRODUCTS = "AllProducts";
    
    /** The property string for the <code>currentProducts</code> field. */
    static public final String CURRENT_PRODUCTS = "CurrentProducts";
    
   
    /** The property string for the <code>currentPPMSProducts</code> field. */
    static public final String CURRENT_PPMS_PRODUCTS = "CurrentPPMSProducts";
    
    /** The property string for the <code>currentPPMSInstances</code> field. */
    static public final String CURRENT_PPMS_INSTANCES = "CurrentPPMSInstances";
    
    /** The property string for the <code>currentProductNames</code> field. */
    static public final String CURRENT_PRODUCT_NAMES = "CurrentProductNames";        
    
    /** The property string for the <code>strAllUsages</code> field. */
    static public final String STR_ALL_USAGES = "StrAllUsages";
    
    /** The property string for the <code>strCurrentUsages</code> field. */
    static public final String STR_CURRENT_USAGES = "StrCurrentUsages";
        
    /** 
     * Gets the current product names 
     * @return the names of all current Products
     * */
    public Set getCurrentProductNames();        
        
    /** 
     * Gets All usages 
     * @return the set of all known Usages
     * */
    public UsageIF[] getAllUsages();
    
    /** 
     * @return the set of all active usages
     * */
    public UsageIF[] getCurrentUsages();
    
    /**
     * @param usageName  the name of the Usage to be found
     * @param vendor     the vendor of the Usage to be found
     * @return           the Usage with the specified name and vendor from the model
     * @throws DataModelException if the Usage with this name and vendor is not in the model
     */
    public UsageIF getCurrentUsage( String usageName, String vendor ) throws DataModelException;
    
    /**
     * Looks up a usage according to its full name 
     * @param usageName  the fully qualified name of the Usage to be found
     * @return the active Usage with the given name
     * @throws DataModelException if the Usage with this name and vendor is not in the model
     */
    public UsageIF getCurrentUsage( String usageName ) throws DataModelException;
    
    
    /**
     * This looks up a usage by its exact full usage name among all known usages, active or not. In
     * Usages it throws DataModelException when no usage matches.
     */
    public UsageIF getUsage( String usageName ) throws DataModelException;
    
    /**
     * @param usageName   the fully qualified name of the Usage to be found
     * @return <code>true</code> if and only if there is an active Usage with the given name
     */
    public boolean isUsageActive( String usageName );
    
    /**
     * @param usage give usage to be added to the the current set of usages.
     */
    public void addToCurrentUsages( UsageIF usage );    
    
    /**
     * @param usageName  the fully qualified name of the Usage to be removed
     */
    public boolean removeCurrentUsage( String usageName );    
    
    /**
     * @param usage give usage to be added to the the all set of usages.
     */
    public void addToAllUsages( UsageIF usage );
    
    /**
     * This appends the product to the set of all Products without checking for duplicates. In
     * Usages it also registers the product in the component index, so getOwnProducts can find it;
     * setAllProducts does not do this.
     */
    public void addToAllProducts( ProductIF product );
    
    /**
     * Method setAllUsages.
     * @param usages set all usages that are known by the model
     */
    public void setAllUsages( UsageIF[] usages ) ;
    
    /**
     * Method setCurrentUsages.
     * @param usages Usage...
     */
    public void setCurrentUsages( UsageIF[] usages ) ;
    
    /**
     * This method returns a String of all known usage instances.
     * The names would be separated with semicolon.
     * @return String with the names of the usages. 
     */
    public String getStrAllUsages() ;
    /**
     * This method returns a String of all current usage instances.
     * The names would be separated with semicolon.
     * @return String with the names of the usages. 
     */
    public String getStrCurrentUsages() ;
    

    /**
     * @param productName  the fully qualified name of the Product to be removed
     */
    public boolean removeCurrentProduct( String productName );    
        
    
    /**
     * @return the current set of activated or deactivated Products.
     */
    public ProductIF[] getCurrentProducts();
    
    /**
     * @param product give Product to be added to the the current set of Products.
     */
    public void addToCurrentProducts( ProductIF product );
        
    /**
     * @param productName  the fully qualified name of the Product to be found
     * @return             the Product with the specified name
     * @throws DataModelException if the Product with this name is not in the set of all Products
     */
    public ProductIF getProduct( String productName ) throws DataModelException;
    
    
    /**
     * @param productName  the fully qualified name of the Product to be found
     * @return <code>true</code> if and only if there is an active Product with the given name
     */
    public boolean isProductActive( String productName ) ;    
    

    /** 
     * Gets All Product
     * @return the set of all known Products
     * */
    public ProductIF[] getAllProducts();

    /**
     * Sets the entire set of Products.
     * @param products all Products
     */
    public void setAllProducts(ProductIF[] products);
    
    /**
     * Sets the active set of Products.
     * @param products all Products
     */
    public void setCurrentProducts(ProductIF[] products);
    
    /**
     * Get all usages a component is part of
     * @param fullComponentName - full component name
     */
    public UsageIF[] getComponentUsages(String fullComponentName);

    /**
     * Looks up the products the given component belongs to
     * @param componentName
     */
    public Set<String> getOwnProducts(String componentName);
    
    /**
     * Looks up the usages the given component belongs to
     * @param componentName
     */    
    public Set<String> getOwnUsages(String componentName);
    
    /**
     * Sets the ppms products to be installed on the system
     * @param products all Products in ppms configuration
     */
    public void setCurrentPPMSProducts(ProductIF[] products);
    
     /**
     * Sets the ppms instances to be installed on the system
     * @param instances all instances in ppms configuration
     */
    public void setCurrentPPMSInstances(PPMSInstanceIF[] instances);
    /**
     * Returns the current set of PPMS Products
     */
    public ProductIF[] getCurrentPPMSProducts();
    
    /**
     * Returns the current set of PPMS instances
     */
    public PPMSInstanceIF[] getCurrentPPMSInstances();
}
