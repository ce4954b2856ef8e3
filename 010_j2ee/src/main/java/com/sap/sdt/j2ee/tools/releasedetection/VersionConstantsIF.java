/*
 * Holds the version action key, the script path that VersionProperties resolves, and an output
 * regex whose group captures dotted digits.
 */
package com.sap.sdt.j2ee.tools.releasedetection;

public interface VersionConstantsIF {
  public static final String ACTION_VERSION = "ACTION_VERSION";           //$NON-NLS-1$

  public static final String VERSION_PATH_COMMAND = "cluster/bootstrap/scripts/version"; //$NON-NLS-1$

  public static final String VERSION_COMMAND_OUTPUT_PATTERN = ".*engine version ([\\d\\.]+).*"; //$NON-NLS-1$
}
