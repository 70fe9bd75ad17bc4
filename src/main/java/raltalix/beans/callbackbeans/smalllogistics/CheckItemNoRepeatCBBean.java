/*
 * Holds the response of a duplicate item-number check. The flag is read through
 * getData().getIsRepeat().
 */
package raltalix.beans.callbackbeans.smalllogistics;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

/**
 * 单号是否重复：isRepeat 0 不重复
 */
public class CheckItemNoRepeatCBBean extends CallbackBeanBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * If data is null, getData().getIsRepeat() throws, so check getData() first.
         */
        private int isRepeat;

        public int getIsRepeat() {
            return isRepeat;
        }
    }
}
