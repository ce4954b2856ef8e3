package com.sap.sdt.jmt.version;

/**
 * A version made of decimal numbers separated by dots, such as "6.30" or "7.00". Two versions are
 * compared number by number from the left; when the common part is equal, the version with more
 * numbers is the greater one.
 */
public class DecimalVersion extends AbstractVersion {

  private int[] subVersion;

  private String versionString;

  /**
   * @throws VersionFormatException if the string is null or a part is not a decimal number
   */
  public DecimalVersion(String vers) throws VersionFormatException {
    if (vers == null) {
      throw new VersionContentFormatException();
    }
    String parts[] = SString.getSubStrings(vers.trim(), '.');
    subVersion = new int[parts.length];
    try {
      for (int i = 0; i < parts.length; i++) {
        subVersion[i] = Integer.parseInt(parts[i]);
      }
    } catch (NumberFormatException ex) {
      throw new VersionContentFormatException();
    }
    versionString = vers.trim();
  }

  private DecimalVersion(int[] subVersion, String versionString) {
    this.subVersion = subVersion;
    this.versionString = versionString;
  }

  public int compare(VersionIF v) throws VersionNotComparableException {
    if (!(v instanceof DecimalVersion)) {
      throw new VersionNotComparableException();
    }
    int[] other = ((DecimalVersion) v).subVersion;
    int common = Math.min(subVersion.length, other.length);
    for (int i = 0; i < common; i++) {
      if (subVersion[i] != other[i]) {
        return subVersion[i] < other[i] ? -1 : 1;
      }
    }
    return subVersion.length == other.length ? 0 : (subVersion.length < other.length ? -1 : 1);
  }

  public int getType() {
    return TYPE_DECIMAL;
  }

  public String getTypeStr() {
    return DECIMAL_STR;
  }

  public VersionIF copy() {
    return new DecimalVersion(subVersion.clone(), versionString);
  }

  public String toString() {
    return versionString;
  }
}
