package com.sap.sdt.j2ee.tools.kernel.detect;

import com.sap.sdt.j2ee.tools.kernel.ArchiveCommandIF;
import com.sap.sdt.j2ee.tools.kernel.ArchivesProcessingRulesIF;
import com.sap.sdt.j2ee.tools.kernel.DuplicateArchivesException;
import com.sap.sdt.j2ee.tools.kernel.SequenceBuildException;
import com.sap.sdt.j2ee.tools.kernel.VersionCommandIF;
import com.sap.sdt.j2ee.tools.tasksequences.SequenceIF;
import com.sap.sdt.tools.cfg.BuildException;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @version $Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/kernel/detect/ArchivesProcessingRules.java#1 $
 */
public class ArchivesProcessingRules implements ArchivesProcessingRulesIF, MsgIdConstants  {
	/** Revision info */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/kernel/detect/ArchivesProcessingRules.java#1 $";
	
	private KernelPatchInfo kernelPatchInfo;
	private OSCode osCode;
	private DBCode dbCode;
	private ArchiveCommandIF[] archiveCmds;
	
	/**
	 * All three arguments are rejected when null. The other methods therefore dereference them
	 * without further checks.
	 */
	ArchivesProcessingRules(KernelPatchInfo kernelPatchInfo, OSCode osCode, DBCode dbCode) {
	    SDT.check(kernelPatchInfo != null, "kernelPatchInfo != null");
	    SDT.check(osCode != null, "osCode != null");
	    SDT.check(dbCode != null, "dbCode != null");
	    
	    this.osCode = osCode;
	    this.dbCode = dbCode;
	    this.kernelPatchInfo = kernelPatchInfo;
	}
	
	/**
	 * See {@link KernelPatchInfo#getVersionCommand()}.
	 */
	public VersionCommandIF getVersionCommand() {
		return this.kernelPatchInfo.getVersionCommand();
	}
	
	/**
	 * See {@link KernelPatchInfo#getArchives()}, {@link KernelPatchInfo#getDbArchives(String)}.
	 */
	public ArchiveCommandIF[] getArchiveCommands() {
		// Built on the first call and then cached, so later changes in kernelPatchInfo are not
		// seen. OS commands come first and DB commands after them. getArchiveCommand therefore
		// prefers an OS rule when both kinds match.
		if (this.archiveCmds == null) {
			ArchiveCommandIF[] osArchives = this.kernelPatchInfo.getArchives();
			ArchiveCommandIF[] dbArchives = this.kernelPatchInfo.getDbArchives(this.dbCode.toString());			
			int osArchivesLength = (osArchives != null) ? osArchives.length : 0;
			int dbArchivesLength = (dbArchives != null) ? dbArchives.length : 0;
			// For example, 3 OS and 2 DB commands give length 5, with the DB commands at indexes 3
			// and 4. Every element must be an ArchiveCommand, or arraycopy throws
			// ArrayStoreException.
			this.archiveCmds = new ArchiveCommand[osArchivesLength +  dbArchivesLength];
			if (osArchives != null) {
				System.arraycopy(osArchives, 0, this.archiveCmds, 0, osArchivesLength);
			}
			if (dbArchives != null) {
				System.arraycopy(dbArchives, 0, this.archiveCmds, osArchivesLength, dbArchivesLength);
			}
		}
		return this.archiveCmds;
	}
	
	public ArchiveCommandIF getArchiveCommand(File archive) {
		// Only the last path component is matched, so the directory part plays no role.
		return getArchiveCommand(archive.getName());
	}
	
	public ArchiveCommandIF getArchiveCommand(String archive) {
		ArchiveCommandIF[] cmds = getArchiveCommands();
		// The first matching command in order wins. Returns null when none matches.
		int l = (cmds != null) ? cmds.length : 0;
		for (int i = 0; i < l; i++) {
			if (cmds[i].matches(archive)){ 
				return cmds[i];
			}
		}
		return null;
	}
	
	/**
	 * See {@link KernelPatchInfo#getSequence(MacroProviderIF, OSCode, DBCode, boolean)}.
	 */
	public SequenceIF getSequence(MacroProviderIF macroProvider, boolean isCI) throws SequenceBuildException {
		try {
			// Parse failures and build failures are reported under the same message id, with OS
			// and DB as attributes and the original as cause.
			SequenceIF taskSeq = this.kernelPatchInfo.getSequence(macroProvider, this.osCode, this.dbCode, isCI);
			return taskSeq;
		}
		catch (XMLException e) {
			throw new SequenceBuildException("msg.j2ee.tools.kernel.detect.014", new String[] 
															{this.osCode.toString(), this.dbCode.toString()}, e);
		} catch (BuildException e) {
			throw new SequenceBuildException("msg.j2ee.tools.kernel.detect.014", new String[] 
															{this.osCode.toString(), this.dbCode.toString()}, e);
		}
	}

	/**
	 * Checks that all given files exist and that all archive commands that are marked 'required' can be matched
	 * with a file in the set of files specified.
	 * Required archive commands that cannot be matched to any file in the set as well as required archive commands
	 * that match more than one file in the set cause the method to fail.
	 * 
	 * @param kernelArchives the set of kernel archive files
	 * @throws DuplicateArchivesException if two kernel archive files can be matched by the same rule
	 * @throws SDTFileNotFoundException if a file does not exist or a required archive command has no matching file
	 */
	public void checkArchives(File[] kernelArchives) throws DuplicateArchivesException, SDTFileNotFoundException {
		// check files
		for(int i=0; i < kernelArchives.length; i++) {
		    // Every file is checked before any rule. A directory carrying a matching name counts
		    // as missing.
		    if ( !kernelArchives[i].exists() || !kernelArchives[i].isFile() ) {
		        throw new SDTFileNotFoundException( kernelArchives[i] );
		    }
		}

		// check archive commands
		ArchiveCommandIF[] cmds = getArchiveCommands();
		int l = (cmds != null) ? cmds.length : 0;
		for (int i = 0; i < l; i++) {
		    // Optional commands are not matched here at all. For a required command, two or more
		    // matching files raise DuplicateArchivesException from matchArchive.
		    if (cmds[i].isRequired() && (matchArchive(cmds[i], kernelArchives) == null)) {
		        throw new SDTFileNotFoundException(cmds[i].getName());
		    }
		}
	}
	
	
	
	/**
	 * Return the file of 'kernelArchives' that matches 'cmd'.
	 * or null if no match. Also the case where multiple files 
	 * are matched will be flaged as an error. 
	 */
	public static File matchArchive(ArchiveCommandIF cmd, File[] kernelArchives) throws DuplicateArchivesException {
	    // All matches are collected rather than stopping at the first, so a second match can be
	    // detected.
	    List matchingFiles = new ArrayList();
	    if (kernelArchives != null) {
		    for(int i=0; i < kernelArchives.length; i++) {
				if (cmd.matches(kernelArchives[i].getName())) {
					matchingFiles.add(kernelArchives[i]);
				}
			}
		}
	    if (matchingFiles.size() > 1) {
			throw new DuplicateArchivesException((File[])matchingFiles.toArray(new File[]{}), cmd);
		}
	    
	    // Zero matches, including a null kernelArchives, give null.
	    return (matchingFiles.size() == 1) ? (File)matchingFiles.get(0) : null;
	}
}
