package com.sap.sdt.tools.fso;

import com.sap.sdt.tools.filter.FileSet;
import com.sap.sdt.tools.filter.ResultListElement;
import com.sap.sdt.tools.io.SdtFile;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An operation that moves a file or the files of a file set to another file or directory.
 * 
 */
public class MoveOperation extends AbstractFsOperation {

  /**
   * Version information.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fso/MoveOperation.java#1 $";

  /**
   * Operation name.
   */
  public static final String OPERATION_NAME = "Move";

  /**
   * Operation type.
   */
  public static final String OP_TYPE = "move";

  /**
   * From file name.
   */
  private String fromFile = null;

  /**
   * To file name.
   */
  private String toFile = null;

  /**
   * To directory name.
   */
  private String toDir = null;

  /**
   * Determines whether to overwrite files.
   */
  private boolean overwrite = false;

  /**
   * Determines whether content of the new file or directory will be modified during move operation.
   */
  private boolean macroprocessorOn = false;

  /**
   * Creates a move operation with the specified identifier and file set.
   * 
   * @param id
   *          the identifier for the operation
   * @param fileSet
   *          the file set
   */
  public MoveOperation(String id, FileSet fileSet) {
    super(OP_TYPE, id, ALLOWED_TASK_TYPES, fileSet);
  }

  /**
   * Creates a move operation without identifier with the specified file set.
   * 
   * @param fileSet
   *          the file set
   */
  public MoveOperation(FileSet fileSet) {
    this(null, fileSet);
  }

  /**
   * Creates a move operation with the specified identifier and null file set.
   * 
   * @param id
   *          the identifier for the operation
   */
  public MoveOperation(String id) {
    this(id, null);
  }

  /**
   * Creates a move operation without identifier and with null file set.
   */
  public MoveOperation() {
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

    // In repeat mode, the move counts as already done when every target exists and every source is
    // gone, and nothing is moved again.
    if (isRepeat() && targetsExist(getTargetFiles()) && targetsNotExist(getSourceFiles())) {
      trcInfo(TRC_OPERATION_01, null);
      return;
    } else {
      trc.info(this.getClass(), "Executing move operation from file \"{0}\" to file \"{1}\" , to dir \"{2}\"", new Object[] {
          getFromFile(), getToFile(), getToDir() });
      try {
        // toFile takes priority over toDir. If neither is present, no branch runs and only the
        // success log follows.
        if (present(toFile)) {
          // With a target file, only fromFile is used and the file set is ignored.
          moveToFile(getFromFile(), getToFile());
        } else if (present(toDir)) {
          if (present(fromFile)) {
            moveToDir(getFromFile(), getToDir());
          } else {
            // Without fromFile, each entry of the file set is moved into toDir.
            Iterator files = getFileSet().buildFileSet().iterator();
            ResultListElement currFile = null;
            while (files.hasNext()) {
              currFile = (ResultListElement) files.next();
              // The sub-directory is appended without a separator, so the relative layout is kept.
              // For example, toDir "out" with sub-directory "/a" gives "out/a".
              this.moveToDir(currFile.getPath(), getToDir() + currFile.getSubDirectory());
            }

          }
        }
      } catch (Exception e) {
        final String params = "fromFile '" + ((fromFile == null) ? "" : fromFile) + "', toFile '"
            + ((toFile == null) ? "" : toFile) + "', toDir '" + ((toDir == null) ? "" : toDir) + "'";
        // Every failure, including one from building the file set, is wrapped with all three names
        // as parameters.
        throw generateFSOExecutionException(params, e);
      }
      // Logged only after every move has completed without an exception.
      logSuccess(this.getClass(), getFromFile(), getToFile(), getToDir());
    }
    trc.exiting(this.getClass());
  }

  /**
   * Moves specified source file to specified destination file.
   * 
   * @param source
   *          - the path to the source file
   * @param destination
   *          - the path to the destination file
   * @throws Exception
   *           - if the operation failed
   */
  private void moveToFile(String source, String destination) throws Exception {
    SdtFile sdtFromFile = getSdtFile(source, getLogger());
    // The macro handler is passed only when macroprocessorOn is set. Otherwise null is passed.
    if (this.isMacroprocessorOn()) {
      sdtFromFile.moveToFile(destination, isOverwrite(), getMacroHandler());
    } else {
      sdtFromFile.moveToFile(destination, isOverwrite(), null);
    }
  }

  /**
   * Moves specified source file to specified destination directory.
   * 
   * @param source
   *          - the path to the source file
   * @param destination
   *          - the path to the destination directory
   * @throws Exception
   *           - if the operation failed
   */
  private void moveToDir(String source, String destination) throws Exception {
    SdtFile sdtFromFile = getSdtFile(source, getLogger());
    // Same rule as in moveToFile: a macro handler only when macroprocessorOn is set.
    if (this.isMacroprocessorOn()) {
      sdtFromFile.moveToDir(destination, isOverwrite(), getMacroHandler());
    } else {
      sdtFromFile.moveToDir(destination, isOverwrite(), null);
    }
  }

  /**
   * Returns whether content of the new file or directory will be modified during move operation.
   * 
   * @return <code>true</code> if the content will be modified, <code>false</code> otherwise
   */
  public boolean isMacroprocessorOn() {
    return macroprocessorOn;
  }

  /**
   * Sets whether content of the new file or directory will be modified during move operation.
   */
  public void setMacroprocessorOn(boolean macroprocessorOn) {
    this.macroprocessorOn = macroprocessorOn;
  }

  /**
   * Returns the name of the from file.
   * 
   * @return the fromFile
   */
  public String getFromFile() {
    return fromFile;
  }

  /**
   * Returns the overwrite flag.
   * 
   * @return the overwrite
   */
  public boolean isOverwrite() {
    return overwrite;
  }

  /**
   * Returns the name of the to directory.
   * 
   * @return the toDir
   */
  public String getToDir() {
    return toDir;
  }

  /**
   * Returns the name of the to file.
   * 
   * @return the toFile
   */
  public String getToFile() {
    return toFile;
  }

  /**
   * Sets the related from file attribute with the specified value.
   * 
   * @param fromFile
   *          the from file name
   */
  public void setFromFile(String fromFile) {
    this.fromFile = fromFile;
  }

  /**
   * Sets the related overwrite attribute with the specified value.
   * 
   * @param overwrite
   *          the overwrite flag
   */
  public void setOverwrite(boolean overwrite) {
    this.overwrite = overwrite;
  }

  /**
   * Sets the related to directory attribute with the specified value.
   * 
   * @param toDir
   *          the to directory name
   */
  public void setToDir(String toDir) {
    this.toDir = toDir;
  }

  /**
   * Sets the related to file attribute with the specified value.
   * 
   * @param toFile
   *          the to file name
   */
  public void setToFile(String toFile) {
    this.toFile = toFile;
  }

  /**
   * Returns list of target (touched) files or directories by operation execution.
   * 
   * @return - list of target (touched) files or directories by operation execution
   * @throws FsOperationException
   *           if the operation failed
   */
  protected List getTargetFiles() throws FsOperationException {
    List targets = new ArrayList();

    try {
      // The branch order mirrors execute, so the targets match what execute would create.
      if (present(toFile)) {
        targets.add(getToFile());
      } else if (present(toDir)) {
        if (present(fromFile)) {
          // The target is toDir plus the last name of the source. For example, fromFile "a/b.txt"
          // with toDir "out" gives "out" + File.separator + "b.txt".
          targets.add(getToDir() + File.separator + new File(getFromFile()).getName());
        } else {
          Iterator files = getFileSet().buildFileSet().iterator();
          ResultListElement currFile = null;
          while (files.hasNext()) {
            currFile = (ResultListElement) files.next();
            // Same destination as in execute, plus the file name. For example, toDir "out",
            // sub-directory "/a" and path "x/c.txt" give "out/a" + File.separator + "c.txt".
            targets.add(getToDir() + currFile.getSubDirectory() + File.separator + new File(currFile.getPath()).getName());
          }

        }
      }
      return targets;
    } catch (Exception e) {
      final String params = "fromFile '" + ((fromFile == null) ? "" : fromFile) + "', toFile '"
          + ((toFile == null) ? "" : toFile) + "', toDir '" + toDir + "'";
      throw generateFSOExecutionException(params, e);
    }
  }

  /**
   * Returns list of source files of operation execution.
   * 
   * @return list of source files of operation execution
   * @throws FsOperationException
   *           if the operation failed
   */
  protected List getSourceFiles() throws FsOperationException {
    List sources = new ArrayList();

    try {
      // fromFile takes priority. The file set is expanded only when it is not empty.
      if (present(fromFile)) {
        sources.add(getFromFile());
      } else if (!getFileSet().isEmpty()) {
        Iterator files = getFileSet().buildFileSet().iterator();
        ResultListElement currFile = null;
        while (files.hasNext()) {
          currFile = (ResultListElement) files.next();
          sources.add(currFile.getPath());
        }

      }
      return sources;
    } catch (Exception e) {
      final String params = "fromFile '" + ((fromFile == null) ? "" : fromFile) + "', toFile '"
          + ((toFile == null) ? "" : toFile) + "', toDir '" + toDir + "'";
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
    w.println(pad + "  " + "fromFile=" + getFromFile());
    w.println(pad + "  " + "toFile=" + getToFile());
    w.println(pad + "  " + "isOverwrite=" + isOverwrite());
    w.println(pad + "  " + "isMacroprocessorOn=" + isMacroprocessorOn());
    w.println(pad + "  " + "}");
    w.println(pad + "}");
  }
}
