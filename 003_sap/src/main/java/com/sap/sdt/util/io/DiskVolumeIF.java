package com.sap.sdt.util.io;

/**
 * Determines the free space (available space) in KiloByte
 * for a disk volume or file system on Unix or Windows systems.
 * <br>
 *  
 *
 */
public interface DiskVolumeIF {

  /**
   * Determines the current free space (available space) in KiloByte.
   * It is executing an external command. Its output is
   * parsed and the free space is returned in KiloByte.
   * @return in KiloByte of free space
   * @throws UnexpectedOSOutputException if the command output could not be parsed
   */
  public long getFreeSpaceKB()
    throws UnexpectedOSOutputException;
  
  /**
   * Determines the current total space size in KiloByte.
   * It is executing an external command. Its output is
   * parsed and the total space is returned in KiloByte.
   * @return in KiloByte of total space
   * @throws UnexpectedOSOutputException if the command output could not be parsed
   */
  public long getTotalKB()
    throws UnexpectedOSOutputException;
  
}
