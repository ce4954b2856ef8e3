package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTCaptionComponentIF;
import com.sap.sdt.gui.core.settings.GuiSettings;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Base for controls that pair a separate JLabel caption with an input component; subclasses decide
 * where the label is placed.
 */
public abstract class GuiCaptionComponent extends GuiComponent
    implements SDTCaptionComponentIF
{
    /***************************************************************************
     * The following string will be updated by repository
     ***************************************************************************/
     public static final String RCSINFO =
         "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiCaptionComponent.java#2 $";

         /** The caption label. */
         protected final JLabel caption = new JLabel();

         /**
          * Creates a new GuiCaptionComponent object.
          *
          * @param comp component to create layout for
          */
         public GuiCaptionComponent(final JComponent comp)
         {
             super(comp);
             // This calls the private method below, even in subclasses that declare their own
             // public createDefaultLayout(). The caption field is already initialised here,
             // because field initialisers run after super(comp) returns.
             createDefaultLayout();
         }

         /**
          * {@inheritDoc}
          */
         public void setCaption(final String text, final char mnemonic)
         {
             // use only the text without the accelerator
             this.caption.setText(SwingToolkit.getPlainText(text));
             // limit the label to its preferred size
             caption.setMaximumSize(caption.getPreferredSize());
             this.caption.setDisplayedMnemonic(mnemonic);
         }

         /**
          * {@inheritDoc}
          */
         public void setMnemonicIndex(final int index)
         {
             // The index refers to the displayed plain text, and Swing rejects an index beyond
             // that text, so set the caption first.
             caption.setDisplayedMnemonicIndex(index);
         }

         /**
          * Creates the layout of the component if no special requirements exist.
          */
         private void createDefaultLayout()
         {
             this.caption.setHorizontalAlignment(SwingConstants.LEFT);
             caption.setFont(GuiSettings.getInstance().getFont("label"));
         }
}
