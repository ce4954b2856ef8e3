package com.sap.sdt.server.core.resources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;

/**
 * Abstract base class for all FileExporter classes.
 * 
 */
public abstract class AbstractFileExporter implements FileExporterIF {

  /*
   * Constants ************************************************************************************
   */
  private final static int DEFAULT_BUFFER_SIZE = 1024;

  /*
   * Attributes ***********************************************************************************
   */
  private int bufferSize;

  /*
   * Methods **************************************************************************************
   */
  /**
   * Constructor, creates FileExporter object with default buffer size.
   */
  protected AbstractFileExporter() {
    // The default is 1024, counted in chars for text export and in bytes for binary export.
    this(DEFAULT_BUFFER_SIZE);
  }

  /**
   * Constructor, creates FileExporter object with given buffer size.
   */
  protected AbstractFileExporter(int bufferSize) {
    // Must be positive. With 0 each read returns 0, the copy loops end at once and dst is left
    // empty. A negative size fails with NegativeArraySizeException on the first export.
    this.bufferSize = bufferSize;
  }

  /*
   * exportTextFile *******************************************************************************
   */
  /**
   * Exports text file from class loader location to file system.
   *
   * @param dst
   *          Destination location in local file system.
   * @param src
   *          Source location in classpath.
   *
   * @throws IOException
   *           If any I/O error occurs.
   */
  public void exportTextFile(File dst, String src) throws IOException {
    // getResourceAsStream resolves src relative to the package of the runtime class unless src
    // starts with '/'. A subclass in another package therefore resolves relative names from its
    // own package. It yields null when no such resource exists.
    exportTextFile(dst, this.getClass().getResourceAsStream(src));
  }

  /**
   * Exports text file from input stream to file system. <b>Note:</b> Due to the use of
   * <tt>Readers</tt> and <tt>Encoders</tt> this method can only be used with text files.
   *
   * @param dst
   *          Destination location in local file system.
   * @param in
   *          Source input stream.
   *
   * @throws IOException
   *           If any I/O error occurs.
   */
  public void exportTextFile(File dst, final InputStream in) throws IOException {
    // The stream is decoded with the platform default charset.
    exportTextFile(dst, new InputStreamReader(in));
  }

  /**
   * Exports text file from reader to file system. <b>Note:</b> Due to the use of
   * <tt>Readers</tt> and <tt>Encoders</tt> this method can only be used with text files.
   *
   * @param dst
   *          Destination location in local file system.
   * @param reader
   *          Source reader.
   *
   * @throws IOException
   *           If any I/O error occurs.
   */
  public void exportTextFile(File dst, final Reader reader) throws IOException {

    final char[] buffer = new char[bufferSize];
    // Creates dst, or truncates an existing file, before anything is read.
    final FileOutputStream out = new FileOutputStream(dst);
    // Encodes with the platform default charset, so the output bytes match the source only when
    // both use that charset.
    final OutputStreamWriter writer = new OutputStreamWriter(out);
    int num = 0;
    // read blocks until at least one char is available or returns -1 at end, so a positive count
    // is the only reason to continue.
    while ((num = reader.read(buffer)) > 0) {
      writer.write(buffer, 0, num);
    }

    // Closing the writer flushes its encoder buffer and closes out. The caller's reader is closed
    // as well.
    writer.close();
    reader.close();
  }

  /*
   * exportBinaryFile *****************************************************************************
   */
  /**
   * Exports binary file from class loader location to file system.
   *
   * @param dst
   *          Destination location in local file system.
   * @param src
   *          Source location in classpath.
   *
   * @throws IOException
   *           If any I/O error occurs.
   */
  public void exportBinaryFile(File dst, String src) throws IOException {
    exportBinaryFile(dst, this.getClass().getResourceAsStream(src));
  }

  /**
   * Exports binary file from input stream to file system.
   *
   * @param dst
   *          Destination location in local file system.
   * @param in
   *          Source input stream.
   *
   * @throws IOException
   *           If any I/O error occurs.
   */
  public void exportBinaryFile(File dst, final InputStream in) throws IOException {

    final byte[] buffer = new byte[bufferSize];
    final FileOutputStream out = new FileOutputStream(dst);

    int num = 0;
    while ((num = in.read(buffer)) > 0) {
      out.write(buffer, 0, num);
    }

    out.close();
    // The caller's stream is closed here, so it cannot be read again after export.
    in.close();
  }
}
