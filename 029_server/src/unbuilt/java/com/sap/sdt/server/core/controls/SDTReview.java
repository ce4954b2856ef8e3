/*
 * Server-side review control that holds input groups and optional revise and next buttons, and
 * reads back which inputs the user selected. addInputGroup only records groups. The groups reach
 * the delegate in updateDelegate together with the resolver, after which the client delegate's
 * buttons are linked and initialize is called. updateControl copies the selected input IDs from
 * the delegate, and getSelectedInputs returns them.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;
import com.sap.sdt.engine.core.controls.SDTReviewIF;
import com.sap.sdt.engine.core.controls.review.ReviewInputGroup;

import java.util.ArrayList;

/**
 * The review control lets the user review important data shown in a few
 * single lines containing label and value during installation.<br />
 *
 */
public final class SDTReview
    extends SDTCaptionComponent
{

  /**
   * Version string for software components and patches identification.
   */
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTReview.java#1 $";

  /**
   * Constructor.
   */
  public SDTReview()
  {
    super(27);
  }

  /**
   * @see com.sap.sdt.server.core.controls.SDTComponent#updateControl
   */
  public void
  updateControl()
  {
    // May store null; getSelectedInputs turns that into an empty array.
    selectedInputs = delegate().getSelectedInputs();
  }

  /**
   * Adds a group of inputs to review.
   *
   * @param group review input group
   */
  public void
  addInputGroup( ReviewInputGroup group )
  {
    // Not forwarded here; a group added after updateDelegate has run reaches a delegate only at
    // the next updateDelegate call.
    inputGroups.add(group);
  }

  /**
   * Sets the button used to revise the selected inputs.
   *
   * @param button review button
   */
  public void
  setReviseButton( SDTButton button )
  {
    buttonRevise = button;
    // The button's delegate is passed at once, and the button itself is kept so that
    // updateDelegate can link its per-client delegate.
    delegate().setReviseButton((SDTButtonIF)button.getDelegate());
  }

  /**
   * Sets the button used to navigate to the next input.
   *
   * @param button review button
   */
  public void
  setNextButton( SDTButton button )
  {
    buttonNext = button;
    delegate().setNextButton((SDTButtonIF)button.getDelegate());
  }

  /**
   * Get the IDs of selected inputs.
   *
   * @return array of selected inputs
   */
  public String[] getSelectedInputs()
  {
    // Before updateControl has stored a result, callers get an empty array rather than null.
    if (selectedInputs != null) {
      return selectedInputs;
    }
    return new String[0];
  }

  /**
   * @see com.sap.sdt.server.core.controls.SDTComponent#getInterface
   */
  protected Class
  getInterface()
  {
    return SDTReviewIF.class;
  }

  /**
   * @see com.sap.sdt.server.core.controls.SDTComponent#createDelegate
   */
  protected SDTBaseIF
  createDelegate(ClientID cid)
  {
    return getFactory(cid).createReview();
  }

  /**
   * @see com.sap.sdt.server.core.controls.SDTComponent#updateDelegate
   */
  protected void
  updateDelegate(ClientID cid)
  {
    // resolver is not declared in this class and so is inherited; it and the groups go to the
    // shared delegate, not to the one for cid.
    delegate().setResolver((SDTInternalListenerIF)resolver.getDelegate());
    // The list is copied into a typed array of the same size, in the order the groups were added.
    delegate().setInputGroups((ReviewInputGroup[])inputGroups.toArray(
        new ReviewInputGroup[inputGroups.size()]));
    // Each button is linked only when it has been set, using its own delegate for the same
    // ClientID.
    if (buttonRevise != null) {
      delegate(cid).setReviseButton((SDTButtonIF)buttonRevise.getDelegate(cid));
    }
    if (buttonNext != null) {
      delegate(cid).setNextButton((SDTButtonIF)buttonNext.getDelegate(cid));
    }
    // initialize runs once the groups and buttons are in place, and before the superclass update.
    delegate(cid).initialize();
    super.updateDelegate(cid);
  }

  /**
   * Get server part of the review.
   *
   * @return review
   */
  private final SDTReviewIF
  delegate()
  {
    return (SDTReviewIF)getDelegate();
  }

  /**
   * Get client delegate of the review.
   *
   * @param cid client ID of delegate
   * @return review
   */
  private final SDTReviewIF
  delegate(ClientID cid)
  {
    DelegateContainerIF cntr = (DelegateContainerIF)getDelegate();
    return (SDTReviewIF)cntr.get(cid);
  }

  /**
   * List of ReviewInputGroup objects to be set via setInputGroups method
   */
  private ArrayList inputGroups = new ArrayList();
  /**
   * Button for revising selected inputs.
   */
  private SDTButton buttonRevise;
  /**
   * Button for skipping to next input.
   */
  private SDTButton buttonNext;

  /**
   * Selected input fields (read from server result).
   */
  private String[] selectedInputs = null;
}
