/*
 * Builds a QMUI custom tip dialog for entering a nickname, binds its views to this object, and
 * passes the trimmed input to ConfirmCallback when the confirm button is pressed. Callers
 * construct it, may prefill it with setNick(), then call show(); cancel only dismisses.
 */
package com.seltaza.igas.view;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltaza.igas.R;
import com.seltaza.igas.utils.KeyBoardUtils;
import com.seltaza.igas.utils.StringUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class NicknameDialog {

  private QMUITipDialog changeNameDialog;

  private Context context;

  ConfirmCallback callback;

  @BindView(R.id.cancel_btn)
  TextView cancleTv;
  @BindView(R.id.sure_btn)
  TextView sureTv;
  @BindView(R.id.d_username_et)
  EditText userNameEt;
  @BindView(R.id.username_title_tv)
  TextView titleTv;
  @BindView(R.id.d_tip_tv)
  TextView tipTv;

  @OnClick(R.id.cancel_btn)
  void cancelClick(){
    dismiss();
  }

  @OnClick(R.id.sure_btn)
  void sureClick(){
    // The keyboard is closed and the dialog dismissed before the optional callback runs; a null
    // callback skips reporting.
    KeyBoardUtils.closeKeyboard(userNameEt, context);
    changeNameDialog.dismiss();
    if (callback != null) {
      callback.confirm(userNameEt.getText().toString().trim());
    }
  }

  public NicknameDialog(Context context, ConfirmCallback callback) {
    this.context = context;
    this.callback = callback;
    changeNameDialog = new QMUITipDialog.CustomBuilder(context).setContent(R.layout.dialog_change_username).create();
    // Binding must come before the setText calls below, since the view fields stay null until
    // bound.
    ButterKnife.bind(this, changeNameDialog);
    tipTv.setText(R.string.input_nickname_tip);
    titleTv.setText(R.string.input_nickname);
    userNameEt.setHint(R.string.input_nickname);
  }

  public void dismiss() {
    changeNameDialog.dismiss();
  }

  public void show() {
    changeNameDialog.show();
  }

  /**
   * Caps the prefill at 10 characters and puts the cursor at the end: a 12-character name is cut
   * to its first 10 with the cursor at 10, a 4-character name leaves the cursor at 4, and an empty
   * name gets the cursor at 0.
   */
  public void setNick(String userName){
    int selection = 0;
    if (!StringUtils.isEmpty(userName)) {
        if (userName.length() > 10){
          userName = userName.substring(0,10);
          selection = 10;
        } else {
          selection = userName.length();
        }
    }
    userNameEt.setText(userName);
    userNameEt.setSelection(selection);
  }

  public interface ConfirmCallback {
    void confirm(String userName);
  }
}
