package com.sap.sdt.gui.core.admin;

import com.sap.sdt.engine.core.admin.ServerID;

/** <p>
 * A {@link com.sap.sdt.engine.core.admin.ServerID ServerID} implementation, which considers each connection
 * as equal and destined to the same service.
 * <p>
 * <b>CAUTION:</b> This is a rather special ServerID implementation
 */
public final class MagicServerID extends ServerID
{
  /** <p>Version info for serialization</p> */
  private final static long serialVersionUID = 8266814469429663439L;
  
  /** <p>
   * Creation of the server ID: There is no parameter
   */
  public MagicServerID()
  {
  }

  /** <p>
   * All instances of this class are equal to each other.
   */
  public boolean equals(Object other)
  {
    // Every MagicServerID equals every other one, so they all count as the same server.
    if (this == other)
      return true;
    
    // The exact class is compared, and the class is final, so no other ServerID type is ever
    // equal.
    if (other == null || this.getClass() != other.getClass())
      return false;

    return true;
  }
  
  /** <p>
   * Return the same value for all objects.
   * @return Always <code>0</code>.
   */
  public int hashCode()
  {
    // A constant hash keeps to the equals contract. A hash-based map or set holds at most one
    // MagicServerID key.
    return 0;
  }

}
