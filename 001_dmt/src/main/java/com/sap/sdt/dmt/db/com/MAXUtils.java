/*
 * Extracts the major and build numbers from a kernel banner and joins them as major.build. The
 * marker searches run on an English-locale uppercase copy, while the substrings are cut from the
 * condensed original, so the indexes line up for ASCII text. Null, empty or marker-less input
 * comes back unchanged or condensed.
 */
package com.sap.sdt.dmt.db.com;

import com.sap.sdt.util.string.SString;

import java.util.Locale;

///////////////////////////////////////////////////

public class MAXUtils
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/com/MAXUtils.java#1 $";

    public static String extractVersionString(String buffer)
    {
        //extract kernel version major and minor from values
        if (buffer==null || buffer.length()==0)
            return buffer;

        buffer = SString.condenseChars(buffer, ' ');
        String version = null;

        String versionMajor     = null;
        String versionMinor     = null;
        String patternKernel    = "KERNEL ";
        String patternBuild     = "BUILD ";

        int relInxKernel = buffer.toUpperCase(Locale.ENGLISH).indexOf(patternKernel);
        int relInxBuild  = buffer.toUpperCase(Locale.ENGLISH).indexOf(patternBuild );

        // A banner without KERNEL falls back to the SLOWKNL marker; the BUILD index is found once,
        // whichever kernel marker matched.
        if (relInxKernel<0)
        {
            patternKernel = "SLOWKNL ";
            relInxKernel = buffer.toUpperCase(Locale.ENGLISH).indexOf(patternKernel);
        }
        if (relInxKernel<0)
            return buffer;

        int startInxMajor   = relInxKernel+patternKernel.length();
        int stopInxMajor    = buffer.indexOf(" ", startInxMajor);
        int startInxMinor   = relInxBuild+patternBuild.length();
        int stopInxMinor    = buffer.indexOf("-",   startInxMinor);

        versionMajor = buffer.substring(startInxMajor, stopInxMajor);
        versionMinor = buffer.substring(startInxMinor, stopInxMinor);

        // For Kernel 7.9.08 Build 012-123, the major part runs to the next space (7.9.08) and the
        // minor part to the next dash (012), giving 7.9.08.012.
        version = versionMajor+"."+versionMinor;
        return version.trim();
    }
}
