package com.sun.sls.internal.common;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A task the server has scheduled: the actions to run, when, how often (one of the
 * DatabaseScheduledTask.REPEAT constants), the script and stored task files on the server,
 * the task name the user gave, and the class of the wizard that built it.
 */
public class ScheduledTask implements Serializable {

    private SlsActions actions;
    private Calendar schedule;
    private int repeat_flag;
    private String script_file;
    private String task_file;
    private String description;
    private String classname;

    public ScheduledTask( SlsActions actions, Calendar schedule, int repeat_flag, String script_file,
                          String task_file, String description, String classname ) {
        this.actions = actions;
        this.schedule = schedule;
        this.repeat_flag = repeat_flag;
        this.script_file = script_file;
        this.task_file = task_file;
        this.description = description;
        this.classname = classname;
    }

    public SlsActions getActions() {
        return actions;
    }

    public Calendar getSchedule() {
        return schedule;
    }

    public int getRepeatFlag() {
        return repeat_flag;
    }

    public String getScriptFile() {
        return script_file;
    }

    public String getTaskFile() {
        return task_file;
    }

    public String getDescription() {
        return description;
    }

    public String getClassname() {
        return classname;
    }

    public String toString() {
        String str = "ScheduledTask:\n";
        str += "     actions: " + actions + "\n";
        str += "    schedule: " + (schedule == null ? "null" : "" + schedule.getTime().getTime()) + "\n";
        str += " repeat_flag: " + repeat_flag + "\n";
        str += " script_file: " + script_file + "\n";
        str += "   task_file: " + task_file + "\n";
        str += " description: " + description + "\n";
        str += "   classname: " + classname + "\n";
        return str;
    }
}
