package com.sap.sdt.util.io;

import java.io.File;

/**
 * Creates a {@link DiskVolumeIF} depending on the environment the application 
 * runs in.
 * Pass anything to {@link com.sap.sdt.util.io.DiskVolumeFactory#createDiskVolume(File) createDiskVolume(f)}
 * that represents a volume or partition that holds the given File f, e.g. "/" or 
 * "C:/".
 *
 */
public class DiskVolumeFactory {
  
  /**
   * Global flag read only when a volume is created. Changing it later does not affect existing
   * volumes.
   */
  private static boolean DUMMY_MODE = false;
  
  /**
   * Switches {@link com.sap.sdt.util.io.DiskVolumeFactory#createDiskVolume(File) createDiskVolume(f)}
   * into dummy mode. I.e. commands that would be executed by the runtime
   * system are not executed, instead test output strings are used.
   * Parser errors can happen, if a 
   * {@link com.sap.sdt.util.io.AbstractDiskVolume#getDummyOutput() getDummyOutput()}
   * does not fit exactly enough.
   * @param on true, switches into dummy mode
   */
  public static void setDummyMode(boolean on) {
    DUMMY_MODE = on;
  }
  
  public static DiskVolumeIF createDiskVolume(File f) 
    throws UnexpectedOSOutputException {
    AbstractDiskVolume dv;
    if (isWindows()) {
      dv = new DiskVolumeWin(f);
    } else {
      dv = new DiskVolumeUnx(f);
    }
    
    // The mode is copied into the instance at creation.
    dv.setDummyMode(DUMMY_MODE);
    
    return dv;
  }
  
  private static boolean isWindows() 
    throws UnexpectedOSOutputException {
    String osName = System.getProperty("os.name");
    if (osName == null) {
      // Without "os.name" the platform cannot be chosen, so this fails with "msg.io.0010" and no
      // parameters.
      throw new UnexpectedOSOutputException("msg.io.0010", new String[] {});
    }
    // Only names longer than three chars that start with "win" in any case count as Windows; the
    // bare name "Win" gives false.
    if (osName.length() > 3) {
      if (osName.substring(0,3).equalsIgnoreCase("win")) {
        return true;
      }
      return false;
    } else {
      return false;
    }
  }
  
  /**
   * Runs both implementations in dummy mode, so no command is executed, and prints the parsed
   * figures.
   */
  public static void main(String[] args)
    throws UnexpectedOSOutputException {
    
    DiskVolumeUnx dv = new DiskVolumeUnx(new File("/"));
    dv.setDummyMode(true);
    
    System.out.println("Free Unx: " + dv.getFreeSpaceKB());
    System.out.println("Total Unx: " + dv.getTotalKB());
     
    DiskVolumeWin dvWin = new DiskVolumeWin(new File("C:/"));
    dvWin.setDummyMode(true);
    
    System.out.println("Free Win: " + dvWin.getFreeSpaceKB());
    System.out.println("Total Win: " + dvWin.getTotalKB());
  }
}
