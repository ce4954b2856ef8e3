package com.sap.sdt.tools.rec;

import java.io.PrintWriter;
import java.util.Iterator;

/**
 * This interface defines the base of a recorder.
 * A recorder writes time stamped records to a writer. A record
 * file can be loaded again.
 * <p>
 * A recorder has a list of record elements.
 * <p>
 * <b>Load modes</b><br>
 * When a record file is loaded, the load mode determines how
 * unknown elements are treated:
 * <ul>
 *   <li><code>LOADMODE_STRICT</code>: an unknown element is an error.</li>
 *   <li><code>LOADMODE_IGNORE</code>: an unknown element is ignored.</li>
 *   <li><code>LOADMODE_CREATE</code>: an unknown element is created.</li>
 * </ul>
 */
public interface BaseRecorderIF
{
  
  /**
   * scanLine in AbstractRecorder treats every load mode other than 0 and 1 as create. loadFile
   * without a path needs setRecFilePath to have been called first.
   */
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/BaseRecorderIF.java#1 $";
  
  
  // *** LoadMode constants                                    *** //
  
  /** Load mode constant for strict mode. */
  public final static int LOADMODE_STRICT = 0;
  
  /** Load mode constant for ignore mode. */
  public final static int LOADMODE_IGNORE = 1;
  
  /** Load mode constant for create mode. */
  public final static int LOADMODE_CREATE = 2;

  
  // *** iterator                                              *** //
  
  /**
   * Return an iterator for all <code>RecElem</code> of this recorder.
   * 
   * @return Iterator of type Iterator where all elements are of 
   *      type RecElemIF.
   * 
   * @see #orderedIterator()
   */  
  public Iterator iterator();
  
  
  /**
   * Return an iterator for all <code>RecElem</code> of this recorder in ordered ordering. 
   * 
   * @return Iterator of type Iterator where all elements are of 
   *      type RecElemIF.
   * 
   * @see #iterator()
   */  
  public Iterator orderedIterator();


  // *** writer handling                                       *** //
  
  /**
   * Set the <code>PrintWriter</code>.
   * 
   * @param writer The writer to set.
   * 
   * @see #openWriter
   * @see #closeWriter
   */
  public void setWriter(PrintWriter writer);
  
  
  /**
   * Open the <code>PrintWriter</code>.
   * The method <code>closeWriter()</code> must be called to close 
   * the writer.
   *
   * @see #closeWriter
   * @see #setWriter
   */
  public void openWriter()
    throws PrepareRecordingFailedException;
    
    
  /**
   * Close the <code>PrintWriter</code>.
   *
   * @see #openWriter
   * @see #setWriter
   */
  public void closeWriter();
  

  // *** recording file loading                                *** //

  /**
   * Set the default filename of the record file.
   * 
   * @param aPath The path of the record file.
   */
  public void setRecFilePath(String aPath);

  
  /**
   * Load the default recording file.
   * The path of the recording file
   * must have been set with the method <code>setRecFilePath(...)</code>.
   * 
   * @see #setRecFilePath
   */
  public void loadFile()
    throws RecException;
    

  /**
   * Load the default recording file using the given <code>loadMode</code>.
   * The path of the recording file
   * must have been set with the method <code>setRecFilePath(...)</code>.
   * 
   * @see #setRecFilePath
   */
  public void loadFile(int loadMode)
    throws RecException;
    

  /**
   * Load the file with the given file path.
   * 
   * @param aPath    The path of the record file.
   */
  public void loadFile(String aPath)
    throws RecException;
  
  
  /**
   * Load the file with the given file path using the given <code>loadMode</code>.
   * 
   * @param aPath    The path of the record file.
   */
  public void loadFile(String aPath, int loadMode)
    throws RecException;
}
