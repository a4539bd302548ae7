/*
 * Renders each cell through the wrapped base renderer, then switches the font to bold for rows
 * whose command column text starts with "lmx.". The bold font is derived once from the first
 * rendered component's font and reused for every later cell.
 */
package com.sun.sls.internal.panels;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

class CpuCellRenderer implements TableCellRenderer {
    
    private PerformanceDetailsWindow details_window;
    private TableModel table_model;
    private TableCellRenderer default_cell_renderer;
    private Font bold_font = null;
    
    CpuCellRenderer(PerformanceDetailsWindow window,
		    TableCellRenderer base_cell_renderer,
		    TableModel model) {
	details_window = window;
	default_cell_renderer = base_cell_renderer;
	table_model = model;
    }


    public Component getTableCellRendererComponent(JTable table, 
						   Object value,
						   boolean isSelected, 
						   boolean hasFocus,
						   int row,
						   int column) {
	Component component = default_cell_renderer.getTableCellRendererComponent(table, value,
										  isSelected, hasFocus, row, column);

	if(bold_font == null) {
	    bold_font = component.getFont().deriveFont(Font.BOLD);
	}

	// Column 4 holds the command name
	String command = (String)  table_model.getValueAt(row, 4);
	
	// The model's two-argument getValueAt is given the view row, so a model that maps rows through
	// an index array resolves the sorted row here.
	if(command.startsWith("lmx.")) {
	    component.setFont(bold_font);
	}

	return component;
    }
}
