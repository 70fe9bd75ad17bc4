// Stand-in for the app's backend: the paths the app calls, each answered from BackendServer's state.
package com.raltalix.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.raltalix.server.BackendServer.JOB_TOKEN;
import static com.raltalix.server.BackendServer.NONE;
import static com.raltalix.server.BackendServer.POSEIDON_TOKEN;
import static com.raltalix.server.BackendServer.TOKEN;
import static com.raltalix.server.BackendServer.obj;
import static com.raltalix.server.BackendServer.time;

class Routes {
    private static final String BANK_OK = "666000000", NO_CARD = "666001001", NO_PAPERS = "666001002", CASH_PENDING = "666004005";
    private final BackendServer s;

    Routes(BackendServer s) {
        this.s = s;
    }

    void register() {
        // Poseidon: GET with a query string
        s.on("/cloud/login_phone", NONE, r -> {
            JSONObject d = s.byPhone(r.p("userName"));
            if (!appOk(r)) {
                return err(1010011, "无效的appId");
            }
            if (d == null) {
                return err(1010005, "用户名不存在");
            }
            if (!d.getString("pwd").equalsIgnoreCase(r.p("pwd"))) {
                return err(1010006, "用户名或密码错误");
            }
            return d.getBooleanValue("active") ? session(d, r) : err(1010025, "账号未激活，请联系管理员");
        });
        s.on("/api1_1/login_by_code", NONE, r -> {
            JSONObject d = s.byPhone(r.p("userName"));
            if (!appOk(r)) {
                return err(1010011, "无效的appId");
            }
            JSONObject bad = checkCode(r.p("userName"), "5", r.p("code"));
            return bad != null ? bad : d == null ? err(1010005, "用户名不存在") : session(d, r);
        });
        s.on("/api1_1/get_validate_code", NONE, r -> {
            String phone = r.p("userName"), type = r.p("type");
            if (!appOk(r)) {
                return err(1010011, "无效的appId");
            }
            if (phone == null || type == null || !BackendServer.md5(s.app.getString("appId") + phone + s.app.getString("appKey")).equals(r.p("sig"))) {
                return err(-2, "参数错误");
            }
            if (type.equals("2") && s.byPhone(phone) != null) {
                return err(1, "该手机号已注册");
            }
            JSONObject last = s.codes.get(phone);
            if (last != null && System.currentTimeMillis() - last.getLongValue("sentAt") < 60000) {
                return err(2, "获取验证码过于频繁，请稍后再试");
            }
            s.codes.put(phone, obj("code", s.newCode(), "type", type, "sentAt", System.currentTimeMillis()));
            return ok("rmsg", "验证码已发送");
        });
        s.on("/cloud/user_is_active", NONE, r -> {
            JSONObject d = s.byPhone(r.p("userName"));
            return d == null ? err(1010005, "该账号不存在") : d.getBooleanValue("active") ? ok() : err(1010007, "该账号未激活");
        });
        s.on("/cloud/check_register_phone", NONE, r -> s.byPhone(r.p("userName")) != null ? err(1010010, "用户已存在") : ok());
        s.on("/api1_1/reset_pwd", NONE, r -> {
            JSONObject d = s.byPhone(r.p("phoneNum"));
            if (d == null || isEmpty(r.p("newPwd"))) {
                return d == null ? err(1010005, "该账号不存在") : err(-2, "参数错误");
            }
            JSONObject bad = checkCode(r.p("phoneNum"), "3", r.p("code"));
            if (bad == null) {
                d.put("pwd", r.p("newPwd"));
            }
            return bad != null ? bad : ok();
        });
        s.on("/api1_1/update_pwd", POSEIDON_TOKEN, r -> {
            if (!r.driver.getString("pwd").equalsIgnoreCase(r.p("pwd")) || isEmpty(r.p("newPwd"))) {
                return isEmpty(r.p("newPwd")) ? err(-2, "参数错误") : err(1010006, "原密码错误");
            }
            r.driver.put("pwd", r.p("newPwd"));
            return ok();
        });
        s.on("/api1_1/logout", NONE, r -> {
            JSONObject d = s.drivers.get(r.p("userId"));
            if (d != null && (d.getString("equipmentId") == null || d.getString("equipmentId").equals(r.p("equipmentId")))) {
                d.remove("token");
            }
            return ok();
        });
        s.on("/api1_1/is_login", POSEIDON_TOKEN, r -> err(1010023, "已登录"));
        s.on("/api1_1/reported_user_sys_type", POSEIDON_TOKEN, r -> keep(r.driver, r));
        s.on("/cloud/reported_app_user_use", POSEIDON_TOKEN, r -> keep(r.driver, r));
        s.on("/api1_1/get_client_start_page", NONE, r -> appFile(r, "startPage"));
        s.on("/api1_1/get_client_upgrade", NONE, r -> appFile(r, "upgrade"));
        s.on("/poseidon/v1/qrcode/findQrCodeInfo", POSEIDON_TOKEN, r -> {
            String qr = r.driver.getString("qrCode");
            return qr == null || !"1".equals(r.p("qrCodeType")) ? err(1, "暂无收款二维码") : ok("rm", obj("qrCodeUrl", s.fileUrl(qr)));
        });

        // Hera: POST form with token and userId
        s.on("/driverManage/queryDriverInfo", TOKEN, r -> {
            JSONObject car = s.selCar(r.driver);
            if (!String.valueOf(r.driver.getIntValue("driverType")).equals(r.p("orderType"))) {
                return err(1, "未查询到该类型的司机信息");
            }
            return car == null ? err(1, "暂无车辆信息，请联系管理员绑定车辆") : ok("rm", car);
        });
        s.on("/hrea/v1/carPersonal/checkPersonalDriverById", TOKEN, r -> r.driver.getIntValue("driverType") != 2 ? ok()
                : ok("data", obj("driverId", r.driver.getString("userId"), "carStatus", r.driver.get("carStatus"), "personalFlag", r.driver.get("personalFlag"))));
        s.on("/hrea/v1/schoolBus/getSchoolAppUserType", TOKEN, r -> {
            JSONArray data = new JSONArray();
            for (Object t : r.driver.getJSONArray("userTypes")) {
                data.add(obj("userType", t));
            }
            return ok("data", data);
        });
        s.on("/app/admin/orderJob/getDriverAllOrderJobCount", JOB_TOKEN, r -> {
            int n = 0;
            for (JSONObject job : s.logistics) {
                n += job.getString("driverId").equals(uid(r)) && job.getIntValue("state") < 2 ? 1 : 0;
            }
            return obj("code", 0, "data", obj("orderCount", n));
        });
        s.on("/tccapi/driver_query_push_info", TOKEN, r -> {
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject m : s.messages) {
                if (m.getString("toUserId").equals(uid(r)) && (r.p("orderType") == null || m.getString("orderType").equals(r.p("orderType")))) {
                    mine.add(m);
                }
            }
            mine.sort(Comparator.comparing((JSONObject m) -> m.getString("createTime")).reversed());
            return page(r, mine);
        });
        s.on("/tccapi/update_driver_push_warn_info_has_read", TOKEN, r -> {
            for (JSONObject m : s.messages) {
                if (m.getString("id").equals(r.p("id")) && m.getString("toUserId").equals(uid(r))) {
                    m.put("hasRead", "1");
                    return ok();
                }
            }
            return err(1, "消息不存在");
        });

        // taxi
        s.on("/tccapi/driver_accept_taxi_order", TOKEN, r -> {
            JSONObject o = kind(s.order(r.p("orderId")), "taxi");
            if (o == null) {
                return err(-2, "订单不存在");
            }
            int st = o.getIntValue("status");
            if (st == 20 || st == 21) {
                return err(1100104, "该订单已被用户取消");
            }
            if (st != 1) {
                return err(1100130, "该订单已被其他司机接单");
            }
            for (JSONObject x : mine(r, "taxi")) {
                if (in(x.getIntValue("status"), 23, 24, 25, 41)) {
                    return err(1100129, "您有进行中的订单");
                }
            }
            String carId = r.p("carId");
            o.putAll(obj("driverId", uid(r), "carId", carId == null || carId.isEmpty() ? s.selCar(r.driver).get("carId") : carId));
            s.status(o, 23);
            return ok();
        });
        s.on("/tccapi/driver_receive_taxi_user", TOKEN, r -> taxiStep(r, 23, 24));
        s.on("/tccapi/taxi_driver_arrive_destination", TOKEN, r -> taxiStep(r, 24, 25));
        s.on("/tccapi/taxi_driver_select_pay_method", TOKEN, r -> {
            JSONObject o = myOrder(r, "orderId", "taxi");
            int st = o == null ? 0 : o.getIntValue("status");
            if (o == null || st == 42 || st == 21 || (st != 25 && st != 41)) {
                return o == null ? err(-2, "订单不存在") : st == 42 ? err(1100432, "乘客已线上付款") : st == 21 ? err(1100104, "该订单已被用户取消") : changed();
            }
            double cost = num(r.p("cost"));
            o.put("payType", r.p("payType"));
            if (cost > 0) {
                o.put("totalCost", cost);
            }
            s.status(o, 8);
            return ok();
        });
        s.on("/tccapi/send_taxi_order_pay", TOKEN, r -> {
            JSONObject o = myOrder(r, "orderId", "taxi");
            int st = o == null ? 0 : o.getIntValue("status");
            double cost = num(r.p("totalCost"));
            if (o == null || cost <= 0) {
                return err(-2, "参数错误");
            }
            if (st != 25) {
                return st == 42 ? err(1100432, "乘客已线上付款") : st == 21 ? err(1100104, "该订单已被用户取消") : changed();
            }
            o.put("totalCost", cost);
            s.status(o, 41);
            return ok();
        });
        s.on("/tccapi/cancle_taxi_order", TOKEN, r -> {
            JSONObject o = myOrder(r, "orderId", "taxi");
            int st = o == null ? 0 : o.getIntValue("status");
            if (o == null || st == 21 || (st != 23 && st != 24)) {
                return o == null ? err(-2, "订单不存在") : st == 21 ? err(1100104, "该订单已被用户取消") : changed();
            }
            s.status(o, 22);
            return ok();
        });
        s.on("/tccapi/driver_query_charter_order", TOKEN, r -> page(r, byUseTime(mine(r, "3".equals(r.p("orderType")) ? "taxi" : "charter"))));
        s.on("/tccapi/query_evalute_msg_by_order_id", TOKEN, r -> {
            JSONObject o = myOrder(r, "orderId", "taxi");
            if (o == null || o.getString("evaluteMsg") == null) {
                return err(-2, "查询评价失败");
            }
            return ok("rm", obj("level", o.get("level"), "evaluteMsg", o.get("evaluteMsg"), "driverId", uid(r),
                    "driverName", r.driver.get("name"), "driverPhone", r.driver.get("phone")));
        });
        s.on("/tccapi/query_free_ride_order_detail", TOKEN, r -> {
            JSONObject o = myOrder(r, "orderId", "taxi");
            return o == null ? err(-2, "订单不存在") : ok("rm", o);
        });
        // registration of a bus driver with the plate of a known car (riverRegisterBus, orderType 1)
        // or of a taxi driver without a car (driverRegisterTaxi, orderType 3)
        s.on("/tccapi/driver_register", NONE, r -> {
            String phone = r.p("userName"), type = r.p("orderType");
            boolean taxi = "3".equals(type);
            JSONObject car = s.carByNo(r.p("busNo"));
            if (isEmpty(phone) || isEmpty(r.p("password")) || !taxi && !"1".equals(type)) {
                return registered("1", "参数错误");
            }
            if (s.byPhone(phone) != null || car == null && !taxi) {
                return s.byPhone(phone) != null ? registered("3", "该账号已注册") : registered("4", "没有该车牌号码");
            }
            JSONObject bad = checkCode(phone, "2", r.p("code"));
            if (bad != null) {
                return registered("6", bad.getString("rmsg"));
            }
            String id = s.newToken();
            s.drivers.put(id, obj("userId", id, "phone", phone, "pwd", BackendServer.md5(r.p("password")), "name", phone,
                    "driverType", taxi ? 3 : 1, "active", true, "cars", taxi ? new JSONArray() : new JSONArray().fluentAdd(car.getString("carId")),
                    "selCar", taxi ? null : car.getString("carId"), "userTypes", new JSONArray().fluentAdd(type), "wallet", obj("blance", 0, "unclearingamt", 0), "ledger", new JSONArray(), "cash", new JSONArray()));
            return registered("0", "注册成功");
        });
        s.on("/tccapi/is_vacancy", TOKEN, r -> {
            r.driver.put("vacancy", r.p("isVacancy"));
            return ok();
        });

        // wallet and bank card (amounts in fen)
        s.on("/hrea/v1/tfBank/queryMemberBalance", TOKEN, r -> {
            JSONObject data = (JSONObject) r.driver.getJSONObject("wallet").clone();
            data.put("resultCode", cardState(r.driver));
            return ok("data", data);
        });
        s.on("/hrea/v1/payment/findBankCard", TOKEN, r -> {
            JSONObject card = r.driver.getJSONObject("card");
            JSONObject data = card == null ? new JSONObject() : (JSONObject) card.clone();
            for (String k : new String[]{"cardFaceUrl", "cardBackUrl", "carPhotoUrl", "drivingLicesePhotoUrl"}) {
                String v = data.getString(k);
                if (v != null && !v.isEmpty() && !v.contains("http") && s.files.containsKey(v)) {
                    // a stored ID image comes as base64 data (the app writes it to a file), the others as urls
                    data.put(k, k.startsWith("card") ? java.util.Base64.getEncoder().encodeToString(s.files.get(v)) : s.fileUrl(v));
                }
            }
            String code = cardState(r.driver);
            data.putAll(obj("resultCode", code, "resultMsg", code.equals(NO_CARD) ? "未绑定银行卡" : code.equals(NO_PAPERS) ? "需上传行驶证与车辆照片" : "已绑定"));
            return ok("data", data);
        });
        s.on("/hrea/v1/payment/queryBankCardinFormation", TOKEN, r -> ok("data",
                obj("accountName", r.driver.get("name"), "legalcertno", r.driver.get("idNumber"), "mobile", r.driver.get("phone"))));
        s.on("/hrea/v1/payment/driverBankCardRelation", TOKEN, r -> {
            for (String k : new String[]{"name", "idNumber", "phone", "cardNo", "card", "operationType"}) {
                if (r.p(k) == null || r.p(k).isEmpty()) {
                    return err(-2, "参数错误");
                }
            }
            JSONObject card = r.driver.getJSONObject("card");
            boolean bind = r.p("operationType").equals("1");
            if (bind == (card != null)) {
                return err(1, bind ? "已绑定银行卡，请勿重复绑定" : "请先绑定银行卡");
            }
            card = obj("accountName", r.p("name"), "legalcertno", r.p("idNumber"), "mobile", r.p("phone"), "accountno", r.p("cardNo"),
                    "bankcode", r.p("card"), "cardFaceUrl", r.p("cardFaceUrl"), "cardBackUrl", r.p("cardBackUrl"), "carPhotoUrl", r.p("carPhotoUrl"),
                    "drivingLicesePhotoUrl", r.p("drivingLicesePhotoUrl"), "userStatus", "5", "isViewBalance", 0);
            r.driver.put("card", card);
            return bank(BANK_OK, "提交成功，请等待审核", new JSONObject());
        });
        s.on("/hrea/v1/tfBank/queryCashInfo", TOKEN, r -> {
            JSONObject card = r.driver.getJSONObject("card");
            return card == null ? err(1, "未绑定银行卡") : ok("data", obj("accountName", card.get("accountName"), "bankcode", card.get("bankcode"),
                    "accountno", card.get("accountno"), "blance", r.driver.getJSONObject("wallet").get("blance")));
        });
        s.on("/hrea/v1/tfBank/applyCash", TOKEN, r -> {
            JSONObject card = r.driver.getJSONObject("card"), wallet = r.driver.getJSONObject("wallet");
            if (!cardState(r.driver).equals(BANK_OK) || !"0".equals(card.getString("userStatus"))) {
                return err(1, "银行卡未审核通过，暂不能提现");
            }
            long amount = (long) num(r.p("transamount")), balance = wallet.getLongValue("blance");
            if (amount <= 0 || amount > balance) {
                return err(1, "提现金额超出可提现余额");
            }
            for (Object c : r.driver.getJSONArray("cash")) {
                if (((JSONObject) c).getIntValue("transstate") < 2) {
                    return bank(CASH_PENDING, "您还有一笔款未提现到账", new JSONObject());
                }
            }
            String no = "CASH" + s.nextSeq(), now = time(0).replaceAll("[- :]", "");
            wallet.put("blance", balance - amount);
            r.driver.getJSONArray("cash").add(0, obj("cashOrderNo", no, "transamount", "" + amount, "cardNo", card.get("accountno"),
                    "bankCode", card.get("bankcode"), "transstate", 1, "transApplyTime", now, "transResultTime", "", "remark", ""));
            r.driver.getJSONArray("ledger").add(0, obj("userBalanceLogId", "L" + s.nextSeq(), "operType", "0", "operBalance", -amount,
                    "operToBalance", balance - amount, "remark", "提现", "operTime", now, "cashOrderNo", no));
            return bank(BANK_OK, "提现申请已提交", obj("cashOrderNo", no));
        });
        s.on("/hrea/v1/tfBank/queryCustCashInfo", TOKEN, r -> {
            String no = r.p("operOrderNo");
            JSONObject row = ledger(r, no);
            if (row != null && row.getString("cashOrderNo") != null) {
                no = row.getString("cashOrderNo");
            }
            for (Object c : r.driver.getJSONArray("cash")) {
                if (((JSONObject) c).getString("cashOrderNo").equals(no)) {
                    return ok("data", c);
                }
            }
            return err(1, "未查询到提现记录");
        });
        s.on("/hrea/v1/tfBank/pageCustBalanceDetail", TOKEN, r -> {
            JSONArray all = r.driver.getJSONArray("ledger");
            int n = Math.max(1, (int) num(r.p("pageNumber"))), size = Math.max(1, (int) num(r.p("pageSize")));
            return ok("data", obj("totalPage", (all.size() + size - 1) / size, "pageNumber", n,
                    "list", new JSONArray(new ArrayList<>(all.subList(Math.min(all.size(), (n - 1) * size), Math.min(all.size(), n * size))))));
        });
        s.on("/hrea/v1/tfBank/querySettlementInfo", TOKEN, r -> {
            JSONObject row = ledger(r, r.p("operOrderNo"));
            if (row == null || !"1".equals(row.getString("operType"))) {
                return err(1, "未查询到结算记录");
            }
            return ok("data", obj("settlementFee", row.get("operToBalance"), "splitOrderNo", row.get("splitOrderNo"),
                    "settlementDesc", row.get("settlementDesc"), "settlementTime", row.get("operTime"), "id", row.get("userBalanceLogId"),
                    "orderNo", row.get("orderNo"), "settlementUserId", uid(r), "isValid", 1, "userBalanceLogId", row.get("userBalanceLogId"),
                    "settlementUserProjectId", s.app.get("projectId")));
        });
        s.on("/payment/queryAccountMoney", TOKEN, r -> ok("rm", obj("money", r.driver.getJSONObject("wallet").getLongValue("blance") / 100.0)));

        // cars
        s.on("/driverManage/queryDriverRelCarList", TOKEN, r -> {
            JSONArray rl = new JSONArray();
            JSONObject sel = s.cars.get(r.driver.getString("selCar"));
            for (Object id : r.driver.getJSONArray("cars")) {
                JSONObject c = s.cars.get(id);
                rl.add(obj("carId", id, "carNo", c.get("carNo"), "carTypeStr", c.get("carTypeStr"), "carTypeName", c.get("carTypeName"),
                        "isSel", id.equals(r.driver.getString("selCar")) ? 1 : 0));
            }
            JSONObject res = ok("rm", obj("isShow", rl.isEmpty() ? 1 : 0, "selCar", sel == null ? null : obj("carId", sel.get("carId"), "carNo", sel.get("carNo"))));
            res.put("rl", rl);
            return res;
        });
        s.on("/driverManage/driverSelectUseCar", TOKEN, r -> {
            String carId = r.p("carId") == null ? "" : r.p("carId");
            if (!carId.isEmpty() && !r.driver.getJSONArray("cars").contains(carId)) {
                return err(1, "该车辆不属于您");
            }
            for (JSONObject other : s.drivers.values()) {
                if (other != r.driver && !carId.isEmpty() && carId.equals(other.getString("selCar"))) {
                    other.put("selCar", "");
                    JSONObject c = s.cars.get(carId);
                    s.push(other, 221, obj("msg", "您正在驾驶的车辆已被其他司机选择，请重新选择车辆。", "carColor", c.get("carColor"), "carNo", c.get("carNo"),
                            "useTime", time(0), "useDriverPhone", r.driver.get("phone"), "useIdNumber", r.driver.get("idNumber"),
                            "useDriverId", uid(r), "useDriverName", r.driver.get("name"), "carId", carId));
                }
            }
            r.driver.put("selCar", carId);
            return ok();
        });

        // regular bus
        s.on("/regularBus/driverAgreeOrderRegularBus", TOKEN, r -> {
            JSONObject o = kind(s.order(r.p("orderId")), "regularBus");
            double cost = num(r.p("totalCost"));
            if (o == null || cost <= 0) {
                return err(-2, "参数错误");
            }
            int st = o.getIntValue("status");
            if (st != 1) {
                return st == 3 || st == 4 ? err(1100272, "乘客已取消") : changed();
            }
            o.putAll(obj("totalCost", cost, "driverId", uid(r), "driverName", r.driver.get("name"), "driverPhone", r.driver.get("phone")));
            s.status(o, 8);
            return ok("rm", o);
        });
        s.on("/regularBus/driverRefuseOrderRegularBus", TOKEN, r -> {
            JSONObject o = kind(s.order(r.p("orderId")), "regularBus");
            if (o == null || o.getIntValue("status") != 1) {
                return o == null ? err(-2, "订单不存在") : changed();
            }
            s.status(o, 7);
            return ok();
        });
        s.on("/regularBus/getOrderRegularBusById", TOKEN, r -> {
            JSONObject o = myOrder(r, "orderId", "regularBus");
            return o == null ? err(-2, "订单不存在") : ok("rm", o);
        });
        s.on("/regularBus/getOrderRegularBusAndEvaluateById", TOKEN, r -> {
            JSONObject o = myOrder(r, "orderId", "regularBus");
            return o == null || o.getString("evaluteId") == null ? err(-2, "查询评价失败") : ok("rm", o);
        });
        s.on("/regularBus/queryPageOrderRegularBus", TOKEN, r -> page(r, byUseTime(mine(r, "regularBus"))));
        s.on("/regularBus/cancelOrderRegularBus", TOKEN, r -> busStep(r, 5, 8));
        s.on("/regularBus/payOfflineOrderRegularBus", TOKEN, r -> busStep(r, 10, 8, 12));
        s.on("/regularBus/driverNoReceivePassengers", TOKEN, r -> busStep(r, 13, 12));
        s.on("/regularBus/queryRegularBusRoadInfo", TOKEN, r -> {
            JSONObject road = s.road(r.p("roadId"));
            if (road == null) {
                return err(1, "线路不存在");
            }
            JSONArray rl = new JSONArray();
            for (JSONObject st : s.stations(road, (int) num(r.p("direction")))) {
                rl.add(obj("latitude", st.get("latitude"), "longitude", st.get("longitude")));
            }
            return ok("rl", rl);
        });
        s.on("/regularBus/queryRegularBusPosition", TOKEN, r -> {
            JSONObject road = s.road(r.p("roadId"));
            if (road == null) {
                return err(1, "线路不存在");
            }
            int direction = (int) num(r.p("direction")), on = Math.max(1, (int) num(r.p("onOrderNo")));
            List<JSONObject> st = s.stations(road, direction);
            JSONObject stop = st.get(Math.min(on, st.size()) - 1);
            JSONObject rm = obj("roadId", road.get("roadId"), "roadName", road.get("roadName"), "busNo", r.p("busNo"), "onOrderNo", on,
                    "direction", direction, "onDistance", -1, "onTime", 0);
            JSONArray rl = new JSONArray();
            for (JSONObject d : s.drivers.values()) {
                JSONObject car = s.selCar(d), gps = d.getJSONObject("gps");
                if (gps == null || !road.getString("roadId").equals(car.getString("roadId"))) {
                    continue;
                }
                boolean asked = car.getString("carNo").equals(r.p("busNo"));
                if (asked || "1".equals(r.p("needAll"))) {
                    rl.add(obj("busNo", car.get("carNo"), "roadId", road.get("roadId"), "latitude", gps.get("latitude"),
                            "longitude", gps.get("longitude"), "angle", 0, "direction1", direction, "updateTime", gps.get("time")));
                }
                int nearest = 0;
                for (int i = 1; i < st.size(); i++) {
                    nearest = meters(gps, st.get(i)) < meters(gps, st.get(nearest)) ? i : nearest;
                }
                if (asked && nearest < on) {
                    int m = (int) meters(gps, stop);
                    rm.putAll(obj("onDistance", m, "onTime", m / 500));
                }
            }
            JSONObject res = ok("rm", rm);
            res.put("rl", rl);
            return res;
        });

        // charter
        s.on("/charterOrder/listDriverCharterOrder", TOKEN, r -> page(r, byUseTime(mine(r, "charter"))));
        s.on("/charterOrder/queryDriverOrderDetails", TOKEN, r -> {
            JSONObject o = myOrder(r, "orderId", "charter");
            return o == null ? err(-2, "订单不存在") : ok("rm", o);
        });
        s.on("/charterOrder/queryDriverOrderEvaluate", TOKEN, r -> {
            JSONObject o = myOrder(r, "orderId", "charter");
            return o == null || o.get("evaluate") == null ? err(-2, "查询评价失败") : ok("rm", o);
        });
        s.on("/charterOrder/driverConfirmDestination", TOKEN, r -> {
            for (JSONObject o : mine(r, "charter")) {
                if (o.getString("orderCarId").equals(r.p("orderCarId"))) {
                    return o.getIntValue("status") == 11 && s.status(o, 14) ? ok() : changed();
                }
            }
            return err(-2, "订单不存在");
        });

        // school bus
        s.on("/schoolOrder/pageSchoolOrderByDriverId", TOKEN, r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : s.school) {
                if (row.getString("driverId").equals(uid(r))) {
                    JSONObject c = (JSONObject) row.clone();
                    c.remove("students");
                    rows.add(c);
                }
            }
            return page(r, rows);
        });
        s.on("/schoolOrder/pageSchoolOrderDetailByDriverId", TOKEN, r -> {
            JSONObject row = pickup(r);
            if (row == null) {
                return err(1, "未查询到接送订单");
            }
            List<JSONObject> list = new ArrayList<>();
            boolean none = "-1".equals(row.getString("2".equals(r.p("useType")) ? "returnHomeTime" : "returnSchoolTime"));
            for (Object o : none ? new JSONArray() : row.getJSONArray("students")) {
                JSONObject c = (JSONObject) ((JSONObject) o).clone();
                c.putAll(obj("getOffStationId", row.get("getOffStationId"), "getOffStationName", row.get("getOffStationName")));
                list.add(c);
            }
            return page(r, list);
        });
        s.on("/schoolOrder/confirmStudentOnBus", TOKEN, r -> {
            String key = "2".equals(r.p("useType")) ? "returnHomeOnBusTime" : "returnSchoolOnBusTime";
            for (JSONObject row : s.school) {
                if (!row.getString("orderSchoolId").equals(r.p("orderSchoolId")) || !row.getString("driverId").equals(uid(r))) {
                    continue;
                }
                for (Object o : row.getJSONArray("students")) {
                    JSONObject st = (JSONObject) o;
                    if (st.getString("studentId").equals(r.p("studentId"))) {
                        if (row.getIntValue("pickUpStatus") == 2) {
                            return err(1, "本站接送已完成");
                        }
                        if (!"-1".equals(st.getString(key))) {
                            return err(1, "该学生已上车");
                        }
                        st.put(key, time(0).substring(11, 16));
                        row.put("pickUpStatus", 1);
                        return ok();
                    }
                }
            }
            return err(1, "该学生不在本次接送订单中");
        });
        s.on("/schoolOrder/queryStudentIsOnBusCompelete", TOKEN, r -> {
            JSONObject row = pickup(r);
            if (row == null) {
                return err(1, "未查询到接送订单");
            }
            int done = 1;
            for (Object o : row.getJSONArray("students")) {
                JSONObject st = (JSONObject) o;
                done = "-1".equals(st.getString("returnHomeOnBusTime")) && "-1".equals(st.getString("returnSchoolOnBusTime")) ? 0 : done;
            }
            return ok("isOnBusCompelete", done);
        });
        s.on("/schoolOrder/confirmPickUpComplete", TOKEN, r -> {
            JSONObject row = pickup(r);
            if (row == null || row.getIntValue("pickUpStatus") == 2) {
                return row == null ? err(1, "未查询到接送订单") : err(1, "本站接送已完成");
            }
            row.put("pickUpStatus", 2);
            return ok();
        });
        s.on("/appWeb/findAppWebPage", TOKEN, r -> {
            String page = s.app.getJSONObject("appWeb").getString(r.p("appType"));
            return page == null ? err(1, "页面不存在") : ok("rm", obj("appUrl", s.fileUrl(page)));
        });

        // Minos: GPS
        s.on("/gps/api/register_driver_token", TOKEN, r -> {
            for (Object id : r.driver.getJSONArray("cars")) {
                if (s.cars.get(id).getString("carNo").equals(r.p("busNo"))) {
                    r.driver.putAll(obj("gpsOn", true, "gpsToken", r.p("token")));
                    return ok();
                }
            }
            return err(1, "车辆信息不匹配");
        });
        // the GPS registration holds the token it was made with: a logout sent at the same time may end the session first
        s.on("/gps/api/cancel_driver_token", NONE, r -> {
            JSONObject d = s.drivers.get(r.p("userId"));
            if (d == null || r.p("token") == null || !r.p("token").equals(d.getString("gpsToken"))) {
                return err(-1, "登录已失效，请重新登录");
            }
            d.put("gpsOn", false);
            return ok();
        });
        s.on("/gps/api/update_car_gps", TOKEN, r -> {
            if (r.p("latitude") == null || r.p("longitude") == null) {
                return err(-2, "参数错误");
            }
            r.driver.put("gps", obj("latitude", num(r.p("latitude")), "longitude", num(r.p("longitude")), "time", num(r.p("time")) > 0 ? (long) num(r.p("time")) : System.currentTimeMillis()));
            return ok();
        });
        s.on("/gps/api/query_user_gps", TOKEN, r -> {
            JSONObject p = s.passengerById(r.p("queryUserId"));
            return p == null ? err(1, "暂无乘客位置")
                    : ok("rm", obj("latitude", p.get("latitude"), "longitude", p.get("longitude"), "time", p.get("time")));
        });

        // OfficalBus, small logistics, upload
        s.on("/official/v1/user/validateDriverLogin", TOKEN, r -> {
            if (r.driver.getIntValue("driverType") != 4) {
                return err(1, "您不是公务用车司机");
            }
            if (r.driver.getBooleanValue("blocked")) {
                JSONObject res = err(10038, "您的账号已被停用，请联系客服");
                res.put("data", r.driver.get("hotline"));
                return res;
            }
            return ok("rmsg", "登录成功");
        });
        s.on("/hera-logistic/v5/accept/checkItemNoRepeat", TOKEN, r -> {
            int repeat = 0;
            for (JSONObject job : s.logistics) {
                repeat = job.getString("itemNo").equals(r.p("itemNo")) ? 1 : repeat;
            }
            return ok("data", obj("isRepeat", repeat));
        });
        s.on("/small/file/upload_file", NONE, r -> {
            String body = new String(r.body, StandardCharsets.ISO_8859_1);
            int b = r.type == null ? -1 : r.type.indexOf("boundary=");
            int part = b < 0 ? -1 : body.indexOf("name=\"file\"");
            if (part < 0) {
                return err(-2, "未收到文件");
            }
            String boundary = "--" + r.type.substring(b + 9).replace("\"", "");
            int fn = body.indexOf("filename=\"", part), start = body.indexOf("\r\n\r\n", part) + 4, end = body.indexOf("\r\n" + boundary, start);
            String name = fn < 0 || fn > start ? "file" : body.substring(fn + 10, body.indexOf('"', fn + 10));
            name = "u" + s.nextSeq() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
            s.files.put(name, body.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
            return obj("filePath", s.fileUrl(name));
        });
    }

    // ---- helpers ----

    private boolean appOk(BackendServer.Req r) {
        return s.app.getString("appId").equals(r.p("appId"));
    }

    /** Issues a new token; a session on another device gets the logout push (8) first. */
    private JSONObject session(JSONObject d, BackendServer.Req r) {
        String device = d.getString("equipmentId");
        if (d.getString("token") != null && device != null && !device.equals(r.p("equipmentId"))) {
            s.push(d, 8, obj("type", "8", "equipmentId", device, "content", "您的账号已经在其他设备登录"));
        }
        d.put("token", s.newToken());
        keep(d, r);
        return ok("token", d.getString("token"), "userId", d.getString("userId"));
    }

    /** Keeps what the app reports about its device: the latest Getui clientId is where pushes go. */
    private JSONObject keep(JSONObject d, BackendServer.Req r) {
        for (String k : new String[]{"clientId", "equipmentId", "registrationId", "clientVer", "clientVerInfo", "moblieVersion", "adcode", "longitude", "latitude"}) {
            String v = r.p(k);
            if (v != null && !v.isEmpty()) {
                d.put(k, v);
            }
        }
        return ok();
    }

    private JSONObject checkCode(String phone, String type, String code) {
        JSONObject c = phone == null ? null : s.codes.get(phone);
        if (c == null || c.getBooleanValue("used") || !type.equals(c.getString("type"))
                || System.currentTimeMillis() - c.getLongValue("sentAt") > BackendServer.CODE_LIFE) {
            return err(1010001, "验证码已失效");
        }
        if (!c.getString("code").equals(code)) {
            return err(1010002, "验证码错误");
        }
        c.put("used", true);
        return null;
    }

    private JSONObject appFile(BackendServer.Req r, String key) {
        JSONObject conf = s.app.getJSONObject(key);
        if (!appOk(r) || conf == null) {
            return err(1010019, "暂无更新");
        }
        JSONObject rm = (JSONObject) conf.clone();
        rm.putAll(obj("dowloadUrl", s.fileUrl(conf.getString("file")), "projectId", s.app.get("projectId")));
        if (conf.containsKey("clickUrl")) {
            rm.put("clickUrl", s.fileUrl(conf.getString("clickUrl")));
        }
        return ok("rm", rm);
    }

    private String cardState(JSONObject d) {
        JSONObject card = d.getJSONObject("card");
        return card == null ? NO_CARD : isEmpty(card.getString("carPhotoUrl")) || isEmpty(card.getString("drivingLicesePhotoUrl")) ? NO_PAPERS : BANK_OK;
    }

    /** A registration answer: the result code sits in data.rc, the text in message. */
    private static JSONObject registered(String code, String msg) {
        return obj("rc", Integer.parseInt(code), "rmsg", msg, "data", obj("rc", code), "message", msg);
    }

    private JSONObject bank(String code, String msg, JSONObject data) {
        data.putAll(obj("resultCode", code, "resultMsg", msg));
        return ok("rmsg", msg, "data", data);
    }

    private JSONObject ledger(BackendServer.Req r, String id) {
        for (Object o : r.driver.getJSONArray("ledger")) {
            if (((JSONObject) o).getString("userBalanceLogId").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private JSONObject taxiStep(BackendServer.Req r, int from, int to) {
        JSONObject o = myOrder(r, "orderId", "taxi");
        int st = o == null ? 0 : o.getIntValue("status");
        if (o == null || st != from) {
            return o == null ? err(-2, "订单不存在") : st == 21 ? err(1100104, "该订单已被用户取消") : changed();
        }
        s.status(o, to);
        return ok();
    }

    /** A driver's step on a regular-bus order, allowed from the given states. */
    private JSONObject busStep(BackendServer.Req r, int to, int... from) {
        JSONObject o = myOrder(r, "orderId", "regularBus");
        int st = o == null ? 0 : o.getIntValue("status");
        if (o == null) {
            return err(-2, "订单不存在");
        }
        if (st == 3 || st == 4) {
            return err(1100272, "乘客已取消订单");
        }
        if (st == 10 || st == 11) {
            return to == 10 ? err(1100234, "乘客已上车") : err(1100224, "乘客已上车");
        }
        if (!in(st, from)) {
            return changed();
        }
        if (to == 10 && st == 8) {
            o.put("payTime", time(0));
        }
        if (to == 13) {
            o.putAll(obj("refundCost", o.get("totalCost"), "refundReason", "司机未接到乘客"));
        }
        s.status(o, to);
        return ok();
    }

    private JSONObject pickup(BackendServer.Req r) {
        for (JSONObject row : s.school) {
            if (row.getString("orderSchoolId").equals(r.p("orderSchoolId")) && row.getString("getOffStationId").equals(r.p("getOffStationId"))
                    && row.getString("driverId").equals(uid(r))) {
                return row;
            }
        }
        return null;
    }

    private List<JSONObject> mine(BackendServer.Req r, String kind) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : s.orders) {
            if (o.getString("kind").equals(kind) && uid(r).equals(o.getString("driverId"))) {
                list.add(o);
            }
        }
        return list;
    }

    private JSONObject myOrder(BackendServer.Req r, String param, String kind) {
        JSONObject o = kind(s.order(r.p(param)), kind);
        return o != null && uid(r).equals(o.getString("driverId")) ? o : null;
    }

    private static JSONObject kind(JSONObject o, String kind) {
        return o != null && o.getString("kind").equals(kind) ? o : null;
    }

    private static List<JSONObject> byUseTime(List<JSONObject> list) {
        list.sort(Comparator.comparing((JSONObject o) -> o.getString("useTime")).reversed());
        return list;
    }

    private static JSONObject page(BackendServer.Req r, List<JSONObject> all) {
        int n = Math.max(1, (int) num(r.p("pageNumber"))), size = r.p("pageSize") == null ? 10 : Math.max(1, (int) num(r.p("pageSize")));
        JSONArray list = new JSONArray(new ArrayList<>(all.subList(Math.min(all.size(), (n - 1) * size), Math.min(all.size(), n * size))));
        return ok("page", obj("pageNumber", n, "pageSize", size, "totalRow", all.size(), "list", list));
    }

    private static double meters(JSONObject a, JSONObject b) {
        double lat = Math.toRadians(a.getDoubleValue("latitude")), lat2 = Math.toRadians(b.getDoubleValue("latitude"));
        double dLon = Math.toRadians(b.getDoubleValue("longitude") - a.getDoubleValue("longitude"));
        double h = Math.pow(Math.sin((lat2 - lat) / 2), 2) + Math.cos(lat) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static String uid(BackendServer.Req r) {
        return r.driver.getString("userId");
    }

    private static boolean in(int v, int... set) {
        for (int x : set) {
            if (x == v) {
                return true;
            }
        }
        return false;
    }

    private static double num(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean isEmpty(String v) {
        return v == null || v.isEmpty();
    }

    private static JSONObject changed() {
        return err(1100275, "订单状态已变更，请刷新");
    }

    private static JSONObject ok(Object... kv) {
        JSONObject o = obj("rc", 0, "rmsg", "成功");
        o.putAll(obj(kv));
        return o;
    }

    private static JSONObject err(int rc, String msg) {
        return obj("rc", rc, "rmsg", msg);
    }
}
