// Stand-in for the app's backend (Poseidon, Hera, Minos, OfficalBus, small logistics, file upload): a local HTTP server
// with in-memory state seeded from seed.json. It also acts as the passenger side and sends pushes through Getui.
package com.raltalix.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.igexin.sdk.PushManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Local backend: serve merges the query and form parameters of each request into a Req, finds a
 * Route by path, runs it while holding the server's monitor, then flushes the queued pushes and
 * replies with the route's result as JSON. The passenger-side and back-office methods change the
 * same seeded JSON records under that monitor, and call push to queue Getui messages in outbox.
 * flush sends the queued messages only after the monitor is released. Routes are registered by
 * Routes.register inside the constructor, and on() wraps each one with a token check against the
 * driver records.
 */
public class BackendServer {
    /**
     * Auth modes for on(). NONE skips the check. The other three all require a userId (or ownerId)
     * and a token matching a driver's session, and differ only in the failure reply: JOB_TOKEN
     * gives {code:-1}, POSEIDON_TOKEN gives rc 1010015, and TOKEN gives rc -1.
     */
    static final int NONE = 0, TOKEN = 1, POSEIDON_TOKEN = 2, JOB_TOKEN = 3;
    /**
     * Five minutes in milliseconds: 5 * 60 * 1000 = 300000.
     */
    static final long CODE_LIFE = 5 * 60 * 1000;

    /**
     * serve writes whatever a handler returns as JSON. If the handler throws, serve answers 500
     * with the exception's text.
     */
    interface Route {
        Object handle(Req r) throws Exception;
    }

    /**
     * Holds one request's parameters, raw body and Content-Type. For token routes it also holds
     * the driver record that on() matched; driver stays null on NONE routes.
     */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        byte[] body;
        String type;
        JSONObject driver;

        /**
         * Returns null when the parameter is absent, and "" when it was sent without '='.
         */
        String p(String key) {
            return p.get(key);
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Route> routes = new HashMap<>();
    /**
     * Each entry is {clientId, message JSON}. push adds entries while the monitor is held, and
     * flush drains them.
     */
    private final List<String[]> outbox = new ArrayList<>();
    private final Random random = new Random();
    /**
     * One counter shared by order, message, car-order and ledger ids. It starts at 5000, so the
     * first id made is, for example, "T5001".
     */
    private int seq = 5000;
    /**
     * busy counts requests that serve is still answering. lastReply is written by pool threads and
     * read by the test thread, hence volatile.
     */
    private final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastReply;

    final JSONObject app;
    final JSONObject places;
    /**
     * Mutable copies of the seed lists. New orders and messages go to index 0, so each list runs
     * newest first.
     */
    final List<JSONObject> roads, passengers, orders, school, messages, logistics;
    /**
     * Keyed by userId in seed order. byPhone searches the values linearly.
     */
    final Map<String, JSONObject> drivers = new LinkedHashMap<>();
    final Map<String, JSONObject> cars = new LinkedHashMap<>();
    /**
     * Keyed by phone number; each value holds the "code" that lastSmsCode reads.
     */
    final Map<String, JSONObject> codes = new HashMap<>();
    /**
     * File name to bytes, decoded from base64 strings in the seed and served under /files/.
     */
    final Map<String, byte[]> files = new HashMap<>();

    private BackendServer() throws IOException {
        // seed.json is resolved relative to this class's package on the classpath.
        JSONObject seed = JSON.parseObject(new String(readAll(BackendServer.class.getResourceAsStream("seed.json")), StandardCharsets.UTF_8));
        app = seed.getJSONObject("app");
        places = seed.getJSONObject("places");
        roads = list(seed, "roads");
        passengers = list(seed, "passengers");
        orders = list(seed, "orders");
        school = list(seed, "school");
        messages = list(seed, "messages");
        logistics = list(seed, "logistics");
        for (JSONObject d : list(seed, "drivers")) {
            drivers.put(d.getString("userId"), d);
        }
        for (JSONObject c : list(seed, "cars")) {
            cars.put(c.getString("carId"), c);
        }
        for (Map.Entry<String, Object> f : seed.getJSONObject("files").entrySet()) {
            files.put(f.getKey(), Base64.getDecoder().decode((String) f.getValue()));
        }
        // Recomputes the match counts of each school row, so they agree with the row's students
        // array from the start.
        for (JSONObject row : school) {
            counts(row);
        }
        // Fills routes through on(). This runs before the HTTP server exists, so every route is in
        // place before start() lets requests in.
        new Routes(this).register();
        // Port 0 makes the system pick a free port; baseUrl reads the chosen port back from the
        // bound address.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The cached pool gives concurrent requests their own threads. The threads are daemons, so
        // they don't keep the JVM alive.
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        // A single context at "/" sends every path to serve, which does its own dispatch.
        http.createContext("/", this::serve);
    }

    /** Starts a server on a free port of 127.0.0.1 with the seeded state. */
    public static BackendServer start() {
        try {
            BackendServer server = new BackendServer();
            // The server accepts no connections until this call.
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        // stop(0) waits for no open exchange. shutdownNow then interrupts the pool's threads.
        http.stop(0);
        pool.shutdownNow();
    }

    /** For Eros.changeBaseUrl, e.g. "http://127.0.0.1:40123/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    // ---- accessors for tests ----

    /** True when no request is being answered and the last answer went out at least this long ago. */
    public boolean quietFor(long millis) {
        // lastReply starts at 0. So before any request, an idle server counts as quiet for any
        // span.
        return busy.get() == 0 && System.currentTimeMillis() - lastReply >= millis;
    }

    public synchronized String lastSmsCode(String phone) {
        JSONObject c = codes.get(phone);
        // Null when no code was stored for the phone.
        return c == null ? null : c.getString("code");
    }

    /** Status of an order of any kind, -1 when there is none. */
    public synchronized int orderStatus(String orderId) {
        JSONObject o = order(orderId);
        // order() matches either "orderId" (taxi, charter) or "id" (regular bus).
        return o == null ? -1 : o.getIntValue("status");
    }

    /** What the driver's app last reported under this key (device report, position report), or null. */
    public synchronized String driverReport(String phone, String key) {
        JSONObject d = byPhone(phone);
        // Gives null both for an unknown phone and for a key the driver never reported.
        return d == null ? null : d.getString(key);
    }

    /** Last GPS fix the driver's app reported ({latitude, longitude}), or null. */
    public synchronized double[] driverGps(String phone) {
        JSONObject d = byPhone(phone);
        JSONObject gps = d == null ? null : d.getJSONObject("gps");
        return gps == null ? null : new double[]{gps.getDoubleValue("latitude"), gps.getDoubleValue("longitude")};
    }

    /** True while the driver holds a session (logged in, not logged out). */
    public synchronized boolean signedIn(String phone) {
        // A session is a non-null "token" on the driver record, the value that on() compares
        // against the request's token.
        return byPhone(phone).getString("token") != null;
    }

    /** True while a taxi driver's car is registered for GPS (register_driver_token, until cancel_driver_token). */
    public synchronized boolean gpsOn(String phone) {
        return byPhone(phone).getBooleanValue("gpsOn");
    }

    /** The back office stops the driver's account: validateDriverLogin answers 10038 with the hotline. */
    public synchronized void blockDriver(String phone, String hotline) {
        // Merges the flags into the driver record; the other fields are kept.
        byPhone(phone).putAll(obj("blocked", true, "hotline", hotline));
    }

    // ---- the passenger side; each act sends the push the driver's app expects ----

    /** A passenger calls a taxi from one seeded place to another; every signed-in taxi driver is offered it (122). */
    public String createTaxiOrder(String passengerPhone, String from, String to, double thankCost) {
        // id is declared outside the synchronized block so that flush can run after the monitor is
        // released.
        String id;
        synchronized (this) {
            JSONObject p = passenger(passengerPhone);
            JSONArray a = place(from), b = place(to);
            // For example, with seq at 5000 the id is "T5001".
            id = "T" + (++seq);
            // The order is created waiting (status 1) with no driver or car, and its use time is
            // ten minutes from now.
            JSONObject o = obj("kind", "taxi", "orderId", id, "orderType", 3, "createUserId", p.getString("userId"),
                    "useUserPhone", passengerPhone, "startAdd", from, "startAddLat", a.getString(0), "startAddLon", a.getString(1),
                    "endAdd", to, "endAddLat", b.getString(0), "endAddLon", b.getString(1), "useTime", time(10), "rideCount", 1,
                    "thankCost", thankCost, "totalCost", 0, "payType", 0, "status", 1, "driverId", "", "carId", "");
            orders.add(0, o);
            // Only taxi drivers (driverType 3) with a session are offered the order. push then
            // drops any of them without a clientId.
            for (JSONObject d : drivers.values()) {
                if (d.getIntValue("driverType") == 3 && d.getString("token") != null) {
                    push(d, 122, obj("orderId", id, "fromUserId", p.getString("userId"), "userPhone", passengerPhone,
                            "startAdd", from, "startAddLat", a.getDoubleValue(0), "startAddLon", a.getDoubleValue(1),
                            "endAdd", to, "endAddLat", b.getDoubleValue(0), "endAddLon", b.getDoubleValue(1),
                            "thankCost", thankCost, "useTime", o.getString("useTime"), "rideCount", "1"));
                }
            }
        }
        // push only queued the messages; they are sent here, with the monitor already released.
        flush();
        return id;
    }

    /** Another taxi driver's app takes a waiting order (1 -> 23), as driver_accept_taxi_order does. */
    public synchronized boolean takeTaxiOrder(String driverPhone, String orderId) {
        JSONObject o = order(orderId), d = byPhone(driverPhone);
        // Only a waiting order (status 1) can be taken. Otherwise the method returns false and
        // nothing changes.
        if (o == null || d == null || o.getIntValue("status") != 1) {
            return false;
        }
        o.putAll(obj("driverId", d.getString("userId"), "carId", selCar(d).getString("carId")));
        // status() always returns true, so a taken order gives true.
        return status(o, 23);
    }

    /** A passenger asks the bus with this number for a ride along its whole road (200 to the driver using the bus). */
    public String createRegularBusOrder(String passengerPhone, String busNo, int rideCount) {
        String id;
        synchronized (this) {
            JSONObject p = passenger(passengerPhone), car = carByNo(busNo);
            // Only a car with a road can carry regular-bus orders.
            if (car == null || car.getString("roadId") == null) {
                throw new IllegalArgumentException("no bus " + busNo);
            }
            JSONObject road = road(car.getString("roadId"));
            // Direction 1 keeps the road's order. The first station becomes the boarding point and
            // the last becomes the drop-off.
            List<JSONObject> st = stations(road, 1);
            JSONObject on = st.get(0), off = st.get(st.size() - 1), d = null;
            // The driver is the one whose selCar is this car. If several drivers match, the last
            // in seed order wins, because the loop keeps overwriting d.
            for (JSONObject x : drivers.values()) {
                if (car.getString("carId").equals(x.getString("selCar"))) {
                    d = x;
                }
            }
            id = "B" + (++seq);
            JSONObject o = obj("kind", "regularBus", "id", id, "cityId", 286, "adcode", road.getString("adcode"),
                    "roadId", road.getString("roadId"), "direction", 1, "busNo", busNo, "createUserId", p.getString("userId"),
                    "createUserPhone", passengerPhone, "rideCount", rideCount, "onOrderNo", 1,
                    "onAdd", on.getString("name"), "onAddLat", on.get("latitude"), "onAddLon", on.get("longitude"),
                    "offAdd", off.getString("name"), "offAddLat", off.get("latitude"), "offAddLon", off.get("longitude"),
                    "startAdd", on.getString("name"), "startAddLat", on.get("latitude"), "startAddLon", on.get("longitude"),
                    "endAdd", off.getString("name"), "endAddLat", off.get("latitude"), "endAddLon", off.get("longitude"),
                    "useTime", time(10), "createTime", time(0), "totalCost", 0, "payType", 0, "refundCost", 0, "status", 1);
            // When no driver is using the bus, the order stays unassigned and no push is queued.
            if (d != null) {
                o.putAll(obj("driverId", d.getString("userId"), "driverName", d.getString("name"), "driverPhone", d.getString("phone")));
                push(d, 200, obj("orderId", id, "createUserId", p.getString("userId"), "startAdd", o.getString("startAdd"),
                        "endAdd", o.getString("endAdd"), "useTime", o.getString("useTime"), "rideCount", "" + rideCount));
            }
            orders.add(0, o);
        }
        flush();
        return id;
    }

    /** A charter dispatched to the driver's car, awaiting the passenger's payment (status 10); paying pushes 220. */
    public synchronized String createCharterOrder(String passengerPhone, String driverPhone, String from, String to, int rideCount, double totalCost) {
        // An unknown passenger makes passenger() throw, as the missing driver does below.
        JSONObject p = passenger(passengerPhone), d = byPhone(driverPhone);
        if (d == null) {
            throw new IllegalArgumentException("no driver " + driverPhone);
        }
        String id = "H" + (++seq);
        // orderCarId reuses the same number as the id, e.g. "H5003" and "OC5003". The use time is
        // one day ahead.
        JSONObject o = obj("kind", "charter", "orderId", id, "orderCarId", "OC" + seq, "rideType", 0, "rideTypeName", "单程",
                "startAdd", from, "endAdd", to, "site", from, "useTime", time(24 * 60), "returnTime", "", "rideCount", rideCount,
                "payType", 1, "totalCost", totalCost, "refundCost", "0", "createUserId", p.getString("userId"),
                "createUserPhone", passengerPhone, "createTime", time(0), "driverId", d.getString("userId"),
                "driverPhone", driverPhone, "carId", selCar(d).getString("carId"), "busType", "大巴");
        // Status 10 also sets the charter's statusStr from index 10 of the names table.
        status(o, 10);
        // No push is queued at creation, so there is nothing to flush.
        orders.add(0, o);
        return id;
    }

    /** A parent books the school-bus pickup row for a child (130 to the row's driver); returns the student id. */
    public String createSchoolBusOrder(String parentPhone, String studentName, String pickupId) {
        String id;
        synchronized (this) {
            JSONObject row = null;
            // If several rows share the id, the loop keeps the last one.
            for (JSONObject x : school) {
                if (x.getString("id").equals(pickupId)) {
                    row = x;
                }
            }
            if (row == null) {
                throw new IllegalArgumentException("no pickup " + pickupId);
            }
            id = "S" + (++seq);
            // The new student has "-1" for both on-bus times and is dropped at the row's getOff
            // station.
            row.getJSONArray("students").add(obj("studentId", id, "studentName", studentName, "userPhone", parentPhone,
                    "addr", row.getString("getOffStationName"), "returnHomeOnBusTime", "-1", "returnSchoolOnBusTime", "-1"));
            // Recounts after the add, so a row that runs both ways goes from n to n + 1 on each
            // side.
            counts(row);
            // The clone is shallow, so removing "students" from it leaves the row's own array in
            // place. The pushed orderInfo is the row without its students.
            JSONObject info = (JSONObject) row.clone();
            info.remove("students");
            // push skips a row whose driverId matches no driver.
            push(drivers.get(row.getString("driverId")), 130, obj("orderInfo", JSON.toJSONString(info)));
        }
        flush();
        return id;
    }

    /** The passenger cancels; false when the order's state forbids it. */
    public boolean cancel(String orderId) {
        // The cancel rules are: a waiting taxi (1) goes to 20 with 1151005 sent to every signed-in
        // taxi driver, and an accepted taxi (23/24) goes to 21 with 128. A regular bus goes 1 to 3
        // with 208, or 8/12 to 4 with 201. A charter goes 10 to 2 with 121, or 11 to 12 with 115.
        // Any other state leaves done false and queues nothing.
        boolean done = false;
        synchronized (this) {
            JSONObject o = order(orderId);
            // A missing order gets kind "", so no branch matches.
            String kind = o == null ? "" : o.getString("kind");
            int s = o == null ? 0 : o.getIntValue("status");
            // An unassigned order has driverId "" or no driverId at all. Both give a null driver,
            // and push then skips it.
            JSONObject d = o == null ? null : drivers.get(o.getString("driverId"));
            if (kind.equals("taxi") && s == 1) {
                done = status(o, 20);
                for (JSONObject x : drivers.values()) {
                    if (x.getIntValue("driverType") == 3 && x.getString("token") != null) {
                        push(x, 1151005, obj("orderId", orderId));
                    }
                }
            } else if (kind.equals("taxi") && (s == 23 || s == 24)) {
                done = status(o, 21);
                push(d, 128, obj("orderId", orderId, "startAdd", o.get("startAdd"), "endAdd", o.get("endAdd"), "useTime", o.get("useTime")));
            } else if (kind.equals("regularBus") && s == 1) {
                done = status(o, 3);
                push(d, 208, obj("orderId", orderId));
            } else if (kind.equals("regularBus") && (s == 8 || s == 12)) {
                done = status(o, 4);
                // The fare is refunded only when it was paid (12). For example, a paid fare of 3
                // refunds 3, and an unpaid order (8) refunds 0.
                o.put("refundCost", s == 12 ? o.get("totalCost") : 0);
                o.put("refundReason", "乘客取消");
                push(d, 201, obj("orderId", orderId, "startAdd", o.get("startAdd"), "endAdd", o.get("endAdd"), "useTime", o.get("useTime")));
            } else if (kind.equals("charter") && (s == 10 || s == 11)) {
                done = status(o, s == 10 ? 2 : 12);
                // A paid charter (11) refunds the whole totalCost, as a string. A charter awaiting
                // payment (10) refunds "0".
                o.put("refundCost", s == 11 ? o.getString("totalCost") : "0");
                // charterType is rideType plus one, so a one-way charter (rideType 0) sends "1".
                push(d, s == 10 ? 121 : 115, obj("orderId", orderId, "refund", o.get("refundCost"), "startAddr", o.get("startAdd"),
                        "endAddr", o.get("endAdd"), "startTime", o.get("useTime"), "endTime", o.get("returnTime"),
                        "personCount", o.getString("rideCount"), "charterType", "" + (o.getIntValue("rideType") + 1)));
            }
        }
        flush();
        return done;
    }

    /** The passenger pays online: taxi 41 -> 42 (132), regular bus 8 -> 12 (206), charter 10 -> 11 (220). */
    public boolean pay(String orderId) {
        boolean done = false;
        synchronized (this) {
            JSONObject o = order(orderId);
            String kind = o == null ? "" : o.getString("kind");
            int s = o == null ? 0 : o.getIntValue("status");
            JSONObject d = o == null ? null : drivers.get(o.getString("driverId"));
            // A taxi can be paid only from status 41. Every other state returns false without a
            // push.
            if (kind.equals("taxi") && s == 41) {
                done = status(o, 42);
                push(d, 132, obj("orderId", orderId, "totalCost", o.getDoubleValue("totalCost")));
            } else if (kind.equals("regularBus") && s == 8) {
                done = status(o, 12);
                // Records the payment as online, with the time it was made.
                o.putAll(obj("payType", 1, "payTime", time(0)));
                push(d, 206, obj("orderId", orderId, "msg", "用户已付款"));
            } else if (kind.equals("charter") && s == 10) {
                done = status(o, 11);
                push(d, 220, obj("orderId", orderId, "orderCarId", o.get("orderCarId")));
            }
        }
        flush();
        return done;
    }

    /** The passenger of a charter awaiting payment chooses to pay the driver: 10 -> 11, offline (113). */
    public boolean payOffline(String orderId) {
        boolean done = false;
        synchronized (this) {
            JSONObject o = order(orderId);
            // Only a charter still awaiting payment can be paid to the driver.
            if (o != null && o.getString("kind").equals("charter") && o.getIntValue("status") == 10) {
                done = status(o, 11);
                // payType 0 marks the payment as offline; the charter was created with payType 1.
                o.put("payType", 0);
                push(drivers.get(o.getString("driverId")), 113, obj("orderId", orderId, "orderCarId", o.get("orderCarId")));
            }
        }
        flush();
        return done;
    }

    /** The passenger swipes on board a regular bus: 8 or 12 -> 10 (210). */
    public boolean board(String orderId) {
        boolean done = false;
        synchronized (this) {
            JSONObject o = order(orderId);
            int s = o == null ? 0 : o.getIntValue("status");
            // Boarding is allowed from unpaid (8) or paid (12).
            if (o != null && o.getString("kind").equals("regularBus") && (s == 8 || s == 12)) {
                done = status(o, 10);
                // An unpaid order is charged at boarding. A paid order keeps its earlier payType
                // and payTime.
                if (s == 8) {
                    o.putAll(obj("payType", 1, "payTime", time(0)));
                }
                push(drivers.get(o.getString("driverId")), 210, obj("orderId", orderId));
            }
        }
        flush();
        return done;
    }

    /** The passenger reports being on board a regular bus from their phone (129 to its driver). */
    public void submitOnBus(String orderId) {
        synchronized (this) {
            JSONObject o = order(orderId);
            // Only the push is sent; the order's status is left as it is.
            if (o != null && o.getString("kind").equals("regularBus")) {
                push(drivers.get(o.getString("driverId")), 129, obj("orderId", orderId));
            }
        }
        flush();
    }

    /** The GPS box of the bus with this number reports a position (read by queryRegularBusPosition). */
    public synchronized void moveBus(String busNo, double latitude, double longitude) {
        // Every driver whose selected (or first) car has this plate gets the fix, stored on the
        // driver record rather than on the car.
        for (JSONObject d : drivers.values()) {
            if (busNo.equals(selCar(d).getString("carNo"))) {
                d.put("gps", obj("latitude", latitude, "longitude", longitude, "time", System.currentTimeMillis()));
            }
        }
    }

    /** The back office takes a bus line out of service: its road and bus positions are no longer found. */
    public synchronized void closeRoad(String roadId) {
        // An unknown roadId makes road() return null, and removing null finds no element, so
        // nothing changes.
        roads.remove(road(roadId));
    }

    /** Another driver picks this car on their own phone; the driver who had it gets 221. */
    public void takeCar(String driverPhone, String carId) {
        synchronized (this) {
            JSONObject d = byPhone(driverPhone), c = cars.get(carId);
            // Every other driver holding the car loses it (selCar becomes "") and gets 221 naming
            // the new driver.
            for (JSONObject other : drivers.values()) {
                if (other != d && carId.equals(other.getString("selCar"))) {
                    other.put("selCar", "");
                    push(other, 221, obj("msg", "您正在驾驶的车辆已被其他司机选择，请重新选择车辆。", "carColor", c.get("carColor"),
                            "carNo", c.get("carNo"), "useTime", time(0), "useDriverPhone", driverPhone, "useIdNumber", d.get("idNumber"),
                            "useDriverId", d.getString("userId"), "useDriverName", d.get("name"), "carId", carId));
                }
            }
            // The taking driver's selection is set after the others are cleared, so that driver is
            // never sent 221.
            d.put("selCar", carId);
        }
        flush();
    }

    /** The passenger's phone reports a position (returned by query_user_gps). */
    public synchronized void movePassenger(String phone, double latitude, double longitude) {
        // An unknown phone makes passenger() throw.
        passenger(phone).putAll(obj("latitude", latitude, "longitude", longitude, "time", System.currentTimeMillis()));
    }

    /** An order's fare (fen) settles into the driver's wallet: an income row (operType 1) of the ledger. */
    public synchronized void settle(String driverPhone, long fen, String orderNo) {
        JSONObject d = byPhone(driverPhone), wallet = d.getJSONObject("wallet");
        // Amounts are in fen. For example, a balance of 1000 plus 500 gives 1500, stored under the
        // record's "blance" key.
        wallet.put("blance", wallet.getLongValue("blance") + fen);
        // The newest ledger row goes first. operTime keeps only the digits of time(0), giving 14
        // digits in yyyyMMddHHmmss form.
        d.getJSONArray("ledger").add(0, obj("userBalanceLogId", "L" + (++seq), "operType", "1", "operBalance", fen, "operToBalance", fen,
                "remark", "订单收入", "operTime", time(0).replaceAll("[- :]", ""), "orderNo", orderNo, "splitOrderNo", "SP" + seq,
                "settlementDesc", "订单结算"));
    }

    /** The back office sends the driver a message: listed by driver_query_push_info, pushed as 110 (bus) or 1151110. */
    public String sendMessage(String driverPhone, String enterpriseName, String msg) {
        String id;
        synchronized (this) {
            JSONObject d = byPhone(driverPhone);
            // A bus driver (driverType 1) gets orderType "1" and type 110 with the string id. Any
            // other driver gets 1151110 with the numeric msgId.
            boolean bus = d.getIntValue("driverType") == 1;
            id = "" + (++seq);
            messages.add(0, obj("id", id, "toUserId", d.getString("userId"), "orderType", bus ? "1" : "3", "sendMsg", msg,
                    "enterpriseName", enterpriseName, "createTime", time(0), "hasRead", "0"));
            push(d, bus ? 110 : 1151110, bus
                    ? obj("id", id, "createTime", time(0), "status", "0", "enterpriseName", enterpriseName, "msg", msg)
                    : obj("msgId", seq, "createTime", time(0), "from", enterpriseName, "msg", msg));
        }
        flush();
        return id;
    }

    /** The back office tells a bus driver that an order list changed (230–232, 250, 133, 301–304, 401, 402): pushed with its message. */
    public void sendNotice(String driverPhone, int type, String message) {
        synchronized (this) {
            // An unknown phone gives a null driver, which push skips.
            push(byPhone(driverPhone), type, obj("message", message));
        }
        flush();
    }

    // ---- state helpers (called with the lock held) ----

    void push(JSONObject driver, int type, JSONObject content) {
        // A null driver, or one without a clientId, gets nothing, and the message is not kept.
        String clientId = driver == null ? null : driver.getString("clientId");
        if (clientId == null || clientId.isEmpty()) {
            return;
        }
        // This writes into the caller's content object itself.
        content.put("toUserId", driver.getString("userId"));
        // The content is embedded as a JSON string inside msgContent, so the receiver has to parse
        // it a second time. Each messageId is "msg" plus a random UUID.
        JSONObject message = obj("messageId", "msg" + newToken(), "msgContent", obj("type", type, "content", json(content)));
        outbox.add(new String[]{clientId, json(message)});
    }

    /**
     * Copies and clears the outbox under the monitor, then sends outside it, in the order the
     * messages were queued. A push queued by another thread between two flushes goes out with
     * whichever flush runs next.
     */
    private void flush() {
        List<String[]> out;
        synchronized (this) {
            out = new ArrayList<>(outbox);
            outbox.clear();
        }
        for (String[] m : out) {
            PushManager.getInstance().push(m[0], m[1]);
        }
    }

    JSONObject byPhone(String phone) {
        for (JSONObject d : drivers.values()) {
            // Returns the first driver whose phone matches, and null if none does.
            if (d.getString("phone").equals(phone)) {
                return d;
            }
        }
        return null;
    }

    /**
     * Unlike passenger(), this gives null when no passenger matches.
     */
    JSONObject passengerById(String userId) {
        for (JSONObject p : passengers) {
            if (p.getString("userId").equals(userId)) {
                return p;
            }
        }
        return null;
    }

    private JSONObject passenger(String phone) {
        for (JSONObject p : passengers) {
            if (p.getString("phone").equals(phone)) {
                return p;
            }
        }
        throw new IllegalArgumentException("no passenger " + phone);
    }

    private JSONArray place(String name) {
        JSONArray a = places.getJSONArray(name);
        if (a == null) {
            throw new IllegalArgumentException("no place " + name);
        }
        return a;
    }

    /**
     * Orders are newest first, so a shared id resolves to the newest order. A null id never
     * matches.
     */
    JSONObject order(String id) {
        for (JSONObject o : orders) {
            if (id != null && (id.equals(o.getString("orderId")) || id.equals(o.getString("id")))) {
                return o;
            }
        }
        return null;
    }

    /** The car with this number (plate), or null. */
    JSONObject carByNo(String carNo) {
        for (JSONObject c : cars.values()) {
            if (c.getString("carNo").equals(carNo)) {
                return c;
            }
        }
        return null;
    }

    JSONObject road(String roadId) {
        for (JSONObject r : roads) {
            if (r.getString("roadId").equals(roadId)) {
                return r;
            }
        }
        return null;
    }

    /** The road's stations in travel order: direction 2 runs back. */
    List<JSONObject> stations(JSONObject road, int direction) {
        // Works on its own list, so reversing leaves the road's array as it is. For example,
        // stations A,B,C in direction 2 give C,B,A.
        List<JSONObject> st = new ArrayList<>(road.getJSONArray("stations").toJavaList(JSONObject.class));
        if (direction == 2) {
            Collections.reverse(st);
        }
        return st;
    }

    /** The driver's chosen car, else the first of the driver's cars, else null. */
    JSONObject selCar(JSONObject d) {
        JSONObject car = cars.get(d.getString("selCar"));
        // A selCar that is "" or unknown falls back to the first entry of the driver's cars list.
        // An empty list gives null.
        return car != null || d.getJSONArray("cars").isEmpty() ? car : cars.get(d.getJSONArray("cars").getString(0));
    }

    /**
     * The return value is always true. Only charters get a statusStr, taken from the names table
     * at the status index.
     */
    boolean status(JSONObject o, int status) {
        o.put("status", status);
        if (o.getString("kind").equals("charter")) {
            String[] names = {"", "待调度", "已取消", "已取消", "调度已同意", "调度已拒绝", "公司已同意", "公司已拒绝", "运管已同意", "运管已拒绝",
                    "待付款", "进行中", "退款中", "已退款", "待评价", "已评价"};
            o.put("statusStr", names[status]);
        }
        return true;
    }

    /** Students riding each way; a row with no trip one way ("-1") has none that way. */
    void counts(JSONObject row) {
        // Example: a row with 3 students and returnHomeTime "-1" gets returnHomeMatchCount 0 and
        // returnSchoolMatchCount 3.
        int n = row.getJSONArray("students").size();
        row.putAll(obj("returnHomeMatchCount", "-1".equals(row.getString("returnHomeTime")) ? 0 : n,
                "returnSchoolMatchCount", "-1".equals(row.getString("returnSchoolTime")) ? 0 : n));
    }

    String fileUrl(String name) {
        return baseUrl() + "files/" + name;
    }

    /**
     * Takes keys and values alternately. Keys must be Strings, and an odd count throws an
     * ArrayIndexOutOfBoundsException at the last key.
     */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static String json(Object o) {
        // With circular reference detection off, fastjson writes an object reached twice out in
        // full each time, instead of as a "$ref" entry.
        return JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect);
    }

    static String time(int minutesFromNow) {
        // Uses the default time zone. time(10) is ten minutes ahead and time(24 * 60) one day
        // ahead. A new formatter is made on each call, so callers on different threads share none.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + minutesFromNow * 60000L));
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            // Each byte becomes two lowercase hex digits, 32 characters in all.
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String newCode() {
        // Always six digits, zero-padded; for example, 42 gives "000042".
        return String.format("%06d", random.nextInt(1000000));
    }

    String newToken() {
        return UUID.randomUUID().toString();
    }

    int nextSeq() {
        return ++seq;
    }

    private static List<JSONObject> list(JSONObject seed, String key) {
        // Copies into an ArrayList so the lists can be changed.
        return new ArrayList<>(seed.getJSONArray(key).toJavaList(JSONObject.class));
    }

    // ---- HTTP ----

    void on(String path, int auth, Route route) {
        routes.put(path, r -> {
            if (auth != NONE) {
                // userId takes precedence whenever it is present, even if empty; ownerId is read
                // only when userId is absent.
                String userId = r.p.containsKey("userId") ? r.p("userId") : r.p("ownerId");
                JSONObject d = userId == null ? null : drivers.get(userId);
                String token = r.p("token");
                if (d == null || token == null || !token.equals(d.getString("token"))) {
                    return auth == JOB_TOKEN ? obj("code", -1, "msg", "无效token")
                            : obj("rc", auth == POSEIDON_TOKEN ? 1010015 : -1, "rmsg", "登录已失效，请重新登录");
                }
                // The matched driver is handed to the route through the Req.
                r.driver = d;
            }
            return route.handle(r);
        });
    }

    private void serve(HttpExchange ex) throws IOException {
        // Counted first, so quietFor sees the request while it is in flight.
        busy.incrementAndGet();
        try {
            // Repeated slashes collapse, e.g. "//api//login" becomes "/api/login".
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            Req r = new Req();
            r.body = readAll(ex.getRequestBody());
            r.type = ex.getRequestHeaders().getFirst("Content-Type");
            // The query is parsed first, so form-body values overwrite query values of the same
            // name.
            form(ex.getRequestURI().getRawQuery(), r.p);
            if (r.type != null && r.type.startsWith("application/x-www-form-urlencoded")) {
                form(new String(r.body, StandardCharsets.UTF_8), r.p);
            }
            // Files are answered before routing and without any token. The key is the path after
            // "/files/", whose 7 characters are cut off.
            if (path.startsWith("/files/")) {
                byte[] f;
                synchronized (this) {
                    f = files.get(path.substring(7));
                }
                String name = path.toLowerCase();
                // The content type comes from the extension. An unknown name gives 404 with an
                // empty body.
                reply(ex, f == null ? 404 : 200, name.endsWith(".png") ? "image/png" : name.endsWith(".apk")
                        ? "application/vnd.android.package-archive" : name.endsWith(".html") ? "text/html;charset=UTF-8" : "application/octet-stream",
                        f == null ? new byte[0] : f);
                return;
            }
            // A trailing slash is ignored, so "/a/" and "/a" reach the same route.
            String key = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
            // The exact path is tried first. Otherwise a final all-digit segment is dropped, e.g.
            // "/order/123" falls back to "/order".
            Route route = routes.containsKey(key) ? routes.get(key) : routes.get(key.replaceFirst("/\\d+$", ""));
            if (route == null) {
                reply(ex, 404, "text/plain", new byte[0]);
                return;
            }
            Object out;
            // Every route runs holding the same monitor as the passenger-side methods, so their
            // changes to state never overlap.
            synchronized (this) {
                out = route.handle(r);
            }
            // Pushes queued by the route go out before the reply is written.
            flush();
            reply(ex, 200, "application/json;charset=UTF-8", json(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            // lastReply is updated before busy is decremented, so when busy reaches 0, quietFor
            // already sees the new time.
            ex.close();
            lastReply = System.currentTimeMillis();
            busy.decrementAndGet();
        }
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // A length of -1 tells HttpServer there is no body, whereas 0 would mean a chunked body.
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }

    /**
     * Pairs are split on '&' and URL-decoded. A key without '=' maps to "", and a later duplicate
     * wins, e.g. "a=1&b&a=2" gives a "2" and b "".
     */
    private static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Reads until read returns -1 at the end of the stream. The stream itself is left open.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
