package com.sap.sdt.server.core.resources;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * Interface describing the methods that must be implemented by a class that provides functionality
 * for exporting text and binary files from Java classpath to local file system.
 *
 */
public interface FileExporterIF {

  /*
   * Methods **************************************************************************************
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
  void exportTextFile(File dst, String src) throws IOException;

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
  void exportTextFile(File dst, final InputStream in) throws IOException;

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
  void exportTextFile(File dst, final Reader reader) throws IOException;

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
  void exportBinaryFile(File dst, String src) throws IOException;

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
  void exportBinaryFile(File dst, InputStream in) throws IOException;
}
