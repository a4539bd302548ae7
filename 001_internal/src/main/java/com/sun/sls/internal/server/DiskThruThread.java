/*
 * Samples per-disk throughput by running an external command with an interval argument and
 * forwarding each disk's readings to the manager. On its first successful pass it builds the
 * device names and mount points from the manager's disk consumption array, so no throughput is
 * sampled until that array exists. Each pass keeps only six-token lines whose first column is a
 * known device, skips the first such line per device and parses later ones. run has no sleep of
 * its own between passes, so sample spacing depends on how long the command takes.
 */
package com.sun.sls.internal.server;

import com.sun.sls.internal.common.DiskConsumption;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.StringTokenizer;
import java.util.Vector;

class DiskThruThread extends Thread
{

    DiskThruThread(PerformanceMonitoringManagerImpl m, String binDir, int interval)
    {
        manager = m;
        // GET_DISK_THROUGHPUT is static, so the prefix is applied to the value shared by every
        // instance.
        GET_DISK_THROUGHPUT = binDir + "/" + GET_DISK_THROUGHPUT;
        // Unlike the consumption thread, the interval is kept as given and passed straight to the
        // command as its argument.
        this.interval = interval;
    }

    public void run()
    {
        int local_interval = interval;
        try
        {
            // Delays the first collection by 3 seconds; an interrupt only ends the delay early.
            Thread.sleep(3000L);
        }
        catch(InterruptedException _ex) { }
        for(; manager != null;)
        {
            // The first sample uses a shorter interval
            if(first_sample)
            {
                first_sample = false;
                // Integer division: an interval of 30 gives 3, and any interval below 10 gives 0.
                local_interval = interval / 10;
            } else
            {
                local_interval = interval;
            }
            collectThroughputData(local_interval);
            try
            {
                synchronized(manager)
                {
                    // The manager's monitor must be held to wait; each 60-second wait ends on
                    // timeout or notify and the suspended flag is checked again.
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
        this.interval = interval;
    }

    private void collectThroughputData(int local_interval)
    {
        double blocks_kbps = 0.0D;
        String file_system = "";
        String mount_point = null;
        double kbytes_tot = 0.0D;
        double kbytes_free = 0.0D;
        String temp = "";
        double itime = 0.0D;
        String firstcolumn = null;
        int slot = 0;
        Vector consumption = new Vector();
        double wtime_avg = 0.0D;
        // The device list is built once; once set, device_vector is not rebuilt, so disks missing
        // from the consumption array at that moment are never sampled.
        if(device_vector == null)
        {
            DiskConsumption dcons[] = manager.getDiskConsumptionArray();
            // With no consumption data yet, device_vector stays null and the next pass tries
            // again.
            if(dcons != null)
            {
                device_vector = new Vector(dcons.length);
                mount_vector = new Vector(dcons.length);
                for(int i = 0; i < dcons.length; i++)
                {
                    file_system = dcons[i].getDevice();
                    // Device paths are shortened so they can be compared with the command's first
                    // column: "/dev/md/dsk/d10" becomes "md10", and other paths keep their last
                    // component, e.g. "/dev/dsk/c0t0d0s0" becomes "c0t0d0s0".
                    if(file_system.startsWith("/dev/md/dsk/d"))
                    {
                        file_system = "md" + file_system.substring("/dev/md/dsk/d".length(), file_system.length());
                    } else
                    {
                        int last_slash = file_system.lastIndexOf('/');
                        if(last_slash >= 0)
                            file_system = file_system.substring(last_slash + 1, file_system.length());
                    }
                    device_vector.addElement(file_system);
                    mount_vector.addElement(dcons[i].getMountPoint());
                }

            }
        }
        if(device_vector != null)
        {
            Vector already_sampled = new Vector();
            consumption.setSize(device_vector.size());
            // The interval is appended as an argument, e.g. a local_interval of 3 yields the
            // command path followed by " 3".
            String gdt_command = GET_DISK_THROUGHPUT + " " + local_interval;
            SlsCommand get_disk_thru = new SlsCommand(gdt_command, false);
            int exitCode = get_disk_thru.execute();
            if(exitCode == 0)
            {
                String output = get_disk_thru.getExecutionOutput();
                BufferedReader reader = new BufferedReader(new StringReader(output));
                try
                {
                    for(String line; (line = reader.readLine()) != null;)
                    {
                        StringTokenizer st = new StringTokenizer(line);
                        if(st.countTokens() == 6)
                        {
                            firstcolumn = st.nextToken();
                            // The slot is the device's position in the consumption array, and it
                            // is passed on as the index that identifies the disk to the manager.
                            slot = device_vector.indexOf(firstcolumn);
                            // The first line seen for a disk is skipped; later lines are processed
                            if(slot >= 0)
                                if(already_sampled.contains(firstcolumn))
                                    processDiskEntry(slot, firstcolumn, (String)mount_vector.elementAt(slot), st);
                                else
                                    already_sampled.addElement(firstcolumn);
                        }
                    }

                    reader.close();
                }
                catch(IOException _ex) { }
            }
            // dispose is called whether or not the command succeeded.
            get_disk_thru.dispose();
        }
    }

    /**
     * Reads the five tokens left after the device name in fixed order: reads, writes, wait
     * percent, busy percent and service time. A parse failure sets svct to -1, so the entry is not
     * reported even if earlier fields parsed; a service time that parses as negative is dropped
     * the same way.
     */
    private void processDiskEntry(int index, String disk_name, String mount_point, StringTokenizer st)
    {
        double svct = 0.0D;
        double wait_perc = 0.0D;
        double busy_perc = 0.0D;
        double reads = 0.0D;
        double writes = 0.0D;
        try
        {
            String next_token = st.nextToken();
            reads = Double.parseDouble(next_token);
            next_token = st.nextToken();
            writes = Double.parseDouble(next_token);
            next_token = st.nextToken();
            wait_perc = Double.parseDouble(next_token);
            next_token = st.nextToken();
            busy_perc = Double.parseDouble(next_token);
            next_token = st.nextToken();
            svct = Double.parseDouble(next_token);
        }
        catch(NumberFormatException _ex)
        {
            svct = -1D;
        }
        if(svct >= 0.0D)
            manager.handleDiskThroughputSample(index, mount_point, disk_name, reads, writes, wait_perc, busy_perc, svct);
    }

    private static String GET_DISK_THROUGHPUT = "get_disk_throughput";
    private static final String META_DISK_NAME_PREFIX = "md";
    private static final String META_DISK_DEVICE_PREFIX = "/dev/md/dsk/d";
    private PerformanceMonitoringManagerImpl manager;
    private int interval;
    private Vector device_vector = null;
    private Vector mount_vector = null;
    private boolean first_sample = true;

}
