package com.sap.sdt.server.core.resources;

/**
 * Class for exporting text and binary files from Java classpath to local file system.
 *
 */
public class DefaultFileExporter extends AbstractFileExporter {

  /*
   * Methods **************************************************************************************
   */
  /**
   * Constructor, creates FileExporter object with default buffer size.
   */
  public DefaultFileExporter() {
    // Always uses the default 1024-unit buffer; this class offers no other size.
    super();
  }
}
