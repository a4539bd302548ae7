package com.sun.sls.internal.obj;

/**
 * This class is used to determine what locks an Action needs.
 * It contains all the different possible locks, but for each Action
 * it will have a different set of the locks set as requiring
 * locks.
 */
public class LockType {
    /** sccs id. */
    public static String sccs_id = "@(#)LockType.java\t1.34 05/07/01 SMI";

    /**
     *  The locks are calculated dynamically by ANDing the mask with
     *  the number representing the lock type.  Each lock should 
     *  be a power of 2 and unique.  If the mask contains a lock,
     *  the lockType object contains that lock.
     */

    /** Lock value. */
    public static final long LOCK_NONE = 0L;

    /** Lock value. */
    public static final long LOCK_SLS_SERVER_RUNNING = 1L;

    /** Lock value. */
    public static final long LOCK_NT_SERVICE_RUNNING = 2L;

    /** Lock value. */
    public static final long LOCK_SLS_SERVER_NAME = 4L;

    /** Lock value. */
    public static final long LOCK_DOMAIN_NAME = 8L;

    /** Lock value. */
    public static final long LOCK_DOMAIN_ROLE = 16L;

    /** Lock value. */
    public static final long LOCK_HOST_NAME = 32L;

    /** Lock value. */
    public static final long LOCK_PRIMARY_DOMAIN_CONTROLLER = 64L;

    /** Lock value. */
    public static final long LOCK_SLS_SERVER_INFO = 128L;

    /** Lock value. */
    public static final long LOCK_BROWSER_SERVICES_POLICY = 256L;

    /** Lock value. */
    public static final long LOCK_AUTOMATIC_SERVICE_LIST = 512L;

    /** Lock value. */
    public static final long LOCK_FILE_NAME_SPACE_MAPPING_POLICY = 1024L;

    /** Lock value. */
    public static final long LOCK_FILE_SYSTEM_INTEGRATION_POLICY = 2048L;

    /** Lock value. */
    public static final long LOCK_POWER_FAILURE_ALERT_POLICY = 4096L;

    /** Lock value. */
    public static final long LOCK_SECURITY_POLICY = 8192L;

    /** Lock value. */
    public static final long LOCK_PERFORMANCE_TUNING_POLICY = 16384L;

    /** Lock value. */
    public static final long LOCK_ACCOUNT_MIGRATION_POLICY = 32768L;

    /** Lock value. */
    public static final long LOCK_LIST_DATABASES = 65536L;

    /** Lock value. */
    public static final long LOCK_SCHEDULED_TASK_LIST = 131072L;

    /** Lock value. */
    public static final long LOCK_NETBIOS_POLICY = 262144L;

    /** Lock value. */
    public static final long LOCK_INTERFACE_LIST = 524288L;

    /** Lock value. */
    public static final long LOCK_EVENT_LOG = 1048576L;

    /** Lock value. */
    public static final long LOCK_SYSTEM_LOG = 2097152L;

    /** Lock value. */
    public static final long LOCK_SECURITY_LOG = 4194304L;

    /** Lock value. */
    public static final long LOCK_APPLICATION_LOG = 8388608L;

    /** Lock value. */
    public static final long LOCK_DATABASE_BACKUP_LOC = 16777216L;

    /** Lock value. */
    public static final long LOCK_LIST_NT_SERVICES = 33554432L;

    /** Lock value. */
    public static final long LOCK_SOLARIS_SERVER_INFO = 67108864L;

    /** Lock value. */
    public static final long LOCK_LIST_PRINTERS = 134217728L;

    /** Lock value. */
    public static final long LOCK_PERFORMANCE_MONITORING_POLICY = 268435456L;

    /** Lock value. */
    public static final long LOCK_SLS_SERVER_RUNNING_DETAILS = 536870912L;

    /** Lock value. */
    public static final long LOCK_GET_DATABASE_CONSUMPTION = 1073741824L;

    /** Lock value. */
    public static final long LOCK_GET_CPU_UTILIZATION = 4294967296L;

    /** Lock value. */
    public static final long LOCK_GET_SWAP_SPACE = 8589934592L;

    /** Lock value. */
    public static final long LOCK_GET_DISK_CONSUMPTION = 17179869184L;

    /** Lock value. */
    public static final long LOCK_GET_DISK_THROUGHPUT = 34359738368L;

    /** Lock value. */
    public static final long LOCK_GET_NETWORK_THROUGHPUT = 68719476736L;

    /** Lock value. */
    public static final long LOCK_GET_CASCADE_THROUGHPUT = 137438953472L;

    /** Lock value. */
    public static final long LOCK_GET_CPU_CONSUMERS = 274877906944L;

    /** Lock value. */
    public static final long LOCK_GET_SWAP_CONSUMERS = 549755813888L;

    /** Lock value. */
    public static final long LOCK_GET_SOCKET_DATA = 1099511627776L;

    /** Lock value. */
    public static final long LOCK_GET_CASCADE_THROUGHPUT_DETAILS = 
                                                            2199023255552L;

    /** Lock value. */
    public static final long LOCK_SLS_CLUSTERED = 4398046511104L;

    /** Lock value. */
    public static final long LOCK_GET_DOMAIN_MEMBERS = 8796093022208L;

    /** Lock value. */
    public static final long LOCK_GET_SHARES = 17592186044416L;

    /** Lock value. */
    public static final long LOCK_LIST_PRINTER_SHARES = 35184372088832L;

    /** Lock value. */
    public static final long LOCK_ALERT_NOTIFICATION_POLICY = 70368744177664L;

    /** Lock value. */
    public static final long LOCK_LIST_INSTANCES = 140737488355328L;

    /** Lock value. */
    public static final long LOCK_LIST_GROUPS = 281474976710656L;

    /** Lock value. */
    public static final long LOCK_LIST_MAPPINGS = 562949953421312L;

    /** Lock value. */
    public static final long LOCK_LIST_NETLINK_ACCOUNTS = 1125899906842624L;

    /** Lock value. */
    public static final long LOCK_LIST_SOLARIS_ACCOUNTS = 2251799813685248L;

    /** Lock value. */
    public static final long LOCK_LIST_LOGICAL_HOSTS = 4503599627370496L;

    /** Lock value. */
    public static final long LOCK_LIST_PHYSICAL_IPS = 9007199254740992L;

    /** Lock value. */
    public static final long LOCK_LIST_LOGICAL_IPS = 18014398509481984L;

    /** Lock value. */
    public static final long LOCK_LIST_UNUSED_DC_IPS = 36028797018963968L;

    /** Lock value. */
    public static final long LOCK_LIST_UNUSED_MEM_IPS = 72057594037927936L;

    /** Lock value. */
    public static final long LOCK_SERVER = 
        LOCK_SLS_SERVER_RUNNING | LOCK_NT_SERVICE_RUNNING | 
        LOCK_DOMAIN_NAME | LOCK_DOMAIN_ROLE | LOCK_HOST_NAME | 
        LOCK_PRIMARY_DOMAIN_CONTROLLER | 
        LOCK_BROWSER_SERVICES_POLICY | LOCK_AUTOMATIC_SERVICE_LIST | 
        LOCK_FILE_NAME_SPACE_MAPPING_POLICY |
        LOCK_FILE_SYSTEM_INTEGRATION_POLICY | 
        LOCK_POWER_FAILURE_ALERT_POLICY |
        LOCK_SECURITY_POLICY | LOCK_PERFORMANCE_TUNING_POLICY |
        LOCK_ACCOUNT_MIGRATION_POLICY | LOCK_LIST_DATABASES |
        LOCK_SCHEDULED_TASK_LIST | LOCK_NETBIOS_POLICY |
        LOCK_INTERFACE_LIST | LOCK_EVENT_LOG | LOCK_SYSTEM_LOG | 
        LOCK_SECURITY_LOG | LOCK_APPLICATION_LOG |
        LOCK_DATABASE_BACKUP_LOC | LOCK_LIST_NT_SERVICES | 
        LOCK_LIST_PRINTERS |
        LOCK_SOLARIS_SERVER_INFO | LOCK_PERFORMANCE_MONITORING_POLICY |
        LOCK_SLS_SERVER_RUNNING_DETAILS |
        LOCK_GET_DATABASE_CONSUMPTION | LOCK_GET_CPU_UTILIZATION | 
        LOCK_GET_SWAP_SPACE |
        LOCK_GET_DISK_CONSUMPTION | LOCK_GET_DISK_THROUGHPUT | 
        LOCK_GET_NETWORK_THROUGHPUT | LOCK_GET_CASCADE_THROUGHPUT| 
        LOCK_GET_CPU_CONSUMERS | 
        LOCK_GET_SWAP_CONSUMERS |  LOCK_GET_SOCKET_DATA | 
        LOCK_GET_CASCADE_THROUGHPUT_DETAILS |
        LOCK_SLS_CLUSTERED | LOCK_GET_DOMAIN_MEMBERS | LOCK_GET_SHARES |
        LOCK_LIST_PRINTER_SHARES | LOCK_SLS_SERVER_NAME | 
        LOCK_SLS_SERVER_INFO | LOCK_ALERT_NOTIFICATION_POLICY | 
        LOCK_LIST_INSTANCES | LOCK_LIST_GROUPS | LOCK_LIST_MAPPINGS | 
        LOCK_LIST_NETLINK_ACCOUNTS | LOCK_LIST_SOLARIS_ACCOUNTS |
        LOCK_LIST_LOGICAL_HOSTS | LOCK_LIST_PHYSICAL_IPS | 
        LOCK_LIST_LOGICAL_IPS | LOCK_LIST_UNUSED_DC_IPS |
        LOCK_LIST_UNUSED_MEM_IPS;


    /** Reader lock values. */
    public long readerLocks = 0;
    /** Writer lock values. */
    public long writerLocks = 0;

    /**
     * Constructor.
     */
    public LockType() {
        // A fresh LockType asks for no reader and no writer locks, the same as passing LOCK_NONE
        // for both.
        readerLocks = 0;
        writerLocks = 0;

    }

    /**
     * Constructor.
     */
    public LockType(long readerLocks, long writerLocks) {
        // Both values are bit masks built by ORing the LOCK_ constants. Each lock must be a
        // distinct power of two so that ANDing a mask with one constant tests just that lock. For
        // example, LOCK_HOST_NAME | LOCK_DOMAIN_NAME is 32 + 8 = 40, and 40 & 32 is nonzero, so
        // the host name lock is held. Because some constants reach 2^56, the masks must stay long;
        // an int would drop every lock above bit 31. LOCK_SERVER is the OR of every lock, so a new
        // constant has to be added to it as well, or actions that ask for LOCK_SERVER will not
        // cover it. A new constant must also use a bit that no other constant uses. Bit 31
        // (2147483648) is unused, since LOCK_GET_DATABASE_CONSUMPTION is 2^30 and
        // LOCK_GET_CPU_UTILIZATION is 2^32.
        this.readerLocks = readerLocks;
        // The writer mask is kept separately from the reader mask, so a lock bit can appear in
        // one, both or neither.
        this.writerLocks = writerLocks;
    }

    /**
     * Return the reader locks.
     * @return the reader locks.
     */
    public long getReaderLocks() {
        // The field is public, so callers may read the mask directly, bypassing this getter.
        return readerLocks;
    }

    /**
     * Return the writer locks.
     * @return the writer locks.
     */
    public long getWriterLocks() {
        return writerLocks;
    }

    /**
     * Set the reader locks.
     * @param locks the locks.
     */
    public void setReaderLocks(long locks) {
        // This replaces the whole reader mask rather than adding to it; to add a lock, OR it with
        // getReaderLocks() first.
        readerLocks = locks;
    }

    /**
     * Set the writer locks.
     * @param locks the locks.
     */
    public void setWriterLocks(long locks) {
        // This replaces the whole writer mask rather than adding to it; OR with getWriterLocks()
        // to keep the existing locks.
        writerLocks = locks;
    }

}
