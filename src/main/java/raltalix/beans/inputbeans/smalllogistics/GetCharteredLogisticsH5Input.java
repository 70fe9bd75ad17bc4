/*
 * Declares no fields or methods beyond InputBeanBase and an empty constructor.
 */
package raltalix.beans.inputbeans.smalllogistics;

import com.raltalix.energyfly.core.Base.InputBeanBase;

public class GetCharteredLogisticsH5Input extends InputBeanBase {

    public GetCharteredLogisticsH5Input() {
    }
}
