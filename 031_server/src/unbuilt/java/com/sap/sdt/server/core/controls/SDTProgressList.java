package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTProgressListIF;

/**
 * Progress container which shows the progress list information of the remaining installation steps 
 * (that can correspond to directories of the application) and the progress status of the current task
 */
public class SDTProgressList extends SDTComponent {
    /**
     * Creates a progress list
     */
    public SDTProgressList() {
        // The type code is passed to SDTComponent unchanged. A new list starts at item 0 and is
        // not done.
        super(35);
        setStretchableHeight(true);
        currentIndex = 0;
        done = false;
    }    
    
    /**
     * Nothing is read back from the client, so there is no state to pull.
     */
    public void updateControl() {}
    
    /**
     * Sets the progress list caption
     * @param text the caption
     */
    public void setProgressListCaption(String text) {
        progressListCaption = text;
        delegate().setProgressListCaption(text);
    }
    
    /**
     * Sets the status caption
     * @param text the caption
     */
    public void setStatusCaption(String text) {
        statusCaption = text;
        delegate().setStatusCaption(text);
    }
    
    /**
     * Sets the progress list items
     * @param items the progress list items
     */
    public void setProgressListItems(String [] items) {
        itemList = items;
        delegate().setProgressListItems(items);
    }
    
    /**
     * Selects a progress list item
     * @param index the item index
     */
    public void setProgressListIndex(int index) {
        // Selecting an item clears the done flag, so a client that connects later is shown the
        // selected item instead of the done state.
        currentIndex = index;
        done = false;
        delegate().setProgressListIndex(index);
    }
    
    /**
     * Indicates that the task is done
     */
    public void setDone() {
        done = true;
        delegate().setDone();
    }
    
    /**
     * Indicates that the task is done and shows the text
     * @param text the text
     */
    public void setDone(String text) {
        // The text is kept until it is replaced. A later setDone() without text leaves it set, so
        // a later client still receives the text variant.
        done = true;
        doneText = text;
        delegate().setDone(text);
    }
    
    /**
     * Sets the text for the status area
     * @param text the text
     */
    public void setStatusText(String text) {
        this.text = text;
        delegate().setStatusText(text);
    }
    
    /**
     * Sets the value of the progress bar
     * @param value the value
     */
    public void setProgressValue(int value){
        // The bar value, bar text, and failed or skipped marks are not stored. They reach only
        // delegates that already exist and are not sent to a client whose delegate is created
        // later.
        delegate().setProgressValue(value);
    }
    
    /**
     * Sets the text of the progress bar level
     * @param value the text
     */
    public void setProgressText(String value){
        delegate().setProgressText(value);
    }
    
    /**
     * Marks a progress list item as a step that has failed
     * @param index the item index
     */
    public void setFailedStep(int index){
        delegate().setFailedStep(index);
    }
    
    /**
     * Marks a progress list item as a step that has failed and sets a new text
     * @param index the item index
     * @param text the text
     */
    public void setFailedStep(int index, String text){
        delegate().setFailedStep(index, text);
    }
    
    /**
     * Marks a progress list item as skipped
     * @param index the item index
     */
    public void setSkipedStep(int index){
        delegate().setSkippedStep(index);
    }
    
    /**
     * Marks a progress list item as skipped and sets a new text
     * @param index the item index
     * @param text the text
     */
    public void setSkipedStep(int index, String text){
        delegate().setSkippedStep(index, text);
    }

    /**
     * Resets the color of the items (to not display failed or skipped)
     */
    public void cleanLists(){
        delegate().cleanLists();
    }

    protected Class<?> getInterface() {
        return SDTProgressListIF.class;
    }
    
    protected SDTBaseIF createDelegate(ClientID cid) {
        return getFactory(cid).createProgressList();
    }
    
    /**
     * Sends the stored state to a new client's delegate. Captions are sent only when set, but
     * items and status text are sent even when null. The done state and the selected index are
     * exclusive: done wins, and the index is then not sent.
     */
    protected void updateDelegate(ClientID cid) {
        if (progressListCaption != null) {
            delegate(cid).setProgressListCaption(progressListCaption);
        }
        if (statusCaption != null) {
            delegate(cid).setStatusCaption(statusCaption);
        }
        delegate(cid).setProgressListItems(itemList);
        if (done) {
            if (doneText != null) {
                delegate(cid).setDone(doneText);
            } else {
                delegate(cid).setDone();
            }
        } else {
            delegate(cid).setProgressListIndex(currentIndex);
        }
        delegate(cid).setStatusText(text);
        super.updateDelegate(cid);
    }
    
    private SDTProgressListIF delegate() {
        return (SDTProgressListIF)getDelegate();
    }
    
    private SDTProgressListIF delegate(ClientID cid) {
        return (SDTProgressListIF)getDelegate(cid);
    }
    
    private String progressListCaption;
    private String statusCaption;
    private String [] itemList;
    private int currentIndex;
    private boolean done;
    private String doneText = null;
    private String text;
}
