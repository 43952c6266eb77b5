/*
 * Shows a full-screen popup that lists three binding styles read from string resources and
 * reconfigures the caller's input form when one is picked. A pick updates the caller's label text,
 * the hint, input type and icon for the number field, and the visibility of the scan layout, then
 * stores the index and dismisses. The views view1 and view4 dismiss the popup through onClick. The
 * stored index survives dismissal, so showing the same instance again highlights the last pick,
 * and getBindingPoint reports it to the caller.
 */
package com.cymevio.igas.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.adapter.BindingStylesAdapter;

public class BindingStylePopupWindow extends PopupWindow implements View.OnClickListener {
    private String[] bindingStyles;
    private BindingStylesAdapter adapter;
    /**
     * Index into bindingStyles, from 0 to 2, handed to the adapter so it can mark the current
     * choice.
     */
    private int bindingPoint = 0;//绑定方式选中的位置（默认是第一个点）
    private ListView gasNameListView;
    private View mMenuView;

    public BindingStylePopupWindow(final Context context, final TextView bindingText, RelativeLayout userIdLayout, final TextView userNo, final RelativeLayout scan,final ImageView bindTypeImg) {
        super(context);
        // The order of this array must match the switch cases in the item listener: index 0, 1 and
        // 2 each select the configuration applied there.
        bindingStyles = new String[]{context.getString(R.string.bindingByUserNo), context.getString(R.string.bindingByPhone), context.getString(R.string.bindingByMeterNo)};
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.ppw_binding_style, null);
        gasNameListView = (ListView) mMenuView.findViewById(R.id.gasNameListview);
        mMenuView.findViewById(R.id.view1).setOnClickListener(this);
        mMenuView.findViewById(R.id.view4).setOnClickListener(this);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable popup takes key events itself, so the back key goes to the popup and not to
        // the activity behind it.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimAlpha);
        ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(context, R.color.transparent));
        this.setBackgroundDrawable(dw);

        // The adapter takes the selected index only at construction, which is why the item
        // listener builds a new one for each pick.
        adapter = new BindingStylesAdapter(context, bindingStyles, bindingPoint);
        gasNameListView.setAdapter(adapter);

        gasNameListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                bindingText.setText(bindingStyles[position]);
                bindingPoint = position;
                // Rebuilding the adapter is how the selection marker moves; keeping the old
                // adapter would leave the previous row marked.
                adapter = new BindingStylesAdapter(context, bindingStyles, bindingPoint);
                gasNameListView.setAdapter(adapter);
                // For example, picking position 1 switches the field to phone input, hides the
                // scan layout and shows the phone icon; only position 2 makes the scan layout
                // visible.
                switch (position) {
                    case 0:
                        userNo.setHint(context.getResources().getString(R.string.bindingInputArchives));
                        userNo.setInputType(InputType.TYPE_CLASS_TEXT);
                        scan.setVisibility(View.GONE);
                        bindTypeImg.setImageResource(R.mipmap.archivecode);
                        break;
                    case 1:
                        userNo.setHint(context.getResources().getString(R.string.bindingInputPhone));
                        userNo.setInputType(InputType.TYPE_CLASS_PHONE);
                        scan.setVisibility(View.GONE);
                        bindTypeImg.setImageResource(R.mipmap.phone_icon);
                        break;
                    case 2:
                        userNo.setHint(context.getResources().getString(R.string.bindingInputMeterNo));
                        userNo.setInputType(InputType.TYPE_CLASS_TEXT);
                        scan.setVisibility(View.VISIBLE);
                        bindTypeImg.setImageResource(R.mipmap.meterid);
                        break;
                }
                // The popup closes after every pick, including a pick of the row that was already
                // selected.
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // view1 and view4 act as dismiss areas; clicks from any other id are ignored.
        switch (v.getId()) {
            case R.id.view1:
            case R.id.view4:
                dismiss();
                break;
        }
    }

    /**
     * Returns 0 until a row has been tapped, then the index of the last row tapped.
     */
    public int getBindingPoint() {
        return bindingPoint;
    }
}
