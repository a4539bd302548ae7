/*
 * Lays out one bar chart per DiskThruDataSource, stacked in a column on a white background. Each
 * chart's first data view is bound to its source, so a redrawGraph on the source refreshes that
 * chart. Only the first chart shows the header title and the legend. clone builds a detached copy
 * over the same data sources inside a new PerformancePanel. The accessible description is
 * assembled from each source's latest values.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;

import java.awt.Dimension;

import javax.accessibility.AccessibleContext;

import jclass.chart.ChartDataView;
import jclass.chart.ChartDataViewSeries;
import jclass.chart.JCBarChartFormat;
import jclass.chart.JCChart;
import jclass.chart.JCChartArea;
import jclass.chart.JCLegend;
import jclass.chart.JCTitle;

class DiskThruSectionContents extends PerformanceSectionContents
{		
	DiskThruSectionContents(
				PerformanceView performance_view,
				int number_of_partitions,
				DiskThruDataSource[] disk_thru_data_sources)
	
	{
		this(performance_view, number_of_partitions, disk_thru_data_sources, false);
	}
		
	DiskThruSectionContents(
				PerformanceView performance_view,
				int number_of_partitions,
				DiskThruDataSource[] disk_thru_data_sources, boolean detached)
	{
		super(performance_view);
		this.number_of_partitions = number_of_partitions;
		this.disk_thru_data_sources = disk_thru_data_sources;
		this.detached = detached;
		drawContents();
	}

	private void drawContents()
	{
		setBackground(SlsProperties.getColor("sls.color.white"));
		setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT, 10, 0));

		// One chart per source; index k ties chart, source and, later, the label slice in
		// setPointLabels.
		disk_thru_charts = new JCChart[disk_thru_data_sources.length];

		for (int k = 0; k < disk_thru_data_sources.length; k++)
		{
			disk_thru_charts[k] = new JCChart(9);
			disk_thru_charts[k].setWarningDialog(false);

			JCChart chart = disk_thru_charts[k];
			ChartDataView dv = chart.getDataView(0);
			dv.setDataSource(disk_thru_data_sources[k]);

			// Header and legend go on the first chart only, so they are not repeated down the
			// column.
			if (k == 0)
			{
				JCTitle header = chart.getHeader();
				header.setIsShowing(true);
				header.getLabel().setText(SlsMessages.getMessage("Disk Throughput per Partition"));
			}

			JCChartArea ca = chart.getChartArea();
			ca.setDepth(40);
			ca.setElevation(3);
			ca.setRotation(5);

			// Colour the series
			ChartDataViewSeries dvs1 = dv.getSeries(0);
			// The three series match the source's three value rows and take their fill colours
			// from PerformanceView.
			ChartDataViewSeries dvs2 = dv.getSeries(1);
			ChartDataViewSeries dvs3 = dv.getSeries(2);
			dvs1.getStyle().setFillColor(PerformanceView.ALLOCATED_COLOR);
			dvs2.getStyle().setFillColor(PerformanceView.RESERVED_COLOR);
			dvs3.getStyle().setFillColor(PerformanceView.CONSUMED_COLOR);

			if (k == 0)
			{
				JCLegend legend = chart.getLegend();
				legend.setIsShowing(true);
			}
	
			
			dv.setAutoLabel(true);
	
			JCBarChartFormat bar_chart_format = dv.getBarChartFormat();
			bar_chart_format.setClusterWidth(60);

			bar_chart_format.setClusterOverlap(-20);

			// Each chart gets its own mouse listener, all under the same message.
			addMouseListener(chart, SlsMessages.getMessage("Disk Throughput"));

			add(chart);
		}
	}

	public Dimension getPreferredSize()
	{
		// Height is counted in rows of five partitions, rounded up. For 12 partitions, 12/5 = 2
		// plus one for the remainder of 2 gives 3 rows, so the size is 540 by 390.
		int height = number_of_partitions / 5;

		if (number_of_partitions % 5 > 0)
			height++;

		return new Dimension(540, 130 * height);
	}

	public Object clone()
	{
		// The copy shares the same data source objects, so docked and detached views show the same
		// samples; passing true marks it detached.
		DiskThruSectionContents contents = new DiskThruSectionContents(
				performance_view, number_of_partitions, disk_thru_data_sources, true);
		PerformancePanel panel = new PerformancePanel(performance_view, contents, this);

		// Carries the alert state over to the detached panel.
		if (alert_visible)
			panel.setAlertVisible(true);

		return panel;
	}

	void setPointLabels(String[] point_labels)
	{
		// Each chart receives only the labels for its own source's index range, sliced out of the
		// global array the same way DiskThruDataSource.setPointLabels slices it.
		for (int i = 0; i < disk_thru_charts.length; i++)
		{
			int start = disk_thru_data_sources[i].getStartIndex();
			int end = disk_thru_data_sources[i].getEndIndex();
			String[] lab = new String[end - start + 1];

			for (int k = start; k <= end; k++)
				lab[k - start] = point_labels[k];

			ChartDataView dataview = disk_thru_charts[i].getDataView(0);
			dataview.setPointLabels(lab);
		}
	}

	public AccessibleContext getAccessibleContext()
	{
		// Created on first request and reused afterwards.
		if (accessibleContext == null)
			accessibleContext = new AccessibleDiskThruSectionContents(this);

		return accessibleContext;
	}

	protected static class AccessibleDiskThruSectionContents extends AccessibleJComponent
	{
		protected AccessibleDiskThruSectionContents(DiskThruSectionContents _this)
		{
			_this.super();
			this.this_ = _this;
		}

		public String getAccessibleName()
		{
			return SlsMessages.getMessage("Disk Throughput Graph");
		}

		public String getAccessibleDescription()
		{
			String desc = null;

			// A description set explicitly takes precedence. Otherwise it is rebuilt on every call
			// from each source's last values, so it follows the latest sample.
			if ((desc = super.getAccessibleDescription()) == null)
			{
				desc = "";

				for (int i = 0; i < this_.disk_thru_data_sources.length; i++)
				{
					desc += this_.disk_thru_data_sources[i].getLastValue();
				}

				return desc;
			}
			else
				return desc;

		}

		/**
		 * Outer instance kept so the description can reach its data sources.
		 */
		private DiskThruSectionContents this_;
	}

	private int number_of_partitions;
	private DiskThruDataSource[] disk_thru_data_sources;
	private JCChart[] disk_thru_charts;
}
