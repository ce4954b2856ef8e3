/*
 * Message templates for tracing the kernel update steps: searching for archives, extracting them,
 * and cleaning the target directory before and after extraction.
 */
package com.sap.sdt.j2ee.tools.kernel.detect;

/**
 * This class consists exclusively of constants which represent messages to be traced.
 */

public interface KernelUpdateTraceIF {
  /**
   * Version info
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/kernel/detect/KernelUpdateTraceIF.java#1 $";
  /**
   * The {0} and {1} placeholders take the positional arguments given when the message is
   * formatted.
   */
  public static final String TRC_KERNEL_UPDATE_001 =
    "Will search for kernel archives in directory {0}, {1}";
  public static final String TRC_KERNEL_UPDATE_002 =
    "Will extract archive {0} into directory {1}";
  public static final String TRC_KERNEL_UPDATE_003 =
    "Cleaning directory {0} before extraction";
  public static final String TRC_KERNEL_UPDATE_004 =
    "Extracting archive {0}";
  public static final String TRC_KERNEL_UPDATE_005 =
    "Cleaning directory {0} after extraction";
}
