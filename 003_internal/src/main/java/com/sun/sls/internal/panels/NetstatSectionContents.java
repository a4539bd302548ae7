package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;

import java.awt.Dimension;

import javax.accessibility.AccessibleContext;
import javax.swing.JComponent;

import jclass.chart.ChartDataView;
import jclass.chart.ChartRegion;
import jclass.chart.JCAxis;
import jclass.chart.JCChart;
import jclass.chart.JCChartArea;
import jclass.chart.JCTitle;

/**
 * This class is a third level pane in the PerformanceGraphPanel
 * class.  It is the main panel for the network throughput
 * graph in the PerformancePanel.
 * @see PerformancePanel
 * @see PerformanceGraphPanel
 */

class NetstatSectionContents extends PerformanceSectionContents {

    /**
     * Chart that displays the network packets that have been
     * received by the server.
     */
    private JCChart packets_chart;

    /**
     * Chart that displays the collisions that have been encountered
     * on the network	 during transmission.
     */
    private JCChart collisions_chart;

    /**
     * Chart that displays the type and number of network errors that have
     * been encountered.
     */
    private JCChart errors_chart;

    /**
     * Data source for packets.
     * @see NetstatDataSource
     */
    private NetstatDataSource  packets_data_source ;

    /**
     * Data source for collisions.
     * @see NetstatDataSource
     */
    private NetstatDataSource  collisions_data_source ;

    /**
     * Data source for errors.
     * @see NetstatDataSource
     */
    private NetstatDataSource  errors_data_source ;

    /////////////////////////////////////////////////////////////////////////
    /**
    * Constructor used to build a NetstatSectionContents instance.
    * @param pv        a PerformanceView object that contains
    *                  the PerformanceGraphView
    * @param pkt       data source for packets
    * @param err       data source for errors
    * @param coll      data source for collisions
    */
    NetstatSectionContents (PerformanceView pv, NetstatDataSource pkt,
                NetstatDataSource err, NetstatDataSource coll) {

        // Defaults to attached, i.e. not detached.
        this (pv, pkt, err, coll, false);
    }

    /**
    * Constructor used to build a NetstatSectionContents instance
    * that may be detached from the PerformanceView.
    * @param pv     a PerformanceView object that contains the
    *               PerformanceGraphView.
    * @param pkt    data source for packets
    * @param err    data source for errors
    * @param coll   data source for collisions
    * @param detach whether this instance is detached
    */
    NetstatSectionContents (PerformanceView pv, NetstatDataSource pkt,
                    NetstatDataSource err, NetstatDataSource coll, boolean detach) {

        super(pv);

        packets_data_source = pkt;
        errors_data_source = err;
        collisions_data_source = coll;

        detached = detach;

        drawContents();
    }

    public Dimension getPreferredSize()
    {
        return new Dimension (540, 405);
    }


    /**
    * Clones this object
    */
    public Object clone() {
        PerformancePanel pdp;

        //create a new detached NetstatSectionContents based on this one...
        NetstatSectionContents newpv = new NetstatSectionContents(performance_view,
                packets_data_source, errors_data_source, collisions_data_source, true);
        pdp = new PerformancePanel(performance_view, newpv, this);

        //set the new PerformancePanel's alert visibility
        //the same as this one's...
        if (alert_visible)
            pdp.setAlertVisible(true);

        //return the new PerformancePanel
        return pdp;
    }


    ////////////////////////////////////////////////////////////////////////////////
    /**
    * creates the packets, collisions and errors charts.
    */
    private void drawContents() {

        //set background color
        setBackground (SlsProperties.getColor ("sls.color.white"));

        setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 10, 0));

        //create the initial packets chart
        packets_chart = new JCChart(0);
        // Keeps chart warnings from popping up as dialogs.
        packets_chart.setWarningDialog(false);

        ChartDataView cdv = (ChartDataView) packets_chart.getDataView(0);
        cdv.setDataSource(packets_data_source);
        cdv.setAutoLabel(false);

        //set axis properties
        setAxis(packets_chart.getChartArea());

        //set style
        cdv.getSeries(0).getStyle().setLineColor(PerformanceView.TIME_LINE_COLOR);
        // Shape 0 is passed so the series is drawn as a line without point markers.
        cdv.getChartStyle(0).setSymbolShape(0);

        JCTitle header = (JCTitle)packets_chart.getHeader();
        ((ChartRegion)header).setIsShowing (true);
        header.getLabel().setText(SlsMessages.getMessage("Packets"));

        //add listener to traverse to graph view
        addMouseListener(packets_chart, SlsMessages.getMessage("Network Throughput"));

        add (packets_chart);

        //create the initial collisions chart
        collisions_chart = new JCChart(0);
        collisions_chart.setWarningDialog(false);

        cdv = collisions_chart.getDataView(0);
        cdv.setDataSource(collisions_data_source);
        cdv.setAutoLabel(false);

        //set axis properties
        setAxis(collisions_chart.getChartArea());

        //set style
        cdv.getSeries(0).getStyle().setLineColor(PerformanceView.TIME_LINE_COLOR);
        cdv.getChartStyle(0).setSymbolShape(0);

        header = (JCTitle) collisions_chart.getHeader();
        ((ChartRegion)header).setIsShowing (true);
        header.getLabel().setText(SlsMessages.getMessage("Collisions"));

        //add listener to traverse to graph view
        addMouseListener(collisions_chart, SlsMessages.getMessage("Network Throughput"));

        add (collisions_chart);

        //create the initial errors chart
        errors_chart = new JCChart(0);
        errors_chart.setWarningDialog(false);

        cdv = errors_chart.getDataView(0);
        cdv.setDataSource(errors_data_source);
        cdv.setAutoLabel(false);

        //set axis properties
        setAxis(errors_chart.getChartArea());

        // set style
        cdv.getSeries(0).getStyle().setLineColor(PerformanceView.TIME_LINE_COLOR);
        cdv.getChartStyle(0).setSymbolShape(0);

        header = (JCTitle) errors_chart.getHeader();
        ((ChartRegion ) header).setIsShowing (true);
        header.getLabel().setText(SlsMessages.getMessage("Errors"));

        // need label for time
        JCTitle footer = (JCTitle) errors_chart.getFooter();
        ((ChartRegion )footer).setIsShowing (true);
        footer.getLabel().setText(SlsMessages.getMessage("Elapsed Time (seconds)"));
        //add listener to traverse to graph view
        addMouseListener(errors_chart, SlsMessages.getMessage("Network Throughput"));
        //add the errors chart
        add(errors_chart);
    }

    private void setAxis(JCChartArea cha) {
    // do x axis
        JCAxis axis = cha.getXAxis(0);
        // Reversed so elapsed time runs from right to left, with 0 at the right edge.
        axis.setIsReversed(true);

        // now set min value and numspacing
        // min is 0
        axis.setMinIsDefault(false);
        // The x range is fixed at 0 to 600 seconds with ticks every 100, so samples older than 600
        // s fall off the plot.
        axis.setMin(0);

        // max is 10 minutes (600 seconds) from current time
        axis.setMaxIsDefault(false);
        axis.setMax(600.0);

        axis.setNumSpacingIsDefault(false);
        axis.setNumSpacing(100.0);

        // do y axis
        axis = cha.getYAxis(0);
        // y starts at 0, while its maximum and tick spacing follow the data.
        axis.setMinIsDefault(false);
        axis.setMin(0);

        axis.setMaxIsDefault(true);
        axis.setNumSpacingIsDefault(true);

        // Puts the y axis at x = 300, midway through the fixed 0 to 600 range.
        axis.setPlacement(cha.getXAxis(0), 300.0);
    }




    //////////////////////////////////////////////////////////////////////////
    /**
     * Returns the AccessibleContext associated with this NetstatSectionContents.
     *
     * @return an AccessibleContext object which should implement the
     *         AccessibleComponent interface
     *
     */
    public AccessibleContext getAccessibleContext() {
        // Created lazily and then reused on later calls.
        if (accessibleContext == null) {
            accessibleContext = new AccessibleNetstatSectionContents(this);
        }
        return accessibleContext;
    }

    //////////////////////////////////////////////////////////////////////////
    /**
     * This class provides the default implementation of the JavaBeans accessiblity
     * support.
     *
     */
    protected static class AccessibleNetstatSectionContents
                          extends JComponent.AccessibleJComponent
    {
        private final NetstatSectionContents owner;

        protected AccessibleNetstatSectionContents (NetstatSectionContents owner) {
             // A qualified superclass call, needed because AccessibleJComponent is an inner class
             // of JComponent.
             owner.super();
             this.owner = owner;
        }

        public String getAccessibleName () {
            return SlsMessages.getMessage("Network Throughput Graph");
        }

        public String getAccessibleDescription () {
            String desc = null;
            // An explicitly set description takes precedence; otherwise the latest packet,
            // collision and error values are joined in that order.
            if (super.getAccessibleDescription () == null) {
                desc = owner.packets_data_source.getLastValue ();
                desc += owner.collisions_data_source.getLastValue ();
                desc += owner.errors_data_source.getLastValue ();
            } else {
                desc = super.getAccessibleDescription ();
            }
            return desc;
        }
    }

}  // eo class NetstatSectionContents
