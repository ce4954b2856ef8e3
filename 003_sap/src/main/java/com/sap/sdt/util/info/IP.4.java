package com.sap.sdt.util.info;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Access to Configuration-Files.
 */
public class IP 
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/630_VAL_REL/src/_util/java/com/sap/sdt/util/info/IP.java#1 $";
  
  /**
   * One shared instance per class loader. Every static load call adds to it, and keys from later
   * loads overwrite earlier ones.
   */
  static InfoProvider info = new InfoProvider();
  
  /**
   * Read the property-files. The parameter <code>pathName</code> is the Absolute-Filename or
   * optional the Directory for the Property-Files
   * <ul>
   * <li> 
   *   to Read of a File, the parameter <code>pathName</code> have to end with ".properties", 
   *   in this case the <code>pathName</code> is used Absolute. 
   * </li>
   * <li> 
   *   to Read of many Files, the parameter <code>pathName</code> is the Directory for all 
   *   *.properties Files in this Directory. 
   * </li> 
   * </ul>
   *
   * @param pathName Directory or Absolute-Filename for the Property-Files.
   */
  public static void load( String pathName )
   throws DiagException
  {
    info.load( pathName );
  }

  /**
   * Read the property-files. The parameter <code>in</code> is the InputStream a the Property-Files
   *
   * @param in InputStream of the Property-Files.
   */
  public static void load( InputStream in )
   throws DiagException
  {
    try
    {
      // The IOException is wrapped so that callers only have to handle DiagException.
      info.load( in );
    }
    catch ( IOException ioE )
    {
      throw new JavaException( ioE );
    }
  }

  /**
   * Returns a InfoProvider which was loaded by the static IP.load(String pathName) method.
   * @return The InfoProvider of the static IP-class.
   */
  public static InfoProviderIF getIP()
  {
    // Returns the shared instance itself, so a set call on it is seen by every caller of getIP.
    return info;
  }
  
  /**
   * Returns a new InfoProviderIF instance. 
   * The InfoProviderIF instance is a new instance which was just created. 
   * It doesn't contain any informations. 
   * @return A new InfoProviderif instance.
   */
  public static InfoProviderIF getNewIP()
  {
    // Independent of the shared instance: nothing loaded through IP.load is visible in it.
    return new InfoProvider();
  }
  
  /**
   * Returns a new InfoProviderIF instance. 
   * The InfoProviderIF instance is a new instance whose factory properties
   * are created with the given name.
   * @param name the name for the factory properties.
   * @return A new InfoProviderif instance.
   */
  public static InfoProviderIF getNewIP( String name )
  {
    return new InfoProvider( name );
  }
  
  /**
   * Returns a new InfoProviderIF instance. 
   * The InfoProviderIF instance is a new instance which was just loaded with
   * the given InputStream.
   * @param in InputStream of the Property-Files.
   * @return A new InfoProviderif instance.
   * @throws DiagException Unable to load the input stream.
   */
  public static InfoProviderIF getNewIP( InputStream in )
  throws DiagException
  {
    try {
      // The instance escapes only after a successful load. On IOException no half-loaded provider
      // is returned.
      InfoProvider iP = new InfoProvider();
      iP.load( in );
      return iP;
    }
    catch ( IOException ioE )
    {
      throw new JavaException( ioE );
    }
  }
}
