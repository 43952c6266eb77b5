/*
 * Backs a list of water companies: getView inflates a row or reuses a recycled one, shows the
 * company name with the logo hidden, and attaches a click handler. A click stores the row's
 * position in currentCompany, puts the WaterCompany at that position into a result Intent under
 * "selectCompany", sets RESULT_OK on the activity given to the constructor, and finishes that
 * activity. The list passed in is kept by reference, so the adapter reads whatever that list holds
 * at the time of each call.
 */
package com.cymevio.igas.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.data.model.WaterCompany;

import java.util.List;

/**
 * <h3>功能描述:</h3>
 * <p>水务公司的Adapter<br></p>
 */

public class WaterCompanyAdapter extends BaseAdapter {
    private Context context;
    private Activity activity;
    private LayoutInflater inflater;
    private List<WaterCompany> waterCompanyPojoList;
    /**
     * Position of the clicked row, -1 until a click; getSelectCompany is called only right after
     * onClick sets it, so -1 is never used as an index.
     */
    private int currentCompany = -1;

    /**
     * 构造函数
     *
     * @param context            context上下文环境
     * @param activity           activity
     * @param waterCompanyPojoList waterCompanyPojoList
     */
    public WaterCompanyAdapter(Context context, Activity activity, List<WaterCompany> waterCompanyPojoList) {
        this.context = context;
        this.activity = activity;
        // Rows are inflated with the activity, not with the context argument.
        this.inflater = LayoutInflater.from(activity);
        this.waterCompanyPojoList = waterCompanyPojoList;
    }

    public int getCount() {
        return waterCompanyPojoList.size();
    }

    public Object getItem(int position) {
        return waterCompanyPojoList.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        WaterCompany waterCompanyPojo = waterCompanyPojoList.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent; the holder stored in the tag caches the three child views
            // so recycled rows skip the findViewById lookups.
            convertView = inflater.inflate(R.layout.item_gas_company, null, false);
            holder.companyItem = (LinearLayout) convertView.findViewById(R.id.gasCompanyItem);
            holder.companyText = (TextView) convertView.findViewById(R.id.companyText);
            holder.companyLogo = (ImageView) convertView.findViewById(R.id.gasCompanyLogo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Hidden on every bind, for new and recycled rows alike.
        holder.companyLogo.setVisibility(View.GONE);
        holder.companyText.setText(waterCompanyPojo.getCompany());
        // A new listener is set on each bind so it captures this row's position; a recycled row's
        // earlier listener is replaced.
        holder.companyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentCompany = position;
                Intent intent = new Intent();
                intent.putExtra("selectCompany", getSelectCompany());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
        return convertView;
    }

    private WaterCompany getSelectCompany() {
        return waterCompanyPojoList.get(currentCompany);
    }

    /**
     * Holds a row's child views, kept in the row's tag.
     */
    private class ViewHolder {
        public LinearLayout companyItem;
        public TextView companyText;
        public ImageView companyLogo;
    }
}
