/*
 * Lists either safety knowledge items or notices in the same row layout, chosen once by the
 * isSafeInfo flag given to the constructor. getCount, getItem and getView all read from whichever
 * list that flag selects, and a null selected list counts as empty. Each row shows a picture
 * loaded by Picasso, a formatted creation time and a title.
 */
package com.cymevio.igas.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.data.model.NoticeInfo;
import com.cymevio.igas.data.model.SafeInfo;
import com.cymevio.igas.utils.DateUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SafeInfoAdapter extends BaseAdapter {
    private List<SafeInfo> mKnowledgeList;
    private List<NoticeInfo> noticeInfos;
    private Context context;
    private boolean isSafeInfo;

    public SafeInfoAdapter(boolean isSafeInfo, List<SafeInfo> knowledgeList, List<NoticeInfo> noticeInfos, Context context) {
        this.mKnowledgeList = knowledgeList;
        this.context = context;
        this.noticeInfos = noticeInfos;
        this.isSafeInfo = isSafeInfo;
    }

    @Override
    public int getCount() {
        if (isSafeInfo) {
            return mKnowledgeList == null ? 0 : mKnowledgeList.size();
        } else {
            return noticeInfos == null ? 0 : noticeInfos.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Uses the list selected by isSafeInfo; the other list is not read here.
        return isSafeInfo ? mKnowledgeList.get(position) : noticeInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // The row is inflated only for new views, and its three child views are cached in a
            // holder tag for reuse.
            view = LayoutInflater.from(context).inflate(R.layout.item_security_knowledge_list, null);
            holder = new ViewHolder();
            holder.titleTv = (TextView) view.findViewById(R.id.title);
            holder.timeTv = (TextView) view.findViewById(R.id.time);
            holder.img = (ImageView) view.findViewById(R.id.img);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (isSafeInfo) {

            SafeInfo info = mKnowledgeList.get(position);
            // An empty picture URL is passed as null, which makes Picasso skip the request and
            // show the default_safe placeholder. The same image covers load errors.
            Picasso.with(context).load(TextUtils.isEmpty(info.getPicture()) ? null : info.getPicture()).placeholder(R.mipmap.default_safe).error(R.mipmap.default_safe).into(holder.img);
            // DateUtil.getShowDateStr turns the raw creation time into the displayed text.
            holder.timeTv.setText(DateUtil.getShowDateStr(info.getCreateTime()));
            holder.titleTv.setText(info.getSafeTittle());
        } else {
            NoticeInfo noticeInfo = noticeInfos.get(position);
            Picasso.with(context).load(TextUtils.isEmpty(noticeInfo.getPicture()) ? null : noticeInfo.getPicture()).placeholder(R.mipmap.default_safe).error(R.mipmap.default_safe).into(holder.img);
            holder.timeTv.setText(DateUtil.getShowDateStr(noticeInfo.getCreateTime()));
            holder.titleTv.setText(noticeInfo.getNoticeTittle());
        }

        return view;
    }

    class ViewHolder {
        TextView titleTv;
        TextView timeTv;
        ImageView img;
    }
}
