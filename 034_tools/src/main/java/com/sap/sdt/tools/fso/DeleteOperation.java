package com.sap.sdt.tools.fso;

import com.sap.sdt.tools.filter.FileSet;
import com.sap.sdt.tools.filter.ResultListElement;
import com.sap.sdt.tools.io.SdtFile;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An operation that deletes a file, a directory or the files of a file set.
 * 
 */
public class DeleteOperation extends AbstractFsOperation {

  /**
   * Version information.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fso/DeleteOperation.java#1 $";

  /**
   * Operation name.
   */
  public static final String OPERATION_NAME = "Delete";

  /**
   * Operation type.
   */
  public static final String OP_TYPE = "delete";

  /**
   * Name of the file to be deleted.
   */
  private String file = null;

  /**
   * Name of the directory to be deleted.
   */
  private String directory = null;

  /**
   * Determines whether to skip to delete next file in case of an error.
   */
  private boolean skipError = false;

  /**
   * Creates a delete operation with the specified identifier and file set.
   * 
   * @param id
   *          the identifier for the operation
   * @param fileSet
   *          the file set
   */
  public DeleteOperation(String id, FileSet fileSet) {
    // Every other constructor delegates here, so the type and allowed task types are fixed for all
    // delete operations.
    super(OP_TYPE, id, ALLOWED_TASK_TYPES, fileSet);
  }

  /**
   * Creates a delete operation without identifier with the specified file set.
   * 
   * @param fileSet
   *          the file set
   */
  public DeleteOperation(FileSet fileSet) {
    this(null, fileSet);
  }

  /**
   * Creates a delete operation with the specified identifier and null file set.
   * 
   * @param id
   *          the identifier for the operation
   */
  public DeleteOperation(String id) {
    this(id, null);
  }

  /**
   * Creates a delete operation without identifier and with null file set.
   */
  public DeleteOperation() {
    this(null, null);
  }

  /**
   * Return the name of the operation as defined in FsOperationIF.
   * 
   * @return the operation name
   */
  public String getOperationName() {
    return OPERATION_NAME;
  }

  /**
   * Executes the operation. First checks whether the preconditions for the repeated operation execution are satisfied. If
   * preconditions are not satisfied - the operation itself is executed.
   * 
   * @throws FsOperationException
   *           if the operation failed
   */
  public void execute() throws FsOperationException {

    trc.entering(this.getClass(), "execute()");

    // In repeat mode, when targetsNotExist reports the targets as absent, there is nothing left to
    // delete and execution returns early.
    if (isRepeat() && targetsNotExist(getTargetFiles())) {
      trcInfo(TRC_OPERATION_01, null);
      return;
    } else {

      trc.info(this.getClass(), "Executing delete operation on file \"{0}\" ", getFile());

      SdtFile sdtFile = null;

      try {
        // File, directory and file set are handled independently and in this order. The builder
        // allows only one of them, but the setters can combine them.
        if (present(file)) {
          sdtFile = getSdtFile(getFile(), getLogger());
          try {
            sdtFile.deleteE();
          } catch (Exception e) {
            // With skipError set, a failed delete is ignored and the remaining entries are still
            // processed. Otherwise the failure is wrapped below.
            if (!(isSkipError())) {
              throw e;
            }
          }
        }

        if (present(directory)) {

          sdtFile = getSdtFile(getDirectory(), getLogger());
          try {
            sdtFile.deleteE();
          } catch (Exception e) {
            if (!(isSkipError())) {
              throw e;
            }
          }

        }

        // The file set is built again here, separately from getTargetFiles, so the two lists are
        // computed at different moments.
        if (!getFileSet().isEmpty()) {
          Iterator files = getFileSet().buildFileSet().iterator();
          ResultListElement currFile = null;
          while (files.hasNext()) {
            currFile = (ResultListElement) files.next();
            sdtFile = getSdtFile(currFile.getPath(), getLogger());

            // Directories matched by the file set are kept unless the set was configured with
            // includeDirs.
            if (isDeleteSubDirectories() != true && sdtFile.isDirectory()) {
              continue;
            }

            try {
              sdtFile.deleteE();
            } catch (Exception e) {
              if (!(isSkipError())) {
                throw e;
              }
            }

          }
        }
      } catch (Exception e) {
        // Null names become empty strings so the message parameters never show "null".
        final String params = "file '" + ((file == null) ? "" : file) + "', directory '"
            + ((directory == null) ? "" : directory) + "'";
        throw generateFSOExecutionException(params, e);
      }

      // Reached only when no exception escaped, so success is logged only after every delete has
      // run.
      log.info(this.getClass(), "msg.tools.fso.007", new String[] { getOperationName(), getFile(), getDirectory() });
    }
    trc.exiting(this.getClass());
  }

  /**
   * Returns the name of the directory which is going to be deleted.
   * 
   * @return the name of the delete operation related directory
   */
  public String getDirectory() {
    return directory;
  }

  /**
   * Returns the name of the file which is going to be deleted.
   * 
   * @return the name of the delete operation related file
   */
  public String getFile() {
    return file;
  }

  /**
   * Sets the related directory attribute with the specified value.
   * 
   * @param directory
   *          the directory name
   */
  public void setDirectory(String directory) {
    this.directory = directory;
  }

  /**
   * Sets the related file attribute with the specified value.
   * 
   * @param file
   *          the file name
   */
  public void setFile(String file) {
    this.file = file;
  }

  /**
   * Returns list of target (touched) files or directories by operation execution.
   * 
   * @return - list of target (touched) files or directories by operation execution
   * @throws FsOperationException
   *           if the operation failed
   */
  protected List getTargetFiles() throws FsOperationException {

    // Lists every path of the file set, including directories that execute skips when includeDirs
    // is off.
    List targets = new ArrayList();

    try {
      if (present(file)) {
        targets.add(file);
      }

      if (present(directory)) {
        targets.add(getDirectory());
      }

      if (!getFileSet().isEmpty()) {
        Iterator files = getFileSet().buildFileSet().iterator();
        ResultListElement currFile = null;
        while (files.hasNext()) {
          currFile = (ResultListElement) files.next();
          targets.add(currFile.getPath());
        }

      }
      return targets;
    } catch (Exception e) {
      final String params = "file '" + ((file == null) ? "" : file) + "', directory '"
          + ((directory == null) ? "" : directory) + "'";
      throw generateFSOExecutionException(params, e);
    }

  }

  /**
   * Prints itself to the specified writer. For debugging purposes.
   * 
   * @param w
   *          the print writer to use
   * @param pad
   *          the padding
   */
  public void printTo(PrintWriter w, String pad) {

    w.println(this.toString() + "{");
    w.println(pad + "  " + "type=" + getType());
    w.println(pad + "  " + "isAbstract=" + isAbstract());
    w.println(pad + "  " + "id=" + ((getId() != null) ? (getId()) : ("null")));
    w.println(pad + "  " + "description=" + getDescription());
    w.println(pad + "  " + "file=" + getFile());
    w.println(pad + "  " + "directory=" + getDirectory());
    w.println(pad + "  " + "}");
    w.println(pad + "}");
  }

  /**
   * Checks whether directories of the file set should be deleted.
   * 
   * @return <code>true</code> if directories should be deleted <code>false</code> otherwise
   */
  protected boolean isDeleteSubDirectories() {
    // Reads the file set's includeDirs flag, which FileSetBuilder sets from the includeDirs
    // attribute.
    return getFileSet().isIncludeDirs();
  }

  /**
   * Set from the skipError attribute of the delete element. It defaults to false, in which case
   * the first failure aborts the operation.
   */
  public boolean isSkipError() {
    return skipError;
  }

  public void setSkipError(boolean skipError) {
    this.skipError = skipError;
  }

}
