/*
 * A dialog for changing when a scheduled task starts: a time of day plus, depending on the repeat
 * flag, a calendar date, a weekday or a day of the month. The constructor clones the caller's
 * calendar into currentCal, and every input panel reads its starting values from that shared
 * field. The dialog stacks a time panel and at most one recurrence panel in subp, and rebuild
 * swaps them when the flag changes. On OK, verifyDate walks the panels in order, and each one
 * checks its fields and writes them into currentCal. The result then goes to parent.update, and
 * dispose removes this dialog from the parent.
 */
package com.sun.sls.internal.wizards;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.panels.PropertyDialog;
import com.sun.sls.internal.panels.PropertyHelp;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.ExpandComponentAdapter;
import com.sun.sls.internal.util.FilteredTextField;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SlsUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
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
 * Dialog whose subp column always holds a TimeOfDayPanel first, followed by at most one panel
 * chosen by rflag. Every child implements SetDatePanel.
 */
public
class  ScheduleChangeDialog extends PropertyDialog{
    public static String sccs_id = "@(#)ScheduleChangeDialog.java\t1.12 04/09/01 SMI";

    /**
     * Owner that receives the edited calendar on OK and is told when this dialog goes away.
     */
    ScheduleWizardProperties parent = null;
    /**
     * Working calendar that the panels read to initialise themselves and that verifyDate
     * overwrites field by field. It is a copy, so the caller's calendar stays untouched until
     * update is called.
     */
    Calendar currentCal = null;
    int rflag = -1;
    /**
     * Column holding the input panels. verifyDate relies on the order of its children, because
     * later panels write over the fields set by earlier ones.
     */
    JPanel subp;

    public
    ScheduleChangeDialog(String name, int rflag, ScheduleWizardProperties parent, Calendar currentCal){
	super(name);

	this.parent = parent;
	this.rflag = rflag;
	// clone is called without a null check, so currentCal must not be null here.
	this.currentCal = (Calendar) currentCal.clone();
        mainPanel.setLayout(new BorderLayout());
	mainPanel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
        subp = new JPanel();
	mainPanel.addComponentListener(new ExpandComponentAdapter(mainPanel, subp, 3, 30, 5));
        subp.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0, 25));
	subp.setBorder(BorderFactory.createEmptyBorder(0, 25, 0, 0));
	// The defaults button is hidden because this dialog has no defaults to restore.
	defbutton.setVisible(false);

	// The time panel is added before any recurrence panel. This order matters because verifyDate
	// merges panels in child order.
	subp.add(new TimeOfDayPanel(this));

	// 0: non-repeating, 2: weekly, 3: monthly
	switch(rflag){
	    case 0:{
		subp.add(new DatePanel(this));
		break;
            }
	    case 2:{
		subp.add(new DayOfWeekPanel(this));
		break;
            }
	    case 3:{
		subp.add(new DayOfMonthPanel(this));
		break;
            }
	    default:{
		break;
            }
        }
	// subp is placed in the centre; the invalidate and validate calls then lay out the panels just
	// added.
	mainPanel.add("Center", subp);
	subp.invalidate();
	mainPanel.validate();

	PropertyHelp ph = new PropertyHelp("bdb_", "task", this);
        ph.setPage(getInfoBox().getInfoBarButton(), "27_000");
        ph.init("27_000");

    }

    /**
     * Both OK and Cancel end here. The parent drops its reference to this dialog before the window
     * is released.
     */
    public void
    dispose(){
	parent.removeScheduleChangeDialog(this);
	super.dispose();
    }

    public int
    getRepeatFlag(){
	return rflag;
    }

    /**
     * Replaces the panels for a new repeat flag and keeps the same currentCal. The new panels
     * therefore start from whatever values were last merged into it, not from what was typed in
     * the old panels.
     */
    public void
    rebuild(int rflag){
	this.rflag = rflag;

	// Removing every child throws away any text that was typed but never verified.
	subp.removeAll();
	subp.add(new TimeOfDayPanel(this));

	switch(rflag){
	    case 0:{
		subp.add(new DatePanel(this));
		break;
            }
	    case 2:{
		subp.add(new DayOfWeekPanel(this));
		break;
            }
	    case 3:{
		subp.add(new DayOfMonthPanel(this));
		break;
            }
	    default:{
		break;
            }
        }
	// Validating subp lays out the newly added children.
	subp.validate();
    }

    /**
     * OK first runs verifyDate, which merges all panels into currentCal. On success it passes the
     * calendar to the parent and closes. On failure a panel has already shown an error dialog, so
     * this dialog stays open for correction. Any other source goes to PropertyDialog.
     */
    public void 
    actionPerformed(ActionEvent e){
	if (e.getSource().equals(ok)){
	    if (verifyDate()){
		SlsDebug.debug("calling parent.update");
		parent.update(currentCal);
		dispose();
            }else{
		SlsDebug.debug("error in verifyDate");
            }
        }else
	if (e.getSource().equals(cancel)){
	    SlsDebug.debug("disposing");
	    dispose();
        }else{
	    super.actionPerformed(e);
        }
    }

    /**
     * Rebuilds currentCal from the current moment. It keeps the chosen hour, minute and weekday,
     * but seconds and milliseconds come from now.
     */
    protected void
    adjustSchedule(){
	// adjusts this object's calendar so that it is the next available in the series.

	Calendar newCal = Calendar.getInstance();
	// HOUR_OF_DAY is copied rather than HOUR with AM_PM, so a single field carries the whole 0 to
	// 23 hour.
	newCal.set(Calendar.HOUR_OF_DAY, currentCal.get(Calendar.HOUR_OF_DAY));
	newCal.set(Calendar.MINUTE, currentCal.get(Calendar.MINUTE));
	
	int chosendow = currentCal.get(Calendar.DAY_OF_WEEK);
	int nowdow = newCal.get(Calendar.DAY_OF_WEEK);
	
	int addday = 0;
	// Gives the days to move forward, from 0 to 6. For example, a chosen Monday (2) seen on a
	// Friday (6) gives 2 + 7 - 6 = 3 days ahead. If the chosen day is today, the result is 0 even
	// when the chosen time has already passed.
	if (chosendow >= nowdow){
	    addday = chosendow - nowdow;
        }else{
	    addday = chosendow+7 - nowdow;
        }
	// Adding to DAY_OF_WEEK moves the date forward by that many days, so the result can roll into
	// the next month or year.
	newCal.add(Calendar.DAY_OF_WEEK, addday);
	currentCal = newCal;
    }

    /**
     * Stops at the first panel that fails and returns false. Panels already merged before it have
     * changed currentCal by then, because getCalendar(cal) sets fields on the calendar it is given
     * and returns that same object.
     */
    protected boolean
    verifyDate(){
	// verify every date panel and merge its values into the calendar

	for(int i=0; i<subp.getComponentCount(); i++){
	    Component c = subp.getComponent(i);
	    // Only children implementing SetDatePanel are merged. Every panel the constructor and
	    // rebuild add qualifies.
	    if (c instanceof SetDatePanel){
		SetDatePanel sdp = (SetDatePanel) c;
		if (!sdp.verify(this)){
		    return false;
                }
		// With a null calendar, the panel builds on a fresh calendar set to the current moment
		// instead.
		if (currentCal == null){
		    currentCal = sdp.getCalendar();
                }else{
		    // getCalendar runs verify again internally and would return null if the fields no
		    // longer checked out. In this flow they were verified just above.
		    currentCal = sdp.getCalendar(currentCal);
                }
            }
        }
	return true;
    }

    /**
     * Collects hour (1 to 12), minute and AM/PM. verify fills hrint and minint, and getCalendar
     * reads them, so getCalendar calls verify itself first.
     */
    static class TimeOfDayPanel extends JPanel
	implements SetDatePanel{
        JTextField hr = null;
        JTextField min = null;
	/**
	 * Parsed hour in Calendar.HOUR form (0 to 11), where an entered 12 is stored as 0.
	 */
	int hrint;
	int minint;
        JComboBox ampm = null;
	private final ScheduleChangeDialog pdialog;
        public
        TimeOfDayPanel(ScheduleChangeDialog pdialog){
	    this.pdialog = pdialog;

	    setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0,  15));
            JComponent j = null;

	    j = new JLabel(SlsMessages.getMessage("When do you want the task to start?"));
	    j.setFont(SlsProperties.getFont("sls.font.labelfont"));
	    add(j);

	    JPanel tmpPanel = new JPanel();
	    tmpPanel.setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));

            JLabel timeLabel = new JLabel(SlsMessages.getMessage("Time:"));
	    tmpPanel.add(timeLabel);

	    String hrs = "0";
	    Calendar cc = Calendar.getInstance();
	    // Fallback default of ten minutes from now, used only when the dialog has no calendar.
	    cc.add(Calendar.MINUTE, 10);

	    if (pdialog.currentCal != null){
		hrs = Integer.toString(pdialog.currentCal.get(Calendar.HOUR));
            }else{
		hrs = Integer.toString(cc.get(Calendar.HOUR));
            }

	    // Calendar.HOUR runs from 0 to 11, so midnight and noon are shown as 12. For example,
	    // 12:05 PM gives HOUR 0, which is displayed as "12".
	    if (hrs.equals("0")){
		hrs = "12";
            }

            hr = new FilteredTextField(hrs, 2, 2, 4);
	    timeLabel.setLabelFor(hr);
	    SlsUtilities.setMnemonicForComponent(timeLabel, "sls.mnemonic.sched.change.time");

            tmpPanel.add(hr);

            j = new JLabel(":");
            j.setForeground(SlsProperties.getColor("sls.color.black"));
	    tmpPanel.add(j);

	    String mins = "00";
	    if (pdialog.currentCal != null){
		mins = Integer.toString(pdialog.currentCal.get(Calendar.MINUTE));
            }else{
		mins = Integer.toString(cc.get(Calendar.MINUTE));
            }
	    // Pads a single digit, so minute 5 appears as "05".
	    if (mins.length() == 1){
		mins = "0" + mins;
            }

            min = new FilteredTextField(mins, 2, 2, 4);
            tmpPanel.add(min);

	    String[] ampmStrings = { SlsMessages.getMessage("AM"), SlsMessages.getMessage("PM") };
            ampm = new JComboBox(ampmStrings);
            ampm.setEditable(false);
	    if (pdialog.currentCal != null){
		// The combo lists AM then PM, so index 0 and 1 match the AM_PM values directly.
		ampm.setSelectedIndex(pdialog.currentCal.get(Calendar.AM_PM));
            }else{
		ampm.setSelectedIndex(cc.get(Calendar.AM_PM));
            }

            tmpPanel.add(ampm);

	    tmpPanel.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));

	    add(tmpPanel);

        }
	/**
	 * The top argument is ignored, and the error dialog is parented to pdialog. When both the hour
	 * and the minute are bad, only the minute message is shown, because it is assigned last.
	 */
	public boolean
	verify(Component top){
	    // returns true if time is okay, false if not

	    String msg = null;

	    try {
		hrint = Integer.parseInt(hr.getText());
		minint = Integer.parseInt(min.getText());

		if (hrint < 1 || hrint > 12){
		    msg = SlsMessages.getMessage("The Hour field must be a value between 1 and 12.");
                }
		// Converts 12 to 0 to fit Calendar.HOUR. 12 AM then becomes midnight and 12 PM becomes
		// noon.
		if (hrint == 12){
		    hrint = 0;
                }
		if (minint < 0 || minint > 59){
		    msg = SlsMessages.getMessage("The Minute field must be a value between 00 and 59.");
                }
	    } catch (NumberFormatException nfe){
		// Raised for empty or non-numeric text. hrint and minint then keep their earlier values,
		// but false is returned, so getCalendar never uses them.
		msg = SlsMessages.getMessage("All fields must be completed to continue.");
            }

	    if (msg == null){
		return true;
            }
            
	    // invalid time
            Object[] buttons = {
                SlsMessages.getMessage("OK")
            };
            JOptionPane opane = new JOptionPane(msg,
                JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, null,
                buttons, buttons[0]);
            // Blocks until the user dismisses the error and only then returns false.
            JDialog df = opane.createDialog(pdialog, SlsMessages.getMessage("Invalid Time"));
            df.show();
            return false;
        }
	/**
	 * Applies the entered time to a fresh calendar for the current moment.
	 */
	public Calendar
	getCalendar(){
	    return getCalendar(Calendar.getInstance());
        }
        /**
         * Changes and returns the given calendar, or returns null when the fields are invalid.
         * Only HOUR, MINUTE and AM_PM are set.
         */
        public Calendar
        getCalendar(Calendar cal){
	    if (!verify(null)){
		return null;
            }
	    // HOUR and AM_PM are set together, so 3 with PM resolves to hour of day 15.
	    cal.set(Calendar.HOUR, hrint);
	    cal.set(Calendar.MINUTE, minint);
	    cal.set(Calendar.AM_PM, (ampm.getSelectedIndex() == 0 ? Calendar.AM : Calendar.PM));
	    return cal;
        }
    }

    /**
     * Collects a one-time start date as a month and a day. The year is never entered by the user.
     */
    static class DatePanel extends JPanel
	implements SetDatePanel{
        JComboBox month = null;
        JTextField date = null;
        JTextField year = null;
	int dateint;
	private final ScheduleChangeDialog pdialog;
        public
        DatePanel(ScheduleChangeDialog pdialog){
	    this.pdialog= pdialog;

            setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));
            JLabel j = null;
            
            j = new JLabel(SlsMessages.getMessage("Date:"));
            add(j);

	    Calendar calendar = Calendar.getInstance();
	    if (pdialog.currentCal != null){
		calendar = pdialog.currentCal;
            }

            DateFormatSymbols dfs = new DateFormatSymbols();
            // The combo index lines up with Calendar.MONTH, which starts at 0 for January, so the
            // index can be passed straight to set.
            month = new JComboBox(dfs.getMonths());
            month.setEditable(false);
            // Starts on the month held in currentCal, or on the current month if there is none.
            month.setSelectedIndex(calendar.get(Calendar.MONTH));
	    add(month);
            
            String dateString = Integer.toString(calendar.get(Calendar.DATE));
            date = new FilteredTextField(dateString, 2, 2, 4);
	    j.setLabelFor(date);
	    SlsUtilities.setMnemonicForComponent(j, "sls.mnemonic.sched.change.date");

	    add(date);
         
	    setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));

        }
	/**
	 * Checks that the day is at least 1 and at most the month's length. February always allows 29
	 * because no year is known here.
	 */
	public boolean
	verify(Component top){
	    // returns true if date is okay, false if not

	    String msg = null;

	    try {
		dateint = Integer.parseInt(date.getText());
		// A day below 1 still passes the month check below, so this message is the one that
		// remains.
		if (dateint < 1){
		    msg = SlsMessages.getMessage("The Date field must be greater than 0.");
                }
		boolean good = true;
		switch(month.getSelectedIndex()){
		    case Calendar.JANUARY:{
			good = dateint <= 31; break;
                    }
		    case Calendar.FEBRUARY:{
			good = dateint <= 29; break;
                    }
		    case Calendar.MARCH:{
			good = dateint<= 31; break;
                    }
		    case Calendar.APRIL:{
			good = dateint <= 30; break;
                    }
		    case Calendar.MAY:{
			good = dateint <= 31; break;
                    }
		    case Calendar.JUNE:{
			good = dateint <= 30; break;
                    }
		    case Calendar.JULY:{
			good = dateint <= 31; break;
                    }
		    case Calendar.AUGUST:{
			good = dateint <= 31; break;
                    }
		    case Calendar.SEPTEMBER:{
			good = dateint <= 30; break;
                    }
		    case Calendar.OCTOBER:{
			good = dateint <= 31; break;
                    }
		    case Calendar.NOVEMBER:{
			good = dateint <= 30; break;
                    }
		    case Calendar.DECEMBER:{
			good = dateint <= 31; break;
                    }
                }
		// For example, 31 with April selected fails (31 > 30) and sets the overflow message.
		if (!good){
		    msg = SlsMessages.getMessage("The date entered is greater than the number of days\nin the chosen month.");
                }
	    } catch (NumberFormatException nfe){
		msg = SlsMessages.getMessage("All fields must be completed to continue.");
            }

	    if (msg == null){
		return true;
            }
            
	    // invalid date
            Object[] buttons = {
                SlsMessages.getMessage("OK")
            };
            JOptionPane opane = new JOptionPane(msg,
                JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, null,
                buttons, buttons[0]);
            JDialog df = opane.createDialog(pdialog, SlsMessages.getMessage("Invalid Date"));
            df.show();
            return false;
        }
	public Calendar
	getCalendar(){
	    return getCalendar(Calendar.getInstance());
        }
        public Calendar
        getCalendar(Calendar cal){
	    if (!verify(null)){
		return null;
            }
	    // The year is fixed at 1996, not the current year. 1996 is a leap year, so February 29,
	    // which verify accepts, is a real date in that year.
	    cal.set(Calendar.YEAR, 1996);
            cal.set(Calendar.MONTH, month.getSelectedIndex());
	    cal.set(Calendar.DATE, dateint);
	    return cal;
        }
    }

    /**
     * Picks the weekday for a weekly schedule. The radio group keeps exactly one day selected, so
     * verify has nothing to reject.
     */
    static class DayOfWeekPanel extends JPanel
	implements SetDatePanel{
        JRadioButton sun;
        JRadioButton mon;
        JRadioButton tue;
        JRadioButton wed;
        JRadioButton thu;
        JRadioButton fri;
        JRadioButton sat;

	private final ScheduleChangeDialog pdialog;
        public
        DayOfWeekPanel(ScheduleChangeDialog pdialog){
	    this.pdialog=pdialog;

	    setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
            JComponent j = null;
            
            j = new JLabel(SlsMessages.getMessage("Run the task each week on:"));
            add(j);

	    JPanel dayPanel = new JPanel();

	    dayPanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	    mon = new JRadioButton(SlsMessages.getMessage("Monday"));
	    tue = new JRadioButton(SlsMessages.getMessage("Tuesday"));
	    wed = new JRadioButton(SlsMessages.getMessage("Wednesday"));
	    thu = new JRadioButton(SlsMessages.getMessage("Thursday"));
	    fri = new JRadioButton(SlsMessages.getMessage("Friday"));
	    sat = new JRadioButton(SlsMessages.getMessage("Saturday"));
	    // Sunday starts selected. The constructor below replaces this with the day held in
	    // currentCal when there is one.
	    sun = new JRadioButton(SlsMessages.getMessage("Sunday"), true);
            
	    ButtonGroup bgroup = new ButtonGroup();
	    bgroup.add(mon);
	    bgroup.add(tue);
	    bgroup.add(wed);
	    bgroup.add(thu);
	    bgroup.add(fri);
	    bgroup.add(sat);
	    bgroup.add(sun);

	    SlsUtilities.setMnemonicForComponent(mon, "sls.mnemonic.sched.change.monday");
	    SlsUtilities.setMnemonicForComponent(tue, "sls.mnemonic.sched.change.tuesday");
	    SlsUtilities.setMnemonicForComponent(wed, "sls.mnemonic.sched.change.wednesday");
	    SlsUtilities.setMnemonicForComponent(thu, "sls.mnemonic.sched.change.thursday");
	    SlsUtilities.setMnemonicForComponent(fri, "sls.mnemonic.sched.change.friday");
	    SlsUtilities.setMnemonicForComponent(sat, "sls.mnemonic.sched.change.saturday");
	    SlsUtilities.setMnemonicForComponent(sun, "sls.mnemonic.sched.change.sunday");

	    dayPanel.add(mon);
	    dayPanel.add(tue);
	    dayPanel.add(wed);
	    dayPanel.add(thu);
	    dayPanel.add(fri);
	    dayPanel.add(sat);
	    dayPanel.add(sun);

	    // Preselects the weekday of the existing calendar so that reopening the dialog shows the
	    // current choice.
	    if (pdialog.currentCal == null){
		sun.setSelected(true);
            }else{
		switch(pdialog.currentCal.get(Calendar.DAY_OF_WEEK)){
		case Calendar.SUNDAY:
		    sun.setSelected(true);
		    break;
		case Calendar.MONDAY:
		    mon.setSelected(true);
		    break;
		case Calendar.TUESDAY:
		    tue.setSelected(true);
		    break;
		case Calendar.WEDNESDAY:
		    wed.setSelected(true);
		    break;
		case Calendar.THURSDAY:
		    thu.setSelected(true);
		    break;
		case Calendar.FRIDAY:
		    fri.setSelected(true);
		    break;
		case Calendar.SATURDAY:
		    sat.setSelected(true);
		    break;
                }
            }
    
	    dayPanel.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
	    add(dayPanel);

        }
	public boolean
	verify(Component top){
	    return true;
        }
	public Calendar
	getCalendar(){
	    return getCalendar(Calendar.getInstance());
        }
        /**
         * Moves the calendar to the chosen weekday within its current week, and does not move it
         * forward to the next occurrence. The day of the month this gives depends on the
         * calendar's first day of the week.
         */
        public Calendar
        getCalendar(Calendar cal){
	    int day = Calendar.SUNDAY;
	    if (sun.isSelected()){
		day = Calendar.SUNDAY;
            }else if (mon.isSelected()){
		day = Calendar.MONDAY;
            }else if (tue.isSelected()){
		day = Calendar.TUESDAY;
            }else if (wed.isSelected()){
		day = Calendar.WEDNESDAY;
            }else if (thu.isSelected()){
		day = Calendar.THURSDAY;
            }else if (fri.isSelected()){
		day = Calendar.FRIDAY;
            }else if (sat.isSelected()){
		day = Calendar.SATURDAY;
            }
	    
            // Setting WEEK_OF_YEAR to its own value marks it as recently set. Calendar then
            // resolves the date from week plus weekday when DAY_OF_WEEK is set next, keeping the
            // result inside the same week.
            cal.set(Calendar.WEEK_OF_YEAR, cal.get(Calendar.WEEK_OF_YEAR));
	    cal.set(Calendar.DAY_OF_WEEK, day);
	    return cal;
        }
    }

    /**
     * Collects a day of the month from 1 to 31 for a monthly schedule, with no month attached.
     */
    static class DayOfMonthPanel extends JPanel
	implements SetDatePanel{
	JTextField dayofmo;
	int dayofmoint;

	private final ScheduleChangeDialog pdialog;
        public
        DayOfMonthPanel(ScheduleChangeDialog pdialog){
            setLayout(new RowLayout(LAYOUT_ALIGNMENT.EXPAND));

	    this.pdialog = pdialog;
            
	    JLabel j = new JLabel(SlsMessages.getMessage("Day of Month:"));
            add(j);

	    // Defaults to the 1st when there is no calendar to read.
	    String dayofmos = "1";
	    if (pdialog.currentCal != null){
		dayofmos = Integer.toString(pdialog.currentCal.get(Calendar.DATE));
            }
        
            dayofmo = new FilteredTextField(dayofmos, 2, 2, 4);
	    j.setLabelFor(dayofmo);
	    SlsUtilities.setMnemonicForComponent(j, "sls.mnemonic.sched.change.dayofmonth");

	    add(dayofmo);
	    setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
        }
	/**
	 * Accepts any day from 1 to 31, because no month is known to narrow the range.
	 */
	public boolean
	verify(Component top){
	    // returns true if date is okay, false if not

	    String msg = null;

	    try {
		dayofmoint = Integer.parseInt(dayofmo.getText());
		// For example, 0 and 32 are both rejected here, while 31 passes.
		if (dayofmoint< 1 || dayofmoint> 31){
		    msg = SlsMessages.getMessage("The Date field must be a value between 1 and 31.");
                }
	    } catch (NumberFormatException nfe){
		msg = SlsMessages.getMessage("All fields must be completed to continue.");
            }

	    if (msg == null){
		return true;
            }
            
	    // invalid date
            Object[] buttons = {
                SlsMessages.getMessage("OK")
            };
            JOptionPane opane = new JOptionPane(msg,
                JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, null,
                buttons, buttons[0]);
            JDialog df = opane.createDialog(pdialog, SlsMessages.getMessage("Invalid Date"));
            df.show();
            return false;
        }
	public Calendar
	getCalendar(){
	    return getCalendar(Calendar.getInstance());
        }
        public Calendar
        getCalendar(Calendar cal){
	    if (!verify(null)){
		return null;
            }
	    // January 1996 is fixed as a month with 31 days, so every accepted day from 1 to 31 stays
	    // in that month. Only DATE holds the user's choice.
	    cal.set(Calendar.YEAR, 1996);
            cal.set(Calendar.MONTH, Calendar.JANUARY);
	    cal.set(Calendar.DATE, dayofmoint);
	    return cal;
        }
    }

    /**
     * Contract shared by all input panels. verify checks the fields and reports problems to the
     * user, and getCalendar(c) writes the panel's fields into c, returning null if verification
     * fails.
     */
    interface SetDatePanel{
	public boolean verify(Component top);
	public Calendar getCalendar();
	public Calendar getCalendar(Calendar c);
    }
}
