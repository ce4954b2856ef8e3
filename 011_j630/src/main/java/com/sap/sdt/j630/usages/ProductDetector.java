package com.sap.sdt.j630.usages;

import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.tools.usages.AbstractProductDetector;
import com.sap.sdt.j2ee.tools.usages.ComponentCatalog;
import com.sap.sdt.j2ee.tools.usages.DetectProductException;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.TableRowIF;
import com.sap.sdt.util.value.table.TableRowIteratorIF;

import java.util.ArrayList;
import java.util.Map;

/**
 * Detects which source products are installed.
 *
 * Supports the inverse case, when a component is detected and
 * it must not be so.
 */
public class ProductDetector extends AbstractProductDetector implements MsgIdConstants  {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/usages/ProductDetector.java#1 $";

    /**
     * Column names looked up in every row of a product's component tables. All columns except
     * COMPONENT_INVERSE must be present in each row.
     */
    private static final String COLUMN_COMPONENT_NAME = "COMPONENT_NAME";
	private static final String COMPONENT_VENDOR = "COMPONENT_VENDOR";
	private static final String COMPONENT_MANDATORY = "COMPONENT_MANDATORY";
    private static final String COMPONENT_VERSION = "COMPONENT_VERSION";
    private static final String COMPONENT_INVERSE = "COMPONENT_INVERSE";
	/**
	 * Flags count as set only when equal to exactly "yes". "Yes", "true" or an empty value count
	 * as not set.
	 */
	private static final String VALUE_YES = "yes";
    /**
     * A row with this version matches any installed version of the component. It also matches when
     * the component is not installed, because the version check runs before the installed check.
     */
    private static final String ALL_VERRSION = "*";

    private J2EEEngineClusterIF standardSystem;
    private ComponentCatalog sourceComponents;
    /**
     * Keys are the product's full component name, then "/", then its version. Values are
     * ArrayLists of StringTable, one table per product usage. The map is held by reference, not
     * copied.
     */
    private Map productsComponents;

    public ProductDetector(J2EEEngineClusterIF standardSystem, FileSystemIF fileSystem, LoggerIF log, ComponentCatalog sourceComponents, Map productsComponents) {
        super(log);
        this.standardSystem = standardSystem;
        this.sourceComponents = sourceComponents;
        this.productsComponents = productsComponents;
    }

    /**
     * Determines the products that are active on the source system.
     * For every product its component tables are checked against the source components;
     * the product is set as used if at least one of its usages is active.
     *
     * @return the active products
     * @throws DetectProductException if no active product is detected or the components cannot be read
     * @see ProductIF
     */
    public ProductIF[] getActiveSourseProducts() throws DetectProductException {
        ProductIF[] products = standardSystem.getUsages().getAllProducts();
        ArrayList activeProducts = new ArrayList();
        String productName = "";
        for (int i = 0; i < products.length; i++) {
            ProductIF product = products[i];
            // Example: full name "a/b" and version "1" give the key "a/b/1".
            productName = product.getFullComponentName() + "/" + product.getVersion();
            try {
                // productsComponents must hold a table list for every product the model returns. A
                // missing key yields null here.
                if (isSourceProductActive((ArrayList) productsComponents.get(productName), sourceComponents)) {
                    activeProducts.add(product);
                    getLogger().info(getClass(), SOURCE_PRODUCT_IS_ACTIVE,  productName);
                } else {
                    getLogger().info(getClass(), SOURCE_PRODUCT_IS_NOT_ACTIVE,  productName);
                }
            } catch (DiagException e) {
            	// A read failure for any product aborts the whole detection. Products later in the
            	// array are not checked.
            	throw new DetectProductException(SOURCE_PRODUCTS_COMPONENT_PARSE_ERROR, new String[]{productName, product.getVersion()}, e);
            }
        }
        // An empty result is an error, so a successful call never returns an empty array.
        if (activeProducts.isEmpty()) {
        	trc.info(getClass(), "There are not detected products.");
            throw new DetectProductException("There are not detected products.");
        }
        
        return (ProductIF[]) activeProducts.toArray(new ProductIF[activeProducts.size()]);
    }

    /**
     * Checks the component tables of a product, honouring the COMPONENT_INVERSE flag.
     */
    private boolean isSourceProductActive(ArrayList<StringTable> productComponents, ComponentCatalog installedComponents) throws NotValidAttributeException {
        //product is active if at least one of its component tables is fulfilled
        for (int i = 0; i < productComponents.size(); i++) {
            // The first fulfilled table decides. Later tables are not examined, and an empty list
            // gives false.
            if (isSourcProductUsageActive(productComponents.get(i), installedComponents)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks components for one usage.
     * - the general case, when the inverse flag is not set:
     *   a mandatory component that is not installed makes the usage inactive
     * - the inverse case, when the inverse flag is set:
     *   a mandatory component with matching version that is installed makes the usage inactive
     * An installed component with matching version marks the usage as active.
     *
     * @param productComponents - the components of the usage.
     * @param installedComponents - currently installed components
     * @return true if a matching component was found installed and no mandatory condition failed, false - otherwise.
     *
     */

    private boolean isSourcProductUsageActive(StringTable productComponents, ComponentCatalog installedComponents) throws NotValidAttributeException {
    	// Rows are read in table order and the result depends on that order. A failing mandatory
    	// row breaks out and returns false, even if an earlier row had set fulfilled to true. A
    	// table with no rows returns false.
    	TableRowIteratorIF it = productComponents.rowIterator();
    	String name = "";
    	String vendor = "";
    	String type = "";
    	String version = "";
    	boolean fulfilled = false;
		while (it.hasNext()) {
			TableRowIF cmpRow = it.next();
			name = cmpRow.getString(COLUMN_COMPONENT_NAME);
			vendor = cmpRow.getString(COMPONENT_VENDOR);
			type = cmpRow.getString(COMPONENT_MANDATORY);
            version = cmpRow.getString(COMPONENT_VERSION);
			boolean mandatory = VALUE_YES.equals(type);
			//the inverse flag may have no value; in that case it is treated as not set
            boolean inverse;
            try {
                // The column may be missing or unreadable. The catch treats that as not inverse
                // instead of failing the product.
                String strInverse =  cmpRow.getString(COMPONENT_INVERSE);
                inverse = VALUE_YES.equals(strInverse);
            } catch (RuntimeException e) {
                trc.warning(getClass(), "Cannot parse the inverse flag. The error message was: {0}", e.getMessage());
                inverse = false;
            }
            trc.info(getClass(), "Current component has name '{0}', vendor '{1}' and version '{2}'", new Object[]{name, vendor, version});
            // Installed components are looked up by vendor + "/" + name.
            ManagedComponentIF detectedComponent = installedComponents.getComponent(vendor + "/" + name);
            boolean equalVersion = false;
            String componentVersion = "";
            // When the component is not installed, componentVersion stays "". Then only a row
            // version of "*" or "" counts as matching. So a missing mandatory component with a
            // concrete version still fails the usage, since that check does not need a match.
            if (detectedComponent != null) {
                componentVersion = detectedComponent.getVersion();
            }

            if (version.equals(ALL_VERRSION)) {
                equalVersion = true;
            }
            // getVersion() may return null; that never counts as a version match.
            if (componentVersion != null && componentVersion.equals(version)) {
                equalVersion = true;
            }
            // Only inverse rows that are also mandatory can fail the usage. An inverse row that is
            // not mandatory and is found installed reaches the next-but-one branch and counts as a
            // match.
            if (detectedComponent != null && equalVersion && mandatory && inverse) {
                getLogger().info(
                    this.getClass(),
                    NOT_MANDATORY_COMPONENT_FOUND_ON_SOURCE_RELEASE,
                    vendor + "/" + name + "/" + version
                );
                fulfilled = false;
                // Stops scanning: later rows are neither checked nor logged.
                break;
            } else if ((detectedComponent == null) && mandatory && !inverse) {
                getLogger().info(
                    this.getClass(),
                    MANDATORY_COMPONENT_NOT_FOUND_ON_SOURCE_RELEASE,
                    vendor + "/" + name + "/" + version
                );
                fulfilled = false;
                break;
            } else if (detectedComponent != null && equalVersion) {
                getLogger().info(
                    this.getClass(),
                    COMPONENT_WAS_FOUND_ON_THE_SOURCE_RELEASE,
                    vendor + "/" + name + "/" + version
                );
                // Once set, true stays true unless a later row breaks out.
                fulfilled = true;
            } else {
                getLogger().info(
                    this.getClass(),
                    COMPONENT_WASNT_FOUND_ON_THE_SOURCE_RELEASE,
                    vendor + "/" + name + "/" + version
                );
            }
		}
        return fulfilled;
    }
}
