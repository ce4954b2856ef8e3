package com.sap.sdt.j2ee.tools.kernel;

/**
 * Contains the instructions to extract and install a subset of the files in a kernel archive.
 */
public interface VersionCommandIF {
	
	/**
	 * @return the name of an executable program in the same kernel archive that extract the kernel version file. 
	 * The path name of this program is relative to the directory given to this file. In OS/400 it is a fully qualified
	 * name.
	 */
	String getExtractor();
	
	/**
	 * Archive command that belongs to this version command. It is exposed only through the
	 * interface type.
	 */
	ArchiveCommandIF getArchiveCommand();

	/**
	 * @return the kernel version file name.
	 * In OS/400 it is a fully qualified name.
	 */
	String getCommand();
	
	/**
	 * @return list of arguments to use when invoking {@link #getExtractor()}
	 */
	String[] getArguments();
	
}
