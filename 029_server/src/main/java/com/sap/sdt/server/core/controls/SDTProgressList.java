/*
 * Server-side model of a progress list control. It keeps the captions, item list, current index,
 * done flag and status text, and forwards each change to its delegate. Every setter stores its
 * value in a field and then calls the same-named method on the getDelegate object, cast to
 * SDTProgressListIF. updateDelegate replays the stored values to the delegate held for one
 * ClientID in the DelegateContainerIF, so that client's delegate ends up with the same state.
 * setProgressValue and setProgressText only forward their argument and keep no field.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTProgressListIF;

/**
 * This progress list can be used to display a list of tasks, where the user
 * will be informed of the task being currently performed and its progress.
 * As soon as the set of tasks is preliminary fixed the item list can be
 * changed with method {@link #setProgressListItems}. Then
 * {@link #setProgressListIndex} is called for setting the index of the
 * current task. Optionally, a percentage and/or a text describing the
 * progress of the current task can be displayed. By calling
 * {@link #setProgressValue} and {@link #setProgressText} the percentage as a
 * value between 0 and 100 and the text are set. As soon as all tasks are
 * handled method {@link #setDone} is called. Thereby, the list
 * becomes completely filled and a checkmark is shown on all its item's icons.
 *
 */
public class SDTProgressList
    extends SDTComponent
{

  /**
   * Version string for software components and patches identification.
   */
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTProgressList.java#1 $";

  /**
   * Constructor.
   */
  public SDTProgressList()
  {
    super(35);
    // this is a 'growable component'
    // => it will receive all remaining space of its container
    setStretchableHeight(true);
    // Starts on the first item with done cleared, so updateDelegate sends setProgressListIndex(0)
    // until an index is set or setDone is called.
    this.currentIndex = 0;
    this.done = false;
  }

  /**
   * @see com.sap.sdt.server.core.controls.SDTComponent#updateControl
   */
  public void
  updateControl()
  {
    // no i/o operations here => nothing to do
  }

  /**
   * Sets the text which will be displayed above the progress list items.
   *
   * @param text caption text
   */
  public void
  setProgressListCaption(String text)
  {
    // Kept so updateDelegate can resend it; while it is null, updateDelegate skips the caption
    // call.
    progressListCaption = text;
    delegate().setProgressListCaption(text);
  }

  /**
   * Sets the text which will be displayed above the status text field.
   *
   * @param text caption text
   */
  public void
  setStatusCaption(String text)
  {
    statusCaption = text;
    delegate().setStatusCaption(text);
  }

  /**
   * Sets the item list.
   *
   * @param itemList The items that show the progress of several operations
   *          each represents a clear text describing the operation as soon
   *          as they are being finished a "Done" gets appended.
   */
  public void
  setProgressListItems(String[] itemList)
  {
    // The array reference is stored as given, not copied, and updateDelegate resends this same
    // array, hence the field's rule to replace it rather than change its elements.
    this.itemList = itemList;
    delegate().setProgressListItems(itemList);
  }

  /**
   * Set current progress operation. This selects the operation in the
   * status list.
   *
   * @param index progress operation of item list
   */
  public void
  setProgressListIndex(int index)
  {
    // Choosing an index clears done, so a list that was marked done and is then given a new index
    // is shown as in progress again.
    currentIndex = index;
    done = false;
    delegate().setProgressListIndex(index);
  }

  /**
   * Informs the progress list, that all operations have already been performed.
   */
  public void
  setDone()
  {
    // From now on updateDelegate sends setDone instead of the index, until the next
    // setProgressListIndex call.
    done = true;
    delegate().setDone();
  }

  /**
   * Gives some more information on the operation in progress. Normally this should
   * be set to something that looks more or less like a description of the current
   * item in the list.
   *
   * @param text status text of progress list
   */
  public void
  setStatusText(String text)
  {
    // Stored so updateDelegate can resend it; it is sent even when null.
    this.text = text;
    delegate().setStatusText(text);
  }

  /**
   * The progress value that shall be represented by the bar
   * right beneath the status list. If -1 the bar will implicitly switch to
   * the non-determinate state.
   *
   * @param value progress value
   */
  public void
  setProgressValue(int value)
  {
    delegate().setProgressValue(value);
  }

  /**
   * Sets the text that shall be displayed inside the bar beneath
   * the status list. Currently this text will not displayed in the
   * non-determinate state of the progress bar.
   *
   * @param value status text of progress bar
   */
  public void
  setProgressText(String value)
  {
    delegate().setProgressText(value);
  }

  /**
   * @see com.sap.sdt.server.core.controls.SDTComponent#getInterface
   */
  protected Class
  getInterface()
  {
    return SDTProgressListIF.class;
  }

  /**
   * @see com.sap.sdt.server.core.controls.SDTComponent#createDelegate
   */
  protected SDTBaseIF
  createDelegate(ClientID cid)
  {
    return getFactory(cid).createProgressList();
  }

  /**
   * @see com.sap.sdt.server.core.controls.SDTComponent#updateDelegate
   */
  protected void
  updateDelegate(ClientID cid)
  {
    // Captions are sent only when set, whereas items, index or done, and status text are always
    // sent, possibly as null.
    if (progressListCaption != null) {
      delegate(cid).setProgressListCaption(progressListCaption);
    }
    if (statusCaption != null) {
      delegate(cid).setStatusCaption(statusCaption);
    }
    delegate(cid).setProgressListItems(itemList);
    // Exactly one of setDone or setProgressListIndex goes to the client, chosen by done. For
    // example, after setProgressListIndex(2) the client gets index 2; after a later setDone it
    // gets setDone and no index.
    if (done) {
      delegate(cid).setDone();
    } else {
      delegate(cid).setProgressListIndex(currentIndex);
    }
    delegate(cid).setStatusText(text);
    super.updateDelegate(cid);
  }

  /**
   * Get server part of the progress list.
   *
   * @return progress list
   */
  private final SDTProgressListIF
  delegate()
  {
    return (SDTProgressListIF)getDelegate();
  }

  /**
   * Get client delegate of the progress list.
   *
   * @param cid client ID of delegate
   * @return progress list
   */
  private final SDTProgressListIF
  delegate(ClientID cid)
  {
    // The object from getDelegate is also a DelegateContainerIF; get(cid) looks up the delegate
    // for that client, which is then cast to the list interface.
    DelegateContainerIF cntr = (DelegateContainerIF)getDelegate();
    return (SDTProgressListIF)cntr.get(cid);
  }

  /**
   * Text displayed above list. (No validation is done.)
   */
  private String progressListCaption;
  /**
   * Text displayed in front of status text. (No validation is done.)
   */
  private String statusCaption;
  /**
   * List of Strings displayed in progress list
   * containing texts of operations. (Don't change
   * underlying object only replace it.)
   */
  private String[] itemList;
  /**
   * Index of currently selected operation.
   */
  private int currentIndex;
  /**
   * Flag specifying that all operations have finished.
   */
  private boolean done;
  /**
   * Current progress status text.
   */
  private String text;
}
