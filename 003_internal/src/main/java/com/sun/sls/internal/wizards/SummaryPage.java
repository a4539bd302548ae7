/*
 * Lays out a wizard's final summary page as one column under a GridBagLayout: a title, a bordered
 * grid of label/value rows, and two closing text lines. Callers fill the grid through the
 * addSummaryPair overloads, which all end in the Component/Component version. Helpers format a
 * schedule, a restart choice, a task name or a warning into such rows. Text values can be
 * shortened by cutting out their middle. On every paint the page checks whether everything fits
 * its height; if not, it moves the grid into a scroll pane, and it moves the grid back once it
 * fits again.
 */
package com.sun.sls.internal.wizards;

import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.util.MultiLineLabel;
import com.sun.sls.internal.util.SlsImages;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

/*
 * Display a summary of information before finishing up
 */

public class SummaryPage extends JPanel {
    
    /**
     * Holds the label/value rows and is laid out by gb, while gb2 lays out the page itself.
     */
    private JPanel summaryPanel;
    private GridBagLayout gb;
    private GridBagLayout gb2;
    private JLabel titleLabel;
    private JLabel endLabel;
    private JLabel afterLabel;

    /**
     * Non-null only while summaryPanel is wrapped for scrolling; paint uses it to tell which
     * layout is in place.
     */
    private javax.swing.JScrollPane jsp;


    /* padding in pixels around every label and value */
    private Dimension padding;

    /**
     * Longest value left untouched when truncation is requested.
     */
    private final int MAX_SIZE = 32;

    /**
     * Tracks the viewport width, so rows fit the visible width and only vertical scrolling occurs.
     * A unit scroll moves 10 pixels and a block scroll moves by the panel's own height.
     */
    static class ScrollPanel extends JPanel implements Scrollable {

        private final SummaryPage page;

        ScrollPanel(SummaryPage page) {
            this.page = page;
        }

        public boolean getScrollableTracksViewportWidth() {

            return true;
        }

        public boolean getScrollableTracksViewportHeight() {
            return false;
        }

        public Dimension getPreferredScrollableViewportSize() {
            return getPreferredSize();
        }

        public int getScrollableUnitIncrement(Rectangle visibleRect,
                int orientation,
                int direction) {
            return 10;
        }

        public int getScrollableBlockIncrement(Rectangle visibleRect,
                int orientation,
                int direction) {
            return getHeight();
        }
    }


    public SummaryPage(String title) {
        // Formats the title into "{0} Summary:", uses the standard confirmation text as the end
        // line and leaves the after line empty.
        this(SlsMessages.getFormattedMessage("{0} Summary:", title),
		SlsMessages.getMessage("Click Finish to confirm your choices."));
    }


    public SummaryPage(String title, String end) {
        this(title,end, "");
    }

    public SummaryPage(String title, String end, String after) {        
        gb2 = new GridBagLayout();
        setLayout(gb2);

        // One constraints object is reused for all four children, and gridwidth REMAINDER puts
        // each child on its own row. GridBagLayout stores a copy on each setConstraints call, so
        // later edits do not affect children already placed.
        GridBagConstraints gc = new GridBagConstraints();
        gc.fill=GridBagConstraints.BOTH;
        gc.gridwidth =GridBagConstraints.REMAINDER;
        gc.gridheight =1;
        gc.weightx = 1.0;
        gc.weighty=0;
        gc.anchor = GridBagConstraints.SOUTHWEST;
    
        // Title
        titleLabel = new MultiLineLabel(title);
        titleLabel.setFont(SlsProperties.getFont("sls.font.labelfont"));
        titleLabel.setVerticalAlignment(SwingConstants.BOTTOM);
        titleLabel.setBorder(BorderFactory.createEmptyBorder(0,1,2,3));
        gb2.setConstraints(titleLabel,gc);
        add(titleLabel);

	gc.weighty =0;
	gc.gridheight=1;
        gb = new GridBagLayout();
        // Added as the second child (index 1), which paint relies on when it swaps this panel with
        // the scroll pane.
        summaryPanel = new ScrollPanel(this);
	summaryPanel.setBorder(BorderFactory.createCompoundBorder(
	      	    BorderFactory.createLineBorder(SlsProperties.getColor("sls.color.gray")),
	    	    BorderFactory.createEmptyBorder(5,3,5,3)));
        summaryPanel.setLayout(gb);
        gb2.setConstraints(summaryPanel,gc);
        add(summaryPanel);

	gc.weighty =0;
	gc.fill=GridBagConstraints.BOTH;
	// RELATIVE makes the end label the next-to-last row, and the REMAINDER set below makes the
	// after label the last row.
	gc.gridheight=GridBagConstraints.RELATIVE;
	gc.anchor = GridBagConstraints.NORTHWEST;

        endLabel = new MultiLineLabel(end);
        endLabel.setFont(SlsProperties.getFont("sls.font.policyfont"));
        endLabel.setVerticalAlignment(SwingConstants.TOP);
	endLabel.setForeground(SlsProperties.getColor("sls.color.black"));
        endLabel.setBorder(BorderFactory.createEmptyBorder(6,3,5,3));
        gb2.setConstraints(endLabel,gc);
        add(endLabel);

	gc.weighty =0;
	gc.fill=GridBagConstraints.BOTH;
	gc.gridheight=GridBagConstraints.REMAINDER;
	gc.anchor = GridBagConstraints.SOUTHWEST;

        afterLabel = new MultiLineLabel(after);
        afterLabel.setFont(SlsProperties.getFont("sls.font.policyfont"));
        afterLabel.setVerticalAlignment(SwingConstants.BOTTOM);
	afterLabel.setForeground(SlsProperties.getColor("sls.color.black"));
        afterLabel.setBorder(BorderFactory.createEmptyBorder(5,3,10,3));
        gb2.setConstraints(afterLabel,gc);
        add(afterLabel);


        // Sets the default internal padding that addSummaryPair reads; rows added before a later
        // setPadding call keep the old values.
        setPadding(3,5);
        setBorder(BorderFactory.createEmptyBorder(30,25,35,30));
    }
    
    public Dimension getPadding() {
        return padding;
    }
    
    public void setPadding(int x, int y) {
        padding = new Dimension(x,y);
    }
    
    public void addSummaryPair(String label, String value) {
        addSummaryPair(label,value,false);
    }
    
    public void addSummaryPair(String label, String value, boolean truncate) {

	// Need to truncate text so it doesn't go off the panel.
	// Cut it down in size by cutting the middle--it's usually
	// more descriptive at beginning & end.

	if ((truncate == true) && (value.length() > MAX_SIZE)) {
	    // Example: a 40-character value gives adj_len 8 and keeps characters 0-15 and 24-39, so
	    // the result is 16 + 3 + 16 = 35 characters.
	    int len = value.length();
	    int adj_len = len - MAX_SIZE;  // number of characters to cut from the middle
	    int length_of_first_part = (len/2) - (adj_len/2);
	    int index_to_last_part = (len/2) + (adj_len/2);
	    StringBuffer newValue = new StringBuffer();

	    String first_part = value.substring(0,length_of_first_part);
	    String last_part = value.substring(index_to_last_part);
	    newValue.append(first_part);
	    newValue.append("...");
	    newValue.append(last_part);

	    value = newValue.toString();
	}

	// Plain strings become MultiLineLabels in the policy font with black text.
	JComponent label_comp = new MultiLineLabel(value);
	label_comp.setFont(SlsProperties.getFont("sls.font.policyfont"));
	label_comp.setForeground(SlsProperties.getColor("sls.color.black"));
        addSummaryPair(label,label_comp);                
    }
    
    public void addSummaryPair(String label, Component comp) {
        JComponent jc = new MultiLineLabel(label);
        jc.setFont(SlsProperties.getFont("sls.font.policyfont"));
	jc.setForeground(SlsProperties.getColor("sls.color.black"));
        addSummaryPair(jc,comp);
    }
    
    /**
     * Each call adds one row. The label takes one cell at half weight and the component takes the
     * rest of the row, both using the current padding as internal padding.
     */
    public void addSummaryPair(Component label, Component comp) {
        GridBagConstraints gc = new GridBagConstraints();
        gc.fill=GridBagConstraints.BOTH;
        gc.weightx=.5;
        gc.weighty=.5;
        gc.gridwidth =1;
        gc.gridheight=1;
        gc.anchor =GridBagConstraints.NORTHWEST;
        gc.ipadx = padding.width;
        gc.ipady = padding.height;
        
        gb.setConstraints(label,gc);
        summaryPanel.add(label);

        // REMAINDER ends the row, so the next pair starts on a new line.
        gc.gridwidth =GridBagConstraints.REMAINDER;
        gc.weightx=1;
        gb.setConstraints(comp,gc);
        summaryPanel.add(comp);
    }

    public void addSchedulingInfo(ScheduleWizard sw) {

	Calendar c = sw.getCurrentCalendar();

	String scheduleTitle = SlsMessages.getMessage("Schedule:");

	if (sw.isScheduledNow()) {
	    addSummaryPair(scheduleTitle, SlsMessages.getMessage("Perform Now"));
	} else {
	    
            // Times use the short style in the default time zone.
            DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);

            timeFormat.setTimeZone(TimeZone.getDefault());
	
	    // Repeat values 0 to 3 mean once, daily, weekly and monthly; any other value adds no
	    // schedule row.
	    switch (sw.getRepeat()) {
		case 0: // once
		    // Month names are indexed by Calendar.MONTH, which starts at 0 like the array. The
		    // weekday names below are indexed by DAY_OF_WEEK, which starts at 1 and so matches the
		    // array, whose slot 0 is unused.
		    addSummaryPair(scheduleTitle, 
			   SlsMessages.getFormattedMessage("{0} {1} at {2}",
	      	      	new DateFormatSymbols().getMonths()[c.get(Calendar.MONTH)],
	      	      	new Integer(c.get(Calendar.DATE)),
	      	      	timeFormat.format(c.getTime())));
	     	    break;
		case 1: // daily
		    addSummaryPair(scheduleTitle,SlsMessages.getFormattedMessage("Every day at {0}", 
		        timeFormat.format(c.getTime())));
		    break;
		case 2: // weekly
		    addSummaryPair(scheduleTitle,SlsMessages.getFormattedMessage("Every {0} at {1}",
			new DateFormatSymbols().getWeekdays()[c.get(Calendar.DAY_OF_WEEK)],
 	      	      	timeFormat.format(c.getTime())));
	            break;
		case 3: // monthly
		    int day = c.get(Calendar.DATE);
		    addSummaryPair(scheduleTitle,SlsMessages.getFormattedMessage("On day {0} of every month at {1}",
			new Integer(day), timeFormat.format(c.getTime())));
		    // Days past 28 do not occur in every month, so a note row explains when the task runs;
		    // days up to 28 add no note.
		    if (day == 29) {
			addSummaryPair(SlsMessages.getMessage("NOTE:"), 
			    SlsMessages.getMessage("Will perform task in February in leap years only."));
		    } else if (day == 30) {
			addSummaryPair(SlsMessages.getMessage("NOTE:"),
			    SlsMessages.getMessage("Will not perform task in February."));
		    } else if (day == 31) {
			addSummaryPair(SlsMessages.getMessage("NOTE:"),
			    SlsMessages.getMessage("Will perform task only in 31-day months."));
		    }
		    break;
		}
	  }
    }

    public void addRestartInfo(TaskWizard tw, String task_type) {
	// The label reads "After <task_type>:", and the value depends only on tw.doRestart().
	String restartInfo = new String(SlsMessages.getMessage("After ")+task_type+":");

	if (tw.doRestart()) {
	    addSummaryPair(restartInfo, SlsMessages.getMessage("Automatically start server"));
	} else {
	    addSummaryPair(restartInfo, SlsMessages.getMessage("Don't automatically start server"));
	}
    }

    public void addNameInfo(ScheduleWizard sw) {
        addSummaryPair(SlsMessages.getMessage("Task Name:"), sw.getTaskName());
    }

    public void addWarning(String body) {
	JComponent warning = new MultiLineLabel(body);
	warning.setForeground(SlsProperties.getColor("sls.color.black"));
	warning.setFont(SlsProperties.getFont("sls.font.policyfont"));
	addWarning(warning);
    }

    public void addWarning(Component body) {
        addWarning(body,null);
    }
    
    /**
     * Builds a small grid with the alarm icon in the first column and the body filling the rest.
     * If detail is given, it goes on the next row under the body, behind a blank spacer in the
     * icon column. The whole panel is added as a row with a blank label.
     */
    public void addWarning(Component body, Component detail) {

	JPanel warningPanel = new JPanel();
	JLabel imageLabel = new JLabel(SlsImages.alarm);
	GridBagLayout gb = new GridBagLayout();
	warningPanel.setLayout(gb);
	
	GridBagConstraints gc = new GridBagConstraints();
	gc.weightx =0.0;
	gc.weighty =0.0;
	gc.gridheight=1;
	gc.gridwidth=1;
	gc.anchor = GridBagConstraints.NORTHWEST;
	
	gb.setConstraints(imageLabel,gc);
	warningPanel.add(imageLabel);
	
	gc.weightx =1.0;
	gc.weighty =1.0;
	gc.gridwidth=GridBagConstraints.REMAINDER;
	gc.fill = GridBagConstraints.HORIZONTAL;
	gb.setConstraints(body,gc);
	warningPanel.add(body);

	if (detail != null) {
	    gc.weightx =0.0;
	    gc.weighty =0.0;
	    gc.gridwidth=1;
	    gc.gridwidth=1;
	    gc.fill = GridBagConstraints.NONE;

	    JLabel spacer = new JLabel(" ");
	    gb.setConstraints(spacer, gc);
	    warningPanel.add(spacer);
	
	    gc.weightx =1.0;
	    gc.weighty =1.0;
	    gc.gridwidth=GridBagConstraints.REMAINDER;
	    gc.fill = GridBagConstraints.HORIZONTAL;
	    gb.setConstraints(detail, gc);
	    warningPanel.add(detail);
	}

	addSummaryPair(new JLabel(" "), warningPanel);
    }


    public void setTitle(String t) {
        titleLabel.setText(t);
    }
    
    public void setEnd(String e) {
        endLabel.setText(e);
    }
    
    public void setAfter(String e) {
        afterLabel.setText(e);
    }
    
    /**
     * Removes only the rows; the title, end and after texts stay.
     */
    public void reset() {
        summaryPanel.removeAll();
    }

    public void paint(Graphics g) {
         // Compares the combined height of the four parts with the height inside the top and
         // bottom insets.
         if (titleLabel.getHeight() + summaryPanel.getHeight() + endLabel.getHeight() 
		+ afterLabel.getHeight() <= getHeight() - (getInsets().top + getInsets().bottom)) {
    
	         if ((jsp != null)) {
		         // GridBagLayout returns a copy of the constraints, so changed values must be set
		         // again. The scroll pane's copy is reused for summaryPanel with weighty 0, and
		         // the after label gets weighty 1 so it takes the spare height.
		         GridBagConstraints gc = gb2.getConstraints(jsp);
                         remove(jsp);
                         jsp = null;

			 gc.weighty = 0.0;
			 gb2.setConstraints(summaryPanel, gc);

			 gc = gb2.getConstraints(afterLabel);
			 gc.weighty=1.0;
			 gb2.setConstraints(afterLabel, gc);

                         // Index 1 puts the grid back between the title and the end label.
                         add(summaryPanel,1);
			 invalidate();
			 // Clears the cached layout and revalidates so the swap takes effect before painting.
			 gb2.invalidateLayout(this);
    	                 validate();
		      }
         } else  {
	    if (jsp == null) {
		    // Wraps the grid in a scroll pane that takes the spare height (weighty 1) while the
		    // after label gives it up, so the rows scroll instead of pushing the end lines off the
		    // page.
		    GridBagConstraints gc = gb2.getConstraints(summaryPanel);
                    remove(summaryPanel);
		    jsp = new javax.swing.JScrollPane(summaryPanel);

		    gc.weighty=1.0;
		    gb2.setConstraints(jsp, gc);

		    gc = gb2.getConstraints(afterLabel);
		    gc.weighty=0.0;
		    gb2.setConstraints(afterLabel, gc);

                    this.add(jsp,1);
		    invalidate();
		    gb2.invalidateLayout(this);
    	            validate();
	    }
         }

         // Painting always proceeds, whether or not a swap happened.
         super.paint(g);
   }
    

}
