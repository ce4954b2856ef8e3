package com.sap.sdt.lup.ctrl.event;

/**
 * A semaphore for waiting on events 
 */

class SDTEventSemaphore {
	
	private boolean fired = false;
	private Object sync = new Object();

	/**
	 * Wait for the signal
	 * @throws InterruptedException
	 */
	public void down() throws InterruptedException {
		synchronized(sync) {
			// One-shot: once up() has run, down() returns at once, and nothing resets fired.
			if (!fired) 
				sync.wait();
		}
	}

	/**
	 * Signal for down() method
	 */
	public void up() {
		synchronized(sync) {
			// Set before notifying, so down() calls made after up() do not block.
			fired = true;
			sync.notifyAll();
		}
	}

}
