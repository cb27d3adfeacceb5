/*
 * Order confirmation screen: it reads pay type, subject, fee and extra params from the intent and
 * lets the user pick a channel. The pay button asks PayApi for order data, with OrderCallback as
 * the receiver. OrderCallback updates the fee and starts AlipayTask, whose result comes back
 * through payHandler to PayHandler. loadingDialog, fee, payType and payChannel are package-visible
 * so these helper classes share the same state.
 */
package com.lanrevia.fanszone.page.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.ui.CustomActionBar;
import com.common.lib.util.StringUtils;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.PayApi;
import com.lanrevia.fanszone.helper.PageTrack;
import com.lanrevia.fanszone.page.BaseActivity;
import com.lanrevia.fanszone.widget.LoadingDialog;

import java.io.Serializable;
import java.util.HashMap;

@PageTrack
public class PayActivity extends BaseActivity implements View.OnClickListener {

    private PayApi payApi;

    @BindView(id = R.id.wechat_layout, listenClick = true)
    private View      wechatLayout;
    @BindView(id = R.id.wechat_select)
    private View      wechatSelect;
    @BindView(id = R.id.alipay_layout, listenClick = true)
    private View      alipayLayout;
    @BindView(id = R.id.alipay_select)
    private View      alipaySelect;
    @BindView(id = R.id.pay_button, listenClick = true)
    private View      payButton;
    @BindView(id = R.id.pay_info)
    private TextView  infoView;
    LoadingDialog     loadingDialog;
    /**
     * Only 4, 5 and 6 pass onCreate; the value goes into the pay request and on to
     * PayResultActivity.
     */
    int               payType;
    private String    subject;
    double            fee;
    /**
     * 1 selects the alipay layout and 2 the wechat layout; OrderCallback acts only on 1.
     */
    int               payChannel = 1;
    private HashMap<String, String> extraParams;

    @SuppressLint("HandlerLeak")
    Handler payHandler = new PayHandler(this);

    /**
     * Builds a launch intent with fixed type 5, fee 100 and a null extras map; the shown fee can
     * later be replaced by the server's total_fee.
     */
    public static Intent createIntent(Context context, String subject) {
        Intent i = new Intent(context, PayActivity.class);
        i.putExtra("param_pay_type", 5);
        i.putExtra("param_pay_subject", subject);
        i.putExtra("param_pay_fee", 100D);
        i.putExtra("param_pay_extra", (Serializable) null);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        payType = intent.getIntExtra("param_pay_type", 0);
        if (payType == 5 || payType == 4 || payType == 6) {
            subject = intent.getStringExtra("param_pay_subject");
            fee = intent.getDoubleExtra("param_pay_fee", 0);
            // Unchecked cast; a null map, as createIntent puts, is passed to requestPayUrl as it
            // is.
            extraParams = (HashMap<String, String>) intent.getSerializableExtra("param_pay_extra");

            CustomActionBar b = getCustomActionBar();
            b.setTitle(R.string.create_order);
            TextView backButton = b.createTitleView();
            backButton.setText(R.string.back_page);
            backButton.setOnClickListener(new BackClickListener(this));
            b.setLeftView(backButton);

            setContentView(R.layout.activity_order);
            showPayInfo();
            loadingDialog = LoadingDialog.showLoading(this, getString(R.string.in_processing));
            // A simulated click preselects the alipay channel, setting payChannel to 1 and marking
            // its selector.
            onClick(alipayLayout);
            // payApi is created last, so the pay button only works once onCreate has finished.
            payApi = new PayApi(this);
        } else {
            // Any other pay type closes the screen at once with a toast.
            showLongToast("支付类型错误");
            finish();
        }
    }

    final void showPayInfo() {
        // The resource string formats subject and fee; the coloured spans come from pay_color.
        String info = getString(R.string.pay_info, subject, fee);
        infoView.setText(StringUtils.fromHtmlWithColorResources(info, this, new int[]{R.color.pay_color}));
    }

    @Override
    public void onClick(View v) {
        if (v == wechatLayout) {
            payChannel = 2;
            wechatSelect.setSelected(true);
            alipaySelect.setSelected(false);
        } else if (v == alipayLayout) {
            payChannel = 1;
            wechatSelect.setSelected(false);
            alipaySelect.setSelected(true);
        } else if (v == payButton) {
            // The dialog stays up until OrderCallback dismisses it.
            loadingDialog.show();
            payApi.requestPayUrl(payChannel, payType, extraParams, new OrderCallback(this));
        }
    }
}
