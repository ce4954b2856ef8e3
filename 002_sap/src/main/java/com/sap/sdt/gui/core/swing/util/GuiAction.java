package com.sap.sdt.gui.core.swing.util;

import com.sap.sdt.gui.core.resources.ResourceManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * Extends ActionListener: It encapsulates actions of the  
 * GUI components of the Tools.<br>
 *  
 * All action related methods for all the GUI components of Tools  
 * This class takes care of mnemonic key codes, accelerator key codes and
 * short description out of the
 * resource bundles for the given GUI action id and 
 * delegates the action event handling to the real implementation.<br>
 * 
 * GuiAction is little more than a simple demultiplexer: 
 * a certain number of gui components may trigger this 
 * action with basically the same effect or intention 
 * and handle them using the interface <code>ActionListener</code>. <br>
 * The keys usd for the ResourceBundle must follow the rules: <br>
 * All names have to start with the string  "ACTION_" 
 * followed by the name of the action-id being used as the basis
 * for the construction of the action. <br>
 */
public class GuiAction extends AbstractAction
{

    /**
     * serialVersionUID for being Serializable.
     */
    private static final long serialVersionUID = -7922058170297297485L;
    /**
     * RCS version info string.
     */
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/util/GuiAction.java#1 $"; //$NON-NLS-1$
    
    /**
     * Resource keys are built as ACTION_ + actionId + suffix. For actionId "SAVEAS" the mnemonic
     * key is ACTION_SAVEAS_MNEMONIC. MENU_ and _COMMAND are private and not read anywhere in this
     * class.
     */
    private static final String MNEMONIC_SUFFIX = "_MNEMONIC"; //$NON-NLS-1$
    private static final String ACCELERATOR_SUFFIX = "_ACCELERATOR"; //$NON-NLS-1$
    private static final String SHORT_DESCRIPTION_SUFFIX = "_SHORT_DESCRIPTION"; //$NON-NLS-1$
    private static final String MENU_PREFIX = "MENU_"; //$NON-NLS-1$
    private static final String ACTION_PREFIX = "ACTION_"; //$NON-NLS-1$
    private static final String COMMAND_SUFFIX = "_COMMAND"; //$NON-NLS-1$
    private static final String NAME_SUFFIX = "_NAME"; //$NON-NLS-1$
    
    private String command;
    private ActionListener listener;

    /**
     * Constructs an instance of <code>GuiAction</code> using the given 
     * <code>actionListener</code>, the <code>actionId</code> 
     * and the <code>icon</code>.
     * 
     * GuiAction is used to delegate its action event handling
     * to the real implementation which is given using the <code>actionListener</code>.
     * 
     * All methods for resource bundle handling for the given 
     * <code>actionId</code> are performed here:
     * <li>the name of the action, 
     * <li>the short description,
     * <li>mnemonic key code and
     * <li>accelerator key code are set.
     * 
     * The resource keys are built from the actionId by adding
     * a prefix and a suffix, e.g. for actionId="SAVEAS": <br>
     * Mnemonic:                 ACTION_SAVEAS_MNEMONIC
     * Accelerator Key Code:     ACTION_SAVEAS_ACCELERATOR
     * Short Description:        ACTION_SAVEAS_SHORT_DESCRIPTION 
     * Name of the Action:       ACTION_SAVEAS_NAME
     *
     * @param actionListener (a Swing component) to delegate the actionPerformed to, 
     *                       - may be null
     * @param actionId is the Gui-related identifier string which is 
     *                 used to retrieve information from the resource bundle
     *                 - must be unique.
     * @param icon the icon of the action
     */
    public GuiAction(ActionListener actionListener, String actionId, Icon icon)
    {
        // The displayed name comes from ACTION_<actionId>_NAME. The command kept below is the raw
        // actionId, not this name.
        super(ResourceManager.getString(ACTION_PREFIX + actionId + NAME_SUFFIX), icon);
        this.listener = actionListener;
        this.command = actionId;
        String shortdescription = 
            ResourceManager.getString(ACTION_PREFIX + actionId + SHORT_DESCRIPTION_SUFFIX);
        // A missing or empty description leaves SHORT_DESCRIPTION unset, so no tooltip text is
        // attached.
        if (shortdescription != null && shortdescription.length() > 0) {
            putValue(Action.SHORT_DESCRIPTION, shortdescription);
        }
        String mnemonic = ResourceManager.getString(ACTION_PREFIX + actionId + MNEMONIC_SUFFIX);
        String accelerator = 
            ResourceManager.getString(ACTION_PREFIX + actionId + ACCELERATOR_SUFFIX);
        if (accelerator != null && accelerator.length() > 0) {
            // KeyStroke.getKeyStroke parses text such as "control S" and returns null for text it
            // cannot parse. Such an accelerator is dropped without notice.
            KeyStroke keyStroke = KeyStroke.getKeyStroke(accelerator);
            if (keyStroke != null) putValue(Action.ACCELERATOR_KEY, keyStroke);
        }
        if (mnemonic != null && mnemonic.length() > 0) {
            // Only the first character counts, so "Save" yields 'S'.
            int m = mnemonic.charAt(0);
            // Letter key codes equal the upper-case ASCII codes, so a lower-case letter is shifted
            // down by 32. For example 's' (115) becomes 'S' (83), the value of KeyEvent.VK_S.
            // Digits and other characters pass through unchanged.
            if (m >= 'a' && m <= 'z') { 
            	m -= ('a' - 'A'); 
            }
            putValue(Action.MNEMONIC_KEY, new Integer(m));
        }
    }


    /**
     * Handling the action event performed for this action:<br>
     * 
     * Create a new ActionEvent which contains the given e's attributes:
     * <li> source
     * <li> ID
     * <li> modifiers
     * and tag the action command contained in the ActionEvent to be 
     * this object's command string =  actionId given in the constructor.
     * This is the place an ActionEvent originating from given e's source
     * is (delegated/redirected) to the real implementation of the concrete action.
     * 
     * Different event sources can be used to 
     * issue the same action of a real implementation of an ActionListener. 
     * e.g. Button AND a menu item have the same purpose to "save", they might
     * be managed by the same instance of a main class or window. 
     * 
     * @param e The <code>ActionEvent</code> that is to be handled correctly
     * 
     */
    public void actionPerformed(ActionEvent e) {
        // With no listener the event is dropped. Otherwise the listener gets a new event whose
        // action command is this action's command, while source, ID and modifiers are taken from
        // the original. A button and a menu item bound to the same action therefore arrive with
        // the same command string.
        if (listener != null) {
            listener.actionPerformed(new ActionEvent(e.getSource(), 
                        e.getID(), command, e.getModifiers()));
        }
    }

    /**
     * Returns this action's command string. The same as the <code>actionId</code>. 
     * 
     * @return the command string of this given action <code>actionId</code>
     */
    public String getCommand() {
        return command;
    }

    /**
     * Returns a reference to the real <code>ActionListener</code> of this action holder.
     * 
     * @return the <code>ActionListener</code> this action is bound to.
     */
    public ActionListener getListener() {
        return listener;
    }


    /**
     * Sets this action's command string - not subject to check !!
     * 
     * @param newCommand the command string of this action - 
     *        allowed to be null or empty     
     */
    public void setCommand(String newCommand) {
        // Events fired later carry the new value, even if it is null or empty.
        command = newCommand;
    }


    /**
     * Sets actionListener for this GuiAction
     * 
     * @param actionListener (a Swing component) to delegate the actionPerformed to, 
     *                       - may be null
     * 
     */
    public void setListener(ActionListener actionListener) {
        listener = actionListener;
    }

}
