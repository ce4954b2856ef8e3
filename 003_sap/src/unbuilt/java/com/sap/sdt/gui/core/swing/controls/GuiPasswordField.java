package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTPasswordFieldIF;
import com.sap.sdt.gui.core.resources.ResourceManager;
import com.sap.sdt.gui.core.settings.GuiSettings;
import com.sap.sdt.gui.core.swing.util.JSecurePasswordField;
import com.sap.sdt.gui.core.swing.util.SelectAllFocusListener;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;
import com.sap.sdt.gui.core.swing.util.ValidateDocument;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Arrays;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * A caption with a password field, plus a second caption and confirmation field that are shown
 * only after setConfirm(true); validate() checks the length limits and, in confirm mode, that both
 * entries match.
 */
class GuiPasswordField extends GuiCaptionComponent implements SDTPasswordFieldIF
{
   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiPasswordField.java#2 $";

   private JSecurePasswordField pwdField;
   private JSecurePasswordField confirm_pwdField;
   private JPanel valueComponent;
   private boolean isConfirm;
   private int maxLength;
   private int minLength;

   /**
    * Field initializers run after the super constructor, so peer already holds the JPanel passed
    * to super(new JPanel()) and this cast cannot fail.
    */
   private final JPanel panel = (JPanel)peer;

   private JLabel confirm_caption = new JLabel();

   private Component hStrutLeft, hStrutRight;

   /////////////////////////////////////////////////////////////////////////
   //
   //   INITIALIZE
   //
   /////////////////////////////////////////////////////////////////////////

   GuiPasswordField()
   {
      super(new JPanel());
      pwdField = new JSecurePasswordField();
      confirm_pwdField = new JSecurePasswordField();
      // Must run after both fields exist, because it installs their documents and adds them to the
      // panels.
      createDefaultLayout();
      setConfirm(false);
   }

   /////////////////////////////////////////////////////////////////////////
   //
   //   BASIC COMPONENT INTERFACE
   //
   /////////////////////////////////////////////////////////////////////////

   /** Validates the value(s) in the control
    * 
    * @return true if the value(s) pass validation, false if they don't
    */
   public boolean validate()
   {

      // Clears the previous highlight first, so an entry that is now valid loses its border.
      removeInvalidFlag();
      boolean isValid = true;

      // clear the help text
      setAdditionalHelpText("");

      // Only the primary field is measured; in confirm mode a different confirmation entry is
      // caught by the match check below.
      int length = this.getLength();

      // A limit of 0 means no lower bound; maxLength 0 below likewise means no upper bound.
      if( this.minLength != 0 )
      {
         // is value at least minLength a characters long
         if( length < this.minLength )
         {
            isValid = false;
            setAdditionalHelpText(getAdditionalHelpText() +
                                  "Password field '" + caption.getText() +
                                  "' must be at least " + this.minLength +
                                  " characters long.<p>");
         }
      }
      if( this.maxLength != 0 )
      {
         // is value no longer than maxLenth characters?
         if( length > this.maxLength )
         {
            isValid = false;
            setAdditionalHelpText(getAdditionalHelpText() +
                                  "Password field '" + caption.getText() +
                                  "' must be at most " + this.maxLength +
                                  " characters long.<p>");
         }
      }
      // do the confirmation passwords match
      if( this.isConfirm )
      {
         // Arrays.equals compares contents, so two empty entries count as matching.
         if( !Arrays.equals(this.getText(), this.getConfirmText()) )
         {
            isValid = false;
            setAdditionalHelpText(getAdditionalHelpText() +
                                  "Passwords for field '" + caption.getText()
                                  + "' must match.<p>");
         }
      }

      // if validation has failed...
      if( !isValid )
      {
         // Messages accumulate, each ending in <p>; the html header is prefixed only when at least
         // one check failed.
         flagInvalidEntry(); // highlight the border
         // present the constraints for the field in the help
         setAdditionalHelpText("<html><br><strong>Field Limitations</strong><p>"
                               + getAdditionalHelpText());
      }          

      return isValid;

   }
   
    /** Set the text of the field
    * 
    * @param text value to display in the field
    */
   public void setText(String text)
   {           
      // Both fields get the same value, so a preset password passes the match check until the user
      // edits one of them.
      pwdField.setText(text);
      confirm_pwdField.setText(text);
   }
   
    /** Gets the current text value of the control
    * 
    * @return the characters contained in the field
    */public char[] getText()
   {
      char[] pwd = pwdField.getPassword();
      return pwd;
   }

   public void setConfirm(boolean isConfirm)
   {
      this.isConfirm = isConfirm;
      // The struts hide and show together with the confirmation row, so the left and right columns
      // keep the same vertical spacing.
      hStrutLeft.setVisible(isConfirm);
      hStrutRight.setVisible(isConfirm);
      confirm_pwdField.setVisible(isConfirm);
      confirm_caption.setVisible(isConfirm);
   }

   public char[] getConfirmText()
   {
      char[] pwd = confirm_pwdField.getPassword();
      return pwd;
   }

   public void setEnabled(boolean enabled)
   {
      this.pwdField.setEnabled(enabled);
      this.caption.setEnabled(enabled);

      // The confirmation parts follow the enabled state only while confirm mode is on.
      if( this.isConfirm )
      {
         this.confirm_pwdField.setEnabled(enabled);
         this.confirm_caption.setEnabled(enabled);
      }
   }

   /** Set the maximum length of a string in the field
    * 
    * @param maxLength to allow in the field
    * @see com.sap.sdt.engine.core.controls.SDTPasswordFieldIF#setMaxLength(int)
    */
   public void setMaxLength(int maxLength)
   {

      this.maxLength = maxLength;

      // A value of 0 leaves the previous document limit and column count unchanged.
      if( maxLength != 0 )
      {
         ((ValidateDocument)pwdField.getDocument()).setMaxLength(maxLength);
         pwdField.setColumns(maxLength);

         // The confirmation field is limited only if setConfirm(true) was called before this
         // method.
         if( this.isConfirm )
         {
            ((ValidateDocument)confirm_pwdField.getDocument()).setMaxLength(maxLength);
            confirm_pwdField.setColumns(maxLength);
         }
         
         // set the size based on the preferred size
         
         Dimension dim = pwdField.getPreferredSize();
         JPanel pn = (JPanel)panel.getClientProperty("right_component");
         // Both fields take the primary field's preferred width plus 1, so they line up; maxLength
         // 8 gives the width of 8 columns plus 1.
         SwingToolkit.setWidth(pwdField, dim.width+1);
         SwingToolkit.setWidth(confirm_pwdField, dim.width+1);
      }

   }

   public void setMinLength(int minLength)
   {
      this.minLength = minLength;
   }

   /////////////////////////////////////////////////////////////////////////
   //
   //   INTERNAL
   //
   /////////////////////////////////////////////////////////////////////////

   private void createDefaultLayout()
   {
      // create the text fields

      pwdField.setDocument(new ValidateDocument());
      confirm_pwdField.setDocument(new ValidateDocument());

      JPanel left_panel = new JPanel();
      left_panel.setLayout(new BoxLayout(left_panel, BoxLayout.Y_AXIS));

      // set the caption text for the confim password

      confirm_caption.setText(ResourceManager.getString("password.confirm.text"));
      confirm_caption.setHorizontalAlignment(SwingConstants.LEFT);

      // setup vertical space

      int vertSpace = GuiSettings.getInstance().getInt("layout.vertical.gap");

      hStrutLeft = Box.createVerticalStrut(vertSpace);
      hStrutRight = Box.createVerticalStrut(vertSpace);

      // add the component pieces
      left_panel.add(caption);
      left_panel.add(hStrutLeft);
      left_panel.add(confirm_caption);

      JPanel right_panel = new JPanel();
      right_panel.setLayout(new BoxLayout(right_panel, BoxLayout.Y_AXIS));

      // Caps the height at the preferred height so the vertical BoxLayout never stretches the
      // fields; the width stays unbounded.
      pwdField.setMaximumSize(new Dimension(Integer.MAX_VALUE, pwdField.getPreferredSize().height));
      confirm_pwdField
         .setMaximumSize(new Dimension(Integer.MAX_VALUE, confirm_pwdField.getPreferredSize().height));

      // A Y-axis BoxLayout aligns children by alignmentX, so both fields use LEFT to stay in one
      // column.
      pwdField.setAlignmentX(Component.LEFT_ALIGNMENT);
      confirm_pwdField.setAlignmentX(Component.LEFT_ALIGNMENT);

      right_panel.add(pwdField);
      right_panel.add(hStrutRight);
      right_panel.add(confirm_pwdField);

      // indicate to the container that it needs to pay attention to this control when aligning
      panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
      panel.add(left_panel);
      panel.add(Box.createHorizontalStrut(GuiSettings.getInstance().getInt("layout.horizontal.gap")));
      panel.add(right_panel);
      // The containing layout reads these properties to align captions and fields across controls.
      panel.putClientProperty("alignable_container", Boolean.TRUE);
      panel.putClientProperty("left_component", left_panel);
      panel.putClientProperty("right_component", right_panel);

      // register the key listener on the text components

      pwdField.addKeyListener(this.keyL);
      confirm_pwdField.addKeyListener(this.keyL);

      // set cosmetic attributes

      confirm_caption.setFont(GuiSettings.getInstance().getFont("label"));
      this.pwdField.setFont(GuiSettings.getInstance().getFont("input"));
      this.confirm_pwdField.setFont(GuiSettings.getInstance().getFont("input"));

      // adopt the caption as the label for its value component

      caption.setLabelFor(pwdField);
      confirm_caption.setLabelFor(confirm_pwdField);

      // tell the text fields to auto-select the contents on focus gained
      SelectAllFocusListener.register(pwdField);
      SelectAllFocusListener.register(confirm_pwdField);

   }

   private int getLength()
   {

      char[] pwd = pwdField.getPassword();
      int length = pwd.length;
      // Overwrites the array returned by getPassword so the characters do not linger; only the
      // length is kept.
      Arrays.fill(pwd, 'X'); // overwrite the copy of the password
      return length;
   }

   private void flagInvalidEntry()
   {
      SwingToolkit.setHighlightBorder(pwdField);
      if( isConfirm )
      {
         SwingToolkit.setHighlightBorder(confirm_pwdField);
      }
   }

   private void removeInvalidFlag()
   {
      SwingToolkit.removeHighlightBorder(pwdField);
      if( isConfirm )
      {
         SwingToolkit.removeHighlightBorder(confirm_pwdField);
      }
   }

}
