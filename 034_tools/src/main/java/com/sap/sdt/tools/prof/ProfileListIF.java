package com.sap.sdt.tools.prof;

import java.util.Iterator;

/**
 * Accumulator of ProfileIF objects.
 *
 *
 */
public interface ProfileListIF
{

  /**
   * Gives an Iterator of profiles contained in this map
   *
   * @return profile iterator
   *
   */
  Iterator iterator();

  /**
   * Returns the number of profiles in this map.
   *
   * @return number of profiles
   *
   */
  int size();

  /**
   * Returns an indication of whether this map contains any profiles.
   *
   * @return true if this object contains any profiles, otherwise false
   *
   */
  boolean isEmpty();

}
