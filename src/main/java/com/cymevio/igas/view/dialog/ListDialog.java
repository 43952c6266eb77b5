/*
 * Builds a single-choice dialog that lists plain strings under an optional title, with the cancel
 * icon shown. create() inflates the select layout, fills an ArrayAdapter from the array and sizes
 * the list from its rows. On an item click it calls the caller's listener and then closes the
 * dialog. create() does not show the dialog, and unlike BasicDialog, the back key and an outside
 * touch close it.
 */
package com.cymevio.igas.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.utils.view.ListScrollUtil;

public class ListDialog extends BasicDialog {
    public ListDialog(Context context) {
        super(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    public static class Builder {

        private Activity activity;
        private AdapterView.OnItemClickListener itemClickListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        private String[] strs;

        public Builder setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }


        public Builder setTtitle(String title) {
            this.title = title;
            return this;
        }

        private String title;

        /**
         * Sets the strings shown as rows, in array order.
         */
        public Builder setAttentionList(String[] strs) {
            this.strs = strs;
            return this;
        }

        public ListDialog create() {
            ListDialog dialog = new ListDialog(activity);
            dialog.setShowCancelIcon(true);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.dialog_single_select, null);
            if (title != null) {
                TextView tilteTV = ((TextView) layout.findViewById(R.id.titleTV));
                tilteTV.setText(title);
            }
            // Without items the list view stays empty and no click handler is attached.
            if (strs != null) {
                ListView lv = ((ListView) layout.findViewById(R.id.attentionedMctsLv));
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity,
                        R.layout.item_plain,
                        R.id.text);
                arrayAdapter.addAll(strs);
                lv.setAdapter(arrayAdapter);
                // No row count is passed here, unlike the four-row cap in AttentionedMctsDialog.
                ListScrollUtil.setListViewHeightBasedOnChildren(lv);
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The listener runs before dismiss, so it sees the dialog still open.
                        itemClickListener.onItemClick(parent, view, position, id);
                        dialog.dismiss();
                    }
                });
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }

}
