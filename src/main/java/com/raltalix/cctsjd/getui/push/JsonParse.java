/*
 * Turns the JSON text carried by push messages into model objects, one static method per message
 * kind, each building a fresh model and copying selected keys into it. Every method follows the
 * same path: create the model, parse the string with org.json, call setters in a fixed order, and
 * return the model. A JSONException is caught and its stack trace printed, so callers always get a
 * non-null model. If parsing fails midway, that model holds the values set before the failing key,
 * and later fields keep their defaults. The methods share no state and can be called in any order.
 */
package com.raltalix.cctsjd.getui.push;

import com.raltalix.cctsjd.getui.model.PushBusCutCarModel;
import com.raltalix.cctsjd.getui.model.PushCCWOrderModel;
import com.raltalix.cctsjd.getui.model.PushCancelOrderModel;
import com.raltalix.cctsjd.getui.model.PushCharteredBusModel;
import com.raltalix.cctsjd.getui.model.PushGoOnBusModel;
import com.raltalix.cctsjd.getui.model.PushHintMessageModel;
import com.raltalix.cctsjd.getui.model.PushInsertingCoilModel;
import com.raltalix.cctsjd.getui.model.PushOrderRefundModel;
import com.raltalix.cctsjd.getui.model.PushRegualrBusPaidModel;
import com.raltalix.cctsjd.getui.model.PushRegularBusGotonBusModel;
import com.raltalix.cctsjd.getui.model.PushRegularBusOrderModel;
import com.raltalix.cctsjd.getui.model.PushSchoolBusModel;
import com.raltalix.cctsjd.getui.model.PushTaxiCCWOrderModel;
import com.raltalix.cctsjd.getui.model.PushTaxiCancelOrderModel;
import com.raltalix.cctsjd.getui.model.PushTaxiOrderModel;
import com.raltalix.cctsjd.getui.model.PushTaxiWarnModel;
import com.raltalix.cctsjd.getui.model.TaxiPaymentModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of static parsers; nothing is stored between calls, so each result depends only
 * on the string passed in.
 */
public class JsonParse {

	// 出租车下单成功
	public static PushTaxiOrderModel jsonPushTaxi(String data) {
		// The model is created before the try block so that it can still be returned when the text
		// is malformed or a key is missing.
		PushTaxiOrderModel model = new PushTaxiOrderModel();

		try {
			// The constructor throws JSONException on text that is not a JSON object. That jumps
			// straight to the catch, leaving every field of the model at its default.
			JSONObject object = new JSONObject(data);
			model.setEndAdd(object.getString("endAdd"));
			// getDouble throws if the key is absent or its value cannot be converted to a number.
			// Any setter after this one is then skipped.
			model.setEndAddLat(object.getDouble("endAddLat"));
			model.setStartAdd(object.getString("startAdd"));
			model.setOrderId(object.getString("orderId"));
			model.setThankCost(object.getDouble("thankCost"));
			model.setStartAddLat(object.getDouble("startAddLat"));
			// The payload key is fromUserId, but it is stored through setUserId. Renaming either
			// side breaks this mapping.
			model.setUserId(object.getString("fromUserId"));
			model.setUseTime(object.getString("useTime"));
			model.setStartAddLon(object.getDouble("startAddLon"));
			model.setEndAddLon(object.getDouble("endAddLon"));
			// The JSON key userPhone fills the field set by setUseUserPhone.
			model.setUseUserPhone(object.getString("userPhone"));
			model.setRideCount(object.getString("rideCount"));
			// Status is not read from the payload: every model returned from here carries 23, even
			// when parsing failed earlier and this line was skipped.
			model.setStatus(23);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return model;
	}


	//出租车待付款订单
	public static PushTaxiCCWOrderModel jsonTaxiCCWOrder(String data) {
		PushTaxiCCWOrderModel model = new PushTaxiCCWOrderModel();

		try {
			JSONObject object = new JSONObject(data);
			// Only orderId is taken. A missing key leaves the model with its default order id
			// rather than failing the call.
			model.setOrderId(object.getString("orderId"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return model;
	}
	
	/**
	 * Declared synchronized on the class, so concurrent calls of this method run one at a time. No
	 * other method here takes that lock.
	 */
	public synchronized static PushRegularBusOrderModel freeRideJsonStr(
			String dataStr) {
		PushRegularBusOrderModel model = new PushRegularBusOrderModel();

		try {
			JSONObject object = new JSONObject(dataStr);
			model.setStartAdd(object.getString("startAdd"));
			model.setEndAdd(object.getString("endAdd"));
			model.setUseTime(object.getString("useTime"));
			model.setCreateUserId(object.getString("createUserId"));
			model.setRideCount(object.getString("rideCount"));
			model.setOrderId(object.getString("orderId"));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return model;
	}

	public static PushCharteredBusModel jobPayedJsonStr(String dataStr) {

		PushCharteredBusModel model = new PushCharteredBusModel();

		try {
			JSONObject object = new JSONObject(dataStr);
			model.setOrderId(object.getString("orderId"));
			// orderCarId is required like orderId. If orderId is missing, this line is never
			// reached.
			model.setOrderCarId(object.getString("orderCarId"));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return model;
	}

	public static PushCancelOrderModel cancelOrderJsonStr(String data) {
		PushCancelOrderModel model = new PushCancelOrderModel();
		try {
			JSONObject object = new JSONObject(data);

			// The JSON keys startAdd, endAdd and useTime land in the model's startAddr, endAddr
			// and startTime fields. The names differ on each side.
			model.setOrderId(object.getString("orderId"));
			model.setStartAddr(object.getString("startAdd"));
			model.setEndAddr(object.getString("endAdd"));
			model.setStartTime(object.getString("useTime"));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return model;
	}

	public static PushOrderRefundModel refundOrderJsonStr(String data) {
		PushOrderRefundModel model = new PushOrderRefundModel();
		try {
			JSONObject object = new JSONObject(data);

			model.setOrderId(object.getString("orderId"));
			model.setRefund(object.getString("refund"));
			// Unlike the other parsers, this payload uses startAddr and endAddr as keys. The
			// refund and personCount values are kept as strings, not converted to numbers.
			model.setEndAddr(object.getString("endAddr"));
			model.setStartTime(object.getString("startTime"));
			model.setEndTime(object.getString("endTime"));
			model.setStartAddr(object.getString("startAddr"));
			model.setPersonCount(object.getString("personCount"));
			model.setCharterType(object.getString("charterType"));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return model;
	}

	public static PushHintMessageModel hintMessageJsonStr(String data) {
		PushHintMessageModel model = new PushHintMessageModel();
		try {
			JSONObject object = new JSONObject(data);

			model.setId(object.getString("id"));
			model.setCreateTime(object.getString("createTime"));
			model.setToUserId(object.getString("toUserId"));
			// status is read as a string here, whereas jsonPushTaxi sets a fixed integer status.
			model.setStatus(object.getString("status"));
			model.setEnterpriseName(object.getString("enterpriseName"));
			model.setMsg(object.getString("msg"));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return model;
	}

	public static PushCCWOrderModel cceOrderJsonStr(String data) {
		PushCCWOrderModel model = new PushCCWOrderModel();

		try {
			JSONObject object = new JSONObject(data);
			model.setOrderId(object.getString("orderId"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return model;
	}

	public static PushInsertingCoilModel insertingCoil(String data) {
		PushInsertingCoilModel model = new PushInsertingCoilModel();

		try {
			JSONObject object = new JSONObject(data);
			// All four keys are required. Their order decides which fields survive when one is
			// missing: a missing type leaves all four unset.
			model.setType(object.getString("type"));
			model.setToUserId(object.getString("toUserId"));
			model.setContent(object.getString("content"));
			model.setEquipmentId(object.getString("equipmentId"));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return model;
	}

	public static PushTaxiCancelOrderModel PushTaxiString(String data) {
		PushTaxiCancelOrderModel model = new PushTaxiCancelOrderModel();
		try {
			JSONObject object = new JSONObject(data);
			model.setEndAddr(object.getString("endAdd"));
			model.setStartAddr(object.getString("startAdd"));
			// The useTime key is stored as the model's createTime.
			model.setCreateTime(object.getString("useTime"));
			model.setOrderId(object.getString("orderId"));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return model;
	}

	/**
	 * 出租车即将到达
	 */
	public static PushTaxiWarnModel PushTaxiWarnJson(String data) {
		PushTaxiWarnModel model = new PushTaxiWarnModel();
		try {
			JSONObject object = new JSONObject(data);
			model.setCreateTime(object.getString("createTime"));
			model.setFrom(object.getString("from"));
			model.setMsg(object.getString("msg"));
			// msgId must be an integer-convertible value. It is the last field set, so earlier
			// fields survive if it fails.
			model.setMsgId(object.getInt("msgId"));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return model;
	}
	
	/**
	 * 校车乘客上车推送
	 */
	
	public static PushGoOnBusModel pushGoOnBusJson(String data){
		PushGoOnBusModel model = new PushGoOnBusModel();
		try {
			JSONObject object = new JSONObject(data);
			model.setOrderId(object.getString("orderId"));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return  model;
	}
	public static PushSchoolBusModel pushSchoolBusJson(String data){
		PushSchoolBusModel model = new PushSchoolBusModel();
		try {
			// The orderInfo value is read as a string and parsed again as its own object, so the
			// payload looks like {"orderInfo":"{...}"}. Keys outside orderInfo are ignored.
			JSONObject orderInfoObject = new JSONObject(new JSONObject(data).getString("orderInfo"));


			model.setTotalPrice(orderInfoObject.getDouble("totalPrice"));
			model.setGetOffStationId(orderInfoObject.getString("getOffStationId"));
			// returnHomeTime is optional: when absent, its setter is skipped and parsing goes on.
			// Without the has check, getString would throw and abort the remaining fields.
			if (orderInfoObject.has("returnHomeTime"))
				model.setReturnHomeTime(orderInfoObject.getString("returnHomeTime"));
			model.setGetOffStationName(orderInfoObject.getString("getOffStationName"));
			// returnSchoolTime is handled the same way. All other keys in orderInfo remain
			// required.
			if (orderInfoObject.has("returnSchoolTime"))
				model.setReturnSchoolTime(orderInfoObject.getString("returnSchoolTime"));
			model.setCarId(orderInfoObject.getString("carId"));
			model.setDriverId(orderInfoObject.getString("driverId"));
			model.setPickUpStatus(orderInfoObject.getString("pickUpStatus"));
			model.setOrderSchoolId(orderInfoObject.getString("orderSchoolId"));
			model.setId(orderInfoObject.getString("id"));
			model.setSchoolName(orderInfoObject.getString("schoolName"));
			// Both match counts must be integers. A failure on the first also leaves
			// returnSchoolMatchCount at its default.
			model.setReturnHomeMatchCount(orderInfoObject.getInt("returnHomeMatchCount"));
			model.setReturnSchoolMatchCount(orderInfoObject.getInt("returnSchoolMatchCount"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return  model;
	}

	public static TaxiPaymentModel jsonOnlinePayment(String data){
		TaxiPaymentModel model = new TaxiPaymentModel();
		try {
			JSONObject object = new JSONObject(data);
			model.setOrderId(object.getString("orderId"));
			// totalCost is read as a double. If orderId is missing, the cost is never read either.
			model.setTotalCost(object.getDouble("totalCost"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return  model;
	}

	public static PushRegualrBusPaidModel jsonRegualrBusPaid(String data){
		PushRegualrBusPaidModel model = new PushRegualrBusPaidModel();
		try {
			JSONObject object = new JSONObject(data);
			// The three keys are read in order msg, orderId, toUserId. The first one missing stops
			// the rest.
			model.setMsg(object.getString("msg"));
			model.setOrderId(object.getString("orderId"));
			model.setToUserId(object.getString("toUserId"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return  model;
	}
	public static PushRegularBusGotonBusModel jsonRegualrBusGotOnBus(String data){
		PushRegularBusGotonBusModel model = new PushRegularBusGotonBusModel();
		try {
			JSONObject object = new JSONObject(data);
			model.setOrderId(object.getString("orderId"));
			// toUserId is set only when orderId was present and readable.
			model.setToUserId(object.getString("toUserId"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return  model;
	}

	//公交车 本次行程已切车
	public static PushBusCutCarModel jsonBusCutCar(String data){
		// Builds the model for the notice that a bus trip has been switched to another car; all
		// ten keys are read as strings.
		PushBusCutCarModel model= new PushBusCutCarModel();
		try {
			JSONObject object = new JSONObject(data);
			model.setMsg(object.getString("msg"));
			model.setCarColor(object.getString("carColor"));
			model.setCarNo(object.getString("carNo"));
			model.setUseTime(object.getString("useTime"));
			model.setUseDriverPhone(object.getString("useDriverPhone"));
			model.setUseIdNumber(object.getString("useIdNumber"));
			model.setToUserId(object.getString("toUserId"));
			model.setUseDriverId(object.getString("useDriverId"));
			model.setUseDriverName(object.getString("useDriverName"));
			// carId is the last key read, so it is filled only when every earlier key was present.
			model.setCarId(object.getString("carId"));
		} catch (JSONException e) {
			e.printStackTrace();
		}


		// Returned even after a JSONException, possibly with only some of its fields filled.
		return model;

	}
}
