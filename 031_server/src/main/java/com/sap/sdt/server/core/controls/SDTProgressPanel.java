package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTProgressPanelIF;
import com.sap.sdt.server.core.services.resources.ResourcePool;
import com.sap.sdt.server.core.services.slides.SlideShow;

/**
 * Progress container which shows the progress of the current task and the progress list of the remaining installation steps 
 * (that can correspond to directories of the application)
 */
public final class SDTProgressPanel extends SDTComponent {
    
    /**
     * Creates a progress panel
     * @param pool of resources
     */
    public SDTProgressPanel(ResourcePool pool) {
        // The type code is passed on unchanged. The pool is used only to find the default image
        // when no part has been set.
        super(33);
        setStretchableHeight(true);
        this.resourcePool = pool; 
    }
    
    public void updateControl() {}
    
    /**
     * Sets the minimum value
     * @param value the value
     */
    public void setMinimum(int value) {
        // Any explicit minimum, maximum or current value leaves list mode for good. Nothing in
        // this class sets the flag back to true, and only outside list mode are the bar values
        // sent to new clients.
        syncProgressWithList = false;
        minValue = value;
        delegate().setMinimum(minValue);
    }
    
    /**
     * Sets the maximum value
     * @param value the value
     */
    public void setMaximum(int  value) {
        syncProgressWithList = false;
        maxValue = value;
        delegate().setMaximum(maxValue);
    }
    
    /**
     * Sets the current value
     * @param value the value
     */
    public void setCurrent(int value) {
        syncProgressWithList = false;
        // A value equal to the stored one sends nothing. The inferior bar is full only past the
        // maximum. For example, with maximum 10, current 11 gives 100 and current 10 gives 0.
        if (currentValue != value) {
            currentValue = value;
            delegate().setCurrent(currentValue);
            if (currentValue > maxValue) {
                setInferiorProgressValue(100);
            } else {
                setInferiorProgressValue(0);
            }
        }
    }
    
    /**
     * Sets wether the inferior progress is visible or not
     * @param visible inferior progress
     */
    public void setInferiorProgressVisible(boolean visible) {
    	this.inferiorProgressVisible = visible;
    	delegate().setInferiorProgressVisible(inferiorProgressVisible);
    }
    
    /**
     * Sets the inferior progress value
     * @param value the value
     */
    public void setInferiorProgressValue(int value) {
        inferiorValue = value;
        delegate().setInferiorProgressValue(inferiorValue);
    }
    
    /**
     * Sets the progress list items
     * @param items the progress list items
     */
    public void setProgressList(String [] items) {
        itemList = items;
        delegate().setProgressList(items);
    }
    
    /**
     * Returns the progress list items
     * @return the progress list items
     */
    public String [] getProgressList() {
    	return itemList; 
    }

    /**
     * Selects a progress list item
     * @param index the item index
     */
    public void setProgressListIndex(int index) {
        currentIndex = index;
        delegate().setProgressListIndex(index);
    }
    
    /**
     * Indicates that the progress is finished
     */
    public void done() {
        // Going one past the maximum (20 becomes 21) fills the inferior bar. If the maximum is
        // Integer.MAX_VALUE, the +1 wraps to Integer.MIN_VALUE and the inferior bar is set to 0.
        setCurrent(maxValue+1);
    }
    
    /**
     * Selects an image or text in the images pane
     * @param text the text
     */
    public void setText(String text) {
        // The slideshow is stopped first so its thread does not replace this text with the next
        // slide.
        stopSlideShow();
        part = text;
        delegate().setPart(part);
    }

    /**
     * Starts the slideshow in the images pane
     * @param slideShow the slideshow to start
     */
    public void setSlideShow(SlideShow slideShow) {
        // A slideshow without slides is ignored, and any slideshow already running keeps running.
        if (slideShow.hasSlides()) {
            stopSlideShow();
            slideShowTask = new SlideShowTask(slideShow);
        }
    }
    
    /**
     * Stops the slideshow in the images pane
     */
    public void stopSlideShow() {
        if (slideShowTask != null) {
            // This only sets a flag. The thread sees it at its next loop check, after its current
            // sleep.
            slideShowTask.cancel();
            slideShowTask = null;
        }
    }
    
    /**
     * Expande the slide show pane
     */
    public void expandSlideShowPane() {
        expandSlideShowPane = true;
        delegate().expandSlideShowPane();
    }
    
    protected Class<?> getInterface() {
        return SDTProgressPanelIF.class;
    }
    
    protected SDTBaseIF createDelegate(ClientID cid) {
        return getFactory(cid).createProgressPanel();
    }
    
    /**
     * Order of replay: inferior visibility, pane expansion, list and index, then the bar values
     * (only outside list mode), then the part.
     */
    protected void updateDelegate(ClientID cid){
    	delegate(cid).setInferiorProgressVisible(inferiorProgressVisible);
    	
        if (expandSlideShowPane) {
            delegate(cid).expandSlideShowPane();
        }
        delegate(cid).setProgressList(itemList);
        delegate(cid).setProgressListIndex(currentIndex);
        if (!syncProgressWithList) {
            delegate(cid).setMinimum(minValue);
            delegate(cid).setMaximum(maxValue);
            delegate(cid).setCurrent(currentValue);
            delegate(cid).setInferiorProgressValue(inferiorValue);
        }
        // With no part set, the pool's image is used, or else DefaultImage.DATA. setImage stores
        // it as the part, so later clients reuse it without another lookup.
        if (part == null) {
            byte [] imageData = resourcePool.resolveImageID(DEFAULT_IMAGE_ID);
            if (imageData == null) {
            	imageData = DefaultImage.DATA;
            }
            setImage(imageData);
        }
        delegate(cid).setPart(part);
        super.updateDelegate(cid);
    }
    
    private void setImage(byte [] imageData) {
        part = imageData;
        delegate().setPart(part);
    }
    
    private SDTProgressPanelIF delegate() {
        return (SDTProgressPanelIF)getDelegate();
    }

    private SDTProgressPanelIF delegate(ClientID cid) {
        return (SDTProgressPanelIF)getDelegate(cid);
    }

    /**
     * Each task runs on its own thread, started by its constructor. The delay is given in seconds,
     * so 5 becomes 5000 ms.
     */
    private class SlideShowTask implements Runnable {
        public SlideShowTask(SlideShow slideShow) {
            this.slideShow = slideShow;
            delay = slideShow.getDelay() * 1000;
            new Thread(this).start();
        }
        
        public void run() {
            // Each pass shows the next slide, then sleeps. An interrupt only cuts the sleep short.
            while(!cancel) {
                byte [] slide = slideShow.getNextSlide();
                setImage(slide);
                try {
                    Thread.sleep(delay);
                }
                catch(InterruptedException ex) {}
            }
        }
        
        public void cancel() {
            cancel = true;
        }
        
        private final SlideShow slideShow;
        private final int delay;
        
        private boolean cancel = false;
    }
    
    /*
     *  special entries for SDToolkit
     */
    private static final String DEFAULT_IMAGE_ID= "gui.progress.DefaultImage";
    
    /*
     * the resource pool
     */
    private final ResourcePool resourcePool;
    
    /*
     * true, if the progress bar is in "list mode"
     * false,  if it's a "real" progress bar 
     */
    private boolean syncProgressWithList = true;
    /*
     * progress values
     */    
    private int minValue = 0;
    private int maxValue = 0;
    private int currentValue = 0;
    /*
     * inferior progress values
     */
    private int inferiorValue = 0;
    /*
     * progress list items
     */
    private String [] itemList;
    /**
     * -1 means no item has been selected yet. It is sent to new clients as is.
     */
    private int currentIndex = -1;
    
    /*
     * part includes either a short descriptive string or an image.
     * When it is a String, the string is leveled to the left. When it is
     * an image, the image is centered on the panel.
     */
    private Object part;

    private SlideShowTask slideShowTask;
    
    private boolean expandSlideShowPane = false;
    
    private boolean inferiorProgressVisible = false;
}
