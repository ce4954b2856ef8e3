/*
 * Works out a kernel's version by running a configured command from a kernel directory and
 * scanning its captured standard output against a regex table read from a configuration file. The
 * constructor reads that table once, and the getKernelDetails overloads all end in the
 * four-argument one, which runs the command through getCommandOutput and hands the output reader
 * to match. In match, each table row that fully matches an output line can set OS type, family,
 * tribe, architecture, the unicode flag, the release and the patch level.
 * getKernelDetailsFromArchive first extracts an archive into a scratch directory, then runs the
 * same path and deletes that directory afterwards.
 */
package com.sap.sdt.j2ee.tools.kernel;

import com.sap.sdt.tools.env.Environment;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.proc.OsProcessException;
import com.sap.sdt.tools.proc.OsProcessIF;
import com.sap.sdt.tools.proc.ProcessFactory;
import com.sap.sdt.tools.value.StringTableValue;
import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.VarException;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.comp.OSTribe;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.StringValue;
import com.sap.sdt.util.value.ValueIF;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableRowIF;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Retrieves the kernel version.
 * This utility does the following:
 * - Receives the kernel path as input
 * - Runs the configured kernel command
 * - Parses the output with the configured pattern table and returns the kernel version
 */
public class KernelRetriever extends AbstractKernelRetriever implements KernelRetrieverIF, MsgIdConstants
{

  /* ---------------------------------------------------------------------------
     Constants
     --------------------------------------------------------------------------- */
 
  /**
   * Resource version string.
   */
  public static final String RCSINFO = 
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/kernel/KernelRetriever.java#1 $";
   
  /* ---------------------------------------------------------------------------
     Static attributes
     --------------------------------------------------------------------------- */

  /**
   * Name of string table.
   */
  public static final String TABLE_PATTERN = "PATTERN_TABLE";
  

  /**
   * Column name for pattern.
   */
  public static final String COL_PATTERN = "PATTERN";
  
  /**
   * Column name for OS type.
   */
  public static final String COL_OS_TYPE = "OS/TYPE";
  

  /**
   * Column name for OS family.
   */
  public static final String COL_OS_FAMILY = "OS/FAMILY";

  /**
   * Column name for OS architecture.
   */
  public static final String COL_OS_ARCHITECTURE = "OS/ARCHITECTURE";
  
  /**
   * Column name for OS tribe.
   */
  public static final String COL_OS_TRIBE = "OS/TRIBE";
  

  /**
   * column name for unicode / nonunicode.
   */
  public static final String COL_UNICODE = "UNICODE";
  

  /**
   * Column name for kernel release.
   */
  public static final String COL_KERNEL_RELEASE = "KERNEL/RELEASE";
  

  /**
   * Column name for kernel patch level.
   */
  public static final String COL_KERNEL_PATCH = "KERNEL/PATCH";
  
  /**
   * Name handed to the process for its captured stdout; getCommandOutput reads that file back
   * through getStdoutFile.
   */
  private static final String DISP_WORK_OUT = "DISP_WORK.OUT";

  /**
   * Name handed to the process for its captured stderr; nothing in this class reads it back.
   */
  private static final String DISP_WORK_ERR = "DISP_WORK.ERR";

  /* ---------------------------------------------------------------------------
     Specific instance attributes
     --------------------------------------------------------------------------- */
  
  private OSCode osCode;

  /**
   * Table parsed from the config's PATTERN_TABLE in the constructor and reused by every call that
   * doesn't bring its own config file.
   */
  private StringTable patterns;

  /**
   * Command name and arguments from the properties, used as defaults by the one-argument
   * getKernelDetails.
   */
  private String cmd;

  private String[] cmdArgs;
  
  /**
   * Kept after construction because getKernelDetailsFromArchive reads the archive matcher of its
   * version command.
   */
  protected KernelRetrieverProperties properties;
  
    
  /* ---------------------------------------------------------------------------
     Methods
     --------------------------------------------------------------------------- */
  
  public KernelRetriever(OSCode osCode, KernelRetrieverProperties properties)
      throws KernelRetrieverException
  {
    // Preconditions are checked before any field is set or the config file is read.
    SDT.check(osCode != null, "osCode != null");
    SDT.check(properties != null, "properties != null");
    SDT.check(properties.getConfigFile() != null, "properties.getConfigFile() != null");
    SDT.check(properties.getCmd() != null, "properties.getCmd() != null");
    SDT.check(properties.getCmdArgs() != null, "properties.getCmdArgs() != null"); 
    
    this.osCode = osCode;
    this.properties = properties;
    
    // The config is parsed eagerly, so a table that can't be read makes construction fail with
    // E010 instead of the first lookup.
    this.patterns = readStringTable(properties.getConfigFile());
    this.cmd = properties.getCmd();
    this.cmdArgs = properties.getCmdArgs();
  }
  
  /* ---------------------------------------------------------------------------
    "KernelRetrieverIF" implementation
    --------------------------------------------------------------------------- */
  
  /**
   * Cover method.
   * see {@link #getKernelDetails(File, String, String[])}.
   */
  public CompositeKernelVersion getKernelDetails(File cmdDirectory)
      throws KernelRetrieverException
  {
    // Uses the command and arguments captured at construction, together with the cached pattern
    // table.
    return getKernelDetails(cmdDirectory, cmd, cmdArgs);
  }

  
  /* ---------------------------------------------------------------------------
    Specific methods
    --------------------------------------------------------------------------- */
  
  /**
   * Cover method.
   * Uses already parsed configuration.
   * @see {@link #getKernelDetails(File, String, String[], StringTable)}.
   */
  protected CompositeKernelVersion getKernelDetails(File cmdDirectory, String cmd, String[] cmdArgs)
      throws KernelRetrieverException
  {
    return getKernelDetails(cmdDirectory, cmd, cmdArgs, patterns);
  }
  
  /**
   * Cover method.
   * Parses given configuration first.
   * @see {@link #getKernelDetails(File, String, String[], StringTable)}.
   */
  protected CompositeKernelVersion getKernelDetails(File cmdDirectory, String cmd, String[] cmdArgs, File configFile)
      throws KernelRetrieverException
  {
    // Reads the given config file anew on each call and ignores the cached table.
    return getKernelDetails(cmdDirectory, cmd, cmdArgs, readStringTable(configFile));
  }
  
  /**
   * Executes the kernel command to identify the Kernel version
   * Returns the kernel version.
   * 1) Get Command Output
   * 2) Match Patterns
   */
  protected CompositeKernelVersion getKernelDetails(File cmdDirectory, String cmd, String[] cmdArgs, StringTable patterns)
      throws KernelRetrieverException
  {   
    // The command runs to completion first, and match then consumes the reader and closes it on
    // its normal path.
    return match(patterns, getCommandOutput(cmdDirectory, cmd, cmdArgs));   
  }
  
  /**
   * Execute the command
   */
  protected BufferedReader getCommandOutput(File cmdDirectory, String cmd, String[] cmdArgs)
      throws KernelRetrieverException
  {
    ValueIF[] args;
    
    try {
      // A null argument list stays null; otherwise each string is wrapped one-to-one as a
      // StringValue.
      args = cmdArgs != null ? new ValueIF[cmdArgs.length] : null;
      
      if (args != null) {
        for (int i = 0; i < cmdArgs.length; i++) {
          args[i] = new StringValue(cmdArgs[i]); 
        }
      }

    // The executable is resolved by name inside cmdDirectory, so the same directory feeds both the
    // path and the library environment below.
    SdtFile executable = new SdtFile(cmdDirectory, cmd);
    OsProcessIF osProcess = ProcessFactory.createOsProcess(executable.getAbsolutePath(), args);
    osProcess.setLogger(getLogger());
    osProcess.setStderrFileName(DISP_WORK_ERR);
    osProcess.setStdoutFileName(DISP_WORK_OUT);
    // Adds the environment entries that Environment.addLibDir builds from the command directory.
    osProcess.addEnvVars(Arrays.asList(Environment.addLibDir(cmdDirectory.getAbsolutePath())));
    
    osProcess.setLogger(getLogger());
    osProcess.run();
    
    File outFile = osProcess.getStdoutFile();
    
    // The stdout file is opened only after run returns; if it doesn't exist, the
    // FileNotFoundException becomes E025 below.
    return new BufferedReader(new FileReader(outFile));
    
    } catch (OsProcessException e) {
      // Process failures become E009, carrying the command name, with the original error attached
      // as a child.
      KernelRetrieverException newEx = new KernelRetrieverException(MKERNEL_E009, cmd);
      newEx.addChild(e);
      throw newEx;
    } catch (FileNotFoundException e) {
      KernelRetrieverException newEx = new KernelRetrieverException(MKERNEL_E025, cmd);
      newEx.addChild(new JavaException(e));
      throw newEx;      
    }
  }
    

  /**
   * Gets a variable handler for the config file and reads the string table named PATTERN_TABLE
   * from it; a VarException becomes E010 with the file's absolute path, or with null when no file
   * was given.
   */
  protected static StringTable readStringTable(File configFile)
      throws KernelRetrieverException
  {
    try {
      VariableHandlerIF vh = ConfigFile.getVariableHandler(configFile);
      return new StringTableValue(vh, TABLE_PATTERN).getStringTable();
      
    } catch (VarException e) {
      KernelRetrieverException newEx = new KernelRetrieverException(MKERNEL_E010,
          configFile != null ? configFile.getAbsolutePath() : null);
      newEx.addChild(e);
      throw newEx;
    }
  }
  
  /**
   * Parses the output and checks the patterns with the kernelTool parameters
   */
  protected CompositeKernelVersion match(StringTable patterns, BufferedReader in)
      throws KernelRetrieverException
  {
    // Each field starts unset, and only a matching row with a value in that column fills it in;
    // unicode starts TRUE, so a table without UNICODE values yields a unicode kernel.
    String osType = null;
    String osFamily = null;
    String osArchitecture = null;
    String osTribe = null;
    String kernelRelease = null;
    String kernelPatch = null;
    Boolean unicode = Boolean.TRUE;
    
    // Counts every row-to-line match and is passed as the message parameter of E004 to E008, so a
    // report shows whether anything matched at all.
    int numberMatches = 0;
    
    try {
      
      String line;
      
      while ((line = in.readLine()) != null) {
        
        // Lines are trimmed before matching, so patterns must not expect leading or trailing
        // whitespace; blank lines are skipped.
        line = line.trim();
        if (line.length() == 0) {
          continue;
        }
        
        StringTable.StringRowIterator it = patterns.stringRowIterator();
        
        while (it.hasNext()) {
          
          StringTableRowIF row = it.next();
          
          // Pattern.matches needs the whole trimmed line to match; for example, the pattern
          // "release \\d+" matches "release 720" but not "release 720 x". Every row is tried on
          // every line, so later matches overwrite values set earlier.
          if (Pattern.matches(row.getString(COL_PATTERN), line)) {
            numberMatches++;
            
            if (row.getString(COL_OS_TYPE) != null) {
              osType = row.getString(COL_OS_TYPE);
              log.info(getClass(), "msg.j2ee.tools.kernel.L016", osType);
            }
            
            if (row.getString(COL_OS_FAMILY) != null) {
              osFamily = row.getString(COL_OS_FAMILY);
              log.info(getClass(), "msg.j2ee.tools.kernel.L017", osFamily);
            }
            
            if (row.getString(COL_OS_TRIBE) != null) {
              osTribe = row.getString(COL_OS_TRIBE);
              log.info(getClass(), "msg.j2ee.tools.kernel.L018", osTribe);
            }
            
            if (row.getString(COL_OS_ARCHITECTURE) != null) {
              osArchitecture = row.getString(COL_OS_ARCHITECTURE);
              log.info(getClass(), "msg.j2ee.tools.kernel.L019", osArchitecture);
            }
            
            if (row.getString(COL_UNICODE) != null) {
              // Boolean.valueOf gives true only for "true" in any letter case, so a cell such as
              // "yes" or "1" marks the kernel non-unicode.
              unicode = Boolean.valueOf(row.getString(COL_UNICODE));
              
              if(unicode) {
                log.info(getClass(), "msg.j2ee.tools.kernel.L020");
              } else {
                log.info(getClass(), "msg.j2ee.tools.kernel.L028");                
              }
            }
            
            if (row.getString(COL_KERNEL_RELEASE) != null) {
              String valuePattern = row.getString(COL_KERNEL_RELEASE);
              
              // The KERNEL/RELEASE cell is a second regex, and its first occurrence in the line
              // becomes the value; for example, the value pattern "\\d+" on "release 720" gives
              // "720". If it finds nothing, the release is reset to null, which leads to E007
              // unless a later line sets it.
              Matcher m = Pattern.compile(valuePattern).matcher(line);
              kernelRelease = m.find() ? m.group() : null;
              
              log.info(getClass(), "msg.j2ee.tools.kernel.L021", kernelRelease);
            }
            
            if (row.getString(COL_KERNEL_PATCH) != null) {
              String valuePattern = row.getString(COL_KERNEL_PATCH);
              
              // Works the same way as the release: the first occurrence of the KERNEL/PATCH regex
              // in the line is taken, or null when there is none.
              Matcher m = Pattern.compile(valuePattern).matcher(line);
              kernelPatch = m.find() ? m.group() : null;
              
              log.info(getClass(), "msg.j2ee.tools.kernel.L022", kernelPatch);
            }
          }
        }
      }
      
      in.close();
      
      String n = Integer.toString(numberMatches);
      
      // Checks run in this order, and only the first missing value is reported; osTribe and
      // unicode are not checked and go on as they are.
      if (osType == null) {
        throw new KernelRetrieverException(MKERNEL_E004, n);
      } else if (osFamily == null) {
        throw new KernelRetrieverException(MKERNEL_E005, n);
      } else if (osArchitecture == null) {
        throw new KernelRetrieverException(MKERNEL_E006, n);
      } else if (kernelRelease == null) {
        throw new KernelRetrieverException(MKERNEL_E007, n);
      } else if (kernelPatch == null) {
        throw new KernelRetrieverException(MKERNEL_E008, n);
      }
      
      // The release and patch strings are parsed by the KernelVersion constructor, the tribe is
      // parsed from its text, and the composite's second part is left null.
      return new CompositeKernelVersion(new KernelVersion(kernelRelease,
          kernelPatch, OSTribe.parseOSTribe(osTribe), unicode.booleanValue()), null);
      
    } catch (IOException e) {
      // Read errors and any DiagException raised in the block are both reported as E003, with the
      // cause attached.
      throw new KernelRetrieverException(MKERNEL_E003, e);
    } catch (DiagException e) {
      throw new KernelRetrieverException(MKERNEL_E003, e);
    }
  }

  /**
   * Retrieves the Kernel version of a given archive file.
   *
   * @param archive The archive file to be extracted.
   * @param extractInfo The {@link java.util.Map Map} to be used as ExtractInfo during the extraction process.
   *                
   * @param tempDir The temporary directory to be used for files generated during the unjaring process.
   * @return The Kernel version of the given archive file.
   */
  public CompositeKernelVersion getKernelDetailsFromArchive(final File archive, final Map extractInfo,
      final File tempDir) throws KernelRetrieverException
  {   
    // Only archives whose name matches the version command's archive matcher are processed; any
    // other archive raises NoKernelInfoException with E024.
    if (!properties.getVersionCmd().getArchiveCommand().matches(archive.getName())) {
      tracer.debug(getClass(), "{0} is not the version archive {1}",
          archive.getAbsolutePath(), properties.getVersionCmd().getArchiveCommand().getName());
      throw new NoKernelInfoException("msg.j2ee.tools.kernel.E024", archive.getAbsolutePath());
    }
    
    // Uses a fixed "extract" subdirectory of tempDir; a leftover one is deleted first, so files
    // from an earlier extraction cannot affect the result.
    SdtFile destDir = new SdtFile(tempDir, "extract");
    
    try {
      
      try {
        destDir.setLogger(getLogger());
        
        if (destDir.isDirectory()) {
          tracer.info(getClass(), "Cleaning directory {0} before extraction",
              new String[] { destDir.getAbsolutePath() });
          destDir.delete();
        }
        
        destDir.mkdirsE();
        
        // Failures while preparing the directory or extracting become E021 with the archive path;
        // a failure from running the command itself passes through unchanged.
        extractArchive(archive, extractInfo, destDir, null);
      } catch (DiagException e) {
        KernelRetrieverException ex = new KernelRetrieverException(MKERNEL_E021, archive.getAbsolutePath());
        ex.addChild(e);
        throw ex;
      }
        
      // The command runs from the extracted directory, and the finally block removes that
      // directory whether or not detection succeeded, after its output has been read.
      return getKernelDetails(destDir);
    } finally {
      if (destDir.isDirectory()) {
        tracer.info(getClass(), "Cleaning directory {0} after extraction",
            new String[] { destDir.getAbsolutePath() });
        destDir.delete();
      }
    }
  }
  
}
