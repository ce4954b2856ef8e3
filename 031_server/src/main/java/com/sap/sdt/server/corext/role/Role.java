/*
 * Defines a fixed set of two roles; the constructor is private, so identity comparison works.
 * valueOf accepts only the exact, case-sensitive names "Administrator" and "Observer" and throws
 * IllegalArgumentException for anything else, including null.
 */
package com.sap.sdt.server.corext.role;

public final class Role
{
  // Instance variables
  private String role = null;

  // The restricted roles.
  public static final Role ADMINISTRATOR = new Role("Administrator");
  public static final Role OBSERVER = new Role("Observer");

  private Role(String role)
  {
    this.role = role;
  }

  public static Role valueOf(String role)
  {
    if ("Administrator".equals(role))
    {
      return ADMINISTRATOR;
    }
    else if ("Observer".equals(role))
    {
      return OBSERVER;
    }
    else
    {
      throw new IllegalArgumentException("illegal role " + role);
    }
  }

  @Override
  public String toString()
  {
    return role;
  }
}
