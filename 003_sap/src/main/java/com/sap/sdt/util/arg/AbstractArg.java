package com.sap.sdt.util.arg;

/**
 * Holds the name and description shared by commands and other arguments; both stay null after the
 * no-argument constructor. The description is one string per help line.
 */
public abstract class AbstractArg 
{
  public static final String      RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/arg/AbstractArg.java#2 $";



  /**
   * Constructs empty argument.
   */
  public AbstractArg()
  {
  }

  /**
   * Constructs the argument.
   * @param _name The name of the argument.
   */
  public AbstractArg( String _name )
  {
    this.name = _name;
  }

  /**
   * Constructor.
   * @param _name  The name of the argument.
   * @param _desc  The description of the argument.
   */
  public AbstractArg( String _name, String[] _desc )
  {
    this.name = _name;
    // The array is stored as given, not copied, so later changes by the caller show up in the help
    // text.
    this.description = _desc;
  }

  /**
   * @return The name of the argument.
   */
  public String getName()
  {
    return this.name;
  }

  /**
   * Sets the name of the argument.
   * @param _name The name.
   */
  public void setName( String _name )
  {
    this.name = _name;
  }

  // name
  private String        name = null;

  /**
   * Returns description of the argument.
   * @return Description.
   */
  public String[] getDescription()
  {
    return this.description;
  }

  /**
   * Sets the description of argument.
   * @param _desc The description.
   */
  public void setDescription( String[] _desc )
  {
    this.description = _desc;
  }

  // description
  private String[] description  = null;

}
