package com.sap.sdt.j2ee.tools.kernel;

/**
 * Defines a file selector (matcher) for archives, the operation (action) to take
 * place on files matching the selector rule and allows to specify a manifest file for
 * this command. 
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
 */
public interface ArchiveCommandIF {

	/**
	 * Operation codes are plain ints (0, 1, 2) compared against getOpCode(); the return type does
	 * not restrict them, so a caller switching on it should still handle any other value.
	 */
	static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/kernel/ArchiveCommandIF.java#1 $";

	/**
	 * code for the <em>extract</em> operation (unarchive matching files)
	 */
	static final int OPERATION_EXTRACT = 0;

	/**
	 * code for the <em>copy</em> operation (copy matching files)
	 */
	static final int OPERATION_COPY = 1;

	/**
	 * code for the <em>install</em> operation (launch the special processing of the proposed installer)
	 */
	static final int OPERATION_INSTALL = 2;

	/**
	 * get the name of this command;
	 * each command has a name similar to the name of the declaring element
	 * in the config and/or rules XML files; this helps associated rules with commands
	 * and also to provide user-friendly diagnostics
	 * @return command name
	 */
	String getName();

	/**
	 * get the operation code of this command which is one of
	 *  <code>OPERATION_EXTRACT</code>, <code>OPERATION_COPY</code>, <code>OPERATION_INSTALL</code>
	 *  @return operation code
	 */
	int getOpCode();

	/**
	 * check if this command is <em>mandatory</em>
	 * @return {@code true} is this command is mandatory
	 * (there must be an archive that matches the implicit filter of this command)
	 */
	boolean isRequired();

	/**
	 * get the installer for this command;
	 * the returned installer is initialized (as can be) and ready to use
	 * @return the appropriate installer of {@code null}
	 */
	InstallerIF getInstaller();

	/**
	 * get the appropriate destination target directory path for this command
	 * @return destination target directory path as a string (relative or absolute)
	 * (use {@link java.io.File} API to turn this into a (canonical) path 
	 */
	String getTargetDirectory();

	/**
	 * The filesystem component in the name of the supplied file
	 * is matched according to the matching rule 
	 * denoted by the keyword parameter {@code matcher} of this command,
	 * and the component is then returned.
	 * </p><p>
	 * Returns {@code true} if the name of the supplied file matches
	 * the matching rule denoted by the implicit filter of this command, 
	 * otherwith this method returns {@code false}.
	 * @param name a String denoting the path of a file (absolute or relative)
	 * @return {@code true} if the name of the supplied file matches
	 * the matching rule denoted by the implicit filter of this command, 
	 * otherwith this method returns {@code false}.
	 */
	boolean matches(String name);

	/**
	 * return the name of the manifest file for kernel details related to this command
	 * @return manifest file name or {@code null}
	 */
	String getManifest();

	/** set the name of the manifest file for kernel details related to this command
	 * @param name manifest file name or {@code null}
	 */
	void setManifest(String name);
}
