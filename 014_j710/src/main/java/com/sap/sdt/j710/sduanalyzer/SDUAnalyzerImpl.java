/*
 * Reads deployment archives (SDU files, either SCA or SDA) through one SduReader created at
 * construction, and records what it finds into a component possessor's model. analyzeSduList
 * drives the main path: it reads each file and dispatches it by type through fillMetadata. An SCA
 * registers a software component and its current support package. Its members are then either
 * extracted into the temporary work directory and read one by one, or registered from the SCA's
 * own content list. An SDA registers a development component, its patch data and its dependencies.
 * The other public methods re-read a file to test its type, or to list components to delete and
 * renamed predecessors from its refactoring configuration, while a shared ProgressSender tells
 * observers which file is being processed.
 */
package com.sap.sdt.j710.sduanalyzer;

import com.sap.sdt.j2ee.model.DevCompPatch;
import com.sap.sdt.j2ee.model.DevelopmentComponent;
import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SDTDevelopmentComponentInfoIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.SLProcessType;
import com.sap.sdt.j2ee.model.SoftwareComponent;
import com.sap.sdt.j2ee.model.SupportPackage;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.tools.compdetector.BussinessCntFilter;
import com.sap.sdt.j2ee.tools.sduanalyzer.AbstractSDUAnalyzer;
import com.sap.sdt.j2ee.tools.sduanalyzer.InvalidSDUException;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerCreationException;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerProcessingException;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerProperties;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUCompatibilityAnalyzerIF;
import com.sap.sdt.saprefactoring.api.DeletedElementIF;
import com.sap.sdt.saprefactoring.api.PreviousReleaseComponentIF;
import com.sap.sdt.saprefactoring.api.RenamedComponentIF;
import com.sap.sdt.saprefactoring.api.SAPRefactoringException;
import com.sap.sdt.saprefactoring.api.SAPRefactoringReader;
import com.sap.sdt.saprefactoring.api.TextElementIDIF;
import com.sap.sdt.slsdareader.SLSdaReader;
import com.sap.sdt.slsdareader.SLSdaReaderException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.util.comp.CodeFormatException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.misc.ProgressObserverIF;
import com.sap.sdt.util.misc.ProgressProviderIF;
import com.sap.sdt.util.misc.ProgressSender;
import com.sap.sl.util.components.api.ComponentElementIF;
import com.sap.sl.util.sduread.api.ContentMember;
import com.sap.sl.util.sduread.api.Dependency;
import com.sap.sl.util.sduread.api.FileExtractionException;
import com.sap.sl.util.sduread.api.IllFormattedSduFileException;
import com.sap.sl.util.sduread.api.ScaFile;
import com.sap.sl.util.sduread.api.SdaFile;
import com.sap.sl.util.sduread.api.SduContentMember;
import com.sap.sl.util.sduread.api.SduFile;
import com.sap.sl.util.sduread.api.SduReader;
import com.sap.sl.util.sduread.api.SduReaderFactory;
import com.sap.sl.util.sduread.api.SduSelectionEntries;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Extension of com.sap.sdt.j2ee.tools.sduanalyzer.AbstractSDUAnalyzer.
 */
public class SDUAnalyzerImpl extends AbstractSDUAnalyzer implements MsgIdConstants, SDUAnalyzerTraceIF, ProgressProviderIF {

	/**
	 * <code>$Id://sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/sduanalyzer/SDUAnalyzerImpl.java#1 $</code>
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/sduanalyzer/SDUAnalyzerImpl.java#1 $";

	private final static String PROPERTY_COMPONENT_ELEMENT = "componentelement";
	/**
	 * Attribute key looked up in an archive's selection entries to obtain its SLProcessType. Both
	 * getSLProcessType overloads read it.
	 */
	private final static String ATTRIBUTE_SL_PROCESS_TYPE = "select_slprocesstype";
	/**
	 * Archive type handed to BussinessCntFilter for SCA members registered without extraction,
	 * because on that path no SDA archive is opened that could supply one.
	 */
	private final static String DEFAULT_ARCHIVE_TYPE = "DC";
	
	/**
	 * Set once by obtainSduReader in the constructor and used for every read in this class;
	 * analyzeSduList passes it down explicitly to analyzeSduFile and readSduFile.
	 */
	private SduReader sduReader = null;

	/**
	 * Progress channel for observers registered through addProgressObserver. analyzeSduFile sets
	 * one message per file before reading it, so observers see the file name even when reading
	 * that file then fails.
	 */
	private final ProgressSender progress = new ProgressSender();
	
	/**
	 * Constructs SDU analyzer impl.
	 * 
	 * @param sduAnalyzerProps
	 *            configured properties of this SDU analyzer.
	 * @see SDUAnalyzerProperties
	 * @throws SDUAnalyzerCreationException
	 *             re-throw of system exceptions during analyzer creation.
	 */
	public SDUAnalyzerImpl(SDUAnalyzerProperties sduAnalyzerProps) throws SDUAnalyzerCreationException {
		// The reader is obtained right after the superclass has taken the properties. Any factory
		// failure becomes SDUAnalyzerCreationException, so construction fails instead of producing
		// an instance with a null reader.
		super(sduAnalyzerProps);
		obtainSduReader();
	}

	/**
	 * @see com.sap.sdt.j2ee.tools.sduanalyzer.AbstractSDUAnalyzer#analyzeSduList(com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF,
	 *      java.lang.String[], boolean, boolean)
	 */
	public void analyzeSduList(SDTSoftwareComponentPossessorIF possessor, String[] sduFileNames, boolean analyzeSduMembers, boolean ignoreInvalidFiles) throws SDUAnalyzerProcessingException, InvalidSDUException {
		// A null list does nothing at all, not even compatibility analysis. An empty array skips
		// the loop but still runs the compatibility analyzer on the possessor.
		if (sduFileNames != null) {
			for(int i=0; i<sduFileNames.length; i++) {
				getTracer().debug(getClass(), "Processing SDU file {0}.", sduFileNames[i]);
				// Files are processed in array order, and each adds its components to the same
				// possessor. An exception from one file ends the loop, so later files are not
				// analyzed and the compatibility check does not run.
				analyzeSduFile(possessor, sduReader, sduFileNames[i], analyzeSduMembers, ignoreInvalidFiles);
			}
			// Compatibility analysis runs only after every file has been added, so it sees the
			// complete set of components. It is skipped when getSDUCompatibilityAnalyzer returns
			// null.
			SDUCompatibilityAnalyzerIF compatibilityAnalyzer = this.getSDUCompatibilityAnalyzer();
			if (compatibilityAnalyzer != null) {
				// The analyzer receives this class's logger before analyze is called, so its
				// messages go to the same log.
				compatibilityAnalyzer.setLogger(this.getLogger());
				compatibilityAnalyzer.analyze(possessor);
			}
		}
	}

	/**
	 * Analyzes SDU file.
	 * 
	 * @param sduFileName
	 *            name of SDU file to be analyzed.
	 * @param analyzeSduMembers
	 *            analyze members properties
	 * @param ignoreInvalidFiles
	 *            ignore invalid files flag.
	 * @throws InvalidSDUException
	 *             the SDU file is invalid and &quot;Ignore invalid
	 *             files&quot; property is not set.
	 * @throws SDUAnalyzerProcessingException
	 *             SDU parsing exception.
	 */
	private void analyzeSduFile(SDTSoftwareComponentPossessorIF possessor, SduReader sduReader, String sduFileName, boolean analyzeSduMembers, boolean ignoreInvalidFiles) throws InvalidSDUException, SDUAnalyzerProcessingException {
		// Announced before reading, so progress shows the current file even if its read fails.
		progress.setProgressMessage("msg.sduanalyzer.710.016", new String[] {sduFileName});
		// readSduFile returns null when an unreadable file is tolerated. Because instanceof is
		// false for null, that case falls into the branches below and is warned about or thrown
		// like any file that is neither SCA nor SDA.
		SduFile sduFile = readSduFile(sduReader, sduFileName, ignoreInvalidFiles);
		if (isSca(sduFile) || isSda(sduFile)) {
			getLogger().info(getClass(), "msg.sduanalyzer.019", new String[] {sduFile.getPathName()});
			// Top-level files have no parent support package, so null is passed and an SDA read
			// here becomes a standalone development component of the possessor.
			fillMetadata(possessor, sduFile, sduFileName, analyzeSduMembers, null);
			getLogger().info(getClass(), "msg.sduanalyzer.010", sduFileName);
		} else if (ignoreInvalidFiles) {
			// With ignoreInvalidFiles the file is only logged as a warning and the loop in
			// analyzeSduList continues with the next file; without it the whole list analysis
			// stops here.
			getLogger().warning(getClass(), "msg.sduanalyzer.004", new String[] {sduFileName});
		} else {
			throw new InvalidSDUException("msg.sduanalyzer.004", new String[] {sduFileName});
		}
	}

	/**
	 * Obtains sdu reader fom factory.
	 * 
	 * @throws SDUAnalyzerCreationException
	 *             call does not succeed.
	 */
	private void obtainSduReader() throws SDUAnalyzerCreationException {
		try {
			sduReader = SduReaderFactory.getInstance().createSduReader();
		} catch (Exception e) {
			// Exception is caught broadly, so checked and unchecked factory failures both surface
			// as the same creation exception, with the original wrapped in a JavaException.
			throw new SDUAnalyzerCreationException("msg.sduanalyzer.710.001", new JavaException(e));
		}
	}

	/**
	 * Reads SDU file
	 * 
	 * @param sduReader
	 *            SDU file reader.
	 * @param filePath
	 *            file system path.
	 * @param ignoreInvalidFiles
	 *            ignore invalid files flag
	 * @return SDU file.
	 * @throws InvalidSDUException
	 *             SDU file is invalid and the &quot;Ignore invalid
	 *             files&quot; property is not set.
	 * @throws SDUAnalyzerProcessingException
	 *             IO exceptions are occured.
	 */
	private SduFile readSduFile(SduReader sduReader, String filePath, boolean ignoreInvalidFiles) throws InvalidSDUException, SDUAnalyzerProcessingException {
		// Stays null when either exception below is caught with ignoreInvalidFiles set, so callers
		// must handle a null return.
		SduFile sduFile = null;
		try {
			getTracer().debug(getClass(), "SDU Reader reads {0} file.", new Object[] {filePath});
			sduFile = sduReader.readFile(filePath);
		} catch (IllFormattedSduFileException e1) {
			if (ignoreInvalidFiles) {
				getLogger().warning(getClass(), "msg.sduanalyzer.007", new String[] { filePath, e1.getMessage() });
				getTracer().error(getClass(), "Error diuring processing of SDU file {0}. Reason {1}.", filePath, e1.getMessage());
				getTracer().error(getClass(), new JavaException(e1));
			} else {
				throw new InvalidSDUException("msg.sduanalyzer.004", new String[] { filePath }, e1);
			}
		} catch (IOException e2) {
			if (ignoreInvalidFiles) {
				getLogger().warning(getClass(), "msg.sduanalyzer.008", new String[] { filePath, e2.getMessage() });
				getTracer().error(getClass(), "Error diuring processing of SDU file {0}. Reason {1}.", filePath, e2.getMessage());
				getTracer().error(getClass(), new JavaException(e2));
			} else {
				throw new SDUAnalyzerProcessingException("msg.sduanalyzer.003", new String[] { filePath }, e2);
			}
		}
		return sduFile;
	}

	/**
	 * @param sduFile
	 *            sdu file.
	 * @return true if SDU file is SDA
	 */
	private boolean isSda(SduFile sduFile) {
		// instanceof yields false for null, which analyzeSduFile relies on when a tolerated read
		// returned nothing.
		return sduFile instanceof SdaFile;
	}

	/**
	 * @param sduFile
	 *            sdu file.
	 * @return true if SDU file is SCA.
	 */
	private boolean isSca(SduFile sduFile) {
		return sduFile instanceof ScaFile;
	}

	/**
	 * Fills metadata for corresponding software component or development
	 * component.
	 * 
	 * @param possessor
	 *            software component holding the corresponding software
	 *            component or development component.
	 * @param readSduFile
	 *            SDU file.
	 * @param fileLocation
	 *            file system path of SDU file.
	 * @param analyzeSduMembers
	 *            analyze sca members
	 * @param parentSupportPackage
	 *            the support package of corresponding sca to which the
	 *            readSdaFile belongs. parentSupportPackage is used only if
	 *            readSduFile is sda, otherwise it should be null.
	 * @throws InvalidSDUException
	 *             the readSdaFile is invalid.
	 * @throws SDUAnalyzerProcessingException
	 *             IO exceptions are occured.
	 */
	private void fillMetadata(SDTSoftwareComponentPossessorIF possessor, SduFile readSduFile, String fileLocation, boolean analyzeSduMembers, SupportPackageIF parentSupportPackage) throws InvalidSDUException, SDUAnalyzerProcessingException {
		getTracer().debug(getClass(), "Reading properties from SDU file {0}.", new String[] { fileLocation });
		// Dispatch on archive type. An SCA ignores parentSupportPackage, and anything that is not
		// an SCA is cast to SdaFile, so callers must pass one of the two types.
		if (isSca(readSduFile)) {
			fillScaMetadata(possessor, (ScaFile) readSduFile, fileLocation, analyzeSduMembers);
		} else {
			fillSdaMetadata(possessor, (SdaFile) readSduFile, fileLocation, parentSupportPackage);
		}
	}

	/**
	 * Fills metadata for corresponding sofware component.
	 * 
	 * @param possessor
	 *            software component possessor holding the corresponding
	 *            sofware component.
	 * @param readScaFile
	 *            sca file
	 * @param fileLocation
	 *            file system path of sca file.
	 * @param analyzeSduMembers
	 *            analyze members properties
	 * @throws InvalidSDUException
	 *             the readScaFile is invalid.
	 * @throws SDUAnalyzerProcessingException
	 *             IO exceptions are occured.
	 */
	private void fillScaMetadata(SDTSoftwareComponentPossessorIF possessor, ScaFile readScaFile, String fileLocation, boolean analyzeSduMembers) throws InvalidSDUException, SDUAnalyzerProcessingException {
		// Name, vendor, versions and location all come from the SCA's component element, and that
		// element feeds both the software component and its current support package.
		ComponentElementIF componentElement = readScaFile.getComponentElement();
		SoftwareComponent softwareComponent;
		SupportPackage supportPackage;
		try {
			// Release, counter and service level go through zeroIfNullOrEmpty before
			// addSoftwareComponent. The support package fetched next is whatever this software
			// component reports as current after the add.
			softwareComponent = possessor.addSoftwareComponent(componentElement.getName(), componentElement.getVendor(), zeroIfNullOrEmpty(componentElement.getRelease()), zeroIfNullOrEmpty(componentElement.getCounter()), zeroIfNullOrEmpty(componentElement.getServiceLevel()), componentElement.getLocation(), fileLocation, componentElement.getComponentProvider());
			supportPackage = (SupportPackage) softwareComponent.getCurrentSupportPackage();
			supportPackage.setName(componentElement.getName());
			supportPackage.setVendor(componentElement.getVendor());
			// The support package version repeats the release passed above, and the patch level is
			// read separately from the element. SP level and counter are not set here, so the log
			// below reports whatever values the support package already holds.
			supportPackage.setVersion(zeroIfNullOrEmpty(componentElement.getRelease()));
			supportPackage.setPatchLevel(zeroIfNullOrEmpty(componentElement.getPatchLevel()));
			supportPackage.setLocation(componentElement.getLocation());
			// The SCA's process type is derived from its members' selection entries; see the
			// ScaFile overload of getSLProcessType.
			supportPackage.setSLProcessType(getSLProcessType(readScaFile, fileLocation));
			
			// The functional-model check extracts into the work directory. It runs only when the
			// properties ask for it and the path names an existing file; otherwise the component's
			// functional-model flag is left unchanged.
			if(this.getSduAnalyzerProperties().mustCheckForFunctionalElementsModel() && fileLocation != null && (new File(fileLocation)).exists()) {
				softwareComponent.setFunctionalModel(this.isScaWithCrSdaFile(fileLocation));
			}
			// Unlike the check above, this runs for every SCA and re-reads the archive through
			// isScaWithSlSdaFile. That method returns false and logs when the path is not a
			// readable SCA.
			supportPackage.setWithSlSdas(this.isScaWithSlSdaFile(fileLocation));
			
		} catch (NotValidAttributeException ex) {
			// The NotValidAttributeException is attached as a child rather than a cause, and the
			// message names the component, not the file.
			SDUAnalyzerProcessingException newEx = new SDUAnalyzerProcessingException("msg.sduanalyzer.006", new String[] { componentElement.getName() });
			newEx.addChild(ex);
			throw newEx;
		}
		getLogger().info(getClass(), "msg.sduanalyzer.012", new String[] { supportPackage.getArchiveLocation(), softwareComponent.getFullComponentName(), supportPackage.getVersion(), supportPackage.getSpLevel(), supportPackage.getPatchLevel(), supportPackage.getCounter() });
		// Members are processed only after the support package is fully filled, because extracted
		// or listed SDA members copy its version, SP level and patch level.
		fillSubcomponentsMetadata(supportPackage, readScaFile, analyzeSduMembers);
	}

	/**
	 * Fills metadata for corresponding development component.
	 * 
	 * @param possessor
	 *            software component holding the corresponding development
	 *            component.
	 * @param readSdaFile
	 *            sda file.
	 * @param fileLocation
	 *            file system path of sda file.
	 * @param parentSupportPackage
	 *            the support package of corresponding sca to which the
	 *            readSdaFile belongs. parentSupportPackage is not null only if
	 *            we have sda files inside sca's.
	 * @throws InvalidSDUException
	 *             the readSdaFile is invalid.
	 * @throws SDUAnalyzerProcessingException
	 *             IO exceptions are occured.
	 */
	private void fillSdaMetadata(SDTSoftwareComponentPossessorIF possessor, SdaFile readSdaFile, String fileLocation, SupportPackageIF parentSupportPackage) throws InvalidSDUException, SDUAnalyzerProcessingException {
		DevCompPatch devCompPatch;
		DevelopmentComponentIF developmentComponent;
		ComponentElementIF componentElement = readSdaFile.getComponentElement();
		try {

			// Standalone SDA: the development component is added to the possessor with the SDA's
			// own release, counter and service level, and its patch takes the SDA's own patch
			// level.
			if (parentSupportPackage == null) {
				developmentComponent = possessor.addDevelopmentComponent(componentElement.getName(), componentElement.getVendor(), zeroIfNullOrEmpty(componentElement.getRelease()), zeroIfNullOrEmpty(componentElement.getCounter()), zeroIfNullOrEmpty(componentElement.getServiceLevel()), componentElement.getLocation(), fileLocation, componentElement.getComponentProvider());
				devCompPatch = (DevCompPatch) developmentComponent.getCurrentDevCompPatch();
				devCompPatch.setPatchLevel(zeroIfNullOrEmpty(componentElement.getPatchLevel()));
				devCompPatch.setVersion(zeroIfNullOrEmpty(componentElement.getRelease()));
			} else {
				// SDA inside an SCA: the component is added to the parent's software component,
				// not the possessor, which is null on this path. Its SP level, patch level and
				// version come from the parent support package, not from the SDA. For example, a
				// member of an SCA at SP level 5, patch 2 gets SP level 5, patch 2, whatever its
				// own element says.
				developmentComponent = parentSupportPackage.getSoftwareComponent().addDevelopmentComponent(componentElement.getName(), componentElement.getVendor(), zeroIfNullOrEmpty(componentElement.getCounter()), parentSupportPackage.getSpLevel(), fileLocation);
				devCompPatch = (DevCompPatch) developmentComponent.getCurrentDevCompPatch();
				devCompPatch.setPatchLevel(parentSupportPackage.getPatchLevel());
				devCompPatch.setVersion(parentSupportPackage.getVersion());
				// The component's version follows the software component's version, so every
				// member of one SCA reports that SCA's release.
				developmentComponent.setVersion(parentSupportPackage.getSoftwareComponent().getVersion());
			}

			// set software type
			developmentComponent.setSoftwareType(readSdaFile.getSoftwareType());
			// set handling type for business content
			String componentType = readSdaFile.getComponentElement().getComponentType();
			String arhiveType = readSdaFile.getArchiveType();
			// Business content is recognised from component type plus archive type. A match sets
			// handling type 5; otherwise the handling type is left untouched.
			BussinessCntFilter bssnCntFilter = new BussinessCntFilter(componentType, arhiveType);
			if (bssnCntFilter.accept()) {
				developmentComponent.setHandlingType(5);
			}

			// set development component patch data
			devCompPatch.setName(componentElement.getName());
			devCompPatch.setVendor(componentElement.getVendor());
			devCompPatch.setLocation(componentElement.getLocation());
			// The process type comes from the SDA's own selection entries, even for an SDA
			// extracted from an SCA.
			devCompPatch.setSLProcessType(getSLProcessType(readSdaFile, fileLocation));
		} catch (DataModelException ex) {
			// Model errors are wrapped with the file location as message argument, whereas the SCA
			// path names the component instead.
			throw new SDUAnalyzerProcessingException("msg.sduanalyzer.006", new String[] { fileLocation }, ex);
		}

		getLogger().info(getClass(), "msg.sduanalyzer.013", new String[] { devCompPatch.getArchiveLocation(), developmentComponent.getFullComponentName(), devCompPatch.getVersion() });
		// Dependencies are added last, onto the patch just filled, and only on this full-read
		// path; members registered without extraction get none.
		addDependencies(readSdaFile, devCompPatch);

	}

	/**
	 * Fills metadata(partial) for corresponding development component.
	 * 
	 * @param sduContentMember
	 *            content member.
	 * @param fileLocation
	 *            file system path of sda file.
	 * @param parentSupportPackage
	 *            the support package of corresponding sca to which the
	 *            sduContentMember belongs.
	 * @throws InvalidSDUException
	 *             the readSdaFile is invalid.
	 * @throws SDUAnalyzerProcessingException
	 *             IO exceptions are occured.
	 */
	private void fillSdaMetadata(SduContentMember sduContentMember, String fileLocation, SupportPackageIF parentSupportPackage) throws InvalidSDUException, SDUAnalyzerProcessingException {
		DevelopmentComponentIF developmentComponent;
		DevCompPatch devCompPatch;
		try {
			// Used when members are not extracted. Name, vendor and count come from the member's
			// component version in the SCA's content list, and SP level from the parent support
			// package. No software type, process type or dependencies are set.
			developmentComponent = parentSupportPackage.getSoftwareComponent().addDevelopmentComponent(sduContentMember.getComponentVersion().getName(), sduContentMember.getComponentVersion().getVendor(), zeroIfNullOrEmpty(sduContentMember.getComponentVersion().getCount().toString()), parentSupportPackage.getSpLevel(), fileLocation);
			developmentComponent.setVersion(parentSupportPackage.getSoftwareComponent().getVersion());

			// set handling type for business content
			if (sduContentMember.getComponentElement() != null) {
				// The filter is given DEFAULT_ARCHIVE_TYPE as archive type, because no SDA archive
				// is opened on this path.
				BussinessCntFilter bssnCntFilter = new BussinessCntFilter(sduContentMember.getComponentElement().getComponentType(), DEFAULT_ARCHIVE_TYPE);
				if (bssnCntFilter.accept()) {
					developmentComponent.setHandlingType(5);
				}
			}

			// set patch data
			devCompPatch = (DevCompPatch) developmentComponent.getCurrentDevCompPatch();
			// Patch level and version copy the parent support package, matching the inside-SCA
			// branch of the other overload.
			devCompPatch.setPatchLevel(parentSupportPackage.getPatchLevel());
			devCompPatch.setVersion(parentSupportPackage.getVersion());
			devCompPatch.setName(sduContentMember.getComponentVersion().getName());
			devCompPatch.setVendor(sduContentMember.getComponentVersion().getVendor());
			devCompPatch.setLocation(sduContentMember.getComponentVersion().getLocation());

		} catch (DataModelException ex) {
			throw new SDUAnalyzerProcessingException("msg.sduanalyzer.006", new String[] { fileLocation }, ex);
		}

		// Same log message as the full-read overload, so both registration paths appear alike in
		// the log.
		getLogger().info(getClass(), "msg.sduanalyzer.013", new String[] { devCompPatch.getArchiveLocation(), developmentComponent.getFullComponentName(), devCompPatch.getVersion() });
	}

	/**
	 * Adds dependencies of development component.
	 * 
	 * @param readSdaFile
	 *            sda file.
	 * @param devCompPatch
	 *            development component's Patch.
	 * @throws SDUAnalyzerProcessingException
	 *             read of dependencies does not succeed.
	 */
	private void addDependencies(SdaFile readSdaFile, DevCompPatch devCompPatch) throws SDUAnalyzerProcessingException {
		getTracer().debug(getClass(), "Reading dependecies of component {0}.", new String[] { devCompPatch.getPatchedDevComp().getFullComponentName() });
		// Each dependency is recorded on the patch by name and vendor only, as a development
		// component info.
		Dependency[] dependencies = readSdaFile.getDependencies();
		String strDependencies = "";
		if (dependencies != null) {
			try {
				for (int i = 0; i < dependencies.length; i++) {
					SDTDevelopmentComponentInfoIF devCompInfo = devCompPatch.addDevCompInfo(dependencies[i].getName(), dependencies[i].getVendor());
					// Builds a comma-separated list for the log. Dependencies named A and B give
					// "A, B", while a null or empty array logs an empty string.
					strDependencies = strDependencies + (i > 0 ? ", " : "") + devCompInfo.getFullComponentName();
				}
			} catch (DataModelException e) {
				// One failing dependency ends the loop; infos already added before it remain on
				// the patch.
				throw new SDUAnalyzerProcessingException("msg.sduanalyzer.006", new String[] { devCompPatch.getPatchedDevComp().getFullComponentName() }, e);
			}
		}
		// Logged after the loop, so it appears only when every dependency was added.
		getLogger().info(getClass(), "msg.sduanalyzer.014", new String[] { devCompPatch.getPatchedDevComp().getFullComponentName(), strDependencies });
	}

	/**
	 * Fills metadata for subcomponents of software component.
	 * 
	 * @param supportPackage
	 *            support package holding the corresponding software component.
	 * @param readScaFile
	 *            SCA file.
	 * @param analyzeSduMembers
	 *            analyze sca members.
	 * @throws InvalidSDUException
	 *             the readScaFile or some sub-component of the readScaFile are
	 *             invalid.
	 * @throws SDUAnalyzerProcessingException
	 *             IO exceptions are occured.
	 */
	private void fillSubcomponentsMetadata(SupportPackageIF supportPackage, ScaFile readScaFile, boolean analyzeSduMembers) throws InvalidSDUException, SDUAnalyzerProcessingException {
		getLogger().info(getClass(), "msg.sduanalyzer.015", new String[] { supportPackage.getSoftwareComponent().getFullComponentName() });
		SduContentMember[] subcomponents = readScaFile.getContents();
		// A null content list writes only the start message above. The closing message below is
		// written only when contents exist.
		if (subcomponents != null) {
			// With analyzeSduMembers, the member SDAs are extracted and read in full. Without it,
			// they are registered from the SCA's content list only.
			if (analyzeSduMembers) {
				SduFile[] sduFiles;
				String[] targetFileNames;
				String[] shortFileNames;
				// extracting componenent to temporary directory
				String tmpWorkDir = getSduAnalyzerProperties().getTmpWorkDir();
				// All members of one SCA are extracted into the same work directory taken from the
				// analyzer properties.
				getTracer().debug(getClass(), "Extracting sub-components of component {0} from SCA file {1} into directory {2}.", new String[] { supportPackage.getSoftwareComponent().getFullComponentName(), supportPackage.getArchiveLocation(), tmpWorkDir });
				targetFileNames = new String[subcomponents.length];
				shortFileNames = new String[subcomponents.length];
				for (int i = 0; i < subcomponents.length; i++) {
					shortFileNames[i] = subcomponents[i].getFileNameWithinSdu();
					// Each target is the work directory plus the member's name inside the SCA,
					// joined by SdtFile.separator, so a member a/b.sda lands under that subpath of
					// the work directory.
					targetFileNames[i] = tmpWorkDir + SdtFile.separator + shortFileNames[i];
					boolean insideWorkDir;
					try {
						// Every target is checked before anything is extracted, so one member
						// whose name resolves outside the work directory rejects the whole SCA as
						// invalid.
						insideWorkDir = isInsideDirectory(tmpWorkDir, targetFileNames[i]);
					} catch (IOException ioEx) {
						throw new SDUAnalyzerProcessingException("msg.sduanalyzer.005", new String[] { supportPackage.getArchiveLocation(), tmpWorkDir }, ioEx);
					}
					if (!insideWorkDir) {
						throw new InvalidSDUException("msg.sduanalyzer.004", new String[] { supportPackage.getArchiveLocation() });
					}
				}

				// check if there is collisions between names of target files
				checkTargetFilesForCollisions(targetFileNames);

				sduFiles = null;
				try {
					// Extraction writes all members at once to targetFileNames. Malformed content
					// makes the SCA invalid, while write failures become processing errors naming
					// the work directory.
					sduFiles = readScaFile.extract(subcomponents, targetFileNames);
				} catch (IllFormattedSduFileException ex1) {
					throw new InvalidSDUException("msg.sduanalyzer.004", new String[] { supportPackage.getArchiveLocation() }, ex1);
				} catch (FileExtractionException ex2) {
					throw new SDUAnalyzerProcessingException("msg.sduanalyzer.005", new String[] { supportPackage.getArchiveLocation(), tmpWorkDir }, ex2);
				}
				if (sduFiles != null) {
					for (int i = 0; i < sduFiles.length; i++) {
						// The i-th extracted file is paired with the i-th short name as its
						// location and with this support package as parent, so the member is added
						// to this SCA's software component. The member flag is passed on
						// unchanged.
						fillMetadata(null, sduFiles[i], shortFileNames[i], analyzeSduMembers, supportPackage);
					}
				}
				// Cleanup comes only after every member has been analyzed; whether files are
				// actually deleted is decided by cleanFilesIfNecessary.
				cleanFilesIfNecessary(targetFileNames);
			} else {
				for (int i = 0; i < subcomponents.length; i++) {
					// The member's name within the SCA serves as its file location in the model.
					fillSdaMetadata(subcomponents[i], subcomponents[i].getFileNameWithinSdu(), supportPackage);
				}
			}
			// Closes the start message logged at the top of this method.
			getLogger().info(getClass(), "msg.sduanalyzer.016", new String[] { supportPackage.getSoftwareComponent().getFullComponentName() });
		}
	}

	/**
	 * Checks whether the given path resolves to a location inside the given
	 * directory.
	 */
	private boolean isInsideDirectory(String baseDir, String targetPath) throws IOException {
		// Canonical paths resolve ".", ".." and symbolic links, so a member named ../x.sda that
		// leaves the work directory is caught. Canonicalisation can throw IOException, which the
		// caller reports as an extraction failure.
		String base = new File(baseDir + SdtFile.separator).getCanonicalPath();
		// A trailing separator is enforced so a sibling directory sharing the prefix is rejected.
		// For example, base /tmp/w becomes /tmp/w/; /tmp/w2/a.sda does not start with it, while
		// /tmp/w/a.sda does.
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		String target = new File(targetPath).getCanonicalPath();
		return target.startsWith(base);
	}

	/**
	 * 
	 * @see com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF#isValidSduFile(java.lang.String)
	 */
	public boolean isValidSduFile(String fileName) throws SDUAnalyzerProcessingException {
		// Valid means the reader parses the file as any SDU type, and the parsed result is
		// discarded. Malformed content gives false, but an I/O failure is thrown rather than
		// reported as invalid.
		boolean result = false;
		try {
			sduReader.readFile(fileName);
			result = true;
		} catch(IllFormattedSduFileException e1) {
			result = false;
		} catch (IOException e2) {
			throw new SDUAnalyzerProcessingException("msg.sduanalyzer.003", new String[] { fileName }, e2);
		}
		return result;
	}
	
	/**
	 * Returns the development and software components listed as deleted in the
	 * SAP refactoring configuration of the given SDU file, skipping those that
	 * belong to the other undeploy slot.
	 * 
	 * @see com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF#getComponentsToDelete
	 */
	public ManagedComponentIF[] getComponentsToDelete(String fileName, int slot) throws SDUAnalyzerProcessingException {
		try {
			// The archive is read in full just to reach its refactoring file. Read,
			// refactoring-parse and malformed-archive errors all become the same processing
			// exception naming the file.
			SduFile sduFile = sduReader.readFile(fileName);
			trc.info(getClass(), "SDU file created for {0}. Reading sap refactoring configuration.", fileName);
			InputStream refactoringStream = sduFile.getRefactoringFile();
			
			// With no refactoring file there is nothing to delete, so an empty array is returned
			// rather than null.
			if(refactoringStream == null) {
				trc.info(getClass(), "msg.sduanalyzer.710.003", fileName);
				return new ManagedComponentIF[0];
			}
			
			// The refactoring reader is built from the stream taken from the SDU file.
			SAPRefactoringReader reader = SAPRefactoringReader.getSAPRefactoringInstance(refactoringStream);
			List<ManagedComponentIF> componentsToDelete = new ArrayList<ManagedComponentIF>();
			List deletedComponents = reader.getDeletedList();
			
			if(deletedComponents!=null) {
				for(int i = 0 ; i < deletedComponents.size() ; i++) {
					DeletedElementIF deletedElement = (DeletedElementIF)deletedComponents.get(i);
					// Null entries in the deleted list are logged and skipped.
					if(deletedElement == null) {
						log.info(getClass(), "msg.sduanalyzer.710.008");
						continue;
					}
					
					TextElementIDIF textElement = deletedElement.getTextElementID();
					
					// Slot filter: a caller slot of 2 drops elements marked with refactoring slot
					// 0, and a caller slot of 1 drops elements marked with refactoring slot 1.
					// Elements with any other mark, or any other caller slot value, are kept.
					if( (slot == 2) && 
					    (textElement.getRefactoringSlot() == 0) ) {
						trc.debug(getClass(), "Component {0} was not added in undeploy list for POST slot, because it should be undeployed in PRE slot.", textElement.getName()); 
						continue;
					}
					
					if( (slot == 1) && 
						(textElement.getRefactoringSlot() == 1) ) {
						trc.debug(getClass(), "Component {0} was not added in undeploy list for PRE slot, because it should be undeployed in POST slot.", textElement.getName()); 
						continue;
					}
					
					ManagedComponentIF managedComponent = null;
					// The type decides the model class, case-insensitively: null or dc gives a
					// DevelopmentComponent, and sc gives a SoftwareComponent. Any other value
					// aborts the whole call with an exception naming the type, file and element.
					if((textElement.getType() != null) && (!textElement.getType().equalsIgnoreCase("dc"))) {
						if(!textElement.getType().equalsIgnoreCase("sc")) {
							throw new SDUAnalyzerProcessingException("msg.sduanalyzer.710.006", 
																	 new String[] {textElement.getType(), fileName, textElement.getName()});
						} else {
							managedComponent = new SoftwareComponent(textElement.getName(), textElement.getVendor());
							trc.debug(getClass(), "msg.sduanalyzer.710.005", managedComponent.getName() , managedComponent.getVendor());
						}
					} else {
						managedComponent = new DevelopmentComponent(textElement.getName(), textElement.getVendor());
						trc.debug(getClass(), "msg.sduanalyzer.710.004", managedComponent.getName() , managedComponent.getVendor());
					}
					// Results keep the order of the deleted list, minus skipped entries.
					componentsToDelete.add(managedComponent);
				}
			}
			
			return componentsToDelete.toArray(new ManagedComponentIF[0]);
		} catch (IOException e) {
			trc.error(getClass(), new JavaException(e));
			throw new SDUAnalyzerProcessingException("msg.sduanalyzer.710.007", new String[] { fileName }, e);
		} catch (SAPRefactoringException e) {
			trc.error(getClass(), new JavaException(e));
			throw new SDUAnalyzerProcessingException("msg.sduanalyzer.710.007", new String[] { fileName }, e);
		} catch (IllFormattedSduFileException e) {
			trc.error(getClass(), new JavaException(e));
			throw new SDUAnalyzerProcessingException("msg.sduanalyzer.710.007", new String[] { fileName }, e);
		} 
	}

	
	/** 
	 * @see com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF#getComponentPredecessors(java.lang.String)
	 */
	public List<ManagedComponentIF> getComponentPredecessors(String fileName) throws SDUAnalyzerProcessingException {
		List<ManagedComponentIF> componentPredecessors = new ArrayList<ManagedComponentIF>();
		try {
			// Reads the archive the same way as getComponentsToDelete and reports failures with
			// the same message. It returns an empty list when there is no refactoring file.
			SduFile sduFile = sduReader.readFile(fileName);
			trc.info(getClass(), "SDU file created for {0}. Reading sap refactoring configuration.", fileName);
			InputStream refactoringStream = sduFile.getRefactoringFile();
			
			if(refactoringStream == null) {
				trc.info(getClass(), "msg.sduanalyzer.710.003", fileName);
				return componentPredecessors;
			}
			
			SAPRefactoringReader reader = SAPRefactoringReader.getSAPRefactoringInstance(refactoringStream);
			List<RenamedComponentIF> renamedComponents = reader.getPreviousNamesList();
			
			if(renamedComponents!=null) {
				// Each renamed entry becomes a current component, and its previous names are
				// attached as dependencies carrying their release. For example, X renamed from Y
				// in release R gets one dependency Y with release R.
				for(RenamedComponentIF renamedComponent : renamedComponents) {
					ManagedComponentIF managedComponent = null;
					
					if(renamedComponent.isDevComponent()) {
						DevelopmentComponent currentDevComponent = new DevelopmentComponent(renamedComponent.getName(), renamedComponent.getVendor()); 
						List<PreviousReleaseComponentIF> previousNames = renamedComponent.getPreviousNames();
						for(PreviousReleaseComponentIF previousName : previousNames) {
							DevelopmentComponent previousComponent = new DevelopmentComponent(previousName.getName(), previousName.getVendor(), previousName.getRelease());
							log.info(getClass(), "msg.sduanalyzer.710.009", new Object[]{currentDevComponent.getName(), previousComponent.getName(), previousName.getRelease()});
							currentDevComponent.addDependency(previousComponent);
						}
						managedComponent = currentDevComponent;
					} else if (renamedComponent.isSoftwareComponent()) {
						SoftwareComponent currentSoftComponent = new SoftwareComponent(renamedComponent.getName(), renamedComponent.getVendor());
						List<PreviousReleaseComponentIF> previousNames = renamedComponent.getPreviousNames();
						for(PreviousReleaseComponentIF previousName : previousNames) {
							SoftwareComponent previousComponent = new SoftwareComponent(previousName.getName(), previousName.getVendor(), previousName.getRelease());
							log.info(getClass(), "msg.sduanalyzer.710.009", new Object[]{currentSoftComponent.getName(), previousComponent.getName(), previousName.getRelease()});
							currentSoftComponent.addDependency(previousComponent);
						}
						managedComponent = currentSoftComponent;
					}
					
					// Entries that are neither development nor software components, or that report
					// no previous names, are left out of the result.
					if(renamedComponent.hasPreviousNames() && (managedComponent != null)) {
						componentPredecessors.add(managedComponent);
					}
				}
			}
		} catch (IOException e) {
			trc.error(getClass(), new JavaException(e));
			throw new SDUAnalyzerProcessingException("msg.sduanalyzer.710.007", new String[] { fileName }, e);
		} catch (SAPRefactoringException e) {
			trc.error(getClass(), new JavaException(e));
			throw new SDUAnalyzerProcessingException("msg.sduanalyzer.710.007", new String[] { fileName }, e);
		} catch (IllFormattedSduFileException e) {
			trc.error(getClass(), new JavaException(e));
			throw new SDUAnalyzerProcessingException("msg.sduanalyzer.710.007", new String[] { fileName }, e);
		}
		return componentPredecessors;
	}
	
	
	public boolean isValidScaFile(String fileName) throws SDUAnalyzerProcessingException {
		// Same read as isValidSduFile, but true only for an SCA, so a well-formed SDA gives false.
		boolean result = false;
		try {
			SduFile file = sduReader.readFile(fileName);
			result = isSca(file);
		} catch(IllFormattedSduFileException e1) {
			result = false;
		} catch (IOException e2) {
			throw new SDUAnalyzerProcessingException("msg.sduanalyzer.003", new String[] { fileName }, e2);
		}
		return result;
	}
	
	public boolean isValidSdaFile(String fileName) throws SDUAnalyzerProcessingException {
		// Same read as isValidSduFile, but true only for an SDA, so a well-formed SCA gives false.
		boolean result = false;
		try {
			SduFile file = sduReader.readFile(fileName);
			result = isSda(file);
		} catch(IllFormattedSduFileException e1) {
			result = false;
		} catch (IOException e2) {
			throw new SDUAnalyzerProcessingException("msg.sduanalyzer.003", new String[] { fileName }, e2);
		}
		return result;
	}
	
	public boolean isValidSlSdaFile(String fileName) throws SDUAnalyzerProcessingException {
		boolean result = false;
		// sduReader first confirms the file is an SDA, and only then does SLSdaReader inspect it.
		// A non-SDA gives false with an info message instead of an error.
		if(this.isValidSdaFile(fileName)) {
			SLSdaReader slReader = SLSdaReader.getInstance();
			try {
				result = slReader.isSLSDA(fileName);
			} catch (SLSdaReaderException e) {
				throw new SDUAnalyzerProcessingException("msg.sduanalyzer.710.010", new String[] {fileName} , e);
			}
		} else {
			this.getLogger().info(getClass(), "msg.sduanalyzer.710.013", new String[] {fileName});
		}
		
		return result;
	}
	
	public boolean isScaWithSlSdaFile(String fileName) throws SDUAnalyzerProcessingException {
		boolean result = false;
		// Called from fillScaMetadata for every SCA. A file that is not a valid SCA gives false
		// with an info message, and SLSdaReader failures become processing exceptions naming the
		// file.
		if(this.isValidScaFile(fileName)) {
			SLSdaReader slReader = SLSdaReader.getInstance();
			try {
				result = slReader.isSLSDAinSCA(fileName);
			} catch (SLSdaReaderException e) {
				throw new SDUAnalyzerProcessingException("msg.sduanalyzer.710.011", new String[] {fileName} , e);
			}
		} else {
			this.getLogger().info(getClass(), "msg.sduanalyzer.710.014", new String[] {fileName});
		}
		
		return result;
	}
	
	public boolean isScaWithCrSdaFile(String fileName) throws SDUAnalyzerProcessingException {
		boolean result = false;
		// Passes the SCA and the work directory from the properties to SLSdaReader, both given
		// this class's logger. fillScaMetadata calls this only when the properties request the
		// functional-model check.
		if(this.isValidScaFile(fileName)) {
			SLSdaReader slReader = SLSdaReader.getInstance();
			SdtFile sca = new SdtFile(fileName);
			sca.setLogger( this.getLogger() );
			SdtFile tmpDir = new SdtFile( this.getSduAnalyzerProperties().getTmpWorkDir() );
			tmpDir.setLogger( this.getLogger() );
			try {
				result = slReader.isCRSdaInSCA(sca, tmpDir, true);
			} catch (SLSdaReaderException e) {
				throw new SDUAnalyzerProcessingException("msg.sduanalyzer.710.012", new String[] {fileName} , e);
			}
		} else {
			this.getLogger().info(getClass(), "msg.sduanalyzer.710.014", new String[] {fileName});
		}
		
		return result;
	}
	
	private SLProcessType getSLProcessType(ScaFile readScaFile, String archivePath) throws SDUAnalyzerProcessingException {
		// Starts at ALWAYS_DEPLOYMENT, and each SduContentMember overwrites it with its own
		// attribute. The result is INITIAL_DEPLOYMENT_ONLY as soon as any member has it, otherwise
		// the last member's value, or the default when there are no such members.
		SLProcessType processType = SLProcessType.ALWAYS_DEPLOYMENT;
		ContentMember[] contentMembers = readScaFile.getContentMembers();
		try {
			if (contentMembers != null) {
	    		for (int i = 0; i < contentMembers.length; i++) {
	    			if (contentMembers[i] instanceof SduContentMember) {
	    				SduSelectionEntries selectionEntries = ((SduContentMember)contentMembers[i]).getSelectionEntries();
	    				// A CodeFormatException from reading or converting the attribute aborts
	    				// the scan and is reported with the archive path.
	    				processType = SLProcessType.valueOf(selectionEntries.getAttributeValue(ATTRIBUTE_SL_PROCESS_TYPE));
	    				
	    				if (processType.equals(SLProcessType.INITIAL_DEPLOYMENT_ONLY)) {
	    					/*
	    					 * If any of the components of the SCA file has the INITIAL_DEPLOYMENT_ONLY
	    					 * property than the whole SCA file should be marked as such.
	    					 */
	    					return processType;
	    				}
	    			}
	    		}
	    	}
		} catch (CodeFormatException cfEx) {
			throw new SDUAnalyzerProcessingException("msg.sduanalyzer.710.015",	new String[]{archivePath}, cfEx);
		}
    	return processType;
	}
	
	private SLProcessType getSLProcessType(SdaFile readSdaFile, String archivePath) throws SDUAnalyzerProcessingException {
		// An SDA without selection entries keeps ALWAYS_DEPLOYMENT; otherwise its attribute
		// decides the value.
		SLProcessType processType = SLProcessType.ALWAYS_DEPLOYMENT;
		try {
			SduSelectionEntries selectionEntries = readSdaFile.getSduSelectionEntries();
			if (selectionEntries != null) {
				processType = SLProcessType.valueOf(selectionEntries.getAttributeValue(ATTRIBUTE_SL_PROCESS_TYPE));
			}
		} catch (CodeFormatException cfEx){
			throw new SDUAnalyzerProcessingException("msg.sduanalyzer.710.015",	new String[]{archivePath}, cfEx);
		}
		return processType;
	}

	/**
	 * Registered observers receive the per-file messages set in analyzeSduFile.
	 */
	public void addProgressObserver(ProgressObserverIF observer)
	{
		progress.addProgressObserver(observer);
	}
	
	/**
	 * Removal affects only the messages sent after this call.
	 */
	public void removeProgressObserver(ProgressObserverIF observer)
	{
		progress.removeProgressObserver(observer);
	}
}
