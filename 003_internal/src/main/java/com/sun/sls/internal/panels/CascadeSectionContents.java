/*
 * Shows three stacked, time-based throughput charts for one instance: average service time, bytes
 * received from clients and bytes sent to clients. Each chart reads its points from its own
 * CascadeDataSource, and all three share the same reversed 600-second X axis built by setAxis.
 * drawContents runs once from the constructor, after the sources are stored, because it binds them
 * to the charts. setInstanceNum retargets all three sources together, while clone builds a fresh
 * set of sources and wraps a new detachable copy in a PerformancePanel. setYAxisMax changes only
 * the service-time chart's scale.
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
import jclass.chart.ChartRegion;
import jclass.chart.JCAxis;
import jclass.chart.JCChart;
import jclass.chart.JCChartArea;
import jclass.chart.JCChartStyle;
import jclass.chart.JCLineStyle;
import jclass.chart.JCTitle;

/**
 * Keeps one chart per data source; the chart fields are filled by drawContents and are null before
 * it runs.
 */
class CascadeSectionContents extends PerformanceSectionContents
{
  private JCChart service_time_chart;
  private JCChart bytes_sent_chart;
  private JCChart bytes_received_chart;

  private CascadeDataSource service_time_data_source;
  private CascadeDataSource bytes_sent_data_source;
  private CascadeDataSource bytes_received_data_source;

  /**
   * Builds a section that is not detachable.
   */
  CascadeSectionContents(
    PerformanceView       perf_view,
    CascadeDataSource     service_time_source,
    CascadeDataSource     bytes_sent_source,
    CascadeDataSource     bytes_received_source)
  {
    this(perf_view,
         service_time_source,
         bytes_sent_source,
         bytes_received_source,
         false);
  }


  /**
   * The detached flag is set before drawContents so it is already in place while the charts are
   * built.
   */
  CascadeSectionContents(
    PerformanceView       perf_view,
    CascadeDataSource     service_time_source,
    CascadeDataSource     bytes_sent_source,
    CascadeDataSource     bytes_received_source,
    boolean               detachable)
  {
    super(perf_view);
    service_time_data_source = service_time_source;
    bytes_sent_data_source = bytes_sent_source;
    bytes_received_data_source = bytes_received_source;
    detached = detachable;
    drawContents();
  }

  /**
   * Reads the instance number from the service-time source only, which relies on setInstanceNum
   * keeping all three sources in step.
   */
  public int getInstanceNum()
  {
    return service_time_data_source.getInstanceNum();
  }
  
  public Dimension getPreferredSize() {
    return new Dimension(540,405);
  }

  /**
   * Returns a PerformancePanel that wraps a new detachable section, not a CascadeSectionContents.
   * The new sources use the active instance number minus one, or 0 when that number is -1; for
   * example, active instance 3 gives sources for instance 2.
   */
  public Object clone()
  {
    int newNum;
    
    if (performance_view.getActiveInstance().getNumber() == -1)
        newNum = 0;
    else 
        newNum = performance_view.getActiveInstance().getNumber() - 1;

    // Only the service-time source gets the warning threshold, which matches the second chart
    // style (the threshold line) set up in drawContents.
    CascadeDataSource new_service_time_data_source =
      new CascadeDataSource(performance_view.cascade_data_factory,
                            CascadeDataSource.SERVICE_TIME, newNum,
                            performance_view.cascade_warning_threshold);

    CascadeDataSource new_bytes_received_data_source =
      new CascadeDataSource(performance_view.cascade_data_factory,
                            CascadeDataSource.BYTES_RECEIVED, newNum);

    CascadeDataSource new_bytes_sent_data_source =
      new CascadeDataSource(performance_view.cascade_data_factory,
                            CascadeDataSource.BYTES_SENT, newNum);

    CascadeSectionContents new_sec_contents =
           new CascadeSectionContents(performance_view, 
                                      new_service_time_data_source,
                                      new_bytes_sent_data_source,
                                      new_bytes_received_data_source, 
                                      true);

    // A value of 0 means no maximum was ever set, so the copy keeps its automatic scale.
    if (y_axis_max > 0)
    {
      new_sec_contents.setYAxisMax(y_axis_max);
    }


    PerformancePanel new_perf_panel = new PerformancePanel(performance_view,
                                                           new_sec_contents,
                                                           this,
                                                           performance_view.getActiveInstance());

    // The alert state is carried over so the copied panel matches this one.
    if (alert_visible)
    {
      new_perf_panel.setAlertVisible(true);
    }

    return new_perf_panel;
  }


  /**
   * Stores the requested value as given, but sets the axis to a rounded value. Example: 350 gives
   * a power of ten of 100 and then 100, 200, 300, 400, so the axis maximum is 400. 25000 keeps
   * 10000 and rounds to 30000. Values of 0 or less become 1.
   */
  void setYAxisMax(int max)
  {
    y_axis_max = max;

    int ntimes = 10000;
    if (max <= 0) {
      max = 1;
    }
    // find the largest power of ten (up to 10000) not above max
    while (max < ntimes) {
         ntimes = ntimes / 10;
    }
    // round max up to a multiple of that power of ten
    int rounded = ntimes;
    while (rounded < max) {
           rounded = rounded + ntimes;
    }

    // Only the service-time chart's Y axis has its automatic maximum turned off, so the other two
    // charts keep scaling on their own.
    JCAxis axis =
      service_time_chart.getDataView(0).getYAxis();

    axis.setMax(rounded);
  }
  

  /**
   * Adds the charts top to bottom in this order: service time, bytes received, bytes sent.
   */
  private void drawContents()
  {
    setBackground( SlsProperties.getColor("sls.color.white"));
    setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT,10,0));

    // Service Time Chart

    service_time_chart = new JCChart(0);
    service_time_chart.setWarningDialog(false);

    ChartDataView data_view = service_time_chart.getDataView(0);
    data_view.setDataSource(service_time_data_source);
    data_view.setAutoLabel(false);
    JCChartArea  chart_area = service_time_chart.getChartArea();
    setAxis( chart_area );
    JCAxis yAxis = (JCAxis)data_view.getYAxis();
    // Turning off the default maximum here is what lets setYAxisMax fix this chart's scale.
    yAxis.setMaxIsDefault(false);
    JCChartStyle actual_style = data_view.getChartStyle(0);
    actual_style.setLineColor(PerformanceView.TIME_LINE_COLOR);
    actual_style.setSymbolShape(0);

    // Style 1 draws the second series, the threshold line, in the threshold color with its own
    // line pattern.
    JCChartStyle warn_style = data_view.getChartStyle(1);
    warn_style.setSymbolShape(0);
    warn_style.setLineStyle(new JCLineStyle(1,
                                            PerformanceView.THRESHOLD_COLOR,
                                            5));

    // The cast exposes setIsShowing on the header region so the title is drawn.
    JCTitle header = service_time_chart.getHeader();
    ((ChartRegion)header).setIsShowing(true);
    header.getLabel().setText(SlsMessages.getMessage("Average Service Time (milliseconds)"));
        addMouseListener( service_time_chart,
                      SlsMessages.getMessage("PC NetLink Throughput"));

        add( service_time_chart );

    // Bytes Received Chart

    bytes_received_chart = new JCChart(0);
    bytes_received_chart.setWarningDialog(false);

    data_view = bytes_received_chart.getDataView(0);
    data_view.setDataSource(bytes_received_data_source);
    data_view.setAutoLabel(false);

    chart_area = bytes_received_chart.getChartArea();
    setAxis( chart_area );
    
    // Here the line color is set through series 0's style, while the symbol shape is set through
    // chart style 0.
    JCChartStyle style = data_view.getSeries(0).getStyle();
    style.setLineColor(PerformanceView.TIME_LINE_COLOR);
    style = data_view.getChartStyle(0);
    style.setSymbolShape(0);

    header = bytes_received_chart.getHeader();
    ((ChartRegion)header).setIsShowing(true);
    header.getLabel().setText(SlsMessages.getMessage("Bytes Received from Clients"));
    addMouseListener( bytes_received_chart,
                      SlsMessages.getMessage("PC NetLink Throughput"));


        add( bytes_received_chart );

    // Bytes Sent Chart

    bytes_sent_chart = new JCChart(0);
    bytes_sent_chart.setWarningDialog(false);

    data_view = bytes_sent_chart.getDataView(0);
    data_view.setDataSource(bytes_sent_data_source);
    data_view.setAutoLabel( false );

    chart_area = bytes_sent_chart.getChartArea();
    setAxis(chart_area);

    style = data_view.getSeries(0).getStyle();
    style.setLineColor(PerformanceView.TIME_LINE_COLOR);
    style = data_view.getChartStyle(0);
    style.setSymbolShape(0);

    header = bytes_sent_chart.getHeader();
    ((ChartRegion)header).setIsShowing(true);
    header.getLabel().setText(SlsMessages.getMessage("Bytes Sent to Clients"));
    
    // Only the bottom chart shows the elapsed-time footer, so one X-axis label serves the whole
    // column.
    JCTitle footer = bytes_sent_chart.getFooter();
    ((ChartRegion)footer).setIsShowing(true);
    footer.getLabel().setText(SlsMessages.getMessage("Elapsed Time (seconds)"));

    addMouseListener( bytes_sent_chart,
                      SlsMessages.getMessage("PC NetLink Throughput"));

    add( bytes_sent_chart );
  }
  
  
  /**
   * Gives each chart the same X range of 0 to 600 with ticks every 100. Reversing the axis puts 0
   * on the right, so the newest samples sit at that end. The Y minimum is pinned at 0, and the
   * maximum is left automatic unless the caller overrides it later.
   */
  private void setAxis( JCChartArea area )
  {
    JCAxis xAxis = area.getXAxis(0);

    xAxis.setIsReversed(true);
    // we have 600 seconds of data
    xAxis.setMinIsDefault( false );
    xAxis.setMin( 0.0 );
    xAxis.setMaxIsDefault( false );
    xAxis.setMax( 600.0 );
    xAxis.setNumSpacingIsDefault( false );
    xAxis.setNumSpacing( 100.0 );

    JCAxis yAxis = area.getYAxis(0);

    yAxis.setMinIsDefault( false );
    yAxis.setMin(0);
    yAxis.setMaxIsDefault( true );
    yAxis.setNumSpacingIsDefault( true );
    // Places the Y axis against the X axis at the value 300.
    yAxis.setPlacement( xAxis, 300 );
  }
  
  
  /**
   * Creates the accessible context on first use and reuses it after that.
   */
  public AccessibleContext getAccessibleContext()
  {
    if (accessibleContext == null)
    {
      accessibleContext = new AccessibleCascadeSectionContents( this );
    }
    return accessibleContext;
  }
  
  
  protected static class AccessibleCascadeSectionContents
    extends JComponent.AccessibleJComponent
  {
    private final CascadeSectionContents contents;
    
    protected AccessibleCascadeSectionContents( CascadeSectionContents contents )
    {
      contents.super();
      this.contents = contents;
    }
    
    public String getAccessibleName()
    {
      return SlsMessages.getMessage("PC NetLink Throughput Graph");
    }
    
    /**
     * If no description has been set explicitly, builds one by joining the latest values of the
     * service-time, bytes-received and bytes-sent sources in that order.
     */
    public String getAccessibleDescription()
    {
      String description = null;
      if (super.getAccessibleDescription() == null)
      {
        description = contents.service_time_data_source.getLastValue();
        description += contents.bytes_received_data_source.getLastValue();
        description += contents.bytes_sent_data_source.getLastValue();
      }
      else
      {
        description = super.getAccessibleDescription();
      }
      return description;
    }
    
  }


   /**
    * Updates all three sources so the charts and getInstanceNum stay on the same instance.
    */
   public void setInstanceNum(int i)
   {
     bytes_received_data_source.setInstanceNum(i);
     bytes_sent_data_source.setInstanceNum(i);
     service_time_data_source.setInstanceNum(i);
   }

   /**
    * Holds the last requested maximum before rounding; 0 means none was set, which clone checks.
    */
   private  int y_axis_max = 0;


}
