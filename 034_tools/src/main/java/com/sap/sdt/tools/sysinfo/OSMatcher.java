package com.sap.sdt.tools.sysinfo;

import com.sap.sdt.tools.value.StringTableValue;
import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.VariableHandlerException;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.tools.var.VariableTypeMismatchException;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.comp.OSInfoFactory;
import com.sap.sdt.util.comp.OSInfoIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableRowIF;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * OSMatcher
 */
public class OSMatcher implements MsgIdConstants
{
  /**
   * RCS info string.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/sysinfo/OSMatcher.java#1 $";
  
  /**
   * Name of the table.
   */
  public static final String TABLE_NAME = "PATTERN_TABLE";
  /**
   * Name of the OS TYPE column 
   */
  public static final String COL_OSTYPE = "OS_TYPE";
  /**
   * Name of the OS FAMILY column 
   */
  public static final String COL_OSFAMILY = "OS_FAMILY";
  /**
   * Name of the OS ARCHITECTURE column 
   */
  public static final String COL_OSARCH = "OS_ARCH";
  /**
   * Name of the OS VERSION column 
   */
  public static final String COL_OSVERSION = "OS_VERSION";
  
  /**
   * Name of the UNICODE column.
   */
  public static final String COL_ISUNICODE = "UNICODE";
  
  /**
   * In this table the first getNumberKeyColumns columns hold case-insensitive regular expressions,
   * and the remaining columns hold result values. Rows are tried from top to bottom.
   */
  private StringTable patterns;

  /**
   * Constructor.
   * @param patternfile file name
   * @throws VariableHandlerException
   * @throws VariableNotFoundException
   * @throws VariableTypeMismatchException
   */
  public OSMatcher(final String patternfile) throws VariableHandlerException, VariableNotFoundException, VariableTypeMismatchException
  {
    this(new File(patternfile));
  }

  /**
   * Constructor.
   * @param file file object
   * @throws VariableHandlerException
   * @throws VariableNotFoundException
   * @throws VariableTypeMismatchException
   */
  public OSMatcher(final File file)
  throws VariableHandlerException, VariableNotFoundException, VariableTypeMismatchException
  {
    VariableHandlerIF vh = ConfigFile.getVariableHandler(file);
    // This literal has the same value as TABLE_NAME.
    StringTableValue tableVal = new StringTableValue(vh, "PATTERN_TABLE");
    this.patterns = tableVal.getStringTable();
  }

  /**
   * Constructor.
   * @param patterns StringTable
   */
  public OSMatcher(final StringTable patterns)
  {
    this.patterns = patterns;
  }
  
  /**
   * Determine the OSInfo for given oscode and infomap
   * @param oscode
   * @param infoMap
   * @return OSInfoIF
   * @throws OSMatcherException
   */
  public OSInfoIF matchOSInfo(final OSCode oscode, final Map infoMap)
    throws OSMatcherException
  {
    // match throws when no row fits. The returned map holds only the non-key columns of the first
    // row that fits.
    Map map = this.match(infoMap);
    
    // OS Version is optional to be set in the pattern table as it will be taken from
    // system settings, so in this case it have to be set by the Matcher itself
    if (!map.containsKey(COL_OSVERSION))
    {
      // Falls back to the info map's os.version value, which may itself be null. That case is
      // caught by the check below.
      map.put(COL_OSVERSION, infoMap.get(DefaultDetermineOSInfo.DEFAULT_OS_VERSION));
    }
    
    /* The default is Unicode. */
    if (!map.containsKey(COL_ISUNICODE))
    {
      // Only applies when the column is absent. A present column with an empty cell keeps a null
      // value, which becomes false below.
      map.put(COL_ISUNICODE, "true");
    }

    // Retrieve needed info:
    String osType = (String)map.get(COL_OSTYPE);
    String osFamily = (String)map.get(COL_OSFAMILY);
    String osArch = (String)map.get(COL_OSARCH);
    String osVersion = (String)map.get(COL_OSVERSION);
    // Boolean.valueOf returns true only for "true" in any case. null or any other text gives
    // false.
    boolean isUnicode = Boolean.valueOf((String)map.get(COL_ISUNICODE)).booleanValue();
    
    // Check if the needed info has been provided, throw an exception if not yet:
    if (osType == null || osFamily == null || osArch == null || osVersion == null)
    {
      throw new OSMatcherException(OSMATCHER_INVALIDTABLE);
    }
    
    try
    {
      // Instantiate:
      return OSInfoFactory.getOSInfo(oscode.toString(), osType, osFamily, osArch, osVersion, isUnicode);
    }
    catch (DiagException e)
    {
      throw new OSMatcherException(OSMATCHER_VERSIONERROR, e);
    }
  }
  
  /**
   * Delivers a map containing all matched columns except the key ones. 
   * @return Map string table rows matched against infoMap
   */
  private Map match(final Map infoMap)
    throws OSMatcherException
  {
    // First create a array of the values (in the order of the keys)
    int nkeycols = this.patterns.getNumberKeyColumns();
    
    // Key column names double as info map keys. For example, a key column named os.name reads the
    // value from DefaultDetermineOSInfo.getOSInfoMap. A missing key gives null.
    String[] values = new String[nkeycols];
    for (int i = 0; i < nkeycols; ++i)
    {
      String propname = this.patterns.getColumnName(i);
      values[i] = (String)infoMap.get(propname);
    }
    return match(values);
  }
  
  /**
   * Delivers a map containing all matched columns except the key ones. 
   * @return Map string table rows matched against infoMap
   */
  private Map match(final String[] keyValues)
    throws OSMatcherException
  {
    int nkeycols = this.patterns.getNumberKeyColumns();
    // and check
    StringTable.StringRowIterator it = this.patterns.stringRowIterator();
    while (it.hasNext())
    {
      int i;
      StringTableRowIF row = it.next();
      for (i = 0; i < nkeycols; ++i)
      {
        String pattern = row.getString(i);
        // An empty pattern cell acts as a wildcard and matches any value, including null.
        if (pattern == null) continue;
        String value = keyValues[i];
        // A null value fails the row unless the pattern is empty.
        if (value == null) break;
        // The pattern is compiled again for each cell. matches() needs the whole value to match:
        // "linux" matches "Linux" but not "Linux x86". An invalid pattern throws
        // PatternSyntaxException.
        Pattern patt = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        Matcher m = patt.matcher(value);
        
        if (!m.matches()) break;
      }
      // i only reaches nkeycols when no break happened, so the first fully matching row wins and
      // later rows are never examined.
      if (i == nkeycols)
      {
        // all keys match, building the map with the non-key values
        int ncols = this.patterns.getNumberColumns();
        Map map = new HashMap();
        for (i = nkeycols; i < ncols; ++i )
        {
          // Empty result cells are stored as null values, so containsKey is still true for them.
          map.put(this.patterns.getColumnName(i), row.getString(i));
        }
        return map;
      }
    }
    // after the while loop: no match has been found, throw an exception
    {
      String pairs = "";
      for (int i = 0; i < nkeycols; ++i)
      {
        // Builds text such as ` os.name="Linux" os.arch="amd64"`. Null values print as null.
        pairs += " " + this.patterns.getColumnName(i) + "=\"" + keyValues[i] + "\"";
      }
      throw new OSMatcherException(OSMATCHER_NOTMATCHED, pairs);
    }
  }

  /**
   * Command line tool, available for debugging
   * @param args
   */
  public static void main(String[] args) throws DiagException
  {
    // args[0] is the pattern file and the remaining arguments are name=value pairs. With no
    // arguments this throws ArrayIndexOutOfBoundsException. With only the file the map stays empty
    // and nothing is printed.
    String infile = args[0];
    OSMatcher osMatcher = new OSMatcher(infile);
    Map map = new HashMap();
    if (args.length > 1)
    {
      for (int i = 1; i < args.length; i ++ )
      {
        // Splits at the first '=', so a value may itself contain '='.
        int pos = args[i].indexOf('=');
        if (pos == -1)
        {
          System.err.println("ERROR: Invalid argument " + args[i]);
          // Exits with status 10 on the first malformed pair.
          System.exit(0x0a);
        }
        String name = args[i].substring(0, pos);
        String value = args[i].substring(pos + 1);
        map.put(name, value);
      }
      map = osMatcher.match(map);
    }
    Iterator it = map.keySet().iterator();
    while (it.hasNext())
    {
      String key = (String)it.next();
      String value = (String)map.get(key);
      System.out.println(key + "=\"" + value + "\"");
    }
  }
}
