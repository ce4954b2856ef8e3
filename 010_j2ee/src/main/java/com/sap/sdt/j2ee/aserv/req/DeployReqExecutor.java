package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.j2ee.aserv.req.slot.ArchiveSlot;
import com.sap.sdt.j2ee.aserv.req.slot.ArchiveSlotException;
import com.sap.sdt.j2ee.aserv.req.slot.ArchiveSlotHandlerIF;
import com.sap.sdt.j2ee.aserv.req.slot.ArchiveSlotHelper;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.var.ConverterSaveException;
import com.sap.sdt.tools.var.StringTableVariable;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor;
import com.sap.sdt.ucp.aserv.ctrl.ReqDescIF;
import com.sap.sdt.ucp.aserv.exception.ExecutionAbortedException;
import com.sap.sdt.ucp.aserv.exception.ExecutionFailedException;
import com.sap.sdt.ucp.phases.PhaseContextIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableKeyIF;
import com.sap.sdt.util.value.table.TableRowIF;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Locale;

/**
 * Service that records DeployableArchives that are to be deployed.
 * <p>
 * The DeployableArchives are stored in a StringTableVariable. Columns of that
 * table are application name, file name, slot name, position (PRE / POST)
 * and order. On finalization one Deploy List file is written per file name of
 * each slot.
 */
public class DeployReqExecutor extends AbstractReqExecutor implements
    ReqConstantsIF, ArchiveSlotHandlerIF, DeployListAppenderIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/DeployReqExecutor.java#1 $";

  /**
   * Returns the service name of the service.
   */
  public String getServiceName() {
    // Same name as DeployReqExecutorBuilder returns. It also labels the ExecutionFailedException
    // that wraps diagnostic failures in finalize and executeRequest.
    return "deploy";
  }

  // names and extension of the parts of the legacy Deploy List file
  private static final String DEPLOY_LIST_FILE_BASE = "DEPLOYAUSF";

  /**
   * genFileName builds names as DEPLOYAUSF[-POS-NN].LST. Position PRE with order 5 gives
   * DEPLOYAUSF-PRE-05.LST; without position and order the name is DEPLOYAUSF.LST.
   */
  private static final String DEPLOY_LIST_FILE_EXT = "LST";

  /** separator for the substrings in Deploy List file names */
  private static final String FILE_NAME_TOKENS_DELIMITER = "-";

  /** The slot names. */
  private static final String FS_SLOT = "fs";

  private static final String DB_SLOT = "db";

  private static final String OFFLINE_SLOT = "offline";

  /**
   * The four slot names are also the only keys getSlotDir accepts; comparison there is
   * case-sensitive.
   */
  private static final String ONLINE_SLOT = "online";

  /** The column names of the state table. */
  private static final String COMP_COL = "comp";

  private static final String NAME_COL = "name";

  private static final String SLOT_COL = "slot";

  private static final String POSITION_COL = "pos";

  /**
   * updateArchivesTable adds row values in the column order comp, name, slot, pos, ord. getSlots
   * looks the columns up by name.
   */
  private static final String ORDER_COL = "ord";

  /** The fixed slot structure of the state table. */
  private static final String[] SLOT_NAMES = { FS_SLOT, DB_SLOT,
      OFFLINE_SLOT, ONLINE_SLOT };


  // positions
  private static final String PRE_POSITION = "PRE";

  private static final String POST_POSITION = "POST";
  

  // application name and vendor of the current deploy request
  private String applName;

  /**
   * Each executeRequest call sets these before updating the table, so they always describe the
   * request currently being processed.
   */
  private String applVendor;

  // looks up replacement archive names
  private ArchiveLocator archiveLocator = null;

  /**
   * Initialize the DeployServiceExecutor. Overridden method.
   */
  public boolean initialize(PhaseContextIF ctx) throws ExecutionFailedException,
      ExecutionAbortedException {
    VariableHandlerIF vh = ctx.getVariableHandler();

    // create new, empty state table, using the standard column mapping
    StringTable deployListTable = new StringTable(new String[] {COMP_COL,
        NAME_COL, SLOT_COL, POSITION_COL, ORDER_COL }, 3);
    // updateArchivesTable and getSlots read the variable back under the name DEPLOY_LIST. Setting
    // it here replaces any earlier table, so every run starts empty.
    StringTableVariable archTableVar = new StringTableVariable(
        "DEPLOY_LIST", deployListTable);
    vh.setVariable(archTableVar);

    // initialize the archive locator
    archiveLocator = new ArchiveLocator(ctx);

    return true;
  }

  /**
   * Called by the job coordinator after the last of all services of this type
   * has been executed. Overridden method.
   */
  @Override
  public boolean finalize(PhaseContextIF ctx) throws ExecutionFailedException,
      ExecutionAbortedException {
    // Any DiagException from slot building or file writing is wrapped into an
    // ExecutionFailedException carrying the service name.
    try {
      ArchiveSlotHelper slots = getSlots(ctx);
      String[] slotNames = slots.getSlotNames();
      for (int i = 0; i < slotNames.length; i++) {
        // write one Deploy List file per file name of the slot
        ArchiveSlot slot = slots.getSlot(slotNames[i]);

        String slotName = slot.getName();
        String[] files = slot.getFileNames();
        for (int j = 0; j < files.length; j++) {
          String fileName = files[j];
          // An empty file name would turn the path into the slot directory followed by a bare
          // separator.
          SDT.check(fileName != null && fileName.length() > 0,
              "fileName != null && fileName.length() > 0");
          DeployableArchive[] archives = slot.getArchives(fileName);
          // For any slot name other than fs, db, offline or online, getSlotDir throws
          // ExecutionFailedException.
          String slotDir = getSlotDir(slotName, ctx);
          // Append is false, so an existing file with that name is replaced, not extended. A file
          // name with no archives leaves any existing file untouched.
          writeFile(archives, slotDir + File.separator + fileName, false);
        }

      }

      return true;
    } catch (DiagException diagEx) {
      ExecutionFailedException ex = new ExecutionFailedException(getServiceName());
      ex.addChild(diagEx);
      throw ex;
    }
  }

  /** The suffix of the backup file name */
  private final String DEPLOY_LIST_BACKUP_SUFFIX = ".PRT.BAK";

  /**
   * Prepares the default Deploy List file for online archives, with the backup
   * in the same directory.
   * 
   * @param pcx 
   *          the phase context containing the varhandler and config file access
   * @throws SdtFileException
   *           if an exception happens while copying the files
   */
  public void prepareDeployList(PhaseContextIF pcx)
      throws SdtFileException {
    // With both arguments null, the default online Deploy List is used and its backup is kept
    // beside it.
    prepareDeployList(null, null, pcx);
  }

  /**
   * Prepares an existing Deploy List file for use during deployment.
   * <p>
   * The backup file name is the Deploy List file name, extended by
   * .PRT.BAK. If the backup does not exist, it is created from the Deploy List
   * file. If it exists, the Deploy List file is overwritten by the backup.
   * 
   * @param deployList
   *          the actual deploy list file, as a SDTFile. If this parameter is
   *          <code>null</code>, the file defaults to the automatically
   *          generated Deploy List file for online archives.
   * @param backupDirectory
   *          the directory for the backup deploy list file. If this parameter
   *          is <code>null</code>, the parent directory from parameter
   *          <code>deployList</code> is used.
   * @param pcx 
   *          the phase context containing the varhandler and config file access
   * @throws SdtFileException
   *           if an exception happens while copying the files
   */
  public void prepareDeployList(SdtFile deployList, SdtFile backupDirectory, PhaseContextIF pcx)
      throws SdtFileException {
    if (deployList == null) {
      deployList = getDefaultDeployListLocation(pcx);
    }
    if (backupDirectory == null) {
      // The backup defaults to the same directory as the Deploy List file.
      backupDirectory = new SdtFile(deployList.getParentFile());
    }

    // check existence of backup Deploy List file
    SdtFile deployListBackup = new SdtFile(backupDirectory, deployList
        .getName()
        + DEPLOY_LIST_BACKUP_SUFFIX);
    // The first call saves the list as backup. Later calls copy the backup over the list, so lines
    // appended since then are discarded.
    if (!deployListBackup.exists()) {
      // no backup yet, so create it
      deployList.copyToFile(deployListBackup.getAbsolutePath(), false, null);
    } else {
      // restore the Deploy List file from the backup
      deployListBackup.copyToFile(deployList.getAbsolutePath(), true, null);
    }

  }

  /**
   * Appends the path to one archive file to a Deploy List file. If the
   * Deploy List file doesn't exist, a new Deploy List file is created. If the
   * Deploy List file parameter is <code>null</code>, the file defaults to the
   * automatically generated Deploy List file for online archives.
   * 
   * @param archiveLocation
   *          the archive to append to the Deploy List file
   * @param deployListLocation
   *          the Deploy List file to write the archive path to. May be
   *          <code>null</code>.
   * @param pcx 
   *          the phase context containing the varhandler and config file access
   * @throws SDTFileNotFoundException if the file cannot be created
   */
  public void appendArchive(SdtFile archiveLocation, SdtFile deployListLocation, PhaseContextIF pcx)
      throws SDTFileNotFoundException {
    // The single archive is wrapped in a one-element array.
    appendArchives(new SdtFile[] { archiveLocation }, deployListLocation, pcx);
  }

  /**
   * Appends the path(s) to one or more archive files to a Deploy List
   * file. If the Deploy List file doesn't exist, a new Deploy List file is
   * created. If the Deploy List file parameter is <code>null</code>, the file
   * defaults to the automatically generated Deploy List file for online
   * archives.
   * 
   * @param archivePaths
   *          the archive(s) to append to the Deploy List file
   * @param deployListPath
   *          the Deploy List file to write the archive paths to. May be
   *          <code>null</code>.
   * @param pcx
   *          the phase context containing the varhandler and config file access
   * @throws SDTFileNotFoundException if the file cannot be created 
   */
  public void appendArchives(SdtFile[] archivePaths, SdtFile deployListPath, PhaseContextIF pcx)
      throws SDTFileNotFoundException {
    if (deployListPath == null) {
      deployListPath = getDefaultDeployListLocation(pcx);
    }

    // Each path becomes an online-slot entry with its absolute path, an empty vendor, and no
    // position or order.
    DeployableArchive[] archives = getOnlineDeployableArchive(archivePaths);
    // Append is true, so earlier lines are kept. An empty array returns before opening, so no file
    // is created.
    writeFile(archives, deployListPath.getAbsolutePath(), true);
  }

  /**
   * A null array or a null element throws NullPointerException.
   */
  private DeployableArchive[] getOnlineDeployableArchive(File[] archiveLocation) {
    DeployableArchive[] archives = new DeployableArchive[archiveLocation.length];
    for (int i = 0; i < archiveLocation.length; i++) {
      File archive = archiveLocation[i];
      archives[i] = new DeployableArchive(archive.getAbsolutePath(), "", ONLINE_SLOT);
    }
    return archives;
  }

  private SdtFile getDefaultDeployListLocation(PhaseContextIF pcx) {
    SdtFile filePath = null;
    try {
      // Null position and order leave the base name unchanged, giving DEPLOYAUSF.LST in the
      // archives directory.
      filePath = new SdtFile(getSlotDir(ONLINE_SLOT, pcx), genFileName(new ArchiveSlot(
          ONLINE_SLOT, this), null, null));
    } catch (ExecutionFailedException efe) {
      // can not happen for the online slot
      SDT.check(false, "false");
    } catch (ArchiveSlotException ase) {
      SDT.check(false, "false");
    }
    return filePath;
  }

  private void writeFile(DeployableArchive[] archives, String filePath, boolean append) throws SDTFileNotFoundException {
    // A null or empty array returns early, so no empty Deploy List is created and no existing one
    // is truncated.
    if (archives == null || archives.length < 1) {
      return;
    }
    File outFile = null;
    try {
      outFile = new File(filePath);
      // With append true, lines go after the existing content; with false, the content is
      // replaced. Each archive name is written on its own line.
      PrintStream out = new PrintStream(new FileOutputStream(outFile, append));
      for (int i = 0; i < archives.length; i++) {
        DeployableArchive archive = archives[i];
        String archiveName = archive.getName();
        out.println(archiveName);
      }
      out.close();
    } catch (FileNotFoundException e) {
      throw new SDTFileNotFoundException(outFile);
    }

  }

  /**
   * Maps each of the four slot names to its archives directory. Any other key fails with
   * msg.j2ee.aserv.req.0032, naming the key.
   */
  private String getSlotDir(String key, PhaseContextIF ctx)
      throws ExecutionFailedException {
    SDT.check(key != null, "key != null");
    File dir;
    if (key.equals(FS_SLOT)) {
      dir = ctx.getFileSystem().getFileSystemArchivesDir();
    } else if (key.equals(DB_SLOT)) {
      dir = ctx.getFileSystem().getDatabaseArchivesDir();
    } else if (key.equals(OFFLINE_SLOT)) {
      dir = ctx.getFileSystem().getOfflineArchivesDir();
    } else if (key.equals(ONLINE_SLOT)) {
      dir = ctx.getFileSystem().getArchivesDir();
    } else {
      throw new ExecutionFailedException(
          "msg.j2ee.aserv.req.0032", new String[] { key });
    }
    return dir.getAbsolutePath();
  }

  /**
   * Updates the StringTableVariable set up in the initialize method with the
   * DeployableArchives of a deploy request.
   */
  protected void executeRequest(ReqDescIF reqDesc, PhaseContextIF ctx)
      throws ExecutionFailedException, ExecutionAbortedException {
    // Request descriptions of any other type are ignored without error.
    try {
      if (reqDesc instanceof DeployReqDesc) {
        // prepare data to update the archives table
        DeployReqDesc desc = (DeployReqDesc) reqDesc;
        // get the archives of the request
        List archiveList = desc.getArchives();

        // Both values must be set before updateArchivesTable, which uses them for the comp column,
        // the replacement lookup and the entry key.
        applName = desc.getApplName();
        applVendor = desc.getApplVendor();
        // update the archives table from the archives
        updateArchivesTable(archiveList, ctx);
      }

    } catch (DiagException diagEx) {
      ExecutionFailedException ex = new ExecutionFailedException(getServiceName());
      ex.addChild(diagEx);
      throw ex;
    }
  }

  // builds the slot helper from the archives table variable
  private ArchiveSlotHelper getSlots(PhaseContextIF ctx)
      throws ExecutionFailedException {
    // A missing DEPLOY_LIST variable yields a helper with the four empty slots rather than an
    // error.
    VariableHandlerIF vh = ctx.getVariableHandler();
    StringTableVariable archivesTableVar = (StringTableVariable) vh
        .getVariable("DEPLOY_LIST");

    StringTable archivesTable = null;
    if (archivesTableVar != null) {
      archivesTable = archivesTableVar.getStringTableValue();
    }

    // fill the slot helper with all entries
    ArchiveSlotHelper slots = new ArchiveSlotHelper(SLOT_NAMES, this);
    if (archivesTable == null) {
      // short cut, no table, we're done
      return slots;
    }

    // get column indizes within string table
    int nameIdx = archivesTable.getColumnIndex(NAME_COL);
    int slotIdx = archivesTable.getColumnIndex(SLOT_COL);
    int posIdx = archivesTable.getColumnIndex(POSITION_COL);
    int ordIdx = archivesTable.getColumnIndex(ORDER_COL);

    // fill archive slot helper from variable table
    StringTable.StringRowIterator iterator = archivesTable.stringRowIterator();
    for (int i = 0; iterator.hasNext(); i++) {
      TableRowIF row = iterator.next();
      String name = (String) row.get(nameIdx);
      String slot = (String) row.get(slotIdx);
      SDT.check(slot != null && name != null, "slot != null && name != null");
      String pos = (String) row.get(posIdx);
      String ord = (String) row.get(ordIdx);
      try {
        // Vendor is passed as null because the table has no vendor column.
        slots.add(name, null, slot, pos, ord);
      } catch (ArchiveSlotException e) {
        // A null position or order is shown as two quote characters in the error message.
        String position = (pos == null ? "\"\"" : pos);
        String order = (ord == null ? "\"\"" : ord);
        throw new ExecutionFailedException(
            "msg.j2ee.aserv.req.0036", new String[] { name, slot, position, order });
      }
    }

    return slots;
  }

  private void updateArchivesTable(List archives, PhaseContextIF ctx)
      throws DataModelException, ConverterSaveException {
    if (archives == null || archives.size() < 0) {
      // nothing to update
      return;
    }

    VariableHandlerIF vh = ctx.getVariableHandler();
    StringTableVariable archivesTableVar = (StringTableVariable) vh
        .getVariable("DEPLOY_LIST");
    // initialize must have run before this, since it creates the variable.
    SDT.check(archivesTableVar != null, "archivesTableVar != null");
    StringTable archivesTable = archivesTableVar.getStringTableValue();

    // If the list holds an element that is not a DeployableArchive, toArray throws
    // ArrayStoreException.
    DeployableArchive[] deplArchives = (DeployableArchive[]) archives.toArray(new DeployableArchive[archives.size()]);
    for (int i = 0; i < deplArchives.length; i++) {
      // check for a replacement name
      String name = deplArchives[i].getName();
      String slot = deplArchives[i].getSlot();
      String newName = archiveLocator.getArchive(applName, applVendor);
      if (newName != null) {
        // there is a new name, so use that one instead, but do not forget
        // to clean up the list
        cleanArchive(archivesTable, name, slot);
        // The old name's entry is removed first, so it does not stay in the list next to the
        // replacement.
        name = newName;
      }
      // be sure
      SDT.check(present(name) && present(slot),
          "present(name) && present(slot)");
      String pos = deplArchives[i].getPosition();
      String order = deplArchives[i].getOrder();

      // there should be only one entry per application, name and slot
      cleanArchive(archivesTable, name, slot);
      // finally add the entry to the table
      archivesTable.add(new String[] { applName, name, slot, pos, order });
    }

    // The table is written back and saved so that getSlots finds the entries during finalize.
    vh.setVariable(new StringTableVariable("DEPLOY_LIST", archivesTable));
    vh.save();
  }

  private void cleanArchive(StringTable archivesTable, 
      String name, String slot) {
    // Entries match on application, name and slot only. Position and order play no part, so a
    // re-added archive replaces its earlier entry.
    StringTableKeyIF tabKey = archivesTable.getStringKey(new String[] {applName, name, slot});
    archivesTable.remove(tabKey);
  }

  // checks if a string is not null and length greater zero
  private boolean present(String s) {
    return ((s != null) && (s.length() > 0));
  }

  // builds the Deploy List file name from position and order
  public String genFileName(ArchiveSlot slot, String position, String order)
      throws ArchiveSlotException {

    String key = DEPLOY_LIST_FILE_BASE;
    // Both position and order must be given; if either is null the name stays DEPLOYAUSF.LST.
    // Position is checked case-insensitively and uppercased with the English locale, so the result
    // does not depend on the default locale.
    if (position != null && order != null) {
      // check for a valid position
      if (!position.equalsIgnoreCase(PRE_POSITION)
          && !position.equalsIgnoreCase(POST_POSITION)) {
        throw new ArchiveSlotException(
            "msg.j2ee.aserv.req.0026", new String[] { position });
      }
      // the slot is not part of the file name
      try {
        key = key + FILE_NAME_TOKENS_DELIMITER
            + position.toUpperCase(Locale.ENGLISH)
            + FILE_NAME_TOKENS_DELIMITER + addLeadingZero(order);
      } catch (ArchiveSlotException e) {
        // A non-numeric order is rethrown as msg.j2ee.aserv.req.0027, wrapping the 0028 error.
        throw new ArchiveSlotException(
            "msg.j2ee.aserv.req.0027", new String[] { order }, e);
      }

    }
    return key + "." + DEPLOY_LIST_FILE_EXT;
  }

  // pads one-digit positive numbers with a leading zero, throws if not a number
  private String addLeadingZero(String str) throws ArchiveSlotException {
    SDT.check(str != null && str.length() > 0,
        "str != null && str.length() > 0");

    int digit;
    // change to number
    try {
      // Signs and leading zeros are accepted: "-3" stays "-3", and "007" becomes "7" and then
      // "07".
      digit = Integer.parseInt(str);
    } catch (NumberFormatException e) {
      throw new ArchiveSlotException(
          "msg.j2ee.aserv.req.0028", new String[] { str });
    }

    // prepend a zero if there is only one digit
    if (digit > 0 && digit < 10) {
      return "0" + digit;
    } else {
      return "" + digit;
    }

  }

}
