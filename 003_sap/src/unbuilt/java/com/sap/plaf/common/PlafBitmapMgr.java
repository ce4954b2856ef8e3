/*
 * Loads Swing icons from classpath resources through a lazily created single instance. The static
 * methods delegate to that instance. A path and a file name are joined into a resource name and
 * resolved to a URL, first with this class's loader and then with the system loader. The URL is
 * then turned into an ImageIcon and cached in a Hashtable that the caller supplies, keyed by URL.
 * A missing resource or an incomplete load prints a message and returns null.
 */
package com.sap.plaf.common;

import java.awt.MediaTracker;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class PlafBitmapMgr {

    public static final String __PerforceId = "$Id:";
    private static PlafBitmapMgr theInstance = null;

    static Class bitmapMgrClass;        //hold Class so that we don't reget it all the time.

    private static PlafBitmapMgr getBitmapMgr()
    {
        // The lazy creation is not synchronized, so concurrent first calls may build more than one
        // instance.
        if ( theInstance == null ) {
            theInstance = new PlafBitmapMgr();
        }
        return theInstance;
    }

    public static Icon getIconFromPath( String path, String iconname, Hashtable icons )
    {
        return getBitmapMgr().calcIconFromPath( path, iconname, icons );
    }

    public static URL getUrlFromLoader( String fname )
    {
        return getBitmapMgr().getUrlFromLoader2( fname );
    }

    public static ImageIcon updateIconFromUrl( URL url, Hashtable icons )
    {
        return getBitmapMgr().updateIconFromUrl2( url, icons );
    }

    private Icon calcIconFromPath( String path, String iconname, Hashtable icons )
    {
        // For example, path "icons" and name "ok.gif" give the resource "icons/ok.gif".
        URL url =
            getUrlFromLoader( path + "/" + iconname );

        return updateIconFromUrl( url , icons );

    }


    private URL getUrlFromLoader2( String fname )
    {
        URL url = null;

        Class cls = bitmapMgrClass;
        if (cls == null)
        {
            try {
                cls = Class.forName("com.sap.plaf.common.PlafBitmapMgr");
            }
            catch(ClassNotFoundException e1) {
                throw new NoClassDefFoundError(e1.getMessage());
            }
            bitmapMgrClass = cls;
        }

        ClassLoader loader =  cls.getClassLoader();
        if ( loader != null) {
            url = loader.getResource( fname );
            // A resource not visible to this class's loader is looked up again on the system
            // loader.
            if ( url == null) {
                url = ClassLoader.getSystemResource( fname );
            }
        }
        else {
            url = ClassLoader.getSystemResource( fname );
        }
        return url;

    }

    private ImageIcon updateIconFromUrl2( URL url, Hashtable icons )
    {
        ImageIcon retVal = null;

        if ( url == null ) {
            System.err.println( "GuiBitmapMgr.updateIconFromUrl(): Could not load image [" + url + "]" );
            return null;
        }

        // The table must be non-null, and it becomes the cache shared by every caller that passes
        // it.
        if ( icons.containsKey( url ) ) {
            // Bild ist schon geladen
            retVal = ( ImageIcon ) icons.get( url );
        }
        else {
            retVal = new ImageIcon( url );
            // nur wenn das Bild korrekt geladen wurde, Merken
            int rc = retVal.getImageLoadStatus() ;
            // Only fully loaded images are stored, so a failed URL is tried again on the next
            // call.
            if ( rc != MediaTracker.COMPLETE ) {
                System.err.println( "GuiBitmapMgr.updateIconFromUrl(): Could not load image [" + url + "]" );
                return null;
            }
            icons.put( url, retVal );
        }
        return retVal;

    }
}
