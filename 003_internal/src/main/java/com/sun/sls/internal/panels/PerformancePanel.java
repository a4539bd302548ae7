/*
 * Builds a panel that shows one section's contents above a separator and a button row, and sends
 * the row's clicks back to the owning PerformanceView. The constructor lays out the new section, a
 * message label on the left and a right-aligned group of alert, properties, drill-down and close
 * buttons, then registers for monitoring status. Status changes enable drill-down, show or clear
 * the disabled message, and hide the alert button, which only setAlertVisible(true) brings back.
 * Properties and alert clicks act on the old section, drill-down on the new one, and close (or
 * Escape) disposes the enclosing Frame.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.Instance;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.HorizontalSeparator;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.SlsImages;
import com.sun.sls.internal.util.SlsUtilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

class PerformancePanel extends JPanel
	implements ActionListener, MonitoringStatusListener {

    public static String sccs_id =
        "@(#)PerformancePanel.java	1.19 11/13/00 SMI";

    /**
     * Delegates with a null Instance, so getInstance returns null for panels built this way.
     */
    PerformancePanel(PerformanceView view, SectionContents new_section,
                     SectionContents old_section) {
        this(view, new_section, old_section, null);
    }

    PerformancePanel(PerformanceView view, SectionContents new_section,
                     SectionContents old_section, Instance i) {

        performance_view = view;
        new_section_contents = new_section;
        old_section_contents = old_section;
        setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
        add(new_section);
        add(new HorizontalSeparator());

        JPanel button_panel = new JPanel();
        button_panel.setLayout(new BorderLayout());
        button_panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 10));
        // The localized text is kept in disabled_text while the label starts empty;
        // monitoringStatusChange puts the text in only when monitoring is inactive.
        disabled_text = SlsMessages.getMessage(
		"Performance Monitoring has been disabled.");
        disabled_message = new JLabel(disabled_text);
        disabled_message.setText(null);
        button_panel.add(BorderLayout.WEST, disabled_message);

	// ButtonPanel keeps a reference back to this panel so its accessible context can read the
	// button fields and the alert button's current visibility.
	JPanel button_sub_panel = new ButtonPanel(this);
	button_sub_panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
	button_panel.add(BorderLayout.EAST, button_sub_panel);

	ImageIcon alarm_image = SlsImages.alarm;
        // The alert button starts hidden and disabled; it appears only through
        // setAlertVisible(true).
        alert_button = new JButton(alarm_image);
        alert_button.addActionListener(this);
        alert_button.setEnabled(false);
        alert_button.setVisible(false);
	alert_button.getAccessibleContext().setAccessibleName(
		SlsMessages.getMessage("Show Alerts"));
        // Each icon button is its icon size plus pad (6) pixels; for example a 16x16 icon gives a
        // 22x22 button.
        alert_button.setPreferredSize(new Dimension(
		alarm_image.getIconWidth() + pad,
		alarm_image.getIconHeight() + pad));
        button_sub_panel.add(alert_button);

	ImageIcon prop_image = SlsImages.properties;
	properties_button = new JButton(prop_image);
	properties_button.setToolTipText(
		SlsMessages.getMessage("Properties"));
	properties_button.getAccessibleContext().setAccessibleName(
		SlsMessages.getMessage("Properties"));
	properties_button.addActionListener(this);
	Dimension size = new Dimension(
	        prop_image.getIconWidth() + pad,
	        prop_image.getIconHeight() + pad);
	properties_button.setPreferredSize(size);
	button_sub_panel.add(properties_button);

	ImageIcon dd_image = SlsImages.details;
	drill_down_button = new JButton(dd_image);
	drill_down_button.setToolTipText(
		SlsMessages.getMessage("More Detail"));
	drill_down_button.getAccessibleContext().setAccessibleName(
		SlsMessages.getMessage("More Detail"));
	drill_down_button.addActionListener(this);
	size = new Dimension(
	        dd_image.getIconWidth() + pad,
	        dd_image.getIconHeight() + pad);
	drill_down_button.setPreferredSize(size);
	button_sub_panel.add(drill_down_button);

	close_button = new JButton(SlsMessages.getMessage("Close"));
	close_button.addActionListener(this);
	SlsUtilities.setMnemonicForComponent(close_button,
		     "sls.mnemonic.performance.details.generic.close");
	button_sub_panel.add(close_button);

	/*
	 * Get the KeyStroke for "esc" ...
	 */
	KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);

	/*
	 * Register a new action for the Escape key ...
	 */
	close_button.registerKeyboardAction(this, "close", keyStroke,
					WHEN_IN_FOCUSED_WINDOW);
	add(button_panel);

        // Registering last means any status event this panel receives finds the drill-down button,
        // message label and alert button already built.
        performance_view.addMonitoringStatusListener(this);
	this.inst = i;
    }

    /**
     * Dispatches on the event source; close is matched either by source or by the "close" command
     * registered for Escape.
     */
    public void actionPerformed(ActionEvent e) {
	Object source = e.getSource();

	if (source == close_button ||
	    e.getActionCommand().equals("close")) {

	    Frame f;

	    try {
		// Walks up from the close button to an enclosing Frame; if the class lookup throws, f is
		// null and nothing is disposed.
		f = (Frame)SlsUtilities.findParentOfType(close_button, 
				(Class)Class.forName("java.awt.Frame"));
	    } catch (ClassNotFoundException ee) {
		f = null;
	    }

	    if (f != null) {
		f.dispose();
	    }
	} else if (source == properties_button) {
	    // Properties and alert clicks use the previous section contents, while drill-down passes
	    // the section shown in this panel.
	    old_section_contents.displayProperties();
        } else if (source == drill_down_button) {
	    performance_view.drillDown(new_section_contents);
	} else if (source == alert_button) {
	    performance_view.alertClicked(old_section_contents);
	}
    }

    public SectionContents getSectionContents() {
	return new_section_contents;
    }

    public void handleFocus() {
	close_button.requestFocus();
    }


    //
    // MonitoringStatusListener API
    // 
    public void monitoringStatusChange(MonitoringStatusEvent e) {
        boolean monitoring = e.isMonitoringActive();
        boolean alerts = e.isAlertGenerationActive();
        // Drill-down is enabled exactly while monitoring is active.
        drill_down_button.setEnabled(monitoring);
        if (monitoring) {
            disabled_message.setText(null);
        } else {
            disabled_message.setText(disabled_text);
        }

        // The alert button is hidden when either monitoring or alert generation is off; both
        // turning on again does not show it, that waits for setAlertVisible(true).
        if (!monitoring || !alerts) {
            setAlertVisible(false);
        }
        // Re-lays out the panel, since label text and button visibility may have changed.
        validate();
    }

    public void setAlertVisible(boolean onoff) {
        alert_button.setVisible(onoff);
        // Visibility and enabled state always move together, and the tooltip is cleared whenever
        // the button is hidden.
        alert_button.setEnabled(onoff);

        if (onoff) {
            alert_button.setToolTipText(
                SlsMessages.getMessage("Show Performance Alarms"));
        } else {
            alert_button.setToolTipText(null);
        }

        validate();
    }

    public Instance getInstance() {
	return inst;
    }

    private PerformanceView performance_view;
    private JButton alert_button;
    private JButton drill_down_button;
    private JButton properties_button;
    private JButton close_button;
    private JLabel disabled_message;
    private String disabled_text;
    private int pad = 6;
    private Instance inst = null;

    //
    // SectionContents shown in this panel
    //
    private SectionContents new_section_contents;

    //
    // Previous SectionContents
    //
    private SectionContents old_section_contents;

    static class ButtonPanel extends JPanel {
        ButtonPanel(PerformancePanel owner) {
            this.owner = owner;
        }

        /**
         * Creates the accessible context on first request and caches it in the inherited
         * accessibleContext field.
         */
        public AccessibleContext getAccessibleContext() {
            if (accessibleContext == null) {
                accessibleContext = new AccessibleButtonPanel(this);
            }
            return accessibleContext;
        }

        final private PerformancePanel owner;

        protected static class AccessibleButtonPanel
                extends JComponent.AccessibleJComponent {

            protected AccessibleButtonPanel(ButtonPanel panel) {
                // The qualified super call supplies the enclosing ButtonPanel instance that the
                // inner AccessibleJComponent class needs.
                panel.super();
                buttonPanel = panel;
            }

            public String getAccessibleName() {
                return null;
            }

            /**
             * The count matches the buttons actually shown: 4 with the alert button visible, 3
             * without it.
             */
            public int getAccessibleChildrenCount() {
                if (buttonPanel.owner.alert_button.isVisible()) {
                    return 4;
                } else {
                    return 3;
                }
            }

            /**
             * Indices follow the left-to-right order; with the alert button visible 0 is alert, 1
             * properties, 2 drill-down, otherwise each shifts down by one. Any other index,
             * including negative or too large ones, returns the close button.
             */
            public Accessible getAccessibleChild(int i) {
                if (buttonPanel.owner.alert_button.isVisible()) {
                    switch (i) {
                        case 0:
                            return buttonPanel.owner.alert_button;
                        case 1:
                            return buttonPanel.owner.properties_button;
                        case 2:
                            return buttonPanel.owner.drill_down_button;
                        default:
                            return buttonPanel.owner.close_button;
                    }
                } else {
                    switch (i) {
                        case 0:
                            return buttonPanel.owner.properties_button;
                        case 1:
                            return buttonPanel.owner.drill_down_button;
                        default:
                            return buttonPanel.owner.close_button;
                    }
                }
            }

            private final ButtonPanel buttonPanel;
        }

    }
}
