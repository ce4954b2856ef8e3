/*
 * Downloads a list of update items over HTTP into one directory, reports progress to an optional
 * observer and returns a result listing the files written. download() first sums all item sizes,
 * then for each item checks that its target path stays inside the directory, sets up an
 * HttpDownload with credentials and an optional proxy, and runs it. This instance is handed to
 * every HttpDownload as its progress watcher, so downloaded() and download() share the running
 * counters held in the fields. Those counters must be reset and totalled by download() before any
 * callback uses them. Any failure is reported to the observer with status 3, logged and rethrown
 * as DownloadException.
 */
package com.sap.sdt.updcli;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.updcli.desc.UpdateItemIF;
import com.sap.sdt.updcli.progress.DownloadResult;
import com.sap.sdt.updcli.progress.DownloadResultIF;
import com.sap.sdt.updcli.progress.Progress;
import com.sap.sdt.updcli.progress.ProgressObserverIF;
import com.sap.sdt.updcli.progress.Task;
import com.sap.sdt.updcli.settings.InternetSettingsIF;
import com.sap.sdt.util.download.AbstractDownload;
import com.sap.sdt.util.download.DefaultDownloadBehaviour;
import com.sap.sdt.util.download.HttpDownload;
import com.sap.sdt.util.download.cplcheck.CheckableTarget;

import java.io.File;
import java.io.IOException;

public class UpdateItemsDownloader implements AbstractDownload.ProgressWatcher{
	
	private File dir;
	
	private UpdateItemIF[] updateItems;
	
	private InternetSettingsIF inetSettings;
	
	private ProgressObserverIF observer;
	
	private LoggerIF logger;
	
	private DownloadResult dr;
	
	/**
	 * Kilobytes received so far across all items of the batch, not per item; reset to zero at the
	 * start of each download() call.
	 */
	private long alreadyDownloadedSize;
	
	/**
	 * Sum of every item's expected size in kilobytes, used as the denominator for the overall
	 * percentage.
	 */
	private long totalSize;
	

	private int totalUnits;	
	
	/**
	 * One-based position of the item being downloaded, so the second item gives 2 of totalUnits.
	 */
	private int currentUnits;
	
	/**
	 * File name of the item in progress, sent to the observer as the only status detail.
	 */
	private String currentItem;
	
	/**
	 * Last snapshot sent from downloaded(), used to suppress reports that would repeat it.
	 */
	private DownloadProgress lastProgressInfo;	
	
	
	/**
	 * Only stores the references; the observer may be null because every use checks for it, but
	 * the logger is called without a check.
	 */
	public UpdateItemsDownloader(File dir,
                                     UpdateItemIF[] updateItems, 
                                     InternetSettingsIF inetSettings,
				     ProgressObserverIF observer, 
                                     LoggerIF logger){
		this.dir = dir;
		this.updateItems = updateItems;
		this.inetSettings = inetSettings;
		this.observer = observer;
		this.logger = logger;
		
	}
	
	
/**
 * With an empty item array both loops are skipped, no final progress is sent and an empty result
 * is returned.
 */
public DownloadResultIF download() throws DownloadException{
		
		try{
			totalSize = (long)0;

			alreadyDownloadedSize = (long)0;

			totalUnits = updateItems.length;
			
			dr = new DownloadResult(dir, false);			
			
			// All sizes are summed before the first transfer so that percentages from the
			// callbacks cover the whole batch rather than one item.
			for(int i=0 ; i<updateItems.length; ++i){
				totalSize += updateItems[i].getFileSizeInKB();
			}			

			for(int i=0 ; i<updateItems.length; ++i){

				currentUnits = i+1;
				
				UpdateItemIF updateItem = updateItems[i];

				// Throws before anything is created if the name would leave the directory;
				// createNewFile returns false without failing when the file already exists.
				File downloadFile = resolveDownloadFile(updateItem.getFileName());
				downloadFile.createNewFile();

				// Set before execute() so that callbacks during this transfer are tagged with this
				// item's name.
				currentItem = updateItem.getFileName();
				
				HttpDownload download = new HttpDownload(updateItem.getURL(),
				                                         new CheckableTarget(downloadFile.getAbsolutePath(),
				                 			                                 updateItem.getFileSizeInKB()),
				                                         this);

				download.setAuthentication(inetSettings.getAuthUser_download(),
				                           inetSettings.getAuthPass_download());

				if(inetSettings.useProxy()){
				    download.setProxy(inetSettings.getProxyHost(),
				                      inetSettings.getProxyPort());
				}
				// задать логгер глобально для заргузчика
				DefaultDownloadBehaviour.setLogger(logger);

				download.execute();

				logger.info(getClass(), "Downloaded the archive " + updateItem.getURL().toExternalForm() + " .");

		        // A file is added only after execute() returns without throwing, so the item that
		        // fails is never listed in the result.
		        dr.addFile(downloadFile);		        

		        // report final progress at the end off all updates
		        if(i == updateItems.length-1){
		            // The final snapshot carries the result and no details, so the observer gets
		            // the DownloadResult together with status 2.
		            DownloadProgress dp = new DownloadProgress(100, i+1, updateItems.length, null, dr);
		            reportProgress(2, dp);
		        }
			}
		}catch(Exception ex){
			
			// Catches every Exception, including the IOException raised by resolveDownloadFile,
			// and wraps it.
			DownloadException downloadEx = new DownloadException(ex);
			
			if(observer!=null){
				Progress progr = new Progress(Task.DOWNLOAD);
				progr.setStatus(3);
				progr.setException(downloadEx);
				observer.progressChanged(progr);
			}
			
			logger.error(getClass(), downloadEx);
			
			throw downloadEx;
		}
		 
		return dr;
	}

	/**
	 * Resolves fileName under dir and rejects it unless its canonical path lies below the
	 * canonical directory; a null dir means the current working directory. The separator is
	 * appended so that a sibling such as /tmp/dl2/x is not accepted for base /tmp/dl, and a name
	 * that resolves to the base itself fails as well. The file returned is the plain,
	 * non-canonical path.
	 */
	private File resolveDownloadFile(String fileName) throws IOException{
		File file = new File(dir, fileName);
		File base = (dir == null ? new File("") : dir).getCanonicalFile();
		String basePath = base.getPath();
		if(!basePath.endsWith(File.separator)){
			basePath += File.separator;
		}
		if(!file.getCanonicalFile().getPath().startsWith(basePath)){
			throw new IOException("Invalid file name: " + fileName);
		}
		return file;
	}

	// метод получения текущего прогресса загрузки
	public void downloaded(long bytes, long increment){

	    // Increments are converted to kilobytes by integer division: an increment of 3072 bytes
	    // adds 3, and with a totalSize of 600 this gives 0.5 percent, which Math.round turns into
	    // 1.
	    alreadyDownloadedSize += increment / 1024;
	    float percentage = ((float)alreadyDownloadedSize / totalSize) * 100;		

	    DownloadProgress dp = new DownloadProgress(Math.round(percentage), currentUnits, totalUnits, new String[] {currentItem}, null);

	    // Many callbacks that give the same rounded percent for the same item produce a single
	    // report.
	    if(!dp.equals(lastProgressInfo)){
	        lastProgressInfo = dp;
	        reportProgress(1, dp);
	    }
	}	


	/**
	 * Status 1 is used for progress during a transfer and 2 for the final report; download() sends
	 * 3 directly on failure. Nothing happens when there is no observer.
	 */
	private void reportProgress(int status, DownloadProgress dp){

		if(observer!=null){

			Progress progr = new Progress(Task.DOWNLOAD);		
			
			progr.setStatus(status);

			progr.setTotalUnits(dp.totalUnits);

			progr.setCurrentUnits(dp.currentUnits);

                        progr.setProgress(dp.percent);
                	
                        progr.setTaskResult(dp.result);

			progr.setStatusDetails(dp.details);			

			observer.progressChanged(progr);
		}
	}


    /**
     * Value object describing one progress report, compared by value so that downloaded() can drop
     * repeats.
     */
    private class DownloadProgress{

        final int percent;

        final int currentUnits;

        final int totalUnits;

        final String[] details;

        final DownloadResultIF result;

        DownloadProgress(int percent, int currentUnits, int totalUnits, String[] details, DownloadResultIF result){

            this.percent = percent;

            this.currentUnits = currentUnits;

            this.totalUnits = totalUnits;

            this.details = details;

            this.result = result;
        }

        /**
         * Uses the same fields as equals, so equal snapshots hash alike; a null details array only
         * multiplies, a null result adds 0, and a null element in details would throw.
         */
        @Override
        public int hashCode(){

        	int hash = 7;
                hash = 31 * hash + percent;
                hash = 31 * hash + currentUnits;
                hash = 31 * hash + totalUnits;
                if(details!=null){
                    for(int i=0 ; i<details.length; ++i){
                        hash = 31 * hash + details[i].hashCode();
                    }
                }else
                    hash = 31 * hash;
                hash = 31 * hash + (null == result ? 0 : result.hashCode());

                return hash;
        }

		/**
		 * Keeps checking after a mismatch, but the outcome only depends on whether any field
		 * differs. Two null arrays or results count as equal, one null does not, and a null
		 * argument fails the instanceof test and returns false.
		 */
		@Override
        public boolean equals(Object o){

            if(o instanceof DownloadProgress){

                DownloadProgress dp = (DownloadProgress)o;

                boolean equal = true;

                if(!((percent == dp.percent) &&
                     (currentUnits == dp.currentUnits) &&
                     (totalUnits == dp.totalUnits)) ){
                     equal = false;
                }

                if(details!=null && dp.details!=null){

                    if(details.length == dp.details.length){

                        for(int i=0; i<details.length; ++i){
                            if(!details[i].equals(dp.details[i])){
                                equal = false;
                            }
                        }
                    }else{
                        equal = false;
                    }
                }else{
                    if(details!=null || dp.details!=null)
                        equal = false;
                }

                if(result!=null && dp.result!=null){
                    if(!result.equals(dp.result)){
                        equal = false;
                    }
                }else{
                    if(result!=null || dp.result!=null){
                        equal = false;
                    }
                }
                return equal;
            }
            return false;
        }

    }	
	
	
}
