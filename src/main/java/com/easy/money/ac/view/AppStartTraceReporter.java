/*
 * Runs one of three tasks chosen by kind. Case 0 calls AcStartFrameLayout.runInit on the target,
 * and case 1 passes the target GraphRequest to the cloudbridge helper. Any other kind treats the
 * target as an AppStartTrace and builds an app-start metric with onCreate, onStart and onResume
 * sub-entries, whose durations are differences between the trace's timer readings. The target must
 * be of the class that the chosen case casts to, or run throws ClassCastException when it
 * executes.
 */
package com.easy.money.ac.view;

import com.facebook.GraphRequest;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Constants;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.i;
import com.google.firebase.perf.v1.j;

import java.util.ArrayList;

public final class AppStartTraceReporter implements Runnable {
   // Selects which task this shared runnable performs
   public final int kind;
   /**
    * Cast in run to AcStartFrameLayout, GraphRequest or AppStartTrace, depending on kind.
    */
   public final Object target;

   public AppStartTraceReporter(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.kind) {
         case 0:
            AcStartFrameLayout.runInit(((AcStartFrameLayout)this.target));
            return;
         case 1:
            com.facebook.appevents.cloudbridge.c.a((GraphRequest)this.target);
            return;
         // Covers every kind other than 0 and 1, so an unexpected kind still takes the
         // AppStartTrace path.
         default:
            AppStartTrace trace = (AppStartTrace)this.target;
            // Overall app start trace
            j.b appStart = j.S();
            appStart.t(Constants.TraceNames.APP_START_TRACE_NAME.toString());
            appStart.r(trace.a().a);
            Timer startTimer = trace.a();
            Timer resumeEnd = trace.l;
            // The overall duration runs from trace.a() to trace.l, so it spans all three phases
            // below.
            appStart.s(resumeEnd.b - startTimer.b);
            ArrayList<j> subtraces = new ArrayList<>(3);

            j.b onCreate = j.S();
            onCreate.t(Constants.TraceNames.ON_CREATE_TRACE_NAME.toString());
            onCreate.r(trace.a().a);
            Timer createStart = trace.a();
            Timer createEnd = trace.j_2;
            onCreate.s(createEnd.b - createStart.b);
            subtraces.add((j) onCreate.j());

            j.b onStart = j.S();
            onStart.t(Constants.TraceNames.ON_START_TRACE_NAME.toString());
            // Each phase starts where the previous one ended: onCreate runs from a() to j_2,
            // onStart from j_2 to k and onResume from k to l. The three durations therefore add up
            // to the overall duration.
            onStart.r(trace.j_2.a);
            Timer startBegin = trace.j_2;
            Timer startEnd = trace.k;
            onStart.s(startEnd.b - startBegin.b);
            subtraces.add((j) onStart.j());

            j.b onResume = j.S();
            onResume.t(Constants.TraceNames.ON_RESUME_TRACE_NAME.toString());
            onResume.r(trace.k.a);
            Timer resumeBegin = trace.k;
            Timer resumeFinish = trace.l;
            onResume.s(resumeFinish.b - resumeBegin.b);
            subtraces.add((j) onResume.j());

            appStart.m();
            j.C(appStart.b_3, subtraces);
            i session = trace.r.a();
            appStart.m();
            j.E(appStart.b_3, session);
            j metric = appStart.j();
            ApplicationProcessState state = ApplicationProcessState.FOREGROUND_BACKGROUND;
            // The assembled metric is handed to trace.b with the FOREGROUND_BACKGROUND process
            // state.
            trace.b.c(metric, state);
            return;
      }

   }
}
