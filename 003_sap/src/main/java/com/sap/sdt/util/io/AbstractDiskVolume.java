package com.sap.sdt.util.io;

import com.sap.sdt.util.stringnet.StringNet;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;

/**
 * Abstract implementation of {@link com.sap.sdt.util.io.DiskVolumeIF DiskVolumeIF}.
 *
 */
abstract class AbstractDiskVolume implements DiskVolumeIF {
  /**
   * Set once in the constructor from checkPath, so it holds whatever path the subclass chose.
   */
  protected File vol;
  
  /** doesn't execute any command, just uses dummy output for computation */
  private boolean isDummyMode;
  
  /*****************************************************************/
  /*                                                               */
  /*      internal helper classes for distinguishing the oper.     */
  /*        ("disk free" or "disk available/total")                */
  /*                                                               */
  /*****************************************************************/
  protected static enum VolumeTask {
    /**
     * Picks which figure searchKB extracts from the same kind of command output.
     */
    FREE_SPACE, TOTAL;
  }
  
  /*****************************************************************/
  /*                                                               */
  /*                       public methods                          */
  /*                                                               */
  /*****************************************************************/
  
  /**
   * @param f {@link java.io.File File} object, representing a volume or a partition.
   * Make shure, f is really a volume or a partition, otherwise the implementation 
   * can't determine its free space or volume size!
   * Instead, the implementation will throw an {@link com.sap.sdt.util.io.UnexpectedOSOutputException UnexpectedOSOutputException}!
   */
  protected AbstractDiskVolume(File f) {
    // checkPath is called from this constructor, before any subclass field initializers run, so an
    // implementation must not rely on its own instance fields.
    this.vol = checkPath(f);
  }
  
  /**
   * Switch this object to dummy mode. In dummy mode no external comands are executed. 
   * I.e. they are returning test strings.
   * @param on true, initializes this instance in dummy mode
   */
  void setDummyMode(boolean on) {
    // Defaults to false. The factory sets it right after construction, from its global flag.
    this.isDummyMode = on;
  }
  
  /* (non-Javadoc)
   * @see com.sap.sdt.util.io.DiskVolumeIF#getFreeSpaceKB()
   */
  public long getFreeSpaceKB() throws UnexpectedOSOutputException {
    
    try {
      
      StringNet sn;
      
      // In dummy mode both figures are parsed from the same fixed text, and no process is started.
      if (this.isDummyMode) {
        sn = getFromTestOutput(getDummyOutput());
      } else {
        sn = executeCommand(getCommand(VolumeTask.FREE_SPACE));
      }
      
      return searchKB(sn, VolumeTask.FREE_SPACE);
    
    } catch (Throwable cause) {
      // Every Throwable, including parse errors in searchKB, becomes UnexpectedOSOutputException
      // "msg.io.0011" with the command, OS name and cause text as parameters. In dummy mode the
      // reported command was never run.
      throw new UnexpectedOSOutputException("msg.io.0011", 
          new String[] {Arrays.toString(getCommand(VolumeTask.FREE_SPACE)), 
              getOS(), cause.toString()}, cause);
    }
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.util.io.DiskVolumeIF#getTotalKB()
   */
  public long getTotalKB() throws UnexpectedOSOutputException {
    
    try {
      
      StringNet sn;
      
      if (this.isDummyMode) {
        sn = getFromTestOutput(getDummyOutput());
      } else {
        sn = executeCommand(getCommand(VolumeTask.TOTAL));
      }
      
      return searchKB(sn, VolumeTask.TOTAL);
    
    } catch (Throwable cause) {
      throw new UnexpectedOSOutputException("msg.io.0011", 
          new String[] {Arrays.toString(getCommand(VolumeTask.TOTAL)), 
              getOS(), cause.toString()}, cause);
    }
  }

  /*****************************************************************/
  /*                                                               */
  /*                   protected class utilities                   */
  /*                                                               */
  /*****************************************************************/
  
  /**
   * Calculates a side effect free conversion from bytes to kilo byte.
   * <br>
   * Rounds to the nearest integer, not to the largest integer smaller than or equal. 
   * @param bytes an integer value in bytes
   * @return the converted value in kilo byte not being rounded 
   * down to the largest integer smaller or equals to.
   */
  protected long calcBytesToKB(long bytes) {
    // Rounds to the nearest KB instead of truncating. For example, 1536 bytes is 1.5, which gives
    // 2, and 1535 bytes gives 1.
    return Math.round(bytes / 1024.0d);
  }
  
  /*****************************************************************/
  /*                                                               */
  /*                        template methods                       */
  /*                                                               */
  /*****************************************************************/

  /**
   * Checks the path for the relevant environment.
   * This means implementations should check f for being
   * a volume or drive on windows or for being a partition
   * under some unix.
   * If f does not represent a volume or partition yet,
   * this implementation may call f.getParent(), until the
   * result is an element in {@link java.io.File#listRoots() File.listRoots()}
   */
  protected abstract File checkPath(File f);

  /**
   * Produces the respective command for Windows or Unix.
   * @return the program and its arguments, each on its own,
   * to be executed by {@link java.lang.Runtime#exec(String[])}
   */
  protected abstract String[] getCommand(VolumeTask task);

  /**
   * Returns an output of {@link com.sap.sdt.util.io.AbstractDiskVolume#getCommand(AbstractDiskVolume.VolumeTask) getCommand()} 
   * (within a {@link java.io.StringReader StringReader}) 
   * that looks like the original, but is pure fictitious.
   * It works just like a unit test, to formulate the assertion.
   */
  protected abstract String getDummyOutput();

  /**
   * Searches StringNet for a specific number of kilo bytes and 
   * returns them.
   * @param sn a {@link com.sap.sdt.util.stringnet.StringNet StringNet} 
   * of the output of an execution of the command produced by {@link com.sap.sdt.util.io.AbstractDiskVolume#getCommand(AbstractDiskVolume.VolumeTask) getCommand()}.
   * The data in the StringNet has at least one row,
   * that makes clear where the free_space or total_size 
   * values are located.
   * @return the appropriate value in kilo byte
   */
  protected abstract long searchKB(StringNet sn, VolumeTask task);

  /**
   * @return The OS name, for example "Win" or "Unix". 
   */
  protected abstract String getOS(); 
  
  /*****************************************************************/
  /*                                                               */
  /*                     protected helper methods                  */
  /*                                                               */
  /*****************************************************************/
  
 /**
  * Executes a command in the runtime system and returns
  * the output.
  * @param command to be executed
  * @return a StringNet written by the execution of the command
  * @throws a generic {@link java.io.IOException IOException}
  */
  protected StringNet executeCommand(String[] command) throws IOException {
    
    Process proc;
      
    // Runtime.exec(String[]) runs no shell; each element is one argument, blanks and all.
    proc = Runtime.getRuntime().exec(command);
      
    // Only standard output is parsed; standard error is not read.
    return new StringNet(proc.getInputStream());
  }

  /**
   * Builds the StringNet from fixed text, so searchKB can be exercised without running a command.
   */
  protected StringNet getFromTestOutput(String testOutput) throws IOException {
    
    return new StringNet(new StringReader(testOutput));
  }
}
