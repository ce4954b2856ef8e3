package com.sap.sdt.j2ee.tools.kernel;

import com.sap.sdt.ucp.model.SystemProperties;

import java.io.File;

/**
 * Thrown if there are multiple copies of the same archive.
 */
public class DuplicateArchivesException extends KernelException {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/kernel/DuplicateArchivesException.java#1 $";

	/**
	 * Constructor.
	 * Constructs a DuplicateArchivesException given a File[]
	 * and an {@link ArchiveCommandIF} reference
	 * with details of the duplicate files
	 * and their corresponding archive command.
	 * The message gets the command name and a line-separated list of filenames.
	 * @param duplicateFiles File[] containing the duplicate files
	 * @param archCmd an ArchiveCommandIF for the duplicate archives
	 */
	public DuplicateArchivesException(File[] duplicateFiles, ArchiveCommandIF archCmd) {
		// The message is set after construction with setDiagMessage, once the file list has been
		// built.
		super();
		// use system line separator to get a prettier output
		String lineSeparator = (new SystemProperties()).getLineSeparator();
		StringBuffer issues = new StringBuffer();
		int i;
		// The separator only goes between entries. For two files this gives "/a/x.sar" + separator
		// + "/b/x.sar" with none at the end; an empty array gives an empty string.
		for (i = 0; i < duplicateFiles.length; i++) {
			if (i > 0) {
				issues.append(lineSeparator);
			}
			issues.append(duplicateFiles[i].getAbsolutePath());
		} // for
		setDiagMessage("msg.j2ee.tools.kernel.E015", archCmd.getName(), issues.toString());
	} // DuplicateArchivesException
}
