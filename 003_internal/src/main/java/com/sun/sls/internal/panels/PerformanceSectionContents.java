/*
 * Base for the chart sections of a performance view, forwarding user actions (alert, new window,
 * properties, drill-down) to the owning view with itself as the argument. The constructor
 * registers with the view for monitoring status and with itself for focus. Focus is shown by
 * border swaps whose total inset stays at 3 pixels, so content does not shift.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsProperties;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.border.CompoundBorder;

import jclass.chart.JCChart;

abstract class PerformanceSectionContents extends SectionContents
    implements MonitoringStatusListener, FocusListener {
    PerformanceSectionContents(PerformanceView performance_view) { 
        this.performance_view = performance_view;
        this.performance_view.addMonitoringStatusListener(this);
        addFocusListener(this);
        setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
    }

    /**
     * Ignores status changes here; subclasses override to react.
     */
    public void monitoringStatusChange(MonitoringStatusEvent e) {
    }

    public void alertClicked() {
        performance_view.alertClicked(this);
    }

    public void newWindow() {
        performance_view.newWindow(this);
    }

    public void displayProperties() {
        performance_view.displayProperties(this);
    }

    public void drillDown() {
        performance_view.drillDown(this);
    }

    /**
     * Records the chart's mouse listener with the view as well as on the chart; the cast requires
     * the chart object to be an AWT Component.
     */
    void addMouseListener(JCChart c, String description) {
        PerformanceMouseListener pml = 
            new PerformanceMouseListener(c, this, description);
        performance_view.addPerformanceMouseListener(pml);
        ((Component)c).addMouseListener(pml);
    }

    public boolean isManagingFocus() {
        return true;
    }

    public boolean isFocusTraversable() {
        return true;
    }

    /**
     * Fixed at 540x130 regardless of the section's content.
     */
    public Dimension getPreferredSize() {
        return new Dimension(540, 130);
    }

    /**
     * 1 pixel empty plus 2 pixels matte gives 3 pixels a side, the same as the unfocused empty
     * border; the color is read from properties on every focus gain.
     */
    public void focusGained(FocusEvent e) {
        setBorder(new CompoundBorder(
                      BorderFactory.createEmptyBorder(1, 1, 1, 1),
                      BorderFactory.createMatteBorder(2, 2, 2, 2, 
                                                      SlsProperties.getColor(
                                                          "sls.color." +
                                                          "performance.focus"))
                  ));

    }

    public void focusLost(FocusEvent e) { 
        setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
    }

    boolean isDetached() {
        return detached;
    }

    /**
     * Only records the flag; nothing is redrawn here.
     */
    void setAlertVisible(boolean onoff) {
        alert_visible = onoff;
    }

    /**
     * True if the SectionContents is detached from the 
     * PerformanceView 
     */
    protected boolean detached = false;

    /**
     * True if the SectionContents should display an alert button
     */
    protected boolean alert_visible;

    /**
     * Reference to the PerformanceView owning the SectionContents
     */
    protected PerformanceView performance_view;
}
