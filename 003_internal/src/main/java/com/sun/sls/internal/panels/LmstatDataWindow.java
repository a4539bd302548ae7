package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.Instance;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.obj.ValueProvider;
import com.sun.sls.internal.util.ValueEvent;
import com.sun.sls.internal.util.ValueListener;

import java.awt.event.WindowEvent;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Panel to display License Manager Statistics
 */

public class LmstatDataWindow extends PerformanceDetailsWindow implements ValueListener {
    public static String sccs_id = "@(#)LmstatDataWindow.java\t1.9 01/30/01 SMI";

   /**
    * Constructor for the LmstatDataWindow object
    *
    * @param parent_parm        The parentView for this window
    * @param inst_parm          The instance for this window
    * @param server_info_parm   The ValueProvider object that will supply values for this
    *                           window.
    * @param sample_interval_parm The amount of time delay (in seconds) between updates
    *                           to this windows information
    */
    LmstatDataWindow(PerformanceView parent_parm, Instance inst_parm, ValueProvider server_info_parm, int sample_interval_parm) {

        // The title is set again in changeInstance with the same message, so both places must
        // change together.
        super(SlsMessages.getFormattedMessage("PC NetLink Throughput on {0}", inst_parm.getName()), parent_parm);
        server_info = server_info_parm;
        sample_interval = sample_interval_parm;
        inst = inst_parm;
        // Must run after the fields are set, because initialize() passes server_info and
        // sample_interval to the update thread.
        initialize();
        parent_parm.positionWindow(this);
    }

   /**
    * Sets the background color of the information text area
    */
    void backgroundColorChange() {
        if (text_area != null) {
            text_area.setBackground(current_background_color);
        }
    }

   /**
    * Notification that the sample interval has changed. Updates the
    * background update thread to perform the same change.
    *
    * @param sample_interval_parm       The amount of time (in seconds) between
    *                                   updates to this window
    */
    void setSampleInterval(int sample_interval_parm) {
        if (lmstat_data_thread != null) {
            lmstat_data_thread.setSampleInterval(sample_interval_parm);
        }
    }

   /**
    * Handles the successful get value commands. Updates the display and saves the
    * data as the last value provided it is the correct value.
    *
    * @param event        The ValueEvent that encapusulates the GET that was
    *                     completed
    */
    public void valueChanged(ValueEvent event) {
        // Only results for the lmstat command index used by LmstatDataThread update this window.
        if (event.getCommandIndex() == 2199023255552L) {
            // Older servers return one string; newer ones return an array with one entry per
            // instance.
            if (server_info.isOlderVersion()) {
                updateLmstatDataTable((String)event.getNewValue());
            }
            else {
                String[] newValue = (String[])event.getNewValue();
                // Instance numbers start at 1, so instance 1 reads element 0.
                updateLmstatDataTable(newValue[inst.getNumber() - 1]);
                // Saved so changeInstance can redraw without a new fetch; only the array form is
                // kept.
                lastValue = newValue;
            }
        }
    }

   /**
    * Switches this window to a different instance, redisplaying the last
    * value received for that instance and updating the title.
    *
    * @param inst_parm        The instance of this PerformanceDetailsWindow
    */
    public void changeInstance(Instance inst_parm) {
        inst = inst_parm;
        if (lastValue != null) {
            // Uses the same 1-based instance number to index the saved array.
            updateLmstatDataTable(lastValue[inst.getNumber() - 1]);
        }
        setTitle(SlsMessages.getFormattedMessage("PC NetLink Throughput on {0}", inst_parm.getName()));
    }

   /**
    * Handles the unsuccessful get value commands. Stops the update thread
    * when the failure status is 5.
    *
    * @param event        The ValueEvent that encapusulates the GET that was
    *                     completed
    */
    public void valueGetFailed (ValueEvent event) {
        // On status 5 the thread is stopped for good and is not restarted by this window.
        if (event.getStatus() == 5) {
            lmstat_data_thread.cancel();
            lmstat_data_thread = null;
        }
    }

   /**
    * Updates the display with the given text.
    *
    * @param newValue       The info to display
    */
    void updateLmstatDataTable(String newValue) {

        // Null or empty results leave the previous text showing rather than blanking the area.
        if (newValue != null && newValue.length() > 0) {
            text_area.setText(newValue);
        }
    }

  /**
   * Catches window closed messages and notifies the update thread to quit.
   */
    public void windowClosed(WindowEvent event) {
        // Null once valueGetFailed has stopped the thread.
        if (lmstat_data_thread != null) {
            lmstat_data_thread.cancel();
        }
        super.windowClosed(event);
    }

  /**
    * Builds the window placing all of the components in its proper place
    * and starts the update thread.
    */
    private void initialize() {
        text_area = new JTextArea(16,60);

        text_area.setFont(SlsProperties.getFont("sls.font.details.fixed"));
        text_area.setEditable(false);
        text_area.setBackground(current_background_color);

        JScrollPane scroller = new JScrollPane(text_area);
        getContentPanel().add(scroller);
        pack();
        // Starts fetching right away; closing the window must cancel this thread.
        lmstat_data_thread = new LmstatDataThread(this, performance_view, server_info, sample_interval);
        lmstat_data_thread.start();
    }

    private int sample_interval = 10;
    private ValueProvider server_info;
    private JTextArea text_area;
    private Instance inst;
    private String[] lastValue;
    private LmstatDataThread lmstat_data_thread;
}
