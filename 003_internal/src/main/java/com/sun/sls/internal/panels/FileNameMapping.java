/*
 * Builds a dialog for editing the file name mapping policy. It has two checkboxes for 8.3-style
 * and Windows NT-style client name mapping, text fields for the suffix separator and suffix
 * length, and a mixed case checkbox. setValuesFromPolicy copies a FileNameSpaceMappingPolicy into
 * these controls, and getPolicyFromValues builds a new policy from them. setPolicy sends a policy
 * to the server and records the command log that comes back. The two mapping checkboxes are stored
 * in the policy as one integer from 0 to 3.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.common.FileNameSpaceMappingPolicy;
import com.sun.sls.internal.common.SlsDebug;
import com.sun.sls.internal.common.SlsMessages;
import com.sun.sls.internal.common.SlsPolicy;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.util.ColumnLayout;
import com.sun.sls.internal.util.FilteredTextField;
import com.sun.sls.internal.util.LAYOUT_ALIGNMENT;
import com.sun.sls.internal.util.PDLabel;
import com.sun.sls.internal.util.RowLayout;
import com.sun.sls.internal.util.SlsUtilities;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 ** This class provides UI for editing file name mapping policy parameters. 
 */
public class FileNameMapping extends PolicyDialog {
    public static String sccs_id = "@(#)FileNameMapping.java	1.24 04/11/00 SMI";
    
    JCheckBox eightDotThree;
    JCheckBox ntStyle;
    JCheckBox mixedCase;
    FilteredTextField suffixSep;
    FilteredTextField suffixLen;
    
    public FileNameMapping()
    {
	super(SlsMessages.getMessage("File Name Mapping Properties"));
	mainPanel.setLayout( new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND, 0,15));
	
	JPanel cp = new JPanel();
	cp.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	
	// Every checkbox starts selected, so a dialog read before setValuesFromPolicy runs reports
	// both mappings and mixed case as enabled.
	eightDotThree = new JCheckBox(SlsMessages.getMessage("Enable Mapping to 8.3-Style File Systems"),true);
	eightDotThree.setFont(SlsProperties.getFont("sls.font.control"));
        SlsUtilities.setMnemonicForComponent(eightDotThree,"sls.mnemonic.policy.filenamemapping.enablemappingto8dot3-stylefilesystems");
	cp.add(eightDotThree);
	ntStyle = new JCheckBox(SlsMessages.getMessage("Enable Mapping to Windows NT-Style File Systems"),true);
	ntStyle.setFont(SlsProperties.getFont("sls.font.control"));
        SlsUtilities.setMnemonicForComponent(ntStyle,"sls.mnemonic.policy.filenamemapping.enablemappingtowindowsnt-stylefilesystems");
	cp.add(ntStyle);
	
	cp.setBorder(BorderFactory.createCompoundBorder(
	    BorderFactory.createTitledBorder(
		BorderFactory.createEtchedBorder(),
		SlsMessages.getMessage("Client Name Mapping")),
	    BorderFactory.createEmptyBorder(5,20,8,20)));
	
	
	mainPanel.add(cp);
	
	JPanel op = new JPanel();
	op.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	
	JPanel tp = new JPanel();
	tp.setLayout( new RowLayout(LAYOUT_ALIGNMENT.EXPAND, 10, 0));

	PDLabel l = new PDLabel(SlsMessages.getMessage("Suffix Separator:"));
	// The separator label's preferred size is kept so the suffix length label below can be given
	// the same size, making the two rows' labels match.
	Dimension dims = l.getPreferredSize();
	tp.add(l);
	suffixSep = new FilteredTextField("~",5);
	suffixSep.setMaxLength(7);
	// These characters are refused by the field, so the separator cannot hold a dot, quote,
	// asterisk, slash, colon, angle bracket, question mark, backslash or pipe.
	suffixSep.addDeniedCharacters(".\"*/:<>?\\|");
	l.setLabelFor(suffixSep);
        SlsUtilities.setMnemonicForComponent(l, "sls.mnemonic.policy.filenamemapping.suffixseparator");
	tp.add(suffixSep);
	
	op.add(tp);
	
        tp = new JPanel();
        tp.setLayout( new RowLayout(LAYOUT_ALIGNMENT.EXPAND, 10, 0));
	
        l = new PDLabel(SlsMessages.getMessage("Suffix Length:"));
	l.setPreferredSize(dims);
        tp.add(l);
        // Starts at 3, the same value getPolicyFromValues falls back to when the text cannot be
        // parsed.
        suffixLen = new FilteredTextField("3",5,1,4);
	// Denying 8 and 9 stops those digits from being typed into the length.
	suffixLen.addDeniedCharacters("89");
	l.setLabelFor(suffixLen);
        SlsUtilities.setMnemonicForComponent(l, "sls.mnemonic.policy.filenamemapping.suffixlength");
        tp.add(suffixLen);
	
	op.add(tp); 
	op.setBorder(BorderFactory.createCompoundBorder(
	    BorderFactory.createTitledBorder(
		BorderFactory.createEtchedBorder(),
		SlsMessages.getMessage("Mapping Options")),
	    BorderFactory.createEmptyBorder(5,20,8,20)));
	mainPanel.add(op);
	
	JPanel mcp = new JPanel();
	mcp.setLayout(new ColumnLayout(LAYOUT_ALIGNMENT.EXPAND));
	
	mixedCase = new JCheckBox(SlsMessages.getMessage("Enable Mixed Case Support"),true);
	mixedCase.setFont(SlsProperties.getFont("sls.font.control"));
        SlsUtilities.setMnemonicForComponent(mixedCase,"sls.mnemonic.policy.filenamemapping.enablemixedcasesupport");
	mcp.add(mixedCase);
	
	mcp.setBorder(BorderFactory.createCompoundBorder(
	    BorderFactory.createTitledBorder(
		BorderFactory.createEtchedBorder(),
		SlsMessages.getMessage("Mixed Case Support")),
	    BorderFactory.createEmptyBorder(5,20,8,20)));
	mainPanel.add(mcp);
	
	mainPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
	
	// Each control is registered with PropertyHelp under the "fnm_" prefix and its own code, from
	// 010 for the 8.3 checkbox to 050 for mixed case.
	PropertyHelp helpstuff = new PropertyHelp("fnm_",this);
	
	helpstuff.setPage(eightDotThree,"010");
	helpstuff.setPage(ntStyle,"020");
	helpstuff.setPage(suffixSep,"030");
	helpstuff.setPage(suffixLen,"040");
	helpstuff.setPage(mixedCase,"050");
    }
    
    public long getInterestedValue()
    {
	return 1024L;
    }
    
    public void setValuesFromPolicy(SlsPolicy p)
    {
	// A policy of any other type is only logged, and every control keeps its current state.
	if(!(p instanceof FileNameSpaceMappingPolicy)) {
	    SlsDebug.debug("FNSMP: wrong policy type: " + p);
	    return;
	}
	
	
	FileNameSpaceMappingPolicy fnp = (FileNameSpaceMappingPolicy)p;
	
	
	// 0 = none, 1 = 8.3 only, 2 = NT only, 3 = both
	switch(fnp.getNameSpaceMapping()) {
	// A mapping value outside 0 to 3 matches no case, so both mapping checkboxes keep their
	// current state.
	case 0:
	    eightDotThree.getModel().setSelected(false);
	    ntStyle.getModel().setSelected(false);
	    break;
	case 1:
	    eightDotThree.getModel().setSelected(true);
	    ntStyle.getModel().setSelected(false);
	    break;
	case 2:
	    eightDotThree.getModel().setSelected(false);
	    ntStyle.getModel().setSelected(true);
	    break;
	case 3:
	    eightDotThree.getModel().setSelected(true);
	    ntStyle.getModel().setSelected(true);
	    break;
	}
	
	mixedCase.getModel().setSelected(fnp.getMixedCaseSupport());
	
	suffixSep.setText(fnp.getMappingSeparator());
	
	// The integer length is turned into field text by string concatenation, so 3 becomes "3".
	suffixLen.setText(fnp.getUniqueSuffixLength()+""); 
    }
    
    public SlsPolicy getPolicyFromValues()
    {
	// The checkboxes are folded back into the same 0 to 3 code that setValuesFromPolicy reads. For
	// example, 8.3 selected with NT cleared gives 1, and both selected gives 3.
	boolean dos = eightDotThree.getModel().isSelected();
	boolean nt = ntStyle.getModel().isSelected();
	int mapping;
	if(dos && nt)
	    mapping = 3;
	else if(dos) mapping = 1;
	else if(nt) mapping = 2;
	else mapping = 0;
	
	String sep = suffixSep.getText();
	
	// If the length text is empty or not an integer, parsing throws, only a debug message is
	// written, and the default of 3 is kept.
	int suflen = 3;
	try {
	    suflen = Integer.parseInt(suffixLen.getText());
	}catch(Exception e) {
	    SlsDebug.debug("Error with suffix length field");
	}
	
	boolean mc = mixedCase.getModel().isSelected();
	
	FileNameSpaceMappingPolicy p =
	    new FileNameSpaceMappingPolicy( mapping, sep, suflen, mc);
	return p;
    }   
    public void setPolicy(SlsPolicy p) 
	throws Exception
    {
	// Any other policy type returns without contacting the server.
	if(!(p instanceof FileNameSpaceMappingPolicy)) {
	    return;
	}
	
	FileNameSpaceMappingPolicy fnsmp = (FileNameSpaceMappingPolicy)p;

	// The policy goes to the server's configuration manager, and the command log text in the
	// returned SlsResult is written to the server info's command log. Any exception from these
	// calls passes up to the caller.
	SlsResult sr = getServerInfo().getPolicyConfigurationManager().setFileNameSpaceMappingPolicy(fnsmp);

	getServerInfo().getCommandLog().writeText(sr.getCommandLog());
    }
}
