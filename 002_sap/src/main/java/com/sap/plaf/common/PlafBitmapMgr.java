package com.sap.plaf.common;

import com.sap.plaf.frog.util.FrogTrace;

import java.awt.MediaTracker;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * This is the L&F internal implementation of returning an Icon object from a name.
 * This can deal with relative paths and different image types.
 * <p>
 * It implements a number of static methods.
 */
public class PlafBitmapMgr
{
  static public final String __PerforceId = "$Id:";
  /**
   * Lazily created and not synchronized. The instance holds no state, so all work goes through it
   * only for dispatch.
   */
  static private PlafBitmapMgr theInstance = null;
  private static PlafBitmapMgr getBitmapMgr()
  {
    if (theInstance == null)
      theInstance = new PlafBitmapMgr();
    return theInstance;
  }

  public static Icon getIconFromPath (String path, String iconName, Hashtable table)
  {
    return getBitmapMgr().calcIconFromPath(path, iconName, table);
  }

  public static URL getUrlFromLoader (String fname)
  {
    return getBitmapMgr().getUrlFromLoader2(fname);
  }

  public static ImageIcon updateIconFromUrl (URL url, Hashtable bitmapHash)
  {
    return getBitmapMgr().updateIconFromUrl2(url,bitmapHash);
  }

  /**
   * This method will return a ImageIcon object from the path and iconName provided.
   */
  private Icon calcIconFromPath (String path, String iconName, Hashtable table)
  {
    // Path and name are joined with no separator, so path must end with one, e.g. "icons/" +
    // "a.gif".
    URL url = getUrlFromLoader(path + iconName);
    if (FrogTrace.trace("URP"))
      FrogTrace.trace("URP", "PlafBitmapMgr.calcIconFromPath url=" + url);
    if (url == null) return null;
    return updateIconFromUrl(url, table);
  }

  /**
   * Returns an URL object for the given resource name
   * @param fname - resource name of the URL-object to be returned
   * @return URL object specified by the given resource name
   */
  private URL getUrlFromLoader2 (String fname) {
    URL url = null;
    ClassLoader loader = PlafBitmapMgr.class.getClassLoader();

    // A null loader means the bootstrap loader. The system loader is then the only source, and it
    // is also the fallback when this loader finds nothing.
    if (loader != null) {
      // loading via classLoader
      url = loader.getResource(fname);
      if (url == null) {
        url = ClassLoader.getSystemResource(fname);
      }
    } else {
      url = ClassLoader.getSystemResource(fname);
    }

    return url;
  }

  /**
   * Returns the cached icon for the URL, or loads and caches it; null if loading fails.
   */
  private ImageIcon updateIconFromUrl2 (URL url, Hashtable bitmapHash)
  {
    ImageIcon retVal = null;

    // The caller owns the cache table. Icons are keyed by URL, so each URL is loaded once.
    if ( bitmapHash.containsKey(url)) {
      retVal =  (ImageIcon)bitmapHash.get(url);
      if (FrogTrace.trace("URP"))
        FrogTrace.trace("URP", "PlafBitmapMgr.updateIconFromUrl2 retVal=" + retVal);
    }
    else {
      retVal = new ImageIcon(url);
      int rc = retVal.getImageLoadStatus();
      // Failed loads are not cached, so a later call with the same URL tries again.
      if (rc != MediaTracker.COMPLETE) {
        System.err.println("GuiBitmapMgr.updateIconFromUrl(): Could not load image ["+url+"]");
        return null;
      }
      bitmapHash.put(url, retVal);
    }
    return retVal;
  }
}
