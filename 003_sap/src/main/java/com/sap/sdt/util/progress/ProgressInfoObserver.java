package com.sap.sdt.util.progress;

/**
 * Generic (default) implementation of {@link ProgressInfoObserverIF}.
 *
 */
public class ProgressInfoObserver implements ProgressInfoObserverIF {
  private ProgressInfoIF progressInfo;

  /**
   * Creates new progress info observer with an initial progress info object.
   */
  public ProgressInfoObserver() {
    // Starts at 0 of 1, so increment works even before initalize.
    this.progressInfo = new ProgressInfo();
  }

  // methods of ProgressInfoObserverIF

  public void initalize(int total) {
    // Replaces the whole progress object and discards earlier counts. A negative total becomes
    // zero.
    this.progressInfo = new ProgressInfo(total);
  }

  public void increment() {
    this.progressInfo.incrementProcessed();
  }

  public void update(int processed) {
    this.progressInfo.setProcessed(processed);
  }

  public void complete() {
    this.progressInfo.complete();
  }
}
