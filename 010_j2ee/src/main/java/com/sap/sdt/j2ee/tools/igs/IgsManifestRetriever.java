package com.sap.sdt.j2ee.tools.igs;

import com.sap.sdt.j2ee.tools.kernel.ArchiveCommandIF;
import com.sap.sdt.j2ee.tools.kernel.ArchivesProcessingRulesIF;
import com.sap.sdt.tools.extract.NotAllFilesExtractedException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.util.comp.OSTribe;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * Manages different ways of getting details about Installed Kernel.
 */
public class IgsManifestRetriever extends AbstractIgsRetriever implements
		IgsRetrieverIF, MsgIdConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/igs/IgsManifestRetriever.java#1 $";

	/**
	 * Kernel archives processing rules for IgsManifestRetriever to use
	 */
	private ArchivesProcessingRulesIF archivesRules = null;

	/**
	 * Array of manifest names, copied form archiveRules
	 */
	private String manifestNames[] = null;

	/**
	 * Creates a retriever using the manifest names of the given rules.
	 */
	public IgsManifestRetriever(ArchivesProcessingRulesIF archivesRules) {
		// Rules are required; the lookup for an archive in getIgsDetailsFromArchive depends on
		// them.
		super();
		SDT.check(archivesRules != null, "archivesRules!= null");
		this.archivesRules = archivesRules;

		String nameManifest = null;
		// Commands with a null or empty manifest name are skipped, and the order of the commands
		// is kept. If no command names a manifest, the array stays empty and getIgsDetails(File)
		// always throws NoIgsInfoException.
		ArrayList manifests = new ArrayList();
		ArchiveCommandIF commands[] = archivesRules.getArchiveCommands();
		int len = commands == null ? 0 : commands.length;
		for (int i = 0; i < len; i++) {
			nameManifest = commands[i].getManifest();
			if (nameManifest != null && nameManifest.length() > 0) {
				manifests.add(nameManifest);
			}
		}
		this.manifestNames = (String[]) manifests.toArray(new String[0]);
	}

	/**
	 * Gets details about installed kernel by looking for one of the known
	 * manifests in the given directory.
	 * 
	 * @see IgsRetrieverIF
	 * 
	 * @param igsRootDir
	 *            directory containing the manifest
	 * 
	 * @return IgsVersion representing installed IGS
	 * 
	 * @throws NoIgsInfoException
	 *             - if can't retrieve correct information
	 */
	public IgsVersion getIgsDetails(File igsRootDir)
			throws IgsRetrieverException {
		return getIgsDetails(igsRootDir, manifestNames);
	}

	/**
	 * Gets details about kernel archive by extracting its manifest into a
	 * temporary directory and reading it.
	 * 
	 * @see IgsRetrieverIF
	 * 
	 * @param kernelArchive
	 *            archive containing kernel
	 * @param configParams
	 *            configuration parameters to be sent into split-join extraction
	 *            engine
	 * @param workingDir
	 *            temporary directory to be used
	 * 
	 * @return IgsVersion representing kernel version contained in archive
	 * 
	 * @throws NoIgsInfoException
	 *             - if can't retrieve correct information
	 */
	public IgsVersion getIgsDetailsFromArchive(File kernelArchive,
			Map configParams, File workingDir) throws IgsRetrieverException {

		ArchiveCommandIF manifestExpected = archivesRules
				.getArchiveCommand(kernelArchive);
		// An archive with no command, or whose command names no manifest, cannot be read, so this
		// fails before anything is extracted.
		if (manifestExpected == null || manifestExpected.getManifest() == null
				|| manifestExpected.getManifest().length() == 0) {
			throw new NoIgsInfoException("msg.j2ee.tools.igs.031",
					kernelArchive.getAbsolutePath());
		}

		SdtFile destDir = new SdtFile(workingDir, "extract");
		destDir.setLogger(getLogger());
		try {
			try {
				// A leftover "extract" directory from an earlier run is removed, so a stale
				// manifest is never read in place of the one from this archive.
				if (destDir.isDirectory()) {
					tracer
							.info(getClass(),
									"Cleaning directory {0} before extraction",
									new String[] { destDir.getAbsolutePath() });
					destDir.delete();
				}
				destDir.mkdirsE();
				extractArchive(kernelArchive, configParams, destDir,
						new String[] { manifestExpected.getManifest() });
			} catch (DiagException exChild) {
				IgsRetrieverException ex = null;
				// Only the first child is inspected. A manifest missing from the archive becomes
				// NoIgsInfoException; any other extraction failure becomes the general retriever
				// exception.
				if (exChild.getChilds().hasNext()
						&& exChild.getChilds().next() instanceof NotAllFilesExtractedException) {
					ex = new NoIgsInfoException("msg.j2ee.tools.igs.032", manifestExpected
							.getManifest(), kernelArchive.getAbsolutePath());
				} else {
					ex = new IgsRetrieverException("msg.j2ee.tools.igs.032", manifestExpected
							.getManifest(), kernelArchive.getAbsolutePath());
				}
				ex.addChild(exChild);
				throw ex;
			}
			return getIgsDetails(destDir, new String[] { manifestExpected
					.getManifest() });
		} finally {
			// Runs on success and on failure, so the extract directory never outlives this call.
			if (destDir.isDirectory()) {
				tracer
						.info(getClass(),
								"Cleaning directory {0} after extraction",
								new String[] { destDir.getAbsolutePath() });
				destDir.delete();
			}
		}
	}

	/**
	 * Implements retrieving details from the first manifest file found,
	 * required for <code>getIgsDetails(File igsRootDir)</code> method.
	 * 
	 * @see IgsRetrieverIF
	 * 
	 * @param cmdDirectory
	 *            directory containing the manifest files
	 * @param manifests
	 *            array of possible locations of manifests
	 * 
	 * @return IgsVersion representing installed IGS
	 * 
	 * @throws NoIgsInfoException
	 *             - if can't retrieve correct information
	 */
	private IgsVersion getIgsDetails(File cmdDirectory, String manifests[])
			throws IgsRetrieverException {

		try {

			IgsManifest manifest = new IgsManifest();
			// The first name that exists as a file wins. Later names are not tried, even if
			// loading that file fails.
			for (int i = 0; i < manifests.length; i++) {
				File manifestFile = new File(cmdDirectory, manifests[i]);
				if (manifestFile.isFile()) {
					manifest.load(manifestFile);
					break;
				}
			}
			// A null manifest file means no candidate existed in the directory.
			if (manifest.getManifestFile() == null) {
				throw new NoIgsInfoException("msg.j2ee.tools.igs.025", new String[] { cmdDirectory
						.getAbsolutePath() });
			}

			log.info(this.getClass(), "msg.j2ee.tools.igs.028", manifest.getRelease());
			log.info(this.getClass(), "msg.j2ee.tools.igs.029", manifest.getPatch());
			log.info(this.getClass(), "msg.j2ee.tools.igs.027", OSTribe.get(manifest
					.getOsName()));
			log.info(this.getClass(), "msg.j2ee.tools.igs.026",
					manifest.getManifestFile().getAbsolutePath());

			IgsVersion igsVersion = new IgsVersion(manifest.getRelease(),
					manifest.getPatch(), OSTribe.get(manifest.getOsName()));

			return igsVersion;

		} catch (NoIgsInfoException e) {
			throw e;
		} catch (DiagException e) {
			throw new IgsRetrieverException("msg.j2ee.tools.igs.030", e);
		}
	}

}
