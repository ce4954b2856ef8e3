package com.sap.sdt.tools.fmod;

import com.sap.sdt.tools.cfg.AbstractOperation;
import com.sap.sdt.tools.cfg.BuildException;
import com.sap.sdt.tools.cfg.OperationException;
import com.sap.sdt.tools.fop.FileOperationException;
import com.sap.sdt.tools.fop.PropertyModifier;
import com.sap.sdt.tools.fop.SingleValueModifier;
import com.sap.sdt.tools.fop.ValueModifier;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.util.diag.SDT;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

/**************************************************************************
 * Operation class for a simple modify file operation.
 * This operation modifies an existing file and adjusts the value of
 * propertiy settings.
 *   
 */
public class ModifyFileOperation extends AbstractOperation implements MsgIdConstants, FmodTraceIF
{
  //Constants
  public static final String RCSINFO="$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fmod/ModifyFileOperation.java#1 $";
  
 /**
  * The name of the supported operation.
  */
  public static final String OP_TYPE = "modifyFile"; 
  
 /**
  * The array of operation types that this class supports.
  */
  private static final String[] ALLOWED_TASK_TYPES = {OP_TYPE};
  
 /**
  * The file that shall be modified.
  */
  private SdtFile file = null;
  
 /**
  * The pattern identifying comments in the file. This is can be a regular 
  * expression. The modify operation does not touch lines matching this pattern.
  * Default is null, meaning that no comment pattern exists.  
  */
  private String commentPattern = null;  
  
 /**
  * The actual modification operations to the file.
  * These are instances of ModifyFileCommand.
  */
  private ArrayList commands = new ArrayList();
  
  
  /**
   * The internal ValueModifier that performs the actual modify operation.
   */
  private ValueModifier valueModifier = null;

  
  /**
   * This constructor creates an operation instance for a file.
   * @param file The SdtFile to be modified by this operation. This must not
   *             be null.
   * @param commentPattern A pattern that is used to identify comment lines in 
   *              the build.properties file. Then entries in such comment lines
   *              are not processed and correct.
   *              Default is null, meaning that no comment pattern exists.
   **************************************************************************/
  ModifyFileOperation(SdtFile file, String commentPattern)
  {
    // This constructor leaves the id null, so execute reports the operation as "unknown" and logs
    // MSG_FMOD_05 instead of MSG_FMOD_04.
    super(OP_TYPE, null, ALLOWED_TASK_TYPES);
    SDT.check(file != null,
              "file != null");
    this.file = file;
    this.commentPattern = commentPattern;
  }
  
  
  /**************************************************************************
   * This constructor creates an operation instance for a file.
   * @param file The SdtFile to be modified by this operation. This must not
   *             be null.
   * @param commentPattern A pattern that is used to identify comment lines in 
   *              the build.properties file. Then entries in such comment lines
   *              are not processed and correct.
   *              Default is null, meaning that no comment pattern exists.
   **************************************************************************/
  ModifyFileOperation(String id, SdtFile file, String commentPattern)
  {
    super(OP_TYPE, id, ALLOWED_TASK_TYPES);
    SDT.check(file != null,
              "file != null");
    this.file = file;
    this.commentPattern = commentPattern;
  }
  
  
  /**************************************************************************
   * This constructor creates an abstract operation instance.
   **************************************************************************/
  ModifyFileOperation(String id)
  {
    super(OP_TYPE, id, ALLOWED_TASK_TYPES);
    // An abstract operation has no file and no value modifier. execute requires the modifier, so
    // only a concrete operation can be executed.
    setAbstract(true);
  }
  
  
  /***************************************************************************
   * @see com.sap.sdt.tools.cfg.AbstractOperation#execute()
   **************************************************************************/
  public void execute() throws OperationException
  {
    // initValueModifier must have run before this. The builder calls it once all commands are
    // read.
    SDT.check(this.valueModifier != null,
              "this.valueModifier != null");

    //Trace enter.
    trc.entering(this.getClass(), "execute()");
    
    //Preprocess id
    String id = ((getId() != null)?getId():"unknown");
    
    //Trace approriate.
    trc.info(this.getClass(), "Executing file modification operation \"{0}\""
             +" on file \"{1}\" ...", id, this.file.toString());
    
    //Save target propertiy as backup copy, and perform modify operation
    //Create valid backup file name, by appending valid numbers to
    //file name until the copied file does not exist on disk.
    int i = 0;
    SdtFile backupFile = null;
    //Append valid number (1, 2-9...) and test if the file exists
    do
    {
      // Numbering starts at 1 and takes the first free suffix. Example: for config.properties with
      // config.properties.1 and .2 present, the backup becomes config.properties.3.
      i++;
      backupFile = new SdtFile(this.file.getParent(),
                               this.file.getName()+"."+i);
    }
    while (backupFile.exists());    
    SDT.check(!backupFile.exists(), "!backupFile.exists()");
    
    //Copy the file to the backup file.
    trc.info(this.getClass(), "File \"{0}\" will be backed up to "
             +"\"{1}\"", this.file.toString(), backupFile.toString());
    try
    {
      boolean result = this.file.copyToFile(
                           backupFile.getAbsolutePath(),
                           false, null);
      // A false result or a missing backup stops here, before the original file is touched.
      SDT.check(result && backupFile.exists(),
                "result && backupFile.exists()");
      try
      {
        //File has been backed up successfully. Remove the original file.
        this.file.deleteE();
      }
      catch (SdtFileException e)
      {
        trc.catching(this.getClass(), e);
        log.warning(this.getClass(), e.getMessage());
      }
    }
    catch (SdtFileException e)
    {
      // Only the copy can throw here, because delete failures are caught above. The original file
      // is therefore still in place when this is raised.
      throw new ModifyFileOperationException(MSG_FMOD_01, 
                                              new String[]
                                              {this.file.toString(), 
                                               backupFile.toString()},
                                              e);
    }
    
    //Process modify operations on the file.
    try
    {
      // The backup is passed first and this.file second. The backup is never removed, so each run
      // leaves one more numbered copy next to the file.
      PropertyModifier.convert(backupFile, this.file, this.valueModifier);
    }
    catch (FileOperationException e)
    {
      // The backup still holds the unmodified content when this is raised.
      throw new ModifyFileOperationException(MSG_FMOD_02, 
                                              new String[]
                                              {this.file.toString()}, e);
    }
      
    //Issue success message.
    if(!id.equals("unknown"))
    {
      log.info(this.getClass(), MSG_FMOD_04, id, this.file.toString());
    }
    else
    {
      log.info(this.getClass(), MSG_FMOD_05, this.file.toString());
    }
    
    //Trace exit
    trc.exiting(this.getClass());
  } // public void execute() throws OperationException


  /***************************************************************************
   *  Print a formatted representation of this instance to the specified 
   *  printwriter. 
   *  @param w The printwriter to print this instance to.
   *  @param pad The padding at the line margin.
   **************************************************************************/
  public void printTo(PrintWriter w, String pad)
  {
    //Print class name
    w.println(this.toString() + "{");
    
    //Print super class members
    w.println(pad + "  " + "type=" + getType());
    w.println(pad + "  " + "isAbstract=" + this.isAbstract());
    w.println(pad + "  " + "id=" 
              + ((this.getId() != null)?this.getId():"null"));
    w.println(pad + "  " + "description=" + this.getDescription());
    
    //Print whole modifyFileOperation with its commands
    w.println(pad + "  " + "file=" + this.file.toString());
    w.println(pad + "  " + "commentPattern=" 
                         + ((this.commentPattern != null)
                             ?this.commentPattern:"null"));
    w.println(pad + "  " + "commands=" + this.commands.toString() +"{");
    Iterator it = this.commands.iterator();
    while (it.hasNext())
    {
      ModifyFileCommand cmd = (ModifyFileCommand) it.next();
      // The pad is printed here because cmd.printTo starts its first line without padding.
      w.print(pad + "    ");
      cmd.printTo(w, pad + "    ");
    }
    w.println(pad + "  " + "}");
    
    //Print closing brace
    w.println(pad + "}");
  }
  
  
  /***************************************************************************
   * Adds the specified ModifyFileCommand to this operation.
   * @see com.sap.sdt.tools.fmod.ModifyFileCommand
   * @param command The command instance to be added. Must not be null. 
   **************************************************************************/
  void addCommand(ModifyFileCommand command)
  {
    SDT.check(command != null,
              "command != null");
    // Commands keep their insertion order, and initValueModifier hands them to the value modifier
    // in that order.
    this.commands.add(command);
  }
  
  
  /***************************************************************************
   * Initializes the value modifier on the basis of the commands specified
   * in this operation.
   * The value modifier is necessary if this operation is to be executed.   
   * @throws BuildException In case of problems with initializing the value
   *         modifier.
   **************************************************************************/
  void initValueModifier() throws BuildException
  {
    //Check pre condition
    SDT.check(this.valueModifier == null,
              "this.valueModifier == null");
    
    //Create the valueModifier, add comment pattern (if specified) and
    //iterate over modifyFileCommands amd create the equivalent 
    //SingleValueModifiers.
    this.valueModifier = new ValueModifier();
    if (this.commentPattern != null)
    {
      this.valueModifier.setCommentPattern(this.commentPattern);
    }
    for (int i = 0; i < this.commands.size(); i++)
    {
      ModifyFileCommand cmd = (ModifyFileCommand)this.commands.get(i);
      SingleValueModifier svm = cmd.toSingleValueModifer();
      try
      {
        // The first rejected command aborts the build. Commands added before it stay in the
        // modifier, and since valueModifier is already set, the precondition blocks a second call
        // on this instance.
        this.valueModifier.add(svm);
      }
      catch (FileOperationException e)
      {
        throw new ModifyFileBuildException(MSG_FMOD_03,
                                           new String[] {this.file.toString(),
                                                         cmd.getTarget()},
                                           e);
      }
    }
  }
  
} // public class ModifyFileOperation extends AbstractOperation
