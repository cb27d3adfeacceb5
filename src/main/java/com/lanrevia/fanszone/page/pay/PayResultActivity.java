/*
 * Result screen opened after a successful payment; it accepts pay types 4, 5 and 6 and closes with
 * a toast on any other. The single button's label and target depend on the type: type 4 offers to
 * continue paying and only closes the screen, while the others open the mine section of
 * MainActivity and then close.
 */
package com.lanrevia.fanszone.page.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.page.BaseActivity;
import com.lanrevia.fanszone.page.MainActivity;

// 支付结果页面

public class PayResultActivity extends BaseActivity implements View.OnClickListener {

    @BindView(id = R.id.pay_result)
    private TextView resultView;

    /**
     * Read from the intent in onCreate; a missing extra gives 0, which is rejected.
     */
    private int payType;

    @BindView(id = R.id.to_next_page, listenClick = true)
    private TextView nextView;

    public static Intent createIntent(Context from, int payType) {
        Intent i = new Intent(from, PayResultActivity.class);
        i.putExtra("param_pay_type", payType);
        return i;
    }

    @Override
    public void onClick(View v) {
        // Type 4 only closes this screen; the other types first open the mine page.
        if (payType != 4) {
            startActivity(MainActivity.createMineIntent(this));
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        payType = getIntent().getIntExtra("param_pay_type", 0);
        if (payType == 5 || payType == 4 || payType == 6) {
            getCustomActionBar().setTitle(R.string.pay_result);
            setContentView(R.layout.activity_pay_result);
            if (payType == 4) {
                nextView.setText(R.string.continue_to_pay);
            } else {
                nextView.setText(R.string.my_deposits);
            }
        } else {
            showLongToast("支付类型错误");
            finish();
        }
    }
}
