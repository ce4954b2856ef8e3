/*
 * Reads usage-type data (products, usage types and their components) through the UTL API and
 * rebuilds it as the UCP model tree of products, usages, dependencies and component relations; it
 * also writes installed PPMS product and instance data back through the UTL database factory.
 * Every read goes through the private UtlAccessor, which creates the UTL view on first use and
 * keeps it in the utl field for all later calls. That view comes from one of three sources chosen
 * from the properties: a single DB content archive, a map of several DB content archives, or the
 * live system database. The private helpers addProductUsages, addUsageComponents and
 * addUsageDependency do the conversion of UTL parts into model usages shared by the public
 * readers. The record methods first convert model objects into UTL PPMS data objects and then hand
 * them to the factory together with the logon properties.
 */
package com.sap.sdt.j700.usagetypeslibrary;

import com.sap.sdt.j2ee.model.DevelopmentComponent;
import com.sap.sdt.j2ee.model.ManagedComponent;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.PPMSInstance;
import com.sap.sdt.j2ee.model.PPMSInstanceIF;
import com.sap.sdt.j2ee.model.Product;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.ProductUsageRelation;
import com.sap.sdt.j2ee.model.ProductUsageRelationIF;
import com.sap.sdt.j2ee.model.SoftwareComponent;
import com.sap.sdt.j2ee.model.SoftwareFeatureIF;
import com.sap.sdt.j2ee.model.Usage;
import com.sap.sdt.j2ee.model.UsageComponentRelation;
import com.sap.sdt.j2ee.model.UsageComponentRelationIF;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.j2ee.model.Usages;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.AbstractMainInfo;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.MainInfoProperties;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.UsageTypesLibraryException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.util.diag.DevelopmentSupportRequiredException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.misc.JarFileExtractor;
import com.sap.sdt.util.string.SString;
import com.sap.sl.ut.infoprovider.exceptions.MethodNotSupportedException;
import com.sap.sl.ut.infoprovider.exceptions.UTInfoException;
import com.sap.sl.ut.infoprovider.info.ComponentIF;
import com.sap.sl.ut.infoprovider.info.PPMSInstanceData;
import com.sap.sl.ut.infoprovider.info.PPMSInstanceDataIF;
import com.sap.sl.ut.infoprovider.info.PPMSProductData;
import com.sap.sl.ut.infoprovider.info.PPMSProductDataIF;
import com.sap.sl.ut.infoprovider.info.PartIF;
import com.sap.sl.ut.infoprovider.info.SLDInstanceDataIF;
import com.sap.sl.ut.manager.DBContentUtlMain;
import com.sap.sl.ut.manager.UtlMain;
import com.sap.sl.ut.manager.UtlMainInfoIF;
import com.sap.sl.ut.manager.persistence.db.AbstractDataBaseInfoFactory;
import com.sap.sl.ut.manager.persistence.db.DataBaseInfoFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class provides access to the UTL DB, which data is used by the UCP process. It uses the UTL API to get usage types
 * data from the system DB and transfers it to the more convenient form  for work in the UCP, which means forming a tree of
 * objects to facilitate their further processing.
 */
public class MainInfo extends AbstractMainInfo implements MsgIdConstants {
	
	/**
	 * Path of the DB content SDA as an entry inside the UTL DB content SCA; loadUsagesFromArchive
	 * extracts exactly this entry and resolves the extracted file by the same relative path under
	 * the temp directory, and the multi-archive loader passes it as a message argument when
	 * extraction fails.
	 */
	private static final String DB_CONTENT_SDA = "DEPLOYARCHIVES/sap.com~sl.ut.dbcontent.sda";
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/usagetypeslibrary/MainInfo.java#1 $";
	
	/**
	 * Created once in the constructor and shared by every public method; it holds the lazily built
	 * UTL view, so the first call that needs data triggers the load and later calls reuse it until
	 * refresh is called.
	 */
	private UtlAccessor utl;
    
    /**
     * @return if there is the smarty information about usage types for required components. Finds in UTL DB if there is a usage type,
     * which requires this component.
     * @param name - component name
     * @param vendor - component vendor
     * @throws UsageTypesLibraryException
     */
    public boolean checkIfComponentInUsage(String name, String vendor) throws UsageTypesLibraryException  {
		// Calling utl.getMainInfo() may first load the whole UTL view, so this cheap-looking check
		// can fail with a load error; a UTInfoException from the lookup itself is wrapped with the
		// arguments in vendor, name order.
		try {
			return utl.getMainInfo().checkIfComponentInUsage(name, vendor);
		} catch (UTInfoException e) {
			throw new UsageTypesLibraryException("msg.usagetypeslibrary.700.002", 
                   new String[] {vendor, name}, new JavaException(e));
		}
	}
    
    /**
     * Extracts all product usage types configuration from UTL DB
     * 
     * @return all existing products data from the system
     * @throws UsageTypesLibraryException
     */
	public ProductIF[] getProducts() throws UsageTypesLibraryException {
		
		// Each system product becomes a model Product named after the UTL product name with a null
		// vendor; only products that addProductUsages accepts, that is those with a non-null part
		// array containing at least one part, are kept.
		try {
			// A HashSet collapses products that Product's equals and hashCode treat as equal, so
			// the returned array has no duplicates by that rule but has no defined order.
			Set productsSet = new HashSet();
			com.sap.sl.ut.infoprovider.info.ProductIF[] products = utl.getMainInfo().getSystemInfo().getProductList();
			
			for (int i = 0; i < products.length; i++) {					
				ProductIF product = new Product(products[i].getName(), null);
				PartIF[] parts = products[i].getParts();
				
				// detect usage types for product
				if (addProductUsages(product, parts)) {
					trc.info(getClass(), "Detecte product {0}.", product);
					productsSet.add(product);	
				}
			}
			
			// Callers must handle null here: an empty result is reported as null, not as an empty
			// array.
			if (productsSet.isEmpty()) {
				trc.info(getClass(), "There are not detected products.");
				return null;
			}
			
			return (ProductIF[]) productsSet.toArray(new ProductIF[productsSet.size()]);
		} catch (UTInfoException e) {
			throw new UsageTypesLibraryException("msg.usagetypeslibrary.700.003", 
                   null, new JavaException(e));
		}
	}
	
	/**
	 * @param product - the product whose usage types need to be found
	 * @return all usage types for selected product from the system
	 * @throws UsageTypesLibraryException
	 */
	public UsageIF[] getProductUsages(ProductIF product) throws UsageTypesLibraryException {
		
		try {
			// The product is looked up only by its name; its vendor plays no part in finding the
			// UTL product.
			SDT.check(product != null, "Product object is null.");

			com.sap.sl.ut.infoprovider.info.ProductIF searchProduct = null;
			Set usages = new HashSet();		
			searchProduct = utl.getMainInfo().getSystemInfo().getProductByName(product.getName());
			
			// An unknown product name gives null rather than an exception.
			if (searchProduct == null) {
				trc.info(getClass(), "The product with name {0} is not found.", product.getFullComponentName());
				return null;
			}
			
			// Each part of the found product becomes a new Usage with its components and one level
			// of required usages, built the same way as in getProducts but without product
			// relations.
			PartIF[] parts = searchProduct.getParts();
			
			for (int i = 0; i < parts.length; i++) {
				UsageIF usage = new Usage(parts[i].getName(), parts[i].getVendor());
				
				addUsageComponents(usage, parts[i].getComponents());
				addUsageDependency(usage, parts[i].getRequiredParts());				
				usages.add(usage);				
			}
			
			// A product whose part array is empty also yields null, so null means either not found
			// or no usages.
			if (usages.isEmpty()) {
				trc.info(getClass(), "There are not detected usages for  {0} product.", product.getFullComponentName());
				return null;
			}
			
			return (UsageIF[]) usages.toArray(new UsageIF[usages.size()]);
		} catch (UTInfoException e) {
			throw new UsageTypesLibraryException("msg.usagetypeslibrary.700.004", 
                   new String[] {product.getVendor(), product.getName()}, new JavaException(e));
		}
	}
	
	/**
	 * Extracts activated product usage types configuration from UTL DB
	 * 
	 * @return all existing activated products data that belongs to the system
	 * @throws UsageTypesLibraryException
	 */
	public ProductIF[] getActiveProductsForUpgrade() throws UsageTypesLibraryException {
		// Unlike getProducts, the products built here use the UTL product code instead of the
		// name, plus the vendor of the first active part, and an empty result throws instead of
		// returning null.
		try {
			Set activeProducts = new HashSet();
			com.sap.sl.ut.infoprovider.info.ProductIF[] products = utl.getMainInfo().getSystemInfo().getProductList();
			
			for (int i = 0; i < products.length; i++) {
				PartIF[] parts = products[i].getParts();
				
				// Only parts are scanned here; the break after the first active part means each
				// UTL product contributes at most one Product, even when several of its parts are
				// active and have different vendors.
				for (int j = 0; j < parts.length; j++) {
					
					if (parts[j].isActive()) {
						ProductIF product = new Product(products[i].getCode(), parts[j].getVendor());
						activeProducts.add(product);
						break;					
					}				
				}
			}
			
			// No active part in any product means the source system has nothing to upgrade, so
			// this case is turned into an exception.
			if (activeProducts.isEmpty()) {
				trc.info(getClass(), "There are no detected products on the sourse system.");
				throw new UsageTypesLibraryException("There are no detected products on the sourse system.", null);
			}
			
			return (ProductIF[]) activeProducts.toArray(new ProductIF[activeProducts.size()]);
		} catch (UTInfoException e) {
			throw new UsageTypesLibraryException("Can't get the sourse product information.", null, new JavaException(e));
		}
	}
	
	/**
	 * @return all existing UTL products and usages data and create the corresponding data objects from it. 
	 * Also the usages for the current version will be found
	 * @throws UsageTypesLibraryException
	 */
	public UsagesIF getAllUsages() throws UsageTypesLibraryException {
		
		// Builds the complete Usages container in a single pass: every part goes to the all-usages
		// list, active parts also to the current-usages list, and every product goes to the
		// all-products list.
		try {
			com.sap.sl.ut.infoprovider.info.ProductIF[] products = utl.getMainInfo().getSystemInfo().getProductList();
			Usages usages = new Usages();			
			
			for (int i = 0; i < products.length; i++) {
				PartIF[] parts = products[i].getParts();
				// Products here again carry only the UTL name and a null vendor, matching
				// getProducts.
				ProductIF product = new Product(products[i].getName(), null);
				// Set to true by any one active part; for example a product with an active part A
				// and an inactive part B is added to both product lists, while only A goes into
				// the current usages.
				boolean isActiveProduct = false;
				
				for (int j = 0; j < parts.length; j++) {
					UsageIF usage = new Usage(parts[j].getName(), parts[j].getVendor());
					
					addUsageComponents(usage, parts[j].getComponents());
					addUsageDependency(usage, parts[j].getRequiredParts());
					usages.addToAllUsages(usage);
					
					if (parts[j].isActive()) {
						usages.addToCurrentUsages(usage);
						isActiveProduct = true;
					}
					
					// Mandatory parts are added with 1 and optional parts with 0, the same
					// encoding used for ProductUsageRelation in addProductUsages.
					product.addUsage(usage, parts[j].isMandatory() ? 1 : 0);
				}
				
				// A product is added even when it has no parts, unlike in getProducts, which drops
				// such products.
				usages.addToAllProducts(product);
				
				if (isActiveProduct) usages.addToCurrentProducts(product);
			}
			
			return usages;
		} catch (UTInfoException e) {
			throw new UsageTypesLibraryException("msg.usagetypeslibrary.700.005", null, new JavaException(e));
		}
	}
	
	/**
	 * @param usage - the usages whose components need to be found
	 * @return all corresponding components for the selected usage type
	 * @throws UsageTypesLibraryException
	 */
	public ManagedComponentIF[] getUsageComponents(UsageIF usage) throws UsageTypesLibraryException {
		
		// Looks for the usage among active parts only, so an inactive usage type gives null even
		// if its name and vendor exist in the UTL data.
		try {
			SDT.check(usage != null, "Usage object is null.");
			
			com.sap.sl.ut.infoprovider.info.ProductIF[] products = utl.getMainInfo().getSystemInfo().getProductList();
			PartIF searchUsage = null;
			
			// The search stops at the first active part in any product whose name and vendor both
			// equal the usage's, using exact, case-sensitive comparison.
			for (int i = 0; i < products.length; i++) {
				PartIF[] parts = products[i].getParts();
				
				for (int j = 0; j < parts.length; j++)
				{
					if (parts[j].isActive()) {
						
						if (usage.getName().compareTo(parts[j].getName()) == 0
							&& usage.getVendor().compareTo(parts[j].getVendor()) == 0) {
							
							searchUsage = parts[j];
							break;
						}					
					}					
				}
				
				// The inner break only leaves the parts loop; this check ends the product loop
				// once a match is found.
				if (searchUsage != null)
					break;				
			}
			
			if (searchUsage == null)
			{
				trc.info(getClass(), "The usage with name {0} is not found.", usage.getFullUsageName());
				return null;				
			}
						
			// Only components of type SCA or SDA are converted, into SoftwareComponent and
			// DevelopmentComponent respectively; any other type is skipped without a trace.
			ComponentIF[] components = searchUsage.getComponents();
			Set componentsSet = new HashSet();
			
			for (int i = 0; i < components.length; i++)
			{
				// The type test here ignores case, so "sca" is accepted, while addUsageComponents
				// compares case-sensitively and would skip such a component.
				if (components[i].getType().compareToIgnoreCase("SCA") == 0) {
					ManagedComponentIF component = new SoftwareComponent(components[i].getName(), components[i].getVendor());
					componentsSet.add(component);
				}
				
				if (components[i].getType().compareToIgnoreCase("SDA") == 0) {
					ManagedComponentIF component = new DevelopmentComponent(components[i].getName(), components[i].getVendor());
					componentsSet.add(component);
				}
			}
			
			// A matching usage whose components are all of other types also yields null, the same
			// as a usage that is not found.
			if (componentsSet.isEmpty())
			{
				trc.info(getClass(), "There are not detected components for {0} usage.", usage.getFullUsageName());
				return null;				
			}
			
			return (ManagedComponentIF[]) componentsSet.toArray(new ManagedComponentIF[componentsSet.size()]);
		} catch (UTInfoException e) {
			throw new UsageTypesLibraryException("msg.usagetypeslibrary.700.006", 
                   new String[] {usage.getVendor(), usage.getName()}, new JavaException(e));
		}	
	}

	/**
	 * @param product - the product whose usages need to be detected and added
	 * @param parts - the product usage types and other related information
	 * @return true if usages are added to the product. Otherwise false
	 */
	private boolean addProductUsages(ProductIF product, PartIF[] parts) {
		
		// Returns false without touching the product when either argument is null, which makes
		// getProducts skip that product.
		if (product == null || parts == null) return false;
		
		Set usages = new HashSet();
		
		for (int i = 0; i < parts.length; i++) {
			// Each part becomes a fresh Usage filled with its components and one level of required
			// usages before it is wrapped into a relation.
			UsageIF usage = new Usage(parts[i].getName(), parts[i].getVendor());
			
			addUsageComponents(usage, parts[i].getComponents());
			addUsageDependency(usage, parts[i].getRequiredParts());
			
			// The relation weight is 1 for a mandatory part and 0 otherwise; the relation is then
			// linked back to the owning product.
			ProductUsageRelationIF usageRelations = new ProductUsageRelation(parts[i].isMandatory() ? 1 : 0, usage);
			usageRelations.setProduct(product);
			trc.info(getClass(), "Detecte {0} of {1} product.", usage.getFullUsageName(), product.getFullComponentName());
			
			usages.add(usageRelations);
		}
		
		// An empty part array leaves the product without usage relations and reports false, so the
		// caller drops the product.
		if (usages.isEmpty()) {
			trc.info(getClass(), "There are not detected usages for {0} product.", product.getFullComponentName());
			return false;
		}
		
		// This replaces any usage relations the product already had with the newly built set.
		product.setUsageRelations((ProductUsageRelationIF[]) usages.toArray(new ProductUsageRelationIF[usages.size()]));
		return true;	
	}

	/**
	 * @param usage - the usage whose dependency usage types need to be added
	 * @param parts - the information of dependency usage types
	 */
	private void addUsageDependency(UsageIF usage, PartIF[] parts) {
		
		// A null part array means the usage has no required usages, so nothing is added.
		if (usage == null || parts == null) return;
		
		for (int i = 0; i < parts.length; i++) {
			// Required usages get their components but not their own required usages, so the
			// dependency tree built here is exactly one level deep.
			UsageIF requiredUsage = new Usage(parts[i].getName(), parts[i].getVendor());
			addUsageComponents(requiredUsage, parts[i].getComponents());
			usage.addDependency(requiredUsage);
		}
	}

	/**
	 * @param usage - the usage whose components need to be added
	 * @param components - the usage components and other related information
	 */
	private void addUsageComponents(UsageIF usage, ComponentIF[] components) {
				
		// A null usage is ignored, but the components array is read without a null check, so
		// callers must pass a non-null array.
		if (usage == null) return;
		
		Set componentsSet = new HashSet();
		
		for (int i = 0; i < components.length; i++) {
			
			// Only type strings exactly equal to "SCA" or "SDA" match here; every kept component
			// gets relation weight 1.
			if (components[i].getType().compareTo("SCA") == 0) {
				ManagedComponentIF component = new SoftwareComponent(components[i].getName(), components[i].getVendor());
				trc.info(getClass(), "Detecte {0} of {1} product.", usage.getFullUsageName(), usage.getFullUsageName());
				componentsSet.add(new UsageComponentRelation(1, component));
				trc.info(getClass(), "Add {0} software component to {1} usage.", component.getFullComponentName(), usage.getFullUsageName());			
			}
			
			if (components[i].getType().compareTo("SDA") == 0)
			{
				ManagedComponentIF component = new DevelopmentComponent(components[i].getName(), components[i].getVendor());
				trc.info(getClass(), "Add {0} developer component to {1} usage.", component.getFullComponentName(), usage.getFullUsageName());	
				componentsSet.add(new UsageComponentRelation(1, component));
			}
		}
		
		// When no component matched, the usage keeps whatever component relations it had before
		// and only a trace entry is written.
		if (componentsSet.isEmpty()) {
			trc.info(getClass(), "There are not detected components for {0} usage.", usage.getName());
			return;
		}
		
		// The set is turned into an array that replaces the usage's component relations in a
		// single call.
		usage.setComponentRelations((UsageComponentRelationIF[]) componentsSet.toArray(new UsageComponentRelationIF[componentsSet.size()]));
	}	


    /**
     * Owns the single UTL view shared by this object and decides once, on first access, where its
     * data comes from; refresh either performs that first load or rebuilds the system info of the
     * existing view.
     */
    private class UtlAccessor {
    
        /**
         * Null until the first getMainInfo call; after that it always holds the view that was
         * built, and refresh reuses it.
         */
        private UtlMainInfoIF utlMain;
        /**
         * Both source flags are written only during the first load and record which kind of source
         * was chosen.
         */
        private boolean archiveSource;
        private boolean multiArchiveSource; //True if a map of DB content archives is specified.

        public UtlMainInfoIF getMainInfo() throws UsageTypesLibraryException {
            // Source precedence is fixed: a single DB content archive wins over a map of archives,
            // and the live database is used only when neither property is set.
            if (utlMain == null) {

                archiveSource = properties.getDbContentArchive() != null;
                multiArchiveSource = properties.getMultiDbContentArchives() != null;
                
                if (archiveSource) {
                    utlMain = loadUsagesFromArchive();
                } else if (multiArchiveSource) {
                    utlMain = loadUsagesFromMultiArchives();
                } else {
                    utlMain = loadUsagesFromDb();
                }
            }
            return utlMain;
        }

        /** 
         * Load data about usage types from all specified UTL DB SDAS. For each SDA there is an appropriate UTL DB SCA.
         * @return An DBContentUtlMain objects representing the usage types.
         * @throws UsageTypesLibraryException
         */
        private UtlMainInfoIF loadUsagesFromMultiArchives() throws UsageTypesLibraryException {
            
            // Each map key names an SDA and its value names the SCA that contains it; an entry
            // whose key and value are equal, ignoring case, names a standalone SDA file instead.
            Map<String, String> sdaToSCAMap = properties.getMultiDbContentArchives();
            List<String> multyDBContentFiles = new ArrayList<String>();
            Iterator<String> sdaIterator = sdaToSCAMap.keySet().iterator();
            String oneUTLSCA = null;
            while(sdaIterator.hasNext()) {
                try {
                    // All SDAs are placed in the same temp directory that the file system returns,
                    // and their absolute paths are collected for a single DBContentUtlMain.
                    File extractDir = properties.getFileSystem().getTempDir();
                    String SDAName = sdaIterator.next();
                    oneUTLSCA = sdaToSCAMap.get(SDAName);
                    // The standalone case copies the SDA file into the temp directory; the name is
                    // then taken from the copy so that dbContentFile below points to the copied
                    // file.
                    if(oneUTLSCA.equalsIgnoreCase(SDAName)) { 
                        trc.debug(this.getClass(), "Copying sda {0} to {1}...", new Object[] {SDAName, extractDir.getAbsolutePath()});
                        //Make copy of the SDAFile into one tmp folder.
                        SdtFile copyFile = new SdtFile(SDAName);
                        copyFile.copyToDir(extractDir.getAbsolutePath(), true, null);
                        SDAName = copyFile.getName();                        
                    }
                    else {
                        // Otherwise the SDA entry named by the key is extracted from the SCA into
                        // the temp directory.
                        trc.debug(this.getClass(), "Extracting {0} from {1} to {2}...", new Object[] {SDAName, oneUTLSCA, extractDir.getAbsolutePath()});
                        JarFileExtractor sca = new JarFileExtractor(new File(oneUTLSCA));
                        sca.extract(SDAName, extractDir);
                    }
                    // The content file path is the temp directory joined with the SDA name, so it
                    // only resolves if extraction or copying placed the file under that name.
                    File dbContentFile = new File(extractDir, SDAName);
                    log.info(this.getClass(), "msg.usagetypeslibrary.700.013", oneUTLSCA, dbContentFile.getAbsolutePath());
                    multyDBContentFiles.add(dbContentFile.getAbsolutePath());
                } catch (DiagException e) {
                    // Any extraction or copy failure aborts the whole load; no partial list of
                    // content files is used.
                    throw new UsageTypesLibraryException("msg.usagetypeslibrary.700.007", new String[] {DB_CONTENT_SDA, oneUTLSCA}, e);
                } catch (IOException e) {
                    throw new UsageTypesLibraryException("msg.usagetypeslibrary.700.007", new String[] {DB_CONTENT_SDA, oneUTLSCA}, new FileIOException(e));
                }
            }
            
            
            UtlMainInfoIF utlMain;
            try {
                trc.debug(this.getClass(), "Creating {0} with dbContentPath={1}", DBContentUtlMain.class.getName(), multyDBContentFiles.toString());
                // With strong checking only the collected content files are used; otherwise the
                // view is also given the system ID, data source and secure store logon data from
                // the properties.
                if(properties.isCheckUTDefsStrongly())
                    utlMain = new DBContentUtlMain(multyDBContentFiles);
                else 
                    utlMain = new DBContentUtlMain(multyDBContentFiles, properties.getSid(), 
                                                   properties.getDataSourceName(), properties.getSecStoreProps(), 
                                                   properties.getSecStoreKey(), properties.getSecStoreKeyPhrase());
                // The system info must be constructed before the view is returned, because every
                // reader calls getSystemInfo on it.
                utlMain.constuctSystemInfo();
            } catch (UTInfoException e) {
                throw new UsageTypesLibraryException("msg.usagetypeslibrary.700.008", new String[] {multyDBContentFiles.toString()}, 
                        new JavaException(e));
            }
            log.info(this.getClass(), "msg.usagetypeslibrary.700.015", multyDBContentFiles.toString());
            return utlMain;    
        }

        /**
         * Rebuilds the system info of the already created view from the same source; it assumes
         * utlMain is not null, which refresh makes sure of.
         */
        private void load() throws UsageTypesLibraryException {
            try {
                utlMain.constuctSystemInfo();
            } catch (UTInfoException e) {
                // The key phrase is written as asterisks when present and as null when absent,
                // never in plain text.
                trc.error(this.getClass(), "Could not create {0} with SID={1} DSN={2} SecStoreProps={3} " +
                        "SecStoreKey={4} SecStoreKeyPhrase={5}", new Object[] {UtlMain.class.getName(), properties.getSid(), 
                        properties.getDataSourceName(), properties.getSecStoreProps(), properties.getSecStoreKey(), 
                        properties.getSecStoreKeyPhrase()==null ? null : "****"});
                throw new UsageTypesLibraryException("msg.usagetypeslibrary.700.001", null, new JavaException(e));
            }            
        }
        /**
         * Loads the view on first use, otherwise reloads its system info, so model data built
         * earlier by the readers is not updated and must be fetched again by the caller.
         */
        public void refresh() throws UsageTypesLibraryException {
            if(utlMain == null)
                getMainInfo();
            else 
                load();
        } 
    }

	/**
	 * Delegates to the accessor; after this call the next reader sees the reloaded UTL system
	 * info.
	 */
	public void refresh() throws UsageTypesLibraryException {
		utl.refresh();
	}
        
	/**
    * Constructs a new UtlMain instance with UTL parameters from the UCP properties and calls constuctSystemInfo()
    * of UtlMain. Thus data about the installed system and the target system is loaded.
    * @return A UtlMainInfoIF object representing the information about usage types.
    * @throws UsageTypesLibraryException
    */
   private UtlMainInfoIF loadUsagesFromDb() throws UsageTypesLibraryException {
       // Used when no archive property is set: the view reads the installed system's UTL data with
       // the system ID, data source name and secure store settings from the properties.
       UtlMain utlMain;
       
       try {
           // The trace shows all logon parameters except the key phrase, which is masked as
           // asterisks when present.
           trc.info(this.getClass(), "Creating {0} with SID={1} DSN={2} SecStoreProps={3} " +
                   "SecStoreKey={4} SecStoreKeyPhrase={5}", new Object[] {UtlMain.class.getName(), properties.getSid(), 
                   properties.getDataSourceName(), properties.getSecStoreProps(), properties.getSecStoreKey(), 
                   properties.getSecStoreKeyPhrase()==null ? null : "******"});
           utlMain = new UtlMain(properties.getSid(), properties.getDataSourceName(), 
                   properties.getSecStoreProps(), properties.getSecStoreKey(), 
                   properties.getSecStoreKeyPhrase());
           // Constructing the system info is what actually reads the database, so connection
           // problems surface here and are wrapped with the data source name.
           utlMain.constuctSystemInfo();
       } catch (UTInfoException e) {
           trc.error(this.getClass(), "Error creating {0} with SID={1} DSN={2} SecStoreProps={3} " +
                   "SecStoreKey={4} SecStoreKeyPhrase={5}: {6}", new Object[] {UtlMain.class.getName(), properties.getSid(), 
                   properties.getDataSourceName(), properties.getSecStoreProps(), properties.getSecStoreKey(), 
                   properties.getSecStoreKeyPhrase()==null ? null : "******", e});
           throw new UsageTypesLibraryException("msg.usagetypeslibrary.700.001", new String[] {properties.getDataSourceName()}, 
                   new JavaException(e));
       }
       // usage types data from DB
       log.info(this.getClass(), "msg.usagetypeslibrary.700.014", properties.getDataSourceName());
       return utlMain;
   }

   /** 
    * Extracts usage types data from UTL DB SCA provided as UCP input parameter
    * @return An DBContentUtlMain object representing the usage types.
    * @throws UsageTypesLibraryException
    */
   private UtlMainInfoIF loadUsagesFromArchive() throws UsageTypesLibraryException {
       
       // Extracts the fixed DB content SDA entry from the SCA named in the properties into the
       // temp directory and builds a DBContentUtlMain on that single file.
       File dbContentFile;
       try {
           File extractDir = properties.getFileSystem().getTempDir();
           trc.debug(this.getClass(), "Extracting {0} from {1} to {2}...", new Object[] {DB_CONTENT_SDA, properties.getDbContentArchive(), extractDir.getAbsolutePath()});
           JarFileExtractor sca = new JarFileExtractor(properties.getDbContentArchive());
           sca.extract(DB_CONTENT_SDA, extractDir);
           // The extracted file is resolved by the same relative entry path under the temp
           // directory.
           dbContentFile = new File(extractDir, DB_CONTENT_SDA);
           log.info(this.getClass(), "msg.usagetypeslibrary.700.013", properties.getDbContentArchive(), dbContentFile.getAbsolutePath());
       } catch (DiagException e) {
           // Both DiagException and IOException lead to the same message; the IOException is first
           // wrapped in a FileIOException.
           throw new UsageTypesLibraryException("msg.usagetypeslibrary.700.007", new String[] {DB_CONTENT_SDA, properties.getDbContentArchive().getAbsolutePath()}, e);
       } catch (IOException e) {
           throw new UsageTypesLibraryException("msg.usagetypeslibrary.700.007", new String[] {DB_CONTENT_SDA, properties.getDbContentArchive().getAbsolutePath()}, new FileIOException(e));
       }
       
       UtlMainInfoIF utlMain;
       try {
           trc.debug(this.getClass(), "Creating {0} with dbContentPath={1}", DBContentUtlMain.class.getName(), dbContentFile.getAbsolutePath());
           // This form takes only the content file path, so no database logon data is involved for
           // a single archive.
           utlMain = new DBContentUtlMain(dbContentFile.getAbsolutePath());
           utlMain.constuctSystemInfo();
       } catch (UTInfoException e) {
           throw new UsageTypesLibraryException("msg.usagetypeslibrary.700.008", new String[] {dbContentFile.getAbsolutePath()}, 
                   new JavaException(e));
       }
       log.info(this.getClass(), "msg.usagetypeslibrary.700.015", dbContentFile.getAbsolutePath());
       return utlMain;
   }

    /**
     * @see com.sap.sdt.j2ee.tools.usagetypeslibrary.AbstractMainInfo#getInstalledPPMSProducts()
     */
    public ProductIF[] getInstalledPPMSProducts() throws UsageTypesLibraryException {
        // Starts as an immutable empty list so that, when the UTL view does not support the call,
        // the method still returns an empty array instead of failing.
        List instPrdcts = Collections.EMPTY_LIST;        
        try {            
            instPrdcts = utl.getMainInfo().getSystemInfo().getInstalledProducts();            
        } 
        catch (MethodNotSupportedException mnsEx) {
            trc.catching(this.getClass(), mnsEx);
            this.log.warning(this.getClass(), "msg.usagetypeslibrary.700.023", mnsEx.getMessage());
            
            // continue with empty list: the UTL component version in use may not support this method.
        } 
        catch (UTInfoException e) {

            throw new UsageTypesLibraryException("msg.usagetypeslibrary.700.009", new String[] {}, new JavaException(e));
        }
        int size = instPrdcts.size();
        List toRet = new ArrayList();        
        for(int i = 0; i < size; i ++) {
            // Elements are cast to the concrete PPMSProductData class, so the UTL list must
            // contain only that type.
            PPMSProductData prd = (PPMSProductData)instPrdcts.get(i);
            // Each UTL product is copied field by field into a model Product, and its technical
            // usages are carried over as they are.
            ProductIF dmPrd = new Product(prd.getID(), prd.getName(), prd.getVersion(), prd.getVendor(), prd.getDescription()); 
            dmPrd.setTechnicalUsages(prd.getTechnicalUsages());
            this.trc.debug(this.getClass(), "Product {0} has technical usages {1}", 
                            prd.getName(), SString.toCommaString(prd.getTechnicalUsages()));            
            toRet.add(dmPrd);
        }       
        return (ProductIF[])toRet.toArray(new ProductIF[toRet.size()]);
    }

    /**
     * @see com.sap.sdt.j2ee.tools.usagetypeslibrary.AbstractMainInfo#getInstalledPPMSInstances()
     */
    public PPMSInstanceIF[] getInstalledPPMSInstances() throws UsageTypesLibraryException {
        
        // Same fallback as for products: an unsupported call leaves this empty list and the method
        // returns an empty array.
        List currInstances = Collections.EMPTY_LIST;
        try {
            currInstances = 
                utl.getMainInfo().getSystemInfo().getInstalledInstances();            
        } 
        catch (MethodNotSupportedException mnsEx) {
            this.trc.catching(this.getClass(), mnsEx);
            this.log.warning(this.getClass(), "msg.usagetypeslibrary.700.023", mnsEx.getMessage());
            
            // continue with empty list: the UTL component version in use may not support this method.
        } 
        catch (UTInfoException e) {
            throw new UsageTypesLibraryException("msg.usagetypeslibrary.700.009", new String[] {}, new JavaException(e));
        }
        int size = currInstances.size();
        this.trc.debug(this.getClass(), "Found {0} PPMS instances", Integer.valueOf(size));
        List toRet = new ArrayList();        
        for(int i = 0; i < size; i ++) {
            // Elements are read through SLDInstanceDataIF, so the list must contain only objects
            // of that type.
            SLDInstanceDataIF inst = (SLDInstanceDataIF)currInstances.get(i);
            PPMSInstanceIF dmInst = new PPMSInstance();
            // Both the model name and the PPMS product name come from the instance's product name;
            // the instance's own name is used only in the PPMS number.
            dmInst.setName(inst.getProductName());
            dmInst.setVendor(inst.getVendor());
            dmInst.setVersion(inst.getVersion());
            // The PPMS number is the text concatenation of the UTL PPMS number and the instance
            // name, for example "123" and "ABC" give "123ABC".
            dmInst.setPpmsNumber(inst.getPPMSNumber() + inst.getName());
            dmInst.setPpmsProductName(inst.getProductName());
            dmInst.setDescription(inst.getDescription());        
            toRet.add(dmInst);
            this.trc.debug(this.getClass(), "PPMS instance {0}", dmInst);
        }       
        return (PPMSInstanceIF[])toRet.toArray(new PPMSInstanceIF[toRet.size()]);
    }
    
    /**
     * @deprecated Use #recordCurrentPPMSProducts(ProductIF[]) and #recordCurrentPPMSInstances(PPMSInstanceIF[], ProductIF[]) separately from each other
     */
    @Deprecated
    public void recordCurrentPPMSProducts(ProductIF[] currPrd, ProductIF[] oldPrd) 
                throws UsageTypesLibraryException {
    }
    
    /**
     * Writes the given products to the UTL database as the current PPMS products, using the logon
     * data from the properties; a null array is only reported as an error and no exception is
     * thrown.
     */
    public void recordCurrentPPMSProducts(ProductIF[] products)
                throws UsageTypesLibraryException {
                
        // The database factory has to be registered with the abstract factory before getInstance
        // is called, otherwise no concrete factory would back the instance used below.
        DataBaseInfoFactory.registerToAbstractFactory();
        AbstractDataBaseInfoFactory dbInfFact = AbstractDataBaseInfoFactory.getInstance();
        
        try {
            // The key phrase is masked in this trace line the same way as in the loaders.
            this.trc.debug(this.getClass(), 
                    "UTL logon data : SID=" + this.properties.getSid() +
                    " DataSourceName=" + this.properties.getDataSourceName() + 
                    " SecStoreProps=" + this.properties.getSecStoreProps() +
                    " SecStoreKey=" + this.properties.getSecStoreKey() +
                    "SecStoreKeyPhrase=" + (this.properties.getSecStoreKeyPhrase() == null ? null : "******"));
                        
             // Products are converted by getProductData first and logged only after the update
             // call returns normally.
             if(products != null) {
                 dbInfFact.updatePPMSProductsInfo(getProductData(products),
                          this.properties.getSid(), this.properties.getDataSourceName(), 
                          this.properties.getSecStoreProps(), 
                          this.properties.getSecStoreKey(), this.properties.getSecStoreKeyPhrase());
                this.logRecordedProducts(products);
             } else {
                 log.error(this.getClass(), "msg.usagetypeslibrary.700.024");
             }                          
        } catch (MethodNotSupportedException mnsEx) {
            this.trc.catching(this.getClass(), mnsEx);
            this.log.warning(this.getClass(), "msg.usagetypeslibrary.700.023", mnsEx.getMessage());
            
            // continue: the UTL component version in use may not support this method.
        } 
        catch (UTInfoException e) {
            UsageTypesLibraryException exc = 
                  new UsageTypesLibraryException("msg.usagetypeslibrary.700.021", new String[] {}, new JavaException(e));
            throw exc;
        }
    }
    
    
    /**
     * Builds one PPMS product data object per model product at the same index, including its
     * technical usages and replaced products.
     */
    private PPMSProductDataIF[] getProductData(ProductIF[] products) {
        PPMSProductDataIF[] productData = 
            new PPMSProductDataIF[products.length];
        for(int i = 0; i < products.length; i ++) {
            productData[i] = 
            		new PPMSProductData(products[i].getElementTypeID(), 
                                        products[i].getName(),                                                                                    
                                        products[i].getVendor(),
                                        products[i].getVersion(), 
                                        products[i].getDescription());
            String[] technicalUsages = products[i].getTechnicalUsages();
            // A null technical usages array becomes an empty array, so the UTL side never receives
            // null here.
            productData[i].setTechnicalUsages(technicalUsages == null ? new String[0] : technicalUsages); 
            this.trc.debug(this.getClass(), "Product {0} has technical usages {1}", products[i].getName(), 
                           SString.toCommaString(technicalUsages));                      
            
            // Replaced products become nested PPMS product data objects; with none, an empty array
            // is set rather than null.
            ProductIF[] replProducts = products[i].getReplacedProducts();
            List replacedProducts = new ArrayList();
            if(replProducts != null) {
                for(int j = 0; j < replProducts.length; j ++) {
                    replacedProducts.add(new PPMSProductData(replProducts[j].getElementTypeID(),
                                                             replProducts[j].getName(), 
                                                             replProducts[j].getVendor(),
                                                             replProducts[j].getVersion(), 
                                                             replProducts[j].getDescription()));                                                            
                    this.trc.debug(this.getClass(), "Replaced Product: " + replProducts[j].getName() + " / " + replProducts[j].getElementTypeID() + 
                                                    " will be set for PPMSProduct: " + productData[i].getName() + " / " + productData[i].getID());
                }
            }
            PPMSProductDataIF[] toRet = 
                    (PPMSProductDataIF[])replacedProducts.toArray(new PPMSProductDataIF[replacedProducts.size()]);
            productData[i].setReplacedPPMSProducts(toRet); 
        }        
        return productData;
    }
  
    
    /**
     * Mirrors recordCurrentPPMSProducts for instances: the factory is registered and obtained the
     * same way and a null instances array is only logged as an error.
     */
    public void recordCurrentPPMSInstances(PPMSInstanceIF[] instances, ProductIF[] products) 
            throws UsageTypesLibraryException {
        
        // Registration again has to come before getInstance, since this method can be called on
        // its own.
        DataBaseInfoFactory.registerToAbstractFactory();
        AbstractDataBaseInfoFactory dbInfFact = AbstractDataBaseInfoFactory.getInstance();
        
        try {
            this.trc.debug(this.getClass(), 
                        "UTL logon data : SID=" + this.properties.getSid() +
                        " DataSourceName=" + this.properties.getDataSourceName() + 
                        " SecStoreProps=" + this.properties.getSecStoreProps() +
                        " SecStoreKey=" + this.properties.getSecStoreKey() +
                        "SecStoreKeyPhrase=" + (this.properties.getSecStoreKeyPhrase() == null ? null : "******"));
            
            // Instances are converted by getPPMSInstanceData and passed to the add call; the log
            // entry is written only after that call returns normally.
            if(instances != null) {
                dbInfFact.addInstalledInstancesInfo(getPPMSInstanceData(instances),
                        this.properties.getSid(), this.properties.getDataSourceName(), 
                        this.properties.getSecStoreProps(), 
                        this.properties.getSecStoreKey(), this.properties.getSecStoreKeyPhrase());
                this.logRecordedInstances(instances);
            } else {
                log.error(this.getClass(), "msg.usagetypeslibrary.700.025");
            }
        } catch (MethodNotSupportedException mnsEx) {
            this.trc.catching(this.getClass(), mnsEx);
            this.log.warning(this.getClass(), "msg.usagetypeslibrary.700.023", mnsEx.getMessage());
            
            // continue: the UTL component version in use may not support this method.
        } 
        catch (UTInfoException e) {
            UsageTypesLibraryException exc = 
                  new UsageTypesLibraryException("msg.usagetypeslibrary.700.022", new String[] {}, new JavaException(e));
            throw exc;
        }
    }
    
    /**
     * Builds one PPMS instance data object per model instance at the same index, with the PPMS
     * number as ID and an empty string as the second argument.
     */
    private PPMSInstanceDataIF[] getPPMSInstanceData(PPMSInstanceIF[] instances) {
        PPMSInstanceDataIF[] toRet = 
                new PPMSInstanceDataIF[instances.length];
        for(int i = 0; i < instances.length; i ++) {
            toRet[i] = new PPMSInstanceData(instances[i].getPpmsNumber(),                                             
                                            "",
                                            instances[i].getName(),
                                            instances[i].getVendor(), 
                                            instances[i].getVersion(), 
                                            instances[i].getDescription());
            
            // Included features become nested PPMS instance data objects keyed by their element
            // type ID; a null array gives an empty list.
            SoftwareFeatureIF[] inclFeatures = instances[i].getIncludedFeatures();
            List inclFeaturesList = new ArrayList();
            if(inclFeatures != null) {
                for(int j = 0; j < inclFeatures.length; j ++) {
                    inclFeaturesList.add(new PPMSInstanceData(inclFeatures[j].getElementTypeID(),
                                                              "",
                                                              inclFeatures[j].getName(), 
                                                              inclFeatures[j].getVendor(),
                                                              inclFeatures[j].getVersion(), 
                                                              inclFeatures[j].getDescription()));
                    this.trc.debug(this.getClass(), "Included Instance: " + inclFeatures[j].getName() + " / " + 
                                   inclFeatures[j].getElementTypeID() + 
                                   " will be set for PPMSInstace: " + toRet[i].getName() + " / " + toRet[i].getID());
                }
            }
            
            // Replaced features are converted the same way, and both lists are set as arrays even
            // when empty, so the UTL side never receives null.
            SoftwareFeatureIF[] replFeatures = instances[i].getReplacedFeatures();
            List replFeaturesList = new ArrayList();
            if(replFeatures != null) {
                for(int k = 0; k < replFeatures.length; k ++) {
                    replFeaturesList.add(new PPMSInstanceData(replFeatures[k].getElementTypeID(),
                            "",
                            replFeatures[k].getName(), 
                            replFeatures[k].getVendor(),
                            replFeatures[k].getVersion(), 
                            replFeatures[k].getDescription()));
                    this.trc.debug(this.getClass(), "Replaced Instance: " + replFeatures[k].getName() + " / " + 
                                   replFeatures[k].getElementTypeID() + 
                                   " will be set for PPMSInstace: " + toRet[i].getName() + " / " + toRet[i].getID());                    
                }
            }
            
            //Set included and replaced PPMS Instances
            PPMSInstanceDataIF[] arrayOfInclFeaturesList = 
                        (PPMSInstanceDataIF[])inclFeaturesList.toArray(new PPMSInstanceDataIF[inclFeaturesList.size()]);
            PPMSInstanceDataIF[] arrayOfReplFeaturesList =
                        (PPMSInstanceDataIF[])replFeaturesList.toArray(new PPMSInstanceDataIF[replFeaturesList.size()]);            
            toRet[i].setIncludedPPMSInstances(arrayOfInclFeaturesList);
            toRet[i].setReplacedPPMSInstances(arrayOfReplFeaturesList);           
        }      
        return toRet;

    }

    
    /* (non-Javadoc)
     * @see com.sap.sdt.j2ee.tools.usagetypeslibrary.AbstractMainInfo#activateUsage(com.sap.sdt.j2ee.model.UsageIF)
     */
    public void activateUsage(UsageIF usage) throws UsageTypesLibraryException {
        // The usage must not be null, because its name is read before the try block; inside the
        // block every exception, including runtime ones, is wrapped.
        trc.info(this.getClass(), "Activating usage {0} ...", usage.getFullUsageName());
        try {            
            // The product code is taken from the usage's relation to its product, so the usage
            // must have been linked to a product, as addProductUsages does through
            // ProductUsageRelation.
            String productCode = usage.getUsageRelation().getProduct().getCode();
            String usageName = usage.getName();
            String usageVendor = usage.getVendor();
            trc.debug(this.getClass(), "Calling com.sap.sl.ut.manager.UtlMainInfoIF.activateUsageType({0}, {1}, {2})...", new Object[] {productCode, usageName, usageVendor});
            // Activation is delegated to the UTL view, which may first be loaded here; the usage
            // is identified by product code, usage name and usage vendor.
            utl.getMainInfo().activateUsageType(
                    productCode
                   ,usageName
                   ,usageVendor
                   );
        } catch (Exception e) {
            trc.catching(this.getClass(), e);
            throw new UsageTypesLibraryException("msg.usagetypeslibrary.700.007", new String[] {usage.getFullUsageName()}, new JavaException(e));
        }
        log.info(this.getClass(), "msg.usagetypeslibrary.700.008", usage.getFullUsageName());
    }
    
    /**
     * Builds the full name of a UTL part from its name and vendor with the same formatter that
     * model components use.
     */
    protected String getFullName(PartIF part) {
        return ManagedComponent.getFullComponentName(part.getName(), part.getVendor());
    }
    
    public ProductIF[] getProductsForUpgrade() throws UsageTypesLibraryException {
        
        throw new RuntimeException("The method getProductsForUpgrade is not implemented for the 7.00 release");
    }

    public Map<String, List<String>> getUsageMapping(Map<String, ProductIF> srcProducts, Map<String, String> prodctMapping,
                             Map<String, List<String>> fellowshipProductsMap) throws DiagException {
        
        throw new RuntimeException("The method getUsageMapping is not implemented for the 7.00 release");
    }

    public void clearDefinitions(boolean toClear) throws UsageTypesLibraryException {
        
        throw new RuntimeException("The method clearDefinitons is not implemented for the 7.00 release");
    }

    public Map<String, ProductIF> getTargetABAPProductUsageCoverage(Map<String, String> srcABAPProductUsage)
                throws DiagException {

        throw new RuntimeException("The method getTargetABAPProductUsageCoverage is not implemented for the 7.00 release");
    }    
    
    public void cleanPPMSContent() throws UsageTypesLibraryException {
        // Getting the view first forces the UTL data to load if no earlier call has loaded it.
        UtlMainInfoIF utlMainInfo = null;
        try {
            //The next statement loads the UTL data if it is not loaded yet.
            utlMainInfo = utl.getMainInfo();
            // Clearing the PPMS content goes through the same shared view the readers use; a
            // UTInfoException is wrapped with its own message ID.
            utlMainInfo.cleanPPMSContent();
        } catch (UTInfoException e) {
            UsageTypesLibraryException exc = 
                new UsageTypesLibraryException("msg.usagetypeslibrary.700.026", new String[] {}, new JavaException(e));
            throw exc;
        }
    }
    
    /**
     * Records products and then instances in that order; if recording products throws, the
     * instances are not recorded.
     */
    public void recordCurrentPPMSData (PPMSInstanceIF[] instances, ProductIF[] products)
                                throws UsageTypesLibraryException {
        
        // The arrays are traced with their default string form, so only their identity is shown,
        // not their contents.
        this.trc.debug(this.getClass(), "Input params: Products = " + products + " Instances = " + instances);        
        this.recordCurrentPPMSProducts(products);
        this.recordCurrentPPMSInstances(instances, products);
    }
    
    public void deactivateUsage(UsageIF usage) throws UsageTypesLibraryException{
        throw new DevelopmentSupportRequiredException("Not implemented method deactivateUsage(UsageIF usage).");
    }
   
    /**
     * Properties are handed to the base class, which makes them available to the accessor and the
     * loaders.
     */
    public MainInfo(MainInfoProperties properties) throws UsageTypesLibraryException {
        super(properties);
        // The accessor is created here but reads nothing until the first call that needs UTL data.
        this.utl = new UtlAccessor();
    }

   
}
