/*
 * Shows a centered, wrap-content screen for choosing a year and a month, starting from the "year"
 * and "month" intent extras or from the current date. The year arrows change mSelectedYear and the
 * title. A tap on a grid cell changes mSelectedMonth and redraws the grid through MonthAdapter,
 * which highlights the cell whose month equals it. When both values are nonzero, the confirm and
 * cancel ids hand them back in a RESULT_OK intent under the same extra keys and close the screen.
 */
package com.cymevio.igas.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;

import java.util.Calendar;

public class DatePickerActivity extends TitleMVPBaseActivity implements View.OnClickListener{
    private TextView mTitle;
    private ImageView mPreviousIv, mNextIv, mCloseIv;
    private MonthAdapter mMonthAdapter;
    private GridView mMonthGv;

    /**
     * Year shown in the title; the arrows move it by one with no lower or upper bound.
     */
    private int mSelectedYear;
    /**
     * Month from 1 to 12 once initViews has run; grid position p shows month p-1.
     */
    private int mSelectedMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_datepicker);
        WindowManager windowManager = getWindowManager();
        windowManager.getDefaultDisplay();
        // The window is centered and sized to its content, so the picker takes only the space its
        // layout needs.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        findViews();
        initViews();
    }

    private void initViews() {
        mNextIv.setOnClickListener(this);
        mPreviousIv.setOnClickListener(this);
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(System.currentTimeMillis());
        mSelectedYear = getIntent().getIntExtra("year", 0);
        mSelectedMonth = getIntent().getIntExtra("month", 0);
        // If either extra is missing or 0, both values are replaced by today's, so a caller
        // passing only a year still starts on the current year. Calendar.MONTH counts from 0,
        // hence the +1 to get 1 to 12.
        if (mSelectedYear==0 || mSelectedMonth==0) {
            mSelectedYear = date.get(Calendar.YEAR);
            mSelectedMonth = date.get(Calendar.MONTH) + 1;
        }
        mTitle.setText(mSelectedYear + "年");
        mCloseIv.setOnClickListener(this);
        mMonthAdapter = new MonthAdapter();
        mMonthGv.setAdapter(mMonthAdapter);
        // Position 2 gives month 1 and position 13 gives month 12. Positions 0 and 1 fail the
        // check and leave the selection unchanged, and notifyDataSetChanged makes getView move the
        // highlight.
        mMonthGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // the first two grid cells are blank placeholders
                if (position-1 > 0) {
                    mSelectedMonth = position-1;
                    mMonthAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void findViews() {
        mTitle = (TextView)findViewById(R.id.year);
        mPreviousIv = (ImageView)findViewById(R.id.year_previous);
        mNextIv = (ImageView)findViewById(R.id.year_next);
        mMonthGv = (GridView)findViewById(R.id.date_picker_month);
        mCloseIv = (ImageView)findViewById(R.id.date_picker_cancel);
    }

    /**
     * Supplies 14 cells: two blank leading cells followed by months 1 to 12, each a square whose
     * side is month_height.
     */
    private class MonthAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return 14;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;
            // The month TextView is kept as the recycled view's tag, so findViewById runs only
            // when a cell view is first inflated.
            if(convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.dialog_date_picker_month_item,null);
                textView = (TextView)convertView.findViewById(R.id.month);
                convertView.setTag(textView);
            } else {
                textView = (TextView)convertView.getTag();
            }
            // Example: position 5 shows "4", while positions 0 and 1 give -1 and 0 and show empty
            // text.
            int month = position-1;
            textView.setText(month<=0 ? "" : (""+month));
            // Both branches set background and text color because a recycled view still carries
            // the previous cell's styling.
            if (month==mSelectedMonth) {
                textView.setBackgroundResource(R.drawable.dialog_date_picker_month_selected_bg);
                textView.setTextColor(getResources().getColor(R.color.white));
            } else {
                textView.setBackgroundColor(0);
                textView.setTextColor(getResources().getColor(R.color.gray650));
            }
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    (int)getResources().getDimension(R.dimen.month_height),
                    (int)getResources().getDimension(R.dimen.month_height)
            ));
            return convertView;
        }
    }

    /**
     * The year arrows only update the title; the grid is not redrawn because its highlight depends
     * only on the month.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.year_previous:
            mSelectedYear--;
            mTitle.setText(mSelectedYear + "年");
            break;
        case R.id.year_next:
            mSelectedYear++;
            mTitle.setText(mSelectedYear + "年");
            break;
        // The selection is returned only when both values are nonzero; otherwise the click does
        // nothing and the screen stays open.
        case R.id.confirm:
            if (mSelectedMonth == 0 || mSelectedYear == 0) {
            } else {
                setResultData();
            }
            break;
        // Closing returns the current selection the same way confirm does, instead of discarding
        // it.
        case R.id.date_picker_cancel:
            if (mSelectedMonth == 0 || mSelectedYear == 0) {
            } else {
                setResultData();
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Uses the same "year" and "month" keys that initViews reads, so a caller can pass a result
     * straight into the next launch.
     */
    private void setResultData() {
        Bundle bundle = new Bundle();
        bundle.putInt("year", mSelectedYear);
        bundle.putInt("month", mSelectedMonth);
        Intent resultIntent = new Intent();
        resultIntent.putExtras(bundle);
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
