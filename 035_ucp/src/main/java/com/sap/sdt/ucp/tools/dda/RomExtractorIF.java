package com.sap.sdt.ucp.tools.dda;

import com.sap.sdt.trace.PhaseLoggingEnabledIF;

/**
 * this interface is intended to provide functions to extract
 * all relevant information from the available Roms (Media),
 * i.e. ROMAnt extract operations or mere copy operations
 * defined in the DDA XML,
 * and store them to the appropriate location on the disk 
 * (entity containing the various extracted Roms is of type extract_&lt;i&gt;).<p>
 * 
 * To do its work, the basic implementation of this interface
 * is informed about the managed Roms 
 * (the <tt>RomManager</tt> instance), and the <tt>LocalVariableHandlerIF</tt>
 * instance containing all relevant information.
 * 
 */
public interface RomExtractorIF extends PhaseLoggingEnabledIF {

  /** RCS ID keyword */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/dda/RomExtractorIF.java#1 $";
  
  /**
   * executes the operations on the managed Roms 
   * (i.e. <code>RomExtract</code> operation bound to <code>RomIF</code> instances
   * and/or <code>RomCopyOperation</code> bound to <code>RomIF</code> instances).
   * For this purpose this method determines which Rom operations
   * have to be done, and delegates that work to the appropriate
   * 'private' methods (doExtract(),doCopy()).
   * <p>
   * For more information on 'resuming' or 'do-all' feature
   * please see the extract(boolean redoAll) method!
   * 
   * @throws ManagedRomsException if errors occurred during the extraction 
   */
  void extract() throws ManagedRomsException;
  
  /**
   * executes the operations on the managed Roms 
   * (i.e. <code>RomExtract</code> operation bound to <code>RomIF</code> instances
   * and/or <code>RomCopyOperation</code> bound to <code>RomIF</code> instances).
   * For this purpose this method determines which Rom operations
   * have to be done, and delegates that work to the appropriate
   * internal methods (doExtract(),doCopy()).<p>
   * 
   * <code>redoAll</code> flag feature:
   * <br>The <code>redoAll</code> flag steers the behavior of this method,
   * in terms of what it should consider to be done/not done:<br>
   * <ul>
   * <li><tt>redoAll = true</tt> means that
   *         all Roms should be extracted 
   *         (= do-all, = regardless of what was done
   *         previously to that rom)
   * <li><tt>redoAll = false</tt> means that
   *         all Roms should be 'resumed' 
   *         (=extract all Roms, 
   *                which were NOT extracted in previous runs)
   * </ul>
   * 
   * 
   * @throws ManagedRomsException if extraction for some Roms failed
   * @param redoAll the "do all" flag 
   */
  void extract(boolean redoAll) throws ManagedRomsException;

  /**
   * Sets the provider for 'fresh' (non-decrypted) TOC variables
   * @param fvhp the provider for 'fresh' (non-decrypted) TOC variables
   */
  void setFreshVariableHandlerProvider(FreshTOCVariableHandlerProvider fvhp);

}
