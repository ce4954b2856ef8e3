/*
 * Wraps an ArrayList of profiles that only code in the same package can fill through add, while
 * other code can only iterate over it and ask for its size.
 */
package com.sap.sdt.tools.prof;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * List of the profiles found by a {@link ProfileManager} lookup, in the order
 * they were added.
 *
 *
 */
public class ProfileList implements ProfileListIF
{

  /**
   * A raw list: elements go in as ProfileIF but the iterator yields Object, and duplicates and
   * null are kept as given.
   */
  private List profiles = new ArrayList();

  /**
   * Creates an empty profile list.
   */
  ProfileList() {
  }

  /**
   * Adds a profile to this list.
   *
   * @param profile the profile to add
   */
  void add(ProfileIF profile) {

    profiles.add(profile);

  }

  /**
   * @see com.sap.sdt.tools.prof.ProfileListIF#iterator()
   */
  public Iterator iterator() {

    // Returns the backing list's own iterator, so a remove through it changes this list.
    return profiles.iterator();

  }

  /**
   * @see com.sap.sdt.tools.prof.ProfileListIF#size()
   */
  public int size() {

    return profiles.size();

  }

  /**
   * @see com.sap.sdt.tools.prof.ProfileListIF#isEmpty()
   */
  public boolean isEmpty() {

    return profiles.isEmpty();

  }

}
