/*
 * Holds the bank-card lookup reply. The top class and DataBean both implement Serializable, so the
 * whole object can be serialized. A nested field of a non-serializable type would make that fail.
 * DataBean holds the card, identity and photo details, and most of them have setters.
 */
package raltalix.beans.callbackbeans.hera;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

import java.io.Serializable;

/**
 * 查找银行卡信息：data.resultCode 666000000 已绑定，666001001 未绑卡，666001002 证件待上传
 */
public class FindBankCardCBBean extends CallbackBeanBase implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Lets the data be replaced as a whole, for example with an edited copy.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * userStatus：0 审核通过，3 审核未通过，5 审核中；bankcode 为数字字符串
     */
    public static class DataBean implements Serializable {
        /**
         * Compare this as text. For example, equals("666001001") means no card is bound.
         */
        private String resultCode;
        /**
         * Also text. Compare it with "0", "3" or "5", not with ints.
         */
        private String userStatus;
        /**
         * The only int in DataBean. It has a getter but no setter.
         */
        private int isViewBalance;
        private String accountName;
        private String accountno;
        /**
         * Kept as a string so any leading zeros in the code survive.
         */
        private String bankcode;
        private String legalcertno;
        private String mobile;
        /**
         * Photo addresses as text. Each of the four URL fields has its own getter and setter pair.
         */
        private String cardFaceUrl;
        private String cardBackUrl;
        private String carPhotoUrl;
        private String drivingLicesePhotoUrl;

        public String getResultCode() {
            return resultCode;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(String userStatus) {
            this.userStatus = userStatus;
        }

        public int getIsViewBalance() {
            return isViewBalance;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getAccountno() {
            return accountno;
        }

        public void setAccountno(String accountno) {
            this.accountno = accountno;
        }

        public String getBankcode() {
            return bankcode;
        }

        public void setBankcode(String bankcode) {
            this.bankcode = bankcode;
        }

        public String getLegalcertno() {
            return legalcertno;
        }

        public void setLegalcertno(String legalcertno) {
            this.legalcertno = legalcertno;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCardFaceUrl() {
            return cardFaceUrl;
        }

        public void setCardFaceUrl(String cardFaceUrl) {
            this.cardFaceUrl = cardFaceUrl;
        }

        public String getCardBackUrl() {
            return cardBackUrl;
        }

        public void setCardBackUrl(String cardBackUrl) {
            this.cardBackUrl = cardBackUrl;
        }

        public String getCarPhotoUrl() {
            return carPhotoUrl;
        }

        public void setCarPhotoUrl(String carPhotoUrl) {
            this.carPhotoUrl = carPhotoUrl;
        }

        public String getDrivingLicesePhotoUrl() {
            return drivingLicesePhotoUrl;
        }

        public void setDrivingLicesePhotoUrl(String drivingLicesePhotoUrl) {
            this.drivingLicesePhotoUrl = drivingLicesePhotoUrl;
        }
    }
}
