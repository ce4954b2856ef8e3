/*
 * Runs an external process described by a ProcessInfo and collects its standard output through an
 * inner reader. It packs the command line, return code and output into an SCResultImpl. The reader
 * is registered on the ProcessInfo before the process runs, and after the run execute waits until
 * the reader reports closed. The password is masked in both the logged and the stored command
 * line.
 */
package com.sap.sdt.util.sapcontrol.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.proc.Process;
import com.sap.sdt.util.proc.ProcessException;
import com.sap.sdt.util.proc.ProcessInfo;
import com.sap.sdt.util.proc.ProcessReaderIF;

class SCProcessExecutor {

    /**
     * The lock is static, so only one execution runs at a time across all instances of this class.
     */
    private static Object sync = new Object();
    private Process process = null;
    private LoggerIF logger = null;
    
    
    SCProcessExecutor(LoggerIF logger) {
       this.logger = logger;
    }
    
    
    private class StdOutReader extends Thread  implements ProcessReaderIF {
        private String output;
        private boolean done = false;

        /**
         * Polls every 100 ms until closed() is called; an interrupt ends the wait and returns
         * whatever was collected, which is null if nothing arrived.
         */
        private String getOutput() {
            while (done == false) {
                try {
                    sleep(100L);
                } catch (InterruptedException ex) {
                    break;
                }
            }
            return output;
        }

        public void closed() {
            done = true;
        }

        public void get(String str) {
            output = (output == null) ? str : output + str;
        }
    }

    // hides the password following "-user <name>" in options written to the log or the result
    private static String maskPassword(String options) {
        if (options == null) {
            return null;
        }
        // For example "-user adm secret -nr 00" becomes "-user adm ****** -nr 00"; options without
        // "-user" pass through unchanged.
        return options.replaceAll("(-user \\S+ )\\S+", "$1******");
    }

    SCResultImpl execute(ProcessInfo processInfo) throws SCExecutionFailedException{
        synchronized(sync){
            SCResultImpl processResult = null;
            process = new Process(processInfo, this.logger);
            StdOutReader stdOutReader = new StdOutReader();
            
            processInfo.setOutReader(stdOutReader);

           try {
                processResult = new SCResultImpl();
                processResult.setCommandCall(processInfo.getCmd() + " " + maskPassword(processInfo.getOptions()));
                this.logger.info(getClass(),"Start process " + processInfo.getCmd() + " with options "
                                                                     + maskPassword(processInfo.getOptions()));
                processResult.setReturnCode(this.process.execute(true));
                this.logger.info(getClass(),"Finished process " + processInfo.getCmd());
            } catch (ProcessException pE){
                this.logger.error(getClass(), pE);
                throw new SCExecutionFailedException( pE);
            }
            
            processResult.setSdtOutput(stdOutReader.getOutput());
            return processResult;
        }
    } 
}
