package com.sap.sdt.util.progress;

/**
 * Applications and other long running processes providing progress information are generally encouraged to implement the methods of
 * this interface. This interface declares basically an accessor method {@link #getProgressInfoObserver()} and a corresponding mutator
 * method {@link #setProgressInfoObserver(ProgressInfoObserverIF)}. Implementing classes may omit the latter method if progress
 * information observation is not necessary.
 * <p>
 * The following pseudo code snippet demonstrates the usage of the methods of this interface.
 * <pre>
 *   ProgressInfoProviderImpl provider = new ...;
 *   provider.setProgressInfoObserver(new SimpleProgressInfoObserverImpl());
 *   // ...
 *   provider.execute();
 *   // ...
 *   ProgressInfoIF progressInfo = provider.getProgressInfoObserver().getProgressInfo();
 *   printf("%s, percentage = %d, complete = %s%n", progressInfo.toString(), progressInfo.getPercentage(), progressInfo.isComplete());
 * </pre>
 *
 */
public interface ProgressInfoProviderIF {
  /**
   * Gets an observing progress info listener. This method may return null if no observer has been bound to this provider.
   * 
   * @return current progress info observer, may be null.
   */
  ProgressInfoObserverIF getProgressInfoObserver();

  /**
   * Indicates presence of progress info observer. This method returns <code>true</code> if an observer has been bound to this provider
   * and false otherwise.
   * 
   * @return true if there is an observer bound to the provider, false otherwise.
   */
  boolean hasProgressInfoObserver();

  /**
   * Registers the given progress info observer with the provider.
   * 
   * @param piObserver
   *          progress info observer to be used to indicate progress states.
   */
  void setProgressInfoObserver(ProgressInfoObserverIF piObserver);
}
