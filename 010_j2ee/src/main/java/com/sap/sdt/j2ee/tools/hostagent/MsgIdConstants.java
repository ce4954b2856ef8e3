package com.sap.sdt.j2ee.tools.hostagent;

/**
 * Message ids for the host agent tools. Unlike the functional elements constants, this interface
 * does not extend the shared diag constants. All interface fields are implicitly public, static
 * and final, so the mixed modifiers below all mean the same.
 */
public interface MsgIdConstants {
	
	/**
	 * Every id is PREFIX plus a three-digit number. For example, PATCH_CREATE_ERROR is
	 * "msg.j2ee.tools.hostagent.001". The numbers run from 001 to 033 with no gaps. A new id
	 * should take the next free number, since two constants sharing a number would point to the
	 * same message key.
	 */
	static final String PREFIX="msg.j2ee.tools.hostagent.";
	
	/**
	 * The commented lines after each constant hold its message text, with Cause and Action where
	 * given. Placeholders {0}, {1} and so on are filled by position. The arguments passed with an
	 * id must therefore match the order and count in its text. For example,
	 * PATCH_METADATA_MISMATCH takes five values, MANIFEST_EXTRACTED takes seven, and
	 * FINISHED_SYSTEM_DETECTION takes none. Some texts reuse a placeholder:
	 * READ_VERSION_FROM_STACK uses {0} in both lines, and DETECT_SAPHOSTAGENT_PATCH uses {0} for
	 * both the directory and the sca status. A caller supplies that value once, and it appears in
	 * both places. Changing a constant's value breaks the link between the id and its text.
	 */
	static final String PATCH_CREATE_ERROR=PREFIX+"001";
//ERROR: could not create patch.
//Cause: Creation of patch failed.
//Action: See trace for more details.

	static final String SP_CREATE_ERROR=PREFIX+"002";
//ERROR: could not create SP object.
//Cause: Creation of Support Package failed.
//Action: See trace for more details.

	static final String MANIFEST_ERROR=PREFIX+"003";
//ERROR: could not open Manifest.
//Cause: Could not open Manifest.
//Action: See trace for more details.

	static final String MISSING_MANIFEST_ENTRY=PREFIX+"004";
//ERROR: Manifest is missing or does not contain a value for {0}.
//Cause: No value found for missing manifest entry.
//Action: Check manifest and re-run the functionality.

    static final String NO_MANIFEST = PREFIX+"005";
//ERROR: Manifest is missing or does not contain a value for {0}.
//Cause: No value found for missing manifest entry.
//Action: Check manifest and re-run the functionality.

	static final String MANIFEST_LOADED = PREFIX+"006";
//Information: The following value was taken from Manifest. Key:{0}. Value:{1}.
//Description: It shows which patch or SP data is used for further processing.

    static final String INVALID_VERSION = PREFIX+"007";
//Warning: Invalid Manifest version.
//Cause: Format version {0} is not supported by this SP/Patch Tool.
//Action: For support, contact SAP Customer Care.

    static final String NOT_SAPHOSTAGENT_ARCHIVE = PREFIX+"008";
//ERROR: Not a SAP Host Agent archive: archive does not contain properties file with patch information.
//Cause: The patch file is not a SAP Host Agent patch archive. It cannot be imported.
//Action: Check the patch file and try again. For assistance, contact SAP Customer Care.

    static final String MANIFEST_EXTRACTED = PREFIX+"009";
//Manifest extracted with the following values: Name={0}, Type={1}, Version={2}, Description={3}, OS={4}, Brand={5}, Needs Elevation={6}.
//Description: It shows all patch data which is used for further processing.

    static final String ARCHIVE_MANIFEST_ERROR = PREFIX+"010";
//ERROR: Choose another SAPHOSTAGENT archive.
//Cause: Invalid archive. It does not contain proper manifest and properties files specific for the patch data.
//Action: Check again and re-run the functionality.

	public static final String STARTING_SYSTEM_DETECTION = PREFIX+"011";
//Running SP/Patch detection on sapHostAgentInstallRoot {0}.
//Information: It shows for which directory SP/Patch detection is performed.

	public static final String PATCH_DETECTED = PREFIX+"012";
//SP/Patch detected for valid sapHostAgentInstallRoot: {0}. Its Manifest is:
//{1}
//It shows for which directory SP/Patch detection is performed and it shows its manifest.

	public static final String CANNOT_DETECT = PREFIX+"013";
//ERROR: Cannot detect patch data for sapHostAgentInstallRoot {0}. It does not contain supported patch data.
//Cause: Installation does not contain support patch data for detection.
//Action: Proceed with update if needed.

	public static final String FINISHED_SYSTEM_DETECTION = PREFIX+"014";
//No more detections on installRoots.

	public static final String HOST_AGENT_NOT_INSTALLED = PREFIX+"015";
//ERROR: The application requires SAP Host Agent to be installed on the system. Invalid or no installation of SAP Host Agent software found in directory: {0}.
//Cause: SAP Host Agent is missing from the host.
//Action: Install SAP Host Agent prior to this application.

	public static final String STARTING_INBOX_DETECTION = PREFIX+"016";
//Running SP/Patch detection on directory {0}.
//Information: It shows for which directory SP/Patch detection is performed.

	public static final String FINISHED_INBOX_DETECTION = PREFIX+"017";
//No more detections on directory {0}.
//Information: It shows again that SA/Patch detection is performed.

    static final String DUPLICATE_ARCHIVES = PREFIX+"018";
//ERROR: Duplicate host agent patches in installation directory {0}.
//Cause: Both SAPHOSTAGENT.SAR and SAPHOSTAGENT.ZIP images exist in the installation directory.
//Action: Remove one of them and retry.

    static final String NO_SAPHOSTAGENT_IN_DIR = PREFIX+"019";
//ERROR: The directory {0} does not contain a valid SAP Host Agent image.
//Cause: No SAPHOSTAGENT.SAR image was found.
//Action: Provide another directory containing the SAP Host Agent image and retry.

    static final String INVALID_SP = PREFIX+"020";
//ERROR: Archive {0} contains invalid .sda file(s) with SAP Host Agent Support Package information.
//Cause: The Support Package archive in the given directory is invalid.
//Action: For assistance, contact SAP Customer Care.

	public final static String INVALID_PATCH = PREFIX+"021";
//ERROR: Archive {0} contains invalid .sda file(s) with SAP Host Agent patch information.
//Cause: The patch archive in the given directory is invalid.
//Action: Contact SAP customer care.

	public final static String PATCH_METADATA_MISMATCH = PREFIX+"022";
//ERROR: Patch metadata in .sar archive ({0}) are not consistent with patch metadata in corresponding .sda file ({1}). Manifest entry {2} contains {3}, but in the .sda file this value is {4}.
//Cause: Patch archive is corrupted.
//Action: For assistance, contact SAP Customer Care.

	public final static String MISSING_PATCH = PREFIX+"023";
//ERROR: Archive {0} does not contain any SAP Host Agent patch information.
//Cause: The patch archive shipped in the given directory is missing or invalid.
//Action: Check the directory and archive integrity.

    static final String INCOMPLETE_SP = PREFIX+"024";
//ERROR: An incomplete Support Package was found in this directory. The patches are {0} (but maybe {1} is missing).

    static final String PATCH_IGNORED = PREFIX+"025";
//ERROR: Patch file {0} is incompatible with installed SAP Host Agent build {1}. The patch is ignored.

    static final String LOADING_DEFAULT_MANIFEST_VALUES = PREFIX+"026";
//Internal Error: {0} archive does not contain manifest entry to create file {1} for archiving patch information; default values will be used for creation of manifest entries for this file .

    static final String NO_PATCH_MATCH = PREFIX+"027";
//Information: Your system is already on the latest build {0}. No new patches available. However, patches from directory {1} will be ignored automatically.

    static final String PATCHED_OK = PREFIX+"028";
//Patch file {0} was successfully imported. Installation of SAP Host Agent was updated to the build {1}.

    static final String PATCH_FAILED = PREFIX+"029";
//Patch file {0} could not be imported. Error message: {1}

    static final String MANIFEST_INCOMPLETE = PREFIX+"030";
//ERROR: The patch file is invalid. Version information OS={0} or Brand={1} is missing in patch manifest.
//Cause: Invalid patch file or corrupted patch archive.
//Action: Check the patch file and try again.

    static final String INVALID_ARCHIVE = PREFIX+"031";
//ERROR: There is no valid saphostagent archive in directory {0}. File {1} will be ignored.
//Cause: Found invalid patch .sar for running hostagent .exe.
//Action: Check the patch /kernel version, or run patch from another directory.

    static final String DETECT_SAPHOSTAGENT_PATCH = PREFIX+"032";
//Information: Directory {0} contains more than one archive with ASE update. Detecting patches from .sda metadata..
//The status saphostagent.sca {0} <=> .sda {1}.

    static final String READ_VERSION_FROM_STACK = PREFIX+"033";
//Information: Missing entry in version indicator file {0} or invalid value. Reading SAP Host Agent version from installation SP Stack information.
//Read from SP Stack file: {0}.


}
