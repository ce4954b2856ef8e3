/*
 * Maps configuration section names and entry names to integer type codes and back, using two fixed
 * static arrays in which the index is the code. Name lookups return -1 for unknown names, and code
 * lookups return null for codes out of range.
 */
package com.sap.sdt.server.core.config;

import com.sap.sdt.server.core.ServerConstants;

public final class Mapper implements ServerConstants
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/config/Mapper.java#2 $";
  private Mapper()
  {
  }

  private static String[] sections = new String[2];
  static
  {
    sections[0]  = "General" ;
    sections[1]  = "Services";
  }


  private static String[] entries  = new String[8];
  static
  {
    entries[0]    = "ServerPort"             ;
    entries[1]    = "ServerLoggingDirectory" ;
    entries[2]    = "ServerLibraryDirectory" ;
    entries[3]    = "ServerPropertyDirectory";
    entries[4]    = "ServiceDefinition"      ;
    entries[5]    = "ServiceClass"           ;
    entries[6]    = "ServiceConfiguration"   ;
    entries[7]    = "ServiceJar"             ;
  }

  public static int getSectionType(String sectionName)
  {
    int type = -1;

    // The bound 2 matches the length of the sections array. A null sectionName throws
    // NullPointerException.
    for (int i = 0; i < 2; i++)
    {
      if (sectionName.equals(sections[i]))
      {
        type = i;
        break;
      }
    }

    return type;
  }

  public static String getSectionName(int type)
  {
    String name = null;

    // Example: type 1 gives "Services", while 2 or -1 gives null.
    if (   (type > -1)
        && (type < 2)
        )
    {
      name = sections[type];
    }

    return name;
  }

  public static int getEntryType(String entryName)
  {
    int type = -1;

    // Matching is exact and case-sensitive: "ServiceJar" gives 7, "servicejar" gives -1, and a
    // null name throws NullPointerException.
    for (int i = 0; i < 8; i++)
    {
      if (entryName.equals(entries[i]))
      {
        type = i;
        break;
      }
    }

    return type;
  }

  public static String getEntryName(int type)
  {
    String name = null;

    if (   (type > -1)
        && (type < 8)
        )
    {
      name = entries[type];
    }

    return name;
  }

}
