package com.cymevio.igas.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框格式化
 */
public class EditTextHelp {

    /**
     * 银行卡号每 4 位加一个空格，如 "6222021234567890" 显示为 "6222 0212 3456 7890"；
     * 光标按它前面的数字个数放回原处。取值时调用方自行去掉空格。
     */
    public static void bankCardNumAddSpace(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            private boolean formatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String text = s.toString();
                int cursor = editText.getSelectionEnd();
                if (cursor < 0 || cursor > text.length()) {
                    cursor = text.length();
                }
                // 光标前的有效字符数
                int before = text.substring(0, cursor).replace(" ", "").length();

                String digits = text.replace(" ", "");
                StringBuilder sb = new StringBuilder(digits.length() + digits.length() / 4);
                for (int i = 0; i < digits.length(); i++) {
                    if (i > 0 && i % 4 == 0) {
                        sb.append(' ');
                    }
                    sb.append(digits.charAt(i));
                }
                String formatted = sb.toString();
                if (formatted.equals(text)) {
                    return;
                }

                int newCursor = before + (before > 0 ? (before - 1) / 4 : 0);
                formatting = true;
                s.replace(0, s.length(), formatted);
                formatting = false;
                editText.setSelection(Math.min(newCursor, editText.getText().length()));
            }
        });
    }
}
