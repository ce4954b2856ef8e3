package com.sap.sdt.tools.fso;

import com.sap.sdt.tools.filter.FileSet;
import com.sap.sdt.tools.filter.ResultListElement;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.util.diag.DiagException;

import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;

/** 
 *  This operation is responsible for changing a file system object's 
 *  attributes (but not its content).
 *  
 *  @version $Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fso/ChangeAttributesOperation.java#1 $
 */
public class ChangeAttributesOperation
  extends AbstractFsOperation
{
  
  public final static String RCSINFO =
      "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fso/ChangeAttributesOperation.java#1 $";

  public static final String OP_TYPE = "fileAttributes";

  /**
   * Name of the operation
   */
  protected String OPERATION_NAME = "ChangeAttributes";

  /**
   * -1 means no time set, so a timestamp of -1 can never be applied.
   */
  private long time = -1;
  private String fileName = null;
  // default behaviour: no read-only attribute
  private boolean readOnly = false;
  /**
   * Distinguishes a read-only flag that was never set from one set to false.
   */
  private boolean readOnlyChanged = false;

  /** 
   * Constructor which takes the given file set for later processing
   *
   */
  public ChangeAttributesOperation(String id, FileSet fileSet)
  {
    super(OP_TYPE, id, ALLOWED_TASK_TYPES, fileSet);
  }

  /**
   * Constructor which takes the given file set for later processing.
   * 
   */
  public ChangeAttributesOperation(FileSet fileSet)
  {
    this(null, fileSet);
  }
  
  /**
   * Constructor which takes an empty file set for later processing.
   */
  public ChangeAttributesOperation(String id)
  {
    this(id, null);
  }
  
  /**
   * Constructor without arguments.
   */
  public ChangeAttributesOperation()
  {
    this(null, null);
  }


  /**
   * Executes the change attributes task.
   */
  public void execute()
    throws FsOperationException
  {
    trc.entering(getClass(), "execute ()");
    SdtFile sdtfile = null;

    // log operation for debug output
    trc.info(this.getClass(),
             "Executing change fileAttributes operation on file \"{0}\"",
             getFileName());
    try {
      // handle 'fileName' attribute
      if (present(getFileName())) {
        sdtfile = getSdtFile(getFileName(), getLogger());
        applyToFile(sdtfile);
      }

      // handle 'filesets'
      if (!getFileSet().isEmpty()) {
        for (Iterator files = getFileSet().buildFileSet().iterator();
             files.hasNext(); ) {
          sdtfile = getSdtFile(((ResultListElement) files.next()).getPath(), getLogger());
          applyToFile(sdtfile);
        }
      }

    }
    catch (Exception e) {
      // The parameter text reads the fields directly, for example "fileName 'a.txt', time '-1',
      // readOnly 'false'".
      String param = "fileName '" + (fileName == null ? "" : fileName)
          + "', time '" + time + "', readOnly '" + readOnly + "'";
      throw generateFSOExecutionException(param, e);
    }
    // Successfully executed operation for debug output
    log.info(this.getClass(), "msg.tools.fso.005", getOperationName(),
             getFileName());

    trc.exiting(getClass());
  }

  /**
   * Set modified time and/or read-only flag for a file.
   * @param sdtFile is the target file instance
   * @throws DiagException
   */
  protected void applyToFile(SdtFile sdtFile)
    throws DiagException
  {
    if (getTime() != -1) {
      // In repeat mode a matching time returns early, so the read-only step below is also skipped
      // for this file.
      if (isRepeat() && sdtFile.lastModified() == getTime () ) {
        trcInfo("Operation result exists, skipping operation execution.", null);
        return;
      }
      sdtFile.setLastModified(getTime());
    }

    // Only true is ever applied; setReadOnly(false) marks a change but leaves the file untouched.
    if (isReadOnlyChanged() && isReadOnly()) {
      if (isRepeat() && !sdtFile.canWrite()) {
        trcInfo("Operation result exists, skipping operation execution.", null);
        return;
      }
      sdtFile.setReadOnlyE();
    }

  }

  /** @return The operation name for pretty printing */
  public String getOperationName()
  {
    return OPERATION_NAME;
  }

  /**
   * Get file name
   */
  public String getFileName()
  {
    return fileName;
  }

  /**
   * Get modified attribute
   */
  public boolean isReadOnly()
  {
    return readOnly;
  }

  /**
   * Get modified time
   */
  public long getTime()
  {
    return time;
  }

  /**
   * Set file name
   */

  public void setFileName(String aFileName)
  {
    fileName = aFileName;
  }

  /**
   * Set modified attribute. Should be used <i>exactly once</i> in an operation,
   * as multiple calls will set the changed flag again and again.
   */
  public void setReadOnly(boolean aStatus)
  {
    readOnly = aStatus;
    readOnlyChanged = true;
  }

  /**
   * Set modified time.
   */
  public void setTime(long aTime)
  {
    time = aTime;
  }

  /**
   * Return status about changed read-only flag
   */
  public boolean isReadOnlyChanged()
  {
    return readOnlyChanged;
  }

  /**
   * Print the file operation to a the given writer
   */
  public void printTo(PrintWriter w, String pad)
  {

    w.println(toString() + "{");
    w.println(pad + "  " + "type="        + getType());
    w.println(pad + "  " + "isAbstract="  + isAbstract ());
    w.println(pad + "  " + "id="          + (getId() != null ? getId() : "null"));
    w.println(pad + "  " + "description=" + getDescription());
    w.println(pad + "  " + "fileName="    + getFileName());
    // An unset time of -1 prints as the instant one millisecond before the epoch.
    w.println(pad + "  " + "time="        + DateFormat.getInstance().format(new Date (getTime())));
    w.println(pad + "  " + "}");
    w.println(pad + "}");
  }

}
