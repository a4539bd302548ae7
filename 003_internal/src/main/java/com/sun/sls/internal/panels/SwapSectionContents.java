/*
 * Builds the panel section that draws swap space usage as a bar chart, reading its four values
 * from a shared SwapDataSource. Both constructors end in drawContents, which configures the chart
 * once. clone builds a detached copy over the same data source and wraps it in a new
 * PerformancePanel, so both views show the same figures. The accessible context describes the
 * chart with the data source's latest values when no description has been set.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;

import java.awt.Dimension;

import javax.accessibility.AccessibleContext;
import javax.swing.JComponent;

import jclass.chart.ChartDataView;
import jclass.chart.JCAxis;
import jclass.chart.JCChart;
import jclass.chart.JCChartArea;
import jclass.chart.JCTitle;

/**
* This class handles most of the work for the swap section.
*/
class SwapSectionContents
	extends PerformanceSectionContents
{
	SwapSectionContents (
		PerformanceView performance_view,
		SwapDataSource swap_data_source)
	{
		this (performance_view, swap_data_source, false);
	}

	SwapSectionContents (
		PerformanceView performance_view,
		SwapDataSource swap_data_source,
		boolean detached)
	{
		super (performance_view);
		this.swap_data_source = swap_data_source;
		// Both fields must be stored before drawContents runs, because the chart is built from the
		// data source inside the constructor.
		this.detached = detached;
		drawContents ();
	}

	/**
	* Clone this part of the Swap Panel and all of its 
	* subcomponents.
	*/
	public Object clone ()
	{
		// The copy shares this SwapDataSource instead of duplicating it, so each update reaches
		// both charts. The copy is flagged as detached.
		SwapSectionContents swap_section_contents = 
			new SwapSectionContents (
				performance_view, swap_data_source, true);
		PerformancePanel new_performance_panel =
			new PerformancePanel (
				performance_view, swap_section_contents, this);	
		// An alert showing on this section is carried over to the new panel.
		if (alert_visible)
			new_performance_panel.setAlertVisible (true);
 
		return (new_performance_panel);
	}

    public Dimension getPreferredSize() 
    {
        return new Dimension (540, 155);
    }
    
    private void drawContents ()
	{
		setBackground (SlsProperties.getColor ("sls.color.white"));
		setLayout (new ColumnLayout (LAYOUT_ALIGNMENT.FIT, 
			10, 0));
			
		swap_chart = new JCChart (9);
		//
		// Don't display warnings as this panel may not be visible
		//
		swap_chart.setWarningDialog (false);
		ChartDataView data_view = swap_chart.getDataView (0);
		// Series 0 to 3 are allocated, reserved, used and available. They match the fill colors
		// set below and the legend labels from getSeriesLabel.
		data_view.setDataSource (swap_data_source);
		final JCTitle header = swap_chart.getHeader ();
		header.setIsShowing (true);
		header.getLabel ().setText (SlsMessages.getMessage ("Virtual Memory (Swap Space)"));

		final JCTitle footer = swap_chart.getFooter ();
		footer.setIsShowing (true);
		footer.getLabel ().setText (SlsMessages.getMessage ("Mbytes"));
		
		swap_chart.getLegend ().setIsShowing (true);

		data_view.getSeries (0).getStyle ().setFillColor (
			PerformanceView.ALLOCATED_COLOR);
		data_view.getSeries (1).getStyle ().setFillColor (
			PerformanceView.RESERVED_COLOR);
		data_view.getSeries (2).getStyle ().setFillColor (
			PerformanceView.CONSUMED_COLOR);
		data_view.getSeries (3).getStyle ().setFillColor (
			PerformanceView.AVAILABLE_COLOR);

		// Inverting the view, making the x axis vertical and the y axis horizontal lays the value
		// axis across the panel. Its minimum is pinned at zero.
		data_view.setIsInverted (true);
		data_view.setAutoLabel (true);
	
		final JCChartArea chart_area = swap_chart.getChartArea ();
		final JCAxis xaxis = chart_area.getXAxis (0);
		xaxis.setIsReversed (true);
		xaxis.setIsVertical (true);
	
		final JCAxis yaxis = chart_area.getYAxis (0);
		yaxis.setIsVertical (false);
		yaxis.setPlacement (2);
		yaxis.setMinIsDefault (false);
		yaxis.setMin (0.0);
		yaxis.setNumSpacingIsDefault (true);

		data_view.getBarChartFormat ().setClusterOverlap (-20);

		// Listen for mouse events on the chart

		addMouseListener (swap_chart,
			SlsMessages.getMessage ("Virtual Memory"));

		add (swap_chart);
	}

	public AccessibleContext getAccessibleContext()
	{
		if (accessibleContext == null)
		{
			// Created on the first request and reused afterwards.
			accessibleContext = new AccessibleSwapSectionContents (this);
		}

		return (accessibleContext);
	}

	//
	// Swap section accessibility information.
	//
	protected static class AccessibleSwapSectionContents
		extends JComponent.AccessibleJComponent
	{

		protected AccessibleSwapSectionContents (SwapSectionContents value)
		{
			// AccessibleJComponent is an inner class of JComponent, so it needs an enclosing
			// instance; value.super() supplies the section itself.
			value.super ();
			owner = value;
		}

		public String getAccessibleName ()
		{
			return (SlsMessages.getMessage ("Virtual Memory (Swap Space) Graph"));
		}

		public String getAccessibleDescription ()
		{
			String description = null;
			// With no description set, this falls back to the data source's last values, which
			// needs at least one update to have arrived.
			if (super.getAccessibleDescription () == null)
				description = owner.swap_data_source.getLastValue ();
			else
				description = super.getAccessibleDescription ();
			return (description);
		}

		private final SwapSectionContents owner;
	}

	private JCChart swap_chart;
	private SwapDataSource swap_data_source;
}
