/*
 * Holds one alternate CD location: a CD name, its version split into release and date, and a
 * directory path. The constructor rejects a version whose release or date slot is null, and the
 * getters only read back what it stored.
 */
package com.sap.sdt.ucp.cd;

import com.sap.sdt.util.diag.DiagException;

public class AltLocation
implements AltLocationIF
{
  /** RCS info variable */
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/cd/AltLocation.java#1 $";

  private String   mS_cdName;
  private String[] maS_cdVersion;
  private String   mS_path;

  public AltLocation( String S_cdName
  		    , String[] aS_cdVersion
  		    , String S_path
                      )
  throws DiagException
  {
    mS_cdName = S_cdName;

    String S_tmp;
    // The slots are read by the CDAccessIF indices 0 and 1, so an array shorter than two entries
    // fails with an index error before either null check runs.
    if( (S_tmp = aS_cdVersion[ CDAccessIF.CDVERSION_RELEASE_IDX ]) == null )
      throw new DiagException( "msg.cd.1127"
			    , new String[] {}
			     );

    if( (S_tmp = aS_cdVersion[ CDAccessIF.CDVERSION_DATE_IDX ]) == null )
      throw new DiagException( "msg.cd.1128"
			    , new String[] {}
			     );

    // The caller's array is kept by reference, so later changes to it show through
    // getCDVersionRelease and getCDVersionDate.
    maS_cdVersion = aS_cdVersion;

    // The path is stored unchecked and may be null.
    mS_path = S_path;
  }

  public String getCDName()
  {
    return mS_cdName;
  }

  /**
   * @see com.sap.sdt.ucp.cd.AltLocationIF#getCDVersionRelease()
   */
  public String getCDVersionRelease()
  {
    return maS_cdVersion[ CDAccessIF.CDVERSION_RELEASE_IDX ];
  }

  /**
   * @see com.sap.sdt.ucp.cd.AltLocationIF#getCDVersionDate()
   */
  public String getCDVersionDate()
  {
    return maS_cdVersion[ CDAccessIF.CDVERSION_DATE_IDX ];
  }

  /**
   * @see com.sap.sdt.ucp.cd.AltLocationIF#getPath()
   */
  public String getPath()
  {
    return mS_path;
  }
}
