package com.sap.sdt.tools.fop;

import com.sap.sdt.tools.cfg.AbstractOperation;
import com.sap.sdt.tools.cfg.OperationException;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.util.parse.InstVariableMatcher;
import com.sap.sdt.util.parse.ParserException;

import java.io.File;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;

/**
 * Implements the {@link #OP_TYPE} task for environment files.
 */
public class EnvFileOperation extends AbstractOperation
  implements MsgIdConstants{
  /**
   * Identifier of this operation.
   */
  public static final String OP_TYPE = "modifyEnvFiles";


  private static final String[] ALLOWED_TASK_TYPES= { OP_TYPE };
  private String srcdir;
  private String destdir;
  private String backupdir;
  private Map    fileMap;
  private Map    varMap;


  /**
   * Creates a new operation specification.
   * 
   * @param srcdir The directory containing the source files
   * @param destdir The directory to which the converted files are written
   * @param backupdir The directory to which, if any, backup files are written or null 
   * @param fileMap A map that contains elements of type String, String. The first element is the name
   *        of a file in the directory srcdir, the second the file name to be assigned in
   *        destdir.
   * @param varMap A map that contains elements of type String, String. The first element is the key
   *        of a variable to be replaced in the source files, the second is the value that replaces
   *        that key.
   */
  public EnvFileOperation(String srcdir, String destdir, String backupdir, Map fileMap, Map varMap) {
    super( OP_TYPE, null, ALLOWED_TASK_TYPES);
    this.srcdir = srcdir;
    this.destdir= destdir;
    this.backupdir = backupdir;
    this.fileMap = fileMap;
    this.varMap= varMap;
  }


  /**
   * For each fileMap entry, the existing destination file is backed up first and then overwritten
   * by the conversion. The first failure throws and ends the loop, and files converted before it
   * stay converted. Entries are processed in the map's key iteration order.
   */
  public void execute() throws OperationException {
    // loop through fileMap
    // check whether there is a file in destdir with the current file name
    //   if so, make a copy to backupdir if it was set
    // set the current file name to src and the destdir file name to dest
    // convert-execute
    for (Iterator it= fileMap.keySet().iterator(); it.hasNext(); ) {
      // check backup
      String srcName= (String) it.next();
      String destName= (String) fileMap.get(srcName);
      File destfile= new File(destdir, destName);
      // The backup must come before convertComment writes destfile. If the steps were swapped, the
      // backup would hold the converted content. No backup is made when backupdir is null or
      // destfile does not exist yet.
      if (backupdir != null && destfile.exists()) {
        SdtFile backupfile= new SdtFile(destfile);
        try {
          backupfile.copyToDir(backupdir, false, null);
        }
        catch (SdtFileException sfe) {
          throw new OperationException(FOP0106, 
                                       new String[] {
                                         backupfile.getAbsolutePath(),
                                         backupdir
                                       },
                                       sfe);
        }
      }

      // The same varMap is applied to every file. Source names resolve against srcdir and target
      // names against destdir.
      File srcfile= new File(srcdir, srcName);
      try {
        InstVariableMatcher.convertComment(srcfile, destfile, varMap);
      }
      catch (ParserException ioe) {
        throw new OperationException(FOP0105,
                                     new String[] {
                                       srcfile.getAbsolutePath(),
                                       destfile.getAbsolutePath()
                                     },
                                     ioe);
      }
    }
  }

  /**
   * Prints the operation, then one " FILE" line per file mapping and one " VAR" line per variable,
   * all indented by pad and enclosed in braces.
   */
  public void printTo(PrintWriter w, String pad) {
    w.println(pad + this.toString() + "{");
    printMap(w, pad + " FILE", fileMap);
    printMap(w, pad + " VAR", varMap);
    w.println(pad + "}");
  }

  /**
   * Example: prefix " FILE" and entry a -> b print " FILE 'a' -> 'b'". Keys and values are cast to
   * String, so a non-String entry throws ClassCastException.
   */
  private static void printMap(PrintWriter w, String prefix, Map map) {
    for (Iterator it= map.keySet().iterator(); it.hasNext(); ) {
      String name= (String) it.next();
      String value= (String) map.get(name);
      w.println(prefix + " '" + name + "' -> '" + value + "'");
    }
  }

}
