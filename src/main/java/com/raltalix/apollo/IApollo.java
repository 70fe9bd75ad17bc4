/*
 * Contract for the bus queries; results come back through each input's callback, not through
 * return values.
 */
package com.raltalix.apollo;

import raltalix.beans.inputbeans.apollo.QueryBusByBusNoInput;
import raltalix.beans.inputbeans.apollo.QueryRoadPointByIdInput;

public interface IApollo {
    void queryRoadPointById(QueryRoadPointByIdInput input);

    void queryBusByBusNo(QueryBusByBusNoInput input);
}
