package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;

import java.awt.Dimension;

import javax.accessibility.AccessibleContext;
import javax.swing.JComponent;

import jclass.base.TransientComponent;
import jclass.chart.ChartDataView;
import jclass.chart.ChartRegion;
import jclass.chart.JCChart;
import jclass.chart.JCTitle;

/**
 * Class displaying the disk partition consumption graph.
 */
class DiskConsSectionContents extends PerformanceSectionContents {
    private static final int NUMBER_OF_PARTITIONS_PER_ROW = 5;

    private int    number_of_partitions;

    private JCChart                disk_cons_chart;
    private DiskConsDataSource     disk_cons_data_source;

    /**
     * Primary constructor. Stores the data source and draws the contents of
     * this JPanel.
     *
     * @param perf_view the parent
     * @param number_of_partitions the number of disk partitions to display
     * @param dc_ds the data source
     */
    DiskConsSectionContents(PerformanceView perf_view,
            int number_of_partitions, DiskConsDataSource dc_ds) {
        this(perf_view, number_of_partitions, dc_ds, false);
    }

    /**
     * Create another section contents, optionally marked as detached.
     */
    DiskConsSectionContents(PerformanceView perf_view,
            int number_of_partitions,
            DiskConsDataSource dc_ds, boolean detached) {
        // Fields must be set before drawContents, which reads number_of_partitions through
        // getPreferredSize when sizing the chart.
        super(perf_view);
        this.number_of_partitions = number_of_partitions;
        disk_cons_data_source = dc_ds;
        this.detached = detached;

        drawContents();
    }

    /**
     * Overrides method in JPanel to get the preferred size.
     * The width is fixed at 540.  The height has a lower limit and grows
     * by three quarters of a row for every 6 partitions.
     */
    public Dimension getPreferredSize() {
        // Base height of 130 is one row; the chart itself gets 10 pixels less than the panel,
        // matching the +10 added to the returned height.
        int preferred_height = 130;
        // Integer division: 0 to 5 partitions give one row, 6 to 11 give two, so 12 partitions
        // give 3 rows and a height of 130 + 2*130*0.75 = 325.
        int number_full_rows = number_of_partitions/
                                6 + 1;
        if (number_full_rows > 1) {
            // The compound assignment narrows the double product back to int, truncating any
            // fraction.
            preferred_height += (number_full_rows - 1) * 130 * .75;
        }

        // Width is fixed at 540; only the height depends on the partition count.
        return new Dimension(540, preferred_height+10);
    }

    /**
     * Provide detached clone for this panel.
     * @return clone PerformancePanel for display in a detached window
     * @see PerformanceSectionContents#clone
     */
    public Object clone() {
        // The duplicate shares the same data source and partition count, so both panels show the
        // same data; only the detached flag differs.
        DiskConsSectionContents dup = new DiskConsSectionContents(
                                            performance_view,
                                            number_of_partitions,
                                            disk_cons_data_source, true);
        PerformancePanel new_copy = new PerformancePanel(performance_view,
										    dup, this);
        // The alert state is carried over so the detached window matches this panel.
        if (alert_visible) {
            new_copy.setAlertVisible(true);
        }

        return new_copy;
    }

    /**
     * Set the chart point label text
     */
    void setPointLabels(String[] partitions) {
        // Must only be called after drawContents has created the chart, otherwise disk_cons_chart
        // is null.
        disk_cons_chart.getDataView(0).setPointLabels(partitions);
    }

    /**
     * Draw the contents of this JPanel.
     */
    private void drawContents() {
        setBackground(SlsProperties.getColor("sls.color.white"));
        setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 10, 0));

        // The chart is built in a fixed order: data source first, then the three series colours,
        // which assumes the data source supplies at least three series.
        disk_cons_chart = new JCChart(11);
        disk_cons_chart.setWarningDialog(false);
        ((ChartRegion)disk_cons_chart.getLegend()).setIsShowing(true);

        ChartDataView bar_view = disk_cons_chart.getDataView(0);
        // Attach the data source to the chart's data view
        bar_view.setDataSource(disk_cons_data_source);

        // Format the title
        JCTitle title = disk_cons_chart.getHeader();
        ((ChartRegion)title).setIsShowing(true);
        title.getLabel().setText(
            SlsMessages.getMessage("Disk Partition Consumption %"));

        // Size the Chart

        disk_cons_chart.getChartArea();


        // Series 0 shows available space; series 1 and 2 both use the consumed colour, with series
        // 1 darker to tell them apart.
        bar_view.getSeries(0).getStyle().setFillColor(
                                       PerformanceView.AVAILABLE_COLOR);
        bar_view.getSeries(1).getStyle().setFillColor(
                                       PerformanceView.CONSUMED_COLOR.darker());
        bar_view.getSeries(2).getStyle().setFillColor(
                                       PerformanceView.CONSUMED_COLOR);

        bar_view.setAutoLabel(true);

        addMouseListener(disk_cons_chart,
			    SlsMessages.getMessage("Disk Usage"));

        // Chart height is the panel's preferred height minus the 10 pixel margin added in
        // getPreferredSize.
        Dimension pref_size = getPreferredSize();
        ((TransientComponent)disk_cons_chart).setPreferredSize(
            new Dimension(pref_size.width, pref_size.height-10));
        add(disk_cons_chart);
    }

    /**
     * Get JDK 1.2 accessible context for this component.
     *
     * @return the accessible context
     */
    public AccessibleContext getAccessibleContext() {
        // The accessible context is created lazily once and then reused.
        if (accessibleContext == null) {
            accessibleContext = new AccessibleDiskConsSectionContents(this);
        }
        return accessibleContext;
    }

    /**
     * JDK 1.2 Accessible context for this component.
     */
    protected static class AccessibleDiskConsSectionContents
                                                extends JComponent.AccessibleJComponent {
        private final DiskConsSectionContents contents;

        protected AccessibleDiskConsSectionContents(DiskConsSectionContents
                sc) {
            sc.super();
            contents = sc;
        }

        public String getAccessibleName() {
            return SlsMessages.getMessage("Disk Usage Graph");
        }

        public String getAccessibleDescription() {
            String desc;

            // An explicitly set description wins; otherwise the latest value from the data source
            // is read fresh on every call.
            if (super.getAccessibleDescription() == null) {
                DiskConsDataSource dc_ds =
                    contents.disk_cons_data_source;

                desc = dc_ds.getLastValue();
            } else {
                desc = super.getAccessibleDescription();
            }
            return desc;
        }
    }
}
