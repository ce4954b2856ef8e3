package com.sap.sdt.util.dialog;

/**
 *  Message ids of the dialog package.
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

  //! RCS Version information
  static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/MsgIdConstants.java#2 $";

  //! message-bundle for "com.sap.sdt.util.dialog"
  public final static String PDIALOG              = "msg.util.dialog.";

  //! message for the AbstractDialog constructor
  public final static String MDIALOG0001 = PDIALOG + "0001";

  //! message for the AbstractDialog constructor that loads from XML
  public final static String MDIALOG0002 = PDIALOG + "0002";

  //! message for AbstractDialog#deserializeBody(XMLElementIF)
  public final static String MDIALOG0003 = PDIALOG + "0003";

  //! message for AbstractDialog#serialize()
  public final static String MDIALOG0004 = PDIALOG + "0004";

  //! message for AbstractDialog#serializeBody(XMLElementFactoryIF, XMLElementIF)
  public final static String MDIALOG0005 = PDIALOG + "0005";

  //! message for AbstractDialog#serializeVariableValue(Object, XMLElementIF)
  public final static String MDIALOG0006 = PDIALOG + "0006";

  //! message for AbstractDialog#deserializeVariableValue(XMLElementIF)
  public final static String MDIALOG0007 = PDIALOG + "0007";

  //! message for updateVariables() (updated variable)
  //! e.g. {@link MultiSelectionDialog#updateVariables() updateVariables()}
  //! and {@link MultiTextInputDialog#updateVariables() updateVariables()}
  public final static String MDIALOG0008 = PDIALOG + "0008";

  //! message for UtilDialog#addDialogProcessor() and DialogAdapter#getDialogProcessor()
  public final static String MDIALOG0009 = PDIALOG + "0009";

  //! message for AbstractDialog#autoCreateVariable()
  public final static String MDIALOG0010 = PDIALOG + "0010";

  //! message for AbstractDialog#autoCreateVariable()
  public final static String MDIALOG0011 = PDIALOG + "0011";

  //! message for AbstractDialog#autoCreateVariable()
  public final static String MDIALOG0012 = PDIALOG + "0012";
  
  //! message for {@link PasswordDialog#updateHandler()}
  public final static String INCORRECT_PASSWORD_INPUT = PDIALOG + "0013";

}
