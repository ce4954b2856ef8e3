/*
 * Reads kernel version details from a kernel manifest file, either in a given directory or after
 * pulling the manifest out of an archive into a temporary directory. The constructor collects
 * manifest names from the archive commands of the processing rules. The directory lookup tries
 * these names in order and builds a CompositeKernelVersion from the release, patch, OS, Unicode
 * flag, DB code and any compatible releases. The archive path extracts only the manifest named by
 * that archive's command, reads it the same way, and deletes the extraction directory afterwards.
 */
package com.sap.sdt.j2ee.tools.kernel;

import com.sap.sdt.tools.extract.NotAllFilesExtractedException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.util.comp.OSTribe;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.string.SString;
import com.sap.sdt.util.vers.ComponentVersion;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Class to get kernel details from kernel manifest
 * 
 */

public class KernelManifestRetriever extends AbstractKernelRetriever implements KernelRetrieverIF, MsgIdConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/kernel/KernelManifestRetriever.java#1 $";

	private ArchivesProcessingRulesIF archivesRules;
	/**
	 * Manifest names in archive-command order; commands with a null or empty manifest are skipped,
	 * so the array can be empty.
	 */
	private String[] manifestNames;

	public KernelManifestRetriever(ArchivesProcessingRulesIF archivesRules) {
		super();
		this.archivesRules = archivesRules;
		ArchiveCommandIF[] commands = archivesRules.getArchiveCommands();
		ArrayList manifests = new ArrayList();
		for (int i = 0; i < commands.length; i++) {
			String mf = commands[i].getManifest();
			if (mf != null && mf.length() > 0) {
				manifests.add(mf);
			}
		}
		manifestNames = (String[]) manifests.toArray(new String[0]);
	}

	/**
	 * Get kernel details from given directory
	 */
	public CompositeKernelVersion getKernelDetails(File cmdDirectory)
			throws KernelRetrieverException {
		return getKernelDetails(cmdDirectory, manifestNames);
	}

	private CompositeKernelVersion getKernelDetails(File cmdDirectory,
			String[] manifests) throws KernelRetrieverException {

		tracer.path(getClass(), "Entering getKernelDetails({0}, {1})", cmdDirectory, Arrays
				.toString(manifests));

		try {

			KernelManifest manifest = new KernelManifest();

			// Each existing file is loaded into the same KernelManifest. The loop stops at the
			// first load that yields a DB code; otherwise every existing candidate is loaded in
			// turn.
			for (int i = 0; i < manifests.length ; i++ ) {
				File manifestFile = new File(cmdDirectory, manifests[i]);
				if (manifestFile.isFile()) {
					manifest.load(manifestFile);
					if (manifest.getDbCode() != null) break;
				}
			}
	
			// Fails with the directory's absolute path when the manifest has no file set after the
			// loop.
			if (manifest.getManifestFile() == null) {
				throw new NoKernelInfoException ("msg.j2ee.tools.kernel.E020",
						new String[] { cmdDirectory.getAbsolutePath() });
			}
	
			log.info(getClass(), "msg.j2ee.tools.kernel.L032", manifest.getManifestFile()
					.getAbsolutePath());
			log.info(getClass(), "msg.j2ee.tools.kernel.L018", OSTribe.get(manifest.getOsName()));
			log.info(getClass(), manifest.isUnicode() ? "msg.j2ee.tools.kernel.L020"
					: "msg.j2ee.tools.kernel.L028");

			if (manifest.getDbCode() != null) {
				log.info(getClass(), "msg.j2ee.tools.kernel.L033", manifest.getDbCode());
			}

			log.info(getClass(), "msg.j2ee.tools.kernel.L021", manifest.getRelease());
			log.info(getClass(), "msg.j2ee.tools.kernel.L022", manifest.getPatch());
			
			KernelVersion v = new KernelVersion(manifest.getRelease(), manifest.getPatch(), 
					OSTribe.get(manifest.getOsName()), manifest.isUnicode());
			v.setDbCode(manifest.getDbCode());
		
			tracer.path(getClass(), "getKernelDetails({0}, {1}) returning {2}", new Object[] { cmdDirectory, Arrays
					.toString(manifests), v });
	
			String[] compatibleReleases = manifest.getCompatibleReleases();
			
			// Starts with no compatible versions and is replaced only when the manifest lists
			// compatible releases. Each release is wrapped as a ComponentVersion with a null
			// second argument, so two listed releases give a two-element array.
			CompositeKernelVersion compositeVers =  new CompositeKernelVersion(v, null);
			if (compatibleReleases != null) {
				log.info(getClass(), "msg.j2ee.tools.kernel.L034",
						SString.toSeparatedString(compatibleReleases, ", "));
				
				ComponentVersion[] compatibleVers = new ComponentVersion[compatibleReleases.length];
				
				for (int i = 0; i < compatibleReleases.length; i++) {
					compatibleVers[i] = new ComponentVersion(compatibleReleases[i], null);
				}
				
				compositeVers = new CompositeKernelVersion(v, compatibleVers);
			}
			
			return compositeVers;
		} catch (NoKernelInfoException e) {
			throw e;
		} catch (DiagException e) {
			throw new KernelRetrieverException ("msg.j2ee.tools.kernel.E003", e);
		}
	}

	/*	@see com.sap.sdt.j2ee.tools.kernel.KernelRetrieverIF#getKernelDetailsFromArchive(File,
     * Map, File)
     */
	public CompositeKernelVersion getKernelDetailsFromArchive(File archive, Map extractInfo,
			File tempDir) throws KernelRetrieverException {
		ArchiveCommandIF cmd = archivesRules.getArchiveCommand(archive);
		// Archives with no command, or whose command names no manifest, cannot be inspected and
		// are reported as having no kernel info.
		if (cmd == null || cmd.getManifest() == null || cmd.getManifest().length() == 0) {
			throw new NoKernelInfoException ("msg.j2ee.tools.kernel.E022", archive.getAbsolutePath());
		}
		
		SdtFile destDir = new SdtFile(tempDir, "extract");
		destDir.setLogger(getLogger());
		try {
			try {
				// A leftover extract directory is removed first so that stale files cannot be read
				// as this archive's manifest.
				if (destDir.isDirectory()) {
					tracer.info(getClass(), "Cleaning directory {0} before extraction",
							new String[] { destDir.getAbsolutePath() });
					destDir.delete();
				}
				destDir.mkdirsE();

				// Only the manifest entry named by the command is requested from the archive.
				extractArchive(archive, extractInfo, destDir, new String[] { cmd.getManifest() });
			} catch (DiagException e) {
				KernelRetrieverException ex;
				// If the first child of the failure is NotAllFilesExtractedException, the manifest
				// is treated as absent and reported as NoKernelInfoException. Any other extraction
				// failure becomes a general KernelRetrieverException, and both keep the original
				// error as a child.
				if (e.getChilds().hasNext()
						&& e.getChilds().next() instanceof NotAllFilesExtractedException) {
					ex = new NoKernelInfoException("msg.j2ee.tools.kernel.E023",
							cmd.getManifest(), archive.getAbsolutePath());
				} else {
					ex = new KernelRetrieverException("msg.j2ee.tools.kernel.E023",
							cmd.getManifest(), archive.getAbsolutePath());
				}
				ex.addChild(e);
				throw ex;
			}

			// Reads with just this one manifest name rather than the full list built by the
			// constructor.
			return getKernelDetails(destDir, new String[] { cmd.getManifest() });
		} finally {
			if (destDir.isDirectory()) {
				tracer.info(getClass(), "Cleaning directory {0} after extraction",
						new String[] { destDir.getAbsolutePath() });
				destDir.delete();
			}
		}

	}
}
