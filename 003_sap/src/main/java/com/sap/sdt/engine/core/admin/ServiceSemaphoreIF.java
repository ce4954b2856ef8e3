package com.sap.sdt.engine.core.admin;

/**
 * A caller of down blocks until another thread calls upAll on the same instance.
 */
public interface ServiceSemaphoreIF {
		/**
		 * Go down with the current thread.
		 */
		public void down();
		/**
		 * Up all the waiting threads for the current object.
		 */
		public void upAll();
		/**
		 * Get sync Object of current semaphore.
		 * @return The sync Object
		 */
		public Object getSync();
}
