/*
 * Drives a vertical step indicator in which each ProgressPojo is one step with a title, a message,
 * a finish flag and an active flag. getView draws each step with a FabButton icon, a connector
 * line to the next step, and colors chosen by state. The public step methods rewrite those flags
 * on the shared list and call notifyDataSetChanged so the list redraws. getView reads both the
 * current step and the previous one, so a row's look depends on its neighbor.
 */
package com.cymevio.igas.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.pojo.ProgressPojo;

import java.util.List;

import mbanje.kurt.fabbutton.FabButton;

public class ProgressAdapter extends BaseAdapter {
    List<ProgressPojo> dataList;
    LayoutInflater inflater;
    Activity context;

    public ProgressAdapter(Activity context, List<ProgressPojo> list) {
        this.dataList = list;
        this.context = context;
        this.inflater = context.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int postion, View view, ViewGroup root) {
        // The row is inflated only when no recycled view is given. Its child views are found again
        // on every bind, since no holder is kept.
        if (view == null) {
            view = inflater.inflate(R.layout.item_cardpay, root, false);
        }

        ProgressPojo progress = dataList.get(postion);
        FabButton progress_icon = (FabButton) view.findViewById(R.id.progressIcon);
        View progress_chain = view.findViewById(R.id.progressChain);
        TextView progress_title = (TextView) view.findViewById(R.id.progressTitle);
        TextView progress_msg = (TextView) view.findViewById(R.id.progressMsg);


        progress_title.setText(progress.getTitle());
        progress_msg.setText(progress.getMsg());

        // Finished steps get the finished icon background, an orange title and connector, and a
        // darker message. Other steps are greyed, with a white connector.
        if (progress.isFinish()) {
            progress_icon.setIcon(R.mipmap.fin_cursor_bg, R.drawable.ic_fab_complete);
            progress_title.setTextColor(ContextCompat.getColor(context, R.color.orange50));
            progress_msg.setTextColor(ContextCompat.getColor(context, R.color.gray700));
            progress_chain.setBackgroundColor(ContextCompat.getColor(context, R.color.orange50));
        } else {
            progress_icon.setIcon(R.mipmap.cur_cursor_bg, R.drawable.ic_fab_complete);
            progress_title.setTextColor(ContextCompat.getColor(context, R.color.gray300));
            progress_msg.setTextColor(ContextCompat.getColor(context, R.color.gray300));
            progress_chain.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        // The last step has no following step, so its connector line is hidden.
        if (postion == dataList.size() - 1) {
            progress_chain.setVisibility(View.GONE);
        }

        // A step's title turns orange when it is the first step or the step before it is finished;
        // otherwise its message is blanked. For steps [done, pending, pending], row 1 gets an
        // orange title and row 2 shows no message.
        if (postion != 0) {
            ProgressPojo preProgress = dataList.get(postion - 1);
            if (preProgress.isFinish()) {
                progress_title.setTextColor(ContextCompat.getColor(context, R.color.orange50));
            } else {
                progress_msg.setText("");
            }
        } else {
            progress_title.setTextColor(ContextCompat.getColor(context, R.color.orange50));
        }

        // Only an active step shows the progress ring on its icon.
        if (progress.isActive()) {
            progress_icon.showProgress(true);
        } else {
            progress_icon.showProgress(false);
        }

        return view;
    }


    /**
     * 前进一步
     *
     * @param index
     */
    public void stepStep(int index) {
        if (dataList == null)
            return;

        int datalistLength = dataList.size();
        if (index < datalistLength) {

            // Steps before index become finished and inactive, and the step at index becomes
            // active and unfinished. Every later step is reset. With four steps and index 2, steps
            // 0 and 1 are finished, step 2 is active, and step 3 is neither.
            int i = 0;
            for (i = 0; i < index; i++) {
                dataList.get(i).setFinish(true);
                dataList.get(i).setActive(false);
            }

            dataList.get(i).setActive(true);
            dataList.get(i).setFinish(false);
            i++;
            for (; i < datalistLength; i++) {
                dataList.get(i).setFinish(false);
                dataList.get(i).setActive(false);
            }

            notifyDataSetChanged();
        }
    }

    /**
     * 设置图标正在进行动画
     */
    public void setShowProgress(int index) {
        if (dataList == null) {
            return;
        }

        int datalistLength = dataList.size();

        // All active flags are cleared first, so at most one step is active afterwards.
        for (int i = 0; i < datalistLength; i++) {
            dataList.get(i).setActive(false);
        }

        // An out-of-range index such as -1 leaves no step active. Finish flags are not touched.
        if ((index >= 0) && (index < datalistLength)) {
            dataList.get(index).setActive(true);
        }
        notifyDataSetChanged();
    }

    /**
     * 所有进度完成
     */
    public void allFinish() {
        int datalistLength = dataList.size();
        for (int i = 0; i < datalistLength; i++) {
            dataList.get(i).setFinish(true);
            dataList.get(i).setActive(false);
        }
        notifyDataSetChanged();
    }

    /**
     * 第index个进度的标题改为title
     *
     * @param index
     * @param title
     */
    public void setTitleAtIndex(int index, String title) {
        if (dataList == null)
            return;

        int datalistLength = dataList.size();

        if (index < datalistLength) {

            // No redraw happens when the title is already the same.
            if (dataList.get(index).getTitle().equals(title))
                return;

            dataList.get(index).setTitle(title);
            notifyDataSetChanged();
        }
    }

    /**
     * 第index个进度的描述改为msg
     *
     * @param index
     * @param msg
     */
    public void setMsgAtIndex(int index, String msg) {
        if (dataList == null)
            return;

        int datalistLength = dataList.size();

        if (index < datalistLength) {

            // The message is replaced and the list redrawn even when the new text equals the old
            // one.
            dataList.get(index).setMsg(msg);
            notifyDataSetChanged();
        }
    }

}
