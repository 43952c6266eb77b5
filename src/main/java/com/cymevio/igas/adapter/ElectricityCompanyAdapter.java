/*
 * Shows electricity companies as a list to pick from. Tapping a row records its position and
 * returns that company to the caller as the "selectCompany" extra with RESULT_OK, then finishes
 * the host activity. Rows reuse the gas-company item layout with its logo hidden.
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
import com.cymevio.igas.data.model.ElectricityCompany;

import java.util.List;

public class ElectricityCompanyAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ElectricityCompany> electricityCompanyList;
    private Activity activity;
    /**
     * Stays -1 until a row is tapped; getSelectCompany is only called from the click handler,
     * after this has been set.
     */
    private int currentCompany=-1;
    public ElectricityCompanyAdapter(Context context, Activity activity, List<ElectricityCompany> electricityCompanyList) {
        this.context = context;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.electricityCompanyList = electricityCompanyList;
    }
    @Override
    public int getCount() {
        return electricityCompanyList.size();
    }

    @Override
    public Object getItem(int position) {
       return electricityCompanyList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ElectricityCompany electricityCompanyPojo = electricityCompanyList.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_gas_company, null, false);
            holder.companyItem = (LinearLayout) convertView.findViewById(R.id.gasCompanyItem);
            holder.companyText = (TextView) convertView.findViewById(R.id.companyText);
            holder.companyLogo = (ImageView) convertView.findViewById(R.id.gasCompanyLogo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This list has no logos, so the shared layout's logo view is hidden on every bind.
        holder.companyLogo.setVisibility(View.GONE);
        holder.companyText.setText(electricityCompanyPojo.getCompanyName());
        // A new listener replaces the old one on each bind, so a recycled row reports the position
        // it currently shows.
        holder.companyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentCompany=position;
                Intent intent = new Intent();
                // putExtra only accepts an object here if ElectricityCompany is Serializable or
                // Parcelable, so the caller reads it back the same way.
                intent.putExtra("selectCompany", getSelectCompany());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
        return convertView;
    }

    private class ViewHolder {

        public LinearLayout companyItem;
        public ImageView companyLogo;
        public TextView companyText;
    }
    private ElectricityCompany getSelectCompany(){
        return electricityCompanyList.get(currentCompany);
    }
}
