package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.AbstractDataModelElement;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.misc.StringHelper;
import com.sap.sdt.util.value.StringPair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class stands for the component model.
 * 
 * It holds the set of all known Usages and Products as well as the set of the
 * currently active ones, plus the PPMS Products and instances to install.
 * 
 *  In the c'tor allUsages, currentUsages, allProducts and currentProducts are
 *  initialized with empty arrays.
 */
public class Usages extends AbstractDataModelElement implements UsagesIF, MsgIdConstants {

    /** The Revision String. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/Usages.java#1 $";

    /** The Usage name separator. */
    static public String NAME_SEPARATOR = ";";

    /** Set of all usages */
    private UsageIF[] allUsages;

    /** Set of current usages */
    private UsageIF[] currentUsages;

    /** Set of all products */ 
    private ProductIF[] allProducts;
    
    /** Curent products */
    private ProductIF[] currentProducts;
    
    /**PPMS products to install*/
    private ProductIF[] currentPPMSProducts;
    
    /**PPMS instances to install*/
    private PPMSInstanceIF[] currentPPMSInstances;

    /**Provides fast lookups for component related entities*/    
    private ComponentIndex componetIdx = new ComponentIndex();
    
    /**
     * Constructor
     */
    public Usages() {
        // Every array starts empty rather than null, so the lookups, getCurrentProductNames and
        // the getStr/setStr methods can read .length without a null check. The setters below store
        // whatever they are given, null included, which is why the add and remove methods still
        // test for null.
        allUsages = new UsageIF[0];
        currentUsages = new UsageIF[0];
        allProducts = new ProductIF[0];
        currentProducts = new ProductIF[0];
        currentPPMSProducts =  new ProductIF[0];
        currentPPMSInstances = new PPMSInstanceIF[0];
    }    


    /**
     * @return Returns the entire set of Usages
     */
    public UsageIF[] getAllUsages() {
        // This returns the internal array itself, so writing into the returned array changes the
        // model directly.
        return allUsages;
    }    

    /**
     * @return Returns the entire set of Products
     */
    public ProductIF[] getAllProducts() {
        return allProducts;
    }

    /**
     * @param val all products
     */
    public void setAllProducts(ProductIF[] val) {
        // The array is stored as given and componetIdx is not updated, so getOwnProducts only
        // reflects products passed through addToAllProducts or addToCurrentProducts.
        this.allProducts = val;
    }
    
    /**
     * @param val current products
     */
    public void setCurrentProducts(ProductIF[] val) {
        this.currentProducts = val;
    }
    
    
    
   /**
     * @param val ppms products to install
     */
    public void setCurrentPPMSProducts(ProductIF[] val) {
        this.currentPPMSProducts = val;
    }
    
    public void setCurrentPPMSInstances (PPMSInstanceIF[] val){
         this.currentPPMSInstances = val;
    }

    /**
     * @param usageName  the name of the Usage to be found
     * @param vendor     the vendor of the Usage to be found
     * @return           the Usage with the specified name and vendor from the model
     * @throws DataModelException if the Usage with this name and vendor is not in the model
     */
    public UsageIF getCurrentUsage( String usageName, String vendor ) throws DataModelException {
        // Name and vendor must both match exactly, and the first match wins. A null usageName or
        // vendor throws NullPointerException, because equals is called on the arguments.
        for ( int i = 0; i < this.currentUsages.length; i++ ) {
            if ( usageName.equals( this.currentUsages[i].getName() ) && 
                 vendor.equals( this.currentUsages[i].getVendor() ) )
               return currentUsages[i];
        }
        throw new DataModelException( "msg.j2ee.model.001", usageName, vendor );             
    }    

    /**
     * @param productName  the name of the Product to be found
     * @param vendor       the vendor of the Product to be found
     * @return             the Product with the specified name and vendor from the model
     * @throws DataModelException if the Product with this name and vendor is not in the model
     */
    public ProductIF getCurrentProduct( String productName, String vendor ) throws DataModelException {
        for ( int i = 0; i < this.currentProducts.length; i++ ) {
            if ( productName.equals( this.currentProducts[i].getName() ) && 
                 vendor.equals( this.currentProducts[i].getVendor() ) )
               return currentProducts[i];
        }
        throw new DataModelException( "msg.j2ee.model.005", productName, vendor );             
    }
    
    /**
     * @param productName  the fully qualified name of the Product to be removed
     * @return             true if the Product was removed, false if the Product wasn't found
     */
    public boolean removeCurrentProduct( String productName ) {
        // The null check comes first because a null name would otherwise reach productName.equals
        // below.
        SDT.check( productName != null, "The name given must not be null" );
        // A null array is treated the same as "not found", and nothing is changed.
        if ( this.currentProducts == null )
          return false;
        boolean found = false;
        // A HashSet is used for the survivors, so the order of the remaining products is not kept.
        // Entries that are equal to each other collapse into one. Every product whose full name
        // matches is dropped, not just the first. For example, removing B from [A, B, C] leaves a
        // 2-element array in hash order.
        Set newProductsSet = new HashSet();
        
        for ( int i = 0; i < this.currentProducts.length; i++ ) {
        	if (productName.equals(this.currentProducts[i].getFullComponentName())) {
        		found = true;
        	} else {
        		newProductsSet.add(this.currentProducts[i]);
        	}
        }
        // When nothing matched, the existing array reference is left untouched.
        if (found) {
	        ProductIF[] products = new ProductIF[newProductsSet.size()];
	        products = (ProductIF[]) newProductsSet.toArray(products);
	        this.currentProducts = products;
	        return true;
        } else {
        	return false;        	
        }
    }
    
    
    /**
     * @return the current set of activated or deactivated Products.
     */
    public ProductIF[] getCurrentProducts() {
        return currentProducts;        
    }
    /**
     * @return the PPMS products to install
     */
    public ProductIF[] getCurrentPPMSProducts() {
        return currentPPMSProducts;        
    }
    /**
     * @return the PPMS instances to install
     */
    public PPMSInstanceIF[] getCurrentPPMSInstances(){
    	return currentPPMSInstances;
    }
    /**
     * @return  Returns all the specified current product names
     */    
    public Set getCurrentProductNames() {
        
       // This collects plain getName values, not full names, so products with the same name but
       // different vendors give a single entry.
       Set productNames = new HashSet();
       for ( int i = 0; i < this.currentProducts.length; i++ ) {
           productNames.add(currentProducts[i].getName());
    }    
    return productNames;
  }    
    
    /**
     * @param product give Product to be added to the the current set of Products.
     */
    public void addToCurrentProducts( ProductIF product ) {
        ProductIF[] destProducts;
        int length;
        // A null array counts as empty. Each call allocates a new array one longer and copies the
        // old one: with a length of 3, indices 0 to 2 are copied and the product goes to index 3.
        // Adding n products this way costs O(n²) copying. Duplicates are not checked.
        if ( this.currentProducts==null ) {
            length = 1;
            destProducts = new ProductIF[length];
            this.currentProducts = destProducts;
        } else {
            length = this.currentProducts.length+1;
            destProducts = new ProductIF[length];
            System.arraycopy( this.currentProducts, 0, destProducts, 0, length-1 );
            this.currentProducts = destProducts;
        }            
        destProducts[length-1] = product;
        // The index is only ever added to. removeCurrentProduct and the array setters leave it
        // unchanged.
        componetIdx.addProductToIndex(product); 
    }

    /**
     * @param product give Product to be added to the the all set of Products.
     */
    public void addToAllProducts( ProductIF product ) {
        ProductIF[] destProducts;
        int length;
        if ( this.allProducts==null ) {
            length = 1;
            destProducts = new ProductIF[length];
            this.allProducts = destProducts;
        } else {
            length = this.allProducts.length+1;
            destProducts = new ProductIF[length];
            System.arraycopy( this.allProducts, 0, destProducts, 0, length-1 );
            this.allProducts = destProducts;
        }            
        destProducts[length-1] = product;
        componetIdx.addProductToIndex(product);
    }

    /**
     * @param productName  the fully qualified name of the Product to be found
     * @return             the Product with the specified name 
     * @throws DataModelException if the Product with this name is not in the set of all Products
     */
    public ProductIF getProduct( String productName ) throws DataModelException {
        // This matches on getFullComponentName against allProducts, whereas
        // getCurrentProduct(String) splits the full name into vendor and name first.
        for ( int i = 0; i < this.allProducts.length; i++ ) {
            if ( productName.equals( this.allProducts[i].getFullComponentName() ) )
                return allProducts[i];
        }
        throw new DataModelException( "msg.j2ee.model.004", productName );             
    }
    
    /**
     * @param productName  the fully qualified name of the Product to be found
     * @return <code>true</code> if and only if there is an active Product with the given name
     */
    public boolean isProductActive( String productName ) {
        try {
            // Any DataModelException means "not active"; the exception is not passed on.
            getCurrentProduct( productName );
            return true;
        } catch (DataModelException e) {
            return false;
        }
    }

    /**
     * @param usageName  the fully qualified string containing name and vendor of the Usage we are looking for
     * @return  the Usage with the specified name and vendor from the model
     * @throws DataModelException if the Usage with this name and vendor is not in the model
     */
    public UsageIF getCurrentUsage( String usageName ) throws DataModelException {
        // The left part of the pair is used as the vendor and the right part as the name, in the
        // reverse order of the two-argument call's parameters.
        StringPair pair = ManagedType.getPairFromFullName( usageName );
        return getCurrentUsage( pair.getRight(), pair.getLeft() );
    }    

    /**
     * @param productName  the fully qualified string containing name and vendor of the Product we are looking for
     * @return  the Product with the specified name from the model
     * @throws DataModelException if the Product with this name and vendor is not in the model
     */
    public ProductIF getCurrentProduct( String productName ) throws DataModelException {
        StringPair pair = ManagedType.getPairFromFullName( productName );
        return getCurrentProduct( pair.getRight(), pair.getLeft() );
    }    
    
    /**
     * @param usageName  the fully qualified name of the Usage to be removed
     * @return           true if the Usage was removed, false if the Usage wasn't found
     */
    public boolean removeCurrentUsage( String usageName ) {
        // The null check comes first because a null name would otherwise reach usageName.equals
        // below.
        SDT.check( usageName != null, "The name given must not be null" );
        if ( this.currentUsages == null )
          return false;
        boolean found = false;
        Set newUsagesSet = new HashSet();
        
        for ( int i = 0; i < this.currentUsages.length; i++ ) {
        	// As with products, every match is removed, and the surviving usages come back in hash
        	// order.
        	if (usageName.equals(this.currentUsages[i].getFullUsageName())) {
        		found = true;
        	} else {
        		newUsagesSet.add(this.currentUsages[i]);
        	}
        }
        if (found) {
	        UsageIF[] usages = new UsageIF[newUsagesSet.size()];
	        usages = (UsageIF[]) newUsagesSet.toArray(usages);
	        this.currentUsages = usages;
	        return true;
        } else {
        	return false;        	
        }
    }
    
    
    /**
     * @return the current set of activated or deactivated usages.
     */
    public UsageIF[] getCurrentUsages() {
        return currentUsages;        
    }

    /**
     * @param usage give usage to be added to the the current set of usages.
     */
    public void addToCurrentUsages( UsageIF usage ) {
        UsageIF[] destUsages;
        int length;
        // This uses the same grow-by-one copy as addToCurrentProducts: null counts as empty, and
        // there is no duplicate check.
        if ( this.currentUsages==null ) {
            length = 1;
            destUsages = new UsageIF[length];
            this.currentUsages = destUsages;
        } else {
            length = this.currentUsages.length+1;
            destUsages = new UsageIF[length];
            System.arraycopy( this.currentUsages, 0, destUsages, 0, length-1 );
            this.currentUsages = destUsages;
        }            
        destUsages[length-1] = usage;
        // Usages added here are registered in componetIdx. Removals and setCurrentUsages do not
        // touch it.
        componetIdx.addUsageToIndex(usage);        
    }

    /**
     * @param usage give usage to be added to the the all set of usages.
     */
    public void addToAllUsages( UsageIF usage ) {
        UsageIF[] destUsages;
        int length;
        if ( this.allUsages==null ) {
            length = 1;
            destUsages = new UsageIF[length];
            this.allUsages = destUsages;
        } else {
            length = this.allUsages.length+1;
            destUsages = new UsageIF[length];
            System.arraycopy( this.allUsages, 0, destUsages, 0, length-1 );
            this.allUsages = destUsages;
        }            
        destUsages[length-1] = usage;
        componetIdx.addUsageToIndex(usage);
    }

    
    /**
     * @param usageName  the fully qualified name of the Usage to be found
     * @return           the Usage with the specified name and vendor from the model
     * @throws DataModelException if the Usage with this name and vendor is not in the model
     */
    public UsageIF getUsage( String usageName ) throws DataModelException {
        // This matches on getFullUsageName across all known usages, not only the current ones.
        for ( int i = 0; i < this.allUsages.length; i++ ) {
            if ( usageName.equals( this.allUsages[i].getFullUsageName() ) )
                return allUsages[i];
        }
        throw new DataModelException( "msg.j2ee.model.003", usageName );             
    }
    
    /**
     * @param usageName  the fully qualified name of the Usage to be found
     * @return <code>true</code> if and only if there is an active Usage with the given name
     */
    public boolean isUsageActive( String usageName ) {
        try {
            getCurrentUsage( usageName );
            return true;
        } catch (DataModelException e) {
            return false;
        }
    }
    
    /**
     * Method setAllUsages.
     * @param usages Usage...
     */
    public void setAllUsages( UsageIF[] usages ) {
        this.allUsages = usages;
    }
    
    /**
     * Method setCurrentUsages.
     * @param usages Usage...
     */
    public void setCurrentUsages( UsageIF[] usages ) {
        this.currentUsages = usages;
    }
    
    /**
     * This method returns a String of all known usage instances.
     * The names would be separated with semicolon.
     * @return String with the names of the usages. 
     */
    public String getStrAllUsages() {

        // The separator goes only between names, with none at the end: names a, b, c give "a;b;c",
        // and an empty array gives "". Only getName is written, not the full name.
        String str = ""; //$NON-NLS-1$
        int size = allUsages.length;
        for (int i=0; i<size; i++) {
            str += allUsages[i].getName() + (i+1 == size ? "" : //$NON-NLS-1$
                                                           Usages.NAME_SEPARATOR);
        }
        return str;
    }

    /**
     * This method returns a String of all current usage instances.
     * The names would be separated with semicolon.
     * @return String with the names of the usages. 
     */
    public String getStrCurrentUsages() {

        String str = ""; //$NON-NLS-1$
        int size = currentUsages.length;
        for (int i=0; i<size; i++) {
            str += currentUsages[i].getName() + (i+1 == size ? "" : //$NON-NLS-1$
                                                               Usages.NAME_SEPARATOR);
        }
        return str;
    }
    
    /** Creates usage objects according to the given names and updates the
     * allUsages variable of this object with these UsageIF Objects.
     * One condition is the allUsages has to be empty.
     * @param names The usage names to identify the usages from the Model
     *              The names must be separated with a semicolon.
     */
    public void setStrAllUsages(String names) {

        // Empty input on an empty array is a no-op. Empty input on a non-empty array falls through
        // to the check below.
        if   ((names == null || names.length() == 0) 
            && (allUsages.length == 0) ) {
            return;
        }
        // Usages can only be filled from a string once; an existing non-empty set is never
        // overwritten here.
        SDT.check(allUsages.length == 0,
            "Wrong usage initialization. Cannot override allUsages with the names given $(0). " //$NON-NLS-1$
          + "This is possible only when allUsages is empty", names ); //$NON-NLS-1$

        // Each split piece is passed to new Usage(String). These objects are not added to
        // componetIdx.
        List usagesList = StringHelper.splitString(names, NAME_SEPARATOR);
        int size = usagesList.size();
        // This replaces the array rather than appending to it.
        allUsages = new UsageIF[size];
        for (int i=0; i<size; i++) {
            allUsages[i] = new Usage( (String)usagesList.get(i) );
        }
    }

    /**
     * Creates usage objects according to the given names and updates the
     * currentUsages variable of this object with these UsageIF Objects.
     * One condition is the currentUsages has to be empty.
     * @param names The usage names to identify the usages from the Model.
     *              The names must be separated with a semicolon
     */
    public void setStrCurrentUsages(String names) {

        if   ( (names == null || names.length() == 0) 
            && (currentUsages.length == 0) ) {
            return;
        }
        // This is the same one-time rule as setStrAllUsages, applied to currentUsages.
        SDT.check(currentUsages.length == 0,
            "Wrong usage initialization. Cannot override currentUsages with the names given $(0). " //$NON-NLS-1$
          + "This is possible only when currentUsages is empty", names); //$NON-NLS-1$

        List usagesList = StringHelper.splitString(names, NAME_SEPARATOR);
        int size = usagesList.size();
        currentUsages = new UsageIF[size];
        for (int i=0; i<size; i++) {
            currentUsages[i] = new Usage( (String)usagesList.get(i) );
        }
    }
    
    /**
     * @see com.sap.sdt.tools.model.AbstractDataModelElement#getPropertyPairs()
     */
    protected Map getPropertyPairs() {
        // The keys are the UsagesIF property constants. Each value matches a get/set accessor pair
        // in this class, such as getAllUsages and setAllUsages. A new map is built on every call.
        Map properties = new HashMap();
        
        properties.put( ALL_USAGES, "allUsages" );
        properties.put( CURRENT_USAGES, "currentUsages" );
        properties.put( ALL_PRODUCTS, "allProducts" );
        properties.put( CURRENT_PRODUCTS, "currentProducts" );
        properties.put( CURRENT_PPMS_PRODUCTS, "currentPPMSProducts" );
        properties.put( CURRENT_PPMS_INSTANCES, "currentPPMSInstances" );      
        return properties;
    }
    
    /**
     * Returns the descendantPairs.
     * @return Map
     */
    protected Map getDescendantPairs() {
        // A fresh map from getPropertyPairs is extended, so the base map is never mutated.
        // currentProductNames has only a getter in this class.
        Map properties = getPropertyPairs();
        
        properties.put( STR_ALL_USAGES, "strAllUsages" );
        properties.put( STR_CURRENT_USAGES, "strCurrentUsages" );
        properties.put( CURRENT_PRODUCT_NAMES, "currentProductNames" );
        return properties;
    }
    
    /**
     * The local allUsages shadows the field. The scan is linear over all usages rather than using
     * componetIdx, and it returns an empty array, never null, when nothing matches. Matches keep
     * their array order.
     */
    public UsageIF[] getComponentUsages(String fullComponentName) {
    	List usageList = new ArrayList();
    	UsageIF[] allUsages = getAllUsages();
    	for (int i=0; i< allUsages.length; i++) {
    		if (allUsages[i].containsComponent(fullComponentName)) {
    			usageList.add(allUsages[i]);
    		}
    	}
    	return (UsageIF[]) usageList.toArray(new UsageIF[0]);
    }

    /**
     * The answer comes from componetIdx, which only knows about components added through the addTo
     * methods, not through the setters or setStr methods.
     */
    public Set<String> getOwnProducts(String componentName){
    	return componetIdx.getOwnProducts(componentName);
    }
    
    public Set<String> getOwnUsages(String componentName){
    	return componetIdx.getOwnUsages(componentName);
    }
}
