/*
 * Server-side review control that collects review input groups and optional revise and next
 * buttons, then hands them to a client delegate in updateDelegate. updateControl reads the
 * client's selected inputs back, and getSelectedInputs exposes them.
 */
package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;
import com.sap.sdt.engine.core.controls.SDTReviewIF;
import com.sap.sdt.engine.core.controls.review.ReviewInputGroup;

import java.util.ArrayList;

public final class SDTReview extends SDTCaptionComponent {
    public SDTReview() {
        super(27);
    }
    
    public void updateControl() {
		// Snapshot of the client's selection; it stays null until this method first runs.
		selectedInputs = delegate().getSelectedInputs();
    }
    
    public void addInputGroup(ReviewInputGroup inputGroup) {
        // Groups are only recorded here, not pushed to the current delegate; a client sees them
        // when its updateDelegate runs.
        inputGroups.add(inputGroup);
    }
 
    public void setReviseButton(SDTButton button) {
        buttonRevise = button;
		// The button's own delegate is passed, and the button is also stored so later clients get
		// their matching button delegate.
		delegate().setReviseButton((SDTButtonIF)button.getDelegate());
    }
    
    public void setNextButton(SDTButton button) {
        buttonNext = button;
		delegate().setNextButton((SDTButtonIF)button.getDelegate());
    }
    
	public String[] getSelectedInputs() {
    	// Returns an empty array rather than null before updateControl has run, or when the
    	// delegate returned null.
    	if(selectedInputs != null)
			return selectedInputs;
		else
			return new String[0];
    }
    
    protected Class<?> getInterface() {
        return SDTReviewIF.class;
    }
    
    protected SDTBaseIF createDelegate(ClientID cid) {
        return getFactory(cid).createReview();
    }
    
    protected void updateDelegate(ClientID cid){
        // The resolver's per-client delegate is set before the groups and buttons.
        delegate(cid).setResolver((SDTInternalListenerIF)resolver.getDelegate(cid));
        // The list is copied to an array sized to the group count, so three groups give a
        // three-element array.
        delegate(cid).setInputGroups(inputGroups.toArray(new ReviewInputGroup[inputGroups.size()]));
        if(buttonRevise != null){
            delegate(cid).setReviseButton((SDTButtonIF)buttonRevise.getDelegate(cid));
        }
        if(buttonNext != null){
            delegate(cid).setNextButton((SDTButtonIF)buttonNext.getDelegate(cid));
        }
        // initialize runs last, so the delegate already holds the resolver, groups and buttons
        // when it starts.
        delegate(cid).initialize();
        super.updateDelegate(cid);
    }
         
    private SDTReviewIF delegate() {
        return (SDTReviewIF)getDelegate();
    }

    private SDTReviewIF delegate(ClientID cid) {
        return (SDTReviewIF)getDelegate(cid);
    }
    
    private ArrayList<ReviewInputGroup> inputGroups = new ArrayList<ReviewInputGroup>();
    private SDTButton buttonRevise;
    private SDTButton buttonNext;

	private String[] selectedInputs = null;
}
