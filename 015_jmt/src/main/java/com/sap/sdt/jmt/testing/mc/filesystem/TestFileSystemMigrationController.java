/*
 * Recursively copies a source directory tree into a target directory for testing file system
 * migration. It logs the start and the outcome through the context's category and wraps any
 * IOException in a MigrationException.
 */
package com.sap.sdt.jmt.testing.mc.filesystem;

import com.sap.sdt.jmt.MigrationException;
import com.sap.sdt.jmt.mc.FileSystemMigrationController;
import com.sap.sdt.jmt.mc.MigrationContext;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

/**
 * <p>Title: TestFileSystemMigrationController</p>
 * <p>Description: FileSystemMigrationController for testing file system migration: copies the
 * files of the source directory (with its sub directories) into the target directory, replacing
 * files of the same name.</p>
 */
public class TestFileSystemMigrationController implements FileSystemMigrationController {

    public void initialize( Properties properties ) throws MigrationException {
        // ignore
    }

    public void terminate() {
        // ignore
    }

    public String getName() {
        return "TestFileSystemMigrationController";
    }

    public String getVersion() {
        return "1.0";
    }

    public void migrateFileSystemData( MigrationContext ctx, String sourceDirectory, String targetDirectory )
                                                        throws MigrationException {
        Category cat = ctx.getLogCategory();
        Location loc = ctx.getTraceLocation();
        try {
            cat.infoT( loc, "Copying the files of '" + sourceDirectory + "' into '" + targetDirectory + "' ..." );
            copy( new File( sourceDirectory ), new File( targetDirectory ) );
            cat.infoT( loc, "Copying the files finished successfully" );
        }
        catch ( IOException ioe ) {
            cat.infoT( loc, "Copying the files failed" );
            cat.errorT( loc, ioe.getMessage() );
            throw new MigrationException( ioe );
        }
    }

    /**
     * Mirrors the tree: source/a.txt and source/sub/b.txt become target/a.txt and
     * target/sub/b.txt; files already in the target without a source counterpart are left alone.
     */
    private void copy( File source, File target ) throws IOException {
        File[] files = source.listFiles();
        // listFiles gives null when the path is missing, is not a directory or is unreadable,
        // which ends the whole copy with an IOException.
        if ( files == null ) {
            throw new IOException( source + " is no readable directory" );
        }
        // Creates the target and any missing parents and accepts an existing directory, so an
        // empty source still yields an empty target.
        Files.createDirectories( target.toPath() );
        for ( int i = 0; i < files.length; i++ ) {
            File targetFile = new File( target, files[i].getName() );
            if ( files[i].isDirectory() ) {
                copy( files[i], targetFile );
            } else {
                // REPLACE_EXISTING overwrites a file of the same name instead of failing.
                Files.copy( files[i].toPath(), targetFile.toPath(), StandardCopyOption.REPLACE_EXISTING );
            }
        }
    }
}
