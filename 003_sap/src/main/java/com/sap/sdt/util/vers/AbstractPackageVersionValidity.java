/*
 * Holds a closed range of supported versions, parsed once from strings in the constructor, and
 * tests versions against it; subclasses only name their package.
 */
package com.sap.sdt.util.vers;

/**
 * Base of the PackageVersionValidity classes that state which versions of their XML formats a
 * package supports: every version from the lowest to the highest, both included.
 */
public abstract class AbstractPackageVersionValidity
{
  private final VersionIF lowest;
  private final VersionIF highest;

  /**
   * @param lowest  the lowest supported version, e.g. "1.0"
   * @param highest  the highest supported version, e.g. "2.1"
   */
  protected AbstractPackageVersionValidity(String lowest, String highest)
  {
    this.lowest = VersionFactory.createVersion(lowest);
    this.highest = VersionFactory.createVersion(highest);
  }

  /**
   * @return the name of the package whose versions are stated
   */
  public abstract String getPackageName();

  public VersionIF getLowest()
  {
    return lowest;
  }

  public VersionIF getHighest()
  {
    return highest;
  }

  /**
   * @return true if the version lies between the lowest and the highest supported version;
   *   false for a version that cannot be compared with them
   */
  public boolean isVersionSupported(VersionIF version)
  {
    try {
      // Both bounds are inclusive. With lowest 1.0 and highest 2.1, versions 1.0 and 2.1 pass and
      // 2.2 fails the second check. A version that cannot be compared with the bounds throws, and
      // counts as unsupported.
      return lowest.compare(version) <= 0 && highest.compare(version) >= 0;
    }
    catch (VersionNotComparableException e) {
      return false;
    }
  }
}
