/*
 * Animates a text view through ".", "..", "..." as a loading indicator. A Timer thread runs
 * CountTask every 750 ms. The task posts its counter as the message code to dotHandler, so the
 * text is set on the thread that created the view rather than on the timer thread. startLoding
 * replaces any running timer so only one ticks, and stopLoding cancels it and clears the text.
 */
package com.cymevio.igas.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingDotView extends TextView {
    private Handler dotHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setText(dot[msg.what%COUNT]);
        }
    };

    private static String[] dot=new String[]{".","..","..."};

    private Timer dotTimer;
    private static final long PERIOD=750;
    private static final int COUNT=3;

    public LoadingDotView(Context context) {
        super(context);
        init();
    }

    public LoadingDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingDotView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){

    }

    public void startLoding(){
        if(dotTimer!=null){
            dotTimer.cancel();
            dotTimer=null;
        }
        dotTimer=new Timer();
        // A delay of 0 makes the first tick fire at once.
        dotTimer.schedule(new CountTask(dotHandler),0,PERIOD);
    }

    public void stopLoding(){
        if(dotTimer!=null){
            dotTimer.cancel();
            dotTimer=null;
        }
        setText("");
    }

    static class CountTask extends TimerTask{
        private int cnt=0;
        private Handler dotHandler;

        public CountTask(Handler dotHandler) {
            this.dotHandler = dotHandler;
        }

        @Override
        public void run() {
            // The counter runs 1, 2, 0, 1…, so the first tick shows "..", then "...", then ".".
            cnt=(++cnt)%COUNT;
            dotHandler.sendEmptyMessage(cnt);
        }
    }
}
