package com.sap.sdt.krn;

import com.sap.sdt.krn.arch.KernelArchiveFactory;
import com.sap.sdt.krn.arch.KernelArchiveFactoryIF;
import com.sap.sdt.krn.dir.KernelDirFactory;
import com.sap.sdt.krn.dir.KernelDirFactoryIF;
import com.sap.sdt.krn.inst.InstanceControllerFactory;
import com.sap.sdt.krn.inst.InstanceControllerFactoryIF;
import com.sap.sdt.krn.pat.KernelPatcherFactory;
import com.sap.sdt.krn.pat.KernelPatcherFactoryIF;
import com.sap.sdt.krn.prop.KernelPropertiesFactory;
import com.sap.sdt.krn.prop.KernelPropertiesFactoryIF;
import com.sap.sdt.krn.remote.SapControlProcessFactory;
import com.sap.sdt.krn.remote.SapControlProcessFactoryIF;
import com.sap.sdt.tools.UtilFactoryManager;
import com.sap.sdt.tools.bootstrap.BootStrappingConfigurationException;
import com.sap.sdt.tools.bootstrap.FactoryManagerConfiguration;
import com.sap.sdt.tools.bootstrap.FactoryManagerConfigurationEntry;
import com.sap.sdt.tools.bootstrap.FactoryManagerConfigurator;
import com.sap.sdt.tools.fmgr.AbstractFactoryManager;
import com.sap.sdt.tools.fmgr.FactoryManagerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.comp.OSCode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A factory manager for system kernel processes.
 * <p>&nbsp;</p>
 * <p>
 * The following table presents the configuration keys and the configured factory interfaces:
 * <table border="1" cellpadding="2" cellspacing="0">
 *   <tr align="left" valign="top">
 *     <th>Key</th>
 *     <th>IF</th>
 *     <th>Default</th>
 *   </tr>
 *   <tr align="left" valign="top">
 *     <td>patcher.factory</td>
 *     <td>KernelPatcherFactoryIF</td>
 *     <td>KernelPatcherFactory</td>
 *   </tr>
 *   <tr align="left" valign="top">
 *     <td>properties.factory</td>
 *     <td>KernelPropertiesFactoryIF</td>
 *     <td>KernelPropertiesFactory</td>
 *   </tr>
 *   <tr align="left" valign="top">
 *     <td>kernel.factory</td>
 *     <td>KernelDirFactoryIF</td>
 *     <td>KernelDirFactory</td>
 *   </tr>
 *   <tr align="left" valign="top">
 *     <td>instance.factory</td>
 *     <td>InstanceControllerFactoryIF</td>
 *     <td>InstanceControllerFactory</td>
 *   </tr>
 *   <tr align="left" valign="top">
 *     <td>archive.factory</td>
 *     <td>KernelArchiveFactoryIF</td>
 *     <td>KernelArchiveFactory</td>
 *   </tr>
 *   <tr align="left" valign="top">
 *     <td>remote.factory</td>
 *     <td>SapControlProcessFactoryIF</td>
 *     <td>SapControlProcessFactory</td>
 *   </tr>
 * </table>
 *
 * @see com.sap.sdt.krn.inst.InstanceControllerFactoryIF
 * @see com.sap.sdt.krn.dir.KernelDirFactoryIF
 * @see com.sap.sdt.krn.prop.KernelPropertiesFactoryIF
 * @see com.sap.sdt.krn.pat.KernelPatcherFactoryIF
 * @see com.sap.sdt.krn.arch.KernelArchiveFactoryIF
 * @see com.sap.sdt.krn.remote.SapControlProcessFactoryIF
 */
public final class KernelFactoryManager extends AbstractFactoryManager {

    /** The revision info. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/krn/_krn/java/com/sap/sdt/krn/KernelFactoryManager.java#1 $";
    /*---------------------------------------------------------------------------------------+
     | Local Constants
     +---------------------------------------------------------------------------------------*/
    private static final String BASE_NAME = "krn";
    /*---------------------------------------------------------------------------------------+
     | Factory keys and factory interfaces.
     +---------------------------------------------------------------------------------------*/
    private static final String PATCHER_FACTORY_KEY = "patcher.factory";
    private static final String PROP_FACTORY_KEY = "properties.factory";
    private static final String DIR_FACTORY_KEY = "kernel.factory";
    private static final String INST_FACTORY_KEY = "instance.factory";
    private static final String ARCH_FACTORY_KEY = "archive.factory";
    private static final String REMOTE_FACTORY_KEY = "remote.factory";

    /**
     * FACTORY_KEYS and FACTORY_CLASSES are parallel arrays: the key at index i is configured with
     * the interface at index i. A new factory needs an entry in both arrays at the same position,
     * and the order must match the class table above.
     */
    private static final String[] FACTORY_KEYS = {
    	PATCHER_FACTORY_KEY,
    	PROP_FACTORY_KEY,
    	DIR_FACTORY_KEY,
    	INST_FACTORY_KEY,
    	ARCH_FACTORY_KEY,
        REMOTE_FACTORY_KEY,
    };
    /**
     * Must stay aligned, entry by entry, with FACTORY_KEYS.
     */
    private static final Class[] FACTORY_CLASSES = {
    	KernelPatcherFactoryIF.class,
    	KernelPropertiesFactoryIF.class,
    	KernelDirFactoryIF.class,
    	InstanceControllerFactoryIF.class,
    	KernelArchiveFactoryIF.class,
        SapControlProcessFactoryIF.class,
    };

    /*---------------------------------------------------------------------------------------+
     | Private variables
     +---------------------------------------------------------------------------------------*/
    private static KernelFactoryManager instance = null;

    /*****************************************************************************************+
     | Constructors/initialization
     +*****************************************************************************************/

    /**
     * Constructs a system kernel factory manager.
     */
    private KernelFactoryManager() {
        // Hands the base name "krn" and the paired key and interface arrays to the abstract
        // manager, which resolves factories by key.
        super(BASE_NAME, FACTORY_KEYS, FACTORY_CLASSES);
    } // KernelFactoryManager()

    /*****************************************************************************************+
     | Business methods
     +*****************************************************************************************/

    /**
     * Returns the singleton instace.
     *
     * @return The singleton instance of the factory manager.
     */
    public static FactoryManagerIF getInstance() {
        // Created on the first call; every later call returns the same object.
        if ( instance == null ) instance = new KernelFactoryManager();
        return instance;
    } // getInstance()

	/**
	 * Returns the configuration entries for this factory manager. 
	 * <p>
	 * The configuration entry contains the prefix for all configuration keys read for the 
	 * kernel factory manager.
	 * </p>
	 * 
     * @return The configuration entries.
	 */
	public static List<FactoryManagerConfigurationEntry> getConfigurationEntries() {
        // The list order is fixed: this manager's own entry comes first, then the utility
        // manager's entries.
        List<FactoryManagerConfigurationEntry> result = new ArrayList<FactoryManagerConfigurationEntry>();
        FactoryManagerConfigurationEntry entry;
        
        // All keys for this manager are read under the prefix "sdt_krn", and the entry is marked
        // as depending on the operating system.
        entry = new FactoryManagerConfigurationEntry(KernelFactoryManager.class, "sdt_krn");
        entry.setOsDependent(true);
        result.add(entry);

        // The utility factory manager's entries are included, so one configuration run also sets
        // up the utility factories this package uses.
        result.addAll(UtilFactoryManager.getConfigurationEntries());
        
        return result;
    } // getConfigurationEntries()

	/**
	 * Configures the kernel factories using the factory configuration file. The factory configuration file is 
	 * searched in the specified directory <code>libDir</code>. The key prefix is determined by the passed 
	 * <code>progName</code>.
	 * 
     * @param log The logger.
	 * @param libDir The directory to search for the configuration file.
     * @param os The operating system code.
	 * @param progName The short name of the program.
     * @throws BootStrappingConfigurationException if the configuration fails.
	 */
	public static void configure(LoggerIF log, File libDir, OSCode os, String progName)
			throws BootStrappingConfigurationException {

		// Create the factory configuration.
        FactoryManagerConfiguration cfg = new FactoryManagerConfiguration();
        // The entries come from getConfigurationEntries(), so the utility factories are configured
        // here too.
        cfg.add(getConfigurationEntries());
        
		// Create the factory configurator.
        File[] jars = libDir.listFiles();
        // listFiles() returns null if libDir is not a readable directory. That null is passed on
        // unchanged as the jar list.
        ClassLoader cl = KernelFactoryManager.class.getClassLoader();
        FactoryManagerConfigurator fmc = new FactoryManagerConfigurator(progName, cfg, jars, cl);
        fmc.setLogger(log);
        
		// Configure the factories --- that is --- read the configuration file.
        fmc.configure(libDir);
		// The general pass runs first and the pass for the operating system code second; keep this
		// order.
		fmc.configure(libDir, os);
	} // configure()
	    
    /**
     * If nothing is configured under the key, a new default factory is created on every call.
     * Defaults are not cached, so two calls can return different objects.
     */
    public static KernelPatcherFactoryIF getKernelPatcherFactory() {
        KernelPatcherFactoryIF result;
        result = (KernelPatcherFactoryIF) getInstance().getFactory(PATCHER_FACTORY_KEY, "0");
        // The default is used whenever getFactory returns null for this key.
        if ( result == null ) result = new KernelPatcherFactory();
        return result;
    } // getKernelPatcherFactory()

    public static KernelPropertiesFactoryIF getKernelPropertiesFactory() {
        KernelPropertiesFactoryIF result;
        result = (KernelPropertiesFactoryIF) getInstance().getFactory(PROP_FACTORY_KEY, "0");
        // Same fallback: a new default instance on each call when no factory is configured.
        if ( result == null ) result = new KernelPropertiesFactory();
        return result;
    } // getKernelPropertiesFactory()
    
    public static KernelDirFactoryIF getKernelDirFactory() {
        KernelDirFactoryIF result;
        result = (KernelDirFactoryIF) getInstance().getFactory(DIR_FACTORY_KEY, "0");
        // Same fallback: a new default instance on each call when no factory is configured.
        if ( result == null ) result = new KernelDirFactory();
        return result;
    } // getKernelDirFactory()

    public static InstanceControllerFactoryIF getInstanceControllerFactory() {
        InstanceControllerFactoryIF result;
        result = (InstanceControllerFactoryIF) getInstance().getFactory(INST_FACTORY_KEY, "0");
        // Same fallback: a new default instance on each call when no factory is configured.
        if ( result == null ) result = new InstanceControllerFactory();
        return result;
    } // getInstanceControllerFactory()

    public static KernelArchiveFactoryIF getKernelArchiveFactory() {
        KernelArchiveFactoryIF result;
        result = (KernelArchiveFactoryIF) getInstance().getFactory(ARCH_FACTORY_KEY, "0");
        // Same fallback: a new default instance on each call when no factory is configured.
        if ( result == null ) result = new KernelArchiveFactory();
        return result;
    } // getKernelArchiveFactory()

    public static SapControlProcessFactoryIF getSapControlProcessFactory() {
        SapControlProcessFactoryIF result;
        result = (SapControlProcessFactoryIF) getInstance().getFactory(REMOTE_FACTORY_KEY, "0");
        // Same fallback: a new default instance on each call when no factory is configured.
        if ( result == null ) result = new SapControlProcessFactory();
        return result;
    } // getSapControlProcessFactory()

} // KernelFactoryManager
