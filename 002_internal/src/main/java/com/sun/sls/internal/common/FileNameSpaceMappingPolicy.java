/*
 * A serializable, editable policy for mapping file names between name spaces: a mapping mode code,
 * a separator string, a suffix length and a mixed-case flag. Each value is stored exactly as given
 * and can be replaced through its setter.
 */
package com.sun.sls.internal.common;

public class FileNameSpaceMappingPolicy        
     extends SlsPolicy  
     implements java.io.Serializable {

    /**
     * Codes for name_space_mapping; neither the constructor nor setNameSpaceMapping checks the
     * value against these.
     */
    public static final int NAME_SPACE_MAPPING_NONE		= 0;
    public static final int NAME_SPACE_MAPPING_UNIX_TO_83	= 1;
    public static final int NAME_SPACE_MAPPING_UNIX_TO_NT   = 2;
    public static final int NAME_SPACE_MAPPING_UNIX_TO_BOTH = 3;

    private String mapping_separator;
    private boolean mixed_case_support;
    private int name_space_mapping;
    /**
     * Stored as given, without any range check, so zero or a negative value is kept as it is.
     */
    private int unique_suffix_length;

    public FileNameSpaceMappingPolicy(
	int name_space_mapping,
	String mapping_separator,
	int unique_suffix_length,
	boolean mixed_case_support
    ) {
	this.name_space_mapping = name_space_mapping;
	this.mapping_separator = mapping_separator;
	this.unique_suffix_length = unique_suffix_length;
	this.mixed_case_support = mixed_case_support;
    }

    public String getMappingSeparator() { return(mapping_separator); }
    public boolean getMixedCaseSupport() { return(mixed_case_support); }
    public int getNameSpaceMapping() { return(name_space_mapping); }
    public int getUniqueSuffixLength() { return(unique_suffix_length); }

    public void setMappingSeparator(
	String v ) { this.mapping_separator = v; }
    public void setMixedCaseSupport(
	boolean v )   { this.mixed_case_support = v; }
    public void setNameSpaceMapping(
	int v ) { this.name_space_mapping = v; }
    public void setUniqueSuffixLength(
	int v ) { this.unique_suffix_length = v; }

    /**
     * Prints the mapping mode as its numeric code, not as a constant name.
     */
    public String toString() {

	String text = "FileNameSpaceMappingPolicy:\n";
	text += "  name_space_mapping: "+name_space_mapping+"\n";
	text += "   mapping_separator: "+mapping_separator+"\n";
	text += "unique_suffix_length: "+unique_suffix_length+"\n";
	text += "  mixed_case_support: "+mixed_case_support+"\n";

	return(text);

    }

}
