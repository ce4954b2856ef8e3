/*
 * Holds an in-memory list of encoded slide images with a display delay and an order or shuffle
 * mode, and hands the slides out one at a time. getFirstSlide starts a pass and getNextSlide
 * advances from where it left off, so both share currentSlideIndex; addSlide fills the list.
 */
package com.sap.sdt.server.core.services.slides;

import java.util.ArrayList;
import java.util.Random;

public class SlideShow {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/services/slides/SlideShow.java#1 $";

    public static enum Mode {
        order,
        shuffle
    };
    
    private int        delay             = 30;
    private Mode       mode              = Mode.order;
    private ArrayList<byte[]> slides     = null;
    /**
     * -1 means no slide has been handed out yet; in order mode a getNextSlide before any
     * getFirstSlide still yields index 0, since (-1 + 1) % size is 0.
     */
    private int        currentSlideIndex = -1;
    private Random     random            = new Random();
    
    public int getDelay() {
        return this.delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public Mode getMode() {
        return this.mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }
    
    public boolean hasSlides() {
        return ((slides != null) && (slides.size() > 0));
    }
    
    public byte[] getFirstSlide() {
        if ((slides == null) || (slides.size() <= 0)) {
            return null;
        }
        switch (mode) {
            case shuffle:
                random            = new Random();
                currentSlideIndex = random.nextInt(slides.size());
                break;
            case order:
            default:
                currentSlideIndex = 0;
        }
        return slides.get(currentSlideIndex);
    }
    
    public byte[] getNextSlide() {
        if ((slides == null) || (slides.size() <= 0)) {
            return null;
        }
        switch (mode) {
            case shuffle:
                // Shuffle draws each index independently, so the same slide can come up twice in a
                // row.
                currentSlideIndex = random.nextInt(slides.size());
                break;
            case order:
            default:
                // Wraps around: with 3 slides, index 2 goes to 0.
                currentSlideIndex = (currentSlideIndex + 1) % slides.size();
        }
        return slides.get(currentSlideIndex);
    }

    public void addSlide(byte[] imageData) {
        if (slides == null) {
            slides = new ArrayList<byte[]>(128);
        }
        slides.add(imageData);
    }
}
