/*
 * Holds the message identifiers used for SAP JVM tooling messages, each built by appending a
 * three-digit suffix to one shared prefix. Exceptions such as NoSapJvmManifestException pass one
 * of these identifiers with their message arguments. Each suffix must stay unique, since two
 * constants with the same suffix would produce the same identifier.
 */
package com.sap.sdt.j2ee.tools.sapjvm;

public interface MsgIdConstants {
  /**
   * Every identifier below starts with this prefix, so changing it changes all of them at once.
   */
  public static final String PREFIX = "msg.j2ee.tools.sapjvm.";
  /**
   * Concatenation gives, for example, "msg.j2ee.tools.sapjvm.001" for this constant.
   */
  public static final String PATCH_CREATE_ERROR = PREFIX + "001";
  public static final String SP_CREATE_ERROR = PREFIX + "002";
  public static final String CANNOT_DETECT = PREFIX + "003";
  public static final String MANIFEST_ERROR = PREFIX + "004";
  public static final String MISSING_MANIFEST_ENTRY = PREFIX + "005";
  public static final String MANIFEST_LOADED = PREFIX + "006";
  /**
   * The suffixes jump from 006 to 008 here, and no constant uses 007.
   */
  public static final String NOT_SAPJVM_ARCHIVE = PREFIX + "008";
  public static final String ARCHIVE_MANIFEST_ERROR = PREFIX + "009";
  public static final String MANIFEST_EXTRACTED = PREFIX + "010";
  public static final String PATCH_DETECTED = PREFIX + "011";
  public static final String STARTING_SYSTEM_DETECTION = PREFIX + "012";
  public static final String FINISHED_SYSTEM_DETECTION = PREFIX + "013";
  public static final String STARTING_INBOX_DETECTION = PREFIX + "014";
  public static final String FINISHED_INBOX_DETECTION = PREFIX + "015";
  public static final String MISSING_PATCH = PREFIX + "016";
  public static final String INCOMPLETE_SP = PREFIX + "017";
  public static final String PATCH_IGNORED = PREFIX + "018";
  public static final String INVALID_VERSION = PREFIX + "019";
  public static final String INVALID_SP = PREFIX + "020";
  public static final String INVALID_PATCH = PREFIX + "021";
  public static final String PATCH_METADATA_MISMATCH = PREFIX + "022";
  public static final String NO_KERNEL = PREFIX + "023";
  public static final String NO_MANIFEST = PREFIX + "024";
  public static final String NO_SAPJVM_INSTALLED = PREFIX + "025";
  public static final String DUPLICATE_ARCHIVES = PREFIX + "026";
  public static final String NO_PATCH_MATCH = PREFIX + "027";
  public static final String PATCH_FAILED = PREFIX + "028";
  public static final String PATCHED_OK = PREFIX + "029";  
  public static final String FINALIZE_SEQUENCE_FAILED = PREFIX + "030";
  public static final String INVALID_PLATFORM_DIR = PREFIX + "031";
  public static final String NONSTANDARD_SAPJVM_DIR = PREFIX + "032";
  public static final String UNSUPPORTED_SAPJVM = PREFIX + "033";
  public static final String NO_SAPJVM_IN_DIR = PREFIX + "034";
  /**
   * When adding an identifier, continue from 036 to keep suffixes distinct from all existing ones.
   */
  public static final String DIFFERENT_VERSIONS = PREFIX + "035";
}
