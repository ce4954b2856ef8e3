package com.sap.sdt.j700.usages;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.RootJ2EEElementIF;
import com.sap.sdt.j2ee.tools.secstore.SecStoreLibsProvider;
import com.sap.sdt.j2ee.tools.usages.AbstractProductDetector;
import com.sap.sdt.j2ee.tools.usages.ComponentCatalog;
import com.sap.sdt.j2ee.tools.usages.DetectProductException;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.MainInfoIF;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.MainInfoProperties;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.UsageTypesLibraryException;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.UsageTypesLibraryFactoryIF;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.TableRowIF;
import com.sap.sdt.util.value.table.TableRowIteratorIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The class discovers the products which are parts of the source system.
 */
public class ProductDetector extends AbstractProductDetector implements MsgIdConstants{

	/**
	 * Version control information.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/usages/ProductDetector.java#1 $";

	/**
	 * The name of a column for component names
	 */
	private static final String COLUMN_COMPONENT_NAME = "COMPONENT_NAME";

	/**
	 * The name of a column for the vendor of a component
	 */
	private static final String COMPONENT_VENDOR = "COMPONENT_VENDOR";

	/**
	 * The column in the XML file containing information about the component is mandatory or not.
	 */
	private static final String COMPONENT_MANDATORY = "COMPONENT_MANDATORY";

	/**
	 * The name of a column for the version of a component
	 */
	private static final String COMPONENT_VERSION = "COMPONENT_VERSION";

	/**
	 * The name of a column for the inverse flag of a component
	 */
	private static final String COMPONENT_INVERSE = "COMPONENT_INVERSE";
	
	/**
	 * Possible value in a column.
	 */
	private static final String VALUE_YES = "yes";

	/**
	 * Possible value in a column for version.
	 */
	private static final String ALL_VERRSION = "*";

	/**
	 * The remote engine on the standard system.
	 */
	private J2EEEngineClusterIF standardSystem;

	/**
	 * A handle to the filesystem, which is used to get to the standard system
	 */
	private FileSystemIF fileSystem;

	/**
	 * The set of components detected on the source release.
	 */
	private ComponentCatalog sourceComponents;

	/**
	 * The set of products which should be present on the source release
	 */
	private Map productsComponents;

	/**
	 * Creates a new ProductDetector.
	 *
	 * @param standardSystem
	 *            the engine information proxy for the standard system
	 * @param fileSystem
	 *            the information proxy for the file system retrieved from
	 *            standard system's instance
	 * @param log
	 *            the logger for the message protocol
	 * @param sourceComponents
	 *            components detected on the source release
	 * @param productsComponents
	 *            products components detected on the source release
	 */
	public ProductDetector(J2EEEngineClusterIF standardSystem,
			FileSystemIF fileSystem, LoggerIF log, ComponentCatalog sourceComponents, Map productsComponents) {
		// The catalog and the map are kept by reference, not copied. Later changes by the caller
		// are seen by the next detection.
		super(log);
		this.standardSystem = standardSystem;
		this.sourceComponents = sourceComponents;
		this.productsComponents = productsComponents;
		this.fileSystem = fileSystem;
	}

	/**
	 * Returns all SAP engine products running on standard dialog instances of
	 * standard system and have configuration by upgrade engine.
	 * 
	 * @return the array with the detected SAP products running on standard dialog
	 *         instances of standard system
	 * @throws DetectProductException
	 *             in case that fatal errors occur
	 */
	public ProductIF[] getActiveSourseProducts() throws DetectProductException {

		return mapUTLProductsWithConfiguredInUpgrade();

	}

	/**
	 * Returns active products which are configured by upgrade. All products
	 * which are found on the upgraded system and have configuration by
	 * upgrade engine are collected.
	 * 
	 * @return active products found on the upgraded system and configured in upgrade
	 * @throws DetectProductException
	 */
	private ProductIF[] mapUTLProductsWithConfiguredInUpgrade()
			throws DetectProductException {

		// Every product known to the standard system is a candidate. Its key into
		// productsComponents is the full component name, "/", and the version; for example, name X
		// with version 1.0 gives "X/1.0".
		ProductIF[] products = this.standardSystem.getUsages()
				.getAllProducts();
		HashMap activeProductsMap = new HashMap();

		String productName = "";
		for (int i = 0; i < products.length; ++i) {
			ProductIF product = products[i];
			productName = product.getFullComponentName() + "/"
					+ product.getVersion();

			try {
				// Every candidate key must have an ArrayList of StringTable in productsComponents.
				// A missing key passes null into isSourceProductActive, which calls size() on it.
				if (isSourceProductActive(
						(ArrayList)(productsComponents.get(productName)),
						sourceComponents)) {
					// The map is keyed by the short product name. Two products with the same name
					// but different versions collapse into one entry, and the later one in the
					// array wins.
					activeProductsMap.put(product.getName(), product);
					getLogger().info(getClass(),
							MsgIdConstants.SOURCE_PRODUCT_IS_ACTIVE,
							productName);
				} else {
					getLogger().info(getClass(),
							MsgIdConstants.SOURCE_PRODUCT_IS_NOT_ACTIVE,
							productName);
				}
			} catch (DiagException e) {
				// Errors from reading the component table end up here. They are rethrown as a
				// parse error carrying the product key and the version.
				throw new DetectProductException(
						MsgIdConstants.SOURCE_PRODUCTS_COMPONENT_PARSE_ERROR
						, new String[] {productName, product.getVersion()}, e);
			}
		}

		// An empty result is only traced and is not an error; the caller then gets a zero-length
		// array.
		if (activeProductsMap.isEmpty()) {
			trc
					.info(
							getClass(),
							"There are no active detected products from upgrade configurations.");
		}

		// The array order follows HashMap iteration, not the order of getAllProducts.
		ProductIF[] activeProducts = new ProductIF[activeProductsMap.size()];

		Set keys = activeProductsMap.keySet();

		int j = 0;
		Iterator ki = keys.iterator();

		while (ki.hasNext()) {
			activeProducts[j] = (ProductIF)activeProductsMap.get(ki.next());

			j++;
		}

		return activeProducts;
	}

	/**
	 * Returns information about is an UTL Usage type is active or not based on
	 * the upgrade configured Usage types from Upgrade.
	 * 
	 * @param productComponents
	 *            handle to components of UT from UTL
	 * @param catalog
	 *            handle to components which are detected from source system
	 * @return true if the UTL Usage type is active
	 * @throws NotValidAttributeException
	 */
	private boolean isSourcProductUsageActive(StringTable productComponents,
			ComponentCatalog catalog) throws NotValidAttributeException {

		// The rows are checked in order. An inverse mandatory row that is found, or a non-inverse
		// mandatory row that is missing, ends the check with false. A
		// found row with a matching version sets the result to true. An empty table gives false.
		TableRowIteratorIF it = productComponents.rowIterator();

		/**
		 * Handles to the source usage type components, which states that is the
		 * usage intercated must be present or not. Also stores name and vendor
		 * of components.
		 */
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
			// Only the exact lowercase "yes" marks a row as mandatory. Anything else, null
			// included, counts as optional.
			boolean mandatory = VALUE_YES.equals(type);
			boolean inverse;
			// A runtime failure while reading the inverse column is only traced. The row then
			// counts as not inverse, and the check goes on.
			try {
				String strInverse = cmpRow
						.getString(COMPONENT_INVERSE);
				inverse = VALUE_YES.equals(strInverse);
			} catch (RuntimeException e) {
				trc.warning(getClass(),
						"Cannot parse the inverse flag. The error message was: {0}",
						e
								.getMessage());
				inverse = false;
			}

			trc.info(getClass(),
					"Current component has name '{0}', vendor '{1}' and version '{2}'"
					, new Object[] {name, vendor, version});
			// gets info about actual source component from source components
			// detected catalog
			ManagedComponentIF detectedComponent = catalog.getComponent(vendor
					+ "/" + name);

			// check if cluster components version is equal to source component
			// version!
			boolean equalVersion = false;
			String componentVersion = "";
			if (detectedComponent != null) {
				componentVersion = detectedComponent.getVersion();
			}

			// "*" matches any version, even when the component was not detected.
			if (version.equals(ALL_VERRSION)) {
				equalVersion = true;
			}

			// componentVersion stays "" when nothing was detected. An undetected row with a
			// concrete version such as "7.00" therefore never gets equalVersion.
			if ((componentVersion != null && (componentVersion.equals(version)))) {
				equalVersion = true;
			}

			if (detectedComponent != null && equalVersion && mandatory
					&& inverse) {

				// an inverse mandatory component must not be present on the
				// source release, so the usage is not active
				getLogger().info(
						getClass(),
						MsgIdConstants.NOT_MANDATORY_COMPONENT_FOUND_ON_SOURCE_RELEASE,
						vendor + "/" + name + "/" + version);
				fulfilled = false;
				break;
			}

			// A missing mandatory row ends the check whatever version it names.
			if (detectedComponent == null && mandatory
					&& !inverse) {
				// if mandatory component with
				// dependenct is not found on the source release
				// then the method return false!
				getLogger().info(
						getClass(),
						MsgIdConstants.MANDATORY_COMPONENT_NOT_FOUND_ON_SOURCE_RELEASE,
						vendor + "/" + name + "/" + version);
				fulfilled = false;
				break;
			}

			// A match does not stop the loop, so a later veto row can still turn the result to
			// false. A non-matching row leaves the result as it was.
			if (detectedComponent != null && equalVersion) {

				getLogger().info(
						getClass(),
						MsgIdConstants.COMPONENT_WAS_FOUND_ON_THE_SOURCE_RELEASE,
						vendor + "/" + name + "/" + version);
				fulfilled = true;
			} else {
				getLogger()
						.info(
								getClass(),
								MsgIdConstants.COMPONENT_WASNT_FOUND_ON_THE_SOURCE_RELEASE,
								vendor + "/" + name + "/" + version);
			}
		}
		// Example: row A found with an equal version and row B optional and missing give true. If
		// A is followed by an inverse mandatory row that is found, the result is false.
		return fulfilled;
	}

	/**
	 * Returns the state of the source product if the product's components are
	 * found on the source release and are configured on the upgrade as in the
	 * XML file!
	 * 
	 * A source product is a component of the Usage types library
	 * (productsComponents) <-- Components of the usage type
	 * 
	 * @param productComponents
	 *            components from source release taken by the Usage types
	 *            library
	 * @param catalog
	 *            components detected on the source release
	 * @return true if at least one usage of the product is active on the
	 *         source release
	 * 
	 * @throws NotValidAttributeException
	 */
	private boolean isSourceProductActive(
			ArrayList<StringTable> productComponents, ComponentCatalog catalog)
			throws NotValidAttributeException {

		// foreach source usage check for every component of it if it can be
		// detected on the source system
		for (int i = 0; i < productComponents.size(); i++) {
			// The usages are alternatives. The first active one makes the product active, and the
			// remaining usages are not checked. An empty list gives false.
			if (isSourcProductUsageActive(productComponents.get(i), catalog)) {
				return true;
			}
		}
		// if any source usage component isn't detected at least from one of the
		// source usages then the whole product is not found
		return false;
	}

	/**
	 * Creates the MainInfo instance.
	 * 
	 * @return an appropriate MainInfoIF for the J2EE version
	 * 
	 * @throws DetectProductException
	 *             if Usage types library isn't available for the target
	 *             engineVersion
	 */
	private MainInfoIF createMainInfo() throws DetectProductException {
		RootJ2EEElementIF root = standardSystem.getRootJ2EEElement();

		UsageTypesLibraryFactoryIF factory = J2eeFactoryManager
				.getUsageTypesLibraryFactory(standardSystem.getVersion());
		if (factory == null) {
			trc.error(getClass(),
					MsgIdConstants.CANNOT_FIND_USAGE_FILE,
					new String[] {standardSystem.getVersion()});
			throw new DetectProductException(MsgIdConstants.CANNOT_CREATE_USAGETYPE_LIBRARY,
					new String[] {standardSystem.getVersion()});
		}

		MainInfoProperties mainProperties = new MainInfoProperties();

		mainProperties.setDbContentArchive(null);
		mainProperties.setFileSystem(fileSystem);

		mainProperties.setJdbcDriverClasspath(root.getDbSystem()
				.getLocalJdbcDriverClasspath());
		mainProperties.setDataSourceName(root.getDbSystem()
				.getJdbcPoolKey());
		mainProperties.setSid(standardSystem.getSapSystemName());

		mainProperties.setSecStoreProps(standardSystem
				.getJ2EEEngineSCS().getSecFile());
		mainProperties.setSecStoreKey(standardSystem
				.getJ2EEEngineSCS().getKeyFile());

		try {
			SecStoreLibsProvider libsProvider = new SecStoreLibsProvider(
					getLogger());
			mainProperties.setSecStoreLibs(libsProvider
					.getSecStoreLibraries(standardSystem));
		} catch (SDTFileNotFoundException ioe) {
			throw new DetectProductException(
					MsgIdConstants.SECURE_FOLDER_NOT_EXSIST,
					new String[] {standardSystem.getJ2EEEngineSCS().getLibDir()}, ioe);
		}

		try {
			MainInfoIF utl = factory.createMainInfo(mainProperties);
			utl.setLogger(getLogger());
			return utl;
		} catch (UsageTypesLibraryException utlExeption) {
			throw new DetectProductException(MsgIdConstants.CANNOT_CREATE_MAININFO,
					new JavaException(utlExeption));
		}
	}

}
