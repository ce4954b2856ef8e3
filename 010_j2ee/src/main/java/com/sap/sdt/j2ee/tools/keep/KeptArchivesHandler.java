package com.sap.sdt.j2ee.tools.keep;

import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.ManagedType;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.tools.usages.ComponentCatalog;
import com.sap.sdt.tools.fso.CopyOperation;
import com.sap.sdt.tools.fso.FsOperationException;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackKeyIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackKeyListIF;
import com.sap.sdt.ucp.aserv.admin.UpgradeComponent;
import com.sap.sdt.ucp.aserv.admin.UpgradeComponentKeyIF;
import com.sap.sdt.ucp.aserv.admin.UpgradeComponentMap;
import com.sap.sdt.ucp.aserv.admin.UpgradeOperation;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;

import java.io.File;

/**
 * This class implements the logic of the "keep archives" functionality.<br>
 * <br>
 * Archives of the components marked to be kept are copied to the 
 * "kept archives" directory and the shadow system is updated to point to the copies.
 */
public class KeptArchivesHandler implements KeptArchiveTraceIF,
        MsgIdConstants,
        LoggingEnabledIF {

	/** RCS info */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/keep/KeptArchivesHandler.java#1 $";

	/** Undefined component type */
	private static final String TYPE_UNKNOWN = "Unknown";

	/** Logger - default null logger */
	private LoggerIF log = new NullLogger();

	/** Data model to work with */
	private J2EEDataModelIF dataModel;

	/** File system to identify the kept archives directory */
	private FileSystemIF fileSystem;

	/** The list of archives to be kept */
	private ApplPackKeyListIF keepList;

	/** Catalog for the standard system */
	private ComponentCatalog catalog;

	/**
	 * Constructor
	 *
	 * @param dataModel Model of the system to work with
	 * @param fileSystem File system of the system
	 * @param keepList List of archives (component names) that must be left in the system
	 */
	public KeptArchivesHandler(J2EEDataModelIF dataModel, FileSystemIF fileSystem,
	        ApplPackKeyListIF keepList) {

		// The data model and the file system are required, but the keep list may be null.
		SDT.check(dataModel != null,
		        "J2EEDataModel instance provided to the KeptArchivesHandler was null");
		SDT.check(fileSystem != null,
		        "fileSystem instance provided to the KeptArchivesHandler was null");

		this.dataModel = dataModel;
		this.fileSystem = fileSystem;
		this.keepList = keepList;
	}

	/**
	 * Do processing of the keep files
	 *
	 * @param componentMap Map of the components that are active in the current run
	 * @exception com.sap.sdt.util.diag.DiagException Cannot process the request
	 */
	public void transferKeptArchives(UpgradeComponentMap componentMap)
	        throws com.sap.sdt.util.diag.DiagException {

		// The data model is saved only after every kept archive has been copied and registered; if
		// any transfer throws, save is never reached.
		trc.entering(getClass(), "transferKeptArchives");

		// Process keep files - transfer them to the kept archives directory
		processKeepFiles(componentMap);

		// Save data model
		dataModel.save();

		trc.exiting(getClass());
	}

	/**
	 * Remove components that were previously added to the keep list.
	 *
	 * @exception com.sap.sdt.util.diag.DiagException Cannot process the request
	 */
	public void removeKeptComponents() throws com.sap.sdt.util.diag.DiagException {
		trc.entering(getClass(), "removeKeptComponents");

		// Collection of the kept components
		ManagedComponentIF[] keptComponents = dataModel.getRootJ2EEElement()
		        .getKeptComponents()
		        .getManagedComponents();

		// Remove components one by one from the shadow system
		for (int i = 0; i < keptComponents.length; i++) {
			// Components are taken out of the shadow system first, while their names are still
			// available from the kept list, which is cleared afterwards.
			getShadowSystem().removeComponent(keptComponents[i].getName(),
			        keptComponents[i].getVendor());
		}

		// Remove all components from the kept archives list
		dataModel.getRootJ2EEElement().getKeptComponents().clearComponents();

		trc.exiting(getClass());
	}

	/**
	 * Add components to the set of components that should be left on the system if there 
	 * are some listed in the keep list that are on the system but not in the component map.
	 * Note that this method initializes also the component catalog for the source (standard)
	 * system if needed.
	 *
	 * @param componentMap Map of upgraded components to be finished (added missing components)
	 * @exception KeptArchiveException No available info about the component in the upgrade catalog
	 */
	public void addMissingComponentsToBeKept(UpgradeComponentMap componentMap)
	        throws KeptArchiveException {

		// A null keep list means nothing is configured to be kept, so the map is left unchanged.
		if (keepList == null) {
			return;
		}

		// Kept archives that are there all the time
		ApplPackKeyIF[] keptKeys = keepList.getAll();
		for (int i = 0; i < keptKeys.length; i++) {
			ApplPackKeyIF key = keptKeys[i];
			// The component type is not known from the keep list, so the placeholder type is used.
			UpgradeComponent upgComponent =
			        new UpgradeComponent(key.getVendor(), key.getName(), TYPE_UNKNOWN);
			// A keep-list entry is added only if the map does not already hold it and the standard
			// system has the component; entries missing on the standard system are skipped here
			// without an error.
			if (!componentMap.contains(upgComponent)
			        && getComponentCatalog().getComponent(
			                ManagedType.getFullComponentName(key.getName(), key.getVendor())) != null) {
				// Set "keep" mode
				upgComponent.setUpgradeOperation(UpgradeOperation.KEEP);
				componentMap.add(upgComponent);
			}
		}
	}

	/**
	 * Copy all archives to keep to the kept archives directory and update the data model accordingly.
	 *
	 * @param componentMap Map of the components
	 * @exception KeptArchiveException Cannot process the request
	 * @exception com.sap.sdt.tools.model.DataModelException Cannot process the request
	 */
	private void processKeepFiles(UpgradeComponentMap componentMap)
	        throws KeptArchiveException,
	        com.sap.sdt.tools.model.DataModelException {
		trc.entering(getClass(), "processKeepFiles");

		// Get array of keys to be processed
		UpgradeComponentKeyIF[] keys = componentMap.keyArray();

		// Catalog and counter
		ComponentCatalog catalog = getComponentCatalog();
		int keptArchivesCounter = 0;

		// Go through components and check for any that should be kept
		for (int i = 0; i < keys.length; i++) {
			UpgradeComponentKeyIF key = keys[i];
			if (UpgradeOperation.KEEP == componentMap.get(key).getUpgradeOperation()) {
				// Kept archive has been defined
				ManagedComponentIF cmp = catalog.getComponent(
				        ManagedType.getFullComponentName(key.getName(), key.getVendor()));
				// Every component in KEEP mode must exist on the standard system; otherwise the
				// check fails.
				SDT.check(cmp != null, "Component " + key.getName()
				        + "defined to" + " be kept cannot be found on the source system");

				transferArchive(cmp);
				// The counter also counts components that transferArchive skipped for lacking a
				// location, so it is the number of KEEP entries, not of copies made.
				keptArchivesCounter++;
			}
		}

		// The count is passed as a string to fill the {0} placeholder.
		trc.debug(getClass(), KEPT_ARCHIVES_NUMBER, "" + keptArchivesCounter);
		trc.exiting(getClass());
	}

	/**
	 * Lazy method of returning the component catalog
	 *
	 * @return Catalog of the components of the standard system
	 */
	private ComponentCatalog getComponentCatalog() {
		// The catalog is built once from the standard system and reused, so later changes to the
		// standard system are not reflected in it.
		if (catalog == null) {
			catalog = new ComponentCatalog(getStandardSystem().getManagedComponents());
		}
		return catalog;
	}

	/**
	 * Transfer the archive of the component to the keep directory
	 *
	 *
	 * @param component Component to be processed
	 * @exception KeptArchiveException Error during transfering files
	 * @exception com.sap.sdt.tools.model.DataModelException Cannot process the request
	 */
	private void transferArchive(ManagedComponentIF component)
	        throws KeptArchiveException,
	        com.sap.sdt.tools.model.DataModelException {
		// Component name
		String name = component.getFullComponentName();
		log.info(getClass(), COMPONENT_CONFIGURED_FOR_KEEP, name);

		// Get component location
		String location = component.getCurrentDeliveryUnit().getArchiveLocation();
		// A component without an archive location is skipped: nothing is copied and the shadow
		// system is not changed for it.
		if (location == null || location.length() == 0) {
			log.info(getClass(), COMPONENT_LOCATION_NOT_FOUND, name);
			return;
		}
		// A non-empty location that is not a regular file is an error, unlike an empty location,
		// which is only logged.
		File file = new File(location);
		if (!file.isFile()) {
			throw new KeptArchiveException(CANNOT_FIND_ARCHIVE,
			        new String[] {name, location});
		}
		log.info(getClass(), COMPONENT_ARCHIVE_FOUND, new String[] {name, location});

		// Copy the component to the keep directory
		copyToArchiveDir(location);

		// Update component so that it points to the new location
		updateArchiveLocation(component);

		log.info(getClass(), COMPONENT_ADDED_TO_TR_VECTOR, name);
	}

	/**
	 * Transfer the component to the keep directory
	 *
	 *
	 * @param location Location of the archive file within original system to be kept
	 * @exception KeptArchiveException Error during transfering files
	 */
	private void copyToArchiveDir(String location) throws KeptArchiveException {

		try {
			// The actual copy operation
			CopyOperation copyOperation = new CopyOperation();
			copyOperation.setFromFile(location);
			copyOperation.setToDir(getKeptArchivesDir());
			// Overwrite lets a repeated run replace a copy left by an earlier run instead of
			// failing.
			copyOperation.setOverwrite(true);
			copyOperation.setLogger(log);
			copyOperation.execute();
		} catch (FsOperationException e) {
			// The file system error is kept as the cause; the parameters are the source file and
			// the target directory.
			throw new KeptArchiveException(ERROR_COPYING_ARCHIVE, new String[] {location,
			        getKeptArchivesDir()}, e);
		}
	}

	/**
	 * Returns the path of the kept archives directory
	 *
	 * @return The absolute path of the kept archives dir
	 */
	private String getKeptArchivesDir() {
		return fileSystem.getKeepArchivesDir().getAbsolutePath();
	}

	/**
	 * Update location of the files of the copied component in the shadow system so that
	 * it points to the kept archives directory.
	 *
	 * @param component Component to be processed
	 * @exception com.sap.sdt.tools.model.DataModelException Cannot process the request
	 */
	private void updateArchiveLocation(ManagedComponentIF component)
	        throws com.sap.sdt.tools.model.DataModelException {
		// Delivery unit of the component
		SDTDeliveryUnitIF deliveryUnit = component.getCurrentDeliveryUnit();

		// Update the component in the shadow system (to get the new destination folder)
		try {
			// Remove the component if it is there
			if (getShadowSystem().getManagedComponent(component.getName(), component.getVendor()) != null) {
				// There is a component - remove it
				log.info(getClass(), REMOVING_COMPONENT, component.getFullComponentName());
				// The shadow entry is removed and then added again with the new archive location;
				// the removal only happens if an entry exists.
				getShadowSystem().removeComponent(component.getName(), component.getVendor());
			}

			// Variable to hold new component reference
			ManagedComponentIF componentInstance = null;

			// Add the component to the shadow system
			if (component instanceof SoftwareComponentIF) {
				componentInstance = getShadowSystem().addSoftwareComponent(component.getName(),
				        component.getVendor(),
				        deliveryUnit.getVersion(),
				        deliveryUnit.getCounter(),
				        deliveryUnit.getSpLevel(),
				        deliveryUnit.getPatchLevel(),
				        deliveryUnit.getLocation(),
				        getArchiveDirLocationForFile(deliveryUnit.getArchiveLocation()),
				        deliveryUnit.getProvider());
			} else if (component instanceof DevelopmentComponentIF) {
				componentInstance = getShadowSystem().addDevelopmentComponent(component.getName(),
				        component.getVendor(),
				        deliveryUnit.getVersion(),
				        deliveryUnit.getCounter(),
				        deliveryUnit.getSpLevel(),
				        deliveryUnit.getPatchLevel(),
				        deliveryUnit.getLocation(),
				        getArchiveDirLocationForFile(deliveryUnit.getArchiveLocation()),
				        deliveryUnit.getProvider());
			} else {
				// Reached for any component that is neither a software nor a development
				// component.
				SDT.check(false, "Unknown component type '"
				        + component.getClass().getName() + "'");
			}

			// Update the kept components list (should be added only once)
			if (dataModel.getRootJ2EEElement()
			        .getKeptComponents()
			        .getManagedComponent(componentInstance.getName(),
			                componentInstance.getVendor()) != null) {
				// Name and vendor identify an entry in the kept list, so an existing entry is
				// updated rather than added a second time.
				dataModel.getRootJ2EEElement()
				        .getKeptComponents()
				        .updateComponent(componentInstance);
			} else {
				dataModel.getRootJ2EEElement()
				        .getKeptComponents()
				        .addManagedComponent(componentInstance);
			}

		} catch (NotValidAttributeException e) {
			// Cannot create new component instance
			trc.error(this.getClass(), e);
			SDT.check(false, "Component with name " + component.getFullComponentName()
			        + " had an attribute that is not suitable when creating "
			        + "new component instance. Message was: " + e.getDiagMessage());
		}
	}

	/**
	 * Return the standard (source) system
	 * 
	 * @return Standard system
	 */
	private J2EEEngineClusterIF getStandardSystem() {
		return dataModel.getRootJ2EEElement().getStandardSystem();
	}

	/**
	 * Return the shadow system. At this moment it is the one that is updated
	 * 
	 * @return Shadow system object where changes are kept
	 */
	private J2EEEngineClusterIF getShadowSystem() {
		return dataModel.getRootJ2EEElement().getShadowSystem();
	}

	/**
	 * Compute the absolute path of the file within the kept archives directory
	 * based on the path of the current file.
	 *
	 * @param currentPath Absolute path of the file
	 * @return Absolute path of the file within the kept archives directory
	 */
	private String getArchiveDirLocationForFile(String currentPath) {

		// Get archive dir path
		String archiveDirPath = getKeptArchivesDir();

		// Ensure both paths are ok
		SDT.check(currentPath != null, "currentPath != null");
		SDT.check(archiveDirPath != null, "archiveDirPath != null");

		// Create file on it
		File currentFile = new File(currentPath);
		File archiveDir = new File(archiveDirPath);
		
		// The original file must still exist and the kept archives directory must exist, which the
		// preceding copy ensures.
		SDT.check(currentFile.isFile(), "currentFile.isFile()");
		SDT.check(archiveDir.isDirectory(), "archiveDir.isDirectory()");

		// Now create a file for the dir and return its path
		return new File(archiveDir, currentFile.getName()).getAbsolutePath();
	}

	/**
	 * Getter
	 * 
	 * @return logger that has been set
	 */
	public LoggerIF getLogger() {
		return log;
	}

	/**
	 * Setter for the logger to be used
	 * 
	 * @param logger Logger to be used
	 */
	public void setLogger(LoggerIF logger) {
		// The logger set here is also handed to each copy operation.
		log = logger;
	}
}
