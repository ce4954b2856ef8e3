package com.sap.sdt.util.arg;

import java.util.List;

public interface CommandIF extends ArgIF
{
  public static final String      RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/arg/CommandIF.java#2 $";


  /**
   * parse compares the number of strings the user gave against this to flag too few or too many
   * parameters.
   */
  public int getNumberOfParameters();

  /**
   * The number of parameters the command needs at least and accepts at most. Both default to
   * getNumberOfParameters().
   */
  public void setMinimumNumberOfParameters( int min );
  public int getMinimumNumberOfParameters();
  public void setMaximumNumberOfParameters( int max );
  public int getMaximumNumberOfParameters();

  public void addParameter( ParameterIF params );
  public void addAllParameters( ParameterIF[] param );
  public void addAllParameters( List params );
  public List  getParameters();

  public ParameterIF getParameter( String paramName );

  /**
   * Returns the parameter at the given position, e.g. 0 for the first parameter the user gave,
   * or null if there is none.
   */
  public ParameterIF getParameter( int index );

  public String getHelpStr();

  public void writeHelp( List msg, String ident1, String ident2 );
  public void writeHelp( List msg, String ident1, String ident2, boolean withParams );
  /**
   * Appends help lines to msg; ident1 is the leading indent and ident2 the column where
   * descriptions start.
   */
  public void writeHelpAppend( List msg, String ident1, String ident2 );
}
