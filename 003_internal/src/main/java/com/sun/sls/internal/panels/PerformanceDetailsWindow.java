/*
 * Supplies the shared frame for performance detail windows. It has a central content panel that
 * subclasses fill, and a footer holding a switchable status message and a Close button. The
 * message area is a card layout with Default, Disabled and Custom cards, chosen by
 * monitoring-status events from an optional performance view or by subclasses through the
 * protected setters. The Close button and the Escape key both route through actionPerformed to
 * dispose the enclosing frame, and disposal leads to windowClosed, which deregisters from the
 * performance view. setColumnWidths helps subclasses size table columns from properties.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.HorizontalSeparator;
import com.sun.sls.internal.util.IconFrame;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.SlsUtilities;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.table.TableColumnModel;

public abstract class PerformanceDetailsWindow extends IconFrame
    implements  ActionListener, MonitoringStatusListener, WindowListener
{
    ///////////////////////////////////////////////////////////////////////////
    //                               Public Methods
    ///////////////////////////////////////////////////////////////////////////
    public void windowActivated(WindowEvent event)
    {
    }

    public void windowClosed(WindowEvent event)
    {
        // With no performance view, as for windows built through the title-only constructor,
        // nothing is deregistered.
        if (performance_view != null)
        {
            performance_view.removeDetailsWindow(this);
            performance_view.removeMonitoringStatusListener(this);
        }
    }

    public void windowClosing(WindowEvent event)
    {
    }

    public void windowDeactivated(WindowEvent event)
    {
    }

    public void windowDeiconified(WindowEvent event)
    {
        iconified = false;
    }

    public void windowIconified(WindowEvent event)
    {
        iconified = true;
    }

    public void windowOpened(WindowEvent event)
    {
        // Gives the Close button focus on first display, so keyboard activation targets it.
        close_button.requestFocus();
    }

    public void actionPerformed(ActionEvent event)
    {
        // The source check covers button clicks; the command check covers the Escape binding
        // registered in the constructor with command "close".
        if ((event.getSource() == close_button) ||
            (event.getActionCommand().equals("close")))
        {
            Window window;

            try
            {
                // Walks up from the button to the nearest Frame, normally this window; if none is
                // found, nothing is disposed.
                window = (Frame)SlsUtilities.findParentOfType(close_button,
                    Class.forName("java.awt.Frame"));
            }
            catch (ClassNotFoundException exception)
            {
                window = null;
            }

            if (window != null)
                window.dispose();
        }
    }

    public void monitoringStatusChange(MonitoringStatusEvent event)
    {
        // Active monitoring shows the Default card; inactive monitoring shows the Disabled card.
        if (event.isMonitoringActive())
            setDefaultMessage();
        else
            setDisabledMessage();
    }

    ///////////////////////////////////////////////////////////////////////////
    //                              Package Methods
    ///////////////////////////////////////////////////////////////////////////
    abstract void setSampleInterval(int interval);

    JPanel getContentPanel()
    {
        return contents_panel;
    }

    Color getCurrentBackgroundColor()
    {
        return current_background_color;
    }

    int setColumnWidths(TableColumnModel column_model, String[] properties,
        int[] defaults)
    {
        // Loops over defaults.length, so properties and the column model need at least that many
        // entries. A property value of zero or less uses the default. For two columns with
        // defaults 215 and 325, the result is 5 + 215 + 4 + 325 + 4 = 553.
        int total_width = EXTRA_PADDING_PER_TABLE;

        for (int i = 0; i < defaults.length; i++)
        {
            int column_width = SlsProperties.getInt(properties[i]);

            if (column_width <= 0)
            {
                column_width = defaults[i];
            }

            column_model.getColumn(i).setPreferredWidth(column_width);
            total_width += column_width;
            total_width += EXTRA_PADDING_PER_COLUMN;
        }

        return total_width;
    }

    ///////////////////////////////////////////////////////////////////////////
    //                             Protected Methods
    ///////////////////////////////////////////////////////////////////////////
    protected JPanel getCustomMessagePanel()
    {
        // Placeholder card; subclasses override these to supply content, and the override runs
        // during this class's constructor.
        return new JPanel();
    }

    protected JPanel getDefaultMessagePanel()
    {
        return new JPanel();
    }

    protected void setCustomMessage()
    {
        // The key must match a name used when the cards were added in the constructor; an unknown
        // key leaves the current card showing.
        String panel_key = "Custom";
        message_panel_cards.show(message_panel, panel_key);
    }

    protected void setDefaultMessage()
    {
        String panel_key = "Default";
        message_panel_cards.show(message_panel, panel_key);
    }

    protected void setDisabledMessage()
    {
        String panel_key = "Disabled";
        message_panel_cards.show(message_panel, panel_key);
    }

    ///////////////////////////////////////////////////////////////////////////
    //                                Private Methods
    ///////////////////////////////////////////////////////////////////////////
    private JPanel getDisabledMessagePanel()
    {
        JPanel panel = new JPanel();
        String message =
            SlsMessages.getMessage("Performance monitoring has been disabled.");
        JComponent component = new JLabel(message);
        component.setForeground(SlsProperties.getColor("sls.color.black"));
        panel.add(component);
        return panel;
    }

    ///////////////////////////////////////////////////////////////////////////
    //                               Constructors
    ///////////////////////////////////////////////////////////////////////////
    PerformanceDetailsWindow(String title)
    {
        this(title, null);
    }

    PerformanceDetailsWindow(String title, PerformanceView performance_view)
    {
        // Instance field initializers, including current_background_color, run after super() and
        // before the rest of this body, so the color is ready for the content panel.
        super();
        setTitle(title);
        this.performance_view = performance_view;
        getContentPane().setLayout(new BorderLayout());
        contents_panel = new JPanel();
        contents_panel.setLayout(new BorderLayout());
        contents_panel.setBackground(current_background_color);
        Container container = new JPanel();
        container.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 10));
        message_panel = new JPanel();
        // Zero gaps let each card fill message_panel; the first card added, Default, is the one
        // shown initially.
        message_panel_cards = new CardLayout(0, 0);
        message_panel.setLayout(message_panel_cards);
        // getDefaultMessagePanel and getCustomMessagePanel are overridable and run here, before
        // any subclass constructor body, so overrides must not depend on subclass instance fields.
        message_panel.add("Default", getDefaultMessagePanel());
        message_panel.add("Disabled", getDisabledMessagePanel());
        message_panel.add("Custom", getCustomMessagePanel());
        panel.add(message_panel, BorderLayout.WEST);
        Container buttons = new JPanel();
        buttons.setLayout(new FlowLayout(FlowLayout.RIGHT));
        panel.add(buttons, BorderLayout.EAST);
        close_button = new JButton(SlsMessages.getMessage("Close"));
        close_button.addActionListener(this);
        SlsUtilities.setMnemonicForComponent(
            close_button, "sls.mnemonic.performance.details.generic.close");
        buttons.add(close_button);
        container.add(panel);
        container.add(new HorizontalSeparator());
        getContentPane().add(contents_panel, BorderLayout.CENTER);
        getContentPane().add(container, BorderLayout.SOUTH);
        // WHEN_IN_FOCUSED_WINDOW lets Escape close the window whichever component has focus.
        KeyStroke key_stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        close_button.registerKeyboardAction(this, "close", key_stroke,
            JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Disposing on close makes windowClosed fire for the title-bar close as well as for the
        // Close button.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        addWindowListener(this);

        // Paired with the removal in windowClosed.
        if (performance_view != null)
            performance_view.addMonitoringStatusListener(this);
    }

    ///////////////////////////////////////////////////////////////////////////
    //                          Protected Data
    ///////////////////////////////////////////////////////////////////////////
    protected static final int DEFAULT_HEIGHT = 140;
    protected static final int PERFORMANCE_DETAILS_COLUMN_MARGIN = 5;
    protected Color current_background_color = 
        SlsProperties.getColor("sls.color.white");
    protected PerformanceView performance_view = null;

    ///////////////////////////////////////////////////////////////////////////
    //                               Private Data
    ///////////////////////////////////////////////////////////////////////////
    public static String sccs_id = "@(#)PerformanceDetailsWindow.java\t1.25 04/09/01 SMI";
    private CardLayout message_panel_cards;
    private JPanel message_panel;
    /**
     * Set by the iconify and deiconify callbacks.
     */
    private boolean iconified = false;
    /**
     * Pixels added per column and once per table in setColumnWidths.
     */
    private static final int EXTRA_PADDING_PER_COLUMN = 4;
    private static final int EXTRA_PADDING_PER_TABLE = 5;
    private JButton close_button;
    private JPanel contents_panel;
}
