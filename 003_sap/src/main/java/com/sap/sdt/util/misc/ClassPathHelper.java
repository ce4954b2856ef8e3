package com.sap.sdt.util.misc;

import com.sap.sdt.util.value.StringArray;

import java.io.File;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Provides static methods to manipulate class path strings
 */

public class ClassPathHelper
{
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/ClassPathHelper.java#2 $";

    /**
     * Returns a classpath string from an array of files
     *
     * @param jarFiles array of files (not null)
     * @return java classpath string
     */
    public static String get(File[] jarFiles)
    {
        StringBuffer b = new StringBuffer();
        for (int i=0; i<jarFiles.length; i++)
        {
            // The separator goes only between entries; an empty array yields "".
            if (i > 0) b.append(sep);
            // Made absolute, unlike the String overloads, which keep names as given.
            b.append(jarFiles[i].getAbsolutePath());
        }
        return b.toString();
    }
        
    /**
     * Returns a classpath string from an array of strings
     *
     * @param jarFiles array of file names (not null)
     * @return java classpath string
     */
    public static String get(String[] jarFiles)
    {
        StringBuffer b = new StringBuffer();
        for (int i=0; i<jarFiles.length; i++)
        {
            if (i > 0) b.append(sep);
            b.append(jarFiles[i]);
        }
        return b.toString();
    }
        
    /**
     * Returns a classpath string from StringArray
     *
     * @param jarFiles StringArray of files (not null)
     * @return java classpath string
     */
    public static String get(StringArray jarFiles)
    {
        StringBuffer b = new StringBuffer();
        for (int i=0; i<jarFiles.size(); i++)
        {
            if ( i > 0 ) b.append( sep );
            b.append( jarFiles.get( i ) );
        }
        return b.toString();
    }

    /**
     * Converts a String array to a File array
     *
     * @param jarFiles array of file names (not null)
     * @return array of File objects
     */
    public static File[] toFileArray(String[] jarFiles)
    {
        File[] array= new File[ jarFiles.length ];
        for (int i=0; i<jarFiles.length; i++)
        {
            array[i]= new File(jarFiles[i]);
        }
        return array;
    }

    /**
     * Converts a StringArray to a File array
     *
     * @param jarFiles StringArray of files (not null)
     * @return array of File objects
     */
    public static File[] toFileArray(StringArray jarFiles)
    {
        File[] array= new File[ jarFiles.size() ];
        for (int i=0; i<jarFiles.size(); i++)
        {
            array[i]= new File( jarFiles.get(i) );
        }
        return array;
    }

    /**
     * Converts a list of strings to a File array
     *
     * @param fileLocations list of file names (not null)
     * @return array of File objects
     */
    public static File[] toFileArray(List fileLocations)
    {
        File[] files= new File[ fileLocations.size() ];
        for (int i=0; i<fileLocations.size(); i++)
        {
            // Every element must be a String, otherwise ClassCastException.
            files[i]= new File( (String)fileLocations.get(i) );
        }
        return files;
    }

    /**
     * Converts a File array to a StringArray
     *
     * @param jarFiles array of File objects (not null)
     * @return StringArray of files
     */
    public static StringArray toStringArray(File[] jarFiles)
    {
        StringArray array= new StringArray();
        for (int i=0; i<jarFiles.length; i++)
        {
            array.add(jarFiles[i].getAbsolutePath());
        }
        return array;
    }

    /**
     * Converts a class path string to a StringArray
     *
     * @param classPath java class path string (not null)
     * @return StringArray of files
     */
    public static StringArray toStringArray(String classPath)
    {
        StringArray array= new StringArray();
        // StringTokenizer skips empty tokens, so "a::b" gives two entries and "" gives an empty
        // array.
        StringTokenizer tokenizer= new StringTokenizer(classPath, sep);
        while (tokenizer.hasMoreTokens())
        {
            array.add( tokenizer.nextToken() );
        }
        return array;
    }

    /**
     * Read once at class load: ':' on Unix-like systems, ';' on Windows.
     */
    private static String sep = System.getProperty("path.separator");
}
