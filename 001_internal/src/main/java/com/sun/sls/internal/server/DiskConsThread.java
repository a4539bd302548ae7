/*
 * Periodically runs an external disk-consumption command, turns its output into DiskConsumption
 * records and passes each batch to the manager through handleDiskConsumptionSample. run repeats
 * while the manager reference is non-null: collect, sleep for the sample interval, then block on
 * the manager's monitor while the manager reports threads suspended. cancel clears the reference
 * so the loop stops at its next check. setSampleInterval changes the sleep length used from the
 * next pass on.
 */
package com.sun.sls.internal.server;

import com.sun.sls.internal.common.DiskConsumption;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.StringTokenizer;
import java.util.Vector;

class DiskConsThread extends Thread
{

    DiskConsThread(PerformanceMonitoringManagerImpl m, String binDir, int interval)
    {
        manager = m;
        // GET_DISK_CONSUMPTION is static, so this prefix is applied to the value shared by every
        // instance, not to a per-thread copy.
        GET_DISK_CONSUMPTION = binDir + "/" + GET_DISK_CONSUMPTION;
        // The interval arrives in seconds and is stored in milliseconds for Thread.sleep, e.g. 30
        // becomes 30000.
        sample_interval = interval * 1000;
    }

    public void run()
    {
        while(manager != null) 
        {
            collectConsumptionData();
            try
            {
                Thread.sleep(sample_interval);
                synchronized(manager)
                {
                    // wait needs the manager's monitor, hence the synchronized block; each
                    // 60-second wait ends on timeout or notify and the suspended flag is checked
                    // again.
                    for(; manager.isThreadSuspended(); manager.wait(60000L));
                }
            }
            catch(InterruptedException _ex) { }
        }
    }

    void cancel()
    {
        manager = null;
    }

    void setSampleInterval(int interval)
    {
        sample_interval = interval * 1000;
    }

    private void collectConsumptionData()
    {
        String output = "";
        Vector consumption = new Vector();
        SlsCommand get_disk_cons = new SlsCommand(GET_DISK_CONSUMPTION, false);
        int exitCode = get_disk_cons.execute();
        if(exitCode == 0)
        {
            output = get_disk_cons.getExecutionOutput();
            BufferedReader reader = new BufferedReader(new StringReader(output));
            try
            {
                for(String line; (line = reader.readLine()) != null;)
                {
                    StringTokenizer st = new StringTokenizer(line);
                    // Only lines with exactly six whitespace-separated tokens are parsed: device,
                    // mount point, block size, total, used and available blocks. Header or
                    // malformed lines are skipped.
                    if(st.countTokens() == 6)
                    {
                        String file_system = st.nextToken();
                        String mount_point = st.nextToken();
                        int block_size = 0;
                        int blocks_total = 0;
                        int blocks_used = 0;
                        int blocks_avail = 0;
                        String next_token = st.nextToken();
                        try
                        {
                            block_size = Integer.parseInt(next_token);
                            // Integer division: a block size of 8192 gives 8, while anything below
                            // 1000, such as 512, gives 0 and the line is dropped by the block_size
                            // check below.
                            block_size /= 1000;
                            next_token = st.nextToken();
                            blocks_total = Integer.parseInt(next_token);
                            next_token = st.nextToken();
                            blocks_used = Integer.parseInt(next_token);
                            next_token = st.nextToken();
                            blocks_avail = Integer.parseInt(next_token);
                        }
                        catch(NumberFormatException nfe)
                        {
                            // One unparsable number resets all four values, and the zero block
                            // size then keeps the whole line out of the sample.
                            block_size = 0;
                            blocks_total = 0;
                            blocks_used = 0;
                            blocks_avail = 0;
                        }
                        if(block_size > 0)
                        {
                            DiskConsumption element = new DiskConsumption(file_system, mount_point, block_size, blocks_total, blocks_used, blocks_avail);
                            consumption.addElement(element);
                        }
                    }
                }

                reader.close();
            }
            catch(IOException _ex) { }
        }
        // The manager receives a sample even when the command fails or prints nothing; the Vector
        // is then empty.
        manager.handleDiskConsumptionSample(consumption);
        get_disk_cons.dispose();
    }

    private static String GET_DISK_CONSUMPTION = "get_disk_consumption";
    private PerformanceMonitoringManagerImpl manager;
    private int sample_interval;

}
