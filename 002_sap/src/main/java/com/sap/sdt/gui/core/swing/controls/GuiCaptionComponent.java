/*
 * Adds a caption JLabel to each wrapped dialog component. The caption holds HTML-stripped text and
 * a mnemonic, plus a required marker icon. setEnabled is overridden to do nothing, so subclasses
 * that need enabling must override it again, as GuiButton does with its peer.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTCaptionComponentIF;
import com.sap.sdt.gui.core.images.ImageHolder;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;
import com.sap.sdt.gui.core.swing.util.SolidColorFilter;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * Abstract base class for all components in dialogs.
 * This class enhances {@link GuiComponent} with support for
 * <ul>
 * <li>a caption label with text and mnemonic
 * <li>means to set required
 * </ul>
 *
 */
public abstract class GuiCaptionComponent extends GuiComponent
    implements SDTCaptionComponentIF
{
    //////////////////////////////////////////////////////////////////////////////////
    // constructor
    //
    public GuiCaptionComponent( JComponent comp )
    {
        // The caption field is still null while the super constructor runs; it is only created
        // after that.
        super( comp );
        this.caption = new JLabel();
        this.createDefaultLayout();
    }

    //////////////////////////////////////////////////////////////////////////////////
    // implement IF methods
    //

    public void setEnabled( boolean enabled )
    {
        // intentionally leaves the caption enabled
    }

    public void setCaption( String text, char mnemonic )
    {
    	/*
    	 * remove all HTML tags from 'text' for screen readers
    	 */
        this.caption.setText( SwingToolkit.getPlainText(text) );
        // The JLabel underlines the first case-insensitive match of the mnemonic in the plain
        // text.
        this.caption.setDisplayedMnemonic( mnemonic );
    }

    public void setMnemonicIndex( int index )
    {
        // Replaces the index chosen above, for example to underline the second 'o' in a caption
        // with several.
        this.caption.setDisplayedMnemonicIndex( index );
    }

    public void setRequired( boolean required )
    {
        this.required = required;
        // Because the text position is LEFT, the marker is drawn after the caption text, two
        // pixels away.
        this.caption.setIcon( required ? requiredIcon : null );
    }

    protected boolean isRequired()
    {
        return required;
    }

    //////////////////////////////////////////////////////////////////////////////////
    // private implementation
    //

    private void createDefaultLayout()
    {
        this.caption.setHorizontalAlignment( JLabel.LEFT );
        this.caption.setHorizontalTextPosition( JLabel.LEFT );
        // The text is aligned to the top of the label, so a taller icon does not push it down.
        this.caption.setVerticalTextPosition( JLabel.TOP );
        this.caption.setIconTextGap( 2 );
        this.caption.setFont( GuiSwingSettings.getInstance().getFont( "label" ) );
    }

    //////////////////////////////////////////////////////////////////////////////////
    // attributes
    //
    protected final JLabel caption;
	protected boolean required = false;
	/**
	 * The icon is built once when the class loads, using the look and feel active at that time.
	 * Under the Frog look and feel the image is used as it is; otherwise it is recoloured to the
	 * TextPane foreground.
	 */
	protected static final Icon requiredIcon = GuiSwingSettings.isFrogLookAndFeel() ?
			ImageHolder.REQUIRED_ICON
			: SolidColorFilter.createSolidColorIcon( ImageHolder.REQUIRED_ICON,
					UIManager.getColor( "TextPane.foreground" ) );
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiCaptionComponent.java#2 $";
}
