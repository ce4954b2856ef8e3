package com.sap.sdt.ucp.phases;

import com.sap.sdt.tools.bootstrap.BootStrappingConfigurationException;
import com.sap.sdt.tools.dda.ConfiguredRom;
import com.sap.sdt.tools.dda.ConfiguredRomsException;
import com.sap.sdt.tools.dda.InvalidLabelException;
import com.sap.sdt.tools.dda.InvalidMountPointException;
import com.sap.sdt.tools.dda.MidRomConfiguration;
import com.sap.sdt.tools.dda.RomConfiguration;
import com.sap.sdt.tools.dda.RomConfigurationException;
import com.sap.sdt.tools.dda.RomConstantsIF;
import com.sap.sdt.tools.dda.RomManager;
import com.sap.sdt.tools.dda.RomManagerException;
import com.sap.sdt.tools.filecheck.DirFileChecker;
import com.sap.sdt.tools.filecheck.FileCheckerFactory;
import com.sap.sdt.tools.filecheck.FileCheckerIF;
import com.sap.sdt.tools.filecheck.InvalidFileException;
import com.sap.sdt.tools.validate.validator.AbstractValidator;
import com.sap.sdt.tools.value.ObjectTableValue;
import com.sap.sdt.tools.value.StringArrayValue;
import com.sap.sdt.tools.value.StringTableValue;
import com.sap.sdt.tools.value.StringValue;
import com.sap.sdt.tools.var.BooleanVariable;
import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.ConverterSaveException;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.MacroHandler;
import com.sap.sdt.tools.var.ObjectTableVariable;
import com.sap.sdt.tools.var.StringArrayVariable;
import com.sap.sdt.tools.var.StringTableVariable;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableHandlerException;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.tools.var.VariableTypeMismatchException;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.bootstrap.BootStrapException;
import com.sap.sdt.ucp.bootstrap.EnvFilesBootstrap;
import com.sap.sdt.ucp.dialog.DialogCancelledException;
import com.sap.sdt.ucp.dialog.DialogExecutionException;
import com.sap.sdt.ucp.dialog.DialogExecutor;
import com.sap.sdt.ucp.dialog.DialogFactoryProperties;
import com.sap.sdt.ucp.dialog.StatusLine;
import com.sap.sdt.ucp.main.Settings;
import com.sap.sdt.ucp.patch.InvalidPatchFileSystemConfiguration;
import com.sap.sdt.ucp.tools.ProcedureNameSetup;
import com.sap.sdt.ucp.tools.dda.CdRomMidPathFinder;
import com.sap.sdt.ucp.tools.dda.FreshTOCVariableHandlerProvider;
import com.sap.sdt.ucp.tools.dda.MIDException;
import com.sap.sdt.ucp.tools.dda.RomExtractor;
import com.sap.sdt.ucp.tools.dda.RomExtractorIF;
import com.sap.sdt.util.comp.CodeFormatException;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.NoSuchOsNameException;
import com.sap.sdt.util.comp.NoSuchOsTribeException;
import com.sap.sdt.util.comp.OSCodePPMS;
import com.sap.sdt.util.comp.OSInfoIF;
import com.sap.sdt.util.comp.OSTribe;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.sic.LocalSharedInputCatalogIF;
import com.sap.sdt.util.sic.SharedInputCatalogGetException;
import com.sap.sdt.util.sic.SharedInputCatalogHasException;
import com.sap.sdt.util.validate.ValidationFailureException;
import com.sap.sdt.util.validate.ValidatorIF;
import com.sap.sdt.util.value.StringArray;
import com.sap.sdt.util.value.table.NoSuchRowException;
import com.sap.sdt.util.value.table.ObjectTable;
import com.sap.sdt.util.value.table.ObjectTableRowIF;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableKeyIF;
import com.sap.sdt.util.value.table.StringTableRowIF;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * Phase type that extracts the configured ROMs (CDs/DVDs) into the archives
 * directory and checks the extracted content
 * 
 **/
public class PhaseTypeExtractRom extends AbstractPhaseType implements
		FreshTOCVariableHandlerProvider {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseTypeExtractRom.java#1 $";

	private static final String SUB_STATUS_BATCH_MODE = "batchMode";

	/**
	 * The var which stores the active products to be installed
	 * 
	 */
	private static String ACTIVE_PRODUCTS_VAR = "/ACTIVE/PRODUCTS";
	
	// get the property of standalone/integrate mode
	private static String J2EE_INTEGRATED_MODE = "/J2EE/IntegrateMode";
	
	/**
	 * Must stay equal to the mountPointIndex column used in the dialog tables, because the
	 * validator reads mount points from the submitted DVD table by this index.
	 */
	private static final int MOUNT_POINT_INDEX = 2;

	/**
	 * Variable name of mount points user input
	 */
	private static final String VAR_NAME_USER_INPUT = "MOUNT_POINTS";

	/**
	 * Parameter name: dialog name
	 */
	public static final String PARAM_DIALOG_NAME = "dialog";

	/**
	 * Parameter name: ROM file name
	 */
	public static final String PARAM_ROM_FILE_NAME = "romFile";

	/**
	 * Parameter name: use mid-paths
	 */
	public static final String PARAM_MID_PATHS = "useMidPaths";
	
	/**
	 *Parameter name: checksFile
	 */ 
	private static final String PARAM_CHECKS_FILE = "checksFile";

	/**
	 * Configured rom configuration
	 */
	private RomConfiguration configuredCDs = null;
	
	private static final String CHECK_FILES_VAR = "CHECK_FILES";
	
	private static final String SHARED_CATALOG_DVD_MOUNTPOINTS = "SAPJupDvdMountPoints";

	private String[] activeProducts;

	public PhaseTypeExtractRom() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sap.sdt.ucp.phases.AbstractPhaseType#execute()
	 */
	public void execute() throws DiagException {
		// I. initialize
		checkParameters();
		VariableHandlerIF vh = pcx.getVariableHandler();
		// check whether previously extracted content is valid
		boolean redoAll = checkExtractedContent();
		if (getRestart()) {
			// On restart the persisted ROM state and mount point input are dropped, and everything
			// is extracted again.
			trc.info(getClass(),
					"Persisted variables are removed due to phase restart");
			vh.removeVariable(getManagedRomsVarName());
			vh.removeVariable(VAR_NAME_USER_INPUT);
			redoAll = true;
		}

		// II. load configured roms
		this.configuredCDs = getRomConfiguration(
				pcx.getConfigFile(getRomFileName()), getTocVariableHandler());
		// III.
		boolean done = false;
		// Loops until the archives pass the file checks and the configuration confirms that every
		// configured ROM is unpacked. Outside batch mode a ConfiguredRomsException from that confirmation starts
		// another round: it rebuilds the manager, asks for mount points again and extracts again.
		while (!done) {
			// 1. initialize rom manager from persisted values

			RomManager manager = new RomManager(configuredCDs);
			manager.setLogger(log);
			loadExtractedRoms(manager, vh);

			// 2. get configured cds and mount point user input

			// DVD is better understand than cd in UI, however cd is still used in source code with CD/DVD aware.
			StringArray dvdMountPoints = getPersistedUserInput(vh);
			StringArray mountPoints = getMountPoints(manager, dvdMountPoints);
			
			//3. start dialog if necessary
            boolean processDialog = processBatchMode(mountPoints, manager);
			
			if (processDialog) {
				StringTable configuredDVDs = getDVDList(pcx
						.getConfigFile(getRomFileName()));
				
				dvdMountPoints = 
						getMountPoints(configuredCDs, configuredDVDs, manager, dvdMountPoints);
				
				// store for possible restart of phase
				persistUserInput(vh, dvdMountPoints);
			}

			StatusLine statusLine = new StatusLine(pcx.getDialogFactory()
					.getEventListener());
			RomExtractorIF extractor = new RomExtractor(
					getTocVariableHandler(), manager, getOperationInfo(),
					statusLine, getProgressBar());
			extractor.setFreshVariableHandlerProvider(this);
			extractor.setLogger(log);
			extractor.setLogId(getLogId());
			try {
				extractor.extract(redoAll);
			} catch (DiagException e) {
				throw e;
			} finally {
				vh.setVariable(new StringTableVariable(getManagedRomsVarName(),
						manager.toStringTable()));
				vh.save();
			}

			// check whether roms are successfully extracted
			try {
				// Recomputed here, so the next round redoes everything only if the freshly
				// extracted content fails the file checks.
				redoAll = checkExtractedContent();
				if (redoAll) {
					throw new ExtractedRomContentInvalidException("msg.phase.1223",
							new String[] { pcx.getFileSystem()
									.getArchivesDir().getAbsolutePath() });
				}
				// check whether all rom files are unpacked
				configuredCDs.check(manager);

				done = true;
			} catch (ConfiguredRomsException e) {
				// roms not fully extracted-> redo
				// log error
				log.error(getClass(), e);
				if (Settings.global.isBatchMode()) {
					throw e;
				}
				continue;
			}

		}
		// Runs once, only after the loop has confirmed the extracted content.
		bootstrapEnvFiles();
		phaseStatus.setToOk();
	}

	private void bootstrapEnvFiles() throws BootStrapException,
			BootStrappingConfigurationException,
			InvalidPatchFileSystemConfiguration {
		EnvFilesBootstrap envBootstrap = new EnvFilesBootstrap(
				pcx.getFileSystem(), log, getLogId());
		envBootstrap.executePatched();
		log.info(getClass(), "msg.phase.1230");
	}

	private boolean isIntegrated() {	
		// 1. Get the property of standalone/integrate mode
		// init the pcx VariableHandler
		BooleanVariable j2eeIntegratedMode = (BooleanVariable) pcx
				.getVariableHandler().getVariable(J2EE_INTEGRATED_MODE);
		boolean isIntegrated = j2eeIntegratedMode.getBooleanValue();
		return isIntegrated;
	}
	/**
	 * Process the mountPoints input,return if we need to process the dialog
	 * 
	 * @param mountPoints
	 * @param romManager
	 * @return
	 * @exception ConfiguredRomsException
	 * @exception RomManagerException
	 */
	private boolean processBatchMode(StringArray mountPoints, RomManager romManager)
			throws ConfiguredRomsException, RomManagerException {
		boolean batchMode = Settings.global.isBatchMode();
		// In batch mode no dialog is ever shown. With MID paths the paths are checked in the
		// configuration; otherwise at least one mount point must already be known. A
		// RomManagerException from initialize propagates and ends the phase instead of prompting.
		if (batchMode) {
			if (useMidPaths()) {
				configuredCDs.checkPaths();
			} else if (mountPoints.isEmpty()) {
				throw new ConfiguredRomsException(configuredCDs.getAll().length);
			}
			romManager.initialize(mountPoints);
			return false;
		}

        // check if the mountPoints is only initial anyone.
		if (!getInternalStatus().wasExecuted(SUB_STATUS_BATCH_MODE)
				&& mountPoints.size() > 0) {
			// mark as initially executed
			getInternalStatus().setToExecuted(SUB_STATUS_BATCH_MODE);
			// try to initial the romManager
			try {
				romManager.initialize(mountPoints);
				// initial process seems ok, we don't need to start a dialog
				return false;
			} catch (RomManagerException e) {
				trc.error(getClass(), e);
				// some cds were missing, need to continue to show dialog
				return true;
			}
		}
		return true;
	}

	/**
	 * Get rom configuration
	 * 
	 * @param configFile
	 * @param tocVarHandler
	 *            toc variable handler provider
	 * @return the rom configuration
	 * @throws RomConfigurationException
	 *             thrown if there is a problem reading rom configuration
	 * @throws VariableNotFoundException
	 *             thrown if variable not found
	 * @throws VariableTypeMismatchException
	 *             thrown if variable type mismatch
	 */
	private RomConfiguration getRomConfiguration(File configFile,
			LocalVariableHandlerIF tocVarHandler)
			throws RomConfigurationException, VariableNotFoundException,
			VariableTypeMismatchException {
		String[] detectedProducts = getDetectedProducts();
		
		RomConfiguration romCfg = null;
        Object obj = null;
		if (useMidPaths()) {
			obj = new MidRomConfiguration(configFile,
					detectedProducts, new MacroHandler(tocVarHandler));
			
		} else {
			obj = new RomConfiguration(configFile,
					detectedProducts, new MacroHandler(tocVarHandler));
		} 
		// Both branches produce a RomConfiguration; the MID variant is used only when mount points
		// come from the MID.
		return romCfg = (RomConfiguration) obj;
	}

	/**
	 * Get dvd list from config file
	 * 
	 * @param configFile
	 *            configuration file
	 * @exception VariableHandlerException
	 *                VariableHandler exception
	 * @exception VariableTypeMismatchException
	 *                VariableTypeMismatch Exception
	 * @return dvd list
	 */
	private StringTable getDVDList(File configFile)
			throws VariableHandlerException, VariableNotFoundException,
			VariableTypeMismatchException {
		VariableHandlerIF vh = ConfigFile.getVariableHandler(configFile);
		StringTable dvdList;
		try {
			dvdList = new StringTableValue(vh, getConfiguredDVDsVarName())
					.getStringTable();
		} catch (VariableNotFoundException e) {
			dvdList = new StringTable(RomConstantsIF.CFG_ROM_COLUMNS, 2);
			String[] columnValues = new String[dvdList.getNumberColumns()];

			// Set empty values for all columns.
			for (int i = 0; i < columnValues.length; i++) {
				columnValues[i] = "";
			}

			dvdList.add(columnValues);
		}
		// Only DVDs matching the detected products are offered, so row positions here are
		// positions after filtering.
		dvdList = RomConfiguration.filterCDs(dvdList, RomConfiguration
				.createCDFilters(getDetectedProducts()));
		return dvdList;
	}

	/**
	 * Get dvd mount points from user input
	 * 
	 * @param userInput
	 * @exception DialogCancelledException
	 *                DialogCancelledException
	 * @exception DialogExecutionException
	 *                DialogExecutionException
	 * @exception VariableNotFoundException
	 *                VariableNotFoundException
	 * @exception VariableTypeMismatchException
	 *                VariableTypeMismatchException
	 * @return StringArray dvd mount points
	 */
	private StringArray getMountPoints(RomConfiguration configuredCDs,
			StringTable configuredDVDs, RomManager manager,
			StringArray userInput) throws DialogCancelledException,
			DialogExecutionException, VariableNotFoundException,
			VariableTypeMismatchException {
		String dialogName = getDialogName();
		String cdVarName = "CD_MOUNT_POINTS";
		String dvdVarName = "DVD_MOUNT_POINTS";

		StringTable managedRoms = manager.toStringTable();

		Class[] colTypes = new Class[] { String.class, String.class,
				String.class, Boolean.class };
		String[] colNames = new String[] { "TYPE", "DESCRIPTION",
				"MOUNT_POINT", "EXTRACTED" };
		int typeIndex = 0;
		int descriptionIndex = 1;
		int mountPointIndex = 2;
		int extractedIndex = 3;

		ObjectTable cds = new ObjectTable(colNames, colTypes, 1);
		// Configured ROMs without a row in the managed table are shown with an empty mount point
		// and as not extracted.
		ConfiguredRom[] cfgRoms = configuredCDs.getAll();
		for (int i = 0; i < cfgRoms.length; i++) {
			ConfiguredRom cfgRom = cfgRoms[i];
			ObjectTableRowIF row = cds.getObjectRow();
			String romKey = cfgRom.getKey();
			row.set(typeIndex, romKey);
			row.set(descriptionIndex, cfgRom.getDescription());
			try {
				StringTableKeyIF mngKey = managedRoms
						.getStringKey(new String[] { romKey });
				StringTableRowIF mngRow = managedRoms.getStringRow(mngKey);
				row.set(mountPointIndex, mngRow.getString("MOUNT_POINT"));
				row
						.set(extractedIndex, Boolean.valueOf(mngRow
								.getString("EXTRACTED")));
			} catch (NoSuchRowException e) {
				row.set(mountPointIndex, "");
				row.set(extractedIndex, Boolean.FALSE);
			}
			cds.add(row);
		}

		colTypes = new Class[] { String.class, String.class, File.class,
				Boolean.class };
		ObjectTable dvds = new ObjectTable(colNames, colTypes, 1);
		StringTable.StringRowIterator dvdIt = configuredDVDs
				.stringRowIterator();
		int inputIndex = 0;
		while (dvdIt.hasNext()) {
			StringTableRowIF dvdRow = dvdIt.next();
			ObjectTableRowIF row = dvds.getObjectRow();
			// we get the DVD key for get wright dvd path from RomConfiguration.
			String dvdKey = dvdRow.getString("Key");
			row.set(typeIndex, dvdKey);
			row.set(descriptionIndex, dvdRow.getString("Description"));
			String mountPoint = "";
			if (useMidPaths()) {
				mountPoint = configuredCDs.getDvdPath(dvdKey);
			} else {
				// User input is matched to DVD rows by position only. Entry i fills the i-th row
				// after product filtering. inputIndex advances for every row, so rows beyond the
				// end of the input get no mount point.
				if (userInput.size() > inputIndex) {
					mountPoint = userInput.get(inputIndex);
				}
			}
			inputIndex++;
			if (mountPoint!=null && mountPoint.length()>0){
			    row.set(mountPointIndex, new File(mountPoint));
			}else{
			    // no mount point known for this DVD
			    row
                .set(mountPointIndex, (File) null);  
			}
			
			// DVD rows always start as not extracted; extraction state is tracked for configured
			// ROMs only.
			row.set(extractedIndex, Boolean.FALSE);
			dvds.add(row);
		}

		LocalVariableHandlerIF vh = pcx.getPhaseVariableHandler();
		vh.setVariable(new ObjectTableVariable(cdVarName, cds));
		vh.setVariable(new ObjectTableVariable(dvdVarName, dvds));
		ValidatorIF validator = new MountPointsValidator("DVDMountPointTable", manager,
				configuredCDs);
		VariableHandlerIF handler = pcx.getVariableAdmin().getVariableHandler("JUP.J2EE");
		ProcedureNameSetup.getInstance(handler).setInVarHandler(vh);
		DialogExecutor de = new DialogExecutor(dialogName, pcx
				.getDialogFactory(), log, vh);
		de.execute(validator);

		// The dialog edits the table in the phase variable handler, so the result is read back
		// from there after the dialog closes.
		dvds = (new ObjectTableValue(vh, dvdVarName)).getObjectTable();
		return getMountPoints(dvds, mountPointIndex);
	}

	/**
	 * Retrieve mount points from object table.
	 * 
	 * @param dvds
	 *            object table
	 * @param mountPointIndex
	 *            mount point index
	 * @return mount points taken from the object table
	 */
	private StringArray getMountPoints(ObjectTable dvds, int mountPointIndex) {
		StringArray value = new StringArray();
		ObjectTable.ObjectRowIterator it = dvds.objectRowIterator();
		Class[] colTypes = dvds.getColumnTypes();
		while (it.hasNext()) {
			ObjectTableRowIF row = it.next();
			// For a File column an empty mount point is left out. The result can be shorter than
			// the table, and later entries move up one position. For example, DVD rows with mount
			// points A, none, C give [A, C]. A String column keeps one entry per row, including
			// empty ones.
			if (colTypes[mountPointIndex] == File.class) {
				if (row.getFile(mountPointIndex) != null) {
					value.add(row.getFile(mountPointIndex).getAbsolutePath());
				}
			} else {
				value.add(row.getString(mountPointIndex));
			}
		}
		return value;
	}

	/**
	 * Retrieve previously saved user input (if any)
	 * 
	 * @param vh
	 *            variable handler
	 * @return persisted user input
	 */
	private StringArray getPersistedUserInput(VariableHandlerIF vh)
			throws VariableTypeMismatchException {
		// read the previously persisted mount points
		try {
			return new StringArrayValue(vh, VAR_NAME_USER_INPUT)
					.getStringArray();
			// if none were persisted, return an empty array
		} catch (VariableNotFoundException e) {
			// No persisted input yields an empty array, which in batch mode without MID paths
			// fails the phase.
			return new StringArray();
		}
	}

	/**
	 * Persist user input
	 * 
	 * @param vh
	 *            variable handler
	 * @param userInput
	 *            user input
	 */
	private void persistUserInput(VariableHandlerIF vh, StringArray userInput)
			throws ConverterSaveException {
		vh.setVariable(new StringArrayVariable(VAR_NAME_USER_INPUT, userInput));
		vh.save();
	}

	/**
	 * Get TOC variable handler with all "TOC/..." variables set
	 * 
	 * @return variable handler
	 */
	public LocalVariableHandlerIF getTocVariableHandler() {
	
		// get a local TOC variable handler 
		LocalVariableHandlerIF vh = pcx.getVariableAdmin()
				.getLocalVariableHandler("TOC");

		// add needed varables to the TOC
		FileSystemIF fs = pcx.getFileSystem();
		
		vh.setVariable(new StringVariable("DIR/ARCH", fs.getArchivesDir()
				.getAbsolutePath()));
		
		vh.setVariable(new StringVariable("DIR/ARCH/FS", fs
				.getFileSystemArchivesDir().getAbsolutePath()));

		vh.setVariable(new StringVariable("DIR/JVMS", fs.getJvmsDir()
				.getAbsolutePath()));

		// IGS and SAPHOSTAGENT hold only the directory name, while the DIR/... variables hold
		// absolute paths.
		vh.setVariable(new StringVariable("IGS", fs.getIgsDir().getName()));
		vh.setVariable(new StringVariable("SAPHOSTAGENT", fs
				.getSapHostAgentDir().getName()));

		vh.setVariable(new StringVariable("DIR/ARCH/DB", fs
				.getDatabaseArchivesDir().getAbsolutePath()));
		// The offline archives directory is exposed to TOC macros alongside the other archive
		// paths.
		vh.setVariable(new StringVariable("DIR/ARCH/OFFLINE", fs
				.getOfflineArchivesDir().getAbsolutePath()));
		
		vh.setVariable(new StringVariable("DIR/KERN", fs.getKernelDir().
				getAbsolutePath()));
		vh.setVariable(new StringVariable("DIR/LOAD", fs.getLoadDir().
				getAbsolutePath()));
		vh.setVariable(new StringVariable("DIR/INSTALL", fs.getInstallationDir().
				getAbsolutePath()));
		vh.setVariable(new StringVariable("DIR/MIG", fs.getMigrationDir().
				getAbsolutePath()));
		vh.setVariable(new StringVariable("DIR/IGS", fs.getIgsDir().
				getAbsolutePath()));
		vh.setVariable(new StringVariable("DIR/SAPHOSTAGENT", fs.getSapHostAgentDir().
				getAbsolutePath()));
		vh.setVariable(new StringVariable("DIR/CEUM", fs.getCeUpdateManagerDir().
				getAbsolutePath()));
		
		// Set the OS-related values to the table
		OSInfoIF os = null;
		try{
			os = pcx.getJumpDataModel().getRootJumpElement().getOSInfo();
		}catch(NoSuchOsNameException e1){
			SDT.check(false, "NoSuchOsNameException while obtaining OS Info");
		}
		vh.setVariable(new StringVariable("OS/NAME", os.getOsName().toString()));
		vh.setVariable(new StringVariable("OS/TYPE", os.getOsType().toString()));
		vh.setVariable(new StringVariable("OS/FAMILY", os.getOsFamily().toString()));
		vh.setVariable(new StringVariable("OS/ARCH", os.getOsArchitecture().toString()));
		// The unicode flag is stored as "UC" or "NUC".
		String unicode = os.isUnicode() ? "UC" : "NUC";
		vh.setVariable(new StringVariable("OS/UNICODE", unicode));
		OSTribe osTribe = null;
		// When the OS family maps to no tribe, OS/TRIBE is left unset and OS/CODE/PPMS is skipped
		// as well.
		try{
			osTribe = OSTribe.get(os.getOsFamily());
			vh.setVariable(new StringVariable("OS/TRIBE", osTribe.toString()));
		}catch(NoSuchOsTribeException e){
			trc.error(getClass(), e);
		}
		
		// Set the DBCode related value to the table
		DBCode dbCode = pcx.getJumpDataModel().getRootJumpElement().getDBCode();
		// DB/CODE is only set when a database code is known.
		if (dbCode != null) {
			vh.setVariable(new StringVariable("DB/CODE", dbCode.toString()));
		}
		
		// Set the 2-letter ppms code for the current OS
		if (osTribe != null)
		{
			try
			{
				OSCodePPMS oscodePpms = OSCodePPMS.getOSCodePPMS(osTribe);
				vh.setVariable(new StringVariable("OS/CODE/PPMS", oscodePpms.toString()));
			} catch (CodeFormatException e)
			{
				trc.error(getClass(), e);
			}
		}

		vh.setVariable(new StringVariable("DIR/SLC", fs. getSlcDir().
				getAbsolutePath()));		

		return vh;
	}

	/**
	 * Load persisted extracted roms from variable handler
	 * 
	 * @param manager
	 *            ROM manager to load data from persisted values
	 * @param vh
	 *            variable handler
	 * 
	 * @throws VariableTypeMismatchException
	 *             variable type mismatch
	 * @throws InvalidLabelException
	 *             invalid label exception
	 */
	protected void loadExtractedRoms(RomManager manager, VariableHandlerIF vh)
			throws VariableTypeMismatchException, InvalidLabelException {
		String varName = getManagedRomsVarName();

		try {
			// On the first run the current, empty manager state is stored so the variable exists
			// before extraction. Later runs load only the ROMs marked as extracted.
			if (vh.handlesVariable(varName)) {
				StringTable managedRoms = new StringTableValue(vh, varName)
						.getStringTable();
				boolean onlyExtractedRoms = true;
				manager.loadFrom(managedRoms, onlyExtractedRoms);
			} else {
				StringTable managedRoms = manager.toStringTable();
				vh.setVariable(new StringTableVariable(varName, managedRoms));
			}
		} catch (VariableNotFoundException e) {
			// First check already verifies existence of variable
			SDT.check(false, "false");
		}
	}

	/**
	 * Get operation information
	 * 
	 * @return map containing operation information
	 */
	protected final Map getOperationInfo() {
		Map info = pcx.getOperationInfoProvider().getInfo();

		// Adds the log id suffix and log directory to the map returned by the operation info
		// provider.
		info.put("LOG_ID_SUFFIX", getLogId());
		info.put("LOG_DIR", pcx.getFileSystem().getLogDir());

		return info;
	}

	/**
	 * Get dialog name
	 * 
	 * @return dialog name
	 */
	private String getDialogName() {
		return getParameterValue(PARAM_DIALOG_NAME);
	}

	/**
	 * Get ROM file name
	 * 
	 * @return ROM file name
	 */
	private String getRomFileName() {
		return getParameterValue(PARAM_ROM_FILE_NAME);
	}

	/**
	 * Check whether mount points are taken from the MID
	 * 
	 * @return true if MID paths are used
	 */
	private boolean useMidPaths() {
		// In integrated mode the MID path list is never used, whatever the parameter says.
		// Otherwise only a value that parses as "true", ignoring case, enables it, and a missing
		// parameter means false. isIntegrated expects the J2EE mode variable to exist as a
		// boolean.
		if (isIntegrated()) {
			// ROM list in MID will not be used.
			return false;
		}
		else {
			String useMidPaths = getParameterValue(PARAM_MID_PATHS);
			if (useMidPaths != null) {
				return Boolean.parseBoolean(useMidPaths);
			}
	
			return false;
		}
	}

	/**
	 * Get configured cds variable name
	 * 
	 * @return variable name
	 */
	private String getConfiguredDVDsVarName() {
		return "CONFIGURED_DVDS";
	}

	/**
	 * Get managed roms variable name
	 * 
	 * @return variable name
	 */
	private String getManagedRomsVarName() {
		return "MANAGED_ROMS";
	}
    /**
     * Get user specified mount points if midPath is not in use. Otherwise, calculate the
     * mount points from the MID.
     * @param dvdMountPoints
     * @return mount points
     * @exception {@link MIDException}
     * @exception {@link InvalidMountPointException}
     */
	private StringArray getMountPoints(RomManager manager,
			StringArray dvdMountPoints) throws MIDException,
			InvalidMountPointException {
		StringArray mountPoints = dvdMountPoints;
		if (useMidPaths()) {
			CdRomMidPathFinder cdPathFinder = new CdRomMidPathFinder(configuredCDs,
							(DialogFactoryProperties) pcx.getDialogFactory()
									.getFactoryProperties(), log);
			mountPoints = cdPathFinder.getCDMountPoints(manager, dvdMountPoints);
		} else {
			// A non-empty list of mount points from the shared input catalog always replaces
			// persisted or dialog input. It is ignored only when MID paths are used.
			StringArray predefinedMountPoints = getPredefinedMountpoints();
			if (!predefinedMountPoints.isEmpty()) {
				mountPoints = predefinedMountPoints;
			}
		}
		return mountPoints;
	}

	private StringArray getPredefinedMountpoints() {
		StringArray mounts = new StringArray();
		LocalSharedInputCatalogIF sharedCatalog = pcx.getDialogFactory()
				.getSharedInputCatalog();

		try {
			if (sharedCatalog
					.hasProperty(PhaseTypeExtractRom.SHARED_CATALOG_DVD_MOUNTPOINTS)) {
				String mountPoints = sharedCatalog
						.getProperty(PhaseTypeExtractRom.SHARED_CATALOG_DVD_MOUNTPOINTS);
				// Entries are split on commas without trimming. "a, b" yields "a" and " b". An
				// error reading the catalog is traced and leaves the list as built so far, which
				// may be empty.
				String[] mountPointsArray = mountPoints.split(",");
				for (String mountPoint : mountPointsArray) {
					trc.info(getClass(), "Using default mountpoint {1}",
							mountPoint);
					mounts.add(mountPoint);
				}
			}
		} catch (SharedInputCatalogHasException e) {
			trc.error(getClass(), e);
		} catch (SharedInputCatalogGetException e) {
			trc.error(getClass(), e);
		}
		return mounts;
	}

	/**
	 * All four parameters are checked before any of them is read.
	 */
	private void checkParameters() throws PhaseException {
		String[] paramNames = new String[] { PARAM_DIALOG_NAME,
				PARAM_ROM_FILE_NAME, PARAM_MID_PATHS , PARAM_CHECKS_FILE};
		log.info(getClass(), "msg.phase.0010", paramNames);
		checkParameters(paramNames);
		log.info(getClass(), "msg.phase.0011", paramNames.length + "");
	}
	
	private String[] getDetectedProducts()
	throws VariableNotFoundException, VariableTypeMismatchException 
	{
		// The active products are read and split once per phase instance, and the cached array is
		// reused afterwards.
		if (activeProducts == null) 
		{
			String strActiveProducts = new StringValue(pcx
					.getVariableHandler(), ACTIVE_PRODUCTS_VAR).toString();
			activeProducts = strActiveProducts.split(",");
		}
		return activeProducts;
	}
	
	public boolean checkExtractedContent() throws VariableHandlerException, VariableNotFoundException, VariableTypeMismatchException {
		String checksConfigFileName = getParameterValue(PARAM_CHECKS_FILE);
		File configFile = pcx.getConfigFile(checksConfigFileName);
		VariableHandlerIF varHandler = ConfigFile.getVariableHandler(configFile);
		// The first column of each row names a checker type. Types the factory does not recognise
		// return null and are skipped.
		StringTable stringTable = new StringTableVariable(varHandler, CHECK_FILES_VAR).getStringTableValue();
		List<FileCheckerIF> fileCheckers = new ArrayList<FileCheckerIF>();
		StringTable.StringRowIterator it = stringTable.stringRowIterator();
		while (it.hasNext()) {
			StringTableRowIF row = it.next();
			String checkFileType = row.getString(0);
			FileCheckerIF checker = FileCheckerFactory.getFileChecker(checkFileType, pcx.getLogger());
			if (checker != null) {
				fileCheckers.add(checker);
			}
		}
		DirFileChecker dirChecker = new DirFileChecker(pcx.getLogger(), fileCheckers);
		boolean hasFailedExtractions = false;
		// Any invalid file in the archives directory makes the result true, meaning the extraction
		// must be redone.
		try {
			dirChecker.checkFiles(pcx.getFileSystem().getArchivesDir());
		} catch (InvalidFileException e) {
			trc.error(getClass(), e);
			log.info(getClass(),"msg.phase.1222",pcx.getFileSystem().getArchivesDir().getAbsolutePath());
			hasFailedExtractions = true;
		}			
		return hasFailedExtractions;
	}
	
	protected class MountPointsValidator extends AbstractValidator {
		private RomManager manager;
		private RomConfiguration configuredCDs;

		public MountPointsValidator(String dialogName,
				RomManager manager, RomConfiguration configuredCDs) {
			super(dialogName);
			this.manager = manager;
			this.configuredCDs = configuredCDs;
			setAppliesTo(dialogName);
		}

		public boolean validate(Object value) throws ValidationFailureException {
			ObjectTable dvds = (ObjectTable) value;
			try {
				// Mount points go through the same resolution as the main flow, so MID paths and
				// predefined catalog entries apply during validation too.
				StringArray dvdMountPoints = getMountPoints(dvds, MOUNT_POINT_INDEX);
				try {
					StringArray mountPoints = getMountPoints(manager, dvdMountPoints);
					manager.check(mountPoints);
				} catch (MIDException e) {
					throw new ValidationFailureException("msg.phase.1220", e);
				} catch (InvalidMountPointException e) {
					throw new ValidationFailureException("msg.phase.1220", e);
				}

				// When no ROM is left to extract, the configuration check confirms that all
				// required ROMs are already unpacked before the dialog is accepted.
				if (manager.getExtractableRomsCount() < 1) {
					configuredCDs.check(manager);
				}
				return true;
			} catch (RomManagerException e) {
				setErrorMessage(e.getMessage());
			} catch (ConfiguredRomsException e) {
				setErrorMessage(e.getMessage());
			}
			return false;
		}

		
	}
	
	
}
