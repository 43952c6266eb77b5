/*
 * Shows a card-read dialog that finds a Bluetooth reader, builds a card read util for the meter
 * type, runs the read and hands the result to the caller. A Status field drives the view: Start
 * and Excp show the read button, Read shows the spinning and frame animations while work runs, and
 * Success closes the dialog. The searcher is created in show, and read only starts a search when
 * no card util exists. btOpened builds the util and starts parsing, and a Bluetooth disconnect
 * clears the util so the next read searches again. Dismissal releases the searcher and the util.
 */
package com.cymevio.igas.utils.iccard.view;

import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymevio.igas.MVPBaseActivity;
import com.cymevio.igas.R;
import com.cymevio.igas.enums.MeterTypeEnum;
import com.cymevio.igas.utils.bluetooth.BluetoothSeacher;
import com.cymevio.igas.utils.iccard.CardReadUtil;
import com.cymevio.igas.utils.iccard.CardUtil;
import com.cymevio.igas.utils.iccard.Step;
import com.cymevio.igas.view.dialog.BasicDialog;

public class CardReadDialog implements View.OnClickListener {
    private static final String BT_ENABLE_ERR = "您的手机未开启蓝牙, 请重试";
    private static final String BT_SPRT_ERR = "您的手机不支持蓝牙";
    private static final String SEARCH_ERR = "蓝牙搜索超时";

    /**
     * Start is the first prompt, Read is in progress, Excp shows an error with a retry button, and
     * Success closes the dialog.
     */
    enum Status {
        Start, Read, Excp, Success
    }

    public interface Callback {
        void success(Object object);

        void cancel();
    }

    MVPBaseActivity context;
    View contentView;

    TextView msgTV;
    Button readBtn;
    Button cancelBtn;
    ImageView readingIV;
    ImageView statusIV;
    AnimationDrawable statusAni;
    Animation readingAni;
    Status status;
    BasicDialog bDialog;
    /**
     * The cancel button shows after a failure only when this is true.
     */
    boolean isShowCancel = false;

    Callback callback;
    CardReadUtil cardUtil;
    MeterTypeEnum typeEnum;
    String userNo;
    String orgCode;
    private BluetoothSeacher bluetoothSeacher;
    /**
     * Created once in the constructor and passed to each searcher made in show.
     */
    BluetoothSeacherCallback bluetoothSeacherCallback;

    public CardReadDialog(MeterTypeEnum typeEnum,
                          String userNo,
                          String orgCode,
                          MVPBaseActivity context,
                          Callback c) {
        this.context = context;
        this.callback = c;
        contentView = context.getLayoutInflater().inflate(R.layout.dialog_cardread, null);
        msgTV = (TextView) contentView.findViewById(R.id.msgTV);
        readBtn = (Button) contentView.findViewById(R.id.readBtn);
        cancelBtn = (Button) contentView.findViewById(R.id.cancelBtn);
        readBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        readingIV = (ImageView) contentView.findViewById(R.id.readingIV);
        statusIV = (ImageView) contentView.findViewById(R.id.statusIV);

        bDialog = new BasicDialog(context);
        bDialog.setContentView(contentView);
        // Reports cancel to the caller.
        bDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.cancel();
            }
        });
        bDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on any dismissal. cardUtil is cleared so a later read would search for a
                // reader again.
                if (bluetoothSeacher != null) {
                    bluetoothSeacher.release();
                }
                if (cardUtil != null) {
                    cardUtil.release();
                    cardUtil = null;
                }
            }
        });

        this.userNo = userNo;
        this.orgCode = orgCode;
        this.typeEnum = typeEnum;

        // Must run after the views are found, since it sets their text and visibility.
        stepToStatus(Status.Start, null);

        bluetoothSeacherCallback = new BluetoothSeacherCallback();
    }

    @Override
    public void onClick(View v) {
        // The read button and the cancel button both use this listener, so a click on either in
        // Start or Excp starts a read; in Read and Success, clicks do nothing.
        switch (status) {
            case Start:
                stepToStatus(Status.Read, null);
                break;
            case Excp:
                stepToStatus(Status.Read, null);
                break;
            default:
                break;
        }
    }

    public void show() {
        if (bDialog != null) {
            bDialog.show();

            // A new searcher is made on each show; read() uses it whenever no card util exists, so
            // it must be set before the first read.
            bluetoothSeacher = new BluetoothSeacher();
            bluetoothSeacher.init(context, bluetoothSeacherCallback);
        }
    }

    public void dismiss() {
        if (bDialog != null) {
            bDialog.dismiss();
        }
        // Here the searcher is released only when a card util exists; the dismiss listener
        // releases both in any case.
        if (cardUtil != null) {
            cardUtil.release();

            if (bluetoothSeacher != null) {
                bluetoothSeacher.release();
            }
        }

    }

    private void stepToStatus(Status status, String msg) {
        // The status is stored first because onClick picks its action from it.
        this.status = status;

        switch (status) {
            case Start:
                msgTV.setText("请插好IC卡，准备读取卡信息！");
                readBtn.setText("开始读卡");

                stopprogress(status);

                break;
            case Excp:

                // A null message falls back to the generic read-error text; the Bluetooth
                // callbacks pass their own messages.
                if (msg == null) {
                    msgTV.setText("读卡异常，请重试");
                } else {
                    msgTV.setText(msg);
                }
                readBtn.setText("重试");

                stopprogress(status);

                break;
            case Read:
                msgTV.setText("正在读卡...");
                startProgress();
                // read either reuses the existing util or starts a search, and the search's
                // btOpened callback begins parsing.
                read();
                break;
            case Success:
                msgTV.setText("");
                readBtn.setText("");

                stopprogress(status);

                // The dialog closes before startParse's success callback passes the result to the
                // caller, and closing releases the reader.
                dismiss();
                break;
            default:
                break;
        }
    }

    private void startProgress() {
        readBtn.setVisibility(View.GONE);
        cancelBtn.setVisibility(View.GONE);
        readingIV.setVisibility(View.VISIBLE);
        /*动画开始*/
        if (readingAni == null) {
            readingAni = AnimationUtils
                    .loadAnimation(context, R.anim.readcard_progress_rotate);
            LinearInterpolator lin = new LinearInterpolator();
            readingAni.setInterpolator(lin);
        }
        readingIV.startAnimation(readingAni);

        // The frame animation is taken from the drawable just set, so it restarts on each read.
        statusIV.setImageResource(R.drawable.anim_cardread_reading);
        statusAni = (AnimationDrawable) statusIV.getDrawable();
        statusAni.start();
    }

    private void stopprogress(Status status) {
        readBtn.setVisibility(View.VISIBLE);
        // The cancel button is hidden in every state, and only Excp may show it again.
        cancelBtn.setVisibility(View.GONE);
        readingIV.setVisibility(View.GONE);
        readingIV.clearAnimation();
        /*动画停止*/

        switch (status) {
            case Start:
                statusIV.setImageResource(R.mipmap.cardread_prepare);
                break;
            case Excp:
                if (isShowCancel) {
                    cancelBtn.setVisibility(View.VISIBLE);
                }
                statusIV.setImageResource(R.mipmap.cardread_failed);
                break;
            case Success:
                statusIV.setImageResource(R.mipmap.cardread_success);
                break;
            default:
                break;
        }
    }

    private void read() {
        // A util kept from an earlier read is reused, so a retry after a failed parse skips the
        // Bluetooth search.
        if (cardUtil != null) {
            startParse();
        } else {
            bluetoothSeacher.startSearch();
        }
    }

    private void startParse() {
        cardUtil.startRead(new CardReadUtil.ReadCallback() {
            @Override
            public void success(Object object) {
                stepToStatus(Status.Success, null);
                callback.success(object);
            }

            @Override
            public void failed(String msg) {
                // A failed parse keeps cardUtil, so a retry reuses the open reader.
                stepToStatus(Status.Excp, msg);
            }
        });
    }

    class CardReaderCallback implements CardUtil.CardUtilCallback {

        @Override
        public void stepTo(Step step) {

        }

        @Override
        public void stepResult(Step srcStep, Step.StepResult result, String errmsg,
                               Object object) {

        }

        @Override
        public void bluetoothDisConnect() {
            stepToStatus(Status.Excp, null);

            // Clearing cardUtil lets read() fall back to a new Bluetooth search. A dismiss may
            // have released and cleared it already.
            if (cardUtil != null) {
                cardUtil.release();
            }
            cardUtil = null;
        }
    }

    class BluetoothSeacherCallback implements BluetoothSeacher.Callback {

        @Override
        public void btNotSupport() {
            stepToStatus(Status.Excp, BT_SPRT_ERR);
        }

        @Override
        public void btNotEnable() {
            stepToStatus(Status.Excp, BT_ENABLE_ERR);
        }

        @Override
        public void btOpened(BluetoothSocket socket) {
            // The util is picked by meter type and given userNo and orgCode.
            cardUtil = CardReadUtil.getCardReadUtil(
                    context, socket, new CardReaderCallback(), typeEnum, userNo, orgCode);

            startParse();
        }

        @Override
        public void btCountdown() {
            // A search timeout shows its own message and leaves the retry button.
            stepToStatus(Status.Excp, SEARCH_ERR);
        }
    }
}
