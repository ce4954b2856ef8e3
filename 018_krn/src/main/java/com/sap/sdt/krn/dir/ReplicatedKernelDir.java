package com.sap.sdt.krn.dir;

import com.sap.sdt.trace.LoggerIF;

import java.io.File;

/**
 * This is a special kernel dir, which points to a replication source
 * with the same kernel dir structure on another file system.<br>
 *   
 */
public class ReplicatedKernelDir extends KernelDir {
	
	/**
	 * This is set only in the constructor and never reassigned. It is null if the caller passes
	 * null.
	 */
	private KernelDir replicationSource = null;

	/**
	 * Constructor.
	 * @param dir Absolute path of the replicated kernel dir.
	 * @param replSource Replication source kernel directory.
	 */
	public ReplicatedKernelDir(LoggerIF log, File dir, final KernelDir replSource) {
		// KernelDir handles the replicated directory itself; only the link to the source is added
		// here.
		super(log, dir);				
		this.replicationSource = replSource;
	}
	
	/**
	 * @return Replication source kernel directory.
	 */
	public KernelDir getReplicationSource() {
		return this.replicationSource;
	}
}
