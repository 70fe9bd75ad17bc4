/*
 * Declares the operations of the logistics module. Methods returning String build a page address
 * synchronously. Void methods start an asynchronous request, and its parsed result or error
 * reaches the caller later through the callback carried by the input object, not through a return
 * value.
 */
package com.cyranex.cct.raltalix.com.smalllogistics;

import raltalix.beans.inputbeans.smalllogistics.AcceptOrderScanInput;
import raltalix.beans.inputbeans.smalllogistics.AcceptOrderTransferCountInput;
import raltalix.beans.inputbeans.smalllogistics.CheckItemNoRepeatInput;
import raltalix.beans.inputbeans.smalllogistics.GetCharteredLogisticsH5Input;
import raltalix.beans.inputbeans.smalllogistics.GetLogisticsOrdersH5Input;
import raltalix.beans.inputbeans.smalllogistics.GetMyH5Input;
import raltalix.beans.inputbeans.smalllogistics.GetOrderCarJobCountInput;
import raltalix.beans.inputbeans.smalllogistics.GetSmallLogisticsH5Input;
import raltalix.beans.inputbeans.smalllogistics.ScanReceiptInput;
import raltalix.beans.inputbeans.smalllogistics.SendingManagementNumInput;

public interface ISmallLogistics {

    /**
     * Nothing is returned here; the outcome arrives later on the callback held by the input.
     */
    void getOrderCarJobCount(GetOrderCarJobCountInput input);

    /**
     * The implementation shown does not read the input, so the result depends only on the
     * configured base address.
     */
    String getMyH5(GetMyH5Input input);

    String getCharteredLogisticsH5(GetCharteredLogisticsH5Input input);

    String getLogisticsOrdersH5(GetLogisticsOrdersH5Input input);

    String getSmallLogisticsH5(GetSmallLogisticsH5Input input);

    void acceptOrderScan(AcceptOrderScanInput input);

    void checkItemNoRepeat(CheckItemNoRepeatInput input);

    void sendingManagementNum(SendingManagementNumInput input);

    void acceptOrderTransferCount(AcceptOrderTransferCountInput input);

    void scanReceipt(ScanReceiptInput input);

}
