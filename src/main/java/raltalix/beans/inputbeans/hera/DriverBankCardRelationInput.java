/*
 * Holds the request for binding or changing a driver's bank card. It collects identity data,
 * photos, card details and the operation type in one all-argument constructor. There are only
 * getters, so once built, the values are read-only through this class's own methods. The callback
 * is typed to DriverBankCardRelationCBBean.
 */
package raltalix.beans.inputbeans.hera;

import com.raltalix.energyfly.core.Base.InputBeanBase;
import com.raltalix.energyfly.core.callback.ModulesCallback;

import raltalix.beans.callbackbeans.hera.DriverBankCardRelationCBBean;

/**
 * 司机绑定/修改银行卡（operationType 1 绑定，2 修改）
 */
public class DriverBankCardRelationInput extends InputBeanBase {
    private String applyUserId;
    private String name;
    private String idNumber;
    private String phone;
    private String frontPhoto;
    private String backPhoto;
    private String cardNo;
    private String card;
    /**
     * This is an int, so a value outside 1 and 2 is not rejected here. It is passed on as given.
     */
    private int operationType;
    private String carPhotoUrl;
    private String drivingLicesePhotoUrl;
    private ModulesCallback<DriverBankCardRelationCBBean> callback;

    /**
     * Many adjacent String parameters share a type, so swapping two of them, such as cardNo and
     * card, still compiles. It then sends the wrong data, so argument order must follow this
     * signature exactly.
     */
    public DriverBankCardRelationInput(String applyUserId, String name, String idNumber, String phone,
                                       String frontPhoto, String backPhoto, String cardNo, String card,
                                       int operationType, String carPhotoUrl, String drivingLicesePhotoUrl,
                                       ModulesCallback<DriverBankCardRelationCBBean> callback) {
        // Each argument is stored unchanged, with no null or format checks. A null passed in is
        // returned by the matching getter.
        this.applyUserId = applyUserId;
        this.name = name;
        this.idNumber = idNumber;
        this.phone = phone;
        this.frontPhoto = frontPhoto;
        this.backPhoto = backPhoto;
        this.cardNo = cardNo;
        this.card = card;
        this.operationType = operationType;
        this.carPhotoUrl = carPhotoUrl;
        this.drivingLicesePhotoUrl = drivingLicesePhotoUrl;
        this.callback = callback;
    }

    public String getApplyUserId() {
        return applyUserId;
    }

    public String getName() {
        return name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getPhone() {
        return phone;
    }

    public String getFrontPhoto() {
        return frontPhoto;
    }

    public String getBackPhoto() {
        return backPhoto;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCard() {
        return card;
    }

    public int getOperationType() {
        return operationType;
    }

    public String getCarPhotoUrl() {
        return carPhotoUrl;
    }

    public String getDrivingLicesePhotoUrl() {
        return drivingLicesePhotoUrl;
    }

    public ModulesCallback<DriverBankCardRelationCBBean> getCallback() {
        return callback;
    }
}
