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
import jclass.chart.JCChartLabel;
import jclass.chart.JCChartStyle;
import jclass.chart.JCLineStyle;
import jclass.chart.JCTitle;

class CpuSectionContents extends PerformanceSectionContents {

    private JCChartLabel cpu_alert_label = null;
    private JCChart cpu_chart;
    private CpuDataSource cpu_data_source;
    private int number_of_cpus = 0;

    CpuSectionContents(PerformanceView performance_view, 
		       CpuDataSource cpu_data_source) {
	this(performance_view, cpu_data_source, false);
    }

    CpuSectionContents(PerformanceView performance_view,
		       CpuDataSource cpu_data_source,
		       boolean is_detached) {

	super(performance_view);
	
	this.cpu_data_source = cpu_data_source;
	this.detached = is_detached;
	
	drawContents();
    }
	
    public Object clone() {

	/*
	 * clone the graph so it can be displayed in the detached
	 * PerformancePanel
	 */
	CpuSectionContents clone = 
	    new CpuSectionContents(performance_view, cpu_data_source, true);
	// A single CPU keeps the default 0 to 100 scale, so only multi-CPU axes are copied to the
	// clone.
	if (number_of_cpus > 1) {
	    clone.updateYAxis(number_of_cpus);
	}
	PerformancePanel clone_panel =
	    new PerformancePanel(performance_view, clone, this);
	
	if (alert_visible) {
	    clone_panel.setAlertVisible(true);
	}

	return (Object)clone_panel;
    }


    public Dimension getPreferredSize() {
	return new Dimension(540, 155);
    }

    void updateYAxis(int cpu_count) {
	this.number_of_cpus = cpu_count;
	// With N CPUs the axis runs to 100 times N in four steps; for 4 CPUs, 0 to 400 in steps of
	// 100.
	if (cpu_count > 1) {
	    JCAxis y_axis = cpu_chart.getChartArea().getYAxis(0);
	    // Spacing is switched to default and back so the chart accepts the new fixed spacing.
	    y_axis.setNumSpacingIsDefault(true);
	    y_axis.setMax(100.0 * cpu_count);
	    y_axis.setNumSpacing(100.0 * cpu_count / 4.0);
	    y_axis.setNumSpacingIsDefault(false);
	}
    }

    private void drawContents() {
	
	setBackground(SlsProperties.getColor
		      ("sls.color.white"));
	
	setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 10, 0));
	
	// Disable the warning dialog
	cpu_chart = new JCChart(0);
	cpu_chart.setWarningDialog(false);

	ChartDataView data_view = cpu_chart.getDataView(0);

	data_view.setDataSource(cpu_data_source);
	data_view.setAutoLabel(false);

	JCTitle header = cpu_chart.getHeader();
	((ChartRegion)header).setIsShowing(true);
	header.getLabel().setText(SlsMessages.getMessage("CPU Usage %"));
	
	JCTitle footer = cpu_chart.getFooter();
	((ChartRegion)footer).setIsShowing(true);
	footer.getLabel().setText(SlsMessages.getMessage("Elapsed Time (seconds)"));
	
	JCChartArea chart_area = cpu_chart.getChartArea();
	JCAxis x_axis = chart_area.getXAxis(0);
	// Reversed so the x axis shows elapsed time counting back from 600 seconds to 0.
	x_axis.setIsReversed(true);
	x_axis.setAnnotationMethod(0);
	x_axis.setValueLabels(null);
	x_axis.setMinIsDefault(false);
	x_axis.setMin(0.0);
	x_axis.setMaxIsDefault(false);
	x_axis.setMax(600.0);
	x_axis.setNumSpacingIsDefault(false);
	x_axis.setNumSpacing(100.0);

	JCAxis y_axis = chart_area.getYAxis(0);
	y_axis.setMinIsDefault(false);
	y_axis.setMin(0.0);
	y_axis.setMaxIsDefault(false);
	y_axis.setMax(100.0);
	y_axis.setNumSpacingIsDefault(false);
	y_axis.setNumSpacing(25.0);
	
	JCChartStyle chart_style = data_view.getChartStyle(0);
	chart_style.setLineColor(PerformanceView.TIME_LINE_COLOR);
	chart_style.setSymbolShape(0);
	
	chart_style = data_view.getChartStyle(1);
	chart_style.setSymbolShape(0);
	chart_style.setLineStyle(new JCLineStyle(1, 
						 PerformanceView.THRESHOLD_COLOR, 
						 5));
	
	addMouseListener(cpu_chart, SlsMessages.getMessage("% CPU Capacity in Use"));
	add(cpu_chart);
    }

    /*****************************************************************************/
    /* Begin the accessibility implementation for this SectionContents  */
    /** Returns the accessible context of this object. */
    public AccessibleContext getAccessibleContext() {
	if (accessibleContext == null) {
	    accessibleContext = new AccessibleCpuSectionContents(this);
	}
	return accessibleContext;
    }		
	
    /** Extends AccessibleJComponent and inherits AccessibleComponent. Class provides
     * implementation of the Accessibility API appropriate to a CpuGraph.
     */
    protected static class AccessibleCpuSectionContents extends JComponent.AccessibleJComponent {

	private final CpuSectionContents owner;
		
	/** Constructs an AccessibleCpuSectionContents for the specified sectionContens.
	 * @param sectionContents the SectionContents whose accessibility is implemented by this object.
	 */		
	protected AccessibleCpuSectionContents(CpuSectionContents sectionContents) {
	    sectionContents.super();
	    owner = sectionContents;
	}
		
	/** Gets the accessible name of this object. Overrides AccessibleSwingComponent.getAccessibleName.
	 * @return the localized name of the object
	 */
	public String getAccessibleName() {
			
	    return SlsMessages.getMessage("% CPU Capacity in Use Graph");
	}
		
	/** Gets the accessible description of this object. Overrides AccessibleSwingComponent.getAccessibleDescription. 
	 * @return the localized description of the object
	 */		
	public String getAccessibleDescription() {

	    Object accessibleDescription = null;

	    // If no one has set the description, create a default one
	    if ( super.getAccessibleDescription() == null ) {
		accessibleDescription = SlsMessages.getFormattedMessage("Cpu Usage: {0}%",
									owner.cpu_data_source.getLastValue());
	    }
	    else {
		return super.getAccessibleDescription();
	    }
	    return (String) accessibleDescription;
	}
    }
    /* End the accessibility implementation */
    /*****************************************************************************/

}
