/*
 * Package-private subclass of TextPanel that adds no members or behavior.
 */
package com.sun.sls.internal.panels;

import com.sun.sls.internal.util.TextPanel;

class InfoTextPanel extends TextPanel {
}
