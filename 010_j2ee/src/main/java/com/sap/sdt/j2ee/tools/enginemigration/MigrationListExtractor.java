package com.sap.sdt.j2ee.tools.enginemigration;

import com.sap.sdt.tools.UtilFactoryManager;
import com.sap.sdt.tools.extract.ArchiveHandlerIF;
import com.sap.sdt.tools.extract.ArchiverException;
import com.sap.sdt.tools.extract.ArchivingFactoryProperties;
import com.sap.sdt.tools.io.ArchiveFileFactory;
import com.sap.sdt.tools.io.ArchiveIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.PhaseLoggingEnabledIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.JavaException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Extractor for migration list.
 */
public class MigrationListExtractor implements PhaseLoggingEnabledIF, MsgIdConstants, EngineMigrationTraceIF {
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/enginemigration/MigrationListExtractor.java#1 $";
  /*
   * Name of archive map file
   */
  private static final String ARCHIVE_MAP_FILE = "archivemap";
  /*
   * Trace handle
   */
  private static final TracerIF trc = TracerAdmin.getTracer();
  /*
   * Phase logger
   */
  private LoggerIF log = new NullLogger();
  /*
   * Log ID
   */
  private String logId;

  /**
   * Standard Constructor.
   */
  public MigrationListExtractor() {
    super();
  }

  /**
   * Extract archives from a migration list into a destination folder.
   * 
   * @param list Migration item list to extract from.
   * @param destination Destination folder to extract into.
   * @param archProps Archive properties to use.
   * @param restart Flag for restart.
   * @throws EngineMigrationException on any error
   */
  public void extractArchives( MigrationListIF list, File destination, ArchivingFactoryProperties archProps,
                               boolean restart )
                                                throws EngineMigrationException {
    // An existing destination is used as is. Otherwise it is created, and M004 is raised if that
    // fails.
    if ( !( destination != null && destination.exists() ) && !destination.mkdirs() ) {
      throw new EngineMigrationException( M004, new String[] { destination.getAbsolutePath() } );
    }
    ArchiveMap map = new ArchiveMap();
    File mapFile = new File( destination, ARCHIVE_MAP_FILE );
    // Loading the earlier map lets a rerun reuse each archive's folder instead of creating a new
    // numbered one.
    map.load( mapFile );
    // A failing item does not stop the loop. The first failure creates one M025 exception, and
    // every failure is added to it as a child.
    EngineMigrationException ex = null;
    try {
      MigrationItemIF item;
      Iterator it = list.iterator();
      while ( it.hasNext() ) {
        item = (MigrationItemIF)it.next();
        try {
          extractArchive( item, destination, archProps, map, restart );
        } catch ( EngineMigrationException e ) {
          log.error( getClass(), e );
          if ( ex == null ) {
            ex = new EngineMigrationException( M025, null );
          }
          ex.addChild( e );
        }
      }
    } finally {
      // Saved in finally, so folders recorded for items that succeeded are kept even if the loop
      // ends with an unexpected exception.
      map.save( mapFile );
    }
    // Thrown only after the map has been saved.
    if ( ex != null ) {
      throw ex;
    }
  }

  /*
   * Extract a given migration item into a destination folder.
   */
  private void extractArchive( MigrationItemIF item, File destination, ArchivingFactoryProperties archProps,
                               ArchiveMap map, boolean restart )
                                                                throws EngineMigrationException {
    String archivePath = item.getSourceArchive().getAbsolutePath();
    // A mapped folder is reused only while it still exists. A missing entry or a deleted folder
    // leads to a new folder.
    File extractDir = map.getTarget( item.getSourceArchive() );
    if ( ( extractDir == null ) || !extractDir.exists() ) {
      // The folder is named after the archive without its extension. A fresh name is chosen so
      // that two archives with the same base name never share a folder.
      extractDir =
          new SdtFile( newFileName( destination, new SdtFile( item.getSourceArchive() ).getNameOnly() ) );
      // The name was just checked as unused, so false here means the folder could not be created.
      if ( !extractDir.mkdirs() ) {
        throw new EngineMigrationException( M004, new String[] { extractDir.getAbsolutePath() } );
      }
    }
    /*
     * Extract archive
     */
    ArchiveIF archive = ArchiveFileFactory.getArchive( archivePath );
    archive.setDstDir( extractDir.getAbsolutePath() );
    ArchiveHandlerIF archiver =
        UtilFactoryManager.getArchivingFactory().createArchiver( archive, archProps );
    archiver.setLogger( log );
    try {
      archiver.extractArchive();
      log.info( getClass(), M003, archivePath, extractDir.getAbsolutePath() );
    } catch ( ArchiverException e ) {
      throw new EngineMigrationException( M002, new String[] { archivePath }, e );
    }
    // Recorded only after a successful extraction, so a failed archive leaves both the map and the
    // item unchanged.
    map.set( item.getSourceArchive(), extractDir );
    item.setExtractDirectory( extractDir );
  }

  /*
   * Utility helper to create a new none existing file name by appending an incremental number to
   * the given name.
   */
  private static File newFileName( File directory, String name ) {
    // Tries the plain name first, then numbers it from 1. For example, if "app" and "app_1" exist,
    // the result is "app_2".
    int n = 0;
    File f = new File( directory, name );
    while ( f.exists() ) {
      f = new File( directory, name + "_" + ( ++n ) );
    }
    return f;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.sap.sdt.trace.PhaseLoggingEnabledIF#getLogger()
   */
  public LoggerIF getLogger() {
    return log;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.sap.sdt.trace.PhaseLoggingEnabledIF#setLogger(com.sap.sdt.trace.LoggerIF)
   */
  public void setLogger( LoggerIF logger ) {
    log = logger;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.sap.sdt.trace.PhaseLoggingEnabledIF#getLogId()
   */
  public String getLogId() {
    // Never returns null.
    return logId == null ? "" : logId;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.sap.sdt.trace.PhaseLoggingEnabledIF#setLogId(java.lang.String)
   */
  public void setLogId( String id ) {
    logId = id;
  }

  /*
   * Maps a source archive to a target folder to which the contents
   * of the archive was extracted.
   */
  private static class ArchiveMap implements MsgIdConstants {

    /**
     * Maps absolute source archives to absolute target folders. The whole map is stored with Java
     * serialization, so keys and values must stay serializable.
     */
    private Map map;

    /**
     * Standard Constructor.
     */
    public ArchiveMap() {
      super();
      map = new HashMap();
    }

    /**
     * Load the map from a given archive map file.
     * Map file is silently ignored when file does not exist.
     * 
     * @param mapFile Archive map file
     * @throws EngineMigrationException on any error
     */
    public void load( File mapFile ) throws EngineMigrationException {
      try {
        // With no map file (a first run), the map stays empty.
        if ( !mapFile.exists() ) {
          return;
        }
        ObjectInputStream ois = new ObjectInputStream( new FileInputStream( mapFile ) );
        try {
          // The stored map replaces the current contents entirely rather than being merged.
          map = (Map)ois.readObject();
        } finally {
          ois.close();
        }
      } catch ( Exception e ) {
        // Any failure, including an unreadable file or a class that does not match, is reported as
        // M007.
        throw new EngineMigrationException( M007, new String[] { mapFile.getAbsolutePath() },
                                            new JavaException( e ) );
      }
    }

    /**
     * Save the map into an archive map file.
     * 
     * @param mapFile Archive map file
     * @throws EngineMigrationException on any error
     */
    public void save( File mapFile ) throws EngineMigrationException {
      try {
        // Each save overwrites the whole file.
        ObjectOutputStream oos = new ObjectOutputStream( new FileOutputStream( mapFile ) );
        try {
          oos.writeObject( map );
        } finally {
          oos.close();
        }
      } catch ( IOException e ) {
        throw new EngineMigrationException( M006, new String[] { mapFile.getAbsolutePath() },
                                            new FileIOException( e, mapFile ) );
      }
    }

    /**
     * Set a new mapping entry.
     * 
     * @param source Source archive
     * @param target Target folder
     */
    public void set( File source, File target ) {
      // Both sides are stored as absolute files. File equality compares paths, so a relative and
      // an absolute form of one archive would otherwise be separate keys.
      map.put( source.getAbsoluteFile(), target.getAbsoluteFile() );
    }

    /**
     * Get a target folder mapped from a given source archive.
     * 
     * @param source Source archive
     * @return File Target folder
     */
    public File getTarget( File source ) {
      // Looks up the absolute form of the given File. Returns null when there is no entry.
      return (File)map.get( source.getAbsoluteFile() );
    }

    /**
     * Remove a mapped archive.
     * 
     * @param source Mapped source archive
     */
    public void remove( File source ) {
      map.remove( source.getAbsoluteFile() );
    }

    /**
     * Deletes all mapped folders.
     * 
     * @throws EngineMigrationException on any error
     */
    public void deleteAll() throws EngineMigrationException {
      // Only folders that still exist are deleted. The map is cleared only when every deletion
      // succeeds, so after M005 all entries are still present.
      SdtFile f;
      Map.Entry entry;
      try {
        Iterator it = map.entrySet().iterator();
        while ( it.hasNext() ) {
          entry = (Map.Entry)it.next();
          f = new SdtFile( (File)entry.getValue() );
          if ( f.exists() ) {
            f.deleteE();
          }
        }
        map.clear();
      } catch ( SdtFileException e ) {
        throw new EngineMigrationException( M005, null, e );
      }
    }
  }

}
