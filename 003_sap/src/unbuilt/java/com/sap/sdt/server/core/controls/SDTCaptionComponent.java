/*
 * Adds a caption, its mnemonic character and an optional mnemonic index to components. The values
 * are kept in fields and also sent to the delegate when one exists.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.controls.SDTCaptionComponentIF;

public abstract class SDTCaptionComponent extends SDTComponent
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/controls/SDTCaptionComponent.java#2 $";

  public void setCaption(String caption, char mnemonic)
  {
    this.caption = caption;
    this.mnemonic = mnemonic;
    if (delegate != null)
    {
      delegate().setCaption(caption, mnemonic);
    }
  }

  public void setMnemonicIndex(int index)
  {
    this.mnemonicIndex = index;
    // An index of -1 or below means unset, and such an index is never sent to the delegate.
    if (   (delegate != null)
        && (mnemonicIndex > -1))
    {
      delegate().setMnemonicIndex(mnemonicIndex);
    }
  }

  /**
   * Runs after a subclass has assigned delegate. The caption is always sent, even when it is null.
   */
  protected void createDelegate()
  {
    delegate().setCaption(caption, mnemonic);
    if (mnemonicIndex > -1)
      delegate().setMnemonicIndex(mnemonicIndex);
    super.createDelegate();
  }

  private SDTCaptionComponentIF delegate()
  {
    return (SDTCaptionComponentIF)delegate;
  }

  protected String   caption = null;
  /**
   * '#' is the mnemonic sent when setCaption was never called.
   */
  private char       mnemonic = '#';
  private int        mnemonicIndex = -1;
}
