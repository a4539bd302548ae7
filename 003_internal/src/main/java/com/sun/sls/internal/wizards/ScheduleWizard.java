/*
 * Collects the scheduling choices for a task wizard and turns them into a scheduled task on the
 * server. The constructor builds four panels, which subclasses fetch through protected getters:
 * run now or later, how often, when to run, and a task name. init proposes a name that is not yet
 * used on the server and blocks scheduling on clustered servers. updateSchedule refills the
 * when-to-run panel for the chosen frequency, and verifyDate checks its subpanels and folds them
 * into currentCal. ScheduleAction then sends the task, currentCal, the repeat code and the name to
 * the server's scheduling manager, so currentCal stays null until verifyDate has succeeded.
 */
package com.sun.sls.internal.wizards;

import com.sun.sls.internal.common.ScheduledTask;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.common.SlsTask;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.InstanceNode;
import com.sun.sls.internal.obj.LockType;
import com.sun.sls.internal.obj.ScheduledTaskNode;
import com.sun.sls.internal.obj.ValueAction;
import com.sun.sls.internal.obj.ValueProvider;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.FilteredTextField;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.NameListener;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;

import java.awt.Component;
import java.awt.GridLayout;
import java.text.DateFormatSymbols;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Nothing here adds the four panels to a page; subclasses get them through the getters and drive
 * updateSchedule, verifyDate and ScheduleAction.
 */
abstract public class ScheduleWizard extends TaskWizard {

    public static String sccs_id = "@(#)ScheduleWizard.java\t1.31 03/19/02 SMI";

    /**
     * The four pages. Only the (String, JPanel) constructor builds them, and the getters further
     * down hand them out.
     */
    private JPanel nowOrLater;
    private JPanel sched1;
    private JPanel sched2;
    private JPanel taskName;

    /**
     * Both buttons are in one ButtonGroup, so at most one is selected. Now starts selected, and
     * isScheduledNow reads it.
     */
    private JRadioButton now;
    private JRadioButton later;

    /**
     * Frequency choices, also in one group, with weekly selected at start. updateSchedule and
     * getRepeat map them to the codes 0 to 3.
     */
    private JRadioButton once;
    private JRadioButton daily;
    private JRadioButton weekly;
    private JRadioButton monthly;

    /**
     * init and updateSchedule fill this field with a free name, and getTaskName returns whatever
     * the user leaves in it.
     */
    private JTextField tName;

    /**
     * verifyDate builds this from the subpanels. Each subpanel's constructor also reads it to
     * prefill its fields, so a return visit shows the earlier choices.
     */
    private Calendar currentCal = null;
    /* 0 = once, 1 = daily, 2 = weekly, 3 = monthly */
    private int repeatFlag = 2;
    /**
     * Only the skip-mode accessors store and return this; nothing else here reads it.
     */
    private boolean skipmode = false;

    /**
     * Stays 1 while the unsuffixed title is in use. Once a suffix was needed, it holds one past
     * the last suffix tried, and updateSchedule then stops re-checking the name.
     */
    private int namecount = 1;
    /**
     * origTitle is the wizard title as given; currentTitle is that title, or that title plus a
     * space and a number.
     */
    private String origTitle = null;
    private String currentTitle = null;

    /**
     * Passes a fresh empty JPanel as the content panel.
     */
    public ScheduleWizard(String title) {
        this(title, new JPanel());
    }

    /**
     * Unlike the other constructors, this one builds none of the panels, buttons or the name
     * field, so they stay null. init, updateSchedule and the accessors that read them need the
     * other constructors.
     */
    public ScheduleWizard(JPanel panel) {
        super(null, panel);
    }

    public ScheduleWizard(String title, JPanel panel) {
        super(title, panel);

        // Page 1 is explanatory text above the now/later radio pair.
        nowOrLater = new JPanel();
        nowOrLater.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
        TextPanel explain = new TextPanel();
        explain.setMaxWidth(400);
        explain.setFont(SlsProperties.getFont("sls.font.labelfont"));
        // Borrows a default JLabel's foreground so the text panel takes the look-and-feel label
        // color.
        explain.setForeground(new JLabel().getForeground());
        explain.addText(SlsMessages.getMessage(
                "Do you want to perform this task now, or schedule it for later?"));
        nowOrLater.add(explain);
        JPanel choices = new JPanel();
        choices.setLayout(new GridLayout(0, 1));
        now = new JRadioButton(SlsMessages.getMessage("Perform It Now"));
        later = new JRadioButton(SlsMessages.getMessage("Schedule It for Later"));
        ButtonGroup nlb = new ButtonGroup();
        SlsUtilities.setMnemonicForComponent(now,
                "sls.mnemonic.task.schedule.page1.performitnow");
        SlsUtilities.setMnemonicForComponent(later,
                "sls.mnemonic.task.schedule.page1.scheduleitforlater");
        nlb.add(now);
        nlb.add(later);
        choices.add(now);
        choices.add(later);
        // Perform-now is the default. It also keeps a valid choice when init disables the later
        // option on clustered servers.
        now.setSelected(true);
        choices.setBorder(BorderFactory.createEmptyBorder(5,20,0,0));
        nowOrLater.add(choices);
        nowOrLater.setBorder(BorderFactory.createEmptyBorder(30,25,0,0));

        // Page 2 is a label above the four-way frequency group.
        sched1 = new JPanel();
        sched1.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
        JComponent upper = new JLabel(
                SlsMessages.getMessage("How often do you want the task to run?"));
        upper.setFont(SlsProperties.getFont("sls.font.labelfont"));
        sched1.add(upper);
        JPanel choices2 = new JPanel();
        choices2.setLayout(new GridLayout(0, 1));
        ButtonGroup tvb = new ButtonGroup();
        once = new JRadioButton(SlsMessages.getMessage("Just Once"));
        daily = new JRadioButton(SlsMessages.getMessage("Daily"));
        weekly = new JRadioButton(SlsMessages.getMessage("Weekly"),
                true);
        monthly = new JRadioButton(SlsMessages.getMessage("Monthly"));
        SlsUtilities.setMnemonicForComponent(once,
                "sls.mnemonic.task.schedule.page2.justonce");
        SlsUtilities.setMnemonicForComponent(daily,
                "sls.mnemonic.task.schedule.page2.daily");
        SlsUtilities.setMnemonicForComponent(weekly,
                "sls.mnemonic.task.schedule.page2.weekly");
        SlsUtilities.setMnemonicForComponent(monthly,
                "sls.mnemonic.task.schedule.page2.monthly");
        tvb.add(once);
        tvb.add(daily);
        tvb.add(weekly);
        tvb.add(monthly);
        choices2.add(once);
        choices2.add(daily);
        choices2.add(weekly);
        choices2.add(monthly);
        choices2.setBorder(BorderFactory.createEmptyBorder(5,20,0,0));
        sched1.add(choices2);
        sched1.setBorder(BorderFactory.createEmptyBorder(30,25,0,0));

        // Page 3 starts empty. updateSchedule fills it each time with a time panel plus, for some
        // frequencies, one more panel.
        sched2 = new JPanel();
        sched2.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 25));
        sched2.setBorder(BorderFactory.createEmptyBorder(30,25,0,0));
        // Page 4 is a label above a 35-column name field. setLabelFor lets the label's mnemonic
        // move focus to the field.
        taskName = new JPanel();
        taskName.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
        JLabel fname = new JLabel(SlsMessages.getMessage("Enter a name for this task:"));
        fname.setFont(SlsProperties.getFont("sls.font.labelfont"));
        taskName.add(fname);
        tName = new JTextField(35);
        fname.setLabelFor(tName);
        SlsUtilities.setMnemonicForComponent(fname,
                "sls.mnemonic.task.schedule.page4.enteranameforthistask");
        taskName.add(tName);
        taskName.setBorder(BorderFactory.createEmptyBorder(30,25,0,0));

        // Key listener on the name field, tied to the inherited next control.
        NameListener l = new NameListener(next, tName);
        tName.addKeyListener(l);
    }

    /**
     * h's server node is cast to InstanceNode in every lookup here, so it must be one. The name
     * search and the cluster check both run before super.init.
     */
    public void init(BaseNode h) {
        origTitle = (String) getTitle();
        currentTitle = (String) getTitle();
        boolean nameUnique = 
                ((InstanceNode)h.getServerInfo().getServerNode()).
                    getScheduledTaskNode().checkTaskName(origTitle);
        // This searches suffixes from 2 upward and only ends when checkTaskName returns true.
        // Example: with Backup and Backup 2 taken, it tries Backup 2, then Backup 3, which is
        // free, and leaves namecount at 4.
        if (!nameUnique) {
            namecount = 2;
            while (!nameUnique) {
                currentTitle = origTitle + (String) " " + namecount;
                nameUnique = ((InstanceNode)h.getServerInfo().
                        getServerNode()).
                    getScheduledTaskNode().checkTaskName(currentTitle);
                namecount++;
            }
        }
        tName.setText(currentTitle);
        // On a clustered server the later option is disabled and a note is appended below the
        // choices. Now stays selected from the constructor.
        if (((InstanceNode)h.getServerInfo().getServerNode()).getClustered()) {
            later.setEnabled(false);
            /* Now add warning paragraph */
            TextPanel explain = new TextPanel();
            explain.setFont(SlsProperties.getFont("sls.font.policyfont"));
            explain.setMaxWidth(350);
            explain.setBorder(BorderFactory.createEmptyBorder(20,0,0,0));
            explain.addText(SlsMessages.getMessage("Note: ") +
                    SlsMessages.getMessage("Tasks cannot be scheduled for virtual servers that are part of a cluster."));
            nowOrLater.add(explain);
        }
        super.init(h);
    }

    /**
     * Rebuilds page 3 for the selected frequency. Call it before showing that page, which is empty
     * until then.
     */
    protected void updateSchedule() {
        
        // While no suffix has been needed, this re-checks the unsuffixed title in case it was
        // taken after init, and on a clash it searches for a suffix as init does. Either way the
        // name field is reset to currentTitle.
        if (namecount == 1) {
            boolean nameUnique = ((InstanceNode)getServerInfo().getServerNode()).
                    getScheduledTaskNode().checkTaskName(currentTitle);
            if (!nameUnique) {
                namecount = 2;
                while (!nameUnique) {
                    currentTitle = origTitle + (String)" " +namecount;
                    nameUnique = ((InstanceNode)getServerInfo().
                            getServerNode()).
                        getScheduledTaskNode().checkTaskName(currentTitle);
                    namecount++;
                }
            }
            tName.setText(currentTitle);
        }

        // Old subpanels are dropped. The new ones read currentCal in their constructors, so
        // earlier choices carry over.
        sched2.removeAll();
        // repeatFlag still holds the previous frequency here, so this fires only when switching
        // from a repeating schedule to Just Once. The date is then moved to the next matching
        // weekday before DatePanel reads it.
        if (currentCal != null &&
                repeatFlag != 0 &&
                once.isSelected()) {
            adjustSchedule();
        }
        // The time panel goes first because verifyDate walks the children in order, so time is
        // applied before the date or day. Daily adds nothing more.
        sched2.add(new TimeOfDayPanel(this));
        if (once.isSelected()) {
            sched2.add(new DatePanel(this));
            repeatFlag = 0;
        } else if (daily.isSelected()) {
            repeatFlag = 1;
        } else if (weekly.isSelected()) {
            sched2.add(new DayOfWeekPanel(this));
            repeatFlag = 2;
        } else if (monthly.isSelected()) {
            sched2.add(new DayOfMonthPanel(this));
            repeatFlag = 3;
        }
        // validate lays out the newly added children at once.
        sched2.validate();
    }
    
    /* Moves the schedule to the next occurrence of its day of week, keeping its time */
    protected void adjustSchedule() {
        // Starts from now and copies only hour and minute from currentCal, so seconds and the date
        // come from the current moment.
        Calendar cal =  Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, currentCal.get(Calendar.HOUR_OF_DAY));
        cal.set(Calendar.MINUTE, currentCal.get(Calendar.MINUTE));
        int desiredDay = currentCal.get(Calendar.DAY_OF_WEEK);
        int calDay = cal.get(Calendar.DAY_OF_WEEK);
        // Days to add, 0 to 6. Example: a desired Monday (2) on a Friday (6) gives 2 + 7 - 6 = 3.
        // The same weekday gives 0, meaning today even if the time has passed.
        int newDay = (desiredDay >= calDay) ?
                desiredDay - calDay :
                desiredDay + 7 - calDay;
        cal.add(Calendar.DAY_OF_WEEK, newDay);
        currentCal = cal;
    }

    /**
     * Stops at the first subpanel whose verify fails, after it has shown its error dialog, and
     * returns false. currentCal keeps whatever earlier panels set. Returns true when all pass.
     */
    protected boolean verifyDate() {
        for (int i = 0; i < sched2.getComponentCount(); i++) {
            Component c = sched2.getComponent(i);
            if (c instanceof SetDatePanel) {
                SetDatePanel sdp = (SetDatePanel) c;
                if (!sdp.verify(this)) {
                    return false;
                } else if (currentCal == null) {
                    currentCal = sdp.getCalendar();
                } else {
                    currentCal = sdp.getCalendar(currentCal);
                }
            }
        }
        return true;
    }

    /**
     * 12-hour time entry. verify parses the text into hrint and minint, which getCalendar then
     * writes into a calendar.
     */
    static class TimeOfDayPanel extends JPanel implements SetDatePanel {
        JTextField hr;
        JTextField min;
        int hrint;
        int minint;
        JComboBox ampm;
        private final ScheduleWizard owner;

        public TimeOfDayPanel(ScheduleWizard own) {
            owner = own;
            setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 15));
            JComponent label = new JLabel(SlsMessages.getMessage(
                    "When do you want the task to start?"));
            label.setFont(SlsProperties.getFont("sls.font.labelfont"));
            add(label);
            JPanel timep = new JPanel();
            timep.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
            JLabel time = new JLabel(SlsMessages.getMessage("Time:"));
            timep.add(time);
            String inithr = "0";
            String initmin = "00";
            // Fresh panels default to ten minutes from now. When currentCal is set, they show its
            // time instead.
            Calendar nowCal = Calendar.getInstance();
            nowCal.add(Calendar.MINUTE,10);
            String nowhr;
            if (own.currentCal != null) {
                nowhr = Integer.toString(own.currentCal.get(Calendar.HOUR));
            } else {
                nowhr = Integer.toString(nowCal.get(Calendar.HOUR));
            }
            // Calendar.HOUR runs 0 to 11, so midnight and noon are shown as 12.
            if (nowhr.equals("0")) {
                nowhr = "12";
            }
            hr = new FilteredTextField(nowhr, 2, 2, 4);
            time.setLabelFor(hr);
            SlsUtilities.setMnemonicForComponent(time,
                    "sls.mnemonic.task.schedule.page3.time");
            timep.add(hr);
            JComponent colon = new JLabel(":");
              colon.setForeground(SlsProperties.getColor("sls.color.black"));
            timep.add(colon);
            String nowmin;
            if (own.currentCal != null) {
                nowmin = Integer.toString(own.currentCal.get(Calendar.MINUTE));
            } else {
                nowmin = Integer.toString(nowCal.get(Calendar.MINUTE));
            }
            // Pads single-digit minutes; for example, 5 becomes 05.
            if (nowmin.length() == 1) {
                nowmin = (String)"0" + nowmin;
            }
            min = new FilteredTextField(nowmin, 2, 2, 4);
            timep.add(min);
            String[] ampmstr = new String[] {
                SlsMessages.getMessage("AM"),
                SlsMessages.getMessage("PM")
            };
            ampm = new JComboBox(ampmstr);
            ampm.setEditable(false);
            // AM_PM is 0 for AM and 1 for PM, which matches the combo order.
            if (own.currentCal != null) {
                ampm.setSelectedIndex(own.currentCal.get(Calendar.AM_PM));
            } else {
                ampm.setSelectedIndex(nowCal.get(Calendar.AM_PM));
            }
            timep.add(ampm);
            timep.setBorder(BorderFactory.createEmptyBorder(0,20,0,0));
            add(timep);
        }

        /**
         * Ignores its argument and parents the error dialog on owner. Errors share one variable,
         * so when hour and minute are both out of range only the minute message appears. A blank
         * or non-numeric field gives the completion message.
         */
        public boolean verify(Component container) {
            String errMsg = null;
            try {
                hrint = Integer.parseInt(hr.getText());
                minint = Integer.parseInt(min.getText());
                if (hrint < 1 || hrint > 12) {
                    errMsg = SlsMessages.getMessage(
                            "The Hour field must be a value between 1 and 12.");
                }
                // Maps 12 to 0 for Calendar.HOUR. 12 AM becomes hour 0 AM (midnight), and 12 PM
                // becomes hour 0 PM (noon).
                if (hrint == 12) {
                    hrint = 0;
                }

                if (minint < 0 || minint > 59) {
                    errMsg = SlsMessages.getMessage(
                            "The Minute field must be a value between 00 and 59.");
                }
            } catch (NumberFormatException nfe) {
                errMsg = SlsMessages.getMessage(
                        "All fields must be completed to continue.");
            }
            if (errMsg == null) {
                return true;
            } else {
                Object[] options = new Object[] {
                    SlsMessages.getMessage("OK")
                };
                JOptionPane pane = new JOptionPane(
                        errMsg,
                        JOptionPane.ERROR_MESSAGE,
                        JOptionPane.DEFAULT_OPTION,
                        null,
                        options,
                        options[0]);
                // createDialog gives a modal dialog, so show blocks until OK is pressed, and only
                // then is false returned.
                JDialog dialog = pane.createDialog(owner,
                        SlsMessages.getMessage("Invalid Time"));
                dialog.show();
                return false;
            }
        }

        public Calendar getCalendar() {
            return getCalendar(Calendar.getInstance());
        }

        /**
         * Sets hour, minute and AM/PM on the given calendar in place and returns it, leaving
         * seconds and the date as they were. It returns null when verify fails, and verify then
         * also shows the dialog.
         */
        public Calendar getCalendar(Calendar cal) {
            if (!verify(null)) {
                return null;
            }
            cal.set(Calendar.HOUR, hrint);
            cal.set(Calendar.MINUTE, minint);
            cal.set(Calendar.AM_PM,
                    ((ampm.getSelectedIndex() == 0) ?
                        Calendar.AM :
                        Calendar.PM));
            return cal;
        }
    }

    /**
     * The four accessors below return the pages the constructor built, or null after the
     * JPanel-only constructor.
     */
    protected JPanel getNowOrLaterPanel() {
        return nowOrLater;
    }

    protected JPanel getSchedulePanel1() {
        return sched1;
    }

    protected JPanel getSchedulePanel2() {
        return sched2;
    }

    protected JPanel getTaskNamePanel() {
        return taskName;
    }

    /**
     * True when perform-now is selected. That is the default, and after init it is the only choice
     * on clustered servers.
     */
    protected boolean isScheduledNow() {
        return now.isSelected();
    }

    protected void setScheduledNow(boolean b) {
        if (b) {
            now.setSelected(true);
        } else {
            later.setSelected(true);
        }
    }

    /**
     * true selects Just Once and greys out the other frequencies. false only re-enables them and
     * leaves the selection as it is.
     */
    protected void setJustOnce(boolean b) {
        if (b) {
            once.setSelected(true);
        }
        daily.setEnabled(!b);
        weekly.setEnabled(!b);
        monthly.setEnabled(!b);
    }

    /**
     * Same codes as repeatFlag, but read live from the buttons: 0 once, 1 daily, 2 weekly, 3
     * monthly. Returns 0 when none is selected.
     */
    protected int getRepeat() {
        if (once.isSelected()) {
            return 0;
        } else if (daily.isSelected()) {
            return 1;
        } else if (weekly.isSelected()) {
            return 2;
        } else if (monthly.isSelected()) {
            return 3;
        } else /* Just in case */ {
            return 0;
        }
    }

    /**
     * Returns the field text as typed, which may differ from the free name that init or
     * updateSchedule proposed.
     */
    protected String getTaskName() {
        return tName.getText();
    }

    protected void setTaskName(String name) {
        tName.setText(name);
    }

    /**
     * Null until verifyDate has succeeded once. Later verifyDate calls change this same object.
     */
    protected Calendar getCurrentCalendar() {
        return currentCal;
    }

    protected boolean getSkipMode() {
        return skipmode;
    }

    protected void setSkipMode(boolean b) {
        skipmode = b;
    }

    /**
     * Month and day entry for one-off runs; there is no year field.
     */
    static class DatePanel extends JPanel implements SetDatePanel {
        JComboBox month;
        JTextField date;
        JTextField year;
        int dateint;
        private final ScheduleWizard owner;

        public DatePanel(ScheduleWizard own) {
            owner = own;
            setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
            JLabel datel = new JLabel(SlsMessages.getMessage("Date:"));
            add(datel);
            // Prefills from currentCal when it is set, else from today. nowCal then refers to
            // currentCal itself, but it is only read.
            Calendar nowCal = Calendar.getInstance();
            if (own.currentCal != null) {
                nowCal = own.currentCal;
            }
            DateFormatSymbols sym = new DateFormatSymbols();
            // Month names come from the default locale. The selected index equals the
            // Calendar.MONTH value because JANUARY is 0.
            month = new JComboBox(sym.getMonths());
            month.setEditable(false);
            month.setSelectedIndex(nowCal.get(Calendar.MONTH));
            add(month);
            String nowdate = Integer.toString(nowCal.get(Calendar.DATE));
            date = new FilteredTextField(nowdate, 2, 2, 4);
            datel.setLabelFor(date);
            SlsUtilities.setMnemonicForComponent(datel,
                    "sls.mnemonic.task.schedule.page3.date");
            add(date);
            setBorder(BorderFactory.createEmptyBorder(0,20,0,0));
        }

        /**
         * Rejects days below 1 and days beyond the chosen month's length. Example: 31 with April
         * gives the too-many-days message, while 29 with February passes.
         */
        public boolean verify(Component container) {
            String errMsg = null;
            try {
                dateint = Integer.parseInt(date.getText());
                if (dateint < 1) {
                    errMsg = SlsMessages.getMessage(
                            "The Date field must be greater than 0.");
                }

                boolean validday = true;
                // An index outside the twelve months falls to default and passes.
                switch (month.getSelectedIndex()) {
                    case Calendar.JANUARY:
                        if (dateint > 31) {
                            validday = false;
                        }
                        break;
                    case Calendar.FEBRUARY:
                        /* Assume year's a leap yr for simplicity */
                        if (dateint > 29) {
                            validday = false;
                        }
                        break;
                    case Calendar.MARCH:
                        if (dateint > 31) {
                            validday = false;
                        }
                        break;
                    case Calendar.APRIL:
                        if (dateint > 30) {
                            validday = false;
                        }
                        break;
                    case Calendar.MAY:
                        if (dateint > 31) {
                            validday = false;
                        }
                        break;
                    case Calendar.JUNE:
                        if (dateint > 30) {
                            validday = false;
                        }
                        break;
                    case Calendar.JULY:
                        if (dateint > 31) {
                            validday = false;
                        }
                        break;
                    case Calendar.AUGUST:
                        if (dateint > 31) {
                            validday = false;
                        }
                        break;
                    case Calendar.SEPTEMBER:
                        if (dateint > 30) {
                            validday = false;
                        }
                        break;
                    case Calendar.OCTOBER:
                        if (dateint > 31) {
                            validday = false;
                        }
                        break;
                    case Calendar.NOVEMBER:
                        if (dateint > 30) {
                            validday = false;
                        }
                        break;
                    case Calendar.DECEMBER:
                        if (dateint > 31) {
                            validday = false;
                        }
                        break;
                    default: break;
                }
                if (!validday) {
                    errMsg = SlsMessages.getMessage(
                            "The date entered is greater than the number of days\nin the chosen month.");
                }
            } catch (NumberFormatException nfe) {
                errMsg = SlsMessages.getMessage(
                        "All fields must be completed to continue.");
            }
            if (errMsg == null) {
                return true;
            } else {
                Object[] options = new Object[] {
                    SlsMessages.getMessage("OK")
                };
                JOptionPane pane = new JOptionPane(errMsg,
                        JOptionPane.ERROR_MESSAGE,
                        JOptionPane.DEFAULT_OPTION,
                        null,
                        options,
                        options[0]);
                JDialog dialog = pane.createDialog(owner,
                        SlsMessages.getMessage("Invalid Date"));
                dialog.show();
                return false;
            }
        }

        public Calendar getCalendar() {
            return getCalendar(Calendar.getInstance());
        }

        public Calendar getCalendar(Calendar cal) {
            if (!verify(null)) {
                return null;
            }
            // Pins the year to 1996, a leap year, so a February 29 that verify accepted stays in
            // February. Only month and day carry the user's choice.
            cal.set(Calendar.YEAR,1996);
            cal.set(Calendar.MONTH, month.getSelectedIndex());
            cal.set(Calendar.DATE, dateint);
            return cal;
        }
    }

    /**
     * Weekday choice for weekly runs. There is nothing to validate, so verify always returns true.
     */
    static class DayOfWeekPanel extends JPanel implements SetDatePanel {
        JRadioButton sun;
        JRadioButton mon;
        JRadioButton tue;
        JRadioButton wed;
        JRadioButton thu;
        JRadioButton fri;
        JRadioButton sat;
        private final ScheduleWizard owner;

        public DayOfWeekPanel(ScheduleWizard own) {
            owner = own;
            setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
            add(new JLabel(SlsMessages.getMessage(
                    "Run the task each week on:")));
            JPanel radios = new JPanel();
            radios.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
            mon = new JRadioButton(SlsMessages.getMessage("Monday"));
            tue = new JRadioButton(SlsMessages.getMessage("Tuesday"));
            wed = new JRadioButton(SlsMessages.getMessage("Wednesday"));
            thu = new JRadioButton(SlsMessages.getMessage("Thursday"));
            fri = new JRadioButton(SlsMessages.getMessage("Friday"));
            sat = new JRadioButton(SlsMessages.getMessage("Saturday"));
            sun = new JRadioButton(SlsMessages.getMessage("Sunday"), true);
            SlsUtilities.setMnemonicForComponent(mon,
                    "sls.mnemonic.task.schedule.page3.monday");
            SlsUtilities.setMnemonicForComponent(tue,
                    "sls.mnemonic.task.schedule.page3.tuesday");
            SlsUtilities.setMnemonicForComponent(wed,
                    "sls.mnemonic.task.schedule.page3.wednesday");
            SlsUtilities.setMnemonicForComponent(thu,
                    "sls.mnemonic.task.schedule.page3.thursday");
            SlsUtilities.setMnemonicForComponent(fri,
                    "sls.mnemonic.task.schedule.page3.friday");
            SlsUtilities.setMnemonicForComponent(sat,
                    "sls.mnemonic.task.schedule.page3.saturday");
            SlsUtilities.setMnemonicForComponent(sun,
                    "sls.mnemonic.task.schedule.page3.sunday");
            ButtonGroup daysofweek = new ButtonGroup();
            daysofweek.add(mon);
            daysofweek.add(tue);
            daysofweek.add(wed);
            daysofweek.add(thu);
            daysofweek.add(fri);
            daysofweek.add(sat);
            daysofweek.add(sun);
            radios.add(mon);
            radios.add(tue);
            radios.add(wed);
            radios.add(thu);
            radios.add(fri);
            radios.add(sat);
            radios.add(sun);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Sunday is the fallback.
            if (own.currentCal == null) {
                sun.setSelected(true);
            } else {
                switch (own.currentCal.get(Calendar.DAY_OF_WEEK)) {
                    case 1: sun.setSelected(true);
                        break;
                    case 2: mon.setSelected(true);
                        break;
                    case 3: tue.setSelected(true);
                        break;
                    case 4: wed.setSelected(true);
                        break;
                    case 5: thu.setSelected(true);
                        break;
                    case 6: fri.setSelected(true);
                        break;
                    case 7: sat.setSelected(true);
                        break;
                    default: break;
                }
            }
            radios.setBorder(BorderFactory.createEmptyBorder(0,20,0,0));
            add(radios);
        }

        public boolean verify(Component container) {
            return true;
        }

        public Calendar getCalendar() {
            return getCalendar(Calendar.getInstance());
        }

        /**
         * Does not call verify and never returns null. Time fields are left as they were.
         */
        public Calendar getCalendar(Calendar cal) {
            int dayofweek = Calendar.SUNDAY;
            if (sun.isSelected()) {
                dayofweek = Calendar.SUNDAY;
            } else if (mon.isSelected()) {
                dayofweek = Calendar.MONDAY;
            } else if (tue.isSelected()) {
                dayofweek = Calendar.TUESDAY;
            } else if (wed.isSelected()) {
                dayofweek = Calendar.WEDNESDAY;
            } else if (thu.isSelected()) {
                dayofweek = Calendar.THURSDAY;
            } else if (fri.isSelected()) {
                dayofweek = Calendar.FRIDAY;
            } else if (sat.isSelected()) {
                dayofweek = Calendar.SATURDAY;
            }
            // Setting WEEK_OF_YEAR to its own value makes the week fields the most recently set,
            // so the DAY_OF_WEEK set below moves the date within the same week, possibly
            // backwards. Example: on a Wednesday, choosing Monday yields that week's Monday.
            cal.set(Calendar.WEEK_OF_YEAR, cal.get(Calendar.WEEK_OF_YEAR));
            cal.set(Calendar.DAY_OF_WEEK, dayofweek);

            return cal;
        }
    }

    /**
     * Day-of-month entry for monthly runs. It accepts 1 to 31 regardless of month.
     */
    static class DayOfMonthPanel extends JPanel implements SetDatePanel {
        JTextField dayofmo;
        int dayofmoint;
        private final ScheduleWizard owner;

        public DayOfMonthPanel(ScheduleWizard own) {
            owner = own;
            setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
            JLabel dayofmol = new JLabel(SlsMessages.getMessage("Day of Month:"));
            add(dayofmol);
            // Defaults to the 1st unless currentCal has a date.
            String nowdate = "1";
            if (own.currentCal != null) {
                nowdate = Integer.toString(own.currentCal.get(Calendar.DATE));
            }
            dayofmo = new FilteredTextField(nowdate, 2, 2, 4);
            dayofmol.setLabelFor(dayofmo);
            SlsUtilities.setMnemonicForComponent(dayofmol,
                    "sls.mnemonic.task.schedule.page3.dayofmonth");
            add(dayofmo);
            setBorder(BorderFactory.createEmptyBorder(0,20,0,0));
        }

        public boolean verify(Component container) {
            String errMsg = null;
            try {
                dayofmoint = Integer.parseInt(dayofmo.getText());
                // Blank or non-numeric input gives the completion message instead.
                if (dayofmoint < 1 || dayofmoint > 31) {
                    errMsg = SlsMessages.getMessage(
                            "The Date field must be a value between 1 and 31.");
                }
            } catch (NumberFormatException nfe) {
                errMsg = SlsMessages.getMessage(
                        "All fields must be completed to continue.");
            }
            if (errMsg == null) {
                return true;
            } else {
                Object[] options = new Object[] {
                    SlsMessages.getMessage("OK")
                };
                JOptionPane pane = new JOptionPane(
                        errMsg,
                        JOptionPane.ERROR_MESSAGE,
                        JOptionPane.DEFAULT_OPTION,
                        null,
                        options,
                        options[0]);
                JDialog dialog = pane.createDialog(
                        owner,
                        SlsMessages.getMessage("Invalid Date"));
                dialog.show();
                return false;
            }
        }

        public Calendar getCalendar() {
            return getCalendar(Calendar.getInstance());
        }

        public Calendar getCalendar(Calendar cal) {
            if (!verify(null)) {
                return null;
            }
            // Fixes the month to January, which has 31 days, so any accepted day is kept without
            // rolling into the next month. Year and month carry no user choice here.
            cal.set(Calendar.YEAR, 1996);
            cal.set(Calendar.MONTH, Calendar.JANUARY);
            cal.set(Calendar.DATE, dayofmoint);
            return cal;
        }
    }
    
	/**
	 * Action that creates the scheduled task on the server. As an inner class, its unqualified
	 * getRepeat and getCurrentCalendar calls read the enclosing wizard. getServerInfo,
	 * getTaskDescription and the cancel button go through the wizard passed in.
	 */
	class ScheduleAction implements ValueAction {

		/**
		 * st stays null until performAction has run.
		 */
		ScheduleWizard wizard = null;
		SlsTask newSchedule = null;
		String name = null;
		ScheduledTask st = null;
		String cname = null;

		/**
		 * Defaults the class name sent with the task to the runtime class of the given wizard.
		 */
		public ScheduleAction(ScheduleWizard s, String n, SlsTask obj) {
		    this(s, n, obj, s.getClass().getName());
		}
		public ScheduleAction(ScheduleWizard s, String n, SlsTask obj, String c) {
		    wizard = s;
		    name = n;
		    newSchedule = obj;
            cname = c;
		}

		/**
		 * Sends the server ID, task object, current calendar, repeat code, name and class name to
		 * the scheduling manager, and copies the returned command log into the server's log. The
		 * returned ScheduledTask is then added to the instance's task table, and the list is
		 * reloaded only when that task node is the one currently open. Any failing call propagates
		 * as a Throwable.
		 */
		public void performAction() throws Throwable {
			int repeat = getRepeat();
			SlsResult result = getServerInfo().getSchedulingManager().scheduleTask(
				getServerInfo().getID(),
				newSchedule, getCurrentCalendar(), repeat, name, cname);
			getServerInfo().getCommandLog().writeText(
						result.getCommandLog());
			st = (ScheduledTask) result.getResultObject();
			ScheduledTaskNode instTasks = (
                    (InstanceNode)getServerInfo().getServerNode()).
                        getScheduledTaskNode();
			instTasks.addTaskToTable(st);
			if ((wizard.getBaseNode()).
				getSelectionManager().getOpenNode() == instTasks) {
				SlsDebug.debug("ScheduleWizard.refresh()");
				instTasks.loadNewList();
			}
		}

		public ValueProvider getServerInfo() {
			return wizard.getServerInfo();
		}

		public ScheduledTask getScheduledTask() {
			return st;
		}

		public String getTaskDescription() {
			return wizard.getTaskDescription();
		}

		public void actionFailed(Throwable t, boolean report) {
		}

		public void actionFinished() {
			// Now restore the cancel button
			wizard.getCancelButton().setEnabled(true);
			// cancelWizard gets the page number of the enclosing wizard rather than of the wizard
			// field.
			wizard.cancelWizard(ScheduleWizard.this.getCurrentPageNum());
		}

		public void updateActionStatus(String description, float percent) {
		}

		public LockType getLockType() {
			return new LockType(0L, 131072L);
		}

		public int getBehavior() {
			return 4;
		}

		public Object getCenteringObject() {
			return wizard;
		}
	}

    /**
     * Contract that verifyDate relies on. verify checks the fields and shows an error dialog on
     * failure. getCalendar() applies the fields to a calendar for now, and getCalendar(existing)
     * applies them to the given calendar in place and returns it, or null when the input is
     * invalid.
     */
    interface SetDatePanel {
        public boolean verify(Component c);
        public Calendar getCalendar();
        public Calendar getCalendar(Calendar existing);
    }
}
