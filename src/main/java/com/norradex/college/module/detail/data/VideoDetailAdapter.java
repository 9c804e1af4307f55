/*
 * Binds a mixed list of video rows and ad rows for a RecyclerView. getItemViewType returns each
 * item's type tag, createHolder inflates the ad layout for 1 and the video layout otherwise, and
 * onBindViewHolder either moves the item's ad view into the holder's container or fills in the
 * video thumbnail and text. Each ad bind records the ad's current position in adViewPositions,
 * which removeAd later uses to find and delete that row.
 */
package com.norradex.college.module.detail.data;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norradex.base.ui.adapter.BaseRecyclerAdapter;
import com.norradex.college.lib.R;
import com.norradex.college.model.VideoDetailAdItem;
import com.norradex.college.model.VideoDetailItem;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoDetailAdapter extends BaseRecyclerAdapter<VideoDetailAdItem> {
    /**
     * Maps each bound ad view to the adapter position it had when last bound, so entries only
     * catch up with shifted rows when those rows are rebound.
     */
    private HashMap<NativeExpressADView, Integer> adViewPositions = new HashMap<>();

    public void removeAd(NativeExpressADView ad) {
        // The ad must have been bound at least once, since unboxing a missing mapping throws
        // NullPointerException.
        int removedPosition = adViewPositions.remove(ad);
        items.remove(removedPosition);
        notifyItemRemoved(removedPosition);
        // Rebinds every row so each remaining ad records its shifted position; e.g. removing an ad
        // at 3 moves a later ad at 5 to 4, and its rebind stores 4.
        notifyItemRangeChanged(0, items.size());
    }

    /**
     * Context handed to Glide for thumbnail loads.
     */
    private final Activity activity;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        return createHolder(group, viewType);
    }

    public VideoDetailAdapter(Activity activity, ArrayList<VideoDetailAdItem> datas) {
        super(datas);
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty list yields 0, which selects the video layout.
        return (items != null && items.size() > 0) ? items.get(position).getVideo_type() : 0;
    }

    public VideoDetailHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the XML layout params of the layout root.
        if (1 == viewType) {
            return new VideoDetailHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_express_ad_1, null),viewType);
        } else {
            return new VideoDetailHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_detail, null),viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoDetailHolder rvHolder = (VideoDetailHolder) holder;
        int type = getItemViewType(position);
        if (1 == type) {
            NativeExpressADView ad = items.get(position).getAdView();
            adViewPositions.put(ad, position); // 广告在列表中的位置将会改变，因此要记录下最新的位置
            if (rvHolder.adContainer.getChildCount() > 0 && rvHolder.adContainer.getChildAt(0) == ad) {
                return; // 避免重复添加
            }
            // A recycled holder may still show a different ad, which is cleared first.
            if (rvHolder.adContainer.getChildCount() > 0) {
                rvHolder.adContainer.removeAllViews();
            }
            // A view can have only one parent, so an ad still attached elsewhere, such as an older
            // holder, is detached first; addView would otherwise throw IllegalStateException.
            if (ad.getParent() != null) {
                ((ViewGroup) ad.getParent()).removeView(ad);
            }
            rvHolder.adContainer.addView(ad);
            // Render runs only when the ad has just been attached to this container.
            ad.render();
        } else {
            VideoDetailItem video = items.get(position);
            // The duration label shows the value and is hidden when the value is empty.
            rvHolder.duration.setText(video.getVideoDuration());
            if (TextUtils.isEmpty(video.getVideoDuration())) {
                rvHolder.duration.setVisibility(View.GONE);
            } else {
                rvHolder.duration.setVisibility(View.VISIBLE);
            }
            Glide.with(activity).load(video.getImage()).placeholder(R.drawable.ic_default_small).into(rvHolder.thumbnail);
            rvHolder.description.setText(video.getTitle());
            // A null or empty source name falls back to a fixed network label.
            if (TextUtils.isEmpty(video.getSource_name())) {
                rvHolder.sourceAndTime.setText("来源：网络");
            } else {
                rvHolder.sourceAndTime.setText("来源：" + video.getSource_name());
            }
        }
    }

    /**
     * Looks up only the views for its type; the other type's fields stay null, so a holder must be
     * bound with the type it was created for.
     */
    class VideoDetailHolder extends BaseRecyclerAdapter.BaseViewHolder {
        ViewGroup adContainer;
        ImageView thumbnail;
        TextView duration;
        TextView description;
        TextView sourceAndTime;

        public VideoDetailHolder(View itemView, int type) {
            super(itemView);
            if (type == 1) {
                adContainer = itemView.findViewById(R.id.express_ad_container);
            } else {
                thumbnail = itemView.findViewById(R.id.iv_video_thumbnail);
                duration = itemView.findViewById(R.id.tv_video_duration);
                description = itemView.findViewById(R.id.tv_video_desc);
                sourceAndTime = itemView.findViewById(R.id.tv_video_source_play_time);
            }

        }
    }
}
