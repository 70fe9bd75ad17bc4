/*
 * Endpoint names for the Hades calls; getStringUrl in Hades appends one directly after the base
 * address and then adds "/286".
 */
package com.raltalix.hades;

public class HadesConstant {
    public static final String  GETEVALUTIONFORORDER="getEvalutionForOrder";
    public static final String QUERYTCCNEWS="queryTccNews";
    public static final String QUERYTCCNEWBYID="queryTccNewById";
    public static final String ADDCOMPLAINTINFO ="addComplaintInfo";
    public static final String ADDFEEDBACK ="addFeedBack";
    public static final String ADDEVALUTION ="addEvalution";

}
