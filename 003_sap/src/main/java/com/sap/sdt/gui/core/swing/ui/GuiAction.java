/*
 * A Swing action whose label, tooltip, accelerator and mnemonic are read from the resource manager
 * under keys built from the action's command. When fired, it passes a new event carrying that
 * command on to a single listener. The listener and the command can both be replaced after
 * construction.
 */
package com.sap.sdt.gui.core.swing.ui;

import com.sap.sdt.gui.core.resources.ResourceManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * Class GuiAction is the base class for actions in the gui
 */
public class GuiAction extends AbstractAction{
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/ui/GuiAction.java#2 $";

	private static final String MNEMONIC_SUFFIX = "_MNEMONIC";
	
	private static final String ACCELERATOR_SUFFIX = "_ACCELERATOR";
	
	private static final String  SHORT_DESCRIPTION_SUFFIX = "_SHORT_DESCRIPTION";
	
	private static final String MENU_PREFIX = "MENU_";
	
	private static final String ACTION_PREFIX = "ACTION_";
	
	private static final String COMMAND_SUFFIX = "_COMMAND";
	
	private static final String NAME_SUFFIX = "_NAME";

	private String command;

	private ActionListener listener;
	
	/**
	 * Constructor for GuiAction.
	 * @param listener
	 * @param command
	 * @param icon
	 */
	public GuiAction(ActionListener listener, String command, Icon icon){
		// Keys follow ACTION_<command><suffix>. For command "CONNECT" the name key is
		// "ACTION_CONNECT_NAME" and the tooltip key is "ACTION_CONNECT_SHORT_DESCRIPTION".
		super(ResourceManager.getString(ACTION_PREFIX + command + NAME_SUFFIX), icon);
		this.listener = listener;
		this.command = command;
		String description = ResourceManager.getString(ACTION_PREFIX + command + SHORT_DESCRIPTION_SUFFIX);
		// A missing or empty description leaves SHORT_DESCRIPTION unset, so no tooltip is shown.
		if (description != null && description.length() > 0) 
			putValue(SHORT_DESCRIPTION, description);
		String mnemonic  = ResourceManager.getString(ACTION_PREFIX + command + MNEMONIC_SUFFIX);
		String acc 	     = ResourceManager.getString(ACTION_PREFIX + command + ACCELERATOR_SUFFIX);
		
		if (acc != null && acc.length() > 0) {
			// KeyStroke.getKeyStroke parses text such as "control O" and returns null for text it
			// cannot parse; in that case no accelerator is set.
			KeyStroke ks = KeyStroke.getKeyStroke(acc);
			if (ks != null)
				putValue(ACCELERATOR_KEY, ks);
		}
		if (mnemonic != null && mnemonic.length() > 0) {
			// Only the first character counts. A lower-case letter is raised to upper case to
			// match key codes, e.g. 'x' (120) plus ('A'-'a' = -32) gives 88, the code of 'X'.
			int acc_key = mnemonic.charAt(0);
			if (acc_key >= (int)'a' && acc_key <= (int) 'z')
				acc_key += ('A'-'a');
			putValue(MNEMONIC_KEY, new Integer(acc_key));
		}
	}

	/**
	 * Method actionPerformed.
	 * @param e
	 */
	public void actionPerformed (ActionEvent e){
		if (listener != null) { 
			// The new event keeps source, id and modifiers but carries this action's command
			// instead of the component's own, so the listener can dispatch on it. With no
			// listener, firing does nothing.
			listener.actionPerformed(new ActionEvent(e.getSource (), e.getID (),command, e.getModifiers())); 
		} 
	}
	
	/**
	 * Method getCommand.
	 * @return String
	 */
	public String getCommand(){
		return command;
	}
	
	/**
	 * Method getListener.
	 * @return ActionListener
	 */
	public ActionListener getListener(){
		return listener;
	}
	
	/**
	 * Method setCommand.
	 * @param aCommand
	 */
	public void setCommand(String aCommand){
		// Changes only what later events carry; the name, tooltip and keys read in the constructor
		// stay as they were.
		command = aCommand;
	}
	
	/**
	 * Method setListener.
	 * @param l
	 */
	public void setListener(ActionListener l){
		listener = l;
	}
	
}
