package com.sap.sdt.tools.dda;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileException;
import com.sap.sdt.util.io.SFile;
import com.sap.sdt.util.string.SString;
import com.sap.sdt.util.value.StringArray;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableRowIF;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class represents a Rom manager, which manages DT ROMs.
 * ROMs are described inside the DT LABEL.ASC labels or inside LABELIDX.ASC <code>RIdxInfo</code> entries in
 * ROM media mounted at a mount point.
 * Mount points are the paths, where all DT CDs (or any other DT media) are mounted at (e.g. configured
 * explicitely, mounted at directories or mounted DVD drives like '<code>e:</code>' for WNT or <code>/cdrom</code>
 * for Unix..)
 */
public class RomManager implements RomExtractionManagerIF, RomConstantsIF, LoggingEnabledIF {

   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/dda/RomManager.java#1 $";

    // static finals and members

   /** The column names used when serializing the ROMs into a StringTable */
   private static String[] COLUMN_NAMES = {
         "ROM_KEY",
         "SHORT_KEY",
         "COMPONENT_NAME",
         "RELEASE",
         "TYPE",
         "DESCRIPTION",
         "OS_PLATFORMS",
         "MATERIAL_NO",
         "MOUNT_POINT",
         "EXTRACTED"
      };


    // constructor

   /**
    * Constructor
    */
   public RomManager() {
      // A null configuration makes isUseLabelFiles() true, and every parsed ROM is administered
      // without an acceptance check.
      this(null);
   }

   /**
    * Constructor
    * @param romCfg reference to the ROM configuration the manager uses
    */
   public RomManager(RomConfiguration romCfg) {
      // The configuration may be null. It decides whether ROMs come from label files or from
      // ConfiguredRoms, and whether labels are filtered by accept().
      this.romConfiguration = romCfg;
   }



    // public methods

   /** This methods initializes the manager with the given mount points . */
   public void initialize(StringArray mountPoints) throws RomManagerException {

      // A null list is only logged. The method returns without throwing and leaves the ROM map
      // unchanged.
      if (mountPoints == null) {
         // ERROR, at least one mount path required!!
         log.error(this.getClass(), new RomManagerException());
         return;
      }

      // scan through given list and remove empty and "null" entries
      Set<String> mpSet = new HashSet<String>();
      // Entries are trimmed and collected in a HashSet. Duplicates collapse and the processing
      // order is not the input order, so the order of reported failures is unspecified.
      for (int i=0; i<mountPoints.size(); i++) {
         String mountPoint = mountPoints.get(i);
         if ( (mountPoint != null) && (mountPoint.trim().length() > 0) ) {
            mpSet.add(mountPoint.trim());
         }
      }

      // An empty set is only logged. The loop below then does nothing and no exception is thrown.
      if (mpSet.size() < 1) {
         // ERROR, at least one mount path required!!
         log.error(this.getClass(), new RomManagerException());
      }

      // remember all found exceptions
      List<DiagException> fileExceptions = new LinkedList<DiagException>();
      List<String> invalidMounts = new LinkedList<String>();
      RomManagerException romex = null;

      Iterator it = mpSet.iterator();
      // Set once any mount point does not exist. It selects the 0027 exception over the
      // count-based one below.
      boolean noAccess = false;
      while(it.hasNext()) {
         String mountPoint = (String)it.next();

         boolean fileFound = false;
         try {
            // process the path
            File file = new File(mountPoint);
            // Thrown into the catch below, so the remaining mount points are still processed.
            if (!file.exists()) {
               noAccess = true;
               log.error(this.getClass(), "msg.tools.dda.0026", mountPoint);
               throw new InvalidMountPointException("msg.tools.dda.0026", new String[] { mountPoint });
            }

            // process the label file
            if (isUseLabelFiles()) {
               // Both LABEL.ASC and LABELIDX.ASC are processed when both exist. The index counts
               // only if it yielded at least one label.
               if (new File(mountPoint, "LABEL.ASC").exists()) {
                  processLabelFile(mountPoint);
                  fileFound = true;
               }

               // process the index file
               if (new File(mountPoint, "LABELIDX.ASC").exists()) {
                  if (processIndexFile(mountPoint, "LABELIDX.ASC")) {
                     fileFound = true;
                  }
               }
            } else {
               // try if we have a matching ConfiguredRom for the given mount point
               ConfiguredRom confRom = this.romConfiguration.getByPath(mountPoint);
               // Reached only with a non-null configuration, since isUseLabelFiles() is true when
               // there is none.
               if (confRom != null) {
                  // ok, we have a CR for the given path, create the MR
                  RomIF rom = new MidRom(confRom, mountPoint);
                  administer(rom);
                  fileFound = true;
               }
            }


            // The expected file names are logged only in label mode. In both modes the mount point
            // is reported as invalid.
            if (!fileFound) {
               if (isUseLabelFiles()) {
                  log.error(this.getClass(), "msg.tools.dda.0024", new Object[] { mountPoint, "LABEL.ASC", "LABELIDX.ASC" });
               }
               throw new InvalidMountPointException(mountPoint);
            }
         } catch (DiagException ex) {
            // A failure stops only this mount point. ROMs already administered from other mount
            // points stay in the map even though an exception is thrown at the end.
            fileExceptions.add(ex);
            invalidMounts.add(mountPoint);
         }
      }

      // If any mount point is missing, a single 0027 exception carries every collected failure as
      // a child, including failures from mount points that do exist.
      if (!fileExceptions.isEmpty() && noAccess) {
         romex = new RomManagerException("msg.tools.dda.0027", new String[]{});

         Iterator fIt = fileExceptions.iterator();
         while (fIt.hasNext()) {
            DiagException dex = (DiagException)fIt.next();
            romex.addChild(dex);
         }
         romex.addInvalidMountList(invalidMounts);
         throw romex;
      }

      // Otherwise the exception carries the failure count and a comma list of the paths. For
      // example, two failing mounts "/a" and "/b" give 2 and a list of both.
      if (!fileExceptions.isEmpty()) {
         String mountList = SString.toCommaString(invalidMounts);
         romex = new RomManagerException(fileExceptions.size(), mountList);

         Iterator fIt = fileExceptions.iterator();
         while (fIt.hasNext()) {
            DiagException dex = (DiagException)fIt.next();
            romex.addChild(dex);
         }
         romex.addInvalidMountList(invalidMounts);
         throw romex;
      }
   }

   /** This method returns wethe ther the manager reads the LABELxx files to gather ROM information or uses the ConfiguredRoms. */
   private boolean isUseLabelFiles() {
      // Label files are read when there is no configuration, or when the configuration asks for
      // them.
      return ( (this.romConfiguration == null) || this.romConfiguration.useLabelFiles() );
   }

   /** This method checks if the given mount points contain all files which are configured in the RomConfiguration */
   public void check(StringArray mountPoints) throws RomManagerException {
      // Delegates entirely to initialize, so it has the same side effects of filling the ROM map
      // and throwing on invalid mounts.
      initialize(mountPoints);
   }

   /** This method returns the number of ROMs to extract.
    * @return the number of ROMs to extract.
    */
   public int getExtractableRomsCount() {
      // Counts ROMs not yet marked extracted. This is 0 when nothing is administered.
      int count = 0;
      Iterator it = this.romIterator();
      while (it.hasNext()) {
         RomIF rom = (RomIF)it.next();
         if (!rom.isExtracted()) {
            count++;
         }
      }
      return count;
   }

   /** This method processes the given index file.
    * @param mountPoint the mount point where the index file is located at.
    * @param fileName the file name of the index file.
    */
   private boolean processIndexFile(String mountPoint, String fileName) throws IndexFileException, LabelFileException {

      // Each non-empty line names a subdirectory relative to mountPoint. Nested index files are
      // followed recursively with no depth bound.
      File indexFile = new File(mountPoint, fileName);
      log.info(this.getClass(), "msg.tools.dda.0023", indexFile.getAbsolutePath());

      List lines = null;
      try {
         lines = SFile.getFileLines(indexFile, true);
      } catch (FileException fex) {
         throw new IndexFileException(indexFile.getAbsolutePath(), fex);
      }

      // An empty index yields false rather than an error, unlike an empty LABEL.ASC.
      if ( (lines == null) || lines.isEmpty() ) {
         return false;
      }

      boolean labelFound = false;
      Iterator it = lines.iterator();
      while (it.hasNext()) {
         String subDir = (String)it.next();
         if ( (subDir == null) || (subDir.length() == 0) ) {
            // empty line, skipping
            continue;
         }

         String newMountPoint = new File(mountPoint, subDir).getAbsolutePath();

         // process the label file
         if (new File(newMountPoint, "LABEL.ASC").exists()) {
            processLabelFile(newMountPoint);
            labelFound = true;
         }

         // process the index file
         if (new File(newMountPoint, "LABELIDX.ASC").exists()) {
            if (processIndexFile(newMountPoint, "LABELIDX.ASC")) {
               labelFound = true;
            }
         }
      }

      // True only if a LABEL.ASC was found at some depth below this index.
      return labelFound;
   }

   /** This method processes the given LABEL.ASC file.
    * @param mountPoint the mount point where the LABEL.ASC file is located at.
    */
   private void processLabelFile(String mountPoint) throws LabelFileException {

      // Only the first line of LABEL.ASC is parsed. An empty file is an error.
      File labelFile = new File(mountPoint, "LABEL.ASC");
      log.info(this.getClass(), "msg.tools.dda.0022", labelFile.getAbsolutePath());

      List lines = null;
      try {
         lines = SFile.getFileLines(labelFile, true);
      } catch (FileException fex) {
         throw new LabelFileException(labelFile.getAbsolutePath(), fex);
      }


      if ( (lines == null) || lines.isEmpty() ) {
         throw new LabelFileException(labelFile.getAbsolutePath());
      }

      String labelEntry = (String)lines.get(0);

      try {
         // A parse failure is rethrown as LabelFileException with this file's path.
         RomIF rom = new Rom(labelEntry, mountPoint);

         // Without a configuration every label is administered. With one, only accepted ROMs are
         // administered, each carrying its ConfiguredRom looked up by key.
         if (this.romConfiguration == null) {
            // create a new entry to the ROM map
            administer(rom);
         } else {
            // don't "administer" rom, because the RomConfiguration
            // might be defined to check for a ROM with the same key.
            // There are remote chances to detect different layered versions
            // of this ROM within different mount points, so avoid this
            // situation in superior administer() method

            // perform the corresponding ROM (matching ROM id!)
            if (this.romConfiguration.accept(rom)) {
               ConfiguredRom configured = this.romConfiguration.get(rom.getKey());
               rom.setConfiguredRom(configured);
               // create a new entry to the ROM map
               administer(rom);
            }
         }
      } catch (InvalidLabelException ilEx) {
         throw new LabelFileException(labelFile.getAbsolutePath(), ilEx);
      }
   }


   /** This method serializes this Rom manager into a StringTable.
    * @return this Rom manager serialized into a StringTable.
    */
   public StringTable toStringTable() {
      // Writes one row per ROM in HashMap order, which is unspecified. loadFrom rebuilds ROMs from
      // these rows, so the columns must match COLUMN_NAMES.
      StringTable table = new StringTable(COLUMN_NAMES, 1);
      StringTableRowIF row = null;

      Iterator it = this.romIterator();
      while (it.hasNext()) {
         RomIF rom = (RomIF)it.next();
         row = table.getStringRow();
         rom.updateStringTableRow(row);
         table.add(row);
      }

      return table;
   }

   /** This method loads all ROMs expressed in the given StringTable.
    * @param table the StringTable to load in this Rom manager.
    */
   public void loadFrom(StringTable table) throws InvalidLabelException {
      loadFrom(table, false);
   }

   /** This method loads all ROMs expressed in the given StringTable.
    * @param table the StringTable to load in this Rom manager.
    * @param onlyExtractedRoms if true, load only extrated ROMs (i.e. ROMs that are extracted), if false, load all ROMs.
    */
   public void loadFrom(StringTable table, boolean onlyExtractedRoms) throws InvalidLabelException {
      StringTable.StringRowIterator it = table.stringRowIterator();
      while (it.hasNext()) {
         StringTableRowIF row = it.next();
         RomIF rom = new Rom(row);
         // With the flag set, ROMs not marked extracted are skipped entirely.
         if (onlyExtractedRoms && !rom.isExtracted()) {
            continue;
         } else {
            if (this.romConfiguration != null) {
               // Attaches whatever the configuration returns for this key.
               ConfiguredRom confRom = this.romConfiguration.get(rom.getKey());
               rom.setConfiguredRom(confRom);
            }
            // An already administered, extracted ROM with the same key is kept and this row is
            // dropped.
            administer(rom);
         }
      }
   }

   /** This method adds the given ROM to the set of administered ROMs.
    * @param rom the Rom to add.
    * @return true if the given Rom was not already administered here before and is added now,
    * false else.
    */
   public boolean administer(RomIF rom) {
      // A new key is added. An existing non-extracted ROM is replaced, even by one that is not
      // extracted. An existing extracted ROM is kept and false is returned.
      String key = rom.getKey();

      if (this.romMap.containsKey(key)) {
         RomIF oldRom = this.romMap.get(key);
         if (oldRom.isExtracted()) {
            return false;
         } else {
            this.romMap.put(rom.getKey(), rom);
            return true;
         }
      } else {
         this.romMap.put(rom.getKey(), rom);
         return true;
      }
   }

   /** This method removes the given ROM from the set of administered ROMs.
    * @param rom the ROM to remove.
    * @return true if this rom has been administered here before and is removed now, false if <code>rom</code>
    * has not been administered here.
    */
   public boolean remove(RomIF rom) {
      // Removal is by key only, so any ROM with an equal key is removed, not just this instance.
      String key = rom.getKey();
      if (this.romMap.containsKey(key)) {
         this.romMap.remove(key);
         return true;
      } else {
         return false;
      }
   }

   /** This method returns the Rom with the given description.
    * @param description the description of the Rom to get.
    * @return the Rom with the given description.
    */
   public RomIF getRom(String description) {
      // A linear scan returning the first ROM whose description equals the argument. A null
      // description throws NullPointerException.
      Iterator it = romIterator();
      while (it.hasNext()) {
         RomIF rom = (RomIF)it.next();
         if (description.equals(rom.getDescription())) {
            return rom;
         }
      }

      // No ROM has this description.
      return null;
   }

   /** This method returns the Rom describing the given pattern.
    * @param pattern the pattern describing the Rom to find.
    * @return the Rom describing the given pattern.
    */
   public RomIF findRom(String pattern) throws InvalidLabelException {
      // Returns the first match in unspecified map order. An InvalidLabelException from matches
      // stops the search.
      Iterator it = romIterator();
      while (it.hasNext()) {
         RomIF rom = (RomIF)it.next();
         if (rom.matches(pattern)) {
            return rom;
         }
      }

      return null;
   }

   /** This method returns the iterator of all ROMs administered by this manager.
    * @return the iterator of all ROMs administered by this manager.
    */
   public Iterator romIterator() {
      // This is a live view of the map values.
      return this.romMap.values().iterator();
   }

   /** This method returns the current number of ROMs administered by this manager.
    * @return the current number of ROMs administered by this manager.
    */
   public int getNumberRoms() {
      return this.romMap.size();
   }

    // embedded LoggingEnabledIF interface

   /** This method returns the internal logger of this object.
    * @return the internal logger of this object.
    */
   public LoggerIF getLogger() { return this.log; }

   /** This method sets a new logger instance.
    * @param logger the logger instance to set to this object.
    */
   public void setLogger(LoggerIF logger) { this.log = logger; }


   /** This method returns if the ROM described by the given key is extracted or not.
    * @param romKey the key describing the ROM to test state.
    * @return true, if the ROM is known to be extracted, false if it is not or it is not known.
    */
   public boolean isExctracted(String romKey) {
      // An unknown key yields false, the same as a known ROM that is not extracted.
      if (this.romMap.containsKey(romKey)) {
         RomIF rom = romMap.get(romKey);
         return rom.isExtracted();
      }

      return false;
   }

   /** This method sets the ROM given by the key as extracted.
    * @param romKey the key of the ROM which is extracted now.
    */
   public void setToExtracted(String romKey) {
      // An unknown key is ignored silently.
      if (this.romMap.containsKey(romKey)) {
         RomIF rom = romMap.get(romKey);
         // Once marked, administer() refuses any later ROM with this key.
         rom.setExtracted(true);
         administer(rom);
      }
   }

    // instance variables

   /** reference to ROM configuration, defining which ROMs are available */
   private RomConfiguration romConfiguration;

   /** Map containing all ROMs administered by this manager */
   private Map<String, RomIF> romMap = new HashMap<String, RomIF>();


   /** Logger field */
   private LoggerIF log = new NullLogger();
}
