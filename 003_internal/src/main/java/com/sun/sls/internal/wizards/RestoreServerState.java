/*
 * Runs a six-page Swing wizard that restores a server backup, either a whole server image or
 * selected databases. Page 0 takes an absolute path. The first Next press starts RunnerThread to
 * validate that path while GearDialog animates; once RunnerThread sets dataLoaded, the gear thread
 * calls navigateForward(0) again, which reads the validator stored in dlv. Newer servers then list
 * images in a table and offer per-database checkboxes, while older servers skip the table and go
 * straight to the checkboxes. The stop, summary and progress pages follow, and performAction calls
 * the server state manager or the database manager. Progress codes come back through
 * progressUpdate into updateProgress, which drives the progress page and the server's value
 * updates.
 */
package com.sun.sls.internal.wizards;

import com.sun.sls.internal.common.DatabaseManagerWrapper;
import com.sun.sls.internal.common.FileSystemManagerWrapper;
import com.sun.sls.internal.common.ServerStateActions;
import com.sun.sls.internal.common.ServerStateManagerWrapper;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsProgressEvent;
import com.sun.sls.internal.common.SlsProgressListener;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.obj.BaseNode;
import com.sun.sls.internal.obj.GenericProgressListener;
import com.sun.sls.internal.obj.InstanceNode;
import com.sun.sls.internal.obj.LockType;
import com.sun.sls.internal.obj.ValueChanger;
import com.sun.sls.internal.util.AlignmentCellRenderer;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.DatabaseLocationValidator;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.MultiLineCheckBox;
import com.sun.sls.internal.util.MultiLineLabel;
import com.sun.sls.internal.util.ServerFileSystemView;
import com.sun.sls.internal.util.SlsImages;
import com.sun.sls.internal.util.SlsUtilities;
import com.sun.sls.internal.util.TextPanel;
import com.sun.sls.internal.util.ValueEvent;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * Implements SlsProgressListener so that progress events from the restore call, wrapped in a
 * GenericProgressListener, arrive in progressUpdate.
 */
public class RestoreServerState extends TaskWizard implements SlsProgressListener {

    public static String sccs_id = "@(#)RestoreServerState.java\t1.28 06/26/01 SMI";
    /**
     * Whether the server is running. It starts true and is overwritten by value events with
     * command index 1 in updateValue. It presets the restart choice and enables the shutdown step
     * on the progress page.
     */
    private boolean running = true;
    /**
     * Database location taken from value events with command index 16777216. finishInit uses it as
     * the starting directory for older servers.
     */
    private String dbloc;
    private TaskWizardHelp help;
    /**
     * Path typed on page 0. For newer servers it may name a directory or a .bak file, and
     * navigateForward splits the file name off before validating.
     */
    private JTextField directory;
    /**
     * Read-only copy on page 1 of the directory that was actually searched, with any .bak file
     * name removed.
     */
    private JTextField dirField;
    private JTable backupTable;
    private JComboBox backupTypes;
    private MultiLineCheckBox acl, registry, sam, wins;
    private JLabel selectLabel;
    private JLabel progressLabel;
    private JPanel labelpanel;
    private JPanel cbp;
    private ProgressPage prog;
    private SummaryPage summary;
    /**
     * Backup images found by the validator for newer servers. It stays null until a location
     * validates, so setTableData does nothing before then.
     */
    private ServerStateActions ssi_list[] = null;
    /**
     * Written by RunnerThread on its own thread and read by navigateForward(0) only after
     * dataLoaded becomes true.
     */
    DatabaseLocationValidator dlv = null;
    /**
     * Handshake between threads. RunnerThread sets it when validation ends, and GearDialog polls
     * it. It is reset to false when page 1 is left backwards or when a location fails, so the next
     * Next press validates again.
     */
    boolean dataLoaded = false;
    GearDialog gear = null;
    Thread gearthread = null;
    private RunnerThread runner_thread = null;
    /**
     * Passed as the owner frame of each GearDialog; it is initialized to null.
     */
    Frame nullframe = null;

    public RestoreServerState() {
        super(SlsMessages.getMessage("Restore a Backup"));
    }

    /**
     * Maps pages 2 to 5 to their help codes. Pages 0 and 1 fall back to the superclass code.
     */
    public String getHelpCodeForPage() {
        int current = getCurrentPageNum();

        switch (current) {
        case 2:
            return "12";

        case 3:
            return "15";

        case 4:
            return "20";

        case 5:
            return "25";
        }

        return super.getHelpCodeForPage();
    }

    /**
     * Registers the pages under card names "Page0" to "Page5", which navigateTo rebuilds as "Page"
     * plus the number. The image page must be built before the database page, because setupDbsPage
     * adds a listener to backupTable.
     */
    public void init(BaseNode node) {
        super.init(node);
        getMainPanel().add("Page0", setupDirectoryPage());
        getMainPanel().add("Page1", setupImagePage());
        getMainPanel().add("Page2", setupDbsPage());
        getMainPanel().add("Page3", setupStopPage());
        getMainPanel().add("Page4", setupSummaryPage());
        getMainPanel().add("Page5", setupProgressPage());

        help = createHelpUpdater("rdb_");
        help.setPage(directory, "05_010");
        help.setPage(getShutDownOk(), "15_010");
        help.setPage(getRestart(), "15_020");

        // Sets the initial Next state for page 0 through restoreInfoChanged.
        updateButtons(0);
    }

    /**
     * Presets the restart checkbox from running and fills the directory. Older servers get dbloc;
     * newer servers get a fixed backups root followed by the instance number and a slash, so
     * instance 2 gives a path ending in "/2/".
     */
    public void finishInit() {
        setRestart(running);
        if (getServerInfo().isOlderVersion()) {
            directory.setText(dbloc);
        } else {
            int instanceNumber =
                ((InstanceNode)getServerInfo().getServerNode())
                    .getInstanceNumber();
            directory.setText("/var/opt/lanman/backups/" + instanceNumber
                + "/");
        }
        super.finishInit();
    }

    /**
     * Builds page 0: the location field, the Browse button and, for newer servers only, text
     * saying that a file or a directory may be given.
     */
    private JPanel setupDirectoryPage() {
        JPanel panel = new JPanel();

        panel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT));
        panel.setBorder(BorderFactory.createEmptyBorder(30, 25, 35, 30));

        MultiLineLabel text =
            new MultiLineLabel(SlsMessages
                .getMessage("Where is the backup located?"));

        text.setFont(SlsProperties.getFont("sls.font.labelfont"));
        panel.add(text);

        directory = new JTextField(25);
        text.setLabelFor(directory);

        // Start: Component - task.restore.page1.when.locatebackup - label
        String mnemonics =
            "sls.mnemonic.task.restore.page1.whereisthebackuplocated";

        SlsUtilities.setMnemonicForComponent(text, mnemonics);
        // End: Component - task.restore.page1.when.locatebackup - label

        DocumentListener myListener = new DocumentListener() {
            public void changedUpdate(DocumentEvent e) {
                restoreInfoChanged();
            }

            public void insertUpdate(DocumentEvent e) {
                restoreInfoChanged();
            }

            public void removeUpdate(DocumentEvent e) {
                restoreInfoChanged();
            }
        };

        // Every insert, removal or attribute change reruns restoreInfoChanged, so Next follows the
        // text as it is typed.
        directory.getDocument().addDocumentListener(myListener);

        JButton browse = new JButton(SlsMessages.getMessage("Browse..."));

        // Start: Component - task.restore.page1.when.browse - button
        browse.setActionCommand("bbrowseButton");
        mnemonics = "sls.mnemonic.task.restore.page1.browse";
        SlsUtilities.setMnemonicForComponent(browse, mnemonics);
        // The chooser browses the server's file system through ServerFileSystemView, not the local
        // disk, and starts at the current text of the location field.
        browse.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (e.getActionCommand().equals("bbrowseButton")) {
                        try {
                            FileSystemManagerWrapper fsm =
                                getServerInfo().getFileSystemManager();
                            JFileChooser chooser =
                                new JFileChooser(directory.getText(),
                                    new ServerFileSystemView(fsm));

                            chooser.setApproveButtonText(SlsMessages
                                .getMessage("OK"));
                            chooser.setApproveButtonToolTipText(SlsMessages
                                .getMessage("OK"));
                            chooser.setApproveButtonMnemonic(KeyEvent.VK_O);
                            chooser.setDialogTitle(SlsMessages
                                .getMessage("Restore Location"));
                            // Newer servers accept a .bak file or a directory. Older servers
                            // restore databases from a directory, so only directories can be
                            // chosen.
                            if (!getServerInfo().isOlderVersion()) {
                                chooser
                                    .setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
                            } else {
                                chooser
                                    .setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                            }
                            chooser.setSize(400, 400);

                            // On approval the canonical path replaces the field text, which fires
                            // the document listener and rechecks Next. Any exception, including
                            // one from getCanonicalPath, is routed to failMiserably.
                            if (chooser.showDialog(mainPanel.getParent(), null) ==
                                    JFileChooser.APPROVE_OPTION) {
                                if (chooser.getSelectedFile() != null) {
                                    directory.setText(chooser
                                        .getSelectedFile().getCanonicalPath());
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            failMiserably(ex);
                        }
                    }
                }
            });
        // End: Component - task.restore.page1.when.browse - button

        Box textandbrowse = Box.createHorizontalBox();

        textandbrowse.add(Box.createHorizontalStrut(15));
        textandbrowse.add(directory);
        textandbrowse.add(Box.createHorizontalStrut(5));
        textandbrowse.add(browse);
        textandbrowse.add(Box.createHorizontalGlue());
        panel.add(textandbrowse);

        // Only newer servers can take a backup file as the location, so the explanatory text is
        // added only for them.
        if (!getServerInfo().isOlderVersion()) {
            TextPanel help = new TextPanel();

            help.setMaxWidth(400);
            help.setFont(SlsProperties.getFont("sls.font.policyfont"));
            help.addBreak();
            help.addText(SlsMessages
                .getMessage("You may specify either the directory where the backup file resides or the backup file, itself."));
            help.addBreak();
            help.addText(SlsMessages
                .getMessage("The next screen will allow you to select and confirm the backup to restore."));
            panel.add(help);
        }

        return panel;
    }

    /**
     * Builds page 1: the searched directory, the table of backups and the type filter combo box.
     */
    private JPanel setupImagePage() {
        JPanel panel = new JPanel();

        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBorder(BorderFactory.createEmptyBorder(30, 25, 35, 30));

        JLabel label =
            new JLabel(SlsMessages.getMessage("Backups found in:"));
        label.setFont(SlsProperties.getFont("sls.font.labelfont"));

        Box hbox = Box.createHorizontalBox();

        hbox.add(label);
        hbox.add(Box.createHorizontalGlue());
        panel.add(hbox);

        dirField = new JTextField(25);
        // Only the text at build time is copied here; navigateForward sets the real value after
        // validation.
        dirField.setText(directory.getText());
        dirField.setEditable(false);
        panel.add(dirField);
        panel.add(Box.createVerticalStrut(10));

        label =
            new JLabel(SlsMessages
                .getMessage("Select the backup to restore:"));
        label.setFont(SlsProperties.getFont("sls.font.labelfont"));

        hbox = Box.createHorizontalBox();
        hbox.add(label);
        hbox.add(Box.createHorizontalGlue());
        backupTable = new JTable();
        // The table allows interval selection, and the listener below collapses any range to its
        // lead row.
        backupTable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        backupTable.setShowHorizontalLines(false);
        backupTable.setShowVerticalLines(false);
        backupTable.getTableHeader().setReorderingAllowed(false);
        backupTable.setRowSelectionAllowed(true);
        backupTable.setCellSelectionEnabled(true);
        backupTable.setColumnSelectionAllowed(false);
        backupTable.setSelectionBackground(SlsProperties
            .getColor("sls.color.active"));

        // Start: Component - task.restore.page2.when.selectthebackuptorestore - label
        label.setLabelFor(backupTable);

        String mnemonics =
            "sls.mnemonic.task.restore.page2.selectthebackuptorestore";

        SlsUtilities.setMnemonicForComponent(label, mnemonics);
        // End: Component - task.restore.page2.when.selectthebackuptorestore - label

        // Enable the next button only while a backup is selected, and keep
        // the selection to a single row.
        ListSelectionListener listener = new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent ev) {
                    int row = backupTable.getSelectedRow();

                    if (row == -1) {
                        getNextButton().setEnabled(false);
                    } else {
                        getNextButton().setEnabled(true);
                        // Reselecting the same row fires valueChanged once more with that same
                        // row, so the selection settles on one row and does not loop.
                        backupTable.setRowSelectionInterval(row, row);
                    }
                }
            };

        backupTable.getSelectionModel().addListSelectionListener(listener);
        panel.add(hbox);

        JScrollPane scrollPane =
            new JScrollPane(backupTable,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        scrollPane.setOpaque(true);
        scrollPane.setBackground(SlsProperties.getColor("sls.color.white"));
        // The table's parent is the scroll pane's viewport only after the JScrollPane has been
        // created, so this line must stay after that construction.
        backupTable.getParent().setBackground(SlsProperties
            .getColor("sls.color.white"));
        panel.add(scrollPane);
        panel.add(Box.createVerticalStrut(10));

        label =
            new JLabel(SlsMessages.getMessage("Show in List: "));
        label.setFont(SlsProperties.getFont("sls.font.labelfont"));
        // The index order matters. setTableData passes 0, 1 or 2 to RestoreTableModel, where 0
        // keeps all images and 1 or 2 keeps images whose getType matches, that is complete images
        // or database backups.
        backupTypes =
            new JComboBox(new Object[] {
                    SlsMessages.getMessage(
                        "All Backups"),
                    SlsMessages.getMessage(
                        "Complete Backups"), SlsMessages.getMessage(
                        "Database Backups") });

        backupTypes.setEditable(false);
        // Any change of the filter rebuilds the table model from ssi_list.
        backupTypes.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ev) {
                    setTableData();
                }
            });

        label.setLabelFor(backupTypes);

        // Start: Component - task.restore.page2.when.showinlist - label
        mnemonics =
            "sls.mnemonic.task.restore.page2.showinlist";

        SlsUtilities.setMnemonicForComponent(label, mnemonics);
        // End: Component - task.restore.page2.when.showinlist - label
        Box hbox2 = Box.createHorizontalBox();

        hbox2.add(label);
        hbox2.add(Box.createHorizontalStrut(10));
        hbox2.add(backupTypes);
        hbox2.add(Box.createHorizontalGlue());
        panel.add(hbox2);
        panel.add(Box.createVerticalGlue());

        return panel;
    }

    /**
     * Creates the database selection page
     */
    private JPanel setupDbsPage() {
        // Builds page 2: four database checkboxes inside a bordered white box. Which boxes appear
        // in cbp depends on the chosen image or on the validated location.
        JPanel panel = new JPanel();

        panel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT));
        panel.setBorder(BorderFactory.createEmptyBorder(30, 25, 35, 30));
        acl =
            new MultiLineCheckBox(SlsMessages
                .getMessage("Access Control List (ACL)"), SlsProperties
                    .getFont("sls.font.control"));
        acl.setBackground(SlsProperties.getColor("sls.color.white"));

        String mnemonics =
            "sls.mnemonic.task.restore.page3.accesscontrollist(acl)";

        SlsUtilities.setMnemonicForComponent(acl, mnemonics);
        registry =
            new MultiLineCheckBox(SlsMessages.getMessage("Registry Entries"),
                SlsProperties.getFont("sls.font.control"));

        registry.setBackground(SlsProperties.getColor("sls.color.white"));

        mnemonics = "sls.mnemonic.task.restore.page3.registry";
        SlsUtilities.setMnemonicForComponent(registry, mnemonics);
        sam =
            new MultiLineCheckBox(SlsMessages
                .getMessage("Security Accounts Manager (SAM)"), SlsProperties
                    .getFont("sls.font.control"));
        sam.setBackground(SlsProperties.getColor("sls.color.white"));

        mnemonics =
            "sls.mnemonic.task.restore.page3.securityaccountsmanager(sam)";
        SlsUtilities.setMnemonicForComponent(sam, mnemonics);

        wins =
            new MultiLineCheckBox(SlsMessages
                .getMessage("Windows Internet Name Service (WINS)"),
                SlsProperties.getFont("sls.font.control"));

        wins.setBackground(SlsProperties.getColor("sls.color.white"));

        mnemonics =
            "sls.mnemonic.task.restore.page3.windowsinternetnameservice(wins)";
        SlsUtilities.setMnemonicForComponent(wins, mnemonics);

        // Toggling any database checkbox reruns the page-2 check, so Next is enabled while at
        // least one box is ticked.
        ItemListener il = new ItemListener() {
                public void itemStateChanged(ItemEvent ev) {
                    updateButtons(2);
                }
            };

        acl.addItemListener(il);
        registry.addItemListener(il);
        sam.addItemListener(il);
        wins.addItemListener(il);

        MultiLineLabel selectLabelDbs =
            new MultiLineLabel(SlsMessages
                .getMessage("Select the databases to restore:"));

        selectLabelDbs.setFont(SlsProperties.getFont("sls.font.labelfont"));
        panel.add(selectLabelDbs);

        MultiLineLabel labelpanel =
            new MultiLineLabel(SlsMessages.getMessage("Databases"));

        labelpanel.setFont(SlsProperties.getFont("sls.font.dialogfont"));
        labelpanel.setBackground(SlsProperties.getColor("sls.color.white"));

        JPanel cddpanel = new JPanel();

        cddpanel.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT));
        cddpanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
            .createLineBorder(SlsProperties.getColor("sls.color.black")),
            BorderFactory.createEmptyBorder(5, 20, 5, 20)));
        cddpanel.setOpaque(true);
        cddpanel.setBackground(SlsProperties.getColor("sls.color.white"));
        cddpanel.setForeground(SlsProperties.getColor("sls.color.black"));
        cddpanel.add(labelpanel);
        // Holds only the checkboxes for the databases that are available. It is refilled by the
        // table listener below for newer servers, and by navigateForward for older ones.
        cbp = new JPanel();
        cbp.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.FIT));
        cbp.setBorder(BorderFactory.createEmptyBorder(2, 20, 2, 20));
        cbp.setBackground(SlsProperties.getColor("sls.color.white"));

        if (!getServerInfo().isOlderVersion()) {
            // For newer servers, each new selection in the table refills cbp with the databases
            // that image contains, using the keys "ACL", "REGISTRY", "SAM" and "WINS". When the
            // selection is cleared (getCurrentImage is null), cbp is left as it was.
            backupTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
                    public void valueChanged(ListSelectionEvent ev) {
                        ServerStateActions curImage = getCurrentImage();

                        if (curImage != null) {
                            cbp.removeAll();

                            if (curImage.containsDatabase("ACL")) {
                                cbp.add(acl);
                            }

                            if (curImage.containsDatabase("REGISTRY")) {
                                cbp.add(registry);
                            }

                            if (curImage.containsDatabase("SAM")) {
                                cbp.add(sam);
                            }

                            if (curImage.containsDatabase("WINS")) {
                                cbp.add(wins);
                            }
                        }
                    }
                });
        }

        cddpanel.add(cbp);
        panel.add(cddpanel);

        return panel;
    }

    /**
     * creates the stop and/or restart page
     *
     * @return the panel
     */
    private JPanel setupStopPage() {
        // The restart panel from TaskWizard supplies the shutdown-OK and restart controls. init
        // attaches help ids to them, and isShutdownOk and doRestart read them.
        return getRestartPanel(SlsMessages
                .getMessage("restore the backup"), SlsMessages
                .getMessage("Backup Has Been Restored"));
    }

    /**
     * creates the summary page
     */
    private JPanel setupSummaryPage() {
        summary = new SummaryPage(SlsMessages
                .getMessage("Restore Summary:"), SlsMessages
                .getMessage("Click Finish to confirm your choices."));

        return summary;
    }

    /**
     * creates the progress page
     *
     * @return the progress panel
     */
    private JPanel setupProgressPage() {
    	String label = SlsMessages
                .getMessage("Restore backup progress:");

        // The three step labels are indexed 0, 1 and 2. setupProgressPanel enables the steps by
        // these indexes, and updateProgress marks them done.
        String[] steps =
            { SlsMessages.getMessage(
                "Shutting down PC NetLink Virtual Server"), SlsMessages
                .getMessage("Restoring backup"), SlsMessages
                .getMessage(
                "Starting PC NetLink Virtual Server") };

        String finished =
            SlsMessages.getMessage("Backup restored.");

        prog = new ProgressPage(label, steps, finished);

        return prog;
    }

    /**
     * return the currently selected item from the backup table
     *
     * @return the selected ServerStateActions object
     */
    private ServerStateActions getCurrentImage() {
        // Returns null when the table has not been built or no row is selected. Otherwise it reads
        // the pseudo-column RESTORE_OBJECT, for which the model returns the whole
        // ServerStateActions object and not a cell string.
        if (backupTable == null || backupTable.getSelectedRow() == -1) {
            return null;
        }

        int man = backupTable.getSelectedRow();
        ServerStateActions result = (ServerStateActions)backupTable.getModel().getValueAt(man, RestoreTableModel.RESTORE_OBJECT);

        return result;
    }

    /**
     * Fills the backup table with the backups of the type chosen in the
     * "Show in List" combo box.
     */
    public void setTableData() {
        // If the combo box has no selection (index -1), saveindex stays -1. The model's filter
        // then matches no type, so the table is empty.
        int saveindex = -1;

        // Does nothing until validation has produced an image list.
        if (ssi_list != null) {
            int sel = backupTypes.getSelectedIndex();

            switch (sel) {
                case 0:
                    saveindex = 0;

                    break;

                case 1:
                    saveindex = 1;

                    break;

                case 2:
                    saveindex = 2;

                    break;
            }

            // A new model replaces the old rows completely, so the previous selection does not
            // carry over.
            backupTable.setModel(new RestoreTableModel(this, ssi_list, saveindex));

            // The default Object renderer is wrapped in an AlignmentCellRenderer only once, on the
            // first fill. Later calls reuse it, and objectClass is looked up lazily and then
            // cached.
            if (alignment_cell_renderer == null) {
                TableCellRenderer renderer = backupTable.getDefaultRenderer((objectClass == null)
                            ? (objectClass = classForName("java.lang.Object"))
                            : objectClass);

                alignment_cell_renderer = new AlignmentCellRenderer(renderer,
                        column_alignments, backupTable.getColumnModel(), column_tooltips, backupTable);
                backupTable.setDefaultRenderer((objectClass == null)
                        ? (objectClass = classForName("java.lang.Object")) : objectClass, alignment_cell_renderer);
            }
        }
    }

    /**
     * get the total number of pages in the wizard
     *
     * @return the number of pages
     */
    protected int getPageCount() {
        // Must match the six cards added in init; page 5 is the progress page.
        return 6;
    }

    /**
     * update the buttons
     *
     * @param pageNumber the currently active page
     */
    protected void updateButtons(int pageNumber) {
        // Applies the superclass button handling first, then the rule for each page.
        super.updateButtons(pageNumber);

        if (pageNumber == 0) {
            restoreInfoChanged();
        } else if (pageNumber == 1) {
            // Next needs a selected backup on the image page.
            getNextButton().setEnabled(getCurrentImage() != null);
        } else if (pageNumber == 2) // DB checking
        {
            // Next needs at least one ticked database checkbox.
            if (acl.isSelected()) {
                getNextButton().setEnabled(true);
            } else if (registry.isSelected()) {
                getNextButton().setEnabled(true);
            } else if (sam.isSelected()) {
                getNextButton().setEnabled(true);
            } else if (wins.isSelected()) {
                getNextButton().setEnabled(true);
            } else {
                getNextButton().setEnabled(false);
            }
        } else if (pageNumber == 3) // shutdown checking
        {
            getNextButton().setEnabled(isShutdownOk());
        } else if (pageNumber == 4) {
            // The summary page is the last page the user confirms, so Next reads Finish there.
            getNextButton().setText(SlsMessages.getMessage("Finish"));
        } else if (pageNumber == 5) {
            // On the progress page Back and Next are hidden and Cancel becomes a disabled Close
            // button. updateProgress(1) or actionFailed enables it again when the restore ends.
            getBackButton().setVisible(false);
            getNextButton().setVisible(false);
            getCancelButton().setText(SlsMessages.getMessage("Close"));

            // Start: Component - generic.close - button
            String mnemonics = "sls.mnemonic.task.generic.close";

            SlsUtilities.setMnemonicForComponent(getCancelButton(),
                    mnemonics);
            // End: Component - generic.close - button

            getCancelButton().setEnabled(false);
            getCancelButton().requestFocus();
            getCancelButton().getRootPane().setDefaultButton(getCancelButton());
        }
    }

    /**
     * finish the wizards last page
     *
     * @param cpn the current page
     */
    protected void finishWizard(int cpn) {
        // Finish on the summary page goes through navigateForward(4), which shows the progress
        // page and starts the progress display.
        navigateForward(cpn);
    }

    /**
     * called whenever the restore data changes
     */
    protected void restoreInfoChanged() {

        // if we're on the dir page, check the location
        if (directory != null && getCurrentPageNum() == 0) {
            // Applies only while page 0 is shown. Next needs a non-empty absolute path:
            // "/export/bk" enables it, while "" or "bk/x" disables it.
            if (directory.getText() == null) {
                getNextButton().setEnabled(false);
            } else if (directory.getText().equals("")) {
                getNextButton().setEnabled(false);
            } else if (!directory.getText().startsWith("/")) {
                getNextButton().setEnabled(false);
            } else {
                getNextButton().setEnabled(true);
            }
        }
    }

    /**
     * called whenever the summary page becomes active to create a summary of all
     * selected items
     */
    private void updateSummary() {
        // Rebuilds the summary page from the current choices each time page 3 is left forwards.
        summary.reset();

        ServerStateActions curimage = null;

        if (!getServerInfo().isOlderVersion()) {
            // Newer servers always reach this point with an image chosen, since page 1 cannot be
            // left without a selection.
            summary.addSummaryPair(SlsMessages.getMessage("Backup Name:"),
                getCurrentImage().getDescription());
            curimage = getCurrentImage();

            // Builds the full file path in one of three ways. For "/b/x.bak" with image file
            // "y.bak", the last segment is replaced to give "/b/y.bak". Both "/b/" and "/b" give
            // "/b/y.bak".
            if (directory.getText().endsWith(".bak")) {
                summary.addSummaryPair(SlsMessages.getMessage("Backup File:"),
                    directory.getText().substring(0,
                        directory.getText().lastIndexOf("/") + 1) +
                    curimage.getFileName());
            } else if (directory.getText().endsWith("/")) {
                summary.addSummaryPair(SlsMessages.getMessage("Backup File:"),
                    directory.getText() + curimage.getFileName());
            } else {
                summary.addSummaryPair(SlsMessages.getMessage("Backup File:"),
                    directory.getText() + "/" + curimage.getFileName());
            }
        } else {
            summary.addSummaryPair(SlsMessages.getMessage("Location:"),
                    directory.getText());
        }

        // A complete image (type 1) lists no databases. For database backups and for older
        // servers, each ticked database is listed.
        if ((curimage != null) &&
                (curimage.getType() == 1)) {
            summary.addSummaryPair(SlsMessages.getMessage("Backup Type:"),
                SlsMessages.getMessage("Complete Server Image"));
        } else {
            if (!getServerInfo().isOlderVersion()) {
                summary.addSummaryPair(SlsMessages.getMessage("Backup Type:"),
                    SlsMessages.getMessage("Databases Only"));
            }

            Dimension padding = summary.getPadding();

            // The vertical padding is set to zero so the database rows stack tightly; the saved
            // padding is restored afterwards.
            summary.setPadding(padding.width, 0);

            String dbtitle =
                SlsMessages.getMessage("Databases:");

            if (acl.isSelected()) {
                summary.addSummaryPair(dbtitle, SlsMessages
                        .getMessage("ACL"));
                // Only the first listed database carries the "Databases:" title; later rows get an
                // empty title so they line up beneath it.
                dbtitle = "";
            }

            if (registry.isSelected()) {
                summary.addSummaryPair(dbtitle, SlsMessages
                        .getMessage("Registry"));
                dbtitle = "";
            }

            if (sam.isSelected()) {
                summary.addSummaryPair(dbtitle, SlsMessages
                        .getMessage("SAM"));
                dbtitle = "";
            }

            if (wins.isSelected()) {
                summary.addSummaryPair(dbtitle, SlsMessages
                        .getMessage("WINS"));
                dbtitle = "";
            }

            summary.setPadding(padding.width, padding.height);
        }

        summary.addRestartInfo(this, SlsMessages.getMessage("Restoring"));
    }

    /**
     * navigate to a specified page
     *
     * @param page the destination page
     * @return the new page number
     */
    private int navigateTo(int page) {
        // Shows the card for the page and applies that page's button rules. The returned number
        // becomes the wizard's current page.
        showPage("Page" + page, page);

        updateButtons(page);

        return page;
    }

    /**
     * called when next has been pressed
     *
     * @param page the old page number
     * @return the new page number
     */
    protected int navigateForward(int page) {
        // Returns the page that should now be current. Returning the same page keeps the wizard
        // where it is, as happens while validation runs or after an error dialog.
        SlsDebug.debug("navfor: " + page);

        if (page == 0) // dir page
        {
            boolean bakflag = false;
            String bakfile = null;
            String bakdir = directory.getText();

            // Splits a .bak path into file and directory: "/b/x.bak" gives bakfile "x.bak" and
            // bakdir "/b". For "/x.bak" the slash is at index 0, so bakdir keeps the root "/" and
            // does not become empty.
            if (bakdir.endsWith(".bak")) {
                bakflag = true;
                bakfile = bakdir.substring(bakdir.lastIndexOf("/") + 1);

                if (bakdir.lastIndexOf("/") == 0) {
                    bakdir = bakdir.substring(0, 1);
                } else {
                    bakdir = bakdir.substring(0, bakdir.lastIndexOf("/"));
                }
            }

            // only check for a location if the data is not loaded
            if (dataLoaded == false) {
                SlsDebug.debug("dataloaded false");
                // The first press starts validation on RunnerThread and returns at once.
                // GearDialog shows the working animation and, once dataLoaded is set, calls
                // navigateForward(0) again, which takes the else branch below.
                runner_thread = new RunnerThread(this, bakdir);
                runner_thread.start();
                gear = new GearDialog(this, nullframe, true);
                gearthread = new Thread(gear);
                gearthread.start();
                // Next stays disabled while validation runs so it cannot start a second run;
                // GearDialog.run enables it again.
                getNextButton().setEnabled(false);

                return page;
            } else {
                SlsDebug.debug("dataloaded true");

                // A nonzero result from isLocationOK keeps page 0 current and clears dataLoaded,
                // so the next press validates again.
                if (dlv.isLocationOK() != 0) {
                    SlsDebug.debug("result is: " +
                        dlv.isLocationOK());
                    dataLoaded = false;

                    return page;
                } else {
                    if (!getServerInfo().isOlderVersion()) {
                        ssi_list = dlv.getImageList();

                        if (ssi_list == null) // no good!
                        {
                            SlsDebug.debug("no databases");

                            Object[] optionstmp = {
                                SlsMessages.getMessage("OK") };

                            TextPanel tp = new TextPanel();

                            tp.setMaxWidth(400);
                            tp.setFont(SlsProperties
                                .getFont("sls.font.dialogfont"));

                            // The error wording depends on whether the user named a file or only a
                            // directory; either way no valid backup was found in bakdir.
                            if (bakflag) {
                                tp.addText(SlsMessages
                                    .getFormattedMessage(
                                        "The specified file cannot be restored because it is not a valid backup file for this PC NetLink virtual server. There are no valid backup files for this server in {0}.",
                                        bakdir));
                            } else {
                                tp.addText(SlsMessages
                                    .getFormattedMessage(
                                        "No valid backup was found for this PC NetLink virtual server in {0}.",
                                        bakdir));
                            }

                            JOptionPane tmp =
                                    new JOptionPane(tp,
                                            JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, null, optionstmp, optionstmp[0]);
                            JDialog tmpdialogaarooo =
                                    tmp.createDialog(this,
                                        SlsMessages.getMessage("Restore Error"));

                            tmpdialogaarooo.show();

                            return page;
                        }

                        // Fills the table with the current filter before findRow runs, so the
                        // lookup only searches images that pass the filter.
                        setTableData();

                        if (bakflag) {
                            // Looks up the named file among the table rows. -1 means the validator
                            // did not list it as a valid backup for this server.
                            int row =
                                ((RestoreTableModel)backupTable
                                    .getModel()).findRow(bakfile);

                            if (row == -1) // warn
                            {
                                Object[] optionstmp = {
                                    SlsMessages.getMessage("Yes"),
                                    SlsMessages.getMessage("No") };

                                TextPanel tp = new TextPanel();

                                tp.setMaxWidth(400);
                                tp.setFont(SlsProperties
                                    .getFont("sls.font.dialogfont"));
                                tp.addText(SlsMessages
                                    .getMessage("The specified file cannot be restored because it is not a valid backup file for this PC NetLink virtual server. Do you want to examine the other backup files in this directory?"));

                                JOptionPane tmp =
                                        new JOptionPane(tp,
                                                JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION, null, optionstmp, optionstmp[0]);
                                JDialog tmpdialogaarooo =
                                        tmp.createDialog(this,
                                            SlsMessages.getMessage("Invalid Backup"));

                                tmpdialogaarooo.show();

                                // Answering No keeps page 0 current. dataLoaded stays true here,
                                // so a later Next press on page 0 reuses the current validator
                                // result.
                                if (tmp.getValue().equals(SlsMessages
                                        .getMessage("No"))) {
                                    return page;
                                }

                                row = -1;
                            }

                            // ok let's go
                            if (row != -1) {
                                // select it for now
                                backupTable.setRowSelectionInterval(row, row);
                            }

                            // When a file was named, page 1 shows only its directory.
                            dirField.setText(bakdir);
                        } else {
                            dirField.setText(directory.getText());
                        }

                        // navigateTo(1) below runs updateButtons(1), which enables Next again if a
                        // row is already selected, such as the one preselected for a named .bak
                        // file.
                        getNextButton().setEnabled(false);
                    } else {
                        // show only the databases found at the location
                        Integer[] selectedDbs = dlv.getDBList();

                        if (selectedDbs != null) {
                            cbp.removeAll();

                            for (int i = 0; i < selectedDbs.length; i++) {
                                switch (selectedDbs[i].intValue()) {
                                    case 0:
                                        cbp.add(acl);

                                        break;

                                    case 1:
                                        cbp.add(registry);

                                        break;

                                    case 2:
                                        cbp.add(sam);

                                        break;

                                    case 3:
                                        cbp.add(wins);

                                        break;
                                }
                            }
                        }

                        // Older servers have no image table. Incrementing here makes the final
                        // navigateTo(page + 1) go from page 0 to page 2.
                        page += 1;
                    }
                }
            }
        } else if (page == 1) // image page
        {
            // A complete image (type 1) restores every database, so the database page is skipped
            // and the wizard goes from page 1 to the stop page.
            if (getCurrentImage().getType() == 1) {
                return navigateTo(3);
            }
        } else if (page == 3) // shutdown page
        {
            // The summary is built before page 4 is shown, so it reflects the current choices.
            updateSummary();
        } else if (page == 4) // summary page
        {
            // Leaving the summary page shows the progress page directly and starts the progress
            // display. It returns 5 without navigateTo, calling updateButtons(5) itself.
            showPage("Page5", 5);

            setupProgressPanel();
            updateButtons(5);

            return 5;
        }

        return navigateTo(page + 1);
    }

    /**
     * navigate backwards
     *
     * @param page the current page number
     * @return the new page number
     */
    protected int navigateBackward(int page) {
        // Mirrors the page skips in navigateForward, so Back returns to the page the user actually
        // came from.
        if (page == 0) {
            return page;
        }

        // let the location be checked again when the directory page is left next time
        if (page == 1) {
            dataLoaded = false;
        }

        if (page == 2) {
            if (getServerInfo().isOlderVersion()) {
                // make sure we jump back to the dir page
                return navigateTo(0);
            }
        }

        if (page == 3) // shutdown page
        {
            if (!getServerInfo().isOlderVersion()) {
                // Forward from a complete image skipped page 2, so Back from the stop page returns
                // to the image page.
                if (getCurrentImage().getType() == 1) {
                    return navigateTo(1);
                }
            }
        }

        return navigateTo(page - 1);
    }

    /**
     * set up the wizards progress panel
     */
    public void setupProgressPanel() {
        // The shutdown step is enabled only if the server is running, and the restart step only if
        // a restart was chosen. The restore step is always enabled.
        prog.setEnabled(0, running);
        prog.setEnabled(1, true);
        prog.setEnabled(2, doRestart());
        new Thread(prog).start();
        // Marks the start of the restore before any event arrives from the server.
        updateProgress(0, 0);

        // start observing values
        new ValueChanger(this);
    }

    /**
     * update the progress with the given code
     *
     * @param code the progress code
     * @param subIdentifier the currently active subIdentifier. Only logged in
     *                      this progress process.
     */
    public void updateProgress(int code, int subIdentifier) {
        // Handles the progress codes the code reacts to: 0 start, 2 restore phase, 8 one database
        // restored, 1 finished. Other codes are only logged. Index 1 is the command index that
        // updateValue treats as the running flag, so the false and true values sent here mark the
        // server stopped and then running.
        SlsDebug.debug("Update progress: " + code + "," +
            subIdentifier);

        if (code == 0) {
            if (running) {
                getServerInfo().valueChanged(536870912L,
                    new Integer(4));
            }

            prog.update(-1, true);
        } else if (code == 2) {
            getServerInfo().valueChanged(1L,
                new Boolean(false));
            prog.update(1, true); // restore
        } else if (code == 8) {
            // Waits for one code-8 event per database. dbcount starts at 1, which the first event
            // completes for newer servers. For older servers performAction sets it to the number
            // of ticked databases, so ticking 3 needs three events before step 2 is marked.
            dbcount -= 1;

            if (dbcount == 0) {
                prog.update(2, true);
                getServerInfo()
                    .valueChanged(536870912L,
                    new Integer(3));
            }
        } else if (code == 1) // finished
        {
            // The finished code also enables the Close button that updateButtons(5) disabled.
            prog.update(3, true);
            getServerInfo().valueChanged(1L,
                new Boolean(true));
            getCancelButton().setEnabled(true);
        }
    }

    /**
     * Countdown of code-8 events still expected; updateProgress uses it to decide when the restore
     * step is complete.
     */
    private int dbcount = 1;

    // ----value changed stuff

    /**
     * get the types of values this object is interested in
     *
     * @return the requested values for this object
     */
    public long getInterestedValues() {
        // Tells the object handler which values to deliver. updateValue acts only on command
        // indexes 1 and 16777216.
        return 16777217L;
    }

    /**
     * called by the object handler when a value has changed. Tracks whether
     * the server is running and the database location.
     *
     * @param ve the value event
     */
    public void updateValue(ValueEvent ve) {
        // Value events may arrive before finishInit. The running flag and dbloc kept here are what
        // finishInit and setupProgressPanel read later.
        if (ve.getCommandIndex() == 1L) {
            running = ((Boolean)ve.getNewValue()).booleanValue();
        } else if (ve.getCommandIndex() ==
                16777216L) {
            dbloc = (String)ve.getNewValue();
        }
    }

    /**
     * actually start the work
     *
     * @exception Throwable in case of an error
     */
    public void performAction() throws Throwable {
        // Runs the restore with the server. Newer servers go through the server state manager with
        // a ServerStateActions image; older servers go through the database manager with database
        // codes and the directory. Any exception in either branch is passed to failMiserably.
        if (!getServerInfo().isOlderVersion()) {
            try {
                ServerStateManagerWrapper ssm =
                    getServerInfo().getServerStateManager();
                SlsResult result;
                Object resultObject = null;
                ServerStateActions image = getCurrentImage();

                // only differ if a dbs backup
                if (image.getType() == 2) {
                    Hashtable dbs = new Hashtable();

                    if (acl.isSelected()) {
                        dbs.put("ACL", image.getDatabaseFiles("ACL"));
                    }

                    if (registry.isSelected()) {
                        dbs.put("REGISTRY", image.getDatabaseFiles("REGISTRY"));
                    }

                    if (sam.isSelected()) {
                        dbs.put("SAM", image.getDatabaseFiles("SAM"));
                    }

                    if (wins.isSelected()) {
                        dbs.put("WINS", image.getDatabaseFiles("WINS"));
                    }

                    image = new ServerStateActions(image.getDirectory(),
                            image.getFileName(), image.getDescription(),
                            image.getType(), dbs, doRestart());
                } else {
                    image.setRestartServer(doRestart());
                }

                // Progress travels through GenericProgressListener back to this object's
                // progressUpdate, and from there to updateProgress.
                result =
                    ssm
                        .restoreServerState(new GenericProgressListener(this),
                            image);

                // The result object is read as a Boolean success flag.
                Boolean success = (Boolean)result.getResultObject();

                // a negative status counts as a failure even if the
                // result object says otherwise
                if (result.getStatus() < 0) {
                    success = Boolean.FALSE;
                }

                if (!success.booleanValue()) {
                    // On failure the raw server output becomes the exception message. The catch
                    // below passes it to failMiserably.
                    throw new Exception(result.getRawResults());
                } else {
                    // On success the server's command log is appended to the local command log.
                    getServerInfo().getCommandLog().writeText(result
                            .getCommandLog());
                }
            } catch (Exception e) {
                failMiserably(e);
            }
        } else { // old way
            try {
                DatabaseManagerWrapper dbm =
                    getServerInfo().getDatabaseManager();
                SlsResult result;
                Vector dbs = new Vector();
                int idx = 0;
                int[] dbs2;
                Object resultObject = null;

                // The order of the checks gives ascending codes 0 to 3, which are then copied into
                // the plain int array the manager takes.
                if (acl.isSelected()) {
                    dbs.add(new Integer(0));
                }

                if (registry.isSelected()) {
                    dbs.add(new Integer(1));
                }

                if (sam.isSelected()) {
                    dbs.add(new Integer(2));
                }

                if (wins.isSelected()) {
                    dbs.add(new Integer(3));
                }

                dbs2 = new int[dbs.size()];

                for (idx = 0; idx < dbs.size(); idx++) {
                    dbs2[idx] = ((Integer)dbs.elementAt(idx)).intValue();
                }

                // Must be set before restoreDatabases starts sending code-8 events, so the
                // countdown in updateProgress matches the number of databases requested.
                dbcount = dbs.size();
                result =
                    dbm
                        .restoreDatabases(new GenericProgressListener(this),
                            dbs2, directory.getText(), doRestart());

                // Holds one Boolean per database, and any false fails the whole restore. An empty
                // array fails only through a negative status.
                Object[] resultObjectArray = (Object[])result.getResultObject();
                boolean success = true;

                // a negative status counts as a failure even if the
                // result objects say otherwise
                if (result.getStatus() < 0) {
                    success = false;
                }

                for (idx = 0; idx < resultObjectArray.length; idx++) {
                    if (((Boolean)resultObjectArray[idx]).booleanValue() ==
                            false) {
                        success = false;
                    }
                }

                if (!success) {
                    throw new Exception(result.getRawResults());
                } else {
                    getServerInfo().getCommandLog().writeText(result
                            .getCommandLog());
                }
            } catch (Exception e) {
                failMiserably(e);
            }
        }
    }

    /**
     * called in case of a failure of the performAction method
     *
     * @param e the exception that caused the failure
     */
    public void failMiserably(Exception e) {
        // Marks the progress page failed before the superclass handling runs.
        prog.fail(SlsMessages
                .getMessage("Restore Backup failed."));

        Thread.dumpStack();
        e.printStackTrace();
        super.failMiserably(e);
    }

    /**
     * get the task description
     *
     * @return the description
     */
    public String getTaskDescription() {
        return SlsMessages.getMessage("Restoring Backup");
    }

    /**
     * called by the action when it fails
     *
     * @param e the exception which caused the failure
     * @param recover allow the action to recover from the failure
     */
    public void actionFailed(Throwable e, boolean recover) {
        // Restores the normal cursor, marks the progress page failed, enables Close and shows the
        // error. A message with newlines becomes one indented paragraph per line: "a\nb" gives
        // two, and StringTokenizer drops the empty line in "a\n\nb". A null message falls back to
        // toString().
        SlsUtilities.getWindow(this).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        prog.fail(SlsMessages.getMessage(
                "Restore Backup failed."));

        getCancelButton().setEnabled(true);

        String title = null;
        String errmsg = null;

        SlsDebug.debug("Database Restore failed: " + e);

        e.printStackTrace();

        title = SlsMessages.getMessage("Restore Backup Failed");
        errmsg =
            SlsMessages.getMessage(
                "The Restore Backup operation failed with the following error message:");

        TextPanel tmp = new TextPanel();

        tmp.setMaxWidth(400);
        tmp.setFont(SlsProperties.getFont("sls.font.dialogfont"));
        tmp.addText(errmsg);

        if (e.getMessage() == null) {
            tmp.addIndentedParagraph(e.toString());
        } else if (e.getMessage().indexOf("\n") != -1) {
            StringTokenizer st =
                    new StringTokenizer(e.getMessage(), "\n");

            while (st.hasMoreTokens()) {
                tmp.addIndentedParagraph(st.nextToken());
            }
        } else {
            tmp.addIndentedParagraph(e.getMessage());
        }

        Object[] options = { SlsMessages.getMessage("OK") };

        JOptionPane odialog =
                new JOptionPane(tmp, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION, null, options, options[0]);
        JDialog dialogaarooo = odialog.createDialog(this, title);

        dialogaarooo.show();
    }

    /**
     * the task has finished
     */
    public void actionFinished() {
        // Sends code 1 through updateProgress, which marks the progress page done, sets the
        // running value to true and enables Close.
        SlsDebug.debug("Finished");
        SlsUtilities.getWindow(this).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        updateProgress(1, 0);

        // older servers restore databases only and have no selected image
        ServerStateActions image = getCurrentImage();

        // After a complete image restore, the server is asked to read back one value.
        if (image != null && image.getType() == 1) {
            getServerInfo().readValue(134348804L);
        }
    }

    /**
     * a small interface to update some status text
     *
     * @param status the new status text
     * @param completed the percentage already completed
     */
    public void updateActionStatus(String status, float completed) {}

    /**
     * Validates the chosen location off the event thread and stores the validator in owner.dlv
     * before setting owner.dataLoaded, which GearDialog polls.
     */
    static class RunnerThread extends Thread {

        private String loc;
        long dtime;
        /**
         * Minimum time, 3000 ms, before dataLoaded is set, so that the working dialog stays
         * visible at least this long.
         */
        private static final long minDtime = 3 * 1000;
        private final RestoreServerState owner;

        RunnerThread(RestoreServerState o, String loc) {
            this.owner = o;
            this.dtime = 0;

            this.loc = loc;
        }

        public void run() {
            dtime = System.currentTimeMillis();

            owner.dlv =
            new DatabaseLocationValidator(owner, owner.base.getServerInfo(),
                loc, true, !owner.getServerInfo().isOlderVersion());
            // init runs before handleResult. navigateForward later reads isLocationOK,
            // getImageList or getDBList from the same object.
            owner.dlv.init();
            owner.dlv.handleResult();

            if (dtime > 0) {
                // give the gear dialog some minimum amount of time so it displays
                dtime = System.currentTimeMillis() - dtime;

                // Pads short runs up to the minimum: a 1000 ms validation sleeps 2000 ms, and a
                // 5000 ms one does not sleep.
                if (dtime < minDtime) {
                    long time = minDtime - dtime;

                    try {
                        sleep(time);
                    } catch (InterruptedException e) {
                    }
                }
            }

            // Set last, after dlv is stored and the minimum time has passed; GearDialog stops
            // animating once it sees this.
            owner.dataLoaded = true;
        }
    }

    // ---- events for the progress bar stuff begin here

    /**
     * the done notification
     *
     * @param event the progress event
     */
    public void completionNotification(SlsProgressEvent event) {
    }

    /**
     * the failure notification
     *
     * @param event the progress event
     */
    public void failureNotification(SlsProgressEvent event) {
    }

    /**
     * the progress update
     *
     * @param event the progress event
     */
    public void progressUpdate(SlsProgressEvent event) {
        // Only progress updates are acted on; the completion and failure notifications are empty,
        // and the outcome is judged in performAction from the returned result.
        updateProgress(event.getProgressCode(), event.getSubIdentifier());
    }

    /**
     * get the object lock behavior
     *
     * @return the lock behavior
     */
    public int getBehavior() {
	// Lock behavior value passed to the framework.
	return 0;
    }

    /**
     * get the lock type we want to have
     *
     * @return the lock type
     */
    public LockType getLockType() {
        // Lock type requested for this task.
        return new LockType(0L, 144115185928372223L);
    }

    /*
    dialog class
    */
    static class GearDialog extends JDialog implements Runnable {
        private int gearcount;
        JLabel gear;
	private final RestoreServerState owner;

        /**
         * Builds and shows a small window with a gear icon and a searching message, centred on the
         * wizard's centering object, with a wait cursor.
         */
        public GearDialog(RestoreServerState o, Frame aframe, boolean modal) {
            super(aframe, SlsMessages.getMessage("Working"));
	    this.owner = o;
            gearcount = 1;

            JComponent content = (JComponent)this.getContentPane();

            gear = new JLabel(SlsImages.gears1);
            gear.getAccessibleContext().setAccessibleName(SlsMessages.getMessage("Working..."));
            content.setLayout(new BorderLayout());
            content.add("West", gear);

            JLabel label =
                new JLabel(SlsMessages
                    .getMessage("Looking for backups..."));

            label.setForeground(SlsProperties.getColor("sls.color.black"));
            label.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
            content.add("Center", label);
            ((JComponent)this.getContentPane())
                .setBorder(BorderFactory.createEmptyBorder(15, 20, 15, 20));
            this.pack();
            SlsUtilities.positionWindow(this, (Component) ((TaskWizard)o).getCenteringObject());
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            this.show();
        }

        /**
         * Cycles the icon through the twelve gear images: the count goes 1 to 12, and the step
         * after 12 reaches 13 and wraps to 1.
         */
        private void changeGear() {
            gearcount++;

            if (gearcount == 13) {
                gearcount = 1;
            }

            switch (gearcount) {
            case 1:
                gear.setIcon(SlsImages.gears1);

                break;

            case 2:
                gear.setIcon(SlsImages.gears2);

                break;

            case 3:
                gear.setIcon(SlsImages.gears3);

                break;

            case 4:
                gear.setIcon(SlsImages.gears4);

                break;

            case 5:
                gear.setIcon(SlsImages.gears5);

                break;

            case 6:
                gear.setIcon(SlsImages.gears6);

                break;

            case 7:
                gear.setIcon(SlsImages.gears7);

                break;

            case 8:
                gear.setIcon(SlsImages.gears8);

                break;

            case 9:
                gear.setIcon(SlsImages.gears9);

                break;

            case 10:
                gear.setIcon(SlsImages.gears10);

                break;

            case 11:
                gear.setIcon(SlsImages.gears11);

                break;

            case 12:
                gear.setIcon(SlsImages.gears12);

                break;
            }
        }

        /**
         * Runs on its own thread, changing the gear every 200 ms until dataLoaded is true. It then
         * hides the dialog, re-enables Next and calls navigateForward(0) to handle the validation
         * result before disposing of itself.
         */
        public void run() {
            while (owner.dataLoaded == false) {
                changeGear();

                try {
                    Thread.sleep(200);
                } catch (Exception e2) {
                    SlsDebug.debug("Exception ex: " + e2.getMessage());
                }
            }

            setVisible(false);
            ((TaskWizard)owner).getNextButton().setEnabled(true);
            owner.navigateForward(0);
            dispose();
        }
    }

    /**
     * Read-only table of backup images filtered by type: saveindex 0 keeps all, otherwise an image
     * is kept only if getType equals saveindex. With images of types 1, 2 and 2 and saveindex 2,
     * two rows remain.
     */
    static class RestoreTableModel extends AbstractTableModel {
        Vector data;
	private final RestoreServerState owner;

        protected RestoreTableModel(RestoreServerState o, ServerStateActions images[], int saveindex) {
            this.owner = o;
            data = new Vector();

            for (int i = 0; i < images.length; i++) {
                if ((saveindex == 0) || (images[i].getType() ==
                        saveindex)) {
                    data.addElement(images[i]);
                }
            }
        }

        public int getColumnCount() {
            return 3;
        }

        public int getRowCount() {
            return data.size();
        }

        public String getColumnName(int column) {
            switch (column) {
            case 0:
                return SlsMessages.getMessage("File");

            case 1:
                return SlsMessages.getMessage("Description");

            case 2:
                return SlsMessages.getMessage("Type");

            default:
                return null;
            }
        }

        /**
         * A pseudo-column outside the three visible ones; getValueAt returns the whole
         * ServerStateActions for it, which getCurrentImage reads.
         */
        public final static int RESTORE_OBJECT = -1;

        /**
         * Compares the name exactly with each row's file name, column 0, and returns the first
         * matching row, or -1 if none matches.
         */
        public int findRow(String bakfile) {
            for (int i = 0; i < getRowCount(); i++) {
                if (bakfile.equals(getValueAt(i, 0))) {
                    return i;
                }
            }

            return -1;
        }

        public Object getValueAt(int row, int column) {
            ServerStateActions img =
                (ServerStateActions)data.elementAt(row);

            switch (column) {
                case RESTORE_OBJECT:
                    return img;

                case 0:
                    return img.getFileName();

                case 1:
                    return img.getDescription();

                case 2:
                    // Type 1 is shown as a server image; every other type is shown as a database
                    // backup.
                    if (img.getType() == 1) {
                    	return "Server Image";
                    } else {
                    	return "Database";
                    }

                default:
                	return null;
            }
        }

        /**
         * No cell is editable, so a click only selects a row.
         */
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    }

    // Begin of AlignmentCellRenderer stuff
    AlignmentCellRenderer alignment_cell_renderer = null;
    /**
     * One alignment entry per table column, in column order.
     */
    private static int column_alignments[] = {2, 2, 2};
    /**
     * Tooltips for the File, Description and Type columns, in that order, used by the
     * AlignmentCellRenderer.
     */
    private static String column_tooltips[] = {
        SlsMessages.getMessage("Name of backup file"),
        SlsMessages.getMessage("Descriptive name"), SlsMessages.getMessage("Type of backup")};
    /**
     * Cached Class object for java.lang.Object, filled on first use in setTableData.
     */
    static Class objectClass;

    /**
     * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError so the
     * lookup can sit inside an expression.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // End of AlignmentCellRenderer stuff
}
