package com.sap.sdt.j2ee.tools.enginemigration;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.FileIOException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Builder class to read in migration list file.
 */
public class MigrationListBuilder implements MsgIdConstants,
                                             EngineMigrationTraceIF {
                                               
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/enginemigration/MigrationListBuilder.java#1 $";
  /*
   * Trace handle
   */
  private static final TracerIF trc = TracerAdmin.getTracer();

  /**
   * Load a migration item list from a file.
   * 
   * @param listFile File name of migration list file
   * @throws EngineMigrationException on any error
   */
  public static MigrationListIF loadFromFile( File listFile ) throws EngineMigrationException {
    MigrationListIF list = new MigrationList();
    try {
      trc.info( MigrationListBuilder.class, "Loading migation list {0}", listFile.getAbsolutePath() );
      BufferedReader reader = new BufferedReader( new FileReader( listFile ) );
      try {
        MigrationItemIF item;
        File archive;
        String line;
        while ( ( line = reader.readLine() ) != null ) {
          // Each non-blank line becomes exactly one item, in file order. Surrounding whitespace is
          // ignored and duplicate lines give duplicate items.
          line = line.trim();
          if ( line.length() == 0 ) {
            continue;
          }
          // Relative entries resolve against the list file's own directory, not the working
          // directory. For a list file given as a bare name, getParentFile is null and the entry
          // is used as written.
          archive = resolveFile( listFile.getParentFile(), new File( line ) );
          trc.debug( MigrationListBuilder.class, "List item: {0} -> {1}", line, archive.getAbsolutePath() );
          item = MigrationItemFactory.createMigrationItem();
          item.setSourceArchive( archive );
          list.add( item );
        }
      } finally {
        // Closing in finally releases the file even when resolving an entry throws.
        reader.close();
      }
      return list;
    } catch ( IOException e ) {
      // Every IOException, including one from canonicalizing an entry, is reported as M001 against
      // the list file.
      throw new EngineMigrationException( M001, new String[] { listFile.getAbsolutePath() },
                                          new FileIOException( e, listFile ) );
    }
  }

  /*
   * Resolve file name against a given parent directory. An absolute file will remain untouched by this
   * method.
   */
  private static File resolveFile( File baseDir, File relativeFile ) throws IOException {
    File file;
    if ( ( baseDir != null ) && !relativeFile.isAbsolute() ) {
      file = new File( baseDir, relativeFile.getPath() );
    } else {
      file = relativeFile;
    }
    // Canonicalizing removes "." and ".." parts, so "a/../x.sca" and "x.sca" in the same folder
    // give the same path. This call can throw IOException.
    return file.getCanonicalFile();
  }

}
