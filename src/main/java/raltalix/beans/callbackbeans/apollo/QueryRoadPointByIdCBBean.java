/*
 * Holds a route's stations and track points for two directions, named forward and back. Each list
 * entry wraps its values in an attrs object with getters.
 */
package raltalix.beans.callbackbeans.apollo;

import com.raltalix.energyfly.core.Base.CallbackBeanBase;

import java.util.List;

/**
 * 线路的站点和轨迹点（data.rModel）
 */
public class QueryRoadPointByIdCBBean extends CallbackBeanBase {
    private DataBean data;

    public static class DataBean {
        private RModelBean rModel;

        /**
         * Each getter returns its list as stored, so a list missing from the reply comes back null
         * rather than empty.
         */
        public static class RModelBean {
            private List<ForwardStationListBean> forwardStationList;
            private List<ForwardRoadPointListBean> forwardRoadPointList;
            private List<BackStationListBean> backStationList;
            private List<BackRoadPointListBean> backRoadPointList;

            public List<ForwardStationListBean> getForwardStationList() {
                return forwardStationList;
            }

            public List<ForwardRoadPointListBean> getForwardRoadPointList() {
                return forwardRoadPointList;
            }

            public List<BackStationListBean> getBackStationList() {
                return backStationList;
            }

            public List<BackRoadPointListBean> getBackRoadPointList() {
                return backRoadPointList;
            }

            /**
             * A forward station carries an id, a name and coordinates as doubles.
             */
            public static class ForwardStationListBean {
                private AttrsBeanXXX attrs;

                public AttrsBeanXXX getAttrs() {
                    return attrs;
                }

                /**
                 * AttrsBeanXXX has the same fields as AttrsBean under back stations but is a
                 * separate type, so the two are not interchangeable.
                 */
                public static class AttrsBeanXXX {
                    private String id;
                    private String name;
                    private double latitude;
                    private double longitude;

                    public String getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public double getLatitude() {
                        return latitude;
                    }

                    public double getLongitude() {
                        return longitude;
                    }
                }
            }

            /**
             * A forward track point has only coordinates.
             */
            public static class ForwardRoadPointListBean {
                private AttrsBeanX attrs;

                public AttrsBeanX getAttrs() {
                    return attrs;
                }

                public static class AttrsBeanX {
                    /**
                     * These coordinates are text, unlike the doubles on stations, so they must be
                     * parsed before plotting. For example, Double.parseDouble("22.5") gives 22.5,
                     * and a null or non-numeric value throws.
                     */
                    private String latitude;
                    private String longitude;

                    public String getLatitude() {
                        return latitude;
                    }

                    public String getLongitude() {
                        return longitude;
                    }
                }
            }

            /**
             * A back station mirrors the forward station layout: id, name, and double coordinates.
             */
            public static class BackStationListBean {
                private AttrsBean attrs;

                public AttrsBean getAttrs() {
                    return attrs;
                }

                public static class AttrsBean {
                    private String id;
                    private String name;
                    private double latitude;
                    private double longitude;

                    public String getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public double getLatitude() {
                        return latitude;
                    }

                    public double getLongitude() {
                        return longitude;
                    }
                }
            }

            /**
             * A back track point mirrors the forward one, with coordinates as strings.
             */
            public static class BackRoadPointListBean {
                private AttrsBeanXX attrs;

                public AttrsBeanXX getAttrs() {
                    return attrs;
                }

                public static class AttrsBeanXX {
                    /**
                     * Parse these the same way as the forward track points. A null here makes
                     * Double.parseDouble throw a NullPointerException.
                     */
                    private String latitude;
                    private String longitude;

                    public String getLatitude() {
                        return latitude;
                    }

                    public String getLongitude() {
                        return longitude;
                    }
                }
            }
        }
    }
}
