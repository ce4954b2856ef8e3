package com.sap.sdt.engine.core.help;

import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;

/**
 *	Interface for controls that have special help texts.<br>
 */
public interface SDTHelpCapableIF {
	/**
	 * Help texts and a resolver for a control. SDTTableColumn implements this and simply stores
	 * the values.
	 */
	public void		  setHelp ( String help );
	public String	  getHelp ( );
	public void       setHelpItemID( String id );
	public String     getHelpItemID( );
	public void       setAdditionalHelpText( String text );
	public String     getAdditionalHelpText( );
	public void       setResolver( SDTInternalListenerIF resolver );
	public SDTInternalListenerIF getResolver( );

}
