/*
 * Runs a callback after a delay in whole seconds on a one-shot Timer thread, or at once on the
 * caller's thread when the delay is not positive.
 */
package com.bytedance.sdk.Utils;

import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

public class TimerUitls {


    public interface DelayDoLisenter{
        void  doNow();
    }
    public static void delayDo(int second, final DelayDoLisenter doLisenter){
        if(second<=0&&null!=doLisenter){
            doLisenter.doNow();
            return;
        }else if(second<=0&&null==doLisenter){
            return;
        }

        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Gives the timer thread a Looper so the callback can create Handlers there; the
                // timer is cancelled after its single run.
                Looper.prepare();
                if(doLisenter!=null){
                    doLisenter.doNow();
                }
                timer.cancel();
            }
        }, 1000*second);

    }



}
