package com.sap.sdt.tools.rec;

/**
 * Abstract base class for status.
 */
public abstract class AbstractStatus
                   implements StatusIF
{
  
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/AbstractStatus.java#1 $";

  
  // *** constructor                                           *** //
  
  /** Constructor. */
  public AbstractStatus()
  {
    // -1 means unknown. The order 0 init, 1 run, 2 ok, 3 error, 4 abort, 5 ignored is what the
    // increase and merge methods compare.
    status = -1;
  }
  
  /** Copy constructor. */
  public AbstractStatus(StatusIF other)
  {
    status = other.intValue(); 
  }
  
  
  // *** intValue                                              *** //
  
  /** @see StatusIF#intValue() */
  public int intValue()
  {
    return status;
  }
  
  
  // *** toString                                              *** //
  
  /** @see java.lang.Object#toString() */
  @Override
  public String toString()
  {
    // There is no entry at index -1, so an unknown status is returned as "unknown".
    if (status < 0)
    {
      return "unknown";
    }
    return VALUE_STR_ARR[status];
  }
  
  
  // *** private data members                                  *** //
  
  /** The current status (-1: unknown, 0: init, 1: run, 2: ok, 3: error, 4: abort, 5: ignored). */
  private int status = -1;
 
  
  // *** protected methods                                     *** //
  
  /** Set the status from its string representation, see {@link #toString()}. */
  protected void setToString(String value)
  {
    // VALUE_ARR and VALUE_STR_ARR must have the same length. An unmatched string sets -1, and a
    // null value throws NullPointerException.
    for (int i=0; i<VALUE_ARR.length; i++)
    {
      if (value.equals(VALUE_STR_ARR[i]))
      {
        status = i;
        return;
      }
    }
    
    status = -1;
  }
  
  
  // *** set methods                                           *** //
  
  /**  @see StatusIF#setToInit() */
  public void setToInit()
  {
    status = 0;
  }
  
  /**  @see StatusIF#setToRun() */
  public void setToRun()
  {
    status = 1;
  }
  
  /**  @see StatusIF#setToOk() */
  public void setToOk()
  {
    status = 2;
  }
  
  /**  @see StatusIF#setToError() */
  public void setToError()
  {
    status = 3;
  }
  
  /**  @see StatusIF#setToAbort() */
  public void setToAbort()
  {
    status = 4;
  }
  
  /**  @see StatusIF#setToIgnored() */
  public void setToIgnored()
  {
    status = 5;
  }
  
  /**  @see StatusIF#increaseToOK() */
  public void increaseToOK()
  {
    // Only raises the status: run becomes ok, while error, abort and ignored stay. Because ignored
    // is 5, increaseToAbort leaves it unchanged.
    if (status < 2)
    {
      status = 2;
    }
  }

  /** @see StatusIF#increaseToErr() */
  public void increaseToErr()
  {
    if (status < 3)
    {
      status = 3;
    }
  }

  /** @see StatusIF#increaseToAbort() */
  public void increaseToAbort()
  {
    if (status < 4)
    {
      status = 4;
    }
  }
  
  /** @see StatusIF#mergeWorse(StatusIF) */
  public void mergeWorse(StatusIF _other)
  {
    // other must be an AbstractStatus. The higher number wins, so ignored outranks abort.
    AbstractStatus other = (AbstractStatus)_other;
    
    if (other.intValue() > intValue())
    {
      status = other.intValue();
    }
  }
  
  
  // *** status predicates                                     *** //
  
  /**  @see StatusIF#isInit() */
  public boolean isInit ()
  {
    return (status == 0);
  }
  /**  @see StatusIF#isRun() */
  public boolean isRun()
  {
    return (status == 1);
  }
  /**  @see StatusIF#isOk() */
  public boolean isOk()
  {
    return (status == 2);
  }
  /**  @see StatusIF#isError() */
  public boolean isError()
  {
    return (status == 3);
  }
  /**  @see StatusIF#isAbort() */
  public boolean isAbort()
  {
    return (status == 4);
  }
  /**  @see StatusIF#isIgnored() */
  public boolean isIgnored()
  {
    return (status == 5);
  }
}
