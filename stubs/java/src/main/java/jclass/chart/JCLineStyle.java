/*
 * Stand-in for the JClass chart library, written from the calls this program makes.
 */
package jclass.chart;

import java.awt.Color;

/** Width, colour and pattern of a series line; pattern 0 or 1 is solid, others dashed. */
public class JCLineStyle {
    int width;
    Color color;
    int pattern;

    public JCLineStyle(int width, Color color, int pattern) {
	this.width = width;
	this.color = color;
	this.pattern = pattern;
    }
}
