/*
 * Shows a full-screen list of InCredibleTrackBean entries with a close control. The five-argument
 * constructor stores the caller's list. onCreate sizes the root layout to the stored screen
 * dimensions and builds the RecyclerView and adapter over that list. setNoLocationList later
 * refills that same list and refreshes the adapter. It therefore needs the dialog to have been
 * shown once, and it changes the list the caller passed in.
 */
package com.zenvavan.badge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvavan.badge.R;
import com.zenvavan.badge.fragment.home.adapter.NoLocationAdapter;
import com.zenvavan.badge.fragment.home.bean.InCredibleTrackBean;
import com.zenvavan.badge.utils.SPHelper;

import java.util.List;

public class NoLocationListDialog extends Dialog {
    private Context context;
    private LayoutInflater inflater;
    private Bundle savedInstanceState;

    private RelativeLayout layoutClose;
    private RecyclerView recyclerNoLocation;
    private NoLocationAdapter adapter;
    private List<InCredibleTrackBean> trackList;


    public NoLocationListDialog(Context context) {
        super(context);
    }

    public NoLocationListDialog(Context context, int themeResId, LayoutInflater inflater, List<InCredibleTrackBean> trackList, Bundle savedInstanceState) {
        super(context, themeResId);
        this.context = context;
        this.inflater = inflater;
        this.savedInstanceState = savedInstanceState;
        this.trackList = trackList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_location);

        RelativeLayout layoutNoLocation = findViewById(R.id.layoutNoLocation);
        // The root layout takes the full stored screen width and height, so the dialog covers the
        // screen rather than wrapping the list.
        int screenWidth = SPHelper.getScreenWidth();
        int screenHeight = SPHelper.getScreenHeight();
        layoutNoLocation.getLayoutParams().width = screenWidth;
        layoutNoLocation.getLayoutParams().height = screenHeight;

        layoutClose = findViewById(R.id.layoutClose);
        layoutClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        recyclerNoLocation = findViewById(R.id.recyclerNoLocation);
        initRecyclerView(recyclerNoLocation);
    }

    private void initRecyclerView(RecyclerView recyclerNoLocation) {
        // Fixed size tells the RecyclerView that item changes never alter its own size, so a data
        // change need not re-measure it.
        recyclerNoLocation.setHasFixedSize(true);
        recyclerNoLocation.setLayoutManager(new LinearLayoutManager(context));
        recyclerNoLocation.setNestedScrollingEnabled(false);
        adapter = new NoLocationAdapter(context, trackList);
        recyclerNoLocation.setAdapter(adapter);
    }

    public void setNoLocationList(List<InCredibleTrackBean> trackList) {
        // The list is cleared before copying, so passing the very list given to the constructor
        // leaves it empty.
        this.trackList.clear();
        this.trackList.addAll(trackList);
        adapter.notifyDataSetChanged();
    }
}
