/*
 * Holds one FindBankCardCBBean reference, which is stored as given (null included). Unlike the
 * immutable events, its setter can replace the bean after construction, so a receiver may see a
 * different bean than the one passed to the constructor.
 */
package com.raltalix.cctsjd.event;

import raltalix.beans.callbackbeans.hera.FindBankCardCBBean;

public class SuccessEditBankCardEvent {
   private FindBankCardCBBean findBankCardCBBean;

    public SuccessEditBankCardEvent(FindBankCardCBBean findBankCardCBBean) {
        this.findBankCardCBBean = findBankCardCBBean;
    }

    public FindBankCardCBBean getFindBankCardCBBean() {
        return findBankCardCBBean;
    }

    public void setFindBankCardCBBean(FindBankCardCBBean findBankCardCBBean) {
        this.findBankCardCBBean = findBankCardCBBean;
    }
}
