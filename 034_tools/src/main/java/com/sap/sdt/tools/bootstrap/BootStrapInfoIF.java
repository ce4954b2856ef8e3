package com.sap.sdt.tools.bootstrap;

import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.ERCode;
import com.sap.sdt.util.comp.OSCode;

import java.io.File;

/** this is the public access to the information which has run through the bootstrap procedure.
 */

public interface BootStrapInfoIF {

  static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/bootstrap/BootStrapInfoIF.java#1 $";

  /**
   * Keys under which bootstrap values are stored. BootStrappingCDPathModifier writes CD/DIR as a
   * canonical path string.
   */
  public static final String OS_VAR_NAME = "OS/CODE";
  public static final String DB_VAR_NAME = "DB/CODE";
  public static final String ER_VAR_NAME = "ER/CODE";
  public static final String CDDIR_VAR_NAME = "CD/DIR";
  /**
   * The upgrade CD directory is kept under its own key, separate from CD/DIR.
   */
  public static final String UPGRADE_CDDIR_VAR_NAME = "CD/DIR/UPGRADE";
  public static final String CDTYPE_VAR_NAME = "CD/TYPE";
  /**
   * No knows or get method in this interface reads this key.
   */
  public static final String TARGET_ER_VAR_NAME = "TARGET/ER/CODE";


  /** usually, a program asks for all available information after bootstrapping
   *  has terminated; we may erceive a <code>BootStrapStatusException</code> if
   *  this method is  called before that.
   * @return true if all bootstrapping has run successfully, false otherwise.
   */
  public boolean isDone() throws BootStrapStatusException;


  /** these methods are for the user's convenience. They answer the question if
   *  a piece of information is available, and, if so, provide the value
   * @return true and the requested information from the corrsponding <code>getXXX</code>-method
   *   if the information is available, false otherwise. In any case, a <code>BootStrapVariableException</code>
   *   is thrown in case of an internal problem.
   */
  public boolean knowsCdDir() throws BootStrapVariableException;
  /**
   * Call only after knowsCdDir answered true; the value is defined only then.
   */
  public File getCdDir() throws BootStrapVariableException;


  /** these methods are for the user's convenience. They answer the question if
   *  a piece of information is available, and, if so, provide the value
   * @return true and the requested information from the corrsponding <code>getXXX</code>-method
   *   if the information is available, false otherwise. In any case, a <code>BootStrapVariableException</code>
   *   is thrown in case of an internal problem.
   */
  public boolean knowsUpgradeCdDir() throws BootStrapVariableException;
  /**
   * Call only after knowsUpgradeCdDir answered true.
   */
  public File getUpgradeCdDir() throws BootStrapVariableException;


  /** these methods are for the user's convenience. They answer the question if
   *  a piece of information is available, and, if so, provide the value
   * @return true and the requested information from the corrsponding <code>getXXX</code>-method
   *   if the information is available, false otherwise. In any case, a <code>BootStrapVariableException</code>
   *   is thrown in case of an internal problem.
   */
  public boolean knowsOS() throws BootStrapVariableException;
  /**
   * Call only after knowsOS answered true.
   */
  public OSCode getOsCode() throws BootStrapVariableException;


  /** these methods are for the user's convenience. They answer the question if
   *  a piece of information is available, and, if so, provide the value
   * @return true and the requested information from the corrsponding <code>getXXX</code>-method
   *   if the information is available, false otherwise. In any case, a <code>BootStrapVariableException</code>
   *   is thrown in case of an internal problem.
   */
  public boolean knowsDB() throws BootStrapVariableException;
  /**
   * Call only after knowsDB answered true.
   */
  public DBCode getDbCode() throws BootStrapVariableException;


  /** these methods are for the user's convenience. They answer the question if
   *  a piece of information is available, and, if so, provide the value
   * @return true and the requested information from the corrsponding <code>getXXX</code>-method
   *   if the information is available, false otherwise. In any case, a <code>BootStrapVariableException</code>
   *   is thrown in case of an internal problem.
   */
  public boolean knowsER() throws BootStrapVariableException ;
  /**
   * Call only after knowsER answered true.
   */
  public ERCode getErCode() throws BootStrapVariableException;

}
