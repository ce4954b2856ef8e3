package com.sap.sdt.util.info;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Global static terminal access for all InfoProviders. Needs to be
 * loaded at program start with the {@link #load(java.lang.String) IP.load()} method.
 * <br><br>
 * You can
 * create new, independent InfoProviders (not saved in IP) via {@link #getNewIP() getNewIP()}.
 * <br><br>
 * You can access messages with parameters
 * using the syntax described in
 * {@link com.sap.sdt.util.diag.MessageText MessageText} or
 * {@link com.sap.sdt.util.diag.MessageCache MessageCache}.
 *
 */
public class IP
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/util/_util/java/com/sap/sdt/util/info/IP.java#1 $";
  
  /**
   * One provider is shared by the whole program. Each load call adds to it, and later keys of the
   * same name replace earlier ones.
   */
  static InfoProvider info = new InfoProvider();
    
  /***
   * Loads a InfoProvider with the .properties files found for a path
   * @param pathName path to the files
   * @throws SDTFileNotFoundException if a file is not found
   */
  public static void load(String pathName) throws DiagException
  {
    info.load(pathName);
  }

  /***
   * Loads a InfoProvider with some InputStream
   * @param stream the stream to be read
   */
  public static void load(InputStream stream) throws DiagException
  {
    try {
      // The IOException from Properties.load is wrapped, so callers only see DiagException.
      info.load(stream);
    } catch (IOException ioE) {
      throw new JavaException(ioE);
    }
  }
  
  /** 
   * Get the terminal InfoProviderIF object.
   * @return        terminal
   */
  public static InfoProviderIF getIP()
  {
    // Returns the shared instance itself, so set() on it is seen by every caller.
    return info;
  }

  /**
   * Creates a new, empty InfoProvider.
   * */
  public static InfoProviderIF getNewIP()
  {
    // The new provider is not stored in IP, so IP.getIP() never sees its entries.
    return new InfoProvider();
  }

  /**
   * Creates a new InfoProvider loaded from the given stream.
   */
  public static InfoProviderIF getNewIP(InputStream s)
  throws DiagException
  {
    try {
      InfoProvider iP = new InfoProvider();
      iP.load(s);
      return iP;
    } catch (IOException ioE) {
      throw new JavaException(ioE);
    }
  }
}
