package com.sap.sdt.j2ee.tools.sdmdetection;

import com.sap.sdt.j2ee.model.NonDeployableSupportPackage;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.tools.compprovider.DeployedComponentsProviderException;
import com.sap.sdt.j2ee.tools.newsdu.AbstractNonDeployableSPDetector;
import com.sap.sdt.j2ee.tools.newsdu.SDUProviderException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.vers.ComponentVersion;
import com.sap.sdt.util.vers.VersionFormatException;
import com.sap.sdt.util.xml.XMLException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * <p>
 * This sdm component detector implementation detects NS patches from different
 * sources (filesystem,sdm kits, sdm version directory).
 * </p>
 * 
 * 
 */
public class DetectSDMComponent extends AbstractNonDeployableSPDetector implements DetectSDMComponentIF, MsgIdConstants, DetectSDMComponentTraceIF {
	/** Name of the subdirectory for extraction into temporary directory. **/
	private static final String TMP_EXTRACT_DIR = "extract";
	/** Temporary directory. **/
	private String tmpDir;
	/** Directory where Sdm version information in version file can be found. **/
	private SdtFile sdmVersionDirectory;
	/** Details for sdm patch. **/
	private SdmPatchInfo sdmDetails;
	/** Logging subsystem. */
	private LoggerIF logger = null;
	/** Tracer for tracing subsystem. */	
	private TracerIF tracer = null;
	

	/**
	 * Creates an object and sets the necessary parameters for the sdm version detection
	 * 
	 * @param javaHome
	 *            Java home directory.
	 * @param tmpDir
	 *            Directory for temporary files. Must exist.
	 * @param sdmVersionDirectory
	 *            Directory from where sdm version information can be taken.
	 * @param sdmConfig
	 *            File object for sdm config file.
	 * @param logger
	 *            Logger to be used for logging.
	 * @param tracer
	 *            Tracer for traces.
	 * @thows DetectSDMComponentException
	 *             Thrown if something went wrong during detector creation.
	 */
	public DetectSDMComponent(String javaHome, String tmpDir, SdtFile sdmVersionDirectory,
			File sdmConfig, LoggerIF logger, TracerIF tracer) throws DetectSDMComponentException {
		// The superclass call must come first, so the superclass receives the logger before the
		// null checks below run.
		super(logger);
		
		SDT.check(javaHome != null, "javaHome != null");
		SDT.check(tmpDir != null, "tmpDir != null");
		SDT.check(sdmVersionDirectory != null, "sdmVersionDirectory != null");
		SDT.check(sdmConfig != null, "sdmConfig != null");
		SDT.check(logger != null, "logger != null");
		SDT.check(tracer != null, "tracer != null");

		// Tracing starts only after the checks, because tracer itself may have been null.
		tracer.entering(getClass(), "DetectSDMComponent()",
				new Object[] { javaHome, tmpDir, sdmVersionDirectory, sdmConfig, logger, tracer });

		this.tmpDir = tmpDir;
		this.sdmVersionDirectory = sdmVersionDirectory;
		this.logger = logger;
		this.tracer = tracer;
		
		SdmPatchConfig sdmPatchConfig = null;
		
		// If the configuration cannot be parsed, construction stops with DETECT_SDM_014 naming the
		// config path, and the parse error is kept as a child.
		try {
			sdmPatchConfig = new SdmPatchConfig(sdmConfig);
		} catch (XMLException e) {
			DetectSDMComponentException newEx = new DetectSDMComponentException(
					DETECT_SDM_014, new String[] { sdmConfig.getAbsolutePath() });
			newEx.addChild(e);
			throw newEx;
		}
		
		// The kit pattern, version file and field names are all looked up through these details,
		// so they stay fixed for the life of the detector.
		this.sdmDetails = sdmPatchConfig.getSdmPatchInfo();		
		
		tracer.exiting(getClass());
	}
	
	@Override
	public void setLogger(LoggerIF logger) {
		SDT.check(logger != null, "logger!= null");
		this.logger = logger;
	}
	
	@Override
	public LoggerIF getLogger() {
		return logger;		
	}
	
	public void setTracer(TracerIF tracer) {
		SDT.check(tracer != null, "tracer!= null");
		this.tracer = tracer;
	}

	public boolean checkSDMComponent(NonDeployableSupportPackageIF nonDeployableSupportPackage) {
		// Only vendor and name are compared; release, SP level and patch level are ignored.
		return sdmDetails.getComponentDetails().getVendor().equals(nonDeployableSupportPackage.getVendor()) 
			&& sdmDetails.getComponentDetails().getName().equals(nonDeployableSupportPackage.getName());
	}	
	
	public boolean checkSDMArchivesExistence (SdtFile directory) throws DetectSDMComponentException {
		// Searches only the top level of directory, not its subdirectories.
		SdtFile[] files = detectSdmkitFiles(directory, false);
		
		return (files != null && files.length > 0); 
	}		
	
	/**
	 * Searches for archives for sdm component in the given directory and all
	 * subdirectories.
	 * 
	 * @param directory
	 *            SdtFile object for the directory to be searched. Must exist.
	 * @return Array of SdtFile objects for sdm kits. May be empty.
	 * @throws DetectSDMComponentException
	 *             Thrown if the <code>directory</code> does not exist or is not a directory.
	 */
	public SdtFile[] detectSdmkitFiles(SdtFile directory) throws DetectSDMComponentException {
		return detectSdmkitFiles(directory, true);
	}

	/**
	 * Searches for archives for sdm component in the given directory and
	 * optionally in all subdirectories.
	 * 
	 * @param directory
	 *            SdtFile object for the directory to be searched. Must exist.
	 * @param recursive
	 *            If true, then subdirectories will be searched too.
	 * @throw DetectSDMComponentException Raised if directory is not a valid directory object.
	 * @return SdtFile[] containing references to the sdm kit files.
	 */
	public SdtFile[] detectSdmkitFiles(SdtFile directory, boolean recursive) throws DetectSDMComponentException {
		// detect sdm kit files
		getLogger().info(getClass(), DETECT_SDM_007, directory);

		// Throws DETECT_SDM_001 for a null, missing or non-directory argument. In a recursive
		// search this check runs again for every subdirectory.
		checkDirectory(directory);

		List allFiles = new ArrayList();

		// The filter tests only the name and needs a whole-name match of the configured pattern,
		// so a subdirectory whose name matches is listed as well.
		File[] sdmKits = directory.listFiles(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return sdmDetails.getArchive().getPattern().matcher(name).matches();
			}
		});
		// listFiles returns null on an I/O error, and that case is treated as no matches.
		for (int i = 0, l = sdmKits != null ? sdmKits.length : 0; i < l; i++) {
			getLogger().info(getClass(), DETECT_SDM_008, sdmKits[i]);
			allFiles.add(new SdtFile(sdmKits[i]));
		}

		// Matches in this directory come before those of its subdirectories, which are searched
		// depth first in listing order.
		if (recursive) {
			File[] subDirs = directory.listFiles(new FileFilter() {
				public boolean accept(File pathname) {
					return pathname.isDirectory();
				}
			});

			for (int i = 0, l = subDirs != null ? subDirs.length : 0; i < l; i++) {
				allFiles.addAll(Arrays.asList(detectSdmkitFiles(new SdtFile(subDirs[i]), recursive)));
			}
		}

		return (SdtFile[]) allFiles.toArray(new SdtFile[0]);
	}

	/**
	 * @see NonDeployableSPDetectorIF#detectComponentsFromSystem()
	 */
	public NonDeployableSupportPackageIF[] detectComponentsFromSystem() throws DeployedComponentsProviderException {
		try {
			NonDeployableSupportPackageIF sdmComponent = detectSDMComponentFromSystem();
			// When there is no version file the result is null, not an empty array.
			if (sdmComponent == null) {
				return null;
			} else {
				return new NonDeployableSupportPackageIF[] { sdmComponent };
			}
		} catch (DetectSDMComponentException e) {
			DeployedComponentsProviderException newEx = new DeployedComponentsProviderException(
					DETECT_SDM_003);
			newEx.addChild(e);
			throw newEx;
		}
	}

	/**
	 * @see NonDeployableSPDetectorIF#detectComponentsFromDirectory(SdtFile)
	 */
	public NonDeployableSupportPackageIF[] detectComponentsFromDirectory(SdtFile directory) throws SDUProviderException {
		return detectComponentsFromDirectory(directory, true);
	}

	/**
	 * @throws SDUProviderException Thrown in case of errors.
	 * @see NonDeployableSPDetectorIF#detectComponentsFromDirectory(SdtFile, boolean)
	 */
	public NonDeployableSupportPackageIF[] detectComponentsFromDirectory(SdtFile directory, boolean recursive)
			throws SDUProviderException {
		try {
			List sdmPackages = new ArrayList();
			SdtFile[] sdmKits = detectSdmkitFiles(directory, recursive);
			// One failing kit ends the whole scan with DETECT_SDM_013, and the packages collected
			// so far are not returned.
			for (int i = 0, l = sdmKits != null ? sdmKits.length : 0; i < l; i++) {
				sdmPackages.add(detectSDMComponentFromSdmkit(sdmKits[i]));
			}
			return (NonDeployableSupportPackageIF[]) sdmPackages
					.toArray(new NonDeployableSupportPackageIF[0]);
		} catch (DetectSDMComponentException e) {
			SDUProviderException newEx = new SDUProviderException(DETECT_SDM_013,
					new String[] { directory != null ? directory.getAbsolutePath() : null });
			newEx.addChild(e);
			throw newEx;
		}
	}

	/**
	 * Detects the sdm component that is in the system. I.e. the sdm version described by the
	 * sdm version directory
	 * 
	 * @return A NonDeployableSupportPackageIF object representing the detected sdm component.
	 *         null, if no sdm component can be found in the system.
	 * @throws DetectSDMComponentException
	 *             Can be thrown in one of the following cases:
	 *             <ul>
	 *             <li>Incorrect format of the version metrics in the sdm version file.</li>
	 *             </ul>
	 */
	public NonDeployableSupportPackageIF detectSDMComponentFromSystem() throws DetectSDMComponentException {
		return detectSDMComponentFromSystem(sdmVersionDirectory);
	}

	/**
	 * Detects the sdm component that is in the system. I.e. the sdm version described by the
	 * sdm version directory
	 * 
	 * @param sdmVersionDirectory Directory where sdm version information can be taken from.
	 * @return A NonDeployableSupportPackageIF object representing the detected sdm component. null, if no
	 *         sdm component can be found in the system.
	 * @throws DetectSDMComponentException Can be thrown in one of the following cases:
	 *             <ul>
	 *             <li>Incorrect format of the version metrics in the sdm version file.</li>
	 *             </ul>
	 */
	public NonDeployableSupportPackageIF detectSDMComponentFromSystem(SdtFile sdmVersionDirectory) throws DetectSDMComponentException {
		try {
			String versionFileName = sdmDetails.getArchive().getVersionFile();
			SdtFile sdmVersionFile = new SdtFile(sdmVersionDirectory, versionFileName);
			// A missing directory also ends up here, since the file cannot exist then. The case is
			// logged as an error but reported as "not installed" by returning null.
			if (!sdmVersionFile.exists()) {
				// if the sdm version file doesn't exist than return null
				getLogger().error(getClass(), DETECT_SDM_012, versionFileName, sdmVersionDirectory.getAbsolutePath());
				tracer.error(getClass(), DETECT_SDM_012, versionFileName, sdmVersionDirectory.getAbsolutePath());
				return null;
			}
			// A null archive path marks a package taken from the installed system rather than from
			// a kit.
			return detectSDMComponentFromVersion(sdmVersionDirectory, null);
		} catch (DetectSDMComponentException e) {
			DetectSDMComponentException newEx = new DetectSDMComponentException(
					DETECT_SDM_003);
			newEx.addChild(e);
			throw newEx;
		}

	}

	/**
	 * Detects the sdm components that are located in sdm kit files inside given directory.
	 * 
	 * @throw DetectSDMComponentException
	 *            Thrown in one of the following cases:
	 * <ul>
	 *             <li>If <code>directory</code> is not a valid directory.</li>
	 *             <li>If IO error occurs during extraction of sdm kits.</li>
	 *             <li>If version metrics are corrupted in any of the extracted sdm kits.</li>
	 * </ul>
	 * @return Array of NonDeployableSupportPackageIF objects representing the detected sdm components, empty if there are no archives in the given directory.
	 */
	public NonDeployableSupportPackageIF[] detectSDMComponentsFromSdmkits(SdtFile directory)
			throws DetectSDMComponentException {
	    List sdmPackages = new ArrayList();
	    // Always recursive, unlike detectComponentsFromDirectory, which lets the caller choose.
	    SdtFile[] sdmKits = detectSdmkitFiles(directory);
	    for (int i = 0, l = sdmKits != null ? sdmKits.length : 0; i < l; i++) {
	        sdmPackages.add(detectSDMComponentFromSdmkit(sdmKits[i]));
	    }
	    return (NonDeployableSupportPackageIF[]) sdmPackages.toArray(new NonDeployableSupportPackageIF[0]);
	}
	
	/**
	 * Detects the sdm component that is contained in the given <code>sdmKitFile</code>.
	 * 
	 * @param sdmKitFile
	 *            SdtFile reference to the sdm kit file.
	 * @throw DetectSDMComponentException
	 *            Thrown if:
	 *            <ul>
	 *             <li>If IO error occurs during extraction of sdm kit file.</li>
	 *             <li>If version metrics are corrupted in the extracted sdm kit.</li>
	 *            </ul>
	 * @return A NonDeployableSupportPackageIF object representing the detected sdm component.
	 */
	public NonDeployableSupportPackageIF detectSDMComponentFromSdmkit(SdtFile sdmKitFile)
			throws DetectSDMComponentException {
		getLogger().info(getClass(), DETECT_SDM_009, new String[] { sdmKitFile.getAbsolutePath()});

		try {
			// Every kit is extracted into the same tmpDir/extract directory, so calls that share
			// one tmpDir must not overlap.
			SdtFile destDir = new SdtFile(tmpDir, TMP_EXTRACT_DIR);
			destDir.setLogger(getLogger());

			tracer.debug(getClass(), TRC_DETECT_SDM_COMPONENT_002, new String[] { sdmKitFile.getAbsolutePath(), destDir.getAbsolutePath() });

			tracer.debug(getClass(), TRC_DETECT_SDM_COMPONENT_003, new String[] { destDir.getAbsolutePath() });

			// Clearing first makes sure the version file read below comes from this kit and not
			// from an earlier one.
			if (destDir.exists() && destDir.isDirectory()) {
				destDir.delete();
			}
			destDir.mkdirs();

			logger.info(getClass(), DETECT_SDM_015, new String[] { sdmDetails.getArchive().getVersionFile(), sdmKitFile.getAbsolutePath() });
			
			// extract only the version file
			extractVersionFile(sdmKitFile, destDir);

			// The kit's absolute path becomes the archive path of the resulting package.
			NonDeployableSupportPackageIF result = detectSDMComponentFromVersion(destDir, sdmKitFile
					.getAbsolutePath());

			tracer.debug(getClass(), TRC_DETECT_SDM_COMPONENT_006, new String[] { destDir.getAbsolutePath() });
			// Runs only on success; after an exception the directory is left in place for the next
			// call to clear.
			destDir.delete();

			return result;
		} catch (IOException e) {
			// I/O errors during extraction map to DETECT_SDM_005. Errors from reading the version
			// or building the package map to DETECT_SDM_004. Both name the kit.
			DetectSDMComponentException newEx = new DetectSDMComponentException(DETECT_SDM_005, new String[] { sdmKitFile != null ? sdmKitFile.getAbsolutePath() : null });
			newEx.addChild(new JavaException(e));
			throw newEx;
		} catch (DetectSDMComponentException e) {
			DetectSDMComponentException newEx = new DetectSDMComponentException(DETECT_SDM_004, new String[] { sdmKitFile != null ? sdmKitFile.getAbsolutePath() : null });
			newEx.addChild(e);
			throw newEx;
		}
	}

	/**
	 * Identifies the sdm version from the sdm version file located in given
	 * sdmVersionDirectory.
	 * 
	 * @param sdmVersionDirectory
	 *            Directory where sdm version information can be found.
	 * @return NonDeployableSupportPackageIF for the detected version.
	 */
	public NonDeployableSupportPackageIF detectSDMComponentFromVersion(SdtFile sdmVersionDirectory,
			String sdmArchive) throws DetectSDMComponentException {
		// The array always has three slots (release, SP level, patch level), and each is null when
		// its field is absent.
		String[] version = readVersionInformation(sdmVersionDirectory);

		return createSDMComponent(version[0], version[1], version[2], sdmArchive);
	}

	/**
	 * Reads version information from a file found in a given directory.
	 * 
	 * @param sdmVersionDirectory
	 *            Directory to search the version file in.
	 * @throws DetectSDMComponentException
	 *             Thrown in one of the following cases:
	 *             <ul>
	 *             <li>If <code>sdmVersionDirectory</code> argument is not a
	 *             directory or does not exist.</li>
	 *             <li>If an IO error occurs while reading the
	 *             <code>sdmVersion</code> file.</li>
	 *             </ul>
	 * @return Version information as an array of Strings
	 *         (release, spVersion, srcBuildID).
	 */
	protected String[] readVersionInformation(SdtFile sdmVersionDirectory)
			throws DetectSDMComponentException {
		tracer.debug(getClass(), TRC_DETECT_SDM_COMPONENT_005, new String[] {sdmDetails.getArchive().getVersionFile(), sdmVersionDirectory.getAbsolutePath() });
		checkDirectory(sdmVersionDirectory);
		SdtFile sdmVersionFile = new SdtFile(sdmVersionDirectory, sdmDetails.getArchive().getVersionFile());

		try {
			getLogger().info(getClass(), DETECT_SDM_010, sdmVersionFile.getAbsolutePath());

			Map sdmVersionData = new HashMap();
			BufferedReader fr = new BufferedReader(new FileReader(sdmVersionFile));
			// read through the file by lines
			for (String line = fr.readLine(); line != null; line = fr.readLine()) {
				// StringTokenizer merges consecutive colons and skips leading ones, and only the
				// first two tokens are used. For example, "release : 0710" gives key "release" and
				// value "710", and in "a:b:c" the "c" is dropped. Lines without a value are
				// skipped.
				StringTokenizer strTokenizer = new StringTokenizer(line, ":");
				String key = strTokenizer.hasMoreTokens() ? strTokenizer.nextToken() : null;
				String value = strTokenizer.hasMoreTokens() ? strTokenizer.nextToken() : null;
				if (key != null && value != null) {
					// When a key appears more than once, the last line wins.
					sdmVersionData.put(key.trim(), omitLeadingZeroes(value.trim()));
				}
			}
			fr.close();

			String release = (String) sdmVersionData.get(sdmDetails.getArchive().getReleaseField());
			String spLevel = (String) sdmVersionData.get(sdmDetails.getArchive().getSpLevelField());
			String patchLevel = (String) sdmVersionData.get(sdmDetails.getArchive().getPatchLevelField());

			String[] version = new String[3];
			version[0] = release;
			version[1] = spLevel;
			version[2] = patchLevel;
			
			getLogger().info(getClass(), DETECT_SDM_011, new String[]{sdmDetails.getComponentDetails().getName(), release, spLevel, patchLevel, sdmVersionDirectory.getAbsolutePath()});			
			
			return version;
		} catch (IOException e) {
			DetectSDMComponentException newEx = new DetectSDMComponentException(DETECT_SDM_002, 
					new String[]{sdmVersionFile != null ? sdmVersionFile.getAbsolutePath() : null});
			newEx.addChild(new JavaException(e));
			throw newEx;
		}
	}

	/**
	 * Creates an NonDeployableSupportPackageIF representing an SAP Java EE Server NS patch.
	 * 
	 * @param release
	 *            Product component release.
	 * @param spLevel
	 *            Sp level (CSN).
	 * @param patchLevel
	 *            Number of the patch.
	 * @param sdmArchive
	 *            SDM archive name.
	 * @return NonDeployableSupportPackageIF for the given version.
	 * @throws DetectSDMComponentException
	 *             Thrown if the version attributes are not valid.
	 */
	protected NonDeployableSupportPackageIF createSDMComponent(String release, String spLevel,
			String patchLevel, String sdmArchive) throws DetectSDMComponentException {
		try {
			// The version string joins the three parts with dots, so "710", "5", "3" gives
			// "710.5.3".
			return new NonDeployableSupportPackage(
				sdmDetails.getComponentDetails().getName(),
				sdmDetails.getComponentDetails().getVendor(),
				release,
				spLevel,
				patchLevel,
				release + "." + spLevel + "."
						+ patchLevel, // RL + "." + CSN + "." + PL
				null, // constraints
				sdmArchive, // path to .jave-sdu.xml file
				sdmArchive != null ? new String[]{sdmArchive} : null, // paths to archives
				new ComponentVersion(release, spLevel, patchLevel));
		} catch (NotValidAttributeException e) {
			DetectSDMComponentException newEx = new DetectSDMComponentException(
					DETECT_SDM_006, new String[] { release, spLevel, patchLevel });

			newEx.addChild(e);

			throw newEx;
		} catch(VersionFormatException e) {
			// Both validation failures map to the same DETECT_SDM_006 with the three raw values.
			DetectSDMComponentException newEx = new DetectSDMComponentException(
					DETECT_SDM_006, new String[] { release, spLevel, patchLevel });

			newEx.addChild(e);

			throw newEx;
		}
	}

	/**
	 * Checks if the given <code>directory</code> argument is a valid directory.
	 * 
	 * @param directory
	 *            directory to be checked.
	 * @throws DetectSDMComponentException
	 *             Thrown if <ul>
	 *             <li><code>directory</code> argument is <null/>.</li>
	 *             <li><code>directory</code> does not exist.</li>
	 *             <li><code>directory</code> is not a directory.</li>
	 */
	private void checkDirectory(SdtFile directory) throws DetectSDMComponentException {
		// Null is tested first so the other tests never run on it.
		if (directory == null || !directory.exists() || !directory.isDirectory()) {
			throw new DetectSDMComponentException(DETECT_SDM_001,
					new String[] { directory != null ? directory.getAbsolutePath() : null });
		}
	}

	/**
	 * Extracts the version file from <code>sdmKitFile</code> into the
	 * <code>destDir</code> directory.
	 * 
	 * @param sdmKitFile
	 *            Archive with sdm version file.
	 * @param destDir
	 *            Destination directory for version file extraction.
	 * @throws IOException
	 */
	private void extractVersionFile(SdtFile sdmKitFile, SdtFile destDir) throws IOException {
		String versionFile = sdmDetails.getArchive().getVersionFile();
		// The entry is looked up by the configured version file name exactly as written. It is
		// written under the same relative name inside destDir.
		JarFile sdmKitJar = new JarFile(sdmKitFile);
		JarEntry versionEntry = sdmKitJar.getJarEntry(versionFile);
		if (versionEntry == null) {
			sdmKitJar.close();
			throw new IOException("Entry " + versionFile + " not found in " + sdmKitFile.getAbsolutePath());
		}
		BufferedInputStream versionFileStream = new BufferedInputStream(sdmKitJar.getInputStream(versionEntry), 65536);
		BufferedOutputStream versionExtract = new BufferedOutputStream(new FileOutputStream(new SdtFile(destDir, versionFile)), 65536);

		byte[] buffer = new byte[65536];

		// Copies in 64 KiB chunks until read reports end of stream.
		for (int readBytes = versionFileStream.read(buffer, 0, buffer.length); readBytes > 0; readBytes = versionFileStream
				.read(buffer, 0, buffer.length)) {
			versionExtract.write(buffer, 0, readBytes);
		}
		versionFileStream.close();
		versionExtract.close();
		sdmKitJar.close();
	}

	/**
	 * Returns the number parsed from sdm version file without leading zeroes.
	 * For example, number 00001 will be returned as 1.
	 * 
	 * @param number
	 *            String object with the number to be parsed.
	 * @return String object containing the number without leading zeroes.
	 */
	private String omitLeadingZeroes(String number) {
		// Strips one zero per call until a non-zero digit or a lone "0" remains. For example,
		// "00012" gives "12" and "000" gives "0". An empty string is returned unchanged. The
		// recursion depth equals the number of zeros stripped.
		if (number != null && !number.equals("0") && number.startsWith("0")) {
			number = omitLeadingZeroes(number.substring(1));
		}

		return number;
	}
	
}
