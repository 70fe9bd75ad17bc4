// Stand-in for Eros's DispatchEventManager: its bus keeps the results posted for the JS pages, in order.
package com.eros.framework.manager.impl.dispatcher;

import java.util.ArrayList;
import java.util.List;

public class DispatchEventManager {
    private final Bus mBus = new Bus();

    public Bus getBus() {
        return mBus;
    }

    public static class Bus {
        private final List<Object> mPosted = new ArrayList<>();

        public synchronized void post(Object event) {
            mPosted.add(event);
        }

        public synchronized List<Object> getPosted() {
            return new ArrayList<>(mPosted);
        }
    }
}
