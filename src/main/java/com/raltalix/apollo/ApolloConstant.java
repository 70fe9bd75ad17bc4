/*
 * Endpoint path names that Apollo appends to the base URL.
 */
package com.raltalix.apollo;

class ApolloConstant {
    static final String QUERY_ROAD_POINT_BY_ID = "query_road_point_by_id";
    static final String QUERY_BUS_BY_BUSNO = "query_bus_by_busno";
}
