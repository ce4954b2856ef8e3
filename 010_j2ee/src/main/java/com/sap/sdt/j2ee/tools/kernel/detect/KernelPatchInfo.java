/*
 * Holds everything needed to apply a kernel patch on one OS: the OS-wide archives, archives keyed
 * by DB code, an optional version command, and the sequence names used to pick a task sequence.
 * Only KernelPatchConfig fills it through the package-private setters. The getters copy the
 * arrays, and both DB lookups fall back to the "*" code. getSequence resolves a sequence name from
 * the DB map, then "*", then the OS sequence, adds a suffix for central instances, and fetches the
 * sequence from the shared provider.
 */
package com.sap.sdt.j2ee.tools.kernel.detect;

import com.sap.sdt.j2ee.tools.kernel.ArchiveCommandIF;
import com.sap.sdt.j2ee.tools.kernel.VersionCommandIF;
import com.sap.sdt.j2ee.tools.tasksequences.SequenceIF;
import com.sap.sdt.j2ee.tools.tasksequences.TaskSequencesIF;
import com.sap.sdt.j2ee.tools.tasksequences.TaskSequencesProvider;
import com.sap.sdt.tools.cfg.BuildException;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.HashMap;
import java.util.Map;

/**
 * All information needed to process a specific kernel patch for a specific OS<br>
 * Provides access to lists of ArchiveCommandIF objects for the current OS and current (DB requiring) hardware
 * as well as the binaries for determining the version of a kernel patch binaries.<br>
 * Provides also access to task sequences to be used in processing the archives, if determined
 * so by the user configuration
 *
 */
public class KernelPatchInfo {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/kernel/detect/KernelPatchInfo.java#1 $";
  /**
   * Shared tracer, used only for the debug line in getSequence.
   */
  private static final TracerIF trc = TracerAdmin.getTracer();
  /**
   * The default database code
   */
  private static final String DEFAULT_DB_CODE = "*";
  /** If the target is central instance the CI mode indicator should be appended to the sequence name */
  private static final String CI_SEQUENCE_SUFFIX = "_CI";
  /**
   * A package-private constructor.
   * the <code>KernelPatchConfig</code> class should be used for the creation of
   * the <code>KernelPatchInfo</code> objects.
   */
  KernelPatchInfo() {
  }
  /** The version command */
  private VersionCommand versionCmd;
  /** TaskSequencesProvider provided for task sequences management */
  private TaskSequencesProvider taskSequencesProvider;
  /** TaskSquence name provided for the current OS */
  private String osSequence = null;
  /**
   * Provides the version command
   * @return the version command
   */
  public VersionCommandIF getVersionCommand() {
    return versionCmd;
  }
  /**
   * Sets the version command for this platform
   * @param cmd the version command
   */
  void setVersionCommand(VersionCommand cmd) {
    this.versionCmd = cmd;
  }
  /**
   * A list of all archives required for this OS. Without taking into account the required hardware
   */
  private ArchiveCommand[] osArchives;
  /**
   * Provides the list of archives required for this OS. Without taking into account the required hardware
   * @return the list of archives required for this OS. Without taking into account the required hardware
   */
  public ArchiveCommandIF[] getArchives() {
    // Returns a fresh copy of the array, so callers cannot change the stored order or length; the
    // ArchiveCommand objects themselves are shared.
    ArchiveCommand[] arr = new ArchiveCommand[osArchives.length];
    System.arraycopy(osArchives, 0, arr, 0, osArchives.length);
    return arr;
  }
  /**
   * Sets the list of all archives required for this OS. The hardware requirements should be handled
   * {@link #setDbArchives(String, ArchiveCommand[], String)} method.
   * If both methods are used the user has full control on the
   * necessary archives
   * @param archives the list of archives required for this OS. Without taking into account the required hardware
   */
  void setArchives(ArchiveCommand[] archives) {
    // A null argument is stored as an empty array, so getArchives returns an empty result instead
    // of failing.
    if(archives == null) {
      osArchives = new ArchiveCommand[0];
    } else {
      osArchives = new ArchiveCommand[archives.length];
      System.arraycopy(archives, 0, osArchives, 0, archives.length);
    }
  }
  /**
   * A list of all archives required for this DB (if any)
   * DB code (<code>String</code>) is the key, the list of <code>ArchiveCommand</code>is the value
   */
  private Map dbArchives = new HashMap();
  /**
   * A DB sequence name map - defines whether a task sequence name is mapped to the DB type
   * or is a default.
   */
  private Map dbSequences = new HashMap();
  /**
   * Provides the list of archives required for this DB (requiring) HW<br>
   * First tries to find archives specifically dedicated to the specific db code. If none are
   * found, uses the defauls db code ("*")
   * @param dbCode the DB code used by the hardware detection mechanism
   * @return the list of archives required the current hardware
   */
  public ArchiveCommandIF[] getDbArchives(String dbCode) {
    // Falls back to the "*" entry when the exact DB code has none, and returns an empty array when
    // neither exists, so the result is never null. For example, with entries only for "*",
    // getDbArchives of any code returns a copy of the "*" list.
    Object v = dbArchives.get(dbCode);
    if(v == null) {
      v = dbArchives.get(DEFAULT_DB_CODE);
    }
    ArchiveCommand[] arr;
    if(v == null) {
      arr = new ArchiveCommand[0];
    } else {
      ArchiveCommand[] a = (ArchiveCommand[]) v;
      arr = new ArchiveCommand[a.length];
      System.arraycopy(a, 0, arr, 0, a.length);
    }
    return arr;
  }
  /**
   * Sets the list of DB (requiring) archives<br>
   * @param dbCode the DB code used by the hardware detection mechanism
   * @param archives the list of archives required the current hardware
   * @param sequenceName the name of the task sequence required for the specific DB, if any
   */
  void setDbArchives(String dbCode, ArchiveCommand[] archives, String sequenceName) {
    ArchiveCommand[] arr;
    if(archives == null) {
      arr = new ArchiveCommand[0];
    } else {
      arr = new ArchiveCommand[archives.length];
      System.arraycopy(archives, 0, arr, 0, archives.length);
    }
    // A null name removes any earlier mapping for this code, so redefining a DB without a sequence
    // does not keep the old one.
    if(sequenceName == null) {
      dbSequences.remove(dbCode);
    } else {
      dbSequences.put(dbCode, sequenceName);
    }
    dbArchives.put(dbCode, arr);
  }
  /**
   * Gets sequence name for a specific DB code,
   * or <i>null</i> if none is configured for it.
   * @param dbCode the DB code reported by the hardware detection mechanism
   * @return configured sequence for the database, or null if none is used
   */
  public String getSequenceName(String dbCode) {
    // An exact lookup only, with no fallback to "*" or to the OS sequence, unlike getSequence.
    return (String)dbSequences.get(dbCode);
  }
  /**
   * Gets the task sequence provider for this kernel patch, if any
   * @return the task sequence provider for this kernel patch, possibly null
   */
  TaskSequencesProvider getTaskSequencesProvider() {
    return taskSequencesProvider;
  }
  /**
   * Sets the task sequence provider for this kernel patch, if any
   */
  void setTaskSequencesProvider(TaskSequencesProvider taskSequencesProvider) {
    this.taskSequencesProvider = taskSequencesProvider;
  }
  /**
   * Sets OS sequence name for this kernel patch OS part
   * @param osSequence OS sequence name for this kernel patch OS part
   */
  void setOSSequence(String osSequence) {
    this.osSequence = osSequence;
  }
  /**
   * Gets the sequence based on the OS, database and CI state for a KernelPatchInfo
   * @param macroProvider a macro provider used for macro substitution
   * @param os the os code reported by the hardware detection mechanism
   * @param db the dbCode reported by the hardware detection mechanism
   * @param isCI <i>true</i> if this is a central instance installation, <i>false</i> otherwise
   * @return the sequence, or <i>null</i> if no sequence name is configured
   */
  public SequenceIF getSequence(MacroProviderIF macroProvider, OSCode os, DBCode db, boolean isCI)
  throws XMLException, BuildException {
    SequenceIF result = null;
    // Resolution order is exact DB code, then "*", then the OS sequence; the first non-null name
    // is used.
    String sequenceName = (String)dbSequences.get(db.toString());
    if(sequenceName == null) {
      sequenceName = (String)dbSequences.get(DEFAULT_DB_CODE);
      if(sequenceName == null) {
        sequenceName = osSequence;
      }
    }
    if(sequenceName != null) {
      if(isCI) {
        // For example, a resolved name "S" becomes "S_CI" for a central instance, so the provider
        // must define the suffixed name as well.
        sequenceName += CI_SEQUENCE_SUFFIX;
      }
      // Builds a new TaskSequencesIF from the shared provider on each call, using the given
      // macros, OS and DB. This requires setTaskSequencesProvider to have been called whenever a
      // name resolves.
      TaskSequencesIF sequences = taskSequencesProvider.createTaskSequences(macroProvider, os, db);
      result = sequences.getSequence(sequenceName);
    }
    // The boolean is concatenated with an empty string so that it is formatted as text in the
    // trace message.
    trc.debug(getClass(), "getSequence(os={0}, db={1}, CI={2}) returning sequence \"{3}\"", new Object[] {os, db, isCI + "", (result == null ? null : result.getName())});
    return result;
  }
}
