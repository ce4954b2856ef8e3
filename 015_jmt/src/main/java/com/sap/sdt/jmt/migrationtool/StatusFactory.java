package com.sap.sdt.jmt.migrationtool;

import com.sap.sdt.jmt.status.Status;
import com.sap.sdt.jmt.status.StatusImpl;
import com.sap.sdt.jmt.util.LogUtilsImpl;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.File;
import java.io.IOException;

/**
 * Status Factory
 */
public class StatusFactory
{

  /** rcs stamp */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/migrationtool/StatusFactory.java#1 $";
 
  /** trace file extension */
  private static final String TRC_FILE_EXTENSION = ".trc";

  /**
   * Set only by createFactory. getFactory returns null until then, and a later createFactory
   * replaces the instance.
   */
  private static StatusFactory statusFactory = null;

  //location of trc file
  private String location;
  //category for tracing
  private Category cat;
  //location for tracing
  private Location loc;

  /**
   * Returns a single instance of the status factory
   * @return the status factory, or null if it has not been created
   */
  public static StatusFactory getFactory()
  {
    return statusFactory;
  }


  private StatusFactory(String location, Category cat, Location loc)
  {
    this.location = location;
    this.location= location;
    this.loc = loc;
    this.cat = cat;
  }


  /**
   * Creates status factory
   * @param location directory where the trc files are stored
   * @param cat category for tracing
   * @param loc location for tracing
   */
  static void createFactory(String location, Category cat, Location loc)
  {
    StatusFactory.statusFactory = new StatusFactory( location, cat, loc);
  }

  /**
   * Returns a status backed by the trc file with the given name
   * @param fileName name of the trc file without extension
   * @param deleteFile whether an existing trc file is deleted first
   * @return the status
   */
  public Status getStatus(String fileName, boolean deleteFile)
  {
    //create directory where trc files are stored
    File dir = new File(location);
    if(!dir.exists())
    {
      dir.mkdirs();
    }
    //create file that stores status info
    String filePath = "";
    try
    {
      filePath = dir.getCanonicalPath();
      if (!filePath.endsWith(File.separator))
        filePath += File.separator;
    } catch (IOException ioe)
    {
      // If the path cannot be resolved, filePath stays empty and the file name below is taken
      // relative to the working directory, e.g. "run1" gives "run1.trc".
      LogUtilsImpl.getImpl().logExceptionTrace(cat, loc, ioe);
    }
    // E.g. location "/tmp/st" and fileName "run1" give "/tmp/st/run1.trc" on Unix.
    filePath += fileName + StatusFactory.TRC_FILE_EXTENSION;

    // Deleting first gives a fresh status file; otherwise StatusImpl is handed the existing file.
    if (deleteFile)
    {
      File file = new File(filePath);
      if (file.exists())
      {
        file.delete();
      }
    }

    return new StatusImpl( filePath, cat, loc);
  } 
}
