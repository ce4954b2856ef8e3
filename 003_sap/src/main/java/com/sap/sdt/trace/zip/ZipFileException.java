/*
 * Checked exception of the zip helpers; the two-argument form keeps the I/O failure as its cause.
 */
package com.sap.sdt.trace.zip;

/**
 * Thrown when log or trace files cannot be zipped. The message is the
 * message ID of the failure.
 */
public class ZipFileException extends Exception
{
  private static final long serialVersionUID = 1L;

  public ZipFileException(String msg)
  {
    super(msg);
  }

  public ZipFileException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
