/*
 * Finds the products that the usage types library reports as active for upgrade on a given engine
 * cluster. The constructor keeps the cluster and the file system and hands the logger to the
 * superclass. Each call to getActiveSourseProducts builds a new main-info object through
 * createMainInfo and then queries it. createMainInfo picks the library factory for the cluster
 * version and fills MainInfoProperties with database, system ID and secure-store settings. Every
 * failure along the way surfaces as a DetectProductException.
 */
package com.sap.sdt.j710.usages;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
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
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;

import java.util.Map;

/**
 * This class provides functionality for detection the installed on the local system products. The method
 * {@link #getActiveSourseProducts()} returns the products that are active for upgrade, as reported by the usage types library.
 * 
 */
public class ProductDetector extends AbstractProductDetector implements MsgIdConstants
{

	public static final String	RCSINFO	= "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/usages/ProductDetector.java#1 $";
    private FileSystemIF fileSystem;
    private J2EEEngineClusterIF standardSystem;

	/**
	 * The logger is held by the superclass, and createMainInfo later reads it through getLogger.
	 */
	public ProductDetector(J2EEEngineClusterIF standardSystem, FileSystemIF fileSystem, LoggerIF log,
			ComponentCatalog sourceComponents, Map productsComponents)
	{
		super(log);
		this.standardSystem = standardSystem;
		this.fileSystem = fileSystem;
	}

    /**
     * Obtains the products active for upgrade from the UTL.
     * 
     */
    public ProductIF[] getActiveSourseProducts() throws DetectProductException 
    {
        // Nothing is cached, so the library is set up again on every call. Setup failures already
        // arrive as DetectProductException and pass straight through.
        MainInfoIF mainInfo = createMainInfo();
        try
        {
            return mainInfo.getActiveProductsForUpgrade();
        }
        catch (UsageTypesLibraryException ex)
        {
            throw new DetectProductException();
        }
    }

    private MainInfoIF createMainInfo() throws DetectProductException {
        RootJ2EEElementIF root = standardSystem.getRootJ2EEElement();
        // The factory is looked up by the cluster's version string. A null factory means no
        // library exists for that version, and the version is passed as the message parameter.
        UsageTypesLibraryFactoryIF factory = J2eeFactoryManager.getUsageTypesLibraryFactory(standardSystem.getVersion());
        if (factory == null) {
            throw new DetectProductException(MsgIdConstants.CANNOT_CREATE_USAGETYPE_LIBRARY, new String[]{standardSystem.getVersion()});
        }
        MainInfoProperties mainProperties = new MainInfoProperties();
        // No database content archive is set. The data source is described only by the JDBC driver
        // classpath and pool key set next.
        mainProperties.setDbContentArchive(null);
		mainProperties.setFileSystem(fileSystem);
        mainProperties.setJdbcDriverClasspath(root.getDbSystem().getLocalJdbcDriverClasspath());
        mainProperties.setDataSourceName(root.getDbSystem().getJdbcPoolKey());
        mainProperties.setSid(standardSystem.getSapSystemName());
        // The secure-store properties and key files come from the cluster's SCS instance. The
        // libraries are added in a separate step because finding them can fail.
        mainProperties.setSecStoreProps(standardSystem.getJ2EEEngineSCS().getSecFile());
        mainProperties.setSecStoreKey(standardSystem.getJ2EEEngineSCS().getKeyFile());
        
        try
        {
        	SecStoreLibsProvider libsProvider = new SecStoreLibsProvider(getLogger());
            mainProperties.setSecStoreLibs(libsProvider.getSecStoreLibraries(standardSystem));
        }
        catch (SDTFileNotFoundException e)
        {
            // A missing secure-store folder is reported with the SCS library directory as the
            // message parameter.
            throw new DetectProductException(MsgIdConstants.SECURE_FOLDER_NOT_EXSIST, new String[]{
            standardSystem.getJ2EEEngineSCS().getLibDir()}, e);
        }
    
        try
        {
            MainInfoIF utl = factory.createMainInfo(mainProperties);
            // The logger is attached to the new object before it is returned, so the library's own
            // messages go through this detector's logger.
            utl.setLogger(getLogger());
            return utl;
        }
        catch (UsageTypesLibraryException utlExeption)
        {
            // The library exception is wrapped in a JavaException and attached as the cause.
            throw new DetectProductException(MsgIdConstants.CANNOT_CREATE_MAININFO, new JavaException(utlExeption));
        }
    }

}
