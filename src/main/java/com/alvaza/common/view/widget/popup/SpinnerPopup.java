/*
 * A horizontal, focusable popup list of strings. Each item is rendered by SpinnerAdapter inside
 * the view_custom_spiner layout, and tapping an item passes its position to the optional listener
 * and then dismisses the popup.
 */
package com.alvaza.common.view.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alvaza.common.R;
import com.alvaza.common.view.widget.recycle.BaseRecyclerAdapter;

import java.util.List;

public class SpinnerPopup extends PopupWindow {
    private Context context;
    private SpinnerAdapter adapter;
    private OnItemSelectListener listener;
    private RecyclerView recyclerView;

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    public SpinnerPopup(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // The layout is inflated without a parent, and its size comes from the WRAP_CONTENT window
        // size set below.
        View view = LayoutInflater.from(context).inflate(R.layout.view_custom_spiner, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so that the popup takes touch and key focus while shown; the transparent
        // background leaves the layout's own drawing visible.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adapter = new SpinnerAdapter(context);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Items scroll horizontally in a single row.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View itemView, int position, String data) {
                // The listener gets only the position; the selected string has to be looked up in
                // the list passed to setItems.
                if (listener != null) {
                    listener.onItemSelected(position);
                }
                dismiss();
            }
        });
    }

    public void setItems(List<String> items) {
        // A null list is ignored, so the current items stay in place.
        if (items != null && adapter != null) {
            adapter.setData(items);
        }
    }
}
