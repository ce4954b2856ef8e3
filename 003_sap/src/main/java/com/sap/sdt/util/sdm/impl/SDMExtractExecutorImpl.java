/*
 * Extracts every file entry of a jar into a temporary directory, creating that directory and any
 * subdirectories, and gives each file its entry's timestamp. execute checks the jar, stores both
 * files in fields and then calls startCall, which reads those fields, so the fields must be set
 * before startCall runs. Any failure during extraction, including a null temp directory, is
 * wrapped in SDMExecutionFailedException.
 */
package com.sap.sdt.util.sdm.impl;

import com.sap.sdt.util.sdm.api.SDMException;
import com.sap.sdt.util.sdm.api.SDMExtractExecutorIF;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

class SDMExtractExecutorImpl implements SDMExtractExecutorIF {

	private File sdmKitJarFile;
	private File sdmTempDirectory;

	/**
	 * Only the jar is checked here; a null temp directory fails inside startCall and is reported
	 * as an execution failure.
	 */
	public void execute(File sdmKitJarFile, File sdmTempDirectory) throws SDMException {
		if(sdmKitJarFile == null || !sdmKitJarFile.exists())
			throw new SDMWrongOrMissingParameterException("SDMKitJar");

		this.sdmKitJarFile = sdmKitJarFile;
		this.sdmTempDirectory = sdmTempDirectory;

		startCall();
	}

	void startCall() throws SDMException {
		try {
			if(!sdmTempDirectory.exists() && !sdmTempDirectory.mkdirs())
				throw new Exception("Directory " + sdmTempDirectory.getAbsolutePath() + " could not be created!");

			ZipInputStream zipInput = null;
			ZipEntry entry;
			int len;
			String name;
			OutputStream outs;
			File out, outDir;
			// One 1 MiB buffer is reused for every entry.
			byte buffer[] = new byte[1048576];
			try {
				zipInput = new ZipInputStream(new BufferedInputStream(new FileInputStream(sdmKitJarFile), 1048576));
				while ((entry = zipInput.getNextEntry()) != null) {
					name = entry.getName();
					// Folders are created from each file's parent instead, so empty directories in
					// the jar are not recreated.
					if(entry.isDirectory())
						continue;
					out = new File(sdmTempDirectory, name);
					// reject entries that would be written outside the target directory
					if (!out.getCanonicalPath().startsWith(sdmTempDirectory.getCanonicalPath() + File.separator))
						throw new Exception("Entry " + name + " lies outside of " + sdmTempDirectory.getAbsolutePath());
					outDir = out.getParentFile();
					outDir.mkdirs();
					outs = new BufferedOutputStream(new FileOutputStream(out), 1048576);
					// ZipInputStream.available returns 0 once the current entry's data is used up,
					// so this copies one entry; a final read of -1 is skipped by the len check.
					while (zipInput.available() != 0) {
						len = zipInput.read(buffer);
						if (len > 0) {
							outs.write(buffer, 0, len);
						}
					}
					outs.flush();
					outs.close();
					// Set after close so the writes don't overwrite the entry's time.
					out.setLastModified(entry.getTime());
				}
			} finally {
				if (zipInput != null) {
					try {
						// Close errors are ignored so they don't replace an exception already
						// thrown.
						zipInput.close();
					} catch (IOException ioe) {
					}
				}
			}
		} catch (Exception e) {
			throw new SDMExecutionFailedException(e);
		}
	}

	public File getSdmKitJarFile() {
		return sdmKitJarFile;
	}

	public File getSdmTempDirectory() {
		return sdmTempDirectory;
	}

}
