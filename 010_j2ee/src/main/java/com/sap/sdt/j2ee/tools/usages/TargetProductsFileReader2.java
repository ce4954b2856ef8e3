package com.sap.sdt.j2ee.tools.usages;

import com.sap.sdt.j2ee.model.ManagedType;
import com.sap.sdt.j2ee.model.Product;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.Usage;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.j2ee.model.Usages;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.TableRowIF;
import com.sap.sdt.util.value.table.TableRowIteratorIF;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Utility class. Parses the products file.
 */
public class TargetProductsFileReader2 extends AbstractProductsFileReader implements MsgIdConstants,
		UsageDetectorTraceIF {
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/usages/TargetProductsFileReader2.java#1 $";

	/* catalog providing the known usages */
	private SDTSoftwareComponentPossessorIF catalog = null;

	/* holds the usages and the products read from the given file */
	UsagesIF fakeUsages;

	/**
	 * @param configurationFile
	 *            the file to parse
	 * @param catalog
	 *            the catalog providing the known usages
	 */
	public TargetProductsFileReader2(SdtFile configurationFile, SDTSoftwareComponentPossessorIF catalog) {
		super(configurationFile);
		this.catalog = catalog;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sap.sdt.j2ee.tools.usages.AbstractProductsFileReader#clear()
	 */
	protected void clear() {
		// Reset the table-name map and rebuild fakeUsages from the catalog, so each read starts
		// with no products and no usage table names left from an earlier read.
		productComponentMapNames.clear();
		UsagesIF usages = catalog.getUsages();
		// fakeUsages is a new Usages object and not the catalog's own, so products added while
		// parsing go into it and not into the catalog's usages.
		fakeUsages = getClearUsages(usages);
		// Both product lists start empty; parseProduct then adds each product read from the file
		// to the all-products list.
		fakeUsages.setAllProducts(new ProductIF[0]);
		fakeUsages.setCurrentProducts(new ProductIF[0]);

	}

	/**
	 * Creates freshly created UsageIFs for all usages of the given usages list.
	 * 
	 * @param usages
	 *            All known usages
	 * @return UsagesIF that holds freshly created UsageIFs for all usages
	 */
	private UsagesIF getClearUsages(UsagesIF usages) {
		// The returned object has only its all-usages list set, with one new Usage per entry of
		// usages.getAllUsages(). Each copy carries only the name and vendor.
		UsagesIF newUsages = new Usages();

		// create clear copies of the current usages
		UsageIF[] allUsages = usages.getCurrentUsages();
		UsageIF[] newNewUsages = new UsageIF[allUsages.length];
		for (int i = 0; i < allUsages.length; i++) {
			logger.info(getClass(), "msg.j2ee.usages.237", allUsages[i].getFullUsageName());
			newNewUsages[i] = new Usage(allUsages[i].getName(), allUsages[i].getVendor());
		}

		allUsages = usages.getAllUsages();
		newNewUsages = new UsageIF[allUsages.length];
		for (int i = 0; i < allUsages.length; i++) {
			logger.info(getClass(), "msg.j2ee.usages.238", allUsages[i].getFullUsageName());
			newNewUsages[i] = new Usage(allUsages[i].getName(), allUsages[i].getVendor());
		}

		newUsages.setAllUsages(newNewUsages);

		return newUsages;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sap.sdt.j2ee.tools.usages.AbstractProductsFileReader#processProducts()
	 */
	protected void processProducts() throws ParseProductFileException {
		// parseProduct registers every row of PRODUCT_DEFINITION in fakeUsages. A DiagException
		// while reading is rethrown as ParseProductFileException naming the variable handler file.
		trc.info(getClass(), "Loading product definition.");

		try {
			StringTable productsTable = getStringTable("PRODUCT_DEFINITION");
			TableRowIteratorIF it = productsTable.rowIterator();
			List<ProductIF> products = new ArrayList<ProductIF>();

			while (it.hasNext()) {
				products.add(parseProduct(it.next()));
			}

		} catch (DiagException e) {
			throw new ParseProductFileException("msg.j2ee.usages.12", new String[] { getVariableHandlerFile()
					.getAbsolutePath() }, e);
		}
	}

	/**
	 * Utility method.
	 * 
	 * @param row
	 *            containing the needed information for parsing a ProductIF.
	 * @return ProductIF object containing the information in the file for that
	 *         product
	 * @throws com.sap.sdt.tools.model.NotValidAttributeException
	 *             in the case that we cannot find the name or vendor of a
	 *             product.
	 * @throws DetectUsageException
	 */
	private ProductIF parseProduct(TableRowIF row) throws NotValidAttributeException, DetectUsageException {
		// This writes into fakeUsages, so clear() must have run before any row is parsed.
		UsagesIF usages = fakeUsages;

		String productName = row.getString("PRODUCT_NAME");
		String productVendor = row.getString("PRODUCT_VENDOR");
		String depends;
		// DEPENDS_ON is optional. When reading it throws a RuntimeException, the product is
		// treated as having no dependency.
		try {
			depends = row.getString("DEPENDS_ON");
		} catch (RuntimeException e) {
			depends = null;
		}
		String componentTable = row.getString("USAGE_TABLE");

		trc.info(getClass(), "Loading product with name '{0}' and vendor '{1}'", new Object[] { productName,
				productVendor });

		ProductIF product = new Product(productName, productVendor);
		usages.addToAllProducts(product);
		logger.info(getClass(), "msg.j2ee.usages.240", product.getFullComponentName());

		// Store the usage table name before parseProductUsages runs, because that method looks it
		// up by full component name and checks that it is present.
		productComponentMapNames.put(product.getFullComponentName(), componentTable);
		// An absent or empty DEPENDS_ON adds no entry, so productDependencies holds only products
		// with a real dependency string.
		if (depends != null && depends.length() > 0) {
			productDependencies.put(product.getFullComponentName(), depends);
		}

		parseProductUsages(product, usages);
		return product;
	}

	/**
	 * Parses the usages of the given product.
	 * 
	 * @param product
	 *            the ProductIF instance to parse usages for.
	 * @throws DetectUsageException
	 * @throws NotValidAttributeException
	 */
	private void parseProductUsages(ProductIF product, UsagesIF usages) throws DetectUsageException,
			NotValidAttributeException {
		SDT.check(productComponentMapNames.containsKey(product.getFullComponentName()),
				"productComponentMapNames.containsKey(product.getFullProductName()");
		String componentTable = productComponentMapNames.get(product.getFullComponentName());

		// Drop any usages already on the product so that parsing again does not add them twice.
		product.clearUsages();
		StringTable componentsTable = getStringTable(componentTable);
		TableRowIteratorIF it = componentsTable.rowIterator();
		while (it.hasNext()) {
			TableRowIF cmpRow = it.next();
			parseProductUsage(product, cmpRow, usages);
		}
	}

	/**
	 * Parses one product usage and adds it to the given product.
	 * 
	 * @param product
	 * @param row
	 * @throws NotValidAttributeException
	 */
	private void parseProductUsage(ProductIF product, TableRowIF row, UsagesIF usages)
			throws NotValidAttributeException {
		UsageIF usage = null;

		String name = row.getString("USAGE_NAME");
		String vendor = row.getString("USAGE_VENDOR");
		String fullUsageName = ManagedType.getFullComponentName(name, vendor);
		String type = row.getString("USAGE_MANDATORY");

		trc.info(getClass(), "Reading product usage with name {0} and vendor {1}, mandatory: {2}", new Object[] {
				name, vendor, "" + type.equals("yes") });

		// Each usage a product names must already be in fakeUsages, which clear() builds from the
		// catalog. A DataModelException here fails the SDT check.
		try {
			usage = usages.getUsage(fullUsageName);
		} catch (DataModelException e) {
			SDT.check(false, "Cannot retrieve usage from all usages array. Make sure usages are loaded before products."
					+ e.getClass() + "" + e.getMessage());
		}

		logger.info(getClass(), "msg.j2ee.usages.241", usage.getFullUsageName(), product.getFullComponentName());
		// Only the exact, case-sensitive value "yes" marks the usage as mandatory (1). Any other
		// value gives 0.
		product.addUsage(usage, type.equals("yes") ? 1 : 0);
	}

	/**
	 * @return the {@link ProductIF}s read from the file.
	 */
	public ProductIF[] getProductsFilledFromFile() {

		// These are the products added since the last clear(), in the order of the
		// PRODUCT_DEFINITION rows.
		return fakeUsages.getAllProducts();
	}

	/**
	 * Raw DEPENDS_ON strings keyed by full product name, holding only products whose value was
	 * non-empty.
	 */
	public Map<String, String> getRawProductDeps() {
		return productDependencies;
	}

}
