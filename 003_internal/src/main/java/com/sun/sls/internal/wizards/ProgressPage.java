/*
 * Shows a titled list of step labels with status icons and an elapsed-time line, and moves those
 * icons forward as a caller reports step results. The constructor and setLabels build
 * MultiLineLabel rows, and the no-argument updateLabels lays them out. update moves curStep
 * forward, marking passed enabled steps completed or failed and the reached one in progress, while
 * fail marks the remaining enabled steps failed. run is a Runnable timer meant for its own thread,
 * and it reads curStep and failed, which update, fail and reset change. It ticks until update or
 * fail pushes curStep past the last label, then shows the finish text, which setEnd can change
 * beforehand.
 */
package com.sun.sls.internal.wizards;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.util.MultiLineLabel;
import com.sun.sls.internal.util.SlsImages;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ProgressPage extends JPanel implements Runnable {
    public static final int START_STEP = -1;
    private JLabel text;
    private JLabel[] lbls;
    private JLabel elapsed;
    private String finish;
    private String title;
    /**
     * curStep starts one below START_STEP, at -2, so the first update with START_STEP is always
     * above it and never hits the early return.
     */
    private int    curStep = START_STEP-1;
    /**
     * Seconds counted by run since the last reset.
     */
    private int    eltime  = 0;
    private boolean failed = false;
    /**
     * Cleared by setEnd, so run then shows the finish text without the total time appended.
     */
    private boolean addTime = true;
    private Color origColor;

    public ProgressPage(String title, String[] labels, String finish) {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(BorderFactory.createEmptyBorder(30, 25, 35, 30));

	this.finish = finish;
	this.title  = title;

	updateLabels(labels);
    }

    /**
     * Replaces every step label with a new one in the to-do state, then rebuilds the panel;
     * curStep and the timer keep their values.
     */
    private void updateLabels(String labels[]) {
	//
	// Generate set of labels from base label strings.
	//
	lbls = new MultiLineLabel[labels.length];
	for (int i = 0; i < labels.length; i++) {
	    lbls[i] = new MultiLineLabel(labels[i]);
	    lbls[i].setFont(SlsProperties.getFont("sls.font.labelfont"));
	    lbls[i].setIcon(SlsImages.stateToDo);
	}
	updateLabels();
    }

    /**
     * Clears and rebuilds the whole page from title and lbls: a title row, a grid of step labels,
     * then the elapsed-time row; the elapsed label is recreated at 00:00, so any text set on the
     * old one is lost.
     */
    private void updateLabels() {
	removeAll();

	text = new MultiLineLabel(title);
	text.setFont(SlsProperties.getFont("sls.font.labelfont"));
	text.setHorizontalAlignment(SwingConstants.LEFT);
	origColor = text.getForeground();
	elapsed = new MultiLineLabel();
	elapsed.setFont(SlsProperties.getFont("sls.font.labelfont"));
	elapsed.setText(SlsMessages.getMessage("Time Elapsed: 00:00"));

	Container textRow = Box.createHorizontalBox();
	textRow.add(text);
	textRow.add(Box.createHorizontalGlue());

	add(textRow);
	add(Box.createVerticalStrut(5));

	JPanel pgs = new JPanel();
	// Zero rows lets the grid hold any number of labels in one column.
	pgs.setLayout(new GridLayout(0, 1, 0, 5));
	pgs.setBorder(BorderFactory.createEmptyBorder(5, 20, 5, 20));
	for (int i = 0; i < lbls.length; i++) {
	    pgs.add(lbls[i]);
	}

	add(pgs);
	add(Box.createVerticalStrut(15));

	Container timeRow = Box.createHorizontalBox();
	timeRow.add(elapsed);
	timeRow.add(Box.createHorizontalGlue());

	add(timeRow);

	add(Box.createVerticalGlue());
    }

    public int getCurrentStep() {
	return curStep;
    }

    /**
     * A disabled step loses its icon but gets an empty left border as wide as the to-do icon plus
     * the icon-text gap, so its text stays lined up with enabled steps; enabling drops the border
     * and restores the to-do icon. update, fail and reset skip disabled steps.
     */
    public void setEnabled(int step, boolean enabled) {
        SlsDebug.debug("Setting "+ step +" enabled: " + enabled);
	if (enabled) {
	    lbls[step].setIcon(SlsImages.stateToDo);
	    lbls[step].setBorder(null);
	}
	else {
	    lbls[step].setIcon(SlsImages.stateToDo);
	    lbls[step].setBorder(
		BorderFactory.createEmptyBorder(0,
		    SlsImages.stateToDo.getIconWidth() +
		    lbls[step].getIconTextGap(), 0, 0));
	    lbls[step].setIcon(null);
	}

	lbls[step].setEnabled(enabled);
    }

    public boolean isEnabled(int step) {
	return lbls[step].isEnabled();
    }

    public JLabel getLabelAt(int step) {
	return lbls[step];
    }
    
    public int getNumLabels() {
	return lbls.length;
    }

    public void setLabelAt(int step, JLabel lbl) {
	lbls[step] = lbl;
	updateLabels();
    }

    public void setLabels(String []labels) {
	updateLabels(labels);
    }

    /**
     * Marks each enabled step from curStep up to step as completed or failed per success, and step
     * itself in progress; a step at or below curStep is ignored. Example with three enabled steps
     * and curStep 0: update(1, true) marks 0 completed and 1 in progress; if step 1 were disabled,
     * curStep moves on to 2, which gets the in-progress icon.
     */
    public void update(int step, boolean success) {
        SlsDebug.debug("step: "+ step + " success: "+ success);
        SlsDebug.debug("curStep: "+ curStep);
	// START_STEP means the first enabled step; if none is enabled, step becomes the label count.
	if (step == START_STEP) {
	    for (step=0; step<lbls.length && !isEnabled(step); step++)
		;
	}

	if (curStep >= step)
	    return;

	while (curStep <= step) {
	    // The initial negative values of curStep are only counted up, never used as indexes.
	    if ((curStep >= 0) && (curStep < lbls.length) &&
		 isEnabled(curStep)) {

		// Breaking leaves curStep on step, so the next update marks this step finished.
		if (curStep == step) {
		    lbls[curStep].setIcon(SlsImages.stateInProgress);
		    break;
		}

		if (success) {
		    lbls[curStep].setIcon(SlsImages.stateCompleted);
		}
		else {
		    lbls[curStep].setIcon(SlsImages.stateFailed);
		}
	    }
	    curStep++;
	}

	// Skips disabled steps so curStep rests on an enabled step or at the end.
	while (curStep < lbls.length && !isEnabled(curStep))
	    curStep++;

	if ((curStep != step) &&
	    (curStep < lbls.length) &&
	    isEnabled(curStep)) {
	    lbls[curStep].setIcon(SlsImages.stateInProgress);
	}
    }

    public void setEnd(String finish) {
	this.finish = finish;
	this.addTime = false;
    }

    /**
     * curStep ends at the label count, so run leaves its loop, and failed keeps run from
     * overwriting str.
     */
    public void fail(String str) {
        SlsDebug.debug("ProgressPanel: fail");
	failed = true;
	while (curStep < lbls.length) {
	    if (isEnabled(curStep))
		lbls[curStep].setIcon(SlsImages.stateFailed);
	    curStep++;
	}
	elapsed.setText(str);
    }

    /**
     * Restarts from step 0 with a zero timer and to-do icons on enabled steps; with curStep below
     * the label count again, run can be started anew.
     */
    public void reset() {
	elapsed.setText(SlsMessages.getMessage("Time Elapsed: 00:00"));
	eltime = 0;
	curStep = 0;
	failed  = false;
	for (int i = 0; i < lbls.length; i++)  {
	    if (isEnabled(i))
		lbls[i].setIcon(SlsImages.stateToDo);
	}
    }

    /**
     * Ticks once a second while steps remain, padding minutes and seconds to two digits; eltime 75
     * shows 01:15. An interrupt skips that tick. After the loop the last shown time becomes the
     * total unless failed.
     */
    public void run() {
	String minutes = "00";
	String seconds = "00";
	while (curStep < lbls.length) {
	    try {
		Thread.sleep(1000);	
		eltime++;
		minutes = Integer.toString(eltime / 60);
		seconds = Integer.toString(eltime % 60);

		if (minutes.length() == 1)
		    minutes = "0" + minutes;
		if (seconds.length() == 1)
		    seconds = "0" + seconds;
	
		if (!failed)
		    elapsed.setText(
			SlsMessages.getFormattedMessage(
			    "Time Elapsed: {0}:{1}",
			    minutes, seconds));
	    }
	    catch (InterruptedException ie) {
	    }
	}

	if (!failed) {
	    if (addTime) {
		elapsed.setText(
		    finish + "  " +
		    SlsMessages.getFormattedMessage(
			"Total Time Elapsed: {0}:{1}",
			minutes, seconds));
	    }
	    else {
		elapsed.setText(finish);
	    }
	}
    }
}
