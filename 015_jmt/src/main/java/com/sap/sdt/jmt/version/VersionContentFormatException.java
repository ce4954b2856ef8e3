/*
 * A format error about version content, with nothing added to VersionFormatException.
 */
package com.sap.sdt.jmt.version;

public class VersionContentFormatException extends VersionFormatException {
  
}
