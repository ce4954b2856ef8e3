package com.sap.sdt.ucp.tools.dda;

import com.sap.sdt.tools.UtilFactoryManager;
import com.sap.sdt.tools.cfg.BuildException;
import com.sap.sdt.tools.cfg.OperationException;
import com.sap.sdt.tools.cfg.OperationIF;
import com.sap.sdt.tools.dda.RomCopyOperation;
import com.sap.sdt.tools.dda.RomExtractOperation;
import com.sap.sdt.tools.dda.RomFsOperationCopy;
import com.sap.sdt.tools.dda.RomIF;
import com.sap.sdt.tools.dda.RomManager;
import com.sap.sdt.tools.dda.RomOperationIF;
import com.sap.sdt.tools.dda.TocFileException;
import com.sap.sdt.tools.extract.ArchivingFactoryIF;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.MacroHandler;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.dialog.ProgressBar;
import com.sap.sdt.ucp.dialog.StatusLine;
import com.sap.sdt.ucp.tools.fso.FsOperationCopy;
import com.sap.sdt.ucp.tools.fso.FsOperationIF;
import com.sap.sdt.ucp.tools.fso.FsoExecutionException;
import com.sap.sdt.ucp.tools.fso.builder.ElementBuilderCopy;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * this class is intended to provide functions to extract
 * all relevant information from the available Media
 * (i.e. CDs and DVDs),
 * and store them to the appropriate location on the disk
 * 
 * To do its work, this class is informed about the managed Roms,
 * and the variable handler containing all relevant information.
 * 
 */
public class RomExtractor implements
                             RomExtractorIF,
                             MsgIdConstants {

  /** RCS ID keyword */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/dda/RomExtractor.java#1 $";
  
  //helper variables for the status line
  private static final String EXTRACTING = "Extracting CD ";
  /**
   * Status texts are built as prefix + ROM key + suffix, e.g. "Copying from CD " + key + " to disk
   * ...".
   */
  private static final String COPYING = "Copying from CD ";
  private static final String TO_DISK = " to disk ...";
  private static final String COMPLETED = " to disk completed.";
  
  //provider of fresh variable handlers
  private FreshTOCVariableHandlerProvider fvhp = null;
  
  /**
   * Optional; when null, progress is not reported.
   */
  private ProgressBar progress = null;
  
  //the decrypted variable handler (non fresh)
  private LocalVariableHandlerIF tocVarHandler;
  
  //the managed roms
  private RomManager manager;
  
  //the operation info used through the extraction process
  private Map opInfo;

  //the status line of the components
  private StatusLine statusLine;

  //the logger
  private LoggerIF log = new NullLogger();
  /**
   * The logger defaults to a NullLogger, so message-id entries are dropped until setLogger is
   * called.
   */
  private TracerIF trc = TracerAdmin.getTracer();
  
  //the log identifier
  private String logId = null;
  
  /**
   * creates a RomExtractor capable of extracting all
   * relevant information from the available Media
   * to the appropriate location on the disk,
   * 
   * @param tocVarHandler the decrypted variable handler 
   * @param manager the managed Roms 
   * @param opInfo the operation information used throughout the
   *        extraction process
   */
  public RomExtractor(LocalVariableHandlerIF tocVarHandler
                    , RomManager manager 
                    , Map opInfo) {
    // Without a status line or progress bar, both kinds of update are skipped.
    this(tocVarHandler,manager,opInfo,null,null);
  }
  
  /**
   * creates a RomExtractor capable of extracting all
   * relevant information from the available Media
   * to the appropriate location on the disk,
   * 
   * @param tocVarHandler the decrypted variable handler 
   * @param manager the managed Roms 
   * @param opInfo the operation information used throughout the
   *        extraction process
   * @param statusLine the status line of the components 
   *        (only accepted while extracting Roms)
   */  
  public RomExtractor(LocalVariableHandlerIF tocVarHandler
                    , RomManager manager 
                    , Map opInfo
                    , StatusLine statusLine) {
    this(tocVarHandler,manager,opInfo,statusLine,null);
  }
  
  /**
   * Full constructor; the status line and progress bar may each be null.
   */
  public RomExtractor(LocalVariableHandlerIF tocVarHandler
                    , RomManager manager 
                    , Map opInfo
                    , StatusLine statusLine
                    , ProgressBar progressBar) {
    // This handler is replaced before each ROM during extract when a fresh-handler provider is
    // set.
    this.tocVarHandler = tocVarHandler;
    this.manager = manager;
    this.opInfo = opInfo;
    this.statusLine = statusLine;
    this.progress = progressBar;
  }

  /** 
   * getter for the decrypted variable handler
   * 
   * @return the decrypted variable handler 
   */
  protected LocalVariableHandlerIF getTocVariableHandler() {
    return tocVarHandler;
  }
  
  /**
   * getter for the managed Roms 
   * 
   * @return the managed Roms 
   */
  protected RomManager getRomManager() {
    return manager;
  }
  
  /**
   * getter for the operation information 
   * used throughout the extraction process
   * 
   * @return the operation information used throughout the extraction process
   */
  protected Map getOperationInfo() {
    return opInfo;
  }
  
  /**
   * a nice helper function for setting the status line
   * of the components (only needed while extracting Roms) 
   * 
   * @param message the message to write in the status line
   */
  protected void updateStatusLine(String message) {
    // A null status line is accepted and the update is skipped.
    if(statusLine != null) {
      statusLine.update(message);
    }
  }

  protected void updateProgressBar(int operationsPerformed) {
    if(progress != null) {
      // With 3 operations done and a maximum of 10, the message gets "3" and "10".
      String message = MessageProvider.getMessage(NUMBER_OPERATIONS_COMPLETED,
           new String[] {String.valueOf(operationsPerformed), String.valueOf(progress.getMaxValue())});
      progress.update(operationsPerformed, message);
    }
  }

  /**
   * extracts the information based on the RomOperations retrieved from the
   * Rom, namely:
   * <li>if an <code>RomOperationIF</code> AND its 'real working instance' 
   *     IS instance of type <code>RomExtractOperation</code>,
   *     the ROMAnt extract operation  defined in the XML
   *     at the appropriate dwnmp location is performed.
   * <li>
   * OR 
   * <li>if an <code>RomOperationIF</code> AND its 'real working instance' 
   *     IS instance of type <code>RomCopyOperation</code>,
   *     the file is copied to the appropriate dwnmp location.
   * 
   * @throws RomNotExtractedException if something weird happens during the
   *         operation (most times it means that an operation did not work as
   *         expected (extraction, copy)).
   * 
   * @param rom the Rom of which the Rom Operations have to be done
   * @param redo the redo (do-all) flag
   */
  protected void extract(RomIF rom,boolean redo) 
  throws RomNotExtractedException {
    
    trc.info(getClass(), "Extracting " + rom.getLabelString());

    try {
      // Operations are built from the current TOC handler, which extract(boolean) may have just
      // replaced.
      RomOperationIF[] ops = rom.getOperation(getTocVariableHandler()); 
      int operationsSize = ops.length;
      for(int i=0; i<operationsSize; i++) {
        RomOperationIF op = ops[i];
        // Only the three known operation types run; any other type stops this ROM, and operations
        // earlier in the array have already run.
        if(op instanceof RomExtractOperation) {
          updateStatusLine(EXTRACTING + rom.getKey() + TO_DISK);
          RomExtractOperation extract = (RomExtractOperation)op;
          doExtract(extract.getXMLElement());
          updateStatusLine(EXTRACTING + rom.getKey() + COMPLETED);
        } else if(op instanceof RomCopyOperation) {
          updateStatusLine(COPYING + rom.getKey() + TO_DISK);
          RomCopyOperation copy = (RomCopyOperation)op;
          doCopy(copy.getSourcePath(),copy.getTargetPath(),redo);
          updateStatusLine(COPYING + rom.getKey() + COMPLETED);
        } else if(op instanceof RomFsOperationCopy) {
          updateStatusLine(COPYING + rom.getKey() + TO_DISK);
          RomFsOperationCopy fso = (RomFsOperationCopy)op;
          doFsCopy(fso.getXMLElement(),redo);
          updateStatusLine(COPYING + rom.getKey() + COMPLETED);
        } else {
          throw new RomNotExtractedException(rom,op);
        }
        
        // The value is counted within this ROM and restarts at 1 for each ROM, while
        // initProgressBar sets the maximum over all ROMs.
        updateProgressBar(i + 1);
      }
      
      log.info(getClass(),MDDA0007,rom.getKey(),rom.getMountPoint());
    }
    catch(DiagException e) {
      // Any DiagException from an operation becomes the child of a single failure for this ROM.
      throw new RomNotExtractedException(rom,e);
    }
  }

  /*
   * this method takes care of doing the extraction
   */
  private void doExtract(XMLElementIF elem) 
  throws BuildException,OperationException {
      //create the archiving factory
      ArchivingFactoryIF factory = 
        UtilFactoryManager.getArchivingFactory();
      //create the MacroProcessor
      MacroProviderIF mp = new MacroHandler(getTocVariableHandler());
      //create the initial operation by using the
      //ArchivingOperationBuilder
      OperationIF operation = 
        factory.getExtractOperationBuilder().buildOperation(
             elem
           , mp
           , getOperationInfo());
      
      //set the logger
      operation.setLogger(log);
      
      //execute the operation
      operation.execute();
  }

  /*
   * this method takes care of doing the fs.copy operation
   */
  private void doCopy(String sourcePath,String targetPath,boolean redo)
  throws FsoExecutionException {
    // Plain copies ignore the macro processor and always overwrite, whatever redo is.
    log.info(getClass(),MDDA0009,sourcePath,targetPath);
    FsOperationCopy copyOp = new FsOperationCopy();
    copyOp.setFromFile(sourcePath);
    copyOp.setToDir(targetPath);
    //set the logger
    copyOp.setLogger(log);
    copyOp.setMacroprocessorOn(false);
    copyOp.setOverwrite(true);
    // repeat is the inverse of redo: true in resume mode, false in do-all mode.
    boolean repeat = !redo;
    copyOp.execute(repeat);
  }

  /*
   * this method takes care of doing the fs.copy operation
   */
  private void doFsCopy(XMLElementIF elem,boolean redo)
  throws DiagException {    
    log.info(getClass(),MDDA0011);
    ElementBuilderCopy builder = new ElementBuilderCopy();
    FsOperationIF fso = builder.parseElement(elem);
    // For fs copies, overwrite follows redo; other operation types keep whatever the builder set.
    if(fso instanceof FsOperationCopy) {
      ((FsOperationCopy)fso).setOverwrite(redo);
    }
    //set the logger
    fso.setLogger(log);
    boolean repeat = !redo;
    fso.execute(repeat);
  }
  
  /**
   * delegate method to execute the extraction 
   * the way it was specified in the constructor 
   * WITHOUT a 'do-all' feature (redoAll set to <code>false</code>)
   * 
   * For a detailed description, please have a look at 
   * the extract(boolean redoAll) method!
   * 
   * @throws ManagedRomsException if errors occured 
   *                              during the extraction
   * 
   * @see com.sap.sdt.ucp.tools.dda.RomExtractorIF#extract()
   */
  public void extract() throws ManagedRomsException {
    // Resume mode: ROMs already marked extracted are skipped.
    extract(false);
  }

  /**
   * executes the operations on the managed Roms 
   * (i.e. <code>RomExtract</code> operation bound to <code>RomIF</code> instances
   * and/or <code>RomCopyOperation</code> bound to <code>RomIF</code> instances).
   * For this purpose this method determines which Rom operations
   * have to be done, and delegates that work to the appropriate
   * 'private' methods (doExtract(),doCopy()).
   * 
   * <p><code>redoAll</code> flag feature:<br>
   * The <code>redoAll</code> flag steers the behavior of this method,
   * in terms of what it should consider to be done/not done:<br>
   * <ul>
   * <li><code>redoAll = true</code> means that
   *         all Roms should be extracted 
   *         (=do-all, = regardless of what was done
   *         previously to that rom)
   * <li><code>redoAll = false</code> means that
   *         all Roms should be 'resumed' 
   *         (=extract all Roms,
   *                 that were not extracted in previous extraction runs)
   * </ul>
   * 
   * Given <code>redoAll = true</code>, this method behaves as follows:
   * <ul>
   * <li>for every Rom (to be extracted): <ul>
   * <li>THE extraction process is executed for this Rom
   * <li>if THIS try was successful, the <tt>RomIF.setExtracted(true)</tt>
   *            flag of that rom is set and the Rom is administered
   *            through via <tt>RomManager.administer(rom)</tt>.
   *   <li>increment extracted Roms count
   *   </ul>
   * <li>return to caller, iff no Media could not be extracted
   * otherwise throw a ManagedRomsException 
   * (with child exceptions that contain all single Media 
   *                                extraction failures)
   * </ul>
   * The <tt>RomManager.administer(rom)</tt> and 
   *                   <tt>RomIF.setExtracted()</tt> methods
   * are only called iff a Rom was extracted successfully.
   * 
   * Given <code>redoAll = false</code>, this method behaves as follows:
   * <ul>
   * <li>for every Rom (to be extracted): <ul>
   * <li>if <tt>RomIF.isExtracted()</tt> == <code>true</code> 
   *              AND <code>redoAll</code> == <code>false</code>,
   *     the extraction process for this Rom is skipped 
   *                                          (=Rom already extracted)
   * <li>otherwise ... THE extraction process is executed for this Rom
   * <li>if THIS try was successful, the <tt>RomIF.setExtracted(true)</tt> 
   *           flag of that rom is set (=set Rom to 'extracted') 
   *               and the Rom is administered 
   *                   through via <tt>RomManager.administer(rom)</tt>.
   *   <li>increment extracted Roms count
   *   </ul>
   * <li>return to caller, iff no Media could not be extracted
   * otherwise throw a ManagedRomsException 
   * (with child exceptions that contain all single Media 
   *                                extraction failures)
   * </ul>
   * The <tt>RomManager.administer(rom)</tt> and 
   *                   <tt>RomIF.setExtracted()</tt> methods
   * are only called iff a Rom was extracted successfully.
   * 
   * @throws ManagedRomsException if errors occur on certain Roms during
   *         their extraction 
   * @param redoAll "do all" flag
   */
  public void extract(boolean redoAll) throws ManagedRomsException {

    // succeededRoms also counts ROMs skipped as already extracted, so total = succeeded + failed.
    int totalRoms = 0;
    int succeededRoms = 0;
    int failedRoms = 0;
    List exList = new ArrayList();
    
    // The maximum is set before the loop; a TOC read failure there stops the run before any ROM is
    // processed.
    initProgressBar(redoAll);
      
    Iterator it = manager.romIterator();
    while(it.hasNext()) {
      
      // Fetched again for each ROM so that every ROM works with a fresh handler; without a
      // provider, the constructor's handler is reused.
      if(fvhp != null)  {
        tocVarHandler = fvhp.getTocVariableHandler();
      }
      
      RomIF rom = (RomIF)it.next();
      //check if this rom was already extracted
      //do nothing iff extracted && NOT redoAll
      //==> rom should simply be resumed
      //(=already extracted, do nothing)
      totalRoms++;
      // In resume mode an extracted ROM counts as succeeded without running again.
      if(rom.isExtracted() && !redoAll) {
        succeededRoms++;
        continue;
      }
      else if(!redoAll && rom.isExtracted()) {
        continue;
      }

      try {
        //pass the redoAll flag along as well
        extract(rom,redoAll);
        
        //set the Rom to 'extracted'
        //= do not go through this 'done' Rom (aka extracted)
        //twice, iff this extraction run fails for another Rom
        
        //administer the Rom
        rom.setExtracted(true);
        // A ROM is marked extracted and administered only after all its operations succeed, so a
        // later resume run skips it even if other ROMs fail now.
        succeededRoms++;
        manager.administer(rom);
      }
      catch(RomNotExtractedException e) {
        // One failing ROM does not stop the others; each failure is kept as a child of the final
        // exception.
        failedRoms++;
        exList.add(e);
        //log all exceptions caught
        //during the consecutive extraction runs
        log.error(getClass(),e);
      }
    }
    
    //in case of errors, throw a ManagedRomsException 
    //and add all caught exceptions as childs to it
    if(failedRoms > 0) {
      // E.g. 5 ROMs with 3 succeeded and 2 failed give parameters 5, 3, 2 and two child
      // exceptions.
      ManagedRomsException e = 
        new ManagedRomsException(totalRoms
                               , succeededRoms
                               , failedRoms);
      addChilds(e,exList);
      throw e;
    }
    
    //if successfully done
    //post the 'amount' of extracted Roms
    log.info(getClass(),MDDA0004,totalRoms+"");
  }
  
  /**
   * Does nothing without a progress bar, so no TOC is read for counting.
   */
  private void initProgressBar(boolean redoAll) throws ManagedRomsException {
    if(progress == null) {
      return;
    }

    Iterator it = manager.romIterator();
    int operationsToPerform = 0;
    while(it.hasNext()) {
      
      // Uses the same handler refresh as extract(boolean), so the counts use the same operation
      // lists.
      if(fvhp != null)  {
        tocVarHandler = fvhp.getTocVariableHandler();
      }
      
      // Same skip rule as extract(boolean): in resume mode, extracted ROMs add no operations.
      RomIF rom = (RomIF)it.next();
      //check if this rom was already extracted
      //do nothing iff extracted && NOT redoAll
      //==> rom should simply be resumed
      //(=already extracted, do nothing)
      if(!redoAll && rom.isExtracted()) {
        continue;
      }

      try {
        // The operation list is built here and again in extract(rom, redo).
        int romOperationsNumber = rom.getOperation(getTocVariableHandler()).length;
        operationsToPerform +=  romOperationsNumber;
      }
      catch(TocFileException e) {        
        trc.error(getClass(), e);
        // A TOC read failure for any ROM stops the whole run, naming that ROM's description.
        throw new ManagedRomsException(ERROR_DURING_TOC_READ, 
            new String[]{rom.getDescription()}, e);
      }
    }
    log.info(getClass(), NUMBER_OPERATIONS_WILL_BE_PERFORMED, String.valueOf(operationsToPerform));
    // E.g. two ROMs with 4 and 6 operations give a maximum of 10.
    progress.setMaxValue(operationsToPerform);
  }
  
  /*
   * adds all the exceptions in 'childs' as children
   * of the exception 'e'
   */
  private void addChilds(DiagException e,List childs) {
    Iterator exIt = childs.iterator();
    while(exIt.hasNext()) {
      // The cast holds because only RomNotExtractedException instances are added to the list.
      e.addChild((DiagException)exIt.next());
    }
  }
  
  /**
   * getter for the logger 
   * 
   * @return the logger
   */
  public LoggerIF getLogger() {
    return log;
  }

  /**
   * setter for the logger 
   * 
   * @param logger the logger to set
   */
  public void setLogger(LoggerIF logger) {
    this.log = logger;
  }
  
  /**
   * getter for the log identifier - 
   * the identifier for the logger the logging 
   * information ought to aim at
   * 
   * @return the log identifier or <code>null</code> 
   */
  public String getLogId() {
    return logId;
  }

  /**
   * setter for the log identifier - 
   * the identifier for the logger the logging 
   * information ought to aim at
   * 
   * @param logId the log identifier or <code>null</code> 
   */
  public void setLogId(String logId) {
    this.logId = logId;
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.ucp.tools.dda.RomExtractorIF#setFreshVariableHandlerProvider(com.sap.sdt.ucp.tools.dda.FreshTOCVariableHandlerProvider)
   */
  public void setFreshVariableHandlerProvider(FreshTOCVariableHandlerProvider _fvhp) {
    // The provider takes effect at the next extract call.
    this.fvhp = _fvhp;
  }

}
