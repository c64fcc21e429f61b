/*
 * Shows picked LocalMedia as a grid of Glide thumbnails, each with a delete button, plus one
 * trailing "add" cell while fewer than selectMax pictures are shown. Add and delete taps go to the
 * required onAddPicClickListener; picture taps go to the optional OnItemClickListener. setList and
 * setSelectMax do not notify, so the caller refreshes the adapter after calling them.
 */
package com.zenvavan.badge.picture_selector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenvavan.badge.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的网格：每张图右上角可删除，图片数少于 selectMax 时最后多一格“添加”
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /**
     * Both view types inflate the same layout; the type only decides how onBindViewHolder fills
     * it.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;
    private final LayoutInflater mInflater;
    /**
     * Must be non-null: the add and delete clicks call it without a check.
     */
    private final onAddPicClickListener mOnAddPicClickListener;
    /**
     * May stay null; picture taps are then ignored.
     */
    private OnItemClickListener mItemClickListener;
    /**
     * The caller's list itself, not a copy: a delete removes from it, and the caller keeps its own
     * parallel lists in step through onDeletePic.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;

    public interface onAddPicClickListener {
        void onAddPicClick();

        void onDeletePic(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public List<LocalMedia> getData() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        // With 3 pictures and selectMax 9 the count is 4 (3 pictures plus add); with 9 pictures it
        // is 9 and the add cell is gone.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the extra add cell can sit at position list.size(); when the list is full the count
        // equals the size, so no position reaches it.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Holders are recycled between the two types, so each branch sets the delete button's
            // visibility and both click listeners anew; this branch hides delete, and the picture
            // branch shows it again.
            holder.imagePic.setImageResource(R.drawable.grid_image_add);
            holder.imageDelete.setVisibility(View.INVISIBLE);
            holder.imagePic.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        holder.imageDelete.setVisibility(View.VISIBLE);
        holder.imageDelete.setOnClickListener(v -> {
            // The position is read at tap time, not taken from the bind, because an earlier delete
            // shifts the rows and a bound position would point at the wrong picture.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                // The order is remove, refresh, then report. Example: deleting the second of three
                // pictures removes index 1, the count drops from 4 to 3, and the caller gets 1 so
                // it can drop the same index from its parallel lists.
                list.remove(index);
                notifyDataSetChanged();
                mOnAddPicClickListener.onDeletePic(index);
            }
        });
        Glide.with(holder.imagePic).load(list.get(position).getPath()).centerCrop().into(holder.imagePic);
        // Like delete, this passes the position read at tap time.
        holder.imagePic.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imagePic;
        ImageView imageDelete;

        ViewHolder(View view) {
            super(view);
            imagePic = view.findViewById(R.id.imagePic);
            imageDelete = view.findViewById(R.id.imageDelete);
        }
    }
}
