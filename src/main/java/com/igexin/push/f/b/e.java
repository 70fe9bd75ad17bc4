/*
 * Runs a recurring timer task that reschedules itself on every run. It performs one polling step
 * and sets a shared value to 100 only when several global flags allow it and both utility checks
 * pass. h registers the task once, guarded by an atomic flag, then schedules it pollInterval ms
 * ahead; i pushes the next run out by a week.
 */
package com.igexin.push.f.b;

import com.igexin.push.config.m_2;
import com.igexin.push.d.b_2;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

// Polling timer task; when idle it is parked one week (604800000 ms) ahead.
public class e extends h {
   private long pollInterval = m_2.I;
   private AtomicBoolean isScheduled;

   public e() {
      super(604800000L);
      this.isScheduled = new AtomicBoolean(false);
      this.o = true;
   }

   private void schedule(long delay) {
      this.a(delay, TimeUnit.MILLISECONDS);
   }

   public static e g() {
      return f.a;
   }

   @Override
   protected void a() {
      // Rescheduling comes first, so the next run stays queued even when the checks below return
      // early.
      this.a(this.pollInterval, TimeUnit.MILLISECONDS);
      boolean timeBlocked = com.igexin.push.util.a.a(System.currentTimeMillis());
      if(!com.igexin.push.core.g.l) {
         if(com.igexin.push.core.g.h) {
            if(com.igexin.push.core.g.i) {
               if(com.igexin.push.core.g.j) {
                  if(!com.igexin.push.core.g.l) {
                     if(!timeBlocked) {
                        if(!com.igexin.push.util.a.b()) {
                           return;
                        }

                        com.igexin.b.a.c.a.b("PollingTimerTask|run = true");
                        b_2.a().g();
                        com.igexin.push.core.g.E = 100L;
                        g.g().h();
                        return;
                     }
                  }
               }
            }
         }
      }
   }

   @Override
   public int b() {
      return 20160629;
   }

   public void i() {
      this.a(604800000L, TimeUnit.MILLISECONDS);
   }

   public void h() {
      if(!this.isScheduled.get()) {
         com.igexin.b.a.b.c.b().a(this, false, true);
         this.isScheduled.set(true);
      }

      this.schedule(this.pollInterval);
   }
}
