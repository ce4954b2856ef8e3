package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.var.StringArrayVariable;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.tools.var.VariableTypeMismatchException;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor;
import com.sap.sdt.ucp.aserv.ctrl.ReqDescIF;
import com.sap.sdt.ucp.aserv.exception.ExecutionAbortedException;
import com.sap.sdt.ucp.aserv.exception.ExecutionFailedException;
import com.sap.sdt.ucp.phases.PhaseContextIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.misc.JarFileExtractor;
import com.sap.sdt.util.value.StringArray;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Iterator;
import java.util.List;

/**
 *
 * Executor for MIGRATE-Tasks.
 * <br>
 */
public class MigrationReqExecutor extends AbstractReqExecutor implements
    ReqConstantsIF, MsgIdConstants {
  public static final String     RCSINFO                = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/MigrationReqExecutor.java#1 $";

  public static final String     XML_ELEM_MIGRATION     = "migration";

  public static final String     TMP_MIGRATION_DIR      = "mig";

  private static TracerIF        trc                    = TracerAdmin.getTracer();

  protected File                 migrationTmpDir        = null;

  protected File                 migrationLibDir        = null;

  protected File                 inboxDir               = null;

  protected File                 archivesDir            = null;

  /**
   * This method initialize the variable-handler object
   * 
   * @param ctx The PhaseContext
   * 
   * @return <code>true</code> if it was initialized succesfully
   */
  public boolean initialize(PhaseContextIF ctx, boolean restart)
      throws ExecutionFailedException, ExecutionAbortedException {
    // initialize must run before any other method here, because the directory fields set below are
    // only assigned in this method.
    VariableHandlerIF vh = ctx.getVariableHandler();
    String varName = "MIGRATE_LIST";
    if (restart) {
      // this is a restart, so we will re-initialize
      initMigrationVariableHandler(ctx);
    } else {
      // first start, check if variable is already stored in file
      try {
        // Building the variable from the handler reads a stored MIGRATE_LIST value, so on a first
        // start a list saved by an earlier run is kept.
        StringArrayVariable var = new StringArrayVariable(vh, varName);
        vh.setVariable(var);
      } catch (VariableNotFoundException e) {
        // not yet stored as variable, will create a new var
        trc.error(this.getClass(), e);
        initMigrationVariableHandler(ctx);
      } catch (VariableTypeMismatchException e) {
        trc.error(this.getClass(), e);
        // A stored MIGRATE_LIST of another type stops the service rather than being replaced by an
        // empty list.
        throw new ExecutionAbortedException(getServiceName());
      }
    }
    // These fields are used by executeRequest, extract, getSCAFile and cleanTempDirectory; until
    // initialize runs they are null.
    migrationLibDir = ctx.getFileSystem().getMigLibsDir();
    migrationTmpDir = new File(ctx.getFileSystem().getTempDir(),
        TMP_MIGRATION_DIR);
    archivesDir = ctx.getFileSystem().getArchivesDir();
    inboxDir = ctx.getJumpDataModel().getRootJumpElement()
        .getInboxDirectory();
    return true;
  }

  /**
   * init with new StringArrayVariable
   */
  private void initMigrationVariableHandler(PhaseContextIF ctx) {
    VariableHandlerIF vh = ctx.getVariableHandler();
    // The name must match the "MIGRATE_LIST" used in initialize, finalize and executeRequest, or
    // those lookups fail.
    StringArrayVariable var = new StringArrayVariable(
        "MIGRATE_LIST",
        new StringArray());
    vh.setVariable(var);
  }

  /**
   * This method writes out migratiolist file
   * 
   * @param ctx The phase context
   * @return <code>true</code> if successful
   */
  @Override
  public boolean finalize(PhaseContextIF ctx)
      throws ExecutionFailedException, ExecutionAbortedException {
    try {
      VariableHandlerIF vh = ctx.getVariableHandler();
      String varName = "MIGRATE_LIST";
      // Writes the collected controller entries, one per line, to MIGRATIONAUSF.LST in the
      // migration directory; an empty list gives an empty file.
      StringArrayVariable var = new StringArrayVariable(vh, varName);
      StringArray migrationList = var.getStringArrayValue();
      File outFile = new File(ctx.getFileSystem()
          .getMigrationDir(), "MIGRATIONAUSF.LST");
      try {
        PrintStream out = new PrintStream(new FileOutputStream(outFile));
        for (int i = 0; i < migrationList.size(); i++) {
          out.println(migrationList.get(i));
        }
        out.close();
        log.info(getClass(), MASERVREQ_0017, outFile.getAbsolutePath());
        // The temporary directory is reset only after the list file is written and closed.
        cleanTempDirectory();
        return true;
      } catch (FileNotFoundException e) {
        // This turns the Java exception into a DiagException so the outer catch reports it as
        // ExecutionFailedException.
        throw new SDTFileNotFoundException(outFile);
      }
    } catch (DiagException diagEx) {
      ExecutionFailedException ex = new ExecutionFailedException(
          getServiceName());
      ex.addChild(diagEx);
      throw ex;
    }
  }

  /**
   * This method executes a MigrationReqDesc.<br>
   * The SCA file locations are defined in the jump file and they are searched with the following
   * order:
   * <ul>
   * <li>path of the SCA file as given</li>
   * <li>path of the SCA file relative to the archives directory</li>
   * <li>inbox directory of the JUMP</li>
   * </ul>
   * 
   * @param reqDesc contains the migration description
   * @param ctx The phase context.
   * 
   * @throws ExecutionFailedException if one migration entry could not be extracted
   * @throws ExecutionAbortedException if an unexpected exception occurs
   */
  protected void executeRequest(ReqDescIF reqDesc, PhaseContextIF ctx)
      throws ExecutionFailedException, ExecutionAbortedException {
    try {
      // A request of any other type is ignored without error.
      if (reqDesc instanceof MigrationReqDesc) {
        MigrationReqDesc desc = (MigrationReqDesc) reqDesc;
        VariableHandlerIF vh = ctx.getVariableHandler();
        String varName = "MIGRATE_LIST";
        StringArrayVariable var = new StringArrayVariable(vh, varName);
        StringArray migrationList = var.getStringArrayValue();
        List archiveList = desc.getArchives();
        Iterator it = archiveList.iterator();
        // count is every controller in the request and added is only those new to the list; for
        // three controllers, one already listed, the log gets count 3 and added 2.
        int count = 0;
        int added = 0;
        // read scalist and extract controllers
        while (it.hasNext()) {
          MigrationArchive sdaArchive = (MigrationArchive) it.next();
          if (sdaArchive.isController()) {
            // Controllers go straight to the migration directory and are recorded by entry name;
            // libraries and configurations go through the temporary directory instead.
            String archive = extract(sdaArchive, ctx.getFileSystem()
                .getMigrationDir());
            // A controller already in the list is still extracted and counted, but is not added
            // twice.
            if (!migrationList.contains(archive)) {
              migrationList.add(archive);
              added++;
            }
            count++;
          } else if (sdaArchive.isLibrary() || sdaArchive.isConfiguration()) {
            // clean tmp dir for each library or configuration
            cleanTempDirectory();
            extract(sdaArchive, migrationTmpDir);
          }
        }
        var.setValue(migrationList);
        vh.setVariable(var);
        // Saving persists the list so a later non-restart initialize reads it back instead of
        // starting empty.
        vh.save();
        String[] args = { getServiceName(), varName, "" + count,
            "" + added };
        log.info(getClass(), MASERVREQ_0003, args);
      }
    } catch (DiagException diagEx) {
      ExecutionFailedException ex = new ExecutionFailedException(
          getServiceName());
      ex.addChild(diagEx);
      throw ex;
    }
  }

  /**
   * method finds the SCA file in one of the predefined paths<br>
   * ( 1) path as given ( 2) path relative to the archives directory ( 3) inbox directory of the
   * jump package
   * 
   * @param sca the Migration Archive object
   * @return the SCA file
   * @throws SDTFileNotFoundException
   */
  private File getSCAFile(MigrationArchive sca)
      throws SDTFileNotFoundException {
    // A relative file name is resolved against the working directory first, as java.io.File does.
    File scaFile = new File(sca.getFileName());
    // absolute path or relative path to the current directory
    if (scaFile.exists()) {
      return scaFile;
    }
    // path relative to the archives directory
    scaFile = new File(archivesDir, sca.getFileName());
    if (scaFile.exists()) {
      return scaFile;
    }
    // search in inbox directory of the jump package
    log.info(getClass(), MASERVREQ_0029,
        archivesDir.getAbsolutePath() + "/" + sca.getFileName(),
        inboxDir.getAbsolutePath());
    // Reached only when neither the given path nor the archives-directory path exists; the message
    // above names both places searched.
    scaFile = new File(inboxDir, sca.getFileName());
    if (scaFile.exists()) {
      return scaFile;
    }
    // The exception carries the file name as given, not any of the paths tried.
    throw new SDTFileNotFoundException(sca.getFileName());
  }

  /**
   * This method extracts the entries defined in MigrationArchive.<br>
   * 
   * @param sca The Migration Archive Object.
   * @param toDir The directory where the controller files should extracted to.
   * @return the entry name of the extracted archive
   * 
   * @throws MigrationReqException if the controller could not be extracted
   */
  protected String extract(MigrationArchive sca, File toDir)
      throws MigrationReqException {
    // The entry name in the exception stays empty if the SCA file cannot be found or opened.
    String sdaPath = "";
    try {
      File scaArchiveLocation = getSCAFile(sca);
      log.info(getClass(), MASERVREQ_0055, scaArchiveLocation
          .getAbsolutePath());
      JarFileExtractor extractor = new JarFileExtractor(
          scaArchiveLocation);
      sdaPath = sca.getEntryName();
      // For libraries and configurations the extracted entry is itself an archive, opened below
      // from toDir, so toDir must be the directory just extracted into.
      extractor.extract(sdaPath, toDir);
      if (sca.isLibrary() || sca.isConfiguration()) {
          File sdaFile = new File(toDir, sdaPath);
          JarFileExtractor sdaExtractor = new JarFileExtractor(sdaFile);
          if (sca.hasArchiveEntry()) {
            // extract the specified entry
            String arhiveEntry = sdaExtractor.findJarEntry(sca
                .getArchiveEntry());
            // Without a destination the file goes to the migration library directory with no
            // overwrite flag; with one, overwriting is allowed.
            if (sca.getDestinationDir() == null) {
              sdaExtractor.extract(arhiveEntry, migrationLibDir);
            } else {
              // allow overwriting jar files with the same name
              sdaExtractor.extract(arhiveEntry, new File(sca
                  .getDestinationDir()), true);
            }
          } else {
            // extract all files with the library or configuration extension
            String extension = sca.isLibrary() ? "JAR"
                : "XML";
            if (sca.getDestinationDir() == null) {
              sdaExtractor.extractFilesWithExtension(
                  migrationLibDir, extension);
            } else {
              // allow overwriting jar files with the same name
              sdaExtractor.extractFilesWithExtension(new File(sca
                  .getDestinationDir()), extension, true);
            }
          }
      }
    } catch (DiagException e) {
      throw new MigrationReqException(sca.getFileName(), sdaPath, e);
    } catch (IOException e) {
      // IOExceptions are wrapped so both failure kinds reach the caller as MigrationReqException
      // with the SCA name and entry.
      throw new MigrationReqException(sca.getFileName(), sdaPath,
          new JavaException(e));
    }
    return sdaPath;
  }

  /**
   * returns the name of the service
   * 
   * @return String the name of the service
   */
  public String getServiceName() {
    // Must equal MigrationReqExecutorBuilder.getServiceName().
    return "migrate";
  }

  /**
   * The method cleans the temporary migration directory.
   */
  protected void cleanTempDirectory() {
    // Deleting and recreating leaves an empty directory for each library or configuration;
    // migrationTmpDir must already be set by initialize.
    if (migrationTmpDir.exists()) {
      new SdtFile(migrationTmpDir).delete();
    }
    migrationTmpDir.mkdir();
  }
}
