/*
 * Message ids for this package, each built as "msg." plus "j2ee.tools.kernel." plus a code. L
 * codes are log messages and E codes are errors.
 */
package com.sap.sdt.j2ee.tools.kernel;

/**
 * This is the definition of all message IDs used in this package.
 * The first character in the message (L or E) defines the message
 * to be a LOG message or an ERROR message.
 */
public interface MsgIdConstants
{
  /**
   * Resource version string.
   */
  public final static String RCSINFO = 
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/kernel/MsgIdConstants.java#1 $";

  // Some constants
  public static final String MSG_PREFIX = "msg.";
  /**
   * With this prefix, for example, MKERNEL_E004 becomes "msg.j2ee.tools.kernel.E004", the same
   * form as the literal ids such as "msg.j2ee.tools.kernel.L016" that KernelRetriever logs.
   */
  public static final String PKERNEL = MSG_PREFIX + "j2ee.tools.kernel.";
  
  /* --------------------- LOG messages --------------------- */
  public static final String MKERNEL_L001 = PKERNEL + "L001";
  public static final String MKERNEL_L002 = PKERNEL + "L002";
  public static final String MKERNEL_L003 = PKERNEL + "L003";
  public static final String MKERNEL_L004 = PKERNEL + "L004";
  public static final String MKERNEL_L005 = PKERNEL + "L005";
  public static final String MKERNEL_L006 = PKERNEL + "L006";
  public static final String MKERNEL_L007 = PKERNEL + "L007";
  public static final String MKERNEL_L008 = PKERNEL + "L008";
  public static final String MKERNEL_L009 = PKERNEL + "L009";
  public static final String MKERNEL_L010 = PKERNEL + "L010";
  public static final String MKERNEL_L011 = PKERNEL + "L011";
  public static final String MKERNEL_L012 = PKERNEL + "L012";
  public static final String MKERNEL_L013 = PKERNEL + "L013";
  public static final String MKERNEL_L014 = PKERNEL + "L014";
  public static final String MKERNEL_L015 = PKERNEL + "L015";
  /**
   * KernelRetriever.match logs L016 to L019 with the OS type, family, tribe and architecture
   * values as it finds them.
   */
  public static final String MKERNEL_L016 = PKERNEL + "L016";
  public static final String MKERNEL_L017 = PKERNEL + "L017";
  public static final String MKERNEL_L018 = PKERNEL + "L018";
  public static final String MKERNEL_L019 = PKERNEL + "L019";
  /**
   * match logs L020 for a unicode kernel and L028 for a non-unicode one.
   */
  public static final String MKERNEL_L020 = PKERNEL + "L020";
  /**
   * match logs L021 and L022 with the extracted release and patch, which can be null when the
   * value pattern finds nothing.
   */
  public static final String MKERNEL_L021 = PKERNEL + "L021";
  public static final String MKERNEL_L022 = PKERNEL + "L022";
  public static final String MKERNEL_L024 = PKERNEL + "L024";
  public static final String MKERNEL_L025 = PKERNEL + "L025";
  public static final String MKERNEL_L026 = PKERNEL + "L026";
  public static final String MKERNEL_L027 = PKERNEL + "L027";
  public static final String MKERNEL_L028 = PKERNEL + "L028";
  public static final String MKERNEL_L029 = PKERNEL + "L029";
  public static final String MKERNEL_L030 = PKERNEL + "L030";
  public static final String MKERNEL_L031 = PKERNEL + "L031";
  public static final String MKERNEL_L032 = PKERNEL + "L032";
  public static final String MKERNEL_L033 = PKERNEL + "L033";
  public static final String MKERNEL_L034 = PKERNEL + "L034";
  
  /* -------------------- ERROR messages -------------------- */
  public static final String MKERNEL_E001 = PKERNEL + "E001";
  public static final String MKERNEL_E002 = PKERNEL + "E002";
  /**
   * match reports read failures and diagnostic failures under E003.
   */
  public static final String MKERNEL_E003 = PKERNEL + "E003";
  /**
   * match raises E004 to E008, passing the match count, when the OS type, family, architecture,
   * release or patch is still missing, checked in that order.
   */
  public static final String MKERNEL_E004 = PKERNEL + "E004"; 
  public static final String MKERNEL_E005 = PKERNEL + "E005";
  public static final String MKERNEL_E006 = PKERNEL + "E006";
  public static final String MKERNEL_E007 = PKERNEL + "E007";
  public static final String MKERNEL_E008 = PKERNEL + "E008";
  /**
   * KernelRetriever raises E009 with the command name when running the command fails.
   */
  public static final String MKERNEL_E009 = PKERNEL + "E009";
  /**
   * KernelRetriever raises E010 with the config file path when reading the pattern table fails.
   */
  public static final String MKERNEL_E010 = PKERNEL + "E010";
  public static final String MKERNEL_E011 = PKERNEL + "E011";
  public static final String MKERNEL_E012 = PKERNEL + "E012";
  public static final String MKERNEL_E013 = PKERNEL + "E013";
  public static final String MKERNEL_E014 = PKERNEL + "E014";
  public static final String MKERNEL_E015 = PKERNEL + "E015";
  public static final String MKERNEL_E016 = PKERNEL + "E016";
  public static final String MKERNEL_E017 = PKERNEL + "E017";
  public static final String MKERNEL_E018 = PKERNEL + "E018";
  public static final String MKERNEL_E019 = PKERNEL + "E019"; 
  public static final String MKERNEL_E020 = PKERNEL + "E020"; 
  /**
   * KernelRetriever raises E021 with the archive path when preparing the extraction directory or
   * extracting fails.
   */
  public static final String MKERNEL_E021 = PKERNEL + "E021";
  public static final String MKERNEL_E022 = PKERNEL + "E022";
  public static final String MKERNEL_E023 = PKERNEL + "E023";
  /**
   * Used by KernelRetriever as the literal "msg.j2ee.tools.kernel.E024" when an archive name
   * doesn't match the version archive.
   */
  public static final String MKERNEL_E024 = PKERNEL + "E024";
  /**
   * KernelRetriever raises E025 with the command name when the captured stdout file can't be
   * opened.
   */
  public static final String MKERNEL_E025 = PKERNEL + "E025";
}
