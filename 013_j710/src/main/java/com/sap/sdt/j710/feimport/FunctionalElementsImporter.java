package com.sap.sdt.j710.feimport;

import com.sap.sdt.j2ee.tools.feimport.AbstractFunctionalElementsImporter;
import com.sap.sdt.j2ee.tools.feimport.FunctionalElementsImporterException;
import com.sap.sdt.j2ee.tools.feimport.FunctionalElementsImporterProperties;
import com.sap.sdt.slconvenienceapi.api.MissingPropertiesException;
import com.sap.sdt.slconvenienceapi.api.SLConvenienceException;
import com.sap.sdt.slconvenienceapi.api.SlWBEMClientFactory;
import com.sap.sdt.slconvenienceapi.dbaccess.api.DBAccessWBEMClientFactoryProperties;
import com.sap.sdt.slconvenienceapi.trace.api.Logger;
import com.sap.sdt.sldeploymentlib.SLDeploymentException;
import com.sap.sdt.sldeploymentlib.SLDeploymentFactory;
import com.sap.sdt.slsdareader.MalformedDeploymentDescriptorException;
import com.sap.sdt.slsdareader.SLSdaReader;
import com.sap.sdt.slsdareader.SLSdaReaderException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;
import com.sap.sl.util.sduread.api.IllFormattedSduFileException;
import com.sap.sl.util.sduread.api.ScaFile;
import com.sap.sl.util.sduread.api.SdaFile;
import com.sap.sl.util.sduread.api.SduFile;
import com.sap.sl.util.sduread.api.SduReader;
import com.sap.sl.util.sduread.api.SduReaderFactory;
import com.sap.sld.api.std.tech.SLD_ApplicationSystem;
import com.sap.sld.api.std.tech.SLD_InstalledProduct;
import com.sap.sld.api.std.tech.SLD_J2EESystem;
import com.sap.sld.api.wbem.cim.CIMDeclaration;
import com.sap.sld.api.wbem.cim.CIMElement;
import com.sap.sld.api.wbem.cim.CIMObjectWithReference;
import com.sap.sld.api.wbem.cim.CIMReference;
import com.sap.sld.api.wbem.cim.ElementName;
import com.sap.sld.api.wbem.client.WBEMClient;
import com.sap.sld.api.wbem.exception.CIMException;
import com.sap.sld.api.wbem.sap.SLDElementNames;
import com.sap.sld.api.wbem.transform.CIMXmlParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Version-specific importer. CR-SDAs found by extractCrSdaFromSduFileList are imported one by one
 * by importCrSdaFileList, and each import is followed by replacement of installed products.
 */
public class FunctionalElementsImporter
	extends AbstractFunctionalElementsImporter
	implements MsgIdConstants {

    /**
     * Matched case-insensitively against entry names in an LD zip. The first entry that ends with
     * it is taken as the export file.
     */
    private static String IMPORT_FILE_EXTENSION = ".xml";

    public FunctionalElementsImporter(FunctionalElementsImporterProperties properties) {
	super(properties);
	// Logger settings are static, so setting them here affects every later Logger user, not just
	// this instance.
	setupLogging(properties);
    }

    /**
     * Imports the given CR-SDA files and replaces the products according the
     * {@link FunctionalElementsImporterProperties#getReplacedProductsConfigFile()}.
     * Only systems of type <code>J2EE</code> are supported. Products installed on the system
     * that should be replaced by a new product in the CR-SDA will be removed after the import.
     * 
     */
    protected void importCrSdaFileList(File[] archiveLocations) throws FunctionalElementsImporterException {
	SLDeploymentFactory slDeploymentFactory = SLDeploymentFactory.getInstance();
	SdtFile tmpDir = new SdtFile(getProperties().getTmpDirectoryLocation());
	tmpDir.setLogger(getLogger());
	
	// Declared outside the loop so the catch block can name the archive that failed. Archives
	// imported before the failure stay imported, and the rest are not attempted.
	int i = 0;
	int l = archiveLocations != null ? archiveLocations.length : 0;

	try {
	    for ( ; i < l; i++) {
		slDeploymentFactory.importCRData(
			archiveLocations[i],
			getProperties().getSecuteStoreFileLocation(),
			getProperties().getSystemID(),
			getProperties().getSecureStoreKey(),
			tmpDir);
		
		// Must follow importCRData, because product replacement assumes the new products from this
		// archive are already in the SLD. A failure here aborts the loop just like an import
		// failure.
		replaceProducts(archiveLocations[i], tmpDir);
	    }
	} catch (SLDeploymentException e) {
	    throw new FunctionalElementsImporterException(
		    MSG_FU_IMPORTER_710_008,
		    new String[] { archiveLocations[i].getAbsolutePath() },
		    e);
	}
    }

    /**
     * Replaces installed products on the server by newly added products after a CR-SDA
     * file is imported. The configuration for what must be replaced is provided in the
     * configuration file specified by
     * {@link FunctionalElementsImporterProperties#getReplacedProductsConfigFile()}.
     * Replacement is done only if:
     * <ul>
     * <li>the imported CR-SDA has a product in it which should replace a product already installed (according the config file) and
     * <li>the product to be replaced is installed on the server
     * </ul>
     * @param sdaFile a CR-SDA file just imported on the SLD (so all products from it are also in the SLD)
     * @param tmpDirectory a directory to unpack the CR-SDA before it is parsed
     * @throws SLDeploymentException In case of error
     */
    private void replaceProducts(File sdaFile, File tmpDirectory) throws SLDeploymentException {
	trc.debug(getClass(), "Entering replaceProducts({0}, {1})", sdaFile, tmpDirectory);
	try {
	    File configFile = getProperties().getReplacedProductsConfigFile();
	    // Without a config file the CR data is still imported; only product replacement is
	    // skipped.
	    if (configFile == null) {
		trc.warning(getClass(), "No configuration file for replaced products. Installed EDEN products will not be replaced.");
		return;
	    }
	    // The config is re-read for every archive, and a malformed file fails the whole archive.
	    Map<Product, Set<Product>> replacementMap = loadReplacedProductsConfig(configFile);
	    Set<Product> newProducts = getNewProducts(sdaFile, tmpDirectory);
	    // Returning here avoids opening a DBAccess connection when the archive adds no products.
	    if (newProducts.isEmpty()) {
		trc.info(getClass(), "No products found in {0}", sdaFile);
		return;
	    }
	    DBAccessWBEMClientFactoryProperties properties = createDBAccessProperties();
	    SlWBEMClientFactory dbAccessFactory = SlWBEMClientFactory
		    .getInstance(properties);
	    try {
		List<SLD_InstalledProduct> installedProducts = detectInstalledProducts(dbAccessFactory, properties);
		if (installedProducts == null || installedProducts.isEmpty()) {
		    trc.info(getClass(), "No products installed on the system");
		    return;
		}
		removeReplacedProducts(installedProducts, newProducts,
			replacementMap);
	    } finally {
		// Runs on every exit path after the factory exists, including the early return when
		// nothing is installed.
		dbAccessFactory.cleanUp();
	    }
	} catch (CIMException e) {
	    // All checked failures are rethrown as SLDeploymentException, which importCrSdaFileList
	    // reports as MSG_FU_IMPORTER_710_008.
	    throw new SLDeploymentException(getClass(), e);
	} catch (SLConvenienceException e) {
	    throw new SLDeploymentException(getClass(), e);
	} catch (SLSdaReaderException e) {
	    throw new SLDeploymentException(getClass(), e);
	}
	trc.debug(getClass(), "Exiting replaceProducts");
    }

    /**
     * Obtains from the CR-SDA a list of {@link Product}s which are added with the CR-SDA. 
     * @param sdaFile CR-SDA file, previously imported with <code>importCRData</code>
     * @param tmpDirectory a temporary directory to unpack the CR-SDA content
     * @return a non-<code>null</code> set of {@link Product}s found in the LD content files in the CR-SDA
     * @throws SLSdaReaderException if there is a problem in reading the CR SDA
     * @throws SLDeploymentException in some other error (typically while extracting export files to the temp directory)
     * @throws CIMException if there is a problem in accessing product data from CIM Objects 
     */
    private Set<Product> getNewProducts(File sdaFile, File tmpDirectory) throws SLSdaReaderException, SLDeploymentException, CIMException {
	trc.debug(getClass(), "Entering getNewProducts({0}, {1})", sdaFile, tmpDirectory);
	Set<Product> newProducts = new HashSet<Product>();
	SLSdaReader reader = SLSdaReader.getInstance();
	// LD files are unpacked into tmpDirectory. Null or empty gives an empty set, never null.
	File[] ldFiles = reader.getLdContentFiles(sdaFile, tmpDirectory);
	if (ldFiles == null || ldFiles.length == 0) {
	    trc.info(getClass(), "No LD content files in {0}", sdaFile);
	    return newProducts;
	}
	for (int i = 0; i < ldFiles.length; i++) {
	    File ldFile = ldFiles[i];
	    trc.debug(getClass(), "ldFile = {0}", ldFile);
	    // We need to navigate the export file contents 
	    InputStream exportStream = getExportFileFromZip(ldFile);
	    if (exportStream == null) {
		trc.warning(getClass(), "No export file found in {0}", ldFile);
		continue;
	    }
	    CIMXmlParser parser = new CIMXmlParser();
	    CIMDeclaration declaration = (CIMDeclaration) parser.parse(exportStream);
	    trc.debug(getClass(), "declaration = {0}", declaration);
	    
	    Iterator<CIMDeclaration.CIMGroup> grIter = declaration.iterateGroups();
	    while (grIter.hasNext()) {
		CIMDeclaration.CIMGroup group = grIter.next();
		trc.debug(getClass(), "group = {0}", group);
		Iterator<CIMElement> objIter = group.iterateObjects();
		while (objIter.hasNext()) {
		    // Every object in a group is expected to be a CIMObjectWithReference; any other type
		    // makes the cast throw.
		    CIMObjectWithReference productWRef = (CIMObjectWithReference) objIter.next();
		    trc.debug(getClass(), "productWRef = {0}", productWRef);
		    CIMReference cimRef = productWRef.getReference();
		    ElementName className = cimRef.getClassName();
		    trc.debug(getClass(), "cimRef = {0} className = {1}", cimRef, className);
		    // Only SAP_Product instances count as new products; other classes in the export are
		    // ignored.
		    if (!(className.toString().equals("SAP_Product"))) {
			continue;
		    }
		    Product product = new Product(
			    cimRef.getValue(SLDElementNames.P_Name),
			    cimRef.getValue(SLDElementNames.P_Vendor),
			    cimRef.getValue(SLDElementNames.P_Version));
		    trc.debug(getClass(), "product = {0}", product);
		    // The set drops a product that appears in several groups or LD files.
		    newProducts.add(product);
		}
	    }
	    try {
		exportStream.close();
	    } catch (IOException e) {
		logger.error(getClass(), new JavaException(e));
	    }
	}
	trc.debug(getClass(), "getNewProducts returning {0}", newProducts);
	return newProducts;
    }

    /**
     * Removes replaced products found on the server after import of a single CR-SDA into the SLD
     * @param installedProducts a previously created list of installed products on the server
     * @param newProducts set of products from CR-SDA, as returned by <code>getNewProducts</code>
     * @param replacementMap map of the replaced products (as in the configuration file)
     * @throws CIMException if there is a problem in removing the installed products
     */
    private void removeReplacedProducts(List<SLD_InstalledProduct> installedProducts,
	    Set<Product> newProducts, 
	    Map<Product,Set<Product>> replacementMap) throws CIMException {
	for (SLD_InstalledProduct product : installedProducts) {
	    Product scProduct = new Product(product.getProductName(),
			    		    product.getProductVendor(),
			    		    product.getProductVersion());
	    trc.debug(getClass(), "scProduct = {0}", scProduct);
	    Set<Product> replacementSet = replacementMap.get(scProduct);
	    trc.debug(getClass(), "replacementSet = {0}", replacementSet);
	    if (replacementSet == null) {
		continue;
	    }
	    // Copied so retainAll does not shrink the set stored in replacementMap.
	    Set<Product> replacements = new HashSet<Product>(replacementSet);
	    // Example: config maps A 1.0 to {B 2.0, C 1.0} and the archive adds only C 1.0. The
	    // intersection is {C 1.0}, so A 1.0 is removed.
	    replacements.retainAll(newProducts);
	    trc.debug(getClass(), "replacements = {0}", replacements);
	    if (!replacements.isEmpty()) {
		// Removal needs just one configured replacement to be present in this archive, not all of
		// them.
		product.remove();
		logger.info(getClass(), MSG_FU_IMPORTER_710_009, scProduct, replacements);
	    }
	}
    }

    /**
     * Reads from the SLD the list of products installed on a server
     * @param dbAccessFactory DBAccess factory instance
     * @param properties DBAccess properties
     * @return List of {@link SLD_InstalledProduct}s installed on the system (as specified in the import properties)
     * @throws MissingPropertiesException if required DBAccess properties are missing
     * @throws SLConvenienceException in some other error of accessing the SLD via DBAccess
     * @throws CIMException in case of problems accessing CIM objects
     */
    private List<SLD_InstalledProduct> detectInstalledProducts(
	    SlWBEMClientFactory dbAccessFactory,
	    DBAccessWBEMClientFactoryProperties properties)
	    throws MissingPropertiesException, SLConvenienceException, CIMException {
	trc.debug(getClass(), "Detecting installed products on system {0}", getProperties().getSystemID());
	WBEMClient wbemclient = dbAccessFactory.createClient(properties);
	// The local J2EE system is resolved through the client, which was built from properties naming
	// the configured system ID.
	SLD_ApplicationSystem system = SLD_J2EESystem.getLocalSystem(wbemclient);
	List<SLD_InstalledProduct> installedProducts = system.getInstalledProducts();
	trc.debug(getClass(), "System installed products: {0}", installedProducts);
	return installedProducts;
    }

    /**
     * Takes the properties for the Functional Elements importer and transforms it into
     * credentials for DBAccess
     * @return the DBAccess properties
     */
    private DBAccessWBEMClientFactoryProperties createDBAccessProperties() {
	DBAccessWBEMClientFactoryProperties properties = new DBAccessWBEMClientFactoryProperties();
	properties.setSystemName(getProperties().getSystemID());
	properties.setSecFileLoc(getProperties().getSecuteStoreFileLocation());
	// The secure store key is optional; without it only the store file location is passed.
	if (getProperties().getSecureStoreKey() != null) {
	    properties.setSecKeyFile(getProperties().getSecureStoreKey());
	}
	properties.setTmpDirectory(new File(getProperties().getTmpDirectoryLocation()));
	
	return properties;
    }

    /**
     * Reads from a properly formatted XML file the products to be replaced by product from CR-SDA
     * @param configFile XML config file with replaced products
     * @return map of products replaced by a (single or many) new products
     * @throws SLDeploymentException in case of any error in reading the configuration
     */
    private Map<Product, Set<Product>> loadReplacedProductsConfig(File configFile) throws SLDeploymentException {
	try {
	    Map<Product,Set<Product>> replacementMap = new HashMap<Product, Set<Product>>();

	    // Expected shape: a root holding ReplacedProduct elements, each with an OldProduct and a
	    // NewProduct child whose name, vendor and version attributes are read by parseProduct.
	    XMLElementIF root = XMLAdmin.createXMLElement(configFile);
	    Iterator<XMLElementIF> subElements = root.getSubElements();
	    while (subElements.hasNext()) {
		XMLElementIF replacement = subElements.next();
		// Matched case-insensitively; any other sibling element is skipped.
		if (!replacement.getName().equalsIgnoreCase("ReplacedProduct")) {
		    continue;
		}
		Product oldProduct = parseProduct(replacement.getElement("OldProduct"));
		Product newProduct = parseProduct(replacement.getElement("NewProduct"));
		// Several ReplacedProduct entries with the same OldProduct add up to one set of
		// replacements.
		Set<Product> newProducts = replacementMap.get(oldProduct);
		if (newProducts == null) {
		    newProducts = new HashSet<Product>();
		    replacementMap.put(oldProduct, newProducts);
		}
		newProducts.add(newProduct);
	    }
	    trc.debug(getClass(), "Loaded {0} map {1}", configFile, replacementMap);

	    return replacementMap;
	} catch (Exception e) {
	    throw new SLDeploymentException(getClass(), e);
	}
    }

    /**
     * Reads from an XML tag the parts of a product
     * @param oldProduct - the <code>XMLElement</code> with the <code>&lt;OldProduct&gt;</code> or <code>&lt;NewProduct&gt;</code> tag
     * @return a {@link Product} instance with the product data
     * @throws XMLException in case of problems in reading the XML element (missing name of element, etc.)
     */
    private Product parseProduct(XMLElementIF oldProduct) throws XMLException {
	String name = oldProduct.getAttrString("name");
	String vendor = oldProduct.getAttrString("vendor");
	String version = oldProduct.getAttrString("version");
	return new Product(name, vendor, version);
    }

    /**
     * Filters the given archives down to CR-SDAs. Per-archive problems are logged and skipped,
     * never thrown; only failing to create the SDU reader aborts. The result is never null and may
     * be empty.
     */
    protected File[] extractCrSdaFromSduFileList(File[] archiveLocations) throws FunctionalElementsImporterException {
	List crSdaFiles   = new ArrayList();

	SduReader sduReader = getSduReaders();
	SLSdaReader  slSdaReader = getSlSdaReaders();
	SdtFile tmpDir = new SdtFile(getProperties().getTmpDirectoryLocation());
	tmpDir.setLogger(getLogger());

	int l = archiveLocations != null ? archiveLocations.length : 0;

	for (int i=0; i < l; i++) {

	    // A missing file is logged with MSG_FU_IMPORTER_710_005.
	    if ( archiveLocations[i].exists() ) {

		try {

		    SduFile sduFile = sduReader.readFile( archiveLocations[i].getAbsolutePath() );

		    // An SCA may contain several CR-SDAs, which are extracted into tmpDir. SDU types other
		    // than SCA and SDA are dropped without a log entry.
		    if ( sduFile instanceof ScaFile ) {

			try {

			    List crsda = slSdaReader.getCRSDAfromSCA(archiveLocations[i], tmpDir, true);

			    if ( crsda != null && !crsda.isEmpty() ){
				crSdaFiles.addAll(crsda);
			    }
			    else {
				getLogger().info(getClass(), MSG_FU_IMPORTER_710_007, archiveLocations[i]);
			    }
			}
			catch (SLSdaReaderException e) {
			    getTracer().error(getClass(), new JavaException(e));
			    getLogger().info(getClass(), MSG_FU_IMPORTER_710_007, archiveLocations[i]);
			}

		    }
		    else if ( sduFile instanceof SdaFile ) {

			try {
			    // Only an SDA whose type is CR-SDA, in any case, is kept; all other SDAs are
			    // logged with MSG_FU_IMPORTER_710_007.
			    if ( "CR-SDA".equalsIgnoreCase(slSdaReader.getSDAType(archiveLocations[i])) ){
				crSdaFiles.add(archiveLocations[i]);
			    }
			    else {
				getLogger().info(getClass(), MSG_FU_IMPORTER_710_007, archiveLocations[i]);
			    }
			}
			catch (SLSdaReaderException e) {
			    getTracer().error(getClass(), new JavaException(e));
			    getLogger().info(getClass(), MSG_FU_IMPORTER_710_007, archiveLocations[i]);
			} catch (MalformedDeploymentDescriptorException e) {
			    getTracer().error(getClass(), new JavaException(e));
			    getLogger().info(getClass(), MSG_FU_IMPORTER_710_007, archiveLocations[i]);
			}				

		    }

		} 
		catch (IllFormattedSduFileException e) {
		    getTracer().error(getClass(), new JavaException(e));
		    getLogger().info(getClass(), MSG_FU_IMPORTER_710_006, archiveLocations[i]);
		}
		catch (IOException e) {
		    getTracer().error(getClass(), new JavaException(e));
		    getLogger().info(getClass(), MSG_FU_IMPORTER_710_006, archiveLocations[i]);
		}
	    }
	    else {
		getLogger().info(getClass(), MSG_FU_IMPORTER_710_005, archiveLocations[i]);
	    }
	}

	return (File[]) crSdaFiles.toArray(new File[0]);
    }

    /**
     * Any failure to create the reader becomes a FunctionalElementsImporterException with
     * MSG_FU_IMPORTER_710_003.
     */
    private SduReader getSduReaders() throws FunctionalElementsImporterException {
	try {
	    return SduReaderFactory.getInstance().createSduReader();
	} catch (Exception e) {
	    throw new FunctionalElementsImporterException(MSG_FU_IMPORTER_710_003, new JavaException(e));
	}
    }

    private SLSdaReader getSlSdaReaders() {
	return SLSdaReader.getInstance();
    }

    private void setupLogging(FunctionalElementsImporterProperties properties) {
	Logger.setDefaultSeverity();
	// Log and trace directories are optional; when absent the Logger keeps its own directories.
	if (properties.getLogDirectory() != null) {
	    Logger.setLogDirectory(properties.getLogDirectory());
	}
	if (properties.getTraceDirectory() != null) {
	    Logger.setTraceDirectory(properties.getTraceDirectory());
	}
    }
    
    /**
     * Retrieves from the <code>ZipFile</code> the entry which is the export file.
     * Returns <code>null</code> if there is no file in the ZIP which has the .xml extension.
     * @param ldzipFile LD* file from a CR-SDA
     * @return an <code>InputStream</code> with the contents of an export file extracted from this LD*.zip
     * @throws SLDeploymentException in case of any error in reading the configuration
     */
    private InputStream getExportFileFromZip (File ldzipFile) throws SLDeploymentException {
	InputStream result = null;
	try {
	    // The ZipFile is left open because the returned stream reads from it.
	    ZipFile zipFile = new ZipFile (ldzipFile);
	    Enumeration<ZipEntry> zipFileEnum = (Enumeration<ZipEntry>)zipFile.entries();
	    while (zipFileEnum.hasMoreElements()) {
		ZipEntry entry = zipFileEnum.nextElement();
		// A fixed locale keeps lower-casing independent of the platform default, for example of
		// the Turkish dotless i.
		if (entry.getName().toLowerCase(Locale.ENGLISH).endsWith(IMPORT_FILE_EXTENSION)) {
		    trc.debug(getClass(), "Found export file {0} in {1}", entry.getName(), ldzipFile);
		    result = zipFile.getInputStream (entry);
		    break;
		}
	    }
	}
	catch (IOException exc) {
	    throw new SLDeploymentException (getClass(), exc);
	}
	return result;
    }

    /**
     * Holds the properties of a Product (name/vendor/version) and provides equals/hashCode convenience
     */
    public static class Product {
	private String name;
	private String vendor;
	private String version;
	
	public Product(String name, String vendor, String version) {
	    this.name = name;
	    this.vendor = vendor;
	    this.version = version;
	}
	
	public String getName() {
	    return name;
	}
	public String getVendor() {
	    return vendor;
	}
	public String getVersion() {
	    return version;
	}
	
	public String toString() {
	    // Example: vendor sap.com, name X, version 1.0 gives "sap.com/X 1.0".
	    return vendor + "/" + name + " " + version;
	}
	
	public boolean equals(Object obj) {
	    if (obj == this)
		return true;
	    if (!(obj instanceof Product))
		return false;
	    Product o = (Product)obj;
	    return name.equals(o.name) &&
		vendor.equals(o.vendor) &&
		version.equals(o.version);
	}
	
	/**
	 * Built from the same three fields that equals compares, so equal products hash alike and can
	 * serve as HashMap or HashSet keys.
	 */
	public int hashCode() {
	    return toString().hashCode();
	}
    }

}
