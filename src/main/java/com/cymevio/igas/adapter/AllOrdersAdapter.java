/*
 * Binds a list of order records to ListView rows and handles opening and deleting them. getView
 * reuses or inflates a row, picks an icon and a detail Intent from the business code, formats the
 * time and amount, sets the status text and colour, and posts a count event on the EventBus. A
 * long press asks for confirmation, and deleteOrder then posts a close request. On success,
 * deleteCell collapses the row with a height animation and only afterwards removes the item from
 * the list and refreshes. On the final animation frame, tellIfShowEmptyAndFinishLayout toggles the
 * empty and finished-orders layouts using counts supplied through the two setters.
 */
package com.cymevio.igas.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.enums.BizTypeEnum;
import com.cymevio.igas.event.OrderCompleteCountEvent;
import com.cymevio.igas.event.OrderInCompleteCountEvent;
import com.cymevio.igas.mvp.OrderDetailsActivity;
import com.cymevio.igas.pojo.UserTransactionDetailsPojo;
import com.cymevio.igas.utils.net.HttpUtil;
import com.cymevio.igas.utils.view.ListScrollUtil;
import com.cymevio.igas.view.CircleHeaderImageView;
import com.cymevio.igas.view.dialog.DialogUtil;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 所有订单的Adapter，实现 OnScrollListener 记录当前可见的 Item 范围
 */
public class AllOrdersAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

    private AnimationDrawable animationDrawable;//空数据时候的动画
    private LayoutInflater inflater;

    private Context context;
    private List<UserTransactionDetailsPojo> userTransactionDetailsList;

    private DialogUtil dialogUtil;

    /**
     * Shown or hidden only by tellIfShowEmptyAndFinishLayout after a deletion.
     */
    private LinearLayout finishOrderLayout;
    private LinearLayout emptyLayout;

    //最近一次绑定的订单是否为已完成订单
    private boolean isFinishOrder = false;
    //正在删除的订单是否为已完成订单
    private boolean isDeletingFinishOrder = false;
    //完成订单数和未完成订单数
    private int completeOrders = 0;
    /**
     * Both counts change only through their setters. A deletion reads them as count minus one but
     * never lowers the fields.
     */
    private int incompleteOrders = 0;

    private int mStart, mEnd;
    static final int ANIMATION_DURATION = 200;//删除动画时长

    /**
     * A single Animation loaded once and shared by every freshly inflated row while
     * isFirstResetData is true.
     */
    private Animation pushRightIn;
    private ListView mListView;
    /**
     * Fixed at construction. It only affects rows inflated from scratch, not recycled ones.
     */
    private boolean isFirstResetData;//添加动画标志

    /**
     * The list is kept by reference, not copied, so deleteCell removes items from the caller's own
     * list.
     */
    public AllOrdersAdapter(Context context, List<UserTransactionDetailsPojo> userTransactionDetailsList, ListView listView,
                            LinearLayout myFinishOrdersLinearLayout_f,
                            LinearLayout emptyLayout, AnimationDrawable animationDrawable, boolean isFirstResetData) {
        this.context = context;
        this.mListView = listView;
        this.finishOrderLayout = myFinishOrdersLinearLayout_f;
        this.emptyLayout = emptyLayout;
        this.userTransactionDetailsList = userTransactionDetailsList;
        this.animationDrawable = animationDrawable;
        this.isFirstResetData = isFirstResetData;

        this.inflater = LayoutInflater.from(context);
        this.dialogUtil = new DialogUtil();
        // A ListView holds one OnScrollListener, so this replaces any listener set on it earlier.
        listView.setOnScrollListener(this);
        pushRightIn = AnimationUtils.loadAnimation(context, R.anim.push_right_in);

    }

    @Override
    public int getCount() {
        return userTransactionDetailsList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so every item after a deleted one gets a new id.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return userTransactionDetailsList.get(position);
    }


    /**
     * A row is inflated fresh when none is offered for recycling, or when the offered one has
     * needInflate set.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final UserTransactionDetailsPojo userTransactionDetailsPojo = userTransactionDetailsList.get(position);
        final int thisPosition = position;
        Intent intent = null;

        final View thisView;
        if (convertView == null) {
            thisView = inflater.inflate(R.layout.item_all_orders, parent, false);
            setViewHolder(thisView);
            if (isFirstResetData) {
                // setAnimation attaches the slide-in so it plays when the row is first drawn,
                // rather than starting it at once.
                thisView.setAnimation(pushRightIn);
            }
        } else {
            // needInflate marks a row that was collapsed and set GONE. Its height was shrunk by
            // the animation, so reusing it would show an empty row.
            if (((ViewHolder) convertView.getTag()).needInflate) {
                thisView = inflater.inflate(R.layout.item_all_orders, parent, false);
                setViewHolder(thisView);
            } else {
                thisView = convertView;
            }
        }

        final ViewHolder holder = (ViewHolder) thisView.getTag();

        BizTypeEnum bizTypeEnum = BizTypeEnum.ofBizCode(userTransactionDetailsPojo.getBusinessCode());

        // Every listed type opens OrderDetailsActivity. For a value not listed, intent stays null,
        // so a click does nothing and a recycled row keeps its previous icon.
        switch (bizTypeEnum) {
            case IC:
                holder.businessIv.setImageResource(R.mipmap.ic_icon);
                intent = new Intent(context, OrderDetailsActivity.class);
                break;
            case IOT:
                holder.businessIv.setImageResource(R.mipmap.things_icon);
                intent = new Intent(context, OrderDetailsActivity.class);
                break;
            case WATER:
                holder.businessIv.setImageResource(R.mipmap.water_icon);
                intent = new Intent(context, OrderDetailsActivity.class);
                break;
            case ELECTRICITY:
                holder.businessIv.setImageResource(R.mipmap.electric_icon);
                intent = new Intent(context, OrderDetailsActivity.class);
                break;
            case TELEPHONE:
                holder.businessIv.setImageResource(R.mipmap.phone_icon);
                intent = new Intent(context, OrderDetailsActivity.class);
                break;
            case ESLINKIC_IC:
                holder.businessIv.setImageResource(R.mipmap.ic_icon);
                intent = new Intent(context, OrderDetailsActivity.class);
                break;
            case ESLINKIC_MEC:
                holder.businessIv.setImageResource(R.mipmap.mechanical_meter);
                intent = new Intent(context, OrderDetailsActivity.class);
                break;
        }

        holder.nameText.setText(userTransactionDetailsPojo.getTransactionDescribe());
        // fixTime keeps only characters 5 to 9 of the stored time string.
        holder.timeText.setText(fixTime(userTransactionDetailsPojo.getLastModifyTime()));

        BigDecimal bigDecimal = new BigDecimal(userTransactionDetailsPojo.getAmount());
        // The 4 is BigDecimal.ROUND_HALF_UP, so 12.345 shows as 12.35 and 12.344 as 12.34.
        holder.moneyText.setText(bigDecimal.setScale(2, 4).toString());  //默认2位，四舍五入

        //自定义状态
        boolean isHasStatusDescript;
        // A server-supplied description replaces the default label, but the text colour still
        // follows the numeric status.
        if (!TextUtils.isEmpty(userTransactionDetailsPojo.getStatusDescript())) {
            isHasStatusDescript = true;
            holder.stateText.setText(userTransactionDetailsPojo.getStatusDescript());
        } else {
            isHasStatusDescript = false;
        }
        // Each status sets whether the order may be deleted and isFinishOrder; isFinishOrder
        // reflects the row bound most recently, not necessarily the one being deleted.
        switch (userTransactionDetailsPojo.getTransactionStatus()) {
            //待付款
            case 0:
                // Deletability is written onto the record while binding, so the check in the
                // confirm dialog uses the status from the last bind.
                userTransactionDetailsPojo.setIsAllowDelete(true);
                if (!isHasStatusDescript) {
                    holder.stateText.setText("待付款");
                }
                holder.stateText.setTextColor(ContextCompat.getColor(context, R.color.orange50));

                isFinishOrder = false;
                // The event carries getCount(), the size of the whole list. It is posted each time
                // such a row is bound, including rebinding while scrolling.
                EventBus.getDefault().post(new OrderInCompleteCountEvent(getCount()));
                break;
            //充值成功
            case 1:
                userTransactionDetailsPojo.setIsAllowDelete(true);
                if (!isHasStatusDescript) {
                    holder.stateText.setText("充值成功");
                }
                holder.stateText.setTextColor(ContextCompat.getColor(context, R.color.gray300));
                isFinishOrder = true;
                EventBus.getDefault().post(new OrderCompleteCountEvent(getCount()));
                break;
            //交易取消
            case 2:
                userTransactionDetailsPojo.setIsAllowDelete(true);
                if (!isHasStatusDescript) {
                    holder.stateText.setText("交易取消");
                }
                holder.stateText.setTextColor(ContextCompat.getColor(context, R.color.gray300));
                isFinishOrder = true;
                EventBus.getDefault().post(new OrderCompleteCountEvent(getCount()));
                break;
            //待写卡
            case 3:
                // Status 3 cannot be deleted. Its default label differs for IC orders and for
                // every other business type.
                userTransactionDetailsPojo.setIsAllowDelete(false);
                // 待写卡
                if (bizTypeEnum == BizTypeEnum.IC) {
                    if (!isHasStatusDescript) {
                        holder.stateText.setText("待写卡");
                    }
                    holder.stateText.setTextColor(ContextCompat.getColor(context, R.color.orange50));
                } else {
                    //充值中
                    if (!isHasStatusDescript) {
                        holder.stateText.setText("充值中");
                    }
                    holder.stateText.setTextColor(ContextCompat.getColor(context, R.color.orange50));
                }
                isFinishOrder = false;
                EventBus.getDefault().post(new OrderInCompleteCountEvent(getCount()));
                break;
            //退款中
            case 4:
                userTransactionDetailsPojo.setIsAllowDelete(false);
                if (!isHasStatusDescript) {
                    holder.stateText.setText("退款中");
                }
                holder.stateText.setTextColor(ContextCompat.getColor(context, R.color.orange50));

                isFinishOrder = false;
                EventBus.getDefault().post(new OrderInCompleteCountEvent(getCount()));
                break;
            //已退款
            case 5:
                userTransactionDetailsPojo.setIsAllowDelete(true);
                if (!isHasStatusDescript) {
                    holder.stateText.setText("已退款");
                }
                holder.stateText.setTextColor(ContextCompat.getColor(context, R.color.gray300));
                isFinishOrder = true;
                EventBus.getDefault().post(new OrderCompleteCountEvent(getCount()));
                break;
            //处理中
            default:
                // Any status other than 0 to 5 is treated as in progress and cannot be deleted.
                userTransactionDetailsPojo.setIsAllowDelete(false);
                if (!isHasStatusDescript) {
                    holder.stateText.setText("处理中");
                }
                holder.stateText.setTextColor(ContextCompat.getColor(context, R.color.orange50));

                isFinishOrder = false;
                EventBus.getDefault().post(new OrderInCompleteCountEvent(getCount()));
                break;
        }
        // A new Intent is made on each bind. putExtra overwrites the same two keys, so repeated
        // clicks send the same values.
        final Intent finalIntent = intent;
        holder.orderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {//这里是跳转界面
                if (finalIntent != null) {
                    // A null batch number or business code is sent as an empty string.
                    finalIntent.putExtra("transactionBatchNum",
                            userTransactionDetailsPojo.getTransactionBatchNum() == null ? "" : userTransactionDetailsPojo.getTransactionBatchNum());
                    finalIntent.putExtra("businessCode",
                            userTransactionDetailsPojo.getBusinessCode() == null ? "" : userTransactionDetailsPojo.getBusinessCode());
                    context.startActivity(finalIntent);
                }
            }
        });
        holder.orderItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                dialogUtil.showDoubleAlertDialog(context, "确定要删除该订单吗？", "取消", "确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // If the order is not deletable, no request is sent and only a
                                // toast is shown.
                                if (userTransactionDetailsPojo.isAllowDelete()) {
                                    dialogUtil.showProgressDialog(context, "正在删除…");
                                    // The view and position captured at bind time are what the
                                    // collapse animation and the list removal act on.
                                    deleteOrder(userTransactionDetailsPojo.getTransactionBatchNum(), thisView, thisPosition);
                                } else {
                                    // The cast needs context to be an Activity, otherwise it
                                    // throws ClassCastException.
                                    dialogUtil.showToast((Activity) context, "订单状态为处理中状态，无法删除");
                                }
                                dialogInterface.dismiss();
                            }
                        });
                // Returning true consumes the long press, so the click listener does not also fire.
                return true;
            }
        });
        return thisView;
    }

    /**
     * Caches the child view lookups in the row's tag. needInflate false marks the row as safe to
     * recycle.
     */
    private void setViewHolder(View view) {
        ViewHolder vh = new ViewHolder();
        vh.orderItem = (RelativeLayout) view.findViewById(R.id.orderItem);
        vh.titleStateText = (TextView) view.findViewById(R.id.titleStateTxt);
        vh.businessIv = (CircleHeaderImageView) view.findViewById(R.id.businessPic);
        vh.nameText = (TextView) view.findViewById(R.id.nameText);
        vh.timeText = (TextView) view.findViewById(R.id.timeText);
        vh.moneyText = (TextView) view.findViewById(R.id.moneyText);
        vh.stateText = (TextView) view.findViewById(R.id.stateText);
        vh.needInflate = false;

        view.setTag(vh);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mStart = firstVisibleItem;//ListView 目前第一个可见的Item
        mEnd = firstVisibleItem + visibleItemCount;//ListView 目前最后一个可见的Item
    }

    private class ViewHolder {
        public RelativeLayout orderItem;
        public TextView titleStateText;
        public CircleHeaderImageView businessIv;
        public TextView nameText;
        public TextView timeText;
        public TextView moneyText;
        public TextView stateText;
        public boolean needInflate;
    }


    /**
     * 根据transactionBatchNum去删除内容
     *
     * @param index               当前index
     */
    public void deleteOrder(String transactionBatchNum, final View v, final int index) {
        // Posts the batch number to transaction/close. The progress dialog opened before this call
        // is dismissed in both callbacks.
        Map<String, String> property = new HashMap<String, String>();
        property.put("transactionBatchNum", transactionBatchNum);
        HttpUtil.post("transaction/close", property, new HttpUtil.HttpJSONCallBack() {
            @Override
            public void onResponse(JSONObject response) {
                dialogUtil.dismissProgerssDialog();
                dealWithdeleteOrder(response, v, index);
            }

            @Override
            public void onException(Exception exp) {
                dialogUtil.dismissProgerssDialog();
                dialogUtil.showCommonErrToast((Activity) context);
            }
        });
    }

    private void dealWithdeleteOrder(JSONObject object, View v, int index) {
        String responseCode = object.get("responseCode") == null ? "" : object.get("responseCode").toString();
        // Only the response code 100000 counts as success. A missing code becomes an empty string
        // and falls into the error dialog.
        if ("100000".equals(responseCode)) {
            deleteCell(v, index);
        } else {
            // Uses the server message when present, otherwise the generic common_error string.
            final String s = object.get("message") == null ? IGasApplication.getInstance().getString(R.string.common_error) : object.get("message").toString();
            dialogUtil.showAlertSingleDialog(context, s, "确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    arg0.dismiss();
                }
            });
        }
    }

    /**
     * @return 订单交易状态
     */
    public int getOrdersState(int position) {
        // Throws IndexOutOfBoundsException if position is outside the list.
        return userTransactionDetailsList.get(position).getTransactionStatus();
    }

    /**
     * 截取时间字符串中的月日部分
     *
     * @return 时间字符串
     */
    public String fixTime(String data) {
        // Throws if data is null or shorter than 10 characters. For a string in year-month-day
        // form it returns the month and day.
        return data.subSequence(5, 10).toString();
    }


    /**
     * 删除单个Cell
     */
    private void deleteCell(final View v, final int index) {
        int status = getOrdersState(index);
        // Statuses 1, 2 and 5 are the finished ones in getView. The status must be read here,
        // because the item is removed later in onAnimationEnd.
        isDeletingFinishOrder = status == 1 || status == 2 || status == 5;
        Animation.AnimationListener al = new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {
                // The item is removed only after the collapse, so the row keeps its place while it
                // shrinks. Removal shifts every later index down by one.
                userTransactionDetailsList.remove(index);
                ((ViewHolder) v.getTag()).needInflate = true;
                notifyDataSetChanged();

                ListScrollUtil.setListViewHeightBasedOnChildren(mListView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        };
        collapse(v, al);
    }

    /**
     * 隐藏控件
     */
    private void collapse(final View v, Animation.AnimationListener al) {
        // Measured once before the animation. Each frame sets the height to initialHeight minus
        // initialHeight times progress, so a 120-pixel row at progress 0.25 becomes 120 - 30 = 90
        // pixels.
        final int initialHeight = v.getMeasuredHeight();
        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the final frame the row is set GONE instead of being given height zero, and
                // the empty and finished layouts are updated then.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                    tellIfShowEmptyAndFinishLayout();
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                // Returning true tells the framework that the animation changes the view's size.
                return true;
            }
        };
        if (al != null) {
            anim.setAnimationListener(al);
        }
        anim.setDuration(ANIMATION_DURATION);
        v.startAnimation(anim);
    }

    /**
     * 当删掉最后一个Item时，显示没订单的按钮及完成订单按钮
     */
    private void tellIfShowEmptyAndFinishLayout() {
        // Subtracting one counts the order being deleted as already gone. With completeOrders 1,
        // deleting a finished order gives 0, so the finished layout is hidden; if incompleteOrders
        // is also 0, the empty layout appears and its animation starts.
        if (isDeletingFinishOrder) {//已完成的订单
            if ((completeOrders - 1) <= 0) {
                // This posts a bare Integer rather than an event object, so only EventBus
                // subscribers taking Integer receive it.
                EventBus.getDefault().post((completeOrders - 1));
                //隐藏已完成订单按钮
                finishOrderLayout.setVisibility(View.GONE);
                if (incompleteOrders <= 0) {//未完成的订单
                    //显示没订单的按钮
                    emptyLayout.setVisibility(View.VISIBLE);
                    animationDrawable.start();
                } else {
                    //不显示订单动画
                    emptyLayout.setVisibility(View.GONE);
                    //关闭当前动画
                    animationDrawable.stop();
                }
            } else {
                //隐藏没订单的动画
                emptyLayout.setVisibility(View.GONE);
                //关闭当前动画
                animationDrawable.stop();
                //显示控件
                finishOrderLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // With incompleteOrders 3, deleting an incomplete order gives 2, which is above zero,
            // so the else branch keeps the empty layout hidden.
            if ((incompleteOrders - 1) <= 0) {
                // Here the new count is wrapped in OrderInCompleteCountEvent, unlike the bare
                // Integer posted for finished orders.
                EventBus.getDefault().post(new OrderInCompleteCountEvent((incompleteOrders - 1)));
                if (completeOrders <= 0) {
                    //显示没订单的按钮
                    finishOrderLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    animationDrawable.start();
                } else {
                    //显示完成订单按钮
                    finishOrderLayout.setVisibility(View.VISIBLE);
                    //隐藏没订单的按钮
                    emptyLayout.setVisibility(View.GONE);
                    //关闭当前动画
                    animationDrawable.stop();
                }
            } else {
                //不显示没订单的动画
                emptyLayout.setVisibility(View.GONE);
                //关闭当前动画
                animationDrawable.stop();

                // The finished layout's visibility follows completeOrders.
                if (completeOrders <= 0) {
                    //隐藏已完成订单按钮
                    finishOrderLayout.setVisibility(View.GONE);
                } else {
                    //显示已完成订单按钮
                    finishOrderLayout.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    //设置已完成订单数和未完成订单数
    public void setCompleteOrders(int completeOrders) {
        // Both counts default to 0 until set, which makes the layout logic treat that kind of
        // order as absent.
        this.completeOrders = completeOrders;
    }

    public void setIncompleteCompleteOrders(int incompleteOrders) {
        this.incompleteOrders = incompleteOrders;
    }


}
