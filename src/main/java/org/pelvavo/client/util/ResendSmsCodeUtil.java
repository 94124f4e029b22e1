/*
 * Runs a single shared countdown before an SMS code can be resent. While it counts, the label
 * shows the seconds left and the resend button is hidden; at zero the two swap back. Set the label
 * and the button before calling start, because start uses both without a null check. A Timer ticks
 * once a second on its own thread and passes each count to a Handler, which updates the views.
 */
package org.pelvavo.client.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class ResendSmsCodeUtil {
    static ResendSmsCodeUtil instance;
    Button btnResend;
    TextView lbCount;
    /**
     * start overwrites this with 60; 5 is only the value before the first start.
     */
    int countDown = 5;
    Timer timer;
    /**
     * Created without an explicit Looper, so it binds to the thread that builds the instance; view
     * updates need that to be the main thread.
     */
    MyHandler handler = new MyHandler();

    public static ResendSmsCodeUtil getInstance(){
        if (instance == null){
            instance = new ResendSmsCodeUtil();
        }
        return instance;
    }

    /**
     * 重新启动倒计时功能
     */
    public void reset(){
        // The running timer is cancelled first, so two timers never decrement the same counter.
        stop();
        start();
    }

    /**
     * 启动计时
     */
    public void start(){
        lbCount.setVisibility(View.VISIBLE);
        btnResend.setVisibility(View.INVISIBLE);
        countDown = 60;
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Counts from 60 down to 0; the tick that sends 0 also cancels the timer, for 61
                // messages in all.
                if (countDown == 0) {
                    timer.cancel();
                }
                // Views are changed only in the Handler, because this runs on the timer thread.
                handler.sendEmptyMessage(countDown);
                countDown--;
            }
        };
        timer.scheduleAtFixedRate(task, 0, 1000);
    }

    /**
     * 停止倒计时功能
     */
    public void stop(){
        if (timer != null){
            timer.cancel();
        }
        if (lbCount != null){
            lbCount.setVisibility(View.INVISIBLE);
        }
        if (btnResend != null){
            btnResend.setVisibility(View.VISIBLE);
        }
    }

    public TextView getLbCount() {
        return lbCount;
    }

    public void setLbCount(TextView lbCount) {
        this.lbCount = lbCount;
    }

    public Button getBtnResend() {
        return btnResend;
    }

    public void setBtnResend(Button btnResend) {
        this.btnResend = btnResend;
    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            int count = msg.what;
            // 0 restores the button; 60 down to 1 appear as "N秒后重试".
            if(count == 0){
                lbCount.setVisibility(View.INVISIBLE);
                btnResend.setVisibility(View.VISIBLE);
            }else{
                lbCount.setText(count + "秒后重试");
            }
        }
    }
}
