// Minimal stand-in for Getui's internal timer task base, named by the app's com/igexin/push/f/b/e.java.
package com.igexin.push.f.b;

import java.util.concurrent.TimeUnit;

public abstract class h {
    protected boolean o;
    protected long delay;

    public h(long delay) {
        this.delay = delay;
    }

    public void a(long delay, TimeUnit unit) {
        this.delay = unit.toMillis(delay);
    }

    protected abstract void a();

    public abstract int b();
}
