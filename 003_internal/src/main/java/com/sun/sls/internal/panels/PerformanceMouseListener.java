/*
 * Handles mouse input on a chart for one performance section. A single left click drills down, and
 * a popup trigger opens a context menu whose items call back into the section contents. The menu
 * is built only when a label is given, and its separate-window item is added only while the
 * section is not detached. When the menu hides, it sets a shared dispose-next flag in
 * SlsUtilities, and a click that finds that flag set shows no popup.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.util.SlsUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import jclass.chart.JCChart;

class PerformanceMouseListener extends MouseAdapter
    implements ActionListener, PopupMenuListener
{
    ///////////////////////////////////////////////////////////////////////////
    //                               Public Methods
    ///////////////////////////////////////////////////////////////////////////
    public void actionPerformed(ActionEvent event)
    {
        Object item = event.getSource();

        // Items are distinct objects, so at most one branch runs; new_window may be null, which
        // never equals a real event source.
        if (item == properties)
            section_contents.displayProperties();

        if (item == drill_down)
            section_contents.drillDown();

        if (item == new_window)
            section_contents.newWindow();
    }

    public void mouseClicked(MouseEvent event)
    {
        // The second click of a double-click is only logged, so it triggers no further action.
        if (event.getClickCount() > 1)
        {
            SlsDebug.debug("double-click");
        }
        else
        {
            // The left-button test comes first, so the popup is considered only for clicks without
            // button 1 or from a source other than the chart.
            if ((event.getSource() == the_chart) &&
                ((event.getModifiers() & InputEvent.BUTTON1_MASK) > 0))
            {
                section_contents.drillDown();
                event.consume();
            }
            else if ((popup_menu != null) &&
                (SlsUtilities.isPopupTrigger(event)) &&
                (!SlsUtilities.getDisposeNext()))
            {
                // Shown at the click point, in chart coordinates.
                popup_menu.show(the_chart, event.getX(), event.getY());
            }
        }
    }

    public void removePopup()
    {
        if (popup_menu != null)
        {
            popup_menu.setVisible(false);
        }
    }

    public void popupMenuCanceled(PopupMenuEvent event)
    {
    }


    public void popupMenuWillBecomeInvisible(PopupMenuEvent event)
    {
        // Sets the shared flag that mouseClicked checks before showing the menu.
        SlsUtilities.setDisposeNext(true);
    }


    public void popupMenuWillBecomeVisible(PopupMenuEvent event)
    {
    }

    ///////////////////////////////////////////////////////////////////////////
    //                               Package Methods
    ///////////////////////////////////////////////////////////////////////////
    void addPopupMenuListener(String menu_label)
    {
        // Builds the menu fresh; each item's listener is this object, so actionPerformed
        // dispatches by item identity.
        popup_menu = new JPopupMenu(menu_label);
        properties =
            new JMenuItem(SlsMessages.getMessage("Properties"));
        properties.addActionListener(this);
        popup_menu.add(properties);
        drill_down =
            new JMenuItem(SlsMessages.getMessage("More Detail"));
        drill_down.addActionListener(this);
        popup_menu.add(drill_down);

        // For a detached section the item is omitted and new_window stays null.
        if (!section_contents.isDetached())
        {
            new_window =
                new JMenuItem(SlsMessages.getMessage("Show Graph in Separate Window"));
            new_window.addActionListener(this);
            popup_menu.add(new_window);
        }

        popup_menu.addPopupMenuListener(this);
    }

    ///////////////////////////////////////////////////////////////////////////
    //                               Constructors
    ///////////////////////////////////////////////////////////////////////////
    PerformanceMouseListener(JCChart the_chart,
        PerformanceSectionContents section_contents, String menu_label)
    {
        this.the_chart = the_chart;
        this.section_contents = section_contents;

        // Without a label no popup is created, and only left-click drill-down works.
        if (menu_label != null)
            addPopupMenuListener(menu_label);
    }

    ///////////////////////////////////////////////////////////////////////////
    //                          Private Data
    ///////////////////////////////////////////////////////////////////////////
    private JCChart the_chart;
    private JMenuItem properties;
    private JMenuItem drill_down;
    private PerformanceSectionContents section_contents;
    private JPopupMenu popup_menu = null;
    private JMenuItem new_window;
}
