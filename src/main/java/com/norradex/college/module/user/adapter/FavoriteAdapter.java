/*
 * Adapter for the favourites list: each row shows a video's thumbnail and title plus a delete
 * control. A single click listener from the caller serves every delete control and finds the
 * tapped video through the view's tag, which holds that row's VideoInfo.
 */
package com.norradex.college.module.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norradex.base.ui.adapter.BaseRecyclerAdapter;
import com.norradex.college.lib.R;
import com.norradex.college.model.VideoInfo;

import java.util.List;

public class FavoriteAdapter extends BaseRecyclerAdapter<VideoInfo> {
    private final Context context;
    private final View.OnClickListener onClickListener;

    public FavoriteAdapter(Context context, View.OnClickListener onClickListener, List<VideoInfo> list) {
        super(list);
        this.context = context;
        this.onClickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // false lets RecyclerView attach the row itself.
        return new FavoriteHolder(LayoutInflater.from(context).inflate(R.layout.item_favorite, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavoriteHolder favoriteHolder = (FavoriteHolder) holder;
        VideoInfo info = items.get(position);
        // 删除时按这个位置从列表中移除
        info.setPosition(position);
        // The placeholder fills the thumbnail until Glide finishes loading the image.
        Glide.with(context).load(info.getImage()).placeholder(R.drawable.ic_default_small).into(favoriteHolder.thumbnail);
        favoriteHolder.title.setText(info.getTitle());
        favoriteHolder.delete.setTag(info);
        // Holders are reused for other rows, so the tag and the listener are set again on every
        // bind.
        favoriteHolder.delete.setOnClickListener(onClickListener);
    }

    /**
     * The child views are looked up once per holder, not on every bind.
     */
    static class FavoriteHolder extends BaseRecyclerAdapter.BaseViewHolder {
        ImageView thumbnail;
        TextView title;
        TextView delete;

        FavoriteHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            title = itemView.findViewById(R.id.tv_title);
            delete = itemView.findViewById(R.id.tv_delete);
        }
    }
}
