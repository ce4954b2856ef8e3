/*
 * Component version extended with an OS tribe and a unicode flag, written as
 * "<tribe>__UNICODE__<component version>" or with NONUNICODE in the middle. Each constructor
 * stores that string in code. Because osTribe and isUnicode are transient, serialization keeps
 * only code, and readObject rebuilds both from it through init. compare only accepts kernel
 * versions with the same tribe and unicode flag, and then defers to ComponentVersion.
 */
package com.sap.sdt.j2ee.tools.kernel;

import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.NoSuchOsTribeException;
import com.sap.sdt.util.comp.OSTribe;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.vers.ComponentVersion;
import com.sap.sdt.util.vers.VersionContentFormatException;
import com.sap.sdt.util.vers.VersionFormatException;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.vers.VersionNotComparableException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class KernelVersion extends ComponentVersion
{
  
  /* ---------------------------------------------------------------------------
     Constants
     --------------------------------------------------------------------------- */
 
/**
 * Resource version string.
 */
public static final String RCSINFO = 
  "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/kernel/KernelVersion.java#1 $";

/**
 * Separates the three parts of the string form; a component version containing "__" would break
 * the three-part split.
 */
public static final String KERNEL_VERSION_DETAILS_SEPARATOR = "__";

private static final String KERNEL_UNICODE_FLAG = "UNICODE";

private static final String KERNEL_NONUNICODE_FLAG = "NONUNICODE";

/* ---------------------------------------------------------------------------
   Specific attributes
   --------------------------------------------------------------------------- */  
  
private transient OSTribe osTribe;

/**
 * Stays true unless a constructor or init sets it otherwise.
 */
private transient boolean isUnicode = true;

/**
 * Full string form, serialized so the transient tribe and unicode fields can be rebuilt on read.
 */
private String code;
/**
 * Any Db product for which this kernel version is compatible.
 */
private DBCode dbCode;

public KernelVersion(final KernelVersion version)
{
  super(version);
  
  this.osTribe = version.osTribe;
  this.isUnicode = version.isUnicode;
  // code is computed last because toString reads the tribe and flag set just above.
  code = toString();
}  
  
/**
 * Constructor.
 *
 *@param version The string representation of the version.
 *@exception VersionFormatException The given string cannot be
 *           parsed into a valid version.
 */
public KernelVersion(final String version) throws VersionFormatException
{
  // Only the third part goes to ComponentVersion; a string with fewer than three parts throws
  // ArrayIndexOutOfBoundsException here, before init's own check runs.
  super(version.split(KERNEL_VERSION_DETAILS_SEPARATOR)[2]);
  code = version;
  init(version);
}

/**
 * Constructor.
 *
 *@param release The component version's release (e.g. 7.00)
 *@param spVers The component version's support package name (e.g.
 *           SP01)
 *@exception VersionFormatException If the given version cannot be parsed.
 */
public KernelVersion(final String release, final String spVers, final OSTribe osTribe,
                     final boolean isUnicode) throws VersionFormatException
{
  super(release, spVers);
  
  this.osTribe = osTribe;
  this.isUnicode = isUnicode;
  
  code = toString();
}

public KernelVersion(final ComponentVersion version, final OSTribe osTribe,
                     final boolean isUnicode)
{
  super(version);
  
  this.osTribe = osTribe;
  this.isUnicode = isUnicode;
  
  code = toString();
}

private void init(String version) throws VersionFormatException
{
  final String[] versParts = version.split(KERNEL_VERSION_DETAILS_SEPARATOR);
  
  // Requires exactly three parts: tribe, unicode flag and component version.
  SDT.check(versParts.length == 3, "versParts.length != 3");
  
  try {
    osTribe = OSTribe.parseOSTribe(versParts[0]);
  } catch (NoSuchOsTribeException e) {
    throw new VersionContentFormatException(versParts[0], OSTribe.class.getName());
  }
  
  // The flag must equal UNICODE or NONUNICODE exactly, case included; anything else raises
  // VersionContentFormatException naming both allowed values.
  if (KERNEL_NONUNICODE_FLAG.equals(versParts[1])) {
    isUnicode = false;
  } else if (KERNEL_UNICODE_FLAG.equals(versParts[1])) {
    isUnicode = true;
  } else {
    throw new VersionContentFormatException(versParts[1], KERNEL_UNICODE_FLAG + '|' + KERNEL_NONUNICODE_FLAG);
  }
}

/* ---------------------------------------------------------------------------
   "ComparableIF" implementation
   --------------------------------------------------------------------------- */
public int compare(VersionIF otherV) throws VersionNotComparableException
{
  if (!(otherV instanceof KernelVersion)) {
    throw new VersionNotComparableException(this, otherV);
  }
  
  KernelVersion other = (KernelVersion)otherV;
  
  // Two null tribes are comparable; a null tribe against a non-null one, or two different tribes,
  // are not.
  if (((other.osTribe == null) && (osTribe != null))
      || ((other.osTribe != null) && (!other.osTribe.equals(osTribe)))) {
    throw new VersionNotComparableException(this, otherV);
  }
  
  if (other.isUnicode != this.isUnicode) {
    throw new VersionNotComparableException(this, otherV);
  }
  
  // Reached only when the class, tribe and unicode flag all agree.
  return super.compare(other);
}

/* ---------------------------------------------------------------------------
   "CopyableIF" implementation
   --------------------------------------------------------------------------- */
public VersionIF copy()
{
  return new KernelVersion(this);
}

private void writeObject(ObjectOutputStream out)
  throws IOException 
{
  out.defaultWriteObject();
}

private void readObject(ObjectInputStream in)
  throws IOException, ClassNotFoundException 
{
  in.defaultReadObject();
  try {
    // Restores the transient tribe and flag from the deserialized code; a format error becomes an
    // IOException with the original as its cause.
    init(code);
  } catch (VersionFormatException e) {
    IOException newEx = new IOException();
    newEx.initCause(e);
    throw newEx;
  } 
}

/* ---------------------------------------------------------------------------
   Methods
   --------------------------------------------------------------------------- */

/*
 * (non-Javadoc)
 * @see com.sap.sdt.util.vers.ComponentVersion#toString()
 */
@Override
public String toString()
{
  // osTribe must be non-null here, so every constructor that calls toString needs a tribe.
  return osTribe.toString() + KERNEL_VERSION_DETAILS_SEPARATOR + (isUnicode ? KERNEL_UNICODE_FLAG : KERNEL_NONUNICODE_FLAG)
      + KERNEL_VERSION_DETAILS_SEPARATOR + super.toString();
}

public boolean isUnicode(){
  return isUnicode;
}

public OSTribe getOsTribe() {
	return osTribe;
}

/**
 * @return release, support package and patch level, separated by dots
 */
public String getCounter() {
	// Joins the release as a dot string, the support package and the patch version, each separated
	// by '.'.
	return this.getReleaseVersion().toDotString() + '.' + this.getSupportPackageVersion() + '.' + this.getPatchVersion(); 
}

public DBCode getDbCode() {
    return this.dbCode;
}

public void setDbCode(final DBCode dbCode) {
    this.dbCode = dbCode;
}

}
