/*
 * Base for all controls. It holds the enabled flag, help text, help item ID and resolver, sends
 * each change to the delegate when one exists, and applies all of them in createDelegate, the last
 * step of the subclass createDelegate chain.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;
import com.sap.sdt.engine.core.help.SDTHelpCapableIF;

public abstract class SDTControl extends SDTBase implements SDTHelpCapableIF
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/controls/SDTControl.java#2 $";
  public abstract int getType();

  public abstract void setEnabled(boolean isEnabled);
  public final boolean isEnabled()
  {
    return isEnabled;
  }

  public abstract void setLocked(boolean isLocked);

  public abstract boolean validate();

  public abstract void refresh();

	/**
	 * delegate() is the cast delegate field, so this checks the same null state as the other
	 * setters.
	 */
	public void setHelp(String help)
  {
    this.help = help;
    if (delegate() != null)
      delegate().setHelp(help);
  }

	public String getHelp()
  {
    return help;
  }

	public void setHelpItemID(String id)
  {
    this.helpItemID = id;
    if (delegate() != null)
      delegate().setHelpItemID(id);
  }

	public String getHelpItemID()
  {
    return helpItemID;
  }

	/**
	 * Additional help text is not stored: the getter always returns an empty string, and the
	 * setter ignores its argument.
	 */
	public String getAdditionalHelpText()
  {
    return "";
  }

	public void setAdditionalHelpText(String text)
  {
  }

  public void setResolver(SDTInternalListenerIF resolver)
  {
    this.resolver = resolver;
    if (delegate != null)
      delegate().setResolver(resolver);
  }

  public SDTInternalListenerIF getResolver()
  {
    return resolver;
  }

  protected void createDelegate()
  {
    // Resolver, help text and help item ID are sent even when null.
    delegate().setResolver(resolver);
    delegate().setHelp(help);
    delegate().setHelpItemID(helpItemID);
  }

  /**
   * By default, deleteDelegate and updateControl do nothing, so subclasses override them where
   * needed.
   */
  protected void deleteDelegate()
  {
  }

  public void updateControl()
  {
  }

  private final SDTControlIF delegate()
  {
    return (SDTControlIF)delegate;
  }

  protected boolean isEnabled = true;
  protected SDTInternalListenerIF resolver = null;
  protected	String			help = null;
  protected	String			helpItemID = null;
}
