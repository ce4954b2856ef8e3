package com.sap.sdt.jspm.newsdu.inbox.tools;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.tools.fso.FsOperationCopy;
import com.sap.sdt.ucp.tools.fso.FsoExecutionException;
import com.sap.sdt.util.diag.DirectoryNotAccessibleException;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Copies every file found under a source directory over each file with the same name anywhere
 * under a target directory.
 */
public class FileSubstituterTool extends AbstractInboxTool
{
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/newsdu/inbox/tools/FileSubstituterTool.java#1 $";

  public FileSubstituterTool(LoggerIF logger)
  {
    super(logger);
  }
  
  public void logBegin(String source, String target)
  {
    logger.info(getClass(), "msg.jspm.sduprovider.056", new String[] { source, target });
  }

  public void logEnd(String source, String target)
  {
    logger.info(getClass(), "msg.jspm.sduprovider.057", new String[] { source, target });
  }
  
  public void process(String source, String target)
    throws InboxOperationException
  {
    File[] sourceFiles = extractFilesAsArray(source);
    // With no source files the target tree is not scanned and nothing is copied.
    if (sourceFiles == null || sourceFiles.length == 0)
      {
        // nothing to copy
        return;
      }

    // Keyed by bare file name, so same-named files in different target sub directories share one
    // entry and all of them get overwritten.
    Map mapTargetFiles = extractFilesAsMap(target);

    FsOperationCopy[] copyOperations =
      defineNededCopyOperations(sourceFiles, mapTargetFiles);

    executeCopyOperations(copyOperations);
  }

  /**
   * Extract all the files in a given dir as a File array.
   * @param dirPath - path to be searched
   * @return File[] - An array with all the files
   * @throws InboxOperationException - If any error or exception appears in the extraction process.
   */
  private File[] extractFilesAsArray(String dirPath)
    throws InboxOperationException
  {
  	File[] files;
    try
      {
    	boolean isRecursive = true;
        // Recursive listing that keeps only regular files; directories are walked but not
        // returned.
        files = new SdtFile(dirPath).listFiles(
          new FileFilter() // using anonymous class
          {
            public boolean accept(File pathname)
			{
              boolean accept = false;
              if (pathname.isFile())
                {
                  accept = true;
                }
              return accept;
            }
          },
          isRecursive);
      }
    catch (DirectoryNotAccessibleException exChild)
      {
        InboxOperationException ex =
          new InboxOperationException(
            "msg.jspm.sduprovider.055",
            new String[] { dirPath },
            exChild);
        logger.error(getClass(), ex);

        throw ex;
      }
    // A null listing is treated as an empty directory so callers never receive null.
    if (files == null)
      {
        files = new File[0];
      }
    return files;
  }

  /**
   * Creates a map with all the files that are in the given dir.
   * 
   * @param dirPath -path to the dir to be searched.
   * @return Return an map with all files that are in the given directory.
   * For each file, all files with the same name are stored in the map, in the same key value.
   * @throws InboxOperationException - If any error or exception appears in the extraction process.
   */
  private Map extractFilesAsMap(String dirPath)
    throws InboxOperationException
  {
    Map mapFiles = new HashMap();
    File[] files = extractFilesAsArray(dirPath);
    if (files != null)
      {
        for (int i = 0; i < files.length; i++)
          {
            List filesWithSameName =
              (List) mapFiles.get(files[i].getName());

            if (filesWithSameName != null)
              {
                filesWithSameName.add(files[i].getAbsolutePath());
              }
            else
              {
                filesWithSameName = new ArrayList();
                filesWithSameName.add(files[i].getAbsolutePath());
                mapFiles.put(files[i].getName(), filesWithSameName);
              }
          }
      }
    return mapFiles;
  }

  /**
   * Defines the copy operations needed: every source file is copied over each
   * target file that has the same name.
   * @param inActiveInboxFiles - Array that stores all the source files
   * @param mapActiveInboxFiles - Map of the target file paths, keyed by file name
   * @return FsOperationCopy[] - An array of fso copy that must be executed to update the
   * target files.
   */
  private FsOperationCopy[] defineNededCopyOperations(
    File[] inActiveInboxFiles,
    Map mapActiveInboxFiles)
  {
    List fsCopies = new ArrayList();
    if (inActiveInboxFiles != null)
      {
        // If two source files share a name, both are copied over the same targets in source order,
        // so the later one wins.
        for (int i = 0; i < inActiveInboxFiles.length; i++)
          {
            List filesWithSameName =
              (List) mapActiveInboxFiles.get(
                inActiveInboxFiles[i].getName());
            if (filesWithSameName != null)
              {
                for (int j = 0; j < filesWithSameName.size(); j++)
                  {
                    FsOperationCopy fsCopy =
                      new FsOperationCopy();
                    fsCopy.setFromFile(
                      inActiveInboxFiles[i].getAbsolutePath());
                    fsCopy.setToFile((String) filesWithSameName.get(j));
                    fsCopy.setLogger(getLogger());
                    // Content is copied without macro processing, and existing target files are
                    // replaced.
                    fsCopy.setMacroprocessorOn(false);
                    fsCopy.setOverwrite(true);
                    fsCopies.add(fsCopy);
                  }
              }
          }
      }

    return (FsOperationCopy[]) fsCopies.toArray(new FsOperationCopy[0]);
  }
  
  /**
   * Executes the given set of fso copy operations.
   * @param copyOperations - the copy operations to execute, in order
   * @throws InboxOperationException - If any error or exception appears in the execution process.
   */
  private void executeCopyOperations(FsOperationCopy[] copyOperations)
    throws InboxOperationException
  {
    if (copyOperations != null)
      {
        // Copies run in order and stop at the first failure; files copied before it stay
        // overwritten.
        for (int i = 0; i < copyOperations.length; i++)
          {
            getLogger().info(
              getClass(),
              "msg.jspm.sduprovider.058",
              new String[] {
                copyOperations[i].getFromFile(),
                copyOperations[i].getToFile()});
            try
              {
                copyOperations[i].execute();
              }
            catch (FsoExecutionException exChild)
              {
                InboxOperationException ex =
                  new InboxOperationException(
                    "msg.jspm.sduprovider.059",
                    new String[] {
                      copyOperations[i].getFromFile(),
                      copyOperations[i].getToFile()},
                    exChild);
                logger.error(getClass(), ex);

                throw ex;
              }
          }
      }
  }
}
