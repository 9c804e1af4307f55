/*
 * Row model for the video detail list: a VideoDetailItem plus an integer type that
 * VideoDetailAdapter returns as the view type, and a NativeExpressADView that the adapter renders
 * when that type is 1.
 */
package com.norradex.college.model;

import com.qq.e.ads.nativ.NativeExpressADView;

public class VideoDetailAdItem extends VideoDetailItem {

    /**
     * Used as the RecyclerView view type: 1 selects the ad layout, any other value the video
     * layout.
     */
    private int videoType;
    private NativeExpressADView adView;

    public int getVideo_type() {
        return videoType;
    }


    public void setVideo_type(int video_type) {
        this.videoType = video_type;
    }

    public NativeExpressADView getAdView() {
        return adView;
    }

    public void setAdView(NativeExpressADView adView) {
        this.adView = adView;
    }

    /**
     * Copies duration, play count and the shared VideoInfo fields, then sets the type tag; adView
     * is left null, so a row built here needs setAdView before it is bound as type 1.
     */
    public static VideoDetailAdItem fromVideoDetailItem(int type, VideoDetailItem info) {
        VideoDetailAdItem videoInfoAndAd = new VideoDetailAdItem();
        videoInfoAndAd.setVideoDuration(info.getVideoDuration());
        videoInfoAndAd.setVideoPlayCount(info.getVideoPlayCount());
        videoInfoAndAd.setVideo_type(type);
        videoInfoAndAd.setFavorite(info.isFavorite());
        videoInfoAndAd.setId(info.getId());
        videoInfoAndAd.setImage(info.getImage());
        videoInfoAndAd.setCatch_view(info.getCatch_view());
        videoInfoAndAd.setPosition(info.getPosition());
        videoInfoAndAd.setShareContent(info.getShareContent());
        videoInfoAndAd.setShareImagUrl(info.getShareImagUrl());
        videoInfoAndAd.setShareTitle(info.getShareTitle());
        videoInfoAndAd.setShareUrl(info.getShareUrl());
        videoInfoAndAd.setSource_name(info.getSource_name());
        videoInfoAndAd.setTitle(info.getTitle());
        return videoInfoAndAd;
    }
}
