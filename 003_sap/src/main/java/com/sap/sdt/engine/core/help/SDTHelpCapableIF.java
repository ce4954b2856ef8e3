package com.sap.sdt.engine.core.help;

/**
 *	Interface for controls that have special help texts.<br>
 */
public interface SDTHelpCapableIF {
	/**
	 * Help texts for a control. SDTTableColumn implements this and simply stores the values.
	 */
	public void		  setHelp ( String help );
	public String	  getHelp ( );
	public void       setHelpItemID( String id );
	public String     getHelpItemID( );
	public void       setAdditionalHelpText( String text );
	public String     getAdditionalHelpText( );

}
