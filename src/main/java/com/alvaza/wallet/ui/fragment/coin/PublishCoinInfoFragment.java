/*
 * Holds the first step of publishing a coin: a round icon, picked from the photo album, and a name
 * field. Tapping the icon or its background opens the album through the host activity. The picked
 * image comes back in onActivityResult and is shown on the icon. The next button asks the host
 * activity to switch to page index 1.
 */
package com.alvaza.wallet.ui.fragment.coin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvaza.wallet.R;
import com.alvaza.wallet.ui.activity.coin.PublishCoinInfoActivity;
import com.alvaza.wallet.ui.fragment.base.BaseFragment;
import com.alvaza.wallet.util.PhotoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * First page of 发币信息: the coin icon (picked from the album) and the coin name. "下一步" moves
 * the host to the number page.
 */
public class PublishCoinInfoFragment extends BaseFragment {
    /**
     * The album is opened from the host activity, which forwards every result here.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;

    /**
     * Both the icon and its background row open the album, so either area accepts the tap.
     */
    @BindView(R.id.iv_coin_icon)
    CircleImageView mIvCoinIcon;
    @BindView(R.id.rl_coin_bg)
    RelativeLayout mRlCoinBg;
    @BindView(R.id.edit_coin_name)
    EditText mEditCoinName;
    @BindView(R.id.tv_edit_hint)
    TextView mTvEditHint;

    public static PublishCoinInfoFragment newInstance() {
        return new PublishCoinInfoFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_publish_coin_info;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
    }

    @OnClick({R.id.iv_coin_icon, R.id.rl_coin_bg})
    void onPhotoClick(View view) {
        // The album is started on the host activity, so the result reaches this fragment only
        // through the forwarding the host performs.
        PhotoUtils.pickFromAlbum(getActivity(), CODE_GALLERY_REQUEST);
    }

    /**
     * The host is cast to PublishCoinInfoActivity, so this click fails with a ClassCastException
     * if the fragment is placed in any other activity.
     */
    @OnClick({R.id.tv_next})
    void onClicks(View view) {
        ((PublishCoinInfoActivity) getActivity()).setCurrentPage(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must hold: the request code must match, the picker must not have been
        // cancelled, and an Intent must be present. Only the Uri is put on the view; nothing in
        // this class keeps it.
        if (requestCode == CODE_GALLERY_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            mIvCoinIcon.setImageURI(data.getData());
        }
    }
}
