package com.sap.sdt.j2ee.tools.igs;

/**
 * Every ID is PIGS plus a three-digit number, for example "msg.j2ee.tools.igs.001". IgsRetriever
 * passes literal strings such as "msg.j2ee.tools.igs.005" rather than these constants, so a value
 * must not change without updating those call sites. The parameters a message text uses must match
 * the array passed: 001 and 002 receive the command name, 007 and 008 the archive path, and 036
 * the directory path as {0}. 003, 004, 005 and 006 are thrown without parameters, and 006 carries
 * the underlying IOException or DiagException.
 */
public interface MsgIdConstants {

    /**
     * The revisions string.
     */
    String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/igs/MsgIdConstants.java#1 $";

    // General prefix

    /**
     * A string prefixing all IDs of messages.
     */
    String MSG_PREFIX = "msg.";

    /**
     * Message prefix for IGS messages.
     */
    String PIGS = MSG_PREFIX + "j2ee.tools.igs.";

    /**
     * IGS retrieving general error message. Message parameter: {0}: IGS command name
     */
    String MIGS_001 = PIGS + "001";
    /**
     * IGS retrieving file IO error message. Message parameter: {0}: IGS command name
     */
    String MIGS_002 = PIGS + "002";
    /**
     * Error message if IGS release version was not found in the version output.
     */
    String MIGS_003 = PIGS + "003";
    /**
     * Error message if IGS patch version was not found in the version output.
     */
    String MIGS_004 = PIGS + "004";
    /**
     * Error message if IGS information was not found in the command output.
     */
    String MIGS_005 = PIGS + "005";
    /**
     * Generic error message if the IGS version output could not be read or parsed.
     */
    String MIGS_006 = PIGS + "006";
    /**
     * Retrieving information about IGS from an archive that is not the version archive. Message parameter: {0}: The
     * archive
     */
    String MIGS_007 = PIGS + "007";
    /**
     * Error extracting an archive for IGS retrieval. Message parameter: {0}: The archive with kernel that contains igs
     */
    String MIGS_008 = PIGS + "008";
    /**
     * KernelRetrieverFactory is null.
     */
    String MIGS_009 = PIGS + "009";
    /**
     * KernelRetriever is null.
     */
    String MIGS_010 = PIGS + "010";
    /**
     * IGS retrieving general error message.
     */
    String MIGS_011 = PIGS + "011";
    /**
     * IGS retrieving area information is missing.
     */
    String MIGS_012 = PIGS + "012";
    /**
     * IGS retrieving comp info of a zip is missing.
     */
    String MIGS_013 = PIGS + "013";
    /**
     * A part of a BuildInfo is null.
     */
    String MIGS_014 = PIGS + "014";
    /**
     * BuildInfo is null.
     */
    String MIGS_015 = PIGS + "015";
    /**
     * OS code of build information is not valid.
     */
    String MIGS_016 = PIGS + "016";
    /**
     * IGS detection after TP&B phase ended with an error.
     */
    String MIGS_017 = PIGS + "017";
    /**
     * IGS detection after TP&B phase failed with an unexpected error.
     */
    String MIGS_018 = PIGS + "018";
    /**
     * IGS detection after TP&B phase found an WD kernel when expected IGS kernel.
     */
    String MIGS_019 = PIGS + "019";
    /**
     * IGS detection failed during Version Administration run with an unexpected error.
     */
    String MIGS_020 = PIGS + "020";
    /**
     * IGS detection for a Version Administration archive is not supported.
     */
    String MIGS_021 = PIGS + "021";
    /**
     * IGS detection for an OS Tribe is not supported.
     */
    String MIGS_022 = PIGS + "022";
    /**
     * IGS detection for an archive that is not supported for version administration.
     */
    String MIGS_023 = PIGS + "023";
    /**
     * IGS retrieving. Found archive with components is not supported.
     */
    String MIGS_024 = PIGS + "024";
    /**
     * IGS retrieving general error message during initialization.
     */
    String MIGS_025 = PIGS + "025";
    /**
     * Kernel resource not found.
     */
    String MIGS_026 = PIGS + "026";
    /**
     * More than one KernelStructure is detected.
     */
    String MIGS_027 = PIGS + "027";
    /**
     * IGS detection for SBIS environment for an OS Tribe is not supported.
     */
    String MIGS_028 = PIGS + "028";
    /**
     * Kernel resource Files not found.
     */
    String MIGS_029 = PIGS + "029";
    /**
     * Kernel resource Directory not found.
     */
    String MIGS_030 = PIGS + "030";
    /**
     * Kernel calling Error.
     */
    String MIGS_031 = PIGS + "031";
    /**
     * Kernel set OSTribe Error.
     */
    String MIGS_032 = PIGS + "032";
    /**
     * HDB Retrieving: Not found the HSDB in CompStruct.
     */
    String MIGS_033 = PIGS + "033";
    /**
     * HDB Retrieving: More than one HSDB in CompStruct.
     */
    String MIGS_034 = PIGS + "034";
    /**
     * HDB Retrieving: Kernel Resource is not single.
     */
    String MIGS_035 = PIGS + "035";
    /**
     * Generic error message if the IGS executable can not be found in the given directory.
     */
    String MIGS_036 = PIGS + "036";

}
