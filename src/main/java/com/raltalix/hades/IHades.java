/*
 * Declares the six Hades operations that Hades implements. Each call returns nothing and only
 * starts the request; the outcome arrives later through the callback carried by the input bean, as
 * onSuccess with the parsed model or onError with a code and message.
 */
package com.raltalix.hades;

import raltalix.beans.inputbeans.hades.AddComplaintInfoInput;
import raltalix.beans.inputbeans.hades.AddEvalutionInput;
import raltalix.beans.inputbeans.hades.AddFeedBackInput;
import raltalix.beans.inputbeans.hades.GetEvalutionForOrderInput;
import raltalix.beans.inputbeans.hades.QueryTccNewByIdInput;
import raltalix.beans.inputbeans.hades.QueryTccNewsInput;

public interface IHades {

    /**
     * 是否有该订单的评价
     */
    void getEvalutionForOrder(GetEvalutionForOrderInput input);

    /**
     * 查询头条新闻列表
     */
    void queryTccNews(QueryTccNewsInput input);

    /**
     * 查询头条详情
     */
    void queryTccNewById(QueryTccNewByIdInput input);

    /**
     * 添加投诉信息
     */
    void addComplaintInfo(AddComplaintInfoInput input);

    /**
     * 提交意见与反馈
     */
    void addFeedBack(AddFeedBackInput input);

    /**
     * 添加订单评价
     */
    void addEvalution(AddEvalutionInput input);
}
