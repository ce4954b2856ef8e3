package com.sap.sdt.util.vers;

import java.util.List;

/** Interface describing name and version of a package.
 *  A package may have subpackages.
 */

public interface PackageInfoIF {

/*-------------------------------------------------------------*
  **     Class Data
  *-------------------------------------------------------------*/
        public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/vers/PackageInfoIF.java#3 $";

/*-------------------------------------------------------------*
  **     Provide package name
  *-------------------------------------------------------------*/

    /** Get package name
     * \return local copy of own name
     */

    public String
    getPackageName();

/*-------------------------------------------------------------*
  **     Provide version number
  *-------------------------------------------------------------*/

    /** Get package version.
     * \return local copy of own version
     */

    public VersionIF
    getVersion();

/*-------------------------------------------------------------*
  **     Provide subpackage info list.
  *-------------------------------------------------------------*/

    /** Gets a list of subpackage infos.
     * \return List of subPackageInfo's or empty list
     */

    public List
    getSubPackageInfoList();

/*-------------------------------------------------------------*
  **     Short info about the package
  *-------------------------------------------------------------*/

    /** Appends the package and subpackages version information to a list of Strings.
     * \param mList a list of Strings to append the information to.
     */

    public void                 appendInfo      (List mList);


/*-------------------------------------------------------------*
  **     End of interface
  *-------------------------------------------------------------*/

}
