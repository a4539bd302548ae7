/*
 * Wraps another table cell renderer, setting a per-column horizontal alignment on label cells and
 * headers. For headers it also adds tooltips and, with a GlyphTableModel, a sort-direction icon.
 * When given a column model, it installs itself as each column's header renderer, keeps the
 * previous default header renderer to delegate to, and listens for column moves. It tracks those
 * moves in actual_columns, a view-to-original column map, so alignments follow a moved column.
 */
package com.sun.sls.internal.util;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class AlignmentCellRenderer implements TableCellRenderer,
						TableColumnModelListener {
    /** SCCS ID string */
    static public String sccs_id = "@(#)AlignmentCellRenderer.java	1.8 06/27/01 SMI";

    /**
     * Without a column model, only cell alignment is set up.
     */
    public AlignmentCellRenderer(TableCellRenderer default_cell_renderer,
				  int[] alignments) {
	this(default_cell_renderer, alignments, null, null, null, null);
    }

    public AlignmentCellRenderer(TableCellRenderer default_cell_renderer,
				 int[] alignments, TableColumnModel table_column_model) {
	this(default_cell_renderer, alignments, table_column_model,
								null, null,  null);
    }

    public AlignmentCellRenderer(TableCellRenderer default_cell_renderer,
				  int[] alignments,  TableColumnModel table_column_model,
				  String[] header_tooltips, JTable table) {
	this(default_cell_renderer, alignments, table_column_model,
						header_tooltips, null,  table);
    }

    /**
     * Copies the arrays it keeps. Header alignments default to the cell alignments when none are
     * given.
     */
    public AlignmentCellRenderer(TableCellRenderer default_cell_renderer,
				  int[] alignments,  TableColumnModel table_column_model,
				  String[] header_tooltips, int[] new_header_alignments,
				  JTable table) {
	this.default_cell_renderer = default_cell_renderer;
	this.alignments = new int[alignments.length];
	for (int i = 0; i < alignments.length; i++) {
	    this.alignments[i] = alignments[i];
	}

	if (table_column_model != null) {
	    if (new_header_alignments == null) {
		this.header_alignments = new int[alignments.length];
		for (int i = 0; i < alignments.length; i++) {
		    this.header_alignments[i] = alignments[i];
		}
	    } else {
		this.header_alignments = new int[new_header_alignments.length];
		for (int i = 0; i < new_header_alignments.length; i++) {
		    this.header_alignments[i] = new_header_alignments[i];
		}
	    }

	    // Header renderers are set up before the column map and the listener.
	    establishHeaderRenderer(table_column_model, table);
	    establishActualColumns(table_column_model);
	    table_column_model.addColumnModelListener(this);
	}

	if (header_tooltips != null) {
	    this.header_tooltips = new String[header_tooltips.length];
	    for (int i = 0; i < header_tooltips.length; i++) {
		this.header_tooltips[i] = header_tooltips[i];
	    }
	}
    }

    public Component getTableCellRendererComponent(JTable table,
						   Object value,
						   boolean isSelected,
						   boolean hasFocus,
						   int row,
						   int column) {
	// Maps the view column to its original index. For example, after columns 0 and 2 swap, view
	// column 0 maps to 2, so column 2's alignment applies.
	if (actual_columns != null) {
	    if (column < actual_columns.length)
		column = actual_columns[column];
	}
	TableCellRenderer dcr = null;
	// A negative row marks a header cell, which is drawn by that column's saved header renderer.
	if (row >= 0) {
	    dcr = default_cell_renderer;
	} else {
	    if (default_header_renderers != null
		&& column >= 0
		&& column < default_header_renderers.length)
		dcr = default_header_renderers[column];
	    else
		dcr = default_cell_renderer;
	}
	if (dcr == null)
	    dcr = default_cell_renderer;
	Component c = dcr.getTableCellRendererComponent(table, value, isSelected,
						 hasFocus, row, column);
	if (c instanceof JLabel) {
	    if (row >= 0) {
		if (column >= 0
		    && column < alignments.length)
		    ((JLabel)c).setHorizontalAlignment(alignments[column]);

	    } else {
		if (column >= 0
		    && column < header_alignments.length)
		    ((JLabel)c).setHorizontalAlignment(header_alignments[column]);

		if (header_tooltips != null)
		    if (column >= 0
			&& column < header_tooltips.length)
			((JLabel)c).setToolTipText(header_tooltips[column]);
		// The sort column gets an up or down arrow placed before its text; every other header has
		// its icon cleared.
		if (table.getModel() instanceof GlyphTableModel) {
                    if (column ==
			((GlyphTableModel)table.getModel()).getSortColumn()) {
                        if (((GlyphTableModel)table.getModel()).getAscending()) {
                            ((JLabel)c).setIcon(SlsImages.sortUp);
			} else {
                            ((JLabel)c).setIcon(SlsImages.sortDown);
			}
                    	((JLabel)c).setHorizontalTextPosition(SwingConstants.LEADING);
                    } else
                        ((JLabel)c).setIcon(null);
		}
	    }
	}
	return c;
    }

    public void columnAdded(TableColumnModelEvent e) {
    }

    public void columnMarginChanged(ChangeEvent e) {
    }

    /**
     * Swaps the two entries. For example, moving from 1 to 2 turns [0,1,2] into [0,2,1]; equal
     * indexes leave the map unchanged.
     */
    public void columnMoved(TableColumnModelEvent e) {
	int f = e.getFromIndex();
	int t = e.getToIndex();
	int tmp = actual_columns[t];
	actual_columns[t] = actual_columns[f];
	actual_columns[f] = tmp;
    }

    public void columnRemoved(TableColumnModelEvent e) {
    }

    public void columnSelectionChanged(ListSelectionEvent e) {
    }

    private void establishHeaderRenderer(TableColumnModel table_column_model,
					 JTable table) {
	// One entry per alignment, so the column model must hold at least alignments.length columns.
	default_header_renderers = new TableCellRenderer[alignments.length];
	for (int i = 0; i < alignments.length; i++) {
	    TableColumn tc = table_column_model.getColumn(i);
	    if (tc != null) {
		// The header's default renderer is captured before this object replaces it, so delegation
		// does not come back here.
		default_header_renderers[i] =
				table.getTableHeader().getDefaultRenderer();
		tc.setHeaderRenderer(this);
	    }
	}
    }

    private void establishActualColumns(TableColumnModel table_column_model) {
	column_count = table_column_model.getColumnCount();
	// Starts as the identity map, each view column showing its own index.
	actual_columns = new int[column_count];
	for (int i = 0; i < column_count; i++) {
	    actual_columns[i] = i;
	}
    }

    /**
     * Stays null without a column model, in which case column indexes pass through unchanged.
     */
    private int[]           actual_columns = null;
    private int[]           alignments;
    private int             column_count;
    private TableCellRenderer default_cell_renderer;
    private TableCellRenderer[] default_header_renderers;
    private int[]           header_alignments;
    private String[]        header_tooltips = null;
}
