package com.sap.sdt.util.vers;

import com.sap.sdt.util.comp.DBVendorConstantsIF;
import com.sap.sdt.util.string.StringAnalyser;

/**
 * Implements the actual comparison of two Informix Versions
 * by comparing the decimal version fields two and the alphanumeric appending
 * extension with classic char-by-char lexicographical ordering.
 */
public class InformixVersionImpl
    extends AbstractVersion 
  {
  
  /**
   * Version control information<br/>
   */
  public final static String
      RCSINFO = "$Id: //sdt/com.sap.sdt/630_VAL_REL/src/_util/java/com/sap/sdt/util/vers/InformixVersionImpl.java#1 $";
  
  
  /**
   * Constant containing the values which are allowed inside 
   * the Version String, as soon as another char appears
   * the extension starts. e.g.
   * 9.20.UC1abc starts with 9.20. == AllowedCHAR-Pattern
   * so the extension be UC1abc 
   * see {@link com.sap.sdt.util.string.StringAnalyser#getFirstDifferent(String, char[]) StringAnalyser.getFirstDifferent}
   */
  private final static char[] 
    ALLOWED = {
      '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.'};
  
  
  /**
   * Constructor, the Version String is split into a decimal part
   * and an extension. 
   * @param vers The String representation of the Version. 
   * @throws VersionFormatException
   */
  public InformixVersionImpl (
      String vers
      )
      throws VersionFormatException
    {
    // null
    if ( vers == null )
      throw new VersionContentFormatException("null", getTypeStr(), PATTERN);
    // optimal split 
    int extOffset = StringAnalyser.getFirstDifferent(vers, ALLOWED);
    // At least two leading characters from ALLOWED are required. A string that starts with a
    // letter, or has only one digit before the extension (e.g. "9UC1"), is rejected.
    if ( extOffset <= 1 )
      throw new VersionContentFormatException(vers, getTypeStr(), PATTERN);
    // last string to be completely inside the decval
    if ( extOffset >= vers.length() ) {
      // Every character is allowed, so the whole string is the decimal part and the extension is
      // empty.
      decVers = new DecimalVersion(vers);
      extension = "";
      }
    // Split on dot 
    else 
    if ( vers.charAt(extOffset-1) == '.' ) {
      // "9.20.UC1" splits into "9.20" and "UC1". The separating dot belongs to neither part.
      String decStr = vers.substring(0, extOffset-1);
      decVers = new DecimalVersion(decStr);
      extension = vers.substring(extOffset, vers.length());
      }
    // Split elsewhere
    else {
      // "9.20UC1" splits into "9.20" and "UC1".
      String decStr = vers.substring(0, extOffset);
      decVers = new DecimalVersion(decStr);
      extension = vers.substring(extOffset, vers.length());
      }
    }
  
  
  /**
   * Constructor, embedding the other Version.
   * @param other The other Version.
   */
  public InformixVersionImpl(
      InformixVersionImpl other
      )
    {
    // The decimal part is cloned so the copy does not share it. The extension String is shared
    // as-is.
    decVers = (DecimalVersion) other.decVers.clone();
    extension = other.extension;
    }
  
  
  private DecimalVersion decVers = null;
  
  private String extension = null;  
  
  
  /**
   * Access the other Version and do the decimal comparison for the integer
   * values and a char-by-char comparison for the remaining extension In both cases
   * this is delegated to the specialized methods.
   * @see VersionIF#compare(VersionIF)
   * @see AbstractVersion#compare(VersionIF)
   */
  public  int compare (
      VersionIF other
      ) 
      throws VersionNotComparableException
    {
    InformixVersionImpl otherV = null;
    try
      {
      otherV = (InformixVersionImpl) other; 
      }
    catch (ClassCastException ex)
      {
      throw new VersionNotComparableException(this, other);
      }
    // compare the integer values first
    int cmp = decVers.compare(otherV.decVers);
    // The decimal part decides first. The extension only breaks ties, ignoring case, so "UC1"
    // equals "uc1".
    if ( cmp != 0 )
      return cmp;
    // Then compare the appending extension 
    return extension.compareToIgnoreCase(otherV.extension);
    }  
  
  
  /**
   * Cloneable Interface<br/>
   * see also {@link AbstractVersion#clone()}
   * @see VersionIF#copy()
   */
  public VersionIF copy()
    {
    return new InformixVersionImpl(this);
    }
  
  
  /**
   * Returns the decimal part and the extension joined by a dot.  
   * @see VersionIF#toString()
   */
  public String toString()
    {
    // A dot is always inserted, so input "9.20UC1" comes back with a dot before "UC1", and a
    // version without extension ends in a dot.
    return new StringBuffer()
      .append(decVers.toString())
      .append(".")
      .append(extension)
      .toString();
    }
  
  
  /**
   * Type id of Informix versions.
   * @see VersionIF#getType()
   * @see DBVersionConstantsIF#TYPE_DB_INF
   */
  public int getType()
    {
    return DBVersionConstantsIF.TYPE_DB_INF;
    };
  
  
  /**
   * Fixed Informix type string.<br/>
   * @see VersionIF#getTypeStr()
   */
  public String getTypeStr() 
    {
    return DBVendorConstantsIF.DB_INF_STR;
    };
  
  
  private static String PATTERN = "[1-9]*\\.[0-9]*\\.[A-Z0-9]";
  
  }
