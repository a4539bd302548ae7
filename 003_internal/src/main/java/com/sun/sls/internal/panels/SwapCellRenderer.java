/*
 * Renders table cells through a wrapped default renderer and switches a row's font to bold when
 * that row's command value starts with "lmx.".
 */
package com.sun.sls.internal.panels;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

class SwapCellRenderer implements TableCellRenderer {
	
	private PerformanceDetailsWindow details_window;
	private TableCellRenderer default_cell_renderer;
	private Font bold_font = null;
	private TableModel table_model;
	
	SwapCellRenderer(PerformanceDetailsWindow details_window, TableCellRenderer default_cell_renderer, TableModel table_model) {
		this.details_window = details_window;
		this.default_cell_renderer = default_cell_renderer;
		this.table_model = table_model;
	}

	/**
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component component = default_cell_renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		// The bold font is derived once, from the first rendered component's font, and reused for
		// every later cell.
		if ( bold_font == null )
			bold_font = component.getFont().deriveFont( Font.BOLD );

		// Every cell reads the command column of its own row, so a matching row is bold across its
		// whole width; the cast expects the model to return a String there.
		String command_value = (String) table_model.getValueAt( row, SwapConsumerTableModel.COMMAND_COLUMN );
		if ( command_value.startsWith("lmx.") )	
			component.setFont( bold_font );

		return component;
	}

}
