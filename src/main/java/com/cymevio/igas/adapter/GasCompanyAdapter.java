/*
 * Shows gas companies as a list to pick from. Each row shows the merchant's short name, or the
 * full name when the short name is empty, and a logo. The logo is loaded from its URL with Picasso
 * or falls back to a bundled icon. Tapping a row records its position and returns that company to
 * the calling activity as the "selectCompany" extra with RESULT_OK, then finishes it.
 */
package com.cymevio.igas.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.data.model.GasCompany;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GasCompanyAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<GasCompany> gasCompanyList;
    private Activity activity;
    /**
     * Stays -1 until a row is tapped; only the click handler reads it, through getSelectCompany,
     * after setting it.
     */
    private int currentCompany=-1;
    public GasCompanyAdapter(Context context, Activity activity, List<GasCompany> gasCompanyList) {
        this.context = context;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.gasCompanyList = gasCompanyList;
    }
    @Override
    public int getCount() {
        return gasCompanyList.size();
    }

    @Override
    public Object getItem(int position) {
       return gasCompanyList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GasCompany gasCompanyPojo = gasCompanyList.get(position);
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
        // TextUtils.isEmpty treats both null and "" as empty, so either one falls back to the full
        // merchant name.
        holder.companyText.setText(TextUtils.isEmpty(gasCompanyPojo.getMerchantShortName())?gasCompanyPojo.getMerchantName():gasCompanyPojo.getMerchantShortName());
        final String logo = gasCompanyPojo.getMerchantLogo();
        // With no logo URL the bundled icon is set directly, which also replaces a logo left on a
        // recycled row. Otherwise the same icon is shown while Picasso loads and again if the load
        // fails.
        if (TextUtils.isEmpty(logo)) {
            holder.companyLogo.setImageResource(R.mipmap.gascompany);
        } else {
            Picasso.with(context).load(logo).placeholder(R.mipmap.gascompany)
                    .error(R.mipmap.gascompany).into(holder.companyLogo);
        }

        // A new listener replaces the old one on each bind, so a recycled row reports the position
        // it currently shows.
        holder.companyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentCompany=position;
                Intent intent = new Intent();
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
    /**
     * Returns the tapped company; valid only after the click handler has set currentCompany.
     */
    private GasCompany getSelectCompany(){
        return gasCompanyList.get(currentCompany);
    }
}
