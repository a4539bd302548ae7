/*
 * Tree node for one account mapping, labelled with the mapping's getWinName value. Deleting it
 * works only under a MappingNode parent: the node marks itself on that parent and passes the
 * parent to a new ValueChanger; under any other parent nothing happens.
 */
package com.sun.sls.internal.obj;

import com.sun.sls.internal.common.AccountMapping;
import com.sun.sls.internal.nav.SelectionManager;

public class AccountNode extends BaseNode {

    AccountMapping am = null;

    public AccountNode(SelectionManager sm, AccountMapping am, boolean isOpen) {
        super(sm, am.getWinName(), isOpen);

        this.am = am;

    }

    public AccountMapping getAccountMapping() {
        return am;
    }

    public void delete() {
        BaseNode p = (BaseNode) getParent();

        if (p instanceof MappingNode) {
            MappingNode m = (MappingNode) p;

            m.setNodeToDelete(this);

            new ValueChanger(m, true);

        }
    }

}
