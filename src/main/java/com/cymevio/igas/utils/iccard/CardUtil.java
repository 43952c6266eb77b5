/*
 * Drives a Bluetooth IC-card session as a fixed chain of steps: INIT, DOWNBIN, CHECKVER, the
 * subclass steps from getSteps(), then SUCCESS. start() resets the chain to INIT and advances it.
 * Each stepTo issues one command to BTCardReader; the reader's replies reach CardHandler, which
 * calls stepSuccess, stepFailed, stepTimeout or disconnect. stepSuccess reports the outcome and
 * advances, passing that step's result to the next step as resultMsg. Failure and timeout only
 * report and do not advance, so the chain stops at that step until start() runs again. curStep and
 * curStepIdx are shared by the handler and by the subclass HTTP callbacks that finish steps.
 */
package com.cymevio.igas.utils.iccard;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.res.AssetManager;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.lib.BTCardReader;

import java.io.InputStream;

public abstract class CardUtil {

    /**
     * Static, so all instances share them, and each initMsg call overwrites them.
     */
    static String act0;
    static String act1;

    /**
     * These stay null until initMsg runs at the end of the constructor.
     */
    public String errDownbin;
    public String errWritebin;
    public String errChk;
    public String errRsct;
    public String errSrd;
    public String errSwr;
    public String errCsc;
    public String errBtTimeout;
    public String errReader;

    /**
     * Texts come from string resources. Most get the act1 suffix, errRsct and errCsc get act0, and
     * the two Bluetooth/reader texts get no suffix.
     */
    public void initMsg(Context context){

        act0 =  context.getString(R.string.act0);
        act1 =  context.getString(R.string.act1);

        errDownbin = context.getString(R.string.errDownbin)+act1;
        errWritebin=context.getString(R.string.errWritebin)+act1;
        errChk=context.getString(R.string.errChk)+act1;
        errRsct=context.getString(R.string.errRsct)+act0;
        errSrd=context.getString(R.string.errSrd)+act1;
        errSwr=context.getString(R.string.errSwr)+act1;
        errCsc=context.getString(R.string.errCsc)+act0;
        errBtTimeout=context.getString(R.string.errBtTimeout);
        errReader=context.getString(R.string.errReader);

    }

    BTCardReader btCardReader = null;
    CardUtilCallback callback = null;

    /**
     * Layout: index 0 INIT, 1 DOWNBIN, 2 CHECKVER, subclass steps from index 3, and SUCCESS last.
     */
    Step[] steps;
    public int curStepIdx;
    public Step curStep;

    public BTCardReader getBtCardReader() {
        return btCardReader;
    }

    /**
     * getSteps() is called here, before any subclass constructor body runs, so overrides must not
     * depend on subclass fields.
     */
    public CardUtil(Context context,BluetoothSocket socket,CardUtilCallback callback) {
        this.callback = callback;
        curStep = Step.INIT;
        curStepIdx = 0;
        //创建读卡操作接口
        try {
            btCardReader = new BTCardReader(socket,new CardHandler(this));
            Step[] childSteps = getSteps();
            int childCnt = childSteps==null?0:childSteps.length;
            // Four extra slots hold INIT, DOWNBIN, CHECKVER and SUCCESS. With 3 child steps the
            // array has length 7: the children sit at 3 to 5 and SUCCESS at 6.
            steps = new Step[childCnt+4];
            steps[0] = Step.INIT;
            steps[1] = Step.DOWNBIN;
            steps[2] = Step.CHECKVER;
            steps[childCnt+3] = Step.SUCCESS;
            //插入中间实现步骤
            if (childCnt > 0) {
                for (int idx=0;idx<childCnt;idx++) {
                    steps[idx+3] = childSteps[idx];
                }
            }
            //返回连接成功
            callback.stepResult(curStep, Step.StepResult.SUCCESS,null,null);
        } catch (Exception ex) {
            // If BTCardReader could not be created, btCardReader stays null and start() then does
            // nothing.
            ex.printStackTrace();
            stepFailed();
        }

        initMsg(context);
    }

    //开始读取
    public final void start() {
        // start() does nothing unless a callback is set and the reader was created.
        if (callback != null && btCardReader != null) {
            curStep = Step.INIT;
            curStepIdx = 0;
            stepToNext(null);
        }
    }

    //返回步骤
    protected Step[] getSteps() {
        return null;
    }

    /**
     * Past the last index this does nothing, so a success reported while at SUCCESS leads nowhere.
     */
    private void stepToNext(Object resultMsg) {
        curStepIdx += 1;
        if (curStepIdx < steps.length) {
            Step nextStep = steps[curStepIdx];
            //到下一步
            stepTo(nextStep, resultMsg);
        }
    }

    /**
     * Sets curStep and notifies the callback before sending the command, so replies are reported
     * against the right step. Subclasses call this first and then handle their own steps. INIT has
     * no action.
     */
    protected void stepTo(Step nextStep, Object resultMsg) {
        //执行子步骤
        this.curStep = nextStep;
        callback.stepTo(nextStep);
        switch (nextStep) {
            case DOWNBIN: {
                //down bin file
                downBin();
                break;
            }
            case CHECKVER: {
                //check version
                btCardReader.checkversion(2, 0, 2, 0, (byte[]) resultMsg);
                break;
            }
            case SUCCESS: {
                btCardReader.release();
                break;
            }
        }
    }

    //bin下载
    private void downBin() {
        // The asset comes from the application instance, not from the constructor's context.
        AssetManager assetManager = IGasApplication.getInstance().getAssets();
        InputStream inputStream = null;
        try {
            //读取Asset中的bin文件
            inputStream = assetManager.open("bin.bin");
            // The buffer size comes from available(), and a single read() fills it.
            int length = inputStream.available();
            byte[] binBytes = new byte[length];
            int readed = inputStream.read(binBytes);
            // A read that returns 0 or -1 fails the DOWNBIN step.
            if (readed > 0) {
                //返回读取数据，步骤校验继续
                stepSuccess(binBytes);
            } else {
                stepFailed();
            }
        } catch (Exception ex) {
            //结束读取
            stepFailed();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    //到成功校验步骤
    protected void toSuccessStep(){
        // Moves the index to the last slot so later stepToNext calls do nothing. No stepResult is
        // reported for the steps that are skipped.
        curStep = Step.SUCCESS;
        curStepIdx = steps.length-1;
        stepTo(Step.SUCCESS,null);
    }

    //当前步骤成功
    protected void stepSuccess(Object resultMsg) {
        // The current step's success is reported before stepTo notifies the callback of the next
        // step.
        callback.stepResult(curStep, Step.StepResult.SUCCESS,null,null);
        //下一步骤
        stepToNext(resultMsg);
    }

    //当前步骤失败
    protected void stepFailed(String errMsg,Object resultMsg) {
        // Reports the failure only; curStepIdx does not change, so the chain halts here.
        callback.stepResult(curStep, Step.StepResult.FAILED, errMsg,resultMsg);
    }
    //当前步骤失败
    protected void stepFailed(String errMsg) {
        callback.stepResult(curStep, Step.StepResult.FAILED, errMsg,null);
    }

    //当前步骤失败
    protected void stepFailed() {
        callback.stepResult(curStep, Step.StepResult.FAILED, null,null);
    }

    protected void stepTimeout(){
        callback.stepResult(curStep, Step.StepResult.TIMEOUT,null,null);
    }

    //蓝牙连接断开
    protected void disconnect(){
        // Reaching SUCCESS has already released the reader, so a disconnect after that is not
        // reported.
        if (curStep != Step.SUCCESS){
            callback.bluetoothDisConnect();
        }
    }

    //读卡完毕后释放蓝牙
    public void release(){
        // Reaching SUCCESS already calls btCardReader.release(); this method allows releasing at
        // any other point.
        if (btCardReader != null) {
            btCardReader.release();
        }
    }


    /**
     * stepTo is called before each step's command, stepResult once for each outcome, and
     * bluetoothDisConnect when the link drops before SUCCESS.
     */
    public interface CardUtilCallback {
        public void stepTo(Step nextStep);
        public void stepResult(Step curStep,Step.StepResult result,String errMsg,Object resultMsg);
        public void bluetoothDisConnect();
    }

}
