package com.sap.sdt.j2ee.tools.sapjvm;

import com.sap.sdt.j2ee.model.J2EEEngineClusterIF;
import com.sap.sdt.j2ee.model.J2EEEngineInstanceIF;
import com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.tools.compprovider.DeployedComponentsProviderException;
import com.sap.sdt.j2ee.tools.kernel.ArchivesProcessingRulesIF;
import com.sap.sdt.j2ee.tools.kernel.detect.KernelPatchConfig;
import com.sap.sdt.j2ee.tools.newsdu.SDUProviderException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.NoSuchOsNameException;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.comp.OSName;
import com.sap.sdt.util.comp.OSTribe;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.DirectoryNotAccessibleException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.main.MinimalFileSystemIF;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class implementing source for SAP JVM.
 */
public class SapJvmDetector extends AbstractSapJvmHandler implements SapJvmDetectorIF {
	
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sapjvm/SapJvmDetector.java#1 $";
	
	private final KernelPatchConfig jvmPatchConfig;
	
	private final J2EEEngineClusterIF cluster;

	private final SapJvmPatchBuilder patchBuilder;
	
	private final OSCode os;
	
	private final DBCode db;

	private final Map operationInfo;
	
	private final ArchivesProcessingRulesIF archiveRules;
	
	private final SapJvmManifestRetriever retriever;

	private final MinimalFileSystemIF fileSystem;
	
	/**
	 * Archive rules are resolved once for the given OS and DB, so every archive this detector sees
	 * is judged by those rules.
	 */
	public SapJvmDetector(J2EEEngineClusterIF cluster, 
			KernelPatchConfig jvmPatchConfig, 
			OSCode os, 
			DBCode db, 
			Map operationInfo,
			MinimalFileSystemIF fileSystem,
			LoggerIF log) throws SapJvmException {
		super(log);
		this.cluster = cluster;
		this.jvmPatchConfig = jvmPatchConfig;
		this.os = os;
		this.db = db;
		this.operationInfo = operationInfo;
		this.fileSystem = fileSystem;
		patchBuilder = new SapJvmPatchBuilder(jvmPatchConfig.getKernelComponentDetails());
		archiveRules = jvmPatchConfig.getArchivesProcessingRules(os, db);
		retriever = new SapJvmManifestRetriever(archiveRules, patchBuilder, log);
	}
	
	/**
	 * The retriever field stays null until the constructor assigns it, so a logger set before then
	 * reaches only this object.
	 */
	@Override
	public void setLogger(LoggerIF logger) {
		super.setLogger(logger);
		if(retriever != null) {
			retriever.setLogger(logger);
		}
	}

	/**
	 * Detects and returns SAP JVM for all J2EE Engine instances within the given cluster. Only
	 * one SP can be returned.
	 * 
	 */
	public SapJvmSupportPackageIF[] detectComponentsFromSystem() throws DeployedComponentsProviderException {
		// All instances must report the central instance's version, ignoring case, and use the
		// standard directory name. Any mismatch is logged and returns an empty array; it does not
		// throw.
		try {
			log.info(getClass(), "msg.j2ee.tools.sapjvm.012");
			//check if all instances have the same jvm version
			String ciJvmVersion = cluster.getCentralInstance().getSapJvmVersion();
			trc.debug(getClass(), "ciJvmVersion = {0}", ciJvmVersion);
			boolean ok = true;
			for(J2EEEngineInstanceIF instance : cluster.getJ2eeEngineInstances()) {
				String version = instance.getSapJvmVersion();
				if(version != null && !version.equalsIgnoreCase(ciJvmVersion)) {
					ok = false;
 					log.error(getClass(), "msg.j2ee.tools.sapjvm.035", new Object[] {
 						instance.getInstanceName(), 
 						instance.getInstanceHost().getHostName(),
 						version,
 						ciJvmVersion
					});
				}
				else {
					// A missing version or directory is only traced and does not clear ok.
					SdtFile dir = instance.getSapJvmCentralDirectory();
					trc.debug(getClass(), "Current SAPJVM version {0} in dir {1}", version, dir == null ? null : dir.getName());
					if(version != null && dir != null) {
						String standardDirName = SapJvmPatcher.getSapJvmDirName(version);
						if(!dir.getName().equals(standardDirName)) {
							log.error(getClass(), "msg.j2ee.tools.sapjvm.032", new Object[] {
		 						instance.getInstanceName(), 
		 						instance.getInstanceHost().getHostName(), 
		 						dir.getName(), 
		 						standardDirName});
		 					ok = false;
						}
					}
					else {
						trc.error(getClass(), "Missing SAPJVM information for instance {0}. Check {1} and JSPM/config/DetectionTasks.xml", instance, instance.getInstanceProfilePathAsString());
					}
				}
			}
			if(ok) {
				// Patches from every OS directory form one SP with no archive location. That SP is
				// also stored on the cluster.
				List<NonDeployableDevCompPatchIF> patches = detectFromJvmDirectories();
				if(patches.size() == 0) {
					log.warning(getClass(), "msg.j2ee.tools.sapjvm.025");
					return new SapJvmSupportPackageIF[0];
				}
				//Create one support package for all detected patches
				SapJvmSupportPackageIF sp = patchBuilder.createSapJvmSupportPackage(
						patches.toArray(new SapJvmPatchIF[0]), 
						null);
				cluster.setSapJvmSupportPackage(sp);
				return new SapJvmSupportPackageIF[] { sp };
			}
			else {
				log.error(getClass(), "msg.j2ee.tools.sapjvm.033");
				return new SapJvmSupportPackageIF[0];
			}
		}
		catch(SapJvmException e) {
			throw new DeployedComponentsProviderException("msg.j2ee.tools.sapjvm.003", e);
		}
		finally {
			// Runs even when detection fails.
			log.info(getClass(), "msg.j2ee.tools.sapjvm.013");
		}
	}
	
	/**
	 * <p>Detects SAPJVM in all system directories. One patch instance is created per system directory:
	 * <ul>
	 * <li>one patch for the JVM directory of the central instance (ciJvmDir)</li>
	 * <li>the parent of the directory containing ciJvmDir holds the OS directories</li>
	 * <li>one patch for every other OS directory that contains a JVM directory named like ciJvmDir</li>
	 * </ul>
	 * </p>
	 *  
	 * @throws SapJvmException thrown to indicate that detection was unsuccessful for some reason
	 */
	private List<NonDeployableDevCompPatchIF> detectFromJvmDirectories() throws SapJvmException {
		trc.path(getClass(), "Entering detectFromJvmDirectories()");
		List<NonDeployableDevCompPatchIF> patches = new ArrayList<NonDeployableDevCompPatchIF>();
		// If the central directory is null or not a directory, an empty list is returned and the
		// caller reports no SP.
		SdtFile ciJvmDir = cluster.getCentralInstance().getSapJvmCentralDirectory();
		trc.debug(getClass(), "ciJvmDir = {0}", ciJvmDir);
		if(ciJvmDir != null) {
			if(!ciJvmDir.isDirectory()) {
				log.warning(getClass(), new SDTFileNotFoundException(ciJvmDir).getMessage());
			}
			else {
				patches.add(detectFromSystemDirectory(new File(ciJvmDir.getNativePath())));
				//Scan the sibling OS directories for a JVM directory of the same name
				File jvmDir = ciJvmDir.getParentFile().getParentFile();
				trc.debug(getClass(), "jvmDir = {0}", jvmDir);
				File[] files = jvmDir.listFiles();
				trc.debug(getClass(), "Files under {0}: {1}", jvmDir, Arrays.toString(files));
				// If the listing fails, only the central instance's patch is returned.
				if(files != null) {
					for(File file : files ) {
						if(!file.isDirectory()) {
							trc.debug(getClass(), "{0} is not a directory.", file);
							continue;
						}
						try {
							// An unrecognised OS name only gives a warning; the directory is still
							// checked for a JVM directory.
							OSName osName = OSName.parseMakeFactoryOSName(file.getName());
							trc.debug(getClass(), "Directory {0} matches OS name {1}.", file, osName);
						} catch (NoSuchOsNameException e) {
							trc.catching(getClass(), e);
							log.warning(getClass(), "msg.j2ee.tools.sapjvm.031", file.getAbsolutePath(), e.getMessage());
						}
						File dir = new File(file, ciJvmDir.getName());
						if(!dir.isDirectory()) {
							log.info(getClass(), new SDTFileNotFoundException(dir).getMessage());
							log.info(getClass(), "msg.j2ee.tools.sapjvm.034", file.getAbsolutePath());
							continue;
						}
						else if(dir.getAbsolutePath().equalsIgnoreCase(ciJvmDir.getNativePath())) {
							trc.debug(getClass(), "Directory {0} is the same as CI JVM dir.", dir);
							continue;
						}
						patches.add(detectFromSystemDirectory(dir));
					}
				}
			}
		}
		trc.path(getClass(), "detectFromJvmDirectories() returning {0}", patches);
		return patches;
	}

	/**
	 * Creates a single SAPJVM patch instance from the given system directory. 
	 * 
	 * @param dir JVM directory
	 * @return new patch instance based on the contents of directory
	 * @throws SapJvmException
	 */
	private SapJvmPatchIF detectFromSystemDirectory(File dir) throws SapJvmException {
		trc.debug(getClass(), "entering detectFromSystemDirectory({0})", dir);
		// Throws NoSapJvmManifestException when dir holds no manifest. Inbox scanning relies on
		// this to tell containers from patches.
		SapJvmPatchIF patch = retriever.createSapJvmPatch(dir);
		log.info(getClass(), "msg.j2ee.tools.sapjvm.011", new Object[] { 
    			patch.getName(), patch.getOsTribe(), patch.getVersion(),
    			patch.getSpLevel(), patch.getPatchLevel(), patch.getArchiveLocation()});
		trc.debug(getClass(), "detectFromSystemDirectory({0}) returning {1}", dir, patch);
		return patch;
	}
	
	/**
	 * Used to scan for SAPJVM patches and SPs within Software Update Manager inbox directory.
	 * 
	 * @param directory Directory to be scanned
	 */
	public SapJvmSupportPackageIF[] detectComponentsFromDirectory(SdtFile directory) throws SDUProviderException {
		// Scans recursively by default.
		return detectComponentsFromDirectory(directory, true);
	}
	
	public SapJvmSupportPackageIF[] detectComponentsFromDirectory(SdtFile directory, boolean recursive) throws SDUProviderException {
		log.info(getClass(), "msg.j2ee.tools.sapjvm.014", directory.getNativePath());
		List<SapJvmSupportPackageIF> sps = null; 
		try {
			sps = detectFromInboxDirectory(new File(directory.getNativePath()), recursive);
		} catch (SapJvmException e) {
			// Any SapJvmException not absorbed by handleSapJvmException ends up here.
			throw new SDUProviderException("msg.j2ee.tools.sapjvm.034", new String[] { directory.getNativePath() }, e);
		}
		log.info(getClass(), "msg.j2ee.tools.sapjvm.015", directory.getNativePath());
		return sps.toArray(new SapJvmSupportPackageIF[0]);
	}
	
	/**
	 * Detects SAP JVM SPs in the given inbox directory.
	 * Only patches with the same version in the same inbox directory are considered
	 * because we assume that otherwise the patches belong to different support packages.
	 * However, no assertion is made. This could be a source of problems. Having more
	 * than one patch of the same version in the same directory, denotes a problem in 
	 * its own right.
	 * 
	 * @param directory Inbox directory to be scanned
	 * @param recursive indicates if the directory hierarchy should be scanned as well
	 * @return List of detected SPs
	 * @throws SapJvmException
	 */
	private List<SapJvmSupportPackageIF> detectFromInboxDirectory(File directory, boolean recursive) throws SapJvmException {
		trc.info(getClass(), "Scanning {0} for SAP JVM SPs...", directory.getAbsolutePath());
		List<SapJvmSupportPackageIF> sps = new ArrayList<SapJvmSupportPackageIF>();
		try {
			//Try the directory itself as an extracted patch
			SapJvmPatchIF patch = detectFromSystemDirectory(directory);
			SDT.check(patch != null, "patch != null");
			sps.add(patchBuilder.createSapJvmSupportPackage(new SapJvmPatchIF[] { patch }, directory.getAbsolutePath()));
		}
		catch(NoSapJvmManifestException e) {
			trc.info(getClass(), e.getMessage());
			sps.addAll(scanInboxDirectory(directory, recursive));
		}
		catch(SapJvmException e) {
			handleSapJvmException(e);
		}
		trc.info(getClass(), "SAP JVM SPs found under {0}: {1}", directory, sps);
		return sps;
	}

	/**
	 * Scans for SAP JVM SPs under given directory. See 
	 * {@link #detectFromInboxDirectory(File, boolean)} for description of criteria.
	 * 
	 * @param directory Directory to scan
	 * @param recursive TRUE, then scan recursively
	 * @return List of SPs
	 * @throws SapJvmException thrown to indicate that scan was unsuccessful for some reason
	 */
	private List<SapJvmSupportPackageIF> scanInboxDirectory(File directory, boolean recursive) throws SapJvmException {
		trc.path(getClass(), "Entering scanInboxDirectory({0}, {1})", directory, recursive);
		List<SapJvmSupportPackageIF> sps = new ArrayList<SapJvmSupportPackageIF>();
		//Try SAP JVM SPs as archives
		sps.addAll(buildSPs(detectPatchesFromArchives(directory), directory));
		if (recursive) {
			File[] files = directory.listFiles();
			if(files == null) {
				log.warning(getClass(), new DirectoryNotAccessibleException(directory).getMessage());
			}
			else {
				List<SapJvmPatchIF> extractedPatches = new ArrayList<SapJvmPatchIF>();
				List<File> subdirs = new ArrayList<File>();
				for (File file : files) {
					// Subdirectories with a manifest are extracted patches. Those without one are
					// recursed into after the extracted patches at this level are grouped.
					if (file.isDirectory()) {
						try {
							//Try the scenario with extracted patches
							SapJvmPatchIF patch = detectFromSystemDirectory(file);
							SDT.check(patch != null, "patch != null");
							extractedPatches.add(patch);
						}
						catch(NoSapJvmManifestException e) {
							trc.info(getClass(), e.getMessage());
							subdirs.add(file);
						}
						catch(SapJvmException e) {
							handleSapJvmException(e);
						}
					}
				}
				trc.debug(getClass(), "extractedPatches = {0}", extractedPatches);
				trc.debug(getClass(), "subdirs = {0}", subdirs);
				// Extracted patches found at this level are grouped as if they all came from this
				// directory.
				if(extractedPatches.size() > 0) {
					sps.addAll(buildSPs(extractedPatches, directory));
				}
				for(File subdir : subdirs) {
					sps.addAll(scanInboxDirectory(subdir, recursive));
				}
			}
		}
		trc.path(getClass(), "scanInboxDirectory({0}, {1}) returning {2}", new Object[] { directory, recursive, sps });
		return sps;
	}
	
	/**
	 * Detects SAP JVM patches from archives in the given directory.
	 * 
	 * @param directory Directory to be scanned
	 * @return List of detected patches
	 * @throws SapJvmException thrown to indicate that detection was unsuccessful for some reason
	 */
	private List<SapJvmPatchIF> detectPatchesFromArchives(File directory) throws SapJvmException {
		trc.path(getClass(), "Entering detectPatchesFromArchives({0})", directory);
		List<SapJvmPatchIF> patches = new ArrayList<SapJvmPatchIF>();
		File[] files = directory.listFiles();
		if(files == null) {
			log.warning(getClass(), new DirectoryNotAccessibleException(directory).getMessage());
		}
		else {
			//Used when invoking the extraction command
			Map extractInfo = new HashMap(operationInfo);
			addDirToPath(directory, extractInfo);
			for (File file : files) {
				// Only files the archive rules can extract are tried.
				if (file.isFile() && archiveRules.getArchiveCommand(file) != null ) {
					trc.debug(getClass(), "{0} looks like SAP JVM archive", file);
					try {
						SapJvmPatchIF patch = retriever.createSapJvmPatchFromArchive(file, extractInfo, fileSystem.getTempDir());
						patches.add(patch);
						log.info(getClass(), "msg.j2ee.tools.sapjvm.011", new Object[] { 
				    			patch.getName(), patch.getOsTribe(), patch.getVersion(),
				    			patch.getSpLevel(), patch.getPatchLevel(), patch.getArchiveLocation()});
					}
					catch(SapJvmException e) {
						handleSapJvmException(e);
					}
				}
			}
		}
		trc.path(getClass(), "detectPatchesFromArchives returning {0}", patches);
		return patches;
	}

	/**
	 * Builds support packages out of the detected patches. Patches of the same
	 * version form one support package. Patches with the same version and OS are
	 * reported as duplicates and each of them gets its own support package.
	 * 
	 * @param patches Patches to be split into support packages
	 * @param directory Directory the patches were found in
	 * @return Resulting support packages
	 * @throws SapJvmException thrown to indicate that support package could not be created
	 */
	private List<SapJvmSupportPackageIF> buildSPs(List<SapJvmPatchIF> patches, File directory) throws SapJvmException {
		// Sorting by version, then OS name, makes equal versions and equal OS tribes contiguous
		// runs. For example, (v1,linux),(v1,win),(v1,win),(v2,linux): the two v1 win patches get
		// one SP each, the v1 linux patch its own SP, and v2 linux another, four in total.
		trc.path(getClass(), "Entering buildSPs({0}, {1})", patches, directory);
		List<SapJvmSupportPackageIF> spList = new ArrayList<SapJvmSupportPackageIF>();
		//Defensive copying and sorting, so that our input arguments won't change
		patches = new ArrayList<SapJvmPatchIF>(patches);
		Collections.sort(patches, new Comparator<SapJvmPatchIF>() {
			public int compare(SapJvmPatchIF o1, SapJvmPatchIF o2) {
				int r = o1.getPatchVersion().compare(o2.getPatchVersion());
				return r != 0 ? r : o1.getOsTribe().toString().compareTo(o2.getOsTribe().toString());
			}
		});
		trc.debug(getClass(), "Sorted patches {0}", patches);
		// i moves forward inside the body. The do-while always advances at least one, so [j, i) is
		// a non-empty run of one version.
		for (int i = 0; i < patches.size();) {
			//Find the range of patches with the same version
			SapJvmVersion version = patches.get(i).getPatchVersion();
			int j = i;
			do {
				i++;
			}
			while(i < patches.size() && version.compare(patches.get(i).getPatchVersion()) == 0);
			List<SapJvmPatchIF> uniquePatches = new ArrayList<SapJvmPatchIF>();
			
			/*
			 * Process relevant sublist [j, i[.
			 */
			while(j < i) {
				OSTribe os = patches.get(j).getOsTribe();
				int k = j;
				do {
					j++;
				} 
				while(j < i && os.equals(patches.get(j).getOsTribe()));
				
				// More than one patch with the same version and OS counts as a duplicate run.
				if(j - k > 1) {
					trc.debug(getClass(), "Duplicate patches {0}", patches.subList(k, j));
					List<String> duplicateArchiveNames = new ArrayList<String>(j - k);
					for(SapJvmPatchIF patch : patches.subList(k, j)) {
						duplicateArchiveNames.add(new File(patch.getArchiveLocation()).getName());
					}
					log.warning(getClass(), "msg.j2ee.tools.sapjvm.026", 
							new Object[] { version.toDotString(), os, directory.getAbsolutePath(), duplicateArchiveNames });
					//Create a separate support package for each duplicate
					while(k < j) {
						SapJvmPatchIF patch = patches.get(k);
						try {
							SapJvmSupportPackageIF sp = patchBuilder.createSapJvmSupportPackage(new SapJvmPatchIF[] { patch }, patch.getArchiveLocation());
							spList.add(sp);
						}
						catch(SapJvmException e) {
							// Errors are handled per SP, so the remaining duplicates are still
							// built when invalid files are ignored.
							handleSapJvmException(e);
						}
						k++;
					}
				}
				else {
					//OK to add only first one of the sublist, there's only one
					uniquePatches.add(patches.get(k));
				}
			}
			trc.debug(getClass(), "Unique patches with same version {1}", version, uniquePatches);
			if(uniquePatches.size() > 0) {
				try {
					// A single patch's SP points at its own archive; several share the directory
					// as location.
					String path = uniquePatches.size() == 1 ? 
								uniquePatches.get(0).getArchiveLocation()
								: directory.getAbsolutePath();
					SapJvmSupportPackageIF sp = patchBuilder.createSapJvmSupportPackage(uniquePatches.toArray(new SapJvmPatchIF[0]), path);
					spList.add(sp);
				}
				catch(SapJvmException e) {
					handleSapJvmException(e);
				}
			}
		}
		trc.path(getClass(), "buildSPs returning {0}", spList);
		return spList;
	}

	public void validateSupportPackage(SupportPackageIF sp) throws SapJvmException {
		trc.info(getClass(), "Validating SAP JVM SP {0} ...", sp);
		// Only SAP JVM SPs are accepted.
		SDT.check(isOwnSupportPackage(sp), sp + " is not a SAP JVM SP");
		SapJvmSupportPackageIF jvmSP = (SapJvmSupportPackageIF) sp;
		SapJvmVersion spVersion = jvmSP.getPackageVersion();
		SapJvmPatchIF[] patches = jvmSP.getPatches();
		/*
		 *  Validate all patches and build one SapJvmException per all patch errors. We do this in order to
		 *  collect as many problems as possible per one call.
		 */
		SapJvmException spEx = new SapJvmException("msg.j2ee.tools.sapjvm.020", new String[] { spVersion.getVersionString(), sp.getArchiveLocation() });
		for(SapJvmPatchIF patch : patches) {
			SapJvmVersion patchVersion = patch.getPatchVersion();
			OSTribe patchOS = patch.getOsTribe();
			//Validate internal consistency of the packages
			SDT.check(patchVersion.compare(spVersion) == 0, "SAP JVM patch version " + patchVersion + " does not match SP version " + spVersion);
			//Validate now external consistency
			SapJvmException patchEx = 
					new SapJvmException("msg.j2ee.tools.sapjvm.021", new String[] { patchOS.toString(), patchVersion.getVersionString(), patch.getArchiveLocation() });
			try {
				//Assert that patch can be found
				File location = new File(patch.getArchiveLocation());
				SapJvmPatchIF realPatch;
				//Distinguish between archive and extracted version
				if(location.isFile()) {
					Map extractInfo = new HashMap(operationInfo);
					addDirToPath(location.getParentFile(), extractInfo);
					realPatch = retriever.createSapJvmPatchFromArchive(
							location, 
							extractInfo, 
							fileSystem.getTempDir());
				}
				else if(location.isDirectory()) {
					realPatch = retriever.createSapJvmPatch(location);
				}
				else {
					throw new SDTFileNotFoundException(location);
				}
				// The real content must match the recorded version and OS tribe.
				if(patchVersion.compare(realPatch.getPatchVersion()) != 0 || !patchOS.equals(realPatch.getOsTribe())) {
					throw new SapJvmException("msg.j2ee.tools.sapjvm.022", new String[] { 
							patch.getArchiveLocation(),
							patchVersion.toDotString(),
							patchOS.toString(),
							realPatch.getPatchVersion().toDotString(),
							realPatch.getOsTribe().toString() });
				}
			}
			catch(DiagException e) {
				patchEx.addChild(e);
			}
			// A patch exception is attached only if it collected causes, so spEx throws only when
			// some patch failed.
			if(patchEx.hasChilds()) {
				spEx.addChild(patchEx);
			}
		}
		if(spEx.hasChilds()) {
			throw spEx;
		}
	}
	
	/**
	 * Returns the first SP's component. The check only requires at least one SP.
	 */
	public SoftwareComponentIF getSingleSapJvmComponent(File sapjvmDir) throws SDUProviderException {
		NonDeployableSupportPackageIF[] sapjvmSP = detectComponentsFromDirectory(new SdtFile(sapjvmDir));
		SDT.check(sapjvmSP.length != 0, "There must be only one SAPJVM SP in the [" + sapjvmDir.getAbsolutePath() + 
				"] currently there are ["+sapjvmSP.length+"] SP detected");
		return sapjvmSP[0].getSoftwareComponent();
	}

	/**
	 * Always logs the error. It rethrows unless invalid files are ignored, which lets scans
	 * continue past bad entries.
	 */
	private void handleSapJvmException(SapJvmException e) throws SapJvmException {
		log.error(getClass(), e);
		if(!isIgnoreInvalidFiles()) {
			throw e;
		}
	}
}
