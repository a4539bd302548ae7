package com.sun.sls.internal.common;

import java.io.Serializable;

/**
 * The actions of a task the server can run now or on a schedule. They travel over RMI and
 * are kept in SlsTask and ScheduledTask.
 */
public interface SlsActions extends Serializable {

    /**
     * The kind of task, used in its SlsTaskID.
     */
    String getTaskType();
}
