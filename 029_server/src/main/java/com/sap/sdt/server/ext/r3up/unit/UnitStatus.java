/*
 * Tracks an ordered list of units, each stored as a four-string record of id, status, type and
 * title. It also holds a pointer to the current unit, two flags about that unit, and arrays of
 * manual actions and sync points. Units are found by a linear search on the id, and the current
 * unit is held as a list index, so it must be set after the matching addUnit call. getNextUnit
 * uses the current unit's status to decide whether to move past it or stay on it.
 */
package com.sap.sdt.server.ext.r3up.unit;

import java.util.ArrayList;

/**
 * Holds the current status of the units
 */
class UnitStatus
{
  private static final String UNITSTATUS_INITIAL   = "initial";
  private static final String UNITSTATUS_IGNORED   = "ignored";
  private static final String UNITSTATUS_SUCCEEDED = "ok";
  private static final String UNITSTATUS_FAILED    = "failed";

public UnitStatus()
  {
    super();
  }
  
  public void setCurrentRevokable(boolean revokable)
  {
    this.revokable = revokable;
  }

  public boolean isCurrentRevokable()
  {
    return this.revokable;
  }

  private boolean revokable = false;

  public void setCurrentResettable(boolean resettable)
  {
    this.resettable = resettable;
  }

  public boolean isCurrentResettable()
  {
    return this.resettable;
  }

  private boolean resettable = false;

  public void setCurrentUnit(String currentId)
  {
    // An id that is not in the list also gives -1, which clears the current unit.
    currentUnit = currentId != null ? findUnitID(currentId) : -1;
  }

  private int currentUnit = -1;
  
  public String getCurrentUnit()
  {
    if (currentUnit == -1) return null;
    String[] strings = units.get(currentUnit);
    
    return strings[0];    
  }
  
  public String getCurrentStatus()
  {
    if (currentUnit == -1) return null;
    String[] strings = units.get(currentUnit);
    
    return strings[1];    
  }
  
  public String getNextUnit()
  {
    int nextUnit = currentUnit;
    
    // Advance only when the current status is ok, ignored, or null because there is no current
    // unit. With no current unit, -1 becomes 0 and the first unit is returned. With a failed or
    // initial current unit, its own id is returned again.
    if (  (nextUnit < units.size()) 
       && (   (getCurrentStatus() == null)
           || (getCurrentStatus().equals(UNITSTATUS_SUCCEEDED))
           || (getCurrentStatus().equals(UNITSTATUS_IGNORED))))
    {
        nextUnit++;
    }
    
    if (nextUnit >= units.size()) return null;
    String[] nextStrings = units.get(nextUnit);
    
    return nextStrings[0]; 
  }

  public void addUnit(String id, String status, String type, String title)
  {
    units.add(new String[] {id, status, type, title});
  }
  
  public String[] getUnitList()
  {
    int n = units.size();
    String[] unitList = new String[n];
    
    for (int i = 0; i < n; i++)
    {
        String[] list = units.get(i);
        
        unitList[i] = list[0];
    }
    
    return unitList;
  }
  
  private ArrayList<String[]> units = new ArrayList<String[]>();
  
  public boolean isUnitInitial(String id)
  {
    // The id must be present in the list.
    String status = getUnitString(id, 1);
    
    return (status.equals(UNITSTATUS_INITIAL));
  }

  public boolean isUnitSuccessfull(String id)
  {
    String status = getUnitString(id, 1);
    
    // Ignored units count as successful here.
    return (status.equals(UNITSTATUS_SUCCEEDED) || status.equals(UNITSTATUS_IGNORED));
  }
  
  public String getUnitType(String id)
  {
    return getUnitString(id, 2);
  }
  
  public String getUnitTitle(String id)
  {
    return getUnitString(id, 3);
  }
  
  private String getUnitString(String id, int nr)
  {
    int unitId = findUnitID(id);

    if (unitId == -1) return null;
    String[] strings = units.get(unitId);
    
    return strings[nr];    
  }
  
  private int findUnitID(String id)
  {
    for(int i = 0; i < units.size(); i++)
    {
      String[] list = units.get(i);
      
      // With duplicate ids the first match wins.
      if (list[0].equals(id)) return i;
    }
    
    return -1;
  }

  public void setManualActions(ManualAction[] actions)
  {
    this.actions = actions;
  }
  
  public ManualAction[] getManualActions()
  {
    return this.actions;
  }

  private ManualAction[] actions = null;

  public void setSyncPoints(SyncPoint[] syncPoints)
  {
    this.syncPoints = syncPoints;
  }
  
  public SyncPoint[] getSyncPoints()
  {
    return this.syncPoints;
  }

  private SyncPoint[] syncPoints = null;
}
