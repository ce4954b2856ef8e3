/*
 * Base for classes that report progress to an optional observer. The observer comes from a
 * constructor or setProgressInfoObserver, and subclasses call the protected helpers, which forward
 * to it and do nothing when it is null. Calls should follow the observer protocol:
 * initProgressInfo first, then either updateProgressInfo form per step, then completeProgressInfo.
 * Constructors given no logger use a NullLogger.
 */
package com.sap.sdt.util.progress;

import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;

public class AbstractProgressInfoProvider
    extends AbstractLoggingEnabled
    implements ProgressInfoProviderIF {
  private ProgressInfoObserverIF piObserver;

  protected AbstractProgressInfoProvider() {
    this(new NullLogger(), null);
  }

  protected AbstractProgressInfoProvider(ProgressInfoObserverIF piObserver) {
    this(new NullLogger(), piObserver);
  }

  protected AbstractProgressInfoProvider(LoggerIF log) {
    this(log, null);
  }

  protected AbstractProgressInfoProvider(LoggerIF log,
      ProgressInfoObserverIF piObserver) {
    super(log);
    this.piObserver = piObserver;
  }

  @Override
  public final ProgressInfoObserverIF getProgressInfoObserver() {
    return this.piObserver;
  }

  @Override
  public final boolean hasProgressInfoObserver() {
    return this.piObserver != null;
  }

  @Override
  public void setProgressInfoObserver(ProgressInfoObserverIF piObserver) {
    this.piObserver = piObserver;
  }

  protected final void initProgressInfo(int total) {
    if (hasProgressInfoObserver()) {
      getProgressInfoObserver().initalize(total);
    }
  }

  protected final void updateProgressInfo() {
    if (hasProgressInfoObserver()) {
      getProgressInfoObserver().increment();
    }
  }

  /**
   * Sets an absolute processed count, where the no-argument form adds one.
   */
  protected final void updateProgressInfo(int processed) {
    if (hasProgressInfoObserver()) {
      getProgressInfoObserver().update(processed);
    }
  }

  protected final void completeProgressInfo() {
    if (hasProgressInfoObserver()) {
      getProgressInfoObserver().complete();
    }
  }
}
