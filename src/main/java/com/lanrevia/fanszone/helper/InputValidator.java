/*
 * Checks a phone number or a password. On the first failed rule it shows a short toast giving the
 * reason and returns false.
 */
package com.lanrevia.fanszone.helper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanrevia.fanszone.R;

/** 输入校验工具：统一校验规则。 */
public final class InputValidator {
    public static boolean validatePhone(Context context, String phone) {
        // TextUtils.isEmpty treats null and "" alike, so a null input gets the "please input"
        // toast instead of an exception.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(context, R.string.please_input_phone, Toast.LENGTH_SHORT).show();
            return false;
        }
        // Requires exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits;
        // anything else gets the invalid toast.
        if (!phone.matches("^[1][3-9][0-9]{9}$")) {
            Toast.makeText(context, R.string.invalid_phone, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    public static boolean validatePassword(Context context, String password) {
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(context, R.string.please_input_password, Toast.LENGTH_SHORT).show();
            return false;
        }
        // 6-16 characters, no spaces, and not only capitals, small letters, digits or symbols.
        if (!password.matches("^(?![A-Z]+$)(?![a-z]+$)(?!\\d+$)(?![\\W_]+$)\\S{6,16}")) {
            Toast.makeText(context, R.string.invalid_password, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }
}
