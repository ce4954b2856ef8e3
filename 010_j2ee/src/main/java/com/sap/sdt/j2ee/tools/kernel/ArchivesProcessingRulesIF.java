package com.sap.sdt.j2ee.tools.kernel;

import com.sap.sdt.j2ee.tools.tasksequences.SequenceIF;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.parse.MacroProviderIF;

import java.io.File;

/**
 * Defines the software archives (kernel archives, patches, etc.) that contain kernel-related parts, and
 * associates some archives and archive groups with version commands and archive commands.
 * Version commands and archive commands contain rules about the extraction and/or copying of archives,
 * as well as about the launching of "special" kernel installers (not implemented by the SDT) for them.
 * </p><p>
 * Archive commands define a file selector (matcher) for archives and the operation (action) to take
 * place on files matching the selector rule. 
 * There are three primary operations that can be performed on the matched files:
 * <ul>
 * <li><code>OPERATION_EXTRACT</code>:
 * extract the matching files in the directory denoted by the {@code extractDir}
 * keyword parameter,
 * <li><code>OPERATION_COPY</code>:
 * copy the matching files in the directory denoted by the {@code copyDir}
 * keyword parameter without extracting them,
 * <li><code>OPERATION_INSTALL</code>:
 * apply the "special" processing represented by the call of an
 * {@link InstallerIF installer} to the matching archives.
 * Installers are either implemented by the SDT or can be provided by the user.
 * </ul>
 * </p><p>
 * Instances of this interface provide the rules for selection of archive commands
 * for a given archive that is to be processed and build a sequence of operations
 * that will have to be performed for that archive,
 * (e.g. just extract the archive, only copy, or launch a special installer).
 * </p>
 * 
 * @see ArchiveCommandIF
 */
public interface ArchivesProcessingRulesIF {

	/**
	 * get the version command for this ArchivesProcessingRules instance
	 */
	public VersionCommandIF getVersionCommand();

	/**
	 * get all archive commands of this ArchivesProcessingRules instance
	 * @return an array of ArchiveCommandIF instances
	 */
	public ArchiveCommandIF[] getArchiveCommands();

	/**
	 * get the archive command for the specified file
	 * @param file File instance that denotes an archive file
	 * @return the ArchiveCommandIF instance containing the rule
	 * that matches the given filename or {@code null}
	 * @see ArchiveCommandIF#matches(String)
	 */
	ArchiveCommandIF getArchiveCommand(File file);

	/**
	 * get the archive command for the specified name
	 * @param cmdName the command name
	 * @return the ArchiveCommandIF instance
	 * with the given name or {@code null}
	 * @see ArchiveCommandIF#getName()
	 */
	ArchiveCommandIF getArchiveCommand(String cmdName);

	/**
	 * build the sequence of processing commands for this ArchivesProcessingRules instance.
	 * @param macrosProvider MacroProviderIF instance (usually the RuleSet instance)
	 * @param passive whether the resulting sequence should operate <em>passive</em>
	 * (planned actions are only displayed, but not executed)
	 * @return a SequenceIF instance implementing the sequence of processing commands
	 * for the processing rules in this ArchivesProcessingRules instance and validating
	 * whether all mandatory archives have been provided 
	 */
	public SequenceIF getSequence(MacroProviderIF macrosProvider, boolean passive)
							throws SequenceBuildException;

	/**
	 * check the passed archives against the rules (by definition, a single
	 * archive can match only one archive command!)
	 * <ul>
	 * <li>check if there is archive files with the same name in multiple directories</li>
	 * <li>check if for each archive found for a command it can be validated
	 *     if only at least one archive datafile that is required by that command is existing.</li>
	 * </ul>
	 * @param archives a File[] containing the archives to check
	 * @throws DuplicateArchivesException in case of duplicate files
	 * @throws SDTFileNotFoundException if a file is missing
	 */
	public void checkArchives(File[] archives)
						throws DuplicateArchivesException, SDTFileNotFoundException;
}
