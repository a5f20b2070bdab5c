/*
 * Lists the entries of ApiSelector.SERVER_LIST in a non-cancelable dialog; a tap makes the chosen
 * entry the API host and closes the dialog. The list is copied once into serverNames when the
 * class loads, so later changes to SERVER_LIST's elements do not appear. onCreateView binds
 * mLvApiList, onViewCreated fills it and sets the item listener, and onDestroyView unbinds.
 */
package com.alvaza.wallet.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alvaza.wallet.R;
import com.alvaza.wallet.net.ApiSelector;
import com.alvaza.wallet.ui.activity.launcher.WelcomeActivity;

/**
 * 选择服务器Dialog
 */

public class SelectorServiceDialog extends DialogFragment {
    public static SelectorServiceDialog newInstance() {
        return new SelectorServiceDialog();
    }

    /**
     * The adapter shows this same array, so a tapped position indexes the exact string shown in
     * that row.
     */
    private static final String[] serverNames = ApiSelector.SERVER_LIST.clone();
    Unbinder unbinder;
    @BindView(R.id.lv_api_list)
    ListView mLvApiList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // dimAmount 0 leaves the screen behind undimmed even though the dim flag is set.
        lp.dimAmount = 0f;
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_selec_service, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // simple_list_item_1 shows each string as one text row, so row i displays serverNames[i].
        mLvApiList.setAdapter(new ArrayAdapter<String>(view.getContext(),
                android.R.layout.simple_list_item_1, serverNames));

        mLvApiList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen entry is stored as the host before any view refresh, so openNextScreen
                // sees the new value.
                ApiSelector.setHOST(serverNames[position]);
                Context context = getContext();
                // Only a WelcomeActivity host moves on to the next screen; other hosts get just the
                // host change.
                if (context instanceof WelcomeActivity)
                    ((WelcomeActivity) context).openNextScreen();
                // dismiss runs after any openNextScreen call, so every tap closes the dialog
                // whatever the host.
                dismiss();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls mLvApiList, so nothing may use the list after the view is destroyed.
        unbinder.unbind();
    }

}
