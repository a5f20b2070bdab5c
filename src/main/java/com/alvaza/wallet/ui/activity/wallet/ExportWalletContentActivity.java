/*
 * Shows one kind of wallet export chosen by an int extra: 1 shows the address with a QR code, 2
 * the private key, and any other value the keystore. start puts the value in the intent,
 * onHandleIntent reads it into exportType, and both showExportType, called from onInitData, and
 * getTopBarTitle branch on it. The copy and explain buttons only show toasts.
 */
package com.alvaza.wallet.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvaza.wallet.R;
import com.alvaza.wallet.ui.activity.base.BaseTopBarActivity;

public class ExportWalletContentActivity extends BaseTopBarActivity {
    @BindView(R.id.tv_backup_content)
    TextView mTvBackupContent;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.tv_content_explain)
    TextView mTvContentExplain;
    @BindView(R.id.tv_copy_content)
    TextView mTvCopyContent;

    /**
     * Set only in onHandleIntent; every screen label depends on it, so it must be read before
     * onInitData and the title lookup.
     */
    private int exportType;

    /**
     * The extra key "exportType" must match the key read in onHandleIntent.
     */
    public static void start(Context context, int exportType) {
        Intent intent = new Intent(context, ExportWalletContentActivity.class);
        intent.putExtra("exportType", exportType);
        context.startActivity(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        // A missing extra gives -1, which falls through to the keystore branch in both
        // showExportType and getTopBarTitle.
        exportType = intent.getIntExtra("exportType", -1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_export_content_wallet;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        showExportType();
    }

    /**
     * Only mode 1 shows the QR image; the other modes hide it with GONE, so it takes no layout
     * space.
     */
    private void showExportType() {
        if (exportType == 1) {
            mIvQrCode.setVisibility(View.VISIBLE);
            mTvCopyContent.setText("复制地址");
            mTvContentExplain.setText("什么是地址?");

        } else if (exportType == 2) {
            mIvQrCode.setVisibility(View.GONE);
            mTvCopyContent.setText("复制私钥");
            mTvContentExplain.setText("什么是私钥?");
        } else {
            mIvQrCode.setVisibility(View.GONE);
            mTvCopyContent.setText("复制keyStore");
            mTvContentExplain.setText("什么是keyStore?");
        }
    }

    @Override
    protected String getTopBarTitle() {
        // Uses the same exportType mapping as showExportType, so keep the two in step.
        if (exportType == 1)
            return "导出地址";
        else if (exportType == 2)
            return "导出私钥";
        else
            return "导出keystore";
    }

    /**
     * Both taps only show a toast; neither copies anything nor fills mTvBackupContent.
     */
    @OnClick({R.id.tv_content_explain, R.id.tv_copy_content})
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.tv_content_explain:
                showToast("显示说明");
                break;
            case R.id.tv_copy_content:
                showToast("导出");
                break;
        }
    }
}
