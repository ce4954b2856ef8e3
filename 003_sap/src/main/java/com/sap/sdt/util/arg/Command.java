package com.sap.sdt.util.arg;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The parameter list stays null until a parameter is added; the methods below treat null as an
 * empty list.
 */
public class Command extends AbstractArg implements CommandIF
{
  public static final String      RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/arg/Command.java#2 $";


  public Command()
  {
  }

  /**
   * Constructor.
   * @param name The name of the command.
   */
  public Command( String name )
  {
    super( name );
  }

  /**
   * Constructor.
   * @param name The name of the command.
   */
  public Command( String name, int params, String desc )
  {
    // A single description line is wrapped into a one-element array.
    super( name, new String[] { desc } );
    this.numberOfParameters = params;
  }

  /**
   * Constructor.
   * @param name The name of the command.
   */
  public Command( String name, int params, String[] desc )
  {
    super( name, desc );
    this.numberOfParameters = params;
  }

  /**
   * Constructor.
   * @param name The name of the command.
   * @param minParams The number of parameters the command needs at least.
   * @param maxParams The number of parameters the command accepts at most, -1 for any number.
   */
  public Command( String name, int minParams, int maxParams )
  {
    super( name );
    this.numberOfParameters = minParams;
    this.minimumNumberOfParameters = minParams;
    this.maximumNumberOfParameters = ( maxParams < 0 ) ? Integer.MAX_VALUE : maxParams;
  }

  /**
   * Constructor.
   * @param name The name of the command.
   * @param minParams The number of parameters the command needs at least.
   * @param maxParams The number of parameters the command accepts at most, -1 for any number.
   * @param desc Command description.
   */
  public Command( String name, int minParams, int maxParams, String desc )
  {
    this( name, minParams, maxParams );
    setDescription( new String[] { desc } );
  }

  /**
   * Constructor.
   * @param name The name of the command.
   * @param desc Command description.
   * @param params Command parameters.
   */
  public Command( String name, String desc, ParameterIF[] params )
  {
    super( name, new String[] { desc } );
    // The count is the array length, so optional parameters are counted as expected too.
    this.numberOfParameters = params.length;
    addAllParameters( params );
  }

  /**
   * Constructor.
   * @param name The name of the command.
   * @param desc Command description.
   * @param params Command parameters.
   */
  public Command( String name, String[] desc, ParameterIF[] params )
  {
    super( name, desc );
    this.numberOfParameters = params.length;
    addAllParameters( params );
  }

// numberOfParameters
  public int getNumberOfParameters()
  {
    return this.numberOfParameters;
  }

  public void setNumberOfParameters( int params )
  {
    this.numberOfParameters = params;
  }

  private int           numberOfParameters = 0;

  public void setMinimumNumberOfParameters( int min )
  {
    this.minimumNumberOfParameters = min;
  }

  /**
   * Falls back to getNumberOfParameters() until a minimum is set.
   */
  public int getMinimumNumberOfParameters()
  {
    return this.minimumNumberOfParameters < 0 ? this.numberOfParameters : this.minimumNumberOfParameters;
  }

  public void setMaximumNumberOfParameters( int max )
  {
    this.maximumNumberOfParameters = max;
  }

  /**
   * Falls back to getNumberOfParameters() until a maximum is set.
   */
  public int getMaximumNumberOfParameters()
  {
    return this.maximumNumberOfParameters < 0 ? this.numberOfParameters : this.maximumNumberOfParameters;
  }

  private int           minimumNumberOfParameters = -1;
  private int           maximumNumberOfParameters = -1;

// parameters
  public void addParameter( ParameterIF param )
  {
    if( this.parameters == null )
    {
      this.parameters = new ArrayList();
    }

    this.parameters.add( param );
  }

  /**
   * Appends to existing entries; calling it twice with the same array lists each parameter twice.
   */
  public void addAllParameters( ParameterIF[] params )
  {
    if( this.parameters == null )
    {
      this.parameters = new ArrayList();
    }

    for( int i=0; i<params.length; i++ )
    {
      this.parameters.add( params[i] );
    }
  }

  public void addAllParameters( List list )
  {
    if( this.parameters == null )
    {
      this.parameters = new ArrayList();
    }

    this.parameters.addAll( list );
  }

  public List getParameters()
  {
    return this.parameters;
  }

  private List          parameters = null;

  public ParameterIF getParameter( String paramName )
  {
    if( this.parameters == null ) return null;

    for( Iterator it = this.parameters.iterator(); it.hasNext(); )
    {
      ParameterIF param = (ParameterIF) it.next();
      // Compared as paramName.equals, so a null paramName throws NullPointerException while a
      // parameter with a null name is just skipped.
      if( paramName.equals( param.getName() ) ) return param;
    }
    return null;
  }

  public ParameterIF getParameter( int index )
  {
    if( ( this.parameters == null ) || ( index < 0 ) || ( index >= this.parameters.size() ) ) return null;
    return (ParameterIF) this.parameters.get( index );
  }

  public String getHelpStr()
  {
    String ret = "";

    ret += this.getName();

    if( this.parameters == null ) return ret;

    for( Iterator it = this.parameters.iterator(); it.hasNext(); )
    {
      ParameterIF p = (ParameterIF) it.next();
      // Optional parameters are shown in brackets, e.g. "copy src [dst]".
      if( p.isOptional() )
      {
        ret += " [" + p.getName() + "]";
      }
      else
      {
        ret += " " + p.getName();
      }
    }

    return ret;
  }

  public void writeHelpAppend( List msg, String ident1, String ident2 )
  {
    StringBuffer line = new StringBuffer();
    String[] desc = null;

    if( msg == null ) return;

    line.append( ident1 );
    line.append( this.getName() );

    desc = getDescription();

    // A name that fits before the description column is padded to it, e.g. 5 spaces plus "help" is
    // 9 characters, padded to 25. A longer name gets its own line and the description starts on
    // the next line at ident2.
    if( line.length() <= ident2.length() )
    {
      while( line.length() < ident2.length()  ) line.append( ' ' );
      if( ( desc == null ) || ( desc.length == 0 ) ) msg.add( line.toString() );
    }
    else
    {
      msg.add( line.toString() );
      line = new StringBuffer();
      line.append( ident2 );
    }

    if( desc != null )
    {
      if( desc.length > 0 )
      {
        line.append( desc[0] );
        msg.add( line.toString() );
      }

      // Later description lines are indented to the description column.
      for( int descInx=1; descInx<desc.length; descInx++ )
      {
        line = new StringBuffer();
        line.append( ident2 );
        line.append( desc[descInx] );
        msg.add( line.toString() );
      }
    }
  }

  public void writeHelp( List msg, String ident1, String ident2 )
  {
    writeHelp( msg, ident1, ident2, true );
  }

  public void writeHelp( List msg, String ident1, String ident2, boolean withParams )
  {
    String[] desc = null;

    if( msg == null ) return;

    msg.add( getHelpStr() );
    msg.add( "" );

    // print description
    msg.add( "Description:" );

    desc = getDescription();

    for( int i=0; i<desc.length; i++ )
    {
      msg.add( ident1+desc[i] );
    }

    // With withParams false, the Parameters section and its blank separator line are left out.
    if( !withParams ) return;
    msg.add( "" );

    // print parameters
    appendParametersHelp( msg, ident1, ident2 );
  }

  private void appendParametersHelp( List msg, String ident1, String ident2 )
  {
    if( msg == null ) return;

    if( ( this.parameters == null ) || ( this.parameters.size() == 0 ) )
    {
      msg.add( "Parameters:" );
      msg.add( ident1+"none" );
      msg.add( "" );
      return;
    }

    msg.add( "Parameters:" );

    for( Iterator it = parameters.iterator(); it.hasNext(); )
    {
      ParameterIF param = (ParameterIF) it.next();
      param.writeHelpAppend( msg, ident1, ident2 );
    }
    msg.add( "" );
  }
}
