package com.sap.sdt.util.download;

import com.sap.sdt.util.download.cplcheck.CheckableTarget;
import com.sap.sdt.util.download.cplcheck.FileSizeComparator;
import com.sap.sdt.util.download.ex.DwnldDirNotExistingException;
import com.sap.sdt.util.download.ex.DwnldImplException;
import com.sap.sdt.util.download.ex.DwnldReadException;
import com.sap.sdt.util.download.ex.DwnldWriteException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.Date;

/**
 * The abstract download implementation, does all file io stuff. The derived implementations
 * basically have to cope with the file retrival from a specific source.
 */
public abstract class AbstractDownload extends FileSizeComparator implements DownloadIF {
	private final static int BUFFER_CAPACITY_KB = 8;
	protected CheckableTarget target;
	protected long fileSize;
	protected ProgressWatcher watcher;
	private long offset;
	private long downloadedKB;
	protected FileLock fl;
	/**
	 * Lock wait limit in milliseconds: 5 * 60 * 1000 = 300000, i.e. five minutes. It is static, so
	 * setFileLockTimeOut changes it for every download.
	 */
	protected static int fileLockTimeOut = 5 * 60 * 1000;

	protected AbstractDownload(CheckableTarget target, ProgressWatcher watcher) {
		this.offset = 0;
		this.target = target;
		this.watcher = watcher;
		// The expected size is captured once, at construction. isAlreadyAvailable compares against
		// this value, not a fresh one from the target.
		this.fileSize = target.getFileSize();
	}

	/**
	 * Cross-checks the target's filesize and current filesize. Note, without
	 * determining the existence of the target (we assume the result is 'true'!), we could
	 * be subject to a NPE!
	 *
	 * @see FileSizeComparator#isFileSizeEqual(long, File)
	 */
	public final boolean isAlreadyAvailable() {
		// Existence is checked first because the size comparison works on the file itself.
		if (target.exists()) {
			return isFileSizeEqual(fileSize, (File) target);
		} else {
			return false;
		}
	}

	public final boolean isFileAvailable() {
		return target.exists();
	}

	public final File getTargetFile() {
		return (File) target;
	}

	public final void setTargetFile(File target) {
		// The new File is wrapped via the current target's clone, since target must stay a
		// CheckableTarget.
		this.target = this.target.clone(target);
	}

	public final long getFileSize() {
		return fileSize;
	}

	public static final void setFileLockTimeOut(int lockTimeout) {
		fileLockTimeOut = lockTimeout;
	}

	public abstract void checkAccessibility() throws DownloadException;

	public abstract void execute() throws DownloadException;

	public abstract String getSourceAsString();

	/**
	 * Creates a (empty) file having the same name as the targetFile name plus
	 * the suffix ".lock". For wainting for another lock to be released and
	 * timeouts, see #setFileLockTimeout(int milliseconds) class.
	 *
	 * @see #setFileLockTimeOut(int)
	 *
	 * Note, target file access must be manually freed via
	 * {@link #releaseTargetLock(FileLock)} after usage.
	 */
	protected final FileLock acquireTargetLock() throws DownloadException {
		boolean lockCreated = false;
		int elapsed = 0;

		// The lock is a sibling file named "<name>.lock". createNewFile is atomic, so only one
		// process can create it.
		File targetLock = new File(target.getParent(), target.getName() + ".lock");

		if (!target.getParentFile().exists())
			throw new DwnldDirNotExistingException("msg.com.sap.sdt.util.download.017",
					new String[] { target.getParentFile().getAbsolutePath() });

		// Catches Exception, so an interrupted sleep is reported as a lock failure just like an
		// IOException from createNewFile.
		try {
			// Polls every 5000 ms, which gives 60 attempts with the default timeout. A timeout of
			// 0 or less makes no attempt and ends in the timeout exception.
			while (elapsed < fileLockTimeOut && !lockCreated) {
				lockCreated = targetLock.createNewFile();
				if (!lockCreated) {
					Thread.sleep(5000);
					elapsed = elapsed + 5000;
				}
			}
		} catch (Exception ioEx) {
			throw new DwnldImplException("msg.com.sap.sdt.util.download.012", new String[] { target.getAbsolutePath(),
					ioEx.toString() }, ioEx);
		}

		if (lockCreated) {
			return new FileLock(targetLock);
		} else {
			throw new DwnldImplException("msg.com.sap.sdt.util.download.012", new String[] { target.getAbsolutePath(),
					"Timeout reached." });
		}
	}

	/**
	 * @see #acquireTargetLock()
	 */
	protected final void releaseTargetLock(FileLock lock) throws DwnldImplException {
		// The lock file must be deleted before the lock is marked released. If deletion fails, fl
		// keeps its value and the lock file remains.
		if (lock.getTargetFileLock().delete()) {
			lock.release();
			fl = null;
		} else {
			throw new DwnldImplException("msg.com.sap.sdt.util.download.013", new String[] { target.getAbsolutePath(),
					"Lock could not be deleted." });
		}
	}

	/**
	 * Checks whether target file can be created and written by renaming it in
	 * place or deleting it after a test file has been created at download
	 * start.
	 *
	 * @see com.sap.sdt.util.download.AbstractDownload#checkAccessibility()
	 */
	protected final void checkWriteCapability() throws DwnldWriteException {
		try {
			if (target.exists()) {
				// A round-trip rename to "<name>~0" and back exercises write access on an existing
				// file without touching its contents.
				File renamed = new File(target.getParent(), target.getName() + "~0");
				target.renameTo(renamed);
				renamed.renameTo(target);
			} else {
				target.createNewFile();
				target.delete();
			}
		} catch (IOException ioEx) {
			throw new DwnldWriteException("msg.com.sap.sdt.util.download.010", new String[] { target.getAbsolutePath(),
					ioEx.getMessage() }, ioEx);
		}

	}

	/**
	 * Does the actual arbytral file download. Use a net download provider to
	 * retrieve the contents of a file into the manifest of the target file.
	 *
	 * @throws DownloadException
	 *             Thrown in case of an exceptional state while downloading the
	 *             bytes.
	 */
	protected final void download(InputStream in, File targetFile) throws DownloadException {
		// Reset on each call so getDownloadedKB reflects only this transfer.
		downloadedKB = 0;

		FileOutputStream out;
		try {
			out = new FileOutputStream(targetFile);
		} catch (FileNotFoundException fEx) {
			throw new DwnldWriteException("msg.com.sap.sdt.util.download.010", new String[] {
					targetFile.getAbsolutePath(), fEx.getMessage() }, fEx);
		}

		ReadableByteChannel readChannel = Channels.newChannel(in);
		FileChannel writeChannel = out.getChannel();
		long read = 0;
		long readBytes = 0;
		try {
			// 1024 * 8 = 8192-byte direct buffer.
			ByteBuffer buffer = ByteBuffer.allocateDirect(1024 * BUFFER_CAPACITY_KB);
			// Keeps looping after end of stream while bytes remain in the buffer, so a partially
			// written tail is still drained.
			while ((read = readChannel.read(buffer)) != -1 || buffer.position() > 0) {
				// flip readies the buffer for the write; compact below keeps any unwritten bytes
				// and switches back to filling.
				buffer.flip();
				try {
					readBytes = readBytes + read;
					writeChannel.write(buffer);
					offset = readBytes;
					if (watcher != null) {
						if (readBytes >= offset) {
							watcher.downloaded(readBytes, read);
						}
					}
					downloadedKB = readBytes / 1024;
				} catch (IOException ioEx) {
					throw new DwnldWriteException("msg.com.sap.sdt.util.download.010", new String[] {
							targetFile.getAbsolutePath(), ioEx.getMessage() }, ioEx);
				}
				buffer.compact();
			}
		} catch (IOException e) {
			// Only read failures reach here; write failures are already wrapped as
			// DwnldWriteException inside the loop.
			throw new DwnldReadException("msg.com.sap.sdt.util.download.009", new String[] { e.getMessage() }, e);
		} finally {
			try {
				writeChannel.close();
				readChannel.close();
			} catch (IOException ioEx) {
				// closing errors are ignored
			}
		}
	}

	/**
	 * This should better go into a seperate package, something like
	 * com.sap.sdt.util.stream
	 */
	public interface ProgressWatcher {
		/**
		 * totalBytes is the running sum; lastRead is the count from the latest read call.
		 */
		public void downloaded(long totalBytes, long lastRead);
	}

	/**
	 * Stores the information for the existence of a lock.
	 */
	protected static class FileLock {
		private Date createdStamp;
		private Date releasedStamp;
		private File targetLock;

		public FileLock(File targetLock) {
			this.targetLock = targetLock;
			this.createdStamp = new Date(System.currentTimeMillis());
		}

		public File getTargetFileLock() {
			return this.targetLock;
		}

		public void release() {
			releasedStamp = new Date(System.currentTimeMillis());
		}

		public Date getCreationDate() {
			return this.createdStamp;
		}

		public Date getReleasedDate() {
			return this.releasedStamp;
		}
	}

	public long getDownloadedKB() {
		return this.downloadedKB;
	}
}
