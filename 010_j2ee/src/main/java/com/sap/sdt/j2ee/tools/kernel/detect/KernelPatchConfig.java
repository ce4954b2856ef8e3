/*
 * Reads one XML file describing kernel patches and turns it into per-OS KernelPatchInfo objects,
 * plus the details used to recognise matching kernel components. The constructor does all the
 * parsing up front: each os element becomes a KernelPatchInfo holding its archives, its per-DB
 * archives and an optional version command, and each kernel-name element adds a name/type pair.
 * Sequence names are inherited downward from the root to os to db elements whenever a level leaves
 * its own sequence out. A single TaskSequencesProvider, built from the file named by the root
 * sequenceFile attribute, is shared by every KernelPatchInfo. After construction, callers only
 * look up results by OS code.
 */
package com.sap.sdt.j2ee.tools.kernel.detect;

import com.sap.sdt.j2ee.tools.kernel.ArchivesProcessingRulesIF;
import com.sap.sdt.j2ee.tools.kernel.InstallerIF;
import com.sap.sdt.j2ee.tools.tasksequences.TaskSequencesProvider;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.StringPair;
import com.sap.sdt.util.xml.UnknownTagException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;
import com.sap.sdt.util.xml.XMLIllegalAttributeValueException;
import com.sap.sdt.util.xml.XMLSubElementNotFoundException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Parses the XML file with definitions of kernel patches for various OSs.<br>
 * Format of the XML file:<br>
 * &lt;kernelPatches name=""<br>
 * vendor=""<br>
 * [unicodeSuffix=""] The string to append to the kernel patch name, to make it distinguishable in case of unicode kernel
 * [nonUnicodeSuffix=""] The string to append to the kernel patch name, to make it distinguishable in case of non-unicode kernel
 * [nonUnicodeSupport]> A value of <code>false</code> means we don't support non-unicode patches at all
 * &lt;os code="" [sequence="sequence_name_for_this_os"]&gt;<br>
 * &lt;sar name="" pattern="" opCode="" required="Y|N" [dir=""] id=""/&gt; dir - a subdirectory of the main target directory to extract into, if not specified uses root
 * &lt;db code="" [sequence="sequence_name_for_this_db"]&gt;<br>
 * &lt;sar name="" pattern="" dir="" opCode="" required="" &gt;<br>
 * &lt;/db&gt;<br>
 * &lt;cmdVersion extractor="" cmd="" archiveId=""&gt;<br>
 * &lt;arg value=""&gt;<br>
 */
public class KernelPatchConfig implements LoggingEnabledIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/kernel/detect/KernelPatchConfig.java#1 $";
  /** root element */
  private static final String ROOT_ELEM = "kernelPatches";
  /** OS element */
  private static final String OS_ELEM = "os";
  /** Kernel name element */
  private static final String KERNEL_NAME_ELEM = "kernel-name";
  /** Kernel name attribute for distinguishing between different kernels */
  private static final String KERNEL_NAME_IS_UNICODE_ATT = "isUnicode";

  /** DB element */
  private static final String DB_ELEM = "db";
  /** Name attribute */
  private static final String NAME_ATTR = "name";
  /** pattern attribute */
  private static final String PATTERN_ATTR = "pattern";
  /** Vendor attribute */
  private static final String VENDOR_ATTR = "vendor";
  /** Unicode kernel suffix */
  private static final String UNI_SUFFIX_ATTR = "unicodeSuffix";
  /** non-unicode kernel suffix */
  private static final String NONUNI_SUFFIX_ATTR = "nonUnicodeSuffix";
  /** Whether kernel patches not containing the unicode string in their name should be supported or not */
  private static final String NONUNI_SUPPORT_ATTR = "nonUnicodeSupport";
  /** Attribute to define a sequence file */
  private static final String SEQUENCE_FILE_NAME_ATTR = "sequenceFile";
  /** Attribute to define a sequence */
  private static final String SEQUENCE_VENDOR_ATTR = "sequence";
  /** code attribute */
  private static final String CODE_ATTR = "code";
  /** Command version element */
  private static final String CMD_VERSION_ELEM = "cmdVersion";
  /** Archive element */
  private static final String ARCHIVE_ELEM = "sar";
  /** OpCode attribute */
  private static final String OP_CODE_ATTR = "opCode";
  /** required attribute */
  private static final String IS_REQUIRED_ATTR = "required";
  /**
   * Optional sar attribute naming a key in the installers map given to the constructor; a missing
   * attribute or an unknown key both give the archive a null installer.
   */
  private static final String INSTALLER_ID_ATTR = "installerId";
  /** id attribute */
  private static final String ID_ATTR = "id";
  /** archive ID reference */
  private static final String ARCHIVE_IDREF_ATTR = "archiveId";
  /** archive target dir attribute */
  private static final String DIR_ATTR = "dir";
  /** Extractor attribute */
  private static final String EXTRACTOR_ATTR = "extractor";
  /** Command attribute */
  private static final String COMMAND_ATTR = "cmd";
  /** Argument element */
  private static final String ARGUMENT_ELEM = "arg";
  /** Value attribute */
  private static final String VALUE_ATTR = "value";

  /**
   * Default os code, used when no patch is defined for the requested OS.
   */
  private static final String DEFAULT_OS_CODE = "*";
  /**
   * Optional sar attribute whose value is passed unchanged to ArchiveCommand.
   */
  private static final String MANIFEST_ATTR = "manifest";

  /**
   * A map of patches for all supported OSs, with OS codes as keys
   */
  private Map patches = new HashMap();
  /**
   * A structure used for recognizing kernel patches of this kind
   */
  private KernelComponentDetails kernelCompDetails;
  /** TaskSequencesProvider provided for task sequences management */
  private TaskSequencesProvider taskSequencesProvider;
  /** For each kernel component a StringPair of the kernel name and the type.
   * When processing SCA, the kernel component of one of the specified names and of the specified type
   * will be recognized as the kernel component we know how to install patches to.
   */
  private ArrayList kernelComponentsNames;

  /** Logger to be used by this parser and also by all components created from it,
   * unless overriden by a specific logger */
  private LoggerIF logger;

  /**
   * Creates a <code>KernelPatchConfig</code> object based on the contents of the specified file
   * @param configFile a File with the XML definitions of kernel patches
   * @param installers a Map with installers having installer IDs as keys
   * @param logger the logger to be used by this parser and also by all components created from it, unless overriden by a specific logger
   * @param operationInfo A map where the keys are operation names and the values specify whether the specific operation is
   * supported on the platform
   * @throws XMLException in case of any parsing problem
   */
  public KernelPatchConfig(File configFile, Map installers, LoggerIF logger, Map operationInfo) throws XMLException {
    // Goes through setLogger so the non-null check applies; taskSequencesProvider is still null
    // here, so only the field is set and the provider gets its logger separately below.
    setLogger(logger);
    kernelComponentsNames = new ArrayList();
    XMLElementIF root = XMLAdmin.createXMLElement(configFile);
    // The root name is matched case-insensitively, like every other element name in this parser.
    if(!root.getName().equalsIgnoreCase(ROOT_ELEM)) {
      throw new UnknownTagException(root);
    }
    String name = root.getAttrString(NAME_ATTR);
    String vendor = root.getAttrString(VENDOR_ATTR);
    String unicodeSuffix = root.getAttrStringNull(UNI_SUFFIX_ATTR);
    String nonUnicodeSuffix = root.getAttrStringNull(NONUNI_SUFFIX_ATTR);
    // An absent attribute means non-unicode patches are supported; only an explicit false turns
    // support off.
    boolean nonUnicodeSupport = !root.isAttributeExisting(NONUNI_SUPPORT_ATTR) || root.getAttrBoolean(NONUNI_SUPPORT_ATTR);
    // Read with getAttrString, unlike the optional attributes read with getAttrStringNull, and
    // resolved against the configuration file's own directory.
    String fileSeq = root.getAttrString(SEQUENCE_FILE_NAME_ATTR);
    String rootSequence = root.getAttrStringNull(SEQUENCE_VENDOR_ATTR);
    taskSequencesProvider = new TaskSequencesProvider(new SdtFile(configFile.getParentFile(), fileSeq), operationInfo);
    taskSequencesProvider.setLogger(logger);
    kernelCompDetails = new KernelComponentDetails(name, vendor, unicodeSuffix, nonUnicodeSuffix, nonUnicodeSupport);
    // Only os and kernel-name children are allowed under the root; any other tag throws
    // UnknownTagException and aborts construction. A repeated os code replaces the earlier entry
    // in the HashMap, so the last definition wins.
    for(Iterator it = root.getSubElements(); it.hasNext(); ) {
      XMLElementIF elem = (XMLElementIF) it.next();
      if(elem.getName().equalsIgnoreCase(OS_ELEM)) {
        String osCode = elem.getAttrString(CODE_ATTR);
        String osSequence = elem.getAttrStringNull(SEQUENCE_VENDOR_ATTR);
        // An os element without its own sequence inherits the root sequence, which may itself be
        // null.
        if(osSequence == null) {
          osSequence = rootSequence;
        }
        KernelPatchInfo info = createPatchInfo(elem, installers, osSequence);
        patches.put(osCode, info);
        continue;
      } else if(elem.getName().equalsIgnoreCase(KERNEL_NAME_ELEM)) {
        String kernelName = elem.getAttrString(NAME_ATTR);
        String type = elem.getAttrString(KERNEL_NAME_IS_UNICODE_ATT);
        kernelComponentsNames.add(new StringPair(kernelName, type));
        continue;
      }
      throw new UnknownTagException(elem);
    }
  }

  /**
   * Builds the KernelPatchInfo for one os element by walking its children twice: first for sar
   * elements placed directly under os, then for db elements. Only ids of the OS-level sar elements
   * are collected in archiveIdMap, so a cmdVersion archiveId can refer only to those, never to an
   * archive nested in a db element.
   */
  private KernelPatchInfo createPatchInfo(XMLElementIF osElem, Map installers, String osSequence) throws XMLException {
    KernelPatchInfo info = new KernelPatchInfo();
    Map archiveIdMap = new HashMap();
    info.setArchives(parseArchives(osElem.getSubElements(), installers, archiveIdMap));
    info.setTaskSequencesProvider(taskSequencesProvider);
    info.setOSSequence(osSequence);
    for(Iterator it = osElem.getSubElements(); it.hasNext(); ) {
      XMLElementIF elem = (XMLElementIF) it.next();
      if(elem.getName().equalsIgnoreCase(DB_ELEM)) {
        String dbCode = elem.getAttrString(CODE_ATTR);
        String dbSequence = elem.getAttrStringNull(SEQUENCE_VENDOR_ATTR);
        if(dbSequence == null) {
          dbSequence = osSequence;
        }
        // The DB-level ids go into a throwaway map because cmdVersion never looks them up. The DB
        // sequence falls back to the OS sequence, which already fell back to the root, so a root
        // sequence reaches every db element that names none.
        info.setDbArchives(dbCode, parseArchives(elem.getSubElements(), installers, new HashMap()), dbSequence);
      }
    }
    // cmdVersion is optional; when it is absent the version command is stored as null.
    XMLElementIF versionElem = getElement(osElem, CMD_VERSION_ELEM);
    info.setVersionCommand(versionElem == null ? null : createVersionCommand(versionElem, archiveIdMap));
    return info;
  }

  /**
   * Turns a missing child element into null; any other XMLException from the lookup still
   * propagates to the caller.
   */
  private XMLElementIF getElement(XMLElementIF parent, String child) throws XMLException {
    try {
      return parent.getElement(child);
    } catch (XMLSubElementNotFoundException e) {
    }
    return null;
  }

  /**
   * Collects sar elements from the iterator in document order and silently skips every other tag,
   * which is how db and cmdVersion children pass through the OS-level call. Archives with an id
   * are also registered in idMap; a repeated id replaces the earlier entry there.
   */
  private ArchiveCommand[] parseArchives(Iterator it, Map installers, Map idMap) throws XMLException {
    ArrayList archives = new ArrayList();
    while(it.hasNext()) {
      XMLElementIF elem = (XMLElementIF) it.next();
      if(elem.getName().equalsIgnoreCase(ARCHIVE_ELEM)) {
        String name = elem.getAttrString(NAME_ATTR);
        String pattern = elem.getAttrStringNull(PATTERN_ATTR);
        String opCode = elem.getAttrString(OP_CODE_ATTR);
        String required = elem.getAttrString(IS_REQUIRED_ATTR);
        String installerId = elem.getAttrStringNull(INSTALLER_ID_ATTR);
        String targetDirectory = elem.getAttrStringNull(DIR_ATTR);
        String id = elem.getAttrStringNull(ID_ATTR);
        // For example, installerId="x" with no "x" key in installers also yields a null installer,
        // the same as leaving the attribute out.
        InstallerIF installer = installerId != null ? (InstallerIF) installers.get(installerId) : null;
        String manifest = elem.getAttrStringNull(MANIFEST_ATTR);
        ArchiveCommand ar = new ArchiveCommand(
          name, pattern, ArchiveCommand.getOpCode(opCode),
          ArchiveCommand.isRequired(required), installer, targetDirectory, manifest);
        archives.add(ar);
        if(id != null) {
          idMap.put(id, ar);
        }
      }
    }
    return (ArchiveCommand[]) archives.toArray(new ArchiveCommand[0]);
  }

  /**
   * Resolves the archiveId reference through the map filled by parseArchives; an id that was never
   * defined is reported as an illegal attribute value rather than being left null.
   */
  private VersionCommand createVersionCommand(XMLElementIF versionElem, Map archiveIdMap) throws XMLException {
    String extractor = versionElem.getAttrString(EXTRACTOR_ATTR);
    String cmd = versionElem.getAttrString(COMMAND_ATTR);
    String archiveId = versionElem.getAttrString(ARCHIVE_IDREF_ATTR);
    ArchiveCommand archiveCmd = (ArchiveCommand) archiveIdMap.get(archiveId);
    if(archiveCmd == null) {
      throw new XMLIllegalAttributeValueException(versionElem, ARCHIVE_IDREF_ATTR, archiveId);
    }
    ArrayList arguments = new ArrayList();
    // Arguments keep document order; children other than arg are ignored.
    for(Iterator it = versionElem.getSubElements(); it.hasNext(); ) {
      XMLElementIF elem = (XMLElementIF) it.next();
      if(elem.getName().equalsIgnoreCase(ARGUMENT_ELEM)) {
        arguments.add(elem.getAttrString(VALUE_ATTR));
      }
    }
    return new VersionCommand(extractor, archiveCmd, cmd, (String[]) arguments.toArray(new String[0]));
  }

  /**
   * Gets the Kernel patch for the specified OS, or <i>null</i>
   * if patch cannot be used for this OS.
   * @param osCode code of the OS
   * @return Kernel patch for the specified OS, or <i>null</i> if patches don't support this OS
   */
  protected KernelPatchInfo getKernelPatch(String osCode) {
    // Tries the exact OS code first and then the "*" entry; for example, a file defining only "*"
    // serves every OS, while a file with neither the code nor "*" yields null.
    KernelPatchInfo info = (KernelPatchInfo) patches.get(osCode);
    if(info == null) {
      info = (KernelPatchInfo) patches.get(DEFAULT_OS_CODE);
    }
    return info;
  }
  /**
   * Gets a class implementing ArchivesProcessingRulesIF based on the defined rules and the actual parameters
   * passed in.
   * @param osCode the os code reported by the hardware detection mechanism
   * @param dbCode the database code reported by the hardware detection mechanism
   * @return a class implementing ArchivesProcessingRulesIF based on the defined rules and the actual parameters
   * passed in
   */
  public ArchivesProcessingRulesIF getArchivesProcessingRules(OSCode osCode, DBCode dbCode) {
    // The looked-up KernelPatchInfo may be null when no os element matches, and it is passed on as
    // is.
    return new ArchivesProcessingRules(getKernelPatch(osCode.toString()), osCode, dbCode);
  }
  /**
   * Gets a data structure describing how kernel components of this type should be recognized
   * @return a data structure describing how kernel components of this type should be recognized
   */
  public KernelComponentDetails getKernelComponentDetails() {
    return kernelCompDetails;
  }
  /**
   * @return possible kernel component names and the corresponding 'is unicode' values
   */
  public StringPair[] getKernelNamesAndTypes() {
    // Returns a new array on each call, so callers cannot change the stored list, although the
    // StringPair elements themselves are shared.
    return (StringPair[]) kernelComponentsNames.toArray(new StringPair[kernelComponentsNames.size()]);
  }
  /**
   * Gets the logger used by this component
   * @return logger the configured logger
   * @see LoggingEnabledIF#getLogger()
   */
  public LoggerIF getLogger() {
    return logger;
  }
  /**
   * Sets the logger to be used by this component and all of its child components which also implement
   * <code>LoggingEnabledIF</code> and are not overridden their own logger.
   * @param logger the logger used by this component
   * @see LoggingEnabledIF#setLogger(LoggerIF)
   */
  public void setLogger(LoggerIF logger) {
    // Called from the constructor and later by callers. After construction it also passes the new
    // logger to the shared task sequences provider, which every KernelPatchInfo of this config
    // uses as well.
    SDT.check(logger != null, "logger!= null");
    this.logger = logger;
    if(taskSequencesProvider != null) {
      taskSequencesProvider.setLogger(logger);
    }
  }
  /**
   * Gets the task sequences provider
   * @return the task sequences provider, possibly <i>null</i>
   */
  public TaskSequencesProvider getTaskSequencesProvider() {
    return taskSequencesProvider;
  }
}
