package com.sap.sdt.server.core.config;

import java.io.File;

/**
 * Class containing a bunch of common configuration checking methods.
 *
 */
public class ConfigToolkit {
  /**
   * Constructor.
   *
   */
  private ConfigToolkit() {
  }

  /**
   * Checks a read-only file path from a given string.
   *
   * @param path String
   *
   * @throws FileCheckException
   */
  public static void checkRoFile(String path) throws ConfigException {
    // checks if string is not null and has non zero length
    if ((path == null) || (path.length() == 0)) {
      // Null and empty paths give the same message, with no path argument.
      throw new FileCheckException("msg.server.core.config.0002");
    }

    // File resolves a relative path against the working directory.
    checkRoFile(new File(path));
  }

  /**
   * Checks a read-only file path.
   *
   * @param path File
   *
   * @throws FileCheckException
   */
  public static void checkRoFile(File path) throws ConfigException {
    // checks if path exists
    if (!path.exists()) {
      // Existence is checked first, so a missing path is never reported as a directory or as
      // unreadable.
      throw new FileCheckException("msg.server.core.config.0003", path);
    }

    // checks if path is a directory
    if (path.isDirectory()) {
      // Directories are rejected before readability is tested.
      throw new FileCheckException("msg.server.core.config.0004", path);
    }

    // checks if path is readable
    if (!path.canRead()) {
      throw new FileCheckException("msg.server.core.config.0005", path);
    }
  }

  /**
   * Checks a file path from a given string.
   *
   * @param path String
   *
   * @throws FileCheckException
   */
  public static void checkFile(String path) throws ConfigException {
    // checks if string is not null and has non zero length
    if ((path == null) || (path.length() == 0)) {
      throw new FileCheckException("msg.server.core.config.0002");
    }

    checkFile(new File(path));
  }

  /**
   * Checks a read/write file path.
   *
   * @param path the file path
   *
   * @throws FileCheckException
   */
  public static void checkFile(File path) throws ConfigException {
    // fist checks if path exists, is not a directory and is readable
    checkRoFile(path);

    // checks if path is writable
    if (!path.canWrite()) {
      // Writability is tested only after the read-only checks pass. A file that is both unreadable
      // and unwritable is reported as unreadable.
      throw new FileCheckException("msg.server.core.config.0006", path);
    }
  }

  /**
   * Checks a read-only dir path from a given string.
   *
   * @param path String
   *
   * @throws DirCheckException
   */
  public static void checkRoDir(String path) throws ConfigException {
    // checks if string is not null and has non zero length
    if ((path == null) || (path.length() == 0)) {
      // The directory checks mirror the file checks in the same order, but use DirCheckException
      // and their own messages.
      throw new DirCheckException("msg.server.core.config.0007");
    }

    checkRoDir(new File(path));
  }

  /**
   * Checks a read-only dir path.
   *
   * @param path the dir path
   *
   * @throws DirCheckException
   */
  public static void checkRoDir(File path) throws ConfigException {
    // checks if path exists
    if (!path.exists()) {
      throw new DirCheckException("msg.server.core.config.0008", path);
    }

    // checks if path is a directory
    if (!path.isDirectory()) {
      // A plain file at a directory path fails here, before the read check.
      throw new DirCheckException("msg.server.core.config.0009", path);
    }

    // checks if path is readable
    if (!path.canRead()) {
      throw new DirCheckException("msg.server.core.config.0010", path);
    }
}

  /**
   * Checks a dir path from a given string.
   *
   * @param path String
   *
   * @throws DirCheckException
   */
  public static void checkDir(String path) throws ConfigException {
    // checks if string is not null and has non zero length
    if ((path == null) || (path.length() == 0)) {
      throw new DirCheckException("msg.server.core.config.0007");
    }

    checkDir(new File(path));
  }

  /**
   * Checks a read-write dir path.
   *
   * @param path the dir path
   *
   * @throws DirCheckException
   */
  public static void checkDir(File path) throws ConfigException {
    // first checks if path exists, is dir and is readable
    checkRoDir(path);

    // checks if path is writable
    if (!path.canWrite()) {
      // This is reached only for existing, readable directories.
      throw new DirCheckException("msg.server.core.config.0011", path);
    }
  }
}
