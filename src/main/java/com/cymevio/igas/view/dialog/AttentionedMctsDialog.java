/*
 * Builds a dialog that lists AttentionMct entries, or shows a caller-supplied view when no list is
 * given, with a bottom "更多>>" button that opens the company selection screen. Builder collects the
 * activity, list, content view and click listener. create() inflates the layout, fills it and
 * wires the listeners, but it does not show the dialog, so the caller must call show().
 */
package com.cymevio.igas.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cymevio.igas.R;
import com.cymevio.igas.adapter.HistoryMctsSelectedAdapter;
import com.cymevio.igas.mvp.SelectCompanyActivity;
import com.cymevio.igas.pojo.AttentionMct;
import com.cymevio.igas.utils.view.ListScrollUtil;

import java.util.List;

public class AttentionedMctsDialog extends BasicDialog {

    public interface MctOnItemClickListener {
        public void onItemClickListener(Dialog dialog,
                                        AdapterView<?> adapterView, View view, int i, long l);
    }

    public AttentionedMctsDialog(Context context) {
        super(context);
        // Overrides the non-cancelable defaults set by BasicDialog's constructor, so the back key
        // and an outside touch close this dialog.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    public static class Builder {

        private Activity activity;
        private List<AttentionMct> attentionMcts;
        private View contentView;

        /**
         * Returns void, so unlike the other setters it cannot be chained and must be called on its
         * own.
         */
        public void setItemClickListener(MctOnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        private MctOnItemClickListener itemClickListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAttentionList(List<AttentionMct> attentionMcts) {
            this.attentionMcts = attentionMcts;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public AttentionedMctsDialog create() {
            AttentionedMctsDialog dialog = new AttentionedMctsDialog(activity);
            dialog.setShowCancelIcon(false);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.dialog_attentioed_mcts, null);
            dialog.setContentView(layout);
            ListView lv = ((ListView) layout.findViewById(R.id.attentionedMctsLv));
            // The list takes precedence, and contentView is used only when no list was set.
            if (attentionMcts != null) {
                HistoryMctsSelectedAdapter dialogAdapter = new HistoryMctsSelectedAdapter(attentionMcts, activity);
                lv.setAdapter(dialogAdapter);
                int maxVisibleCount = 4;
                // The height fits at most four rows: 6 entries give a height of 4 rows, 2 entries
                // give 2, and an empty list gives 0.
                ListScrollUtil.setListViewHeightBasedOnChildren(lv, attentionMcts.size() <= maxVisibleCount ? attentionMcts.size() : maxVisibleCount);
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Passes this AttentionedMctsDialog itself, and calling dismiss on it goes
                        // to BasicDialog's override, which closes the shown window. A click does
                        // nothing when no listener was set.
                        if (null != itemClickListener)
                            itemClickListener.onItemClickListener(dialog, adapterView, view, i, l);
                    }
                });
            } else if (contentView != null) {
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(contentView, new ViewGroup.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // The button is added in both branches, including when only a content view was
            // supplied.
            dialog.setLeftButton("更多>>", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Intent intent = new Intent(activity, SelectCompanyActivity.class);
                    intent.putExtra("comeFrom", 2);
                    activity.startActivity(intent);
                }
            });
            return dialog;
        }
    }
}
