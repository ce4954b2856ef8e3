package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.gui.core.settings.GuiSettings;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * GuiButton is a Swing implementation of a clickable button with a caption.
 */
public class GuiButton extends GuiComponent implements
     SDTButtonIF
{
    /***************************************************************************
    * The following string will be updated by repository
    ***************************************************************************/
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiButton.java#2 $";

    /**
     * The same object as the inherited peer, kept with its concrete type so button calls need no
     * cast.
     */
    private final JButton button;
    private boolean isDefault = false;

    /**
     * Initializes the object
     */
    public GuiButton()
    {
        super(new JButton());
        // The cast holds because the superclass constructor stores the JButton passed to it as the
        // peer.
        this.button = (JButton) peer;
        button.setFont(GuiSettings.getInstance().getFont("label"));
    }

/**
     * Sets enable status
     * @param isEnabled boolean whether enabled or not
     */
    public void setEnabled(boolean isEnabled)
    {
        button.setEnabled(isEnabled);
    }

    /**
     * Returns enable-status
     * @return boolean
     */
    public boolean isEnabled()
    {
        return button.isEnabled();
    }

    /**
     * Overridden function - always returns true
     * @return boolen
     */
    public boolean validate()
    {
        return true;
    }

    /**
     * Sets action command
     * @param action String
     */
    public void setActionCommand(String action)
    {
        button.setActionCommand(action);
    }
    /**
     * Sets button as default button
     * @param isDefault boolean
     */
    public void setDefault(boolean isDefault)
    {
        // The flag is only stored here; nothing in this method changes the Swing button or its
        // root pane.
        this.isDefault = isDefault;
    }
    /**
     * Returns is default status
     * @return boolean
     */
    public boolean isDefault()
    {
        return isDefault;
    }
    /**
     * Sets tooltip
     * @param toolTip String
     */
    public void setToolTip(String toolTip)
    {
        button.setToolTipText(toolTip);
    }
    /**
     * Adds an ActionListener
     * @param listener SDTActionListenerIF
     */
    public void addActionListener(SDTActionListenerIF listener)
    {
        // Only GuiActionListener instances are accepted; any other SDTActionListenerIF fails here
        // with a ClassCastException.
        GuiActionListener gL = (GuiActionListener)listener;
        button.addActionListener(gL.peer());
        // The button is also registered with the listener, paired with this wrapper;
        // removeActionListener undoes both steps.
        gL.addSource(button,this);
    }
    /**
     * Removes an ActionListener
     * @param listener SDTActionListenerIF
     */
    public void removeActionListener(SDTActionListenerIF listener)
    {
        GuiActionListener gL = (GuiActionListener)listener;
        button.removeActionListener(gL.peer());
        gL.removeSource(button);
    }
    /**
     * Sets a caption and a mnemonic for the button
     * @param caption String
     * @param mnemonic char
     */
    public void setCaption(String caption,char mnemonic)
    {
        button.setText(caption);
        // Swing maps a lower-case letter to its upper-case key, so 'o' and 'O' give the same
        // mnemonic.
        button.setMnemonic(mnemonic);
    }

    /**
     * Sets the mnemonic index for the button caption
     * @param index int
     */
    public void setMnemonicIndex(int index)
    {
        button.setDisplayedMnemonicIndex(index);
    }

    /**
     * Returns the setted button caption
     * @return String
     */
    public String getCaption()
    {
        return button.getText();
    }

    /**
     * Main method for test purposes.
     * Displays a button.
     * @param args String[]
     */
    public static void main(String[] args)
    {
        GuiSettings.getInstance();
        JFrame f = new JFrame("GuiButton Test");
        GuiButton bn = new GuiButton();
        bn.setToolTip("Test");
        bn.setCaption("Log Off",'o');
        // In "Log Off" index 4 is the 'O' of "Off", so that letter is underlined rather than the
        // 'o' in "Log". Swing rejects an index beyond the text, so the caption must be set first.
        bn.setMnemonicIndex(4);
        f.getContentPane().add(bn.getPeer());
        f.pack();
        f.setLocation(200,100);
        // show the frame
        f.show();
        // make exit work
        f.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    }

}
