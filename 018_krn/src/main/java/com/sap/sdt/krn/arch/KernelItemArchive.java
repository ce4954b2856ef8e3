package com.sap.sdt.krn.arch;

import com.sap.sdt.krn.KernelFactoryManager;
import com.sap.sdt.krn.dir.KernelDirFactoryIF;
import com.sap.sdt.krn.dir.KernelDirIF;
import com.sap.sdt.krn.dir.KernelItemIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.comp.DBCodePPMS;
import com.sap.sdt.util.comp.OSCodePPMS;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements a kernel item archive. The kernel item archive is an archive
 * that points to a list of kernel items.
 */
public class KernelItemArchive extends KernelArchive implements KernelItemArchiveIF {

    /*---------------------------------------------------------------------------------------+
     | Private variables
     +---------------------------------------------------------------------------------------*/
    private List<String> itemNames;

    /**
     * Creates a kernel item archive. The item name has to be an already known item.
     *
     * @param itemName The name of the pointed item.
     * @param path The path of the archive.
     */
    KernelItemArchive(String itemName, String path) {
        this(itemName, path, null, null);
    } // KernelItemArchive()

    /**
     * Creates a kernel item archive for the specified platform.  The item name has to
     * be an already known item.
     *
     * @param itemName The name of the pointed item
     * @param path The path of the archive.
     * @param os The operating system code.
     */
    KernelItemArchive(String itemName, String path, OSCodePPMS os) {
        this(itemName, path, os, null);
    } // KernelItemArchive()

    /**
     * Creates a kernel item archive for the specified platform.  The item name has to
     * be an already known item.
     *
     * @param itemName The name of the pointed item
     * @param path The path of the archive.
     * @param os The operating system code.
     * @param db The database code.
     */
    KernelItemArchive(String itemName, String path, OSCodePPMS os, DBCodePPMS db) {
        // os and db may be null, which makes the archive independent of the platform or database.
        super(path, os, db);
        // The list always starts with exactly one name, so hasKernelItemNames() is true right
        // after construction.
        this.itemNames = new ArrayList<String> ();
        this.itemNames.add(itemName);
    } // KernelItemArchive()

    /*****************************************************************************************+
     | Business methods
     +*****************************************************************************************/

    public final void addKernelItemName(String itemName) {
        // Duplicates and null names are kept; nothing is checked.
        this.itemNames.add(itemName);
    } // addKernelItemName()
    
    public void addKernelItemNames(String[] itemNames) {
        // A null array throws NullPointerException. Names are appended in array order.
        for ( int i = 0 ; i < itemNames.length ; i++) addKernelItemName(itemNames[i]);
    } // addKernelItemNames()
    
    public final boolean hasKernelItemNames() {
        // The constructor guarantees a non-null list with at least one name.
        return (this.itemNames != null) && ( this.itemNames.size() > 0 );
    } // hasKernelItemNames()

    public String[] getKernelItemNames() {
        KernelDirFactoryIF             fac;
        KernelDirIF                    dir;
        KernelItemIF                   item;
        String[]                       result;
        Iterator<String>               it;
        String                         itemName;
        int                            i;
        // One result slot per stored name, in insertion order, with duplicates included.
        result = new String[this.itemNames.size()];
        fac = KernelFactoryManager.getKernelDirFactory();
        // A new kernel directory is built on the current working directory for each call, and its
        // log output is discarded.
        dir = fac.getKernelDir(new NullLogger(), new File("."));
        i = 0;
        for ( it = this.itemNames.iterator () ; it.hasNext(); ) {
            itemName = it.next();
            // Every stored name must resolve to an item, otherwise getName() throws. The factory
            // is looked up again for each name, so an unconfigured key yields a new default
            // factory each time.
            item = KernelFactoryManager.getKernelDirFactory().getKernelItem(dir, itemName);
            result[i++] = item.getName();
        }
        return result;
    } // getKernelItemNames()

    public String[] getExecutableNames() {
        KernelDirFactoryIF             fac;
        KernelDirIF                    dir;
        String[]                       result;
        KernelItemIF                   item;
        Iterator<String>               it;
        String                         itemName;
        int                            i;
        // Mirrors getKernelItemNames(), but each name is resolved as an executable.
        result = new String[this.itemNames.size()];
        fac = KernelFactoryManager.getKernelDirFactory();
        dir = fac.getKernelDir(new NullLogger(), new File("."));
        i = 0;
        for ( it = this.itemNames.iterator () ; it.hasNext(); ) {
            itemName = it.next();
            // Every stored name must resolve to an executable, otherwise getName() throws.
            item = KernelFactoryManager.getKernelDirFactory().getExecutable(dir, itemName);
            result[i++] = item.getName();
        }
        return result;
    } // getExecutableNames()
    
} // KernelItemArchive
