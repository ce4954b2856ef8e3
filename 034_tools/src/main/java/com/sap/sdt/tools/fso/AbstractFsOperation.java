package com.sap.sdt.tools.fso;

import com.sap.sdt.tools.cfg.AbstractOperation;
import com.sap.sdt.tools.filter.FileSet;
import com.sap.sdt.tools.filter.FileSetBuildingException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.DataModelIF;
import com.sap.sdt.tools.model.MacroHandler;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.misc.StringHelper;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.value.StringArray;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 This is the abstract super class for all file system operations.
 In particular, this class holds the reference to a non-<code>null</code> instance
 of {@link com.sap.sdt.tools.filter.FileSet}.

 @version $Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fso/AbstractFsOperation.java#1 $
*/

public abstract class AbstractFsOperation
   extends AbstractOperation
   implements MsgIdConstants, FsoTraceIF
{
////////////////////////////////////////////////////////////////////////////
//
//  Static Variables
//  ~~~~~~~~~~~~~~~~
//
////////////////////////////////////////////////////////////////////////////

   /** RCS version string. */
   public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fso/AbstractFsOperation.java#1 $";

   /**
    * This is the only entry in ALLOWED_TASK_TYPES.
    */
   private static final String TASK_TYPE = "fs";

   /** Allowed values for {@link com.sap.sdt.tools.cfg.AbstractOperation#setTaskType}. */
   protected static final String[] ALLOWED_TASK_TYPES = { TASK_TYPE };

////////////////////////////////////////////////////////////////////////////
//
//  Constructors / destructors / initialisation
//  ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
//
////////////////////////////////////////////////////////////////////////////

   AbstractFsOperation(String type, String id, String[] allowedTaskTypes, FileSet fileSet) {
      super(type, id, allowedTaskTypes);
      // A null file set is replaced by an empty one, so getFileSet never returns null.
      this.fileSet = fileSet == null ? new FileSet() : fileSet ;
   }

   AbstractFsOperation(String type, String id, String[] allowedTaskTypes) {
      this(type, id, allowedTaskTypes, null);
   }

   AbstractFsOperation(String type, String[] allowedTaskTypes) {
      this(type, null, allowedTaskTypes);
   }

   AbstractFsOperation(String type, String[] allowedTaskTypes, FileSet fileSet) {
      this(type, null, allowedTaskTypes, fileSet);
   }

////////////////////////////////////////////////////////////////////////////
//
//  Instance Variables
//  ~~~~~~~~~~~~~~~~~~
//
////////////////////////////////////////////////////////////////////////////

   private final FileSet fileSet; // non-null

   private boolean repeat = false;

   private DataModelIF model = null;

   private MacroProviderIF macroProvider = null;

   /**
    * log is used without a null check in logData and logSuccess, so setLogger must not be given
    * null.
    */
   protected LoggerIF log = new NullLogger();

////////////////////////////////////////////////////////////////////////////
//
//  Instance methods
//  ~~~~~~~~~~~~~~~~
//
////////////////////////////////////////////////////////////////////////////

   /**
      Set the log.

      @param _log The new log
   */

   public void setLogger(LoggerIF _log)
   {
      log = _log;
   }

   /**
      @return the log
   */

   public LoggerIF getLogger()
   {
      return log;
   }
   /**
    Set the repeat-status to value <code>b</code>.
   */

   public void setRepeat(boolean b)
   {
      repeat = b;
   }

   /**
    @return <code>true</code>, if repeat-mode is on
   */

   public boolean isRepeat()
   {
      return repeat;
   }

   /**
      Perform a file system operation on the given {@link #fileSet}

      @exception FsOperationException Wraps underlaying exception
   */
   public abstract void execute() throws FsOperationException;

   /**
      Set the repeat flag and perform a file system operation on the
      given {@link #fileSet}

      @exception FsOperationException Wraps underlaying exception
   */
   public void execute(boolean repeat) throws FsOperationException
   {
      // The flag stays set after execute returns and applies to later calls of execute().
      setRepeat(repeat);
      execute();
   }

   /** @return The set of files to operate on */

   public FileSet getFileSet()
   {
      return fileSet;
   }

   /** @return The operation name for pretty printing */

   public abstract String getOperationName();

   /**
      @return <code>true</code> iff s is neither null nor empty.
   */

   protected boolean present(String s)
   {
      return (s != null && s.length() > 0);
   }

   /** 
    * Returns a new {@link SdtFile}
    * 
    * @param path the file path
    * @param logger the logger
    * @return a new instance of {@link SdtFile}
    */
   
   protected SdtFile getSdtFile(String path, LoggerIF logger)
   {
       SdtFile sdtFile = new SdtFile(path);
       sdtFile.setLogger(logger);
       return sdtFile;
   }

   /**
      Log a message.

      @param msg The message body
      @param params The parameters
   */

   protected void logData(String msg, String[] params)
   {
      log.info(getClass(), msg, params);
   }

   /**
    * Generates an FSO Execution Exception for the current operation
    *
    * @param params       The parameters passed through into the message from the subclass level.
    * @return Instance of {@link FsOperationException} which will contain the operation name and
    *         exception message as part of its own message and the nested exception as the given exception
    *         parameter
    */
   protected FsOperationException generateFSOExecutionException(String params, Exception exception)
   {
      // Only a DiagException is nested. Any other exception contributes just its message text,
      // which may be null.
      String[] messageParams = { getOperationName(), params, exception.getMessage() };
      if (exception instanceof DiagException)
         return new FsOperationException("msg.tools.fso.028", messageParams, (DiagException)exception);
      return new FsOperationException("msg.tools.fso.027", messageParams);
   }
   /**
      Instantiate a MacroHandler with the
      data model and return.

      @return The MacroHandler or <code>null</code>
       if no data model available
   */
   protected MacroHandler getMacroHandler()
   {
      // Each call creates a new handler.
      if (getDataModel() != null) {
         return new MacroHandler(getDataModel());
      } else {
         return null;
      }
   }

   /** @return The data model; may be <code>null</code> */

   public DataModelIF getDataModel()
   {
      return model;
   }

   /** Set the data model to hand-over to MacroHandler */

   public void setDataModel(DataModelIF model)
   {
      this.model = model;
   }

   /**
    Check whether all of the given files exist.

    @param filePaths A list of paths of files which must exist.

    @return <code>true</code> if all of the listed files exist.
    */

   protected boolean targetsExist(List filePaths)
   {
      // An empty list yields true, here and in targetsNotExist. Every entry must be a String, or
      // the cast fails.
      File target = null;
      int length = filePaths.size();

      for (int i = 0; i < length; i++){
         target = new File((String) filePaths.get(i));
         if (!target.exists()){
            return false;
         }
      }

      return true;
   }

   /**
    Check whether none of the given files exists.

    @param filePaths A list of paths of files which must not exist.

    @return <code>true</code> if none of the listed files exists.
    */

   protected boolean targetsNotExist(List filePaths)
   {
      File target = null;
      int length = filePaths.size();

      for (int i = 0; i < length; i++){
         target = new File((String) filePaths.get(i));
         if (target.exists()){
            return false;
         }
      }

      return true;
   }

   /**
    Write an info trace message

    @param message The trace message
    @param param Parameter for the message. Can be <code>null</code>
    */

   protected void trcInfo(String message, String param[])
   {
      // A null param array selects the trace overload without parameters.
      if (param == null){
         trc.info(this.getClass(), message);
      }
      else{
         trc.info(this.getClass(), message, param);
      }
   }

   /**
    Write a debug trace message

    @param message The trace message
    @param param Parameter for the message. Can be <code>null</code>
   */

   protected void trcDebug(String message, String param[])
   {
      if (param == null){
         trc.debug(this.getClass(), message);
      }
      else{
         trc.debug(this.getClass(), message, param);
      }
   }

   /**
      Set a macro provider

      @param macroProvider The macro provider.
   */

   protected void setMacroProvider(MacroProviderIF macroProvider)
   {
      this.macroProvider = macroProvider;
   }

   /**
      @return The macro provider previously set by {@link #setMacroProvider}
   */

   protected MacroProviderIF getMacroProvider()
   {
      return macroProvider;
   }

   /**
    * Log the actual success of an operation
    *
    * @param clazz From the correct class
    * @param fromFile The file in format as it is defined in the list target file at the time the operation is executed
    * @param toFile Target file name in format as it is defined in the list target file at the time the operation is executed
    * @param toDir Target dir in format as it is defined in the list target file at the time the operation is executed
    */
   protected void logSuccess(Class clazz, String fromFile, String toFile, String toDir)
   {
     String operationName = getOperationName();
     String messageId = "msg.tools.fso.004";
     // Parameter layout before adjustment: operation name, source file, target file, target dir.
     StringArray messageParams = new StringArray();
     String[] paramsPart = {operationName, fromFile, toFile, toDir};
     messageParams.add(paramsPart);

     // Without a source file, all paths of the file set are joined with ";", for example
     // "a.txt;b.txt".
     if (fromFile == null) {
       FileSet fs = this.getFileSet();
       try {
         fromFile = StringHelper.getStringWithDelimiter(new ArrayList(fs.buildFileSet()), ";");
       } catch (FileSetBuildingException fsbe) {
      	 SDT.check(false, "false");
       }
       messageParams.set(1, fromFile);
     }

     // The literal string "null" is treated like null. For message msg.tools.fso.029, {op, from,
     // null, dir} becomes {op, from, dir}. For msg.tools.fso.030, {op, from, to, null} becomes
     // {op, from, to}.
     if (toFile == null || "null".equals(toFile)) {
       messageId = "msg.tools.fso.029";
       messageParams.remove(3);
       messageParams.set(2, toDir);
     } else {
       if (toDir == null || "null".equals(toDir)) {
         messageId = "msg.tools.fso.030";
         messageParams.remove(3);
       }
     }

     log.info(clazz, messageId, messageParams.toArray());
   }

}
