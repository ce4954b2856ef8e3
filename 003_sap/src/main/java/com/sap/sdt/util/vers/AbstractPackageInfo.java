package com.sap.sdt.util.vers;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/** Abstract implementation of the PackageInfoIF interface.
 *  It provides the most basic functions that most (if not all)
 *  implementations of the PackageInfoIF will use.
 *
 *  It implements the PackageInfoIF methods getPackageName, getVersion,
 *  getSubPackageInfoList and appendInfo, mostly as facilitators for
 *  getting and setting local state.
 *
 *  It also provides the addSubPackageInfo() method to add
 *  a subPackage.
 */

public abstract class AbstractPackageInfo
    implements PackageInfoIF
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/vers/AbstractPackageInfo.java#2 $";

/*-------------------------------------------------------------*
  **     Constructor 1
  *-------------------------------------------------------------*/

    /** Constructor using a Version. */

    public AbstractPackageInfo(VersionIF vers)
    {
        version = vers;
    }

    /** Constructor using a version string. */

    public AbstractPackageInfo(String versStr)
    {
        // The string is always read as TYPE_DECIMAL, whatever its form. This constructor leaves
        // the package name null until setPackageName is called.
        this(VersionFactory.createVersion(versStr, VersionConstantsIF.TYPE_DECIMAL));
    }

/*-------------------------------------------------------------*
  **     Constructor 2
  *-------------------------------------------------------------*/

    /** Constructor using a package name and a Version. */

    public AbstractPackageInfo(String name, VersionIF vers)
    {
        packageName = name;
        version = vers;
    }

    /** Constructor using a package name and a version string. */

    public AbstractPackageInfo(String name, String versStr)
    {
        this(name, VersionFactory.createVersion(versStr, VersionConstantsIF.TYPE_DECIMAL));
    }

/*-------------------------------------------------------------*
  **     PackageInfoIF implementation
  *-------------------------------------------------------------*/

    /** Returns the package name. */

    public String
    getPackageName()
    {
        return packageName;
    }

    /** Sets the package name.
     * \param packageName package name
     */

    protected void
    setPackageName (String packageName)
    {
        this.packageName = packageName;
    }

    /**
     * Stays null if a constructor without a name was used and setPackageName is never called;
     * appendInfo then prints "null" as the name.
     */
    private String packageName = null;

    /** Get the package version.
     *  \return local copy of own version
     */

    public VersionIF
    getVersion()
    {
        // Callers get a clone, so changing the returned version does not change this package's
        // version.
        return (VersionIF) version.clone();
    }

    private VersionIF version = null;

    /** Returns the list of subpackages of this package,
     *  or a new empty list if there are none.
     */

    public List
    getSubPackageInfoList()
    {
        // The list is created lazily, by the first addSubPackageInfo call.
        if (subPackList == null)
        {
            // This fresh list is not stored, so adding to it does not register a subpackage.
            return new LinkedList();
        }
        else
        {
            // Once a subpackage exists, the stored list itself is returned, not a copy.
            return subPackList;
        }
    }

    /** Adds a subPackage to the subpackage list. (Not in interface!)
     */

    public void
    addSubPackageInfo(PackageInfoIF packageInfo)
    {
        if (subPackList == null)
        {
            subPackList = new LinkedList();
        }
        subPackList.add(packageInfo);
    }

    private List subPackList = null;

    /** Appends the name and version of the package and its subpackages
     *  to a list of strings.
     */

    public void
    appendInfo(List mList)
    {
        // Example line: "Package com.sap.sdt.util.vers: version 0.9".
        String msg =
            "Package " + packageName +
            ": version " + version.toString();
        mList.add(msg);

        if (subPackList == null)
        {
            return;
        }

        PackageInfoIF pi = null;

        // Subpackages follow their parent's line depth first, in the order they were added.
        for (Iterator it= subPackList.iterator(); it.hasNext();)
        {
            pi = (PackageInfoIF) it.next();
            pi.appendInfo(mList);
        }
    }

/*-------------------------------------------------------------*
  **     End of class
  *-------------------------------------------------------------*/
}
