/*
 * Reads an event log through an external command, parses its labelled text output into
 * EventLogEntry objects and hands them out in pages of up to 50; a second command clears a log.
 * getEventLog validates the manager, demands modify access for log type 1, checks the security
 * envelope against the call's arguments when data integrity is enforced, then fills the
 * per-instance buffer and returns the first page. getMoreEventLogEntries returns later pages from
 * that buffer, so it depends on a preceding getEventLog on the same instance. Each overload
 * without a timeout passes -1. init must run before commands so the static command paths carry the
 * bin directory.
 */
package com.sun.sls.internal.server;

import com.sun.sls.internal.common.AccessControlException;
import com.sun.sls.internal.common.AuthenticationException;
import com.sun.sls.internal.common.DataIntegrityException;
import com.sun.sls.internal.common.EventLogEntry;
import com.sun.sls.internal.common.EventLogFilter;
import com.sun.sls.internal.common.EventLogManager;
import com.sun.sls.internal.common.SecurityEnvelope;
import com.sun.sls.internal.common.SlsResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.rmi.RemoteException;
import java.util.StringTokenizer;
import java.util.Vector;

public class EventLogManagerImpl extends SlsManagerImpl
    implements EventLogManager
{
    public EventLogManagerImpl()
        throws RemoteException
    {
        // instance_count counts constructions across the class and lets setPaths prefix the shared
        // static command paths only once.
        instance_count++;
    }

    public SlsResult getEventLog(SecurityEnvelope security_envelope, EventLogFilter logFilter)
        throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException
    {
        // A timeout of -1 also changes the argument array that the security envelope is checked
        // against.
        return getEventLog(security_envelope, logFilter, -1);
    }

    
    public SlsResult getEventLog(SecurityEnvelope security_envelope, EventLogFilter logFilter, int timeout)
        throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException
    {
        Object log_type_obj = null;
        String computer = "";
        String category = "";
        StringBuffer description = null;
        StringBuffer data = null;
        String date = "";
        String time = "";
        String source = "";
        String user = "";
        String type = "";
        int entries = 0;
        String event_id = "";
        int exit_value = 0;
        String output = "";
        String error_messages = "";
        String temp = "";
        boolean event_pending = false;
        boolean log_truncated = false;
        logProtocol(this, "getEventLog");
        validateManager();
        int log_type = logFilter.getLogType();
        // Type 1 maps to the security log in the command built below and is the only type that
        // needs modify access.
        if(log_type == 1)
            validateModifyAccess();
        if(data_integrity_enforced)
        {
            Object args[] = null;
            // The checked arguments mirror the call: the filter alone when timeout is -1,
            // otherwise the filter followed by the timeout as an Integer.
            if(timeout == -1)
            {
                args = new Object[1];
            } else
            {
                args = new Object[2];
                args[1] = new Integer(timeout);
            }
            args[0] = logFilter;
            checkSecurityEnvelope(security_envelope, sls_session_id, session_manager, args);
        }
        int sort_method = logFilter.getSortMethod();
        String get_event_log_cmd = GET_EVENT_LOG + " ";
        // Log type 1 selects security, 2 application, and any other value system; sort method 1
        // appends "reverse".
        if(log_type == 1)
            get_event_log_cmd = get_event_log_cmd + "security";
        else
        if(log_type == 2)
            get_event_log_cmd = get_event_log_cmd + "application";
        else
            get_event_log_cmd = get_event_log_cmd + "system";
        if(sort_method == 1)
            get_event_log_cmd = get_event_log_cmd + " " + "reverse";
        SlsCommand get_event_log = new SlsCommand(get_event_log_cmd, false, timeout);
        exit_value = get_event_log.execute();
        // Exit code 2197 marks a truncated log; the output is still parsed and 2197 is passed back
        // as the result code.
        if(exit_value == 2197)
            log_truncated = true;
        output = get_event_log.getExecutionOutput();
        // The buffer is replaced on every call, so unread pages from an earlier getEventLog are
        // discarded.
        event_log_buffer = new Vector(50, 50);
        BufferedReader reader = new BufferedReader(new StringReader(output));
        try
        {
            // After end of input the body runs once more with done_parsing set, so the last entry
            // is flushed; the short-circuit keeps startsWith from being called on a null line.
            for(boolean done_parsing = false; !done_parsing;)
            {
                String line = reader.readLine();
                if(line == null)
                    done_parsing = true;
                if(done_parsing || line.startsWith("----------"))
                {
                    // An entry is emitted only once a DATA: line was seen; otherwise nothing is
                    // reset at the separator, so fields and description from that block carry into
                    // the next entry unless overwritten.
                    if(data != null)
                    {
                        String new_description = new String(description);
                        String new_data = new String(data);
                        entries++;
                        EventLogEntry new_entry = new EventLogEntry(type, date, time, source, category, event_id, user, computer, new_description, new_data);
                        event_log_buffer.addElement(new_entry);
                        type = "";
                        date = "";
                        time = "";
                        source = "";
                        category = "";
                        event_id = "";
                        user = "";
                        computer = "";
                        description = null;
                        data = null;
                    }
                    continue;
                }
                // Lines starting with "slscmd:" are gathered into error_messages, one per line,
                // and never reach an entry.
                if(line.startsWith("slscmd:"))
                {
                    error_messages = error_messages + line;
                    error_messages = error_messages + "\n";
                    continue;
                }
                StringTokenizer st = new StringTokenizer(line);
                for(; st.hasMoreTokens();)
                {
                    // A label already read while collecting the user name is reused
                    if(!event_pending)
                        temp = st.nextToken();
                    event_pending = false;
                    if(temp.equals("DATE:"))
                    {
                        date = st.nextToken();
                        continue;
                    }
                    if(temp.equals("EVENT"))
                    {
                        // The token after EVENT is skipped and the next one becomes the id, e.g.
                        // "EVENT X: 42" gives "42".
                        st.nextToken();
                        event_id = st.nextToken();
                        continue;
                    }
                    if(temp.equals("TIME:"))
                    {
                        time = st.nextToken();
                        continue;
                    }
                    if(temp.equals("SOURCE:"))
                    {
                        source = st.nextToken();
                        continue;
                    }
                    if(temp.equals("USER:"))
                    {
                        // Tokens are joined until one ends in ":", e.g. "USER: a b TYPE: c" gives
                        // user "a b" and leaves "TYPE:" in temp with event_pending set, so the
                        // outer loop handles that label next.
                        for(user = st.nextToken(); !event_pending && st.hasMoreTokens();)
                        {
                            temp = st.nextToken();
                            if(temp.endsWith(":"))
                                event_pending = true;
                            else
                                user = user + " " + temp;
                        }

                        continue;
                    }
                    if(temp.equals("TYPE:"))
                    {
                        // TYPE: and CATEGORY: take the rest of the line joined by single spaces,
                        // so nothing after them on that line is read as a label.
                        for(type = st.nextToken(); st.hasMoreTokens(); type = type + " " + st.nextToken());
                        continue;
                    }
                    if(temp.equals("COMPUTER:"))
                    {
                        computer = st.nextToken();
                        continue;
                    }
                    if(temp.equals("CATEGORY:"))
                    {
                        for(category = st.nextToken(); st.hasMoreTokens(); category = category + " " + st.nextToken());
                        continue;
                    }
                    if(temp.equals("DESCRIPTION:"))
                    {
                        // The text is cut from the raw line one character past the label, keeping
                        // its original spacing, e.g. "DESCRIPTION: disk  full" gives "disk  full";
                        // the remaining tokens are drained so none is read as a label.
                        description = new StringBuffer(line.substring("DESCRIPTION:".length() + 1, line.length()));
                        for(; st.hasMoreTokens(); st.nextToken());
                        continue;
                    }
                    if(temp.equals("DATA:"))
                    {
                        data = new StringBuffer(line.substring("DATA:".length() + 1, line.length()));
                        for(; st.hasMoreTokens(); st.nextToken());
                    } else
                    if(temp.length() > 0)
                    {
                        // Unlabelled lines are continuation lines, appended to DATA once it has
                        // started, otherwise to DESCRIPTION, and ignored if neither has begun.
                        if(data != null)
                        {
                            data.append("\n");
                            data.append(line);
                        } else
                        if(description != null)
                        {
                            description.append("\n");
                            description.append(line);
                        }
                        for(; st.hasMoreTokens(); st.nextToken());
                    }
                }

            }

            reader.close();
        }
        catch(IOException _ex) { }
        EventLogEntry log_entries[] = null;
        // The total number of parsed entries is reported, not the size of the first page.
        int event_log_size = entries;
        int result_code = 0;
        if(log_truncated)
            result_code = 2197;
        // Resetting the index and count makes paging start from the beginning of the new buffer.
        current_buffer_index = 0;
        current_buffer_count = event_log_buffer.size();
        log_entries = getNextBuffer();
        // The first page is null when no entries were parsed.
        SlsResult result = new SlsResult(event_log_size, "", log_entries, get_event_log.getCommand(), result_code, error_messages);
        get_event_log.dispose();
        return result;
    }

    public EventLogEntry[] getMoreEventLogEntries(SecurityEnvelope security_envelope)
        throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException
    {
        return getMoreEventLogEntries(security_envelope, -1);
    }

    public EventLogEntry[] getMoreEventLogEntries(SecurityEnvelope security_envelope, int timeout)
        throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException
    {
        logProtocol(this, "getMoreEventLogEntries");
        validateManager();
        // With integrity enforced, the envelope is checked against no arguments when timeout is
        // -1, otherwise against the timeout alone.
        if(data_integrity_enforced)
            if(timeout == -1)
            {
                checkSecurityEnvelope(security_envelope, sls_session_id, session_manager, null);
            } else
            {
                Object args[] = new Object[1];
                args[0] = new Integer(timeout);
                checkSecurityEnvelope(security_envelope, sls_session_id, session_manager, args);
            }
        return getNextBuffer();
    }

    public SlsResult clearEventLog(SecurityEnvelope security_envelope, int log_type)
        throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException
    {
        return clearEventLog(security_envelope, log_type, -1);
    }

    
    public SlsResult clearEventLog(SecurityEnvelope security_envelope, int log_type, int timeout)
        throws RemoteException, DataIntegrityException, AuthenticationException, AccessControlException
    {
        int exit_code = 0;
        int result_code = 0;
        String error_messages = "";
        String output = "";
        String temp = "";
        String cmd = "";
        Object log_type_obj = null;
        String log_name = "";
        logProtocol(this, "clearEventLog");
        validateManager();
        if(log_type == 1)
            validateModifyAccess();
        if(data_integrity_enforced)
        {
            Object args[] = null;
            if(timeout == -1)
            {
                args = new Object[1];
            } else
            {
                args = new Object[2];
                args[1] = new Integer(timeout);
            }
            args[0] = new Integer(log_type);
            checkSecurityEnvelope(security_envelope, sls_session_id, session_manager, args);
        }
        // A log type other than 0, 1 or 2 leaves log_name empty, so the command runs with no log
        // name.
        switch(log_type)
        {
        case 0:
            log_name = new String("system");
            break;

        case 1:
            log_name = new String("security");
            break;

        case 2:
            log_name = new String("application");
            break;
        }
        cmd = CLEAR_EVENT_LOG + " " + log_name;
        SlsCommand clear_event_log = new SlsCommand(cmd, false, timeout);
        exit_code = clear_event_log.execute();
        output = clear_event_log.getExecutionOutput();
        // The flag is true only for exit code 0; error_messages stays empty and the command output
        // is returned in the last position.
        Boolean result_flag = new Boolean(true);
        if(exit_code != 0)
            result_flag = new Boolean(false);
        String tmp_cmd = clear_event_log.getCommand();
        clear_event_log.dispose();
        return new SlsResult(exit_code, error_messages, result_flag, tmp_cmd, result_code, output);
    }

    void init()
    {
        super.init();
        setPaths();
    }

    /**
     * Takes up to 50 entries from the front of the buffer, removing each and advancing the index;
     * with 120 entries, successive calls return 50, 50, 20 and then null.
     */
    private EventLogEntry[] getNextBuffer()
    {
        EventLogEntry log_entries[] = null;
        if(current_buffer_index < current_buffer_count)
        {
            int remaining_entries = current_buffer_count - current_buffer_index;
            if(remaining_entries > 50)
                remaining_entries = 50;
            log_entries = new EventLogEntry[remaining_entries];
            for(int i = 0; i < remaining_entries; i++)
            {
                log_entries[i] = (EventLogEntry)event_log_buffer.elementAt(0);
                event_log_buffer.removeElementAt(0);
                current_buffer_index++;
            }

        }
        return log_entries;
    }

    private void setPaths()
    {
        // The prefix is applied only when exactly one instance had been constructed at the time
        // init runs, so the shared static paths are not prefixed twice.
        if(instance_count == 1)
        {
            String bin_dir = getBinDirectory();
            GET_EVENT_LOG = bin_dir + "/" + GET_EVENT_LOG;
            CLEAR_EVENT_LOG = bin_dir + "/" + CLEAR_EVENT_LOG;
        }
    }

    public static String sccs_id = "@(#)EventLogManagerImpl.java\t1.29 10/31/00 SMI";
    private static String GET_EVENT_LOG = "get_event_log";
    private static String CLEAR_EVENT_LOG = "clear_event_log";
    private static int instance_count = 0;
    private static final int ENTRY_TRANSACTION_LIMIT = 50;
    private static final String CATEGORY_LABEL = "CATEGORY:";
    private static final String COMPUTER_LABEL = "COMPUTER:";
    private static final String DATA_LABEL = "DATA:";
    private static final String DATE_LABEL = "DATE:";
    private static final String DESCRIPTION_LABEL = "DESCRIPTION:";
    private static final String EVENT_LABEL = "EVENT";
    private static final String EVENT_SEPARATOR = "----------";
    private static final String LABEL_SUFFIX = ":";
    private static final String SOURCE_LABEL = "SOURCE:";
    private static final String TIME_LABEL = "TIME:";
    private static final String TYPE_LABEL = "TYPE:";
    private static final String USER_LABEL = "USER:";
    /**
     * Holds parsed entries not yet returned; entries are removed from it as pages are handed out.
     */
    private Vector event_log_buffer;
    /**
     * Counts entries already returned since the last getEventLog.
     */
    private int current_buffer_index;
    /**
     * Total entries parsed by the last getEventLog; paging ends when the index reaches it.
     */
    private int current_buffer_count;

}
